/*
 * Builds an info dialog whose icon, title, two optional hint lines and one further text are chosen
 * by an integer type code passed in the fragment arguments. onCreate copies the "type" int and the
 * "type_icon" boolean into fields. onCreateDialog, which the DialogFragment lifecycle calls after
 * onCreate, inflates a layout, checks that six child views are present, and wraps them in a
 * ChallengeConfirmBinding stored in the binding field. It then fills those views: an optional
 * Glide image load, a text from d_2.m, and three switches over infoType that pick the title and
 * hint string resources, hiding a hint view whose text is empty. The filled root view becomes the
 * content of an AlertDialog, and the close button gets a ClickActionListener built with this
 * fragment.
 */
package app.info;

import app.ui.common.ClickActionListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import logging.CrashReporter;
import app.themes.binding.ChallengeConfirmBinding;
import app.util.AlarmScheduler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.d_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

/**
 * As a DialogFragment it can be recreated by the framework through a no-argument constructor, so
 * its settings arrive through the arguments Bundle rather than constructor parameters. All three
 * fields are public and mutable, and nothing in this class resets them after onCreate, so a value
 * written from outside between onCreate and onCreateDialog would be the one used.
 */
public final class InfoDialogFragment extends DialogFragment {
    /**
     * Type code taken from the "type" argument; it selects the case in each of the three switches
     * and is also passed to AlarmScheduler.getBackgroundDrawableRes and d_2.m. It stays 0 when no
     * arguments were set, and no switch has a case for 0, so such a dialog shows "Unknown info
     * type" as its title and hides both hint lines.
     */
    public int infoType;
    /**
     * Taken from "type_icon"; when false no Glide request is made and the icon view keeps whatever
     * the inflated layout gives it.
     */
    public boolean showIcon;
    /**
     * Holds the six views found in onCreateDialog. It is null until that method gets past every
     * lookup, and it is replaced by a new binding each time a dialog is created, so it always
     * points at the views of the latest dialog.
     */
    public ChallengeConfirmBinding binding;

