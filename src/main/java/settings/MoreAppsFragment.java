/*
 * Shows a bottom sheet of four app cards, each of which opens a store page, plus a close button.
 * onCreateView inflates the layout, looks up every required child view, and stores the ones it
 * uses later in a binding. onViewCreated then adds a layout listener, sets two labels and an
 * image, and gives each card and the close button an AppLinkClickListener whose kind code selects
 * its action. onDestroyView clears the binding, so the binding is valid only between view creation
 * and destruction.
 */
package settings;

import app.themes.binding.DailyPositiveTimePickerBinding;

import app.challenge.listeners.SheetLayoutListener;

import runtime.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MoreAppsFragment extends HiltFragmentBase {

    /**
     * Non-null only between onCreateView and onDestroyView. Each read in onViewCreated is checked
     * before its views are touched.
     */
    public DailyPositiveTimePickerBinding binding;
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterNotNull("inflater", inflater);
        // A non-null saved state means the sheet is being recreated, for example after a
        // configuration change. It is dismissed rather than restored, but a view is still built
        // and returned below.
        if (savedInstanceState != null) {
            dismiss();
        }
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        View inflate = inflater.inflate(2131558533, container, false);
        // missingId always holds the id of the lookup about to run. When a lookup returns null,
        // control falls out of the nested ifs to the throw below, which names that id. For
        // example, if the second card's lookup fails, missingId was just set to that card's id, so
        // the message reports that card.
        int missingId = 2131361957;
        MaterialCardView materialCardView = (MaterialCardView) com.bumptech.glide.d_2.e(inflate, 2131361957);
        if (materialCardView != null) {
            missingId = 2131361958;
            MaterialCardView materialCardView2 = (MaterialCardView) com.bumptech.glide.d_2.e(inflate, 2131361958);
            if (materialCardView2 != null) {
                missingId = 2131361959;
                MaterialCardView materialCardView3 = (MaterialCardView) com.bumptech.glide.d_2.e(inflate, 2131361959);
                if (materialCardView3 != null) {
                    missingId = 2131361960;
                    MaterialCardView materialCardView4 = (MaterialCardView) com.bumptech.glide.d_2.e(inflate, 2131361960);
                    if (materialCardView4 != null) {
                        missingId = 2131362131;
                        View dividerView = com.bumptech.glide.d_2.e(inflate, 2131362131);
                        if (dividerView != null) {
                            missingId = 2131362250;
                            // Some views are only checked for presence and never stored. The
                            // layout must still contain them, or view creation fails here.
                            if (((ShapeableImageView) com.bumptech.glide.d_2.e(inflate, 2131362250)) != null) {
                                missingId = 2131362251;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) com.bumptech.glide.d_2.e(inflate, 2131362251);
                                if (shapeableImageView != null) {
                                    missingId = 2131362252;
                                    if (((ShapeableImageView) com.bumptech.glide.d_2.e(inflate, 2131362252)) != null) {
                                        missingId = 2131362253;
                                        if (((ShapeableImageView) com.bumptech.glide.d_2.e(inflate, 2131362253)) != null) {
                                            missingId = 2131362261;
                                            if (((TextView) com.bumptech.glide.d_2.e(inflate, 2131362261)) != null) {
                                                missingId = 2131362595;
                                                ImageButton imageButton = (ImageButton) com.bumptech.glide.d_2.e(inflate, 2131362595);
                                                if (imageButton != null) {
                                                    missingId = 2131362700;
                                                    if (((MaterialTextView) com.bumptech.glide.d_2.e(inflate, 2131362700)) != null) {
                                                        missingId = 2131362701;
                                                        MaterialTextView materialTextView = (MaterialTextView) com.bumptech.glide.d_2.e(inflate, 2131362701);
                                                        if (materialTextView != null) {
                                                            missingId = 2131362702;
                                                            if (((MaterialTextView) com.bumptech.glide.d_2.e(inflate, 2131362702)) != null) {
                                                                missingId = 2131362703;
                                                                MaterialTextView materialTextView2 = (MaterialTextView) com.bumptech.glide.d_2.e(inflate, 2131362703);
                                                                if (materialTextView2 != null) {
                                                                    missingId = 2131362704;
                                                                    if (((ConstraintLayout) com.bumptech.glide.d_2.e(inflate, 2131362704)) != null) {
                                                                        // Reached only when every required lookup succeeded.
                                                                        // The root itself must be a NestedScrollView, or
                                                                        // this cast throws.
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                                                        // Fields left unset stay at their default values;
                                                                        // only the views used in onViewCreated are stored.
                                                                        DailyPositiveTimePickerBinding newBinding = new DailyPositiveTimePickerBinding(0);
                                                                        newBinding.firstCard = materialCardView;
                                                                        newBinding.secondCard = materialCardView2;
                                                                        newBinding.thirdCard = materialCardView3;
                                                                        newBinding.fourthCard = materialCardView4;
                                                                        newBinding.divider = dividerView;
                                                                        newBinding.image = shapeableImageView;
                                                                        newBinding.closeButton = imageButton;
                                                                        newBinding.firstText = materialTextView;
                                                                        newBinding.secondText = materialTextView2;
                                                                        this.binding = newBinding;
                                                                        Checks.checkExpressionNotNull("getRoot(...)", nestedScrollView);
                                                                        return nestedScrollView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // resource name for the message, and the NullPointerException aborts view creation.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding when the view is destroyed stops the fragment from holding views it
        // no longer shows; onViewCreated must not run after this.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull("view", view);
        // Registered on the root's tree observer and not removed here, so it is called on layout
        // passes for as long as this view tree exists.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(view, this, 3));


        // The cards map to kinds in order: first card 0, second 1, third 2, fourth 3.
        // AppLinkClickListener ties each kind to one store package, so changing these codes
        // changes which app each card opens.
        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding = this.binding;
        // checkNotNull fails fast if the binding was never set, instead of dereferencing null
        // further down.
        Checks.checkNotNull(dailyPositiveTimePickerBinding);
        ((MaterialCardView) dailyPositiveTimePickerBinding.firstCard).setOnClickListener(new AppLinkClickListener(this, 0));
        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding2 = this.binding;
        Checks.checkNotNull(dailyPositiveTimePickerBinding2);
        ((MaterialCardView) dailyPositiveTimePickerBinding2.secondCard).setOnClickListener(new AppLinkClickListener(this, 1));
        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding3 = this.binding;
        Checks.checkNotNull(dailyPositiveTimePickerBinding3);
        // The first label's text is loaded here from a string resource rather than left to the
        // layout.
        String firstString = getString(2131953069);
        ((MaterialTextView) dailyPositiveTimePickerBinding3.firstText).setText(firstString);

        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding4 = this.binding;
        // The image's background resource is set here, replacing any background the layout gives
        // it.
        Checks.checkNotNull(dailyPositiveTimePickerBinding4);
        ((ShapeableImageView) dailyPositiveTimePickerBinding4.image).setBackgroundResource(2131231086);


        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding5 = this.binding;
        Checks.checkNotNull(dailyPositiveTimePickerBinding5);
        ((MaterialCardView) dailyPositiveTimePickerBinding5.thirdCard).setOnClickListener(new AppLinkClickListener(this, 2));

        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding6 = this.binding;
        Checks.checkNotNull(dailyPositiveTimePickerBinding6);
        ((MaterialCardView) dailyPositiveTimePickerBinding6.fourthCard).setOnClickListener(new AppLinkClickListener(this, 3));

        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding7 = this.binding;
        Checks.checkNotNull(dailyPositiveTimePickerBinding7);
        // The second label is set the same way, from a different string resource.
        String secondString = getString(2131951724);
        ((MaterialTextView) dailyPositiveTimePickerBinding7.secondText).setText(secondString);
        DailyPositiveTimePickerBinding dailyPositiveTimePickerBinding8 = this.binding;
        // Kind 4 falls into the default branch of AppLinkClickListener, so the close button only
        // dismisses the sheet.
        Checks.checkNotNull(dailyPositiveTimePickerBinding8);
        ((ImageButton) dailyPositiveTimePickerBinding8.closeButton).setOnClickListener(new AppLinkClickListener(this, 4));
    }
}