    /**
     * Runs before onCreateDialog in the fragment lifecycle, so both fields are set by the time the
     * views are filled.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass call must stay, because Fragment checks that onCreate reaches it and
        // throws if it does not.
        super.onCreate(bundle);
        // The values come from the arguments, not from the saved-state bundle, because the
        // framework keeps the arguments Bundle with the fragment across recreation, so the same
        // type is shown again after a configuration change.
        Bundle arguments = getArguments();
        // With no arguments both fields keep their Java defaults, 0 and false: an unknown-type
        // title, hidden hints and no icon load.
        if (arguments != null) {
            // getInt returns 0 when the key is absent, which leads to the same unknown-type result
            // as having no arguments at all.
            this.infoType = arguments.getInt("type");
            // getBoolean returns false when the key is absent, which skips the icon load.
            this.showIcon = arguments.getBoolean("type_icon");
        }
    }

    /**
     * Builds the view tree, fills it for infoType and returns the dialog. Each call either returns
     * a new AlertDialog or throws a NullPointerException that names the first required child view
     * found absent.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts null and is reassigned by the first lookup; the other five views are declared
        // inside the nested checks where each is looked up.
        ImageButton closeButton = null;
        // The inflater comes from the host activity; requireActivity throws IllegalStateException
        // if the fragment is not attached.
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        // Inflated with a null parent and attachToRoot false, so the returned view is the layout's
        // own root. It is later cast to LinearLayout, and a root of any other class would throw
        // ClassCastException at that cast.
        View view = inflater.inflate(2131558505, null, false);
        // displayType holds a view id, not a type code. It is updated just before each lookup, so
        // whenever a lookup yields null it still names that view for the message thrown at the
        // end.
        int displayType = R.id.button_close_dialog;
        // Each d_2.e result is null-checked and then cast. The checks nest, so the first null ends
        // the chain and control falls through to the throw with displayType naming that view.
        closeButton = (ImageButton) d_2.e(view, R.id.button_close_dialog);
        // Example: if this result is null, displayType is still R.id.button_close_dialog, and the
        // exception message ends with the full resource name of that id.
        if (closeButton != null) {
            // From here on, each step first moves displayType to the next id, then looks that view
            // up.
            displayType = R.id.icon_reminder_type;
            // Cast to ShapeableImageView because the Glide request below loads into a view of this
            // class.
            ShapeableImageView imageView = (ShapeableImageView) d_2.e(view, R.id.icon_reminder_type);
            if (imageView != null) {
                displayType = R.id.icon_reminder_type_sub_title;
                // The layout id names and the binding field names differ for the four text views;
                // the assignments below set how they pair up.
                MaterialTextView subTitleText = (MaterialTextView) d_2.e(view, R.id.icon_reminder_type_sub_title);
                if (subTitleText != null) {
                    displayType = R.id.icon_reminder_type_hint;
                    MaterialTextView hintText = (MaterialTextView) d_2.e(view, R.id.icon_reminder_type_hint);
                    if (hintText != null) {
                        displayType = R.id.icon_reminder_type_hint_advanced;
                        MaterialTextView advancedHintText = (MaterialTextView) d_2.e(view, R.id.icon_reminder_type_hint_advanced);
                        if (advancedHintText != null) {
                            displayType = R.id.icon_reminder_type_hint_description;
                            // The sixth and last required view; only when it is non-null as well
                            // is the binding built and the dialog assembled.
                            MaterialTextView descriptionText = (MaterialTextView) d_2.e(view, R.id.icon_reminder_type_hint_description);
                            if (descriptionText != null) {
                                // The binding is filled by plain field assignment. Later code
                                // reads each view through the binding and casts it back to its
                                // widget class at each use.
                                ChallengeConfirmBinding newBinding = new ChallengeConfirmBinding();
                                // This root is the content view later handed to the AlertDialog
                                // builder, so all six views are its descendants.
                                newBinding.rootView = (LinearLayout) view;
                                newBinding.closeButton = closeButton;
                                newBinding.iconView = imageView;
                                // Pairing to keep in mind: the sub-title view becomes titleView,
                                // the hint view becomes subHintView, the advanced-hint view
                                // becomes hintView and the description view becomes typeHintView.
                                // The switches below write through the binding names, so a layout
                                // change must keep these pairs aligned.
                                newBinding.titleView = subTitleText;
                                newBinding.subHintView = hintText;
                                newBinding.hintView = advancedHintText;
                                newBinding.typeHintView = descriptionText;
                                // Stored before any filling, because all code below reaches the
                                // views only through this.binding.
                                this.binding = newBinding;
                                // The image load runs only when "type_icon" was true in the
                                // arguments.
                                if (this.showIcon) {
                                    // An exception from building or starting the request is caught
                                    // here, so a failed load does not stop the dialog from being
                                    // built; the icon then keeps its layout appearance.
                                    try {
                                        Context context = this.requireContext();
                                        // The model passed to load is whatever
                                        // AlarmScheduler.getBackgroundDrawableRes returns for
                                        // infoType. DiskCacheStrategy.AUTOMATIC lets Glide decide
                                        // which data to keep in its disk cache for that kind of
                                        // source.
                                        RequestBuilder request = Glide.with(context).load(AlarmScheduler.getBackgroundDrawableRes(this.infoType)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                                        // into starts the request and ties it to the icon view, so
                                        // Glide sets the image on that view once it is ready,
                                        // after this method may already have returned.
                                        request.into((ShapeableImageView) this.binding.iconView);
                                    } catch (Exception e) {
                                        // Only a report call is made; the caught exception is not
                                        // passed to it, and the method carries on to set the
                                        // texts.
                                        CrashReporter.report();
                                    }
                                }
                                // This text is set whatever infoType is, unlike the two hint
                                // lines, which can be hidden. It is placed in typeHintView, which
                                // is the description view from the layout.
                                String typeHintText = d_2.m(this.requireContext(), this.infoType);
                                ((MaterialTextView) this.binding.typeHintView).setText(typeHintText);
                                // A local reference used only for the title assignment after the
                                // switch.
                                app.themes.binding.ChallengeConfirmBinding bindingTitle = this.binding;
                                // Each switch reads its text with getText, which keeps any styling
                                // in the string resource; that is why the results are CharSequence
                                // rather than String.
                                Context contextTitle = this.requireContext();
                                // Title text for the info type
                                CharSequence titleRes;
                                // Case labels are not in numeric order (100 follows 119), which a
                                // Java switch does not care about. To support a new type, a case
                                // must be added here and in both hint switches, or the title falls
                                // back to the literal below. Example: infoType 3005 takes its own
                                // case in all three switches, so it gets its own title, first hint
                                // and second hint.
                                switch (this.infoType) {
                                    // Codes 1 to 9 and 11 to 13 each have their own title here.
                                    // Code 10 has no case, so it reaches default just like an
                                    // unknown code.
                                    case 1: {
                                        titleRes = contextTitle.getText(2131952994);
                                        break;
                                    }
                                    case 2: {
                                        titleRes = contextTitle.getText(2131952272);
                                        break;
                                    }
                                    case 3: {
                                        titleRes = contextTitle.getText(2131954005);
                                        break;
                                    }
                                    case 4: {
                                        titleRes = contextTitle.getText(2131952260);
                                        break;
                                    }
                                    case 5: {
                                        titleRes = contextTitle.getText(2131952268);
                                        break;
                                    }
                                    case 6: {
                                        titleRes = contextTitle.getText(2131952264);
                                        break;
                                    }
                                    case 7: {
                                        titleRes = contextTitle.getText(2131952276);
                                        break;
                                    }
                                    case 8: {
                                        titleRes = contextTitle.getText(2131952225);
                                        break;
                                    }
                                    case 9: {
                                        titleRes = contextTitle.getText(2131952229);
                                        break;
                                    }
                                    case 11: {
                                        titleRes = contextTitle.getText(2131953733);
                                        break;
                                    }
                                    case 12: {
                                        titleRes = contextTitle.getText(2131952479);
                                        break;
                                    }
                                    case 13: {
                                        titleRes = contextTitle.getText(2131954089);
                                        break;
                                    }
                                    // In the hundreds, 104 and 107 to 119 have cases, with 100
                                    // listed after them; 101 to 103, 105 and 106 reach default.
                                    case 104: {
                                        titleRes = contextTitle.getText(2131953034);
                                        break;
                                    }
                                    case 107: {
                                        titleRes = contextTitle.getText(2131953701);
                                        break;
                                    }
                                    case 108: {
                                        titleRes = contextTitle.getText(2131952240);
                                        break;
                                    }
                                    case 109: {
                                        titleRes = contextTitle.getText(2131952896);
                                        break;
                                    }
                                    case 110: {
                                        titleRes = contextTitle.getText(2131953893);
                                        break;
                                    }
                                    case 111: {
                                        titleRes = contextTitle.getText(2131952457);
                                        break;
                                    }
                                    case 112: {
                                        titleRes = contextTitle.getText(2131953078);
                                        break;
                                    }
                                    case 113: {
                                        titleRes = contextTitle.getText(2131951643);
                                        break;
                                    }
                                    case 114: {
                                        titleRes = contextTitle.getText(2131953948);
                                        break;
                                    }
                                    case 115: {
                                        titleRes = contextTitle.getText(2131953977);
                                        break;
                                    }
                                    case 116: {
                                        titleRes = contextTitle.getText(2131952970);
                                        break;
                                    }
                                    case 117: {
                                        titleRes = contextTitle.getText(2131952426);
                                        break;
                                    }
                                    case 118: {
                                        titleRes = contextTitle.getText(2131953763);
                                        break;
                                    }
                                    case 119: {
                                        titleRes = contextTitle.getText(2131954146);
                                        break;
                                    }
                                    case 100: {
                                        titleRes = contextTitle.getText(2131953753);
                                        break;
                                    }
                                    // 301 and 401 each stand alone in their hundreds.
                                    case 301: {
                                        titleRes = contextTitle.getText(2131953917);
                                        break;
                                    }
                                    case 401: {
                                        titleRes = contextTitle.getText(2131953974);
                                        break;
                                    }
                                    // 2001 and 2002 are the only codes in the 2000 range.
                                    case 2001: {
                                        titleRes = contextTitle.getText(2131953690);
                                        break;
                                    }
                                    case 2002: {
                                        titleRes = contextTitle.getText(2131953732);
                                        break;
                                    }
                                    // 3001 to 3022 form an unbroken run, each with its own case.
                                    case 3001: {
                                        titleRes = contextTitle.getText(2131952565);
                                        break;
                                    }
                                    case 3002: {
                                        titleRes = contextTitle.getText(2131952745);
                                        break;
                                    }
                                    case 3003: {
                                        titleRes = contextTitle.getText(2131952556);
                                        break;
                                    }
                                    case 3004: {
                                        titleRes = contextTitle.getText(2131952551);
                                        break;
                                    }
                                    case 3005: {
                                        titleRes = contextTitle.getText(2131952579);
                                        break;
                                    }
                                    case 3006: {
                                        titleRes = contextTitle.getText(2131952708);
                                        break;
                                    }
                                    case 3007: {
                                        titleRes = contextTitle.getText(2131952887);
                                        break;
                                    }
                                    case 3008: {
                                        titleRes = contextTitle.getText(2131953711);
                                        break;
                                    }
                                    case 3009: {
                                        titleRes = contextTitle.getText(2131952906);
                                        break;
                                    }
                                    case 3010: {
                                        titleRes = contextTitle.getText(2131953903);
                                        break;
                                    }
                                    case 3011: {
                                        titleRes = contextTitle.getText(2131952250);
                                        break;
                                    }
                                    case 3012: {
                                        titleRes = contextTitle.getText(2131952467);
                                        break;
                                    }
                                    case 3013: {
                                        titleRes = contextTitle.getText(2131951653);
                                        break;
                                    }
                                    case 3014: {
                                        titleRes = contextTitle.getText(2131953212);
                                        break;
                                    }
                                    case 3015: {
                                        titleRes = contextTitle.getText(2131952921);
                                        break;
                                    }
                                    case 3016: {
                                        titleRes = contextTitle.getText(2131953088);
                                        break;
                                    }
                                    case 3017: {
                                        titleRes = contextTitle.getText(2131953958);
                                        break;
                                    }
                                    case 3018: {
                                        titleRes = contextTitle.getText(2131953987);
                                        break;
                                    }
                                    case 3019: {
                                        titleRes = contextTitle.getText(2131952980);
                                        break;
                                    }
                                    case 3020: {
                                        titleRes = contextTitle.getText(2131952436);
                                        break;
                                    }
                                    case 3021: {
                                        titleRes = contextTitle.getText(2131953773);
                                        break;
                                    }
                                    case 3022: {
                                        titleRes = contextTitle.getText(2131954156);
                                        break;
                                    }
                                    // 4001 is the only code in the 4000 range.
                                    case 4001: {
                                        titleRes = contextTitle.getText(2131953727);
                                        break;
                                    }
                                    // 10000 to 10004 form the last run of codes.
                                    case 10000: {
                                        titleRes = contextTitle.getText(2131953691);
                                        break;
                                    }
                                    case 10001: {
                                        titleRes = contextTitle.getText(2131952208);
                                        break;
                                    }
                                    case 10002: {
                                        titleRes = contextTitle.getText(2131953929);
                                        break;
                                    }
                                    case 10003: {
                                        titleRes = contextTitle.getText(2131953732);
                                        break;
                                    }
                                    case 10004: {
                                        titleRes = contextTitle.getText(2131952292);
                                        break;
                                    }
                                    // Any other code, including 0 from missing arguments, gets a
                                    // fixed English literal rather than a string resource, so this
                                    // title is not localized.
                                    default: {
                                        titleRes = "Unknown info type";
                                    }
                                }
                                ((MaterialTextView) bindingTitle.titleView).setText(titleRes);
                                // Another requireContext call; it throws IllegalStateException if
                                // the fragment is not attached at this point.
                                Context contextSubHint = this.requireContext();
                                // Optional first hint line; hidden when empty
                                CharSequence subHintRes;
                                // This switch has the same set of case labels as the title switch,
                                // so each type that has a title also has a first-hint resource.
                                // Whether the line shows depends only on the length of the text it
                                // gets.
                                switch (this.infoType) {
                                    // Codes 1 to 9 and 11 to 13 have cases here, matching the
                                    // title switch.
                                    case 1: {
                                        subHintRes = contextSubHint.getText(2131952995);
                                        break;
                                    }
                                    case 2: {
                                        subHintRes = contextSubHint.getText(2131952273);
                                        break;
                                    }
                                    case 3: {
                                        subHintRes = contextSubHint.getText(2131954006);
                                        break;
                                    }
                                    case 4: {
                                        subHintRes = contextSubHint.getText(2131952261);
                                        break;
                                    }
                                    case 5: {
                                        subHintRes = contextSubHint.getText(2131952269);
                                        break;
                                    }
                                    case 6: {
                                        subHintRes = contextSubHint.getText(2131952265);
                                        break;
                                    }
                                    case 7: {
                                        subHintRes = contextSubHint.getText(2131952277);
                                        break;
                                    }
                                    case 8: {
                                        subHintRes = contextSubHint.getText(2131952226);
                                        break;
                                    }
                                    case 9: {
                                        subHintRes = contextSubHint.getText(2131952230);
                                        break;
                                    }
                                    case 11: {
                                        subHintRes = contextSubHint.getText(2131953734);
                                        break;
                                    }
                                    case 12: {
                                        subHintRes = contextSubHint.getText(2131952480);
                                        break;
                                    }
                                    case 13: {
                                        subHintRes = contextSubHint.getText(2131954090);
                                        break;
                                    }
                                    // Same hundreds codes as the title switch: 104, 107 to 119 and
                                    // 100.
                                    case 104: {
                                        subHintRes = contextSubHint.getText(2131953035);
                                        break;
                                    }
                                    case 107: {
                                        subHintRes = contextSubHint.getText(2131953702);
                                        break;
                                    }
                                    case 108: {
                                        subHintRes = contextSubHint.getText(2131952241);
                                        break;
                                    }
                                    case 109: {
                                        subHintRes = contextSubHint.getText(2131952897);
                                        break;
                                    }
                                    case 110: {
                                        subHintRes = contextSubHint.getText(2131953894);
                                        break;
                                    }
                                    case 111: {
                                        subHintRes = contextSubHint.getText(2131952458);
                                        break;
                                    }
                                    case 112: {
                                        subHintRes = contextSubHint.getText(2131953079);
                                        break;
                                    }
                                    case 113: {
                                        subHintRes = contextSubHint.getText(2131951644);
                                        break;
                                    }
                                    case 114: {
                                        subHintRes = contextSubHint.getText(2131953949);
                                        break;
                                    }
                                    case 115: {
                                        subHintRes = contextSubHint.getText(2131953978);
                                        break;
                                    }
                                    case 116: {
                                        subHintRes = contextSubHint.getText(2131952971);
                                        break;
                                    }
                                    case 117: {
                                        subHintRes = contextSubHint.getText(2131952427);
                                        break;
                                    }
                                    case 118: {
                                        subHintRes = contextSubHint.getText(2131953764);
                                        break;
                                    }
                                    case 119: {
                                        subHintRes = contextSubHint.getText(2131954147);
                                        break;
                                    }
                                    case 100: {
                                        subHintRes = contextSubHint.getText(2131953754);
                                        break;
                                    }
                                    case 301: {
                                        subHintRes = contextSubHint.getText(2131953918);
                                        break;
                                    }
                                    case 401: {
                                        subHintRes = contextSubHint.getText(2131953975);
                                        break;
                                    }
                                    case 2001: {
                                        subHintRes = contextSubHint.getText(2131953692);
                                        break;
                                    }
                                    case 2002: {
                                        subHintRes = contextSubHint.getText(2131953733);
                                        break;
                                    }
                                    // The 3001 to 3022 run again, one case per code.
                                    case 3001: {
                                        subHintRes = contextSubHint.getText(2131952566);
                                        break;
                                    }
                                    case 3002: {
                                        subHintRes = contextSubHint.getText(2131952746);
                                        break;
                                    }
                                    case 3003: {
                                        subHintRes = contextSubHint.getText(2131952557);
                                        break;
                                    }
                                    case 3004: {
                                        subHintRes = contextSubHint.getText(2131952552);
                                        break;
                                    }
                                    case 3005: {
                                        subHintRes = contextSubHint.getText(2131952580);
                                        break;
                                    }
                                    case 3006: {
                                        subHintRes = contextSubHint.getText(2131952709);
                                        break;
                                    }
                                    case 3007: {
                                        subHintRes = contextSubHint.getText(2131952888);
                                        break;
                                    }
                                    case 3008: {
                                        subHintRes = contextSubHint.getText(2131953712);
                                        break;
                                    }
                                    case 3009: {
                                        subHintRes = contextSubHint.getText(2131952907);
                                        break;
                                    }
                                    case 3010: {
                                        subHintRes = contextSubHint.getText(2131953904);
                                        break;
                                    }
                                    case 3011: {
                                        subHintRes = contextSubHint.getText(2131952251);
                                        break;
                                    }
                                    case 3012: {
                                        subHintRes = contextSubHint.getText(2131952468);
                                        break;
                                    }
                                    case 3013: {
                                        subHintRes = contextSubHint.getText(2131951654);
                                        break;
                                    }
                                    case 3014: {
                                        subHintRes = contextSubHint.getText(2131953213);
                                        break;
                                    }
                                    case 3015: {
                                        subHintRes = contextSubHint.getText(2131952922);
                                        break;
                                    }
                                    case 3016: {
                                        subHintRes = contextSubHint.getText(2131953089);
                                        break;
                                    }
                                    case 3017: {
                                        subHintRes = contextSubHint.getText(2131953959);
                                        break;
                                    }
                                    case 3018: {
                                        subHintRes = contextSubHint.getText(2131953988);
                                        break;
                                    }
                                    case 3019: {
                                        subHintRes = contextSubHint.getText(2131952981);
                                        break;
                                    }
                                    case 3020: {
                                        subHintRes = contextSubHint.getText(2131952437);
                                        break;
                                    }
                                    case 3021: {
                                        subHintRes = contextSubHint.getText(2131953774);
                                        break;
                                    }
                                    case 3022: {
                                        subHintRes = contextSubHint.getText(2131954157);
                                        break;
                                    }
                                    case 4001: {
                                        subHintRes = contextSubHint.getText(2131953728);
                                        break;
                                    }
                                    // The 10000 to 10004 run again.
                                    case 10000: {
                                        subHintRes = contextSubHint.getText(2131953692);
                                        break;
                                    }
                                    case 10001: {
                                        subHintRes = contextSubHint.getText(2131952209);
                                        break;
                                    }
                                    case 10002: {
                                        subHintRes = contextSubHint.getText(2131953930);
                                        break;
                                    }
                                    case 10003: {
                                        subHintRes = contextSubHint.getText(2131953733);
                                        break;
                                    }
                                    case 10004: {
                                        subHintRes = contextSubHint.getText(2131952293);
                                        break;
                                    }
                                    // Unknown codes, and the missing code 10, end up here.
                                    default: {
                                        // The default is an empty string, not null, so the length
                                        // test below needs no null check and ends with the view
                                        // hidden.
                                        subHintRes = "";
                                    }
                                }
                                // An empty string resource and the default case both have length 0
                                // and turn into null, so showing the line depends only on whether
                                // the text has any characters. A text made only of spaces has a
                                // length above 0 and would still be shown.
                                CharSequence subHintText = (subHintRes).length() > 0 ? subHintRes : null;
                                // The values 0 and 8 are View.VISIBLE and View.GONE. GONE removes
                                // the line from layout, so the views after it move up; VISIBLE is
                                // set explicitly so a line with text shows even if the layout
                                // declares it hidden.
                                if (subHintText != null) {
                                    ((MaterialTextView) this.binding.subHintView).setVisibility(0);
                                    ((MaterialTextView) this.binding.subHintView).setText(subHintText);
                                } else {
                                    ((MaterialTextView) this.binding.subHintView).setVisibility(8);
                                }
                                // Context for the second hint, fetched the same way as for the
                                // first.
                                Context contextHint = this.requireContext();
                                // Optional second hint line; hidden when empty
                                CharSequence hintRes;
                                // Same pattern as the first hint, but code 11 has no case here.
                                // Example: infoType 11 gets its own title and first hint, then
                                // reaches default in this switch and its second hint line is
                                // hidden.
                                switch (this.infoType) {
                                    // Codes 1 to 9, 12 and 13 have cases here.
                                    case 1: {
                                        hintRes = contextHint.getText(2131952996);
                                        break;
                                    }
                                    case 2: {
                                        hintRes = contextHint.getText(2131952274);
                                        break;
                                    }
                                    case 3: {
                                        hintRes = contextHint.getText(2131954007);
                                        break;
                                    }
                                    case 4: {
                                        hintRes = contextHint.getText(2131952262);
                                        break;
                                    }
                                    case 5: {
                                        hintRes = contextHint.getText(2131952270);
                                        break;
                                    }
                                    case 6: {
                                        hintRes = contextHint.getText(2131952266);
                                        break;
                                    }
                                    case 7: {
                                        hintRes = contextHint.getText(2131952278);
                                        break;
                                    }
                                    case 8: {
                                        hintRes = contextHint.getText(2131952227);
                                        break;
                                    }
                                    case 9: {
                                        hintRes = contextHint.getText(2131952231);
                                        break;
                                    }
                                    // Code 12 directly follows 9; 11 is absent from this switch
                                    // only.
                                    case 12: {
                                        hintRes = contextHint.getText(2131952481);
                                        break;
                                    }
                                    case 13: {
                                        hintRes = contextHint.getText(2131954091);
                                        break;
                                    }
                                    // The hundreds codes match the other two switches: 104, 107 to
                                    // 119 and 100.
                                    case 104: {
                                        hintRes = contextHint.getText(2131953036);
                                        break;
                                    }
                                    case 107: {
                                        hintRes = contextHint.getText(2131953703);
                                        break;
                                    }
                                    case 108: {
                                        hintRes = contextHint.getText(2131952242);
                                        break;
                                    }
                                    case 109: {
                                        hintRes = contextHint.getText(2131952898);
                                        break;
                                    }
                                    case 110: {
                                        hintRes = contextHint.getText(2131953895);
                                        break;
                                    }
                                    case 111: {
                                        hintRes = contextHint.getText(2131952459);
                                        break;
                                    }
                                    case 112: {
                                        hintRes = contextHint.getText(2131953080);
                                        break;
                                    }
                                    case 113: {
                                        hintRes = contextHint.getText(2131951645);
                                        break;
                                    }
                                    case 114: {
                                        hintRes = contextHint.getText(2131953950);
                                        break;
                                    }
                                    case 115: {
                                        hintRes = contextHint.getText(2131953979);
                                        break;
                                    }
                                    case 116: {
                                        hintRes = contextHint.getText(2131952972);
                                        break;
                                    }
                                    case 117: {
                                        hintRes = contextHint.getText(2131952428);
                                        break;
                                    }
                                    case 118: {
                                        hintRes = contextHint.getText(2131953765);
                                        break;
                                    }
                                    case 119: {
                                        hintRes = contextHint.getText(2131954148);
                                        break;
                                    }
                                    case 100: {
                                        hintRes = contextHint.getText(2131953755);
                                        break;
                                    }
                                    case 301: {
                                        hintRes = contextHint.getText(2131953919);
                                        break;
                                    }
                                    case 401: {
                                        hintRes = contextHint.getText(2131953976);
                                        break;
                                    }
                                    case 2001: {
                                        hintRes = contextHint.getText(2131953693);
                                        break;
                                    }
                                    case 2002: {
                                        hintRes = contextHint.getText(2131953734);
                                        break;
                                    }
                                    // The 3001 to 3022 run, one case per code, as in the other
                                    // switches.
                                    case 3001: {
                                        hintRes = contextHint.getText(2131952567);
                                        break;
                                    }
                                    case 3002: {
                                        hintRes = contextHint.getText(2131952747);
                                        break;
                                    }
                                    case 3003: {
                                        hintRes = contextHint.getText(2131952558);
                                        break;
                                    }
                                    case 3004: {
                                        hintRes = contextHint.getText(2131952553);
                                        break;
                                    }
                                    case 3005: {
                                        hintRes = contextHint.getText(2131952581);
                                        break;
                                    }
                                    case 3006: {
                                        hintRes = contextHint.getText(2131952710);
                                        break;
                                    }
                                    case 3007: {
                                        hintRes = contextHint.getText(2131952889);
                                        break;
                                    }
                                    case 3008: {
                                        hintRes = contextHint.getText(2131953713);
                                        break;
                                    }
                                    case 3009: {
                                        hintRes = contextHint.getText(2131952908);
                                        break;
                                    }
                                    case 3010: {
                                        hintRes = contextHint.getText(2131953905);
                                        break;
                                    }
                                    case 3011: {
                                        hintRes = contextHint.getText(2131952252);
                                        break;
                                    }
                                    case 3012: {
                                        hintRes = contextHint.getText(2131952469);
                                        break;
                                    }
                                    case 3013: {
                                        hintRes = contextHint.getText(2131951655);
                                        break;
                                    }
                                    case 3014: {
                                        hintRes = contextHint.getText(2131953214);
                                        break;
                                    }
                                    case 3015: {
                                        hintRes = contextHint.getText(2131952923);
                                        break;
                                    }
                                    case 3016: {
                                        hintRes = contextHint.getText(2131953090);
                                        break;
                                    }
                                    case 3017: {
                                        hintRes = contextHint.getText(2131953960);
                                        break;
                                    }
                                    case 3018: {
                                        hintRes = contextHint.getText(2131953989);
                                        break;
                                    }
                                    case 3019: {
                                        hintRes = contextHint.getText(2131952982);
                                        break;
                                    }
                                    case 3020: {
                                        hintRes = contextHint.getText(2131952438);
                                        break;
                                    }
                                    case 3021: {
                                        hintRes = contextHint.getText(2131953775);
                                        break;
                                    }
                                    case 3022: {
                                        hintRes = contextHint.getText(2131954158);
                                        break;
                                    }
                                    case 4001: {
                                        hintRes = contextHint.getText(2131953729);
                                        break;
                                    }
                                    // The 10000 to 10004 run, as in the other switches.
                                    case 10000: {
                                        hintRes = contextHint.getText(2131953694);
                                        break;
                                    }
                                    case 10001: {
                                        hintRes = contextHint.getText(2131952210);
                                        break;
                                    }
                                    case 10002: {
                                        hintRes = contextHint.getText(2131953931);
                                        break;
                                    }
                                    case 10003: {
                                        hintRes = contextHint.getText(2131953734);
                                        break;
                                    }
                                    case 10004: {
                                        hintRes = contextHint.getText(2131952294);
                                        break;
                                    }
                                    // Codes 10 and 11 and all unknown codes reach this default.
                                    default: {
                                        // An empty string again, so the length test below hides
                                        // the line.
                                        hintRes = "";
                                    }
                                }
                                // Same rule as the first hint: length 0 hides the view with GONE,
                                // any longer text shows it.
                                CharSequence hintText2 = (hintRes).length() > 0 ? hintRes : null;
                                if (hintText2 != null) {
                                    ((MaterialTextView) this.binding.hintView).setVisibility(0);
                                    ((MaterialTextView) this.binding.hintView).setText(hintText2);
                                } else {
                                    ((MaterialTextView) this.binding.hintView).setVisibility(8);
                                }
                                // The dialog is assembled only after every text is set, so the
                                // view tree is complete when the builder gets it.
                                Context context = this.requireContext();
                                // The second argument is the theme resource id for this dialog, so
                                // the dialog's appearance comes from that theme and not from the
                                // activity's default dialog theme.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context, 2132017956);
                                // The inflated root becomes the dialog's custom view, so the
                                // dialog shows this layout in its content area. The close button
                                // then gets a ClickActionListener built with the code 8 and this
                                // fragment; what a click does is set in that class.
                                builder.setView((LinearLayout) this.binding.rootView);
                                ((ImageButton) this.binding.closeButton).setOnClickListener(new ClickActionListener(8, this));
                                // create builds the dialog without showing it, because
                                // DialogFragment shows the dialog it receives from this method on
                                // its own.
                                AlertDialog dialog = builder.create();
                                // The dialog returned here becomes the fragment's dialog, and
                                // binding keeps references to its views for as long as the
                                // fragment holds the field.
                                return dialog;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null. getResourceName returns the full
        // name in package:type/entry form, which reads better in a crash report than the bare
        // integer.
        String missingViewName = view.getResources().getResourceName(displayType);
        // No dialog is returned on this path. Example: if only the advanced-hint view is absent,
        // the message reads "Missing required view with ID: " followed by the full resource name
        // of icon_reminder_type_hint_advanced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }
}
