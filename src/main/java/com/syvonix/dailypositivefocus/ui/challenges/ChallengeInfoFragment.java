/*
 * Shows the details screen for one challenge, chosen by the current id held in a
 * ChallengeViewModel. onCreateView inflates the layout and resolves the required views into a
 * ChallengeInfoBinding. It then fills the image, title, description and saving text from that id,
 * and wires the back and footer buttons. onResume runs after the view exists and again each time
 * the screen comes back. It looks the challenge up in the database and sets the main and option
 * buttons from the restricted check, whether a row exists, and whether it is completed. It may
 * also post a sale message once, guarded by the view model's saleShown flag and the sale window
 * stored in preferences.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import app.challenge.listeners.ChallengeInfoBinding;
import kotlin.Lazy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.database.AppDatabase;
import app.database.ChallengeItem;
import app.challenge.listeners.ActivityViewModelProducer;
import app.challenge.listeners.ChallengeInfoClickListener;
import app.challenge.listeners.HiltInfoFragmentBase;
import app.challenge.listeners.ScreenClickListener;
import app.challenge.listeners.SheetLayoutListener;
import app.challenge.listeners.StateObserver;
import logging.CrashReporter;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.crashreport.ChallengeChecker;
import app.util.AlarmScheduler;
import app.settings.AppUtils;
import app.tasks.DispatchRunnable;
import runtime.Checks;
import kotlin.jvm.internal.Reflection;
import app.focus.viewmodel.ChallengeViewModel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

public final class ChallengeInfoFragment extends HiltInfoFragmentBase {

    /**
     * Set only in onCreateView once every required view is found; read through getBinding, which
     * throws while it is still unset.
     */
    public ChallengeInfoBinding binding;
    /**
     * The three producers are passed in the order createViewModelLazy takes them: store, creation
     * extras, then factory. The view model is created on first getValue and the same instance is
     * returned afterwards.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), new ActivityViewModelProducer(this, 0), new ActivityViewModelProducer(this, 1), new ActivityViewModelProducer(this, 2));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkParameter("inflater", layoutInflater);
        // Inflated with no parent and attachToRoot false; the root is returned from this method
        // and the framework attaches it.
        View inflate = getLayoutInflater().inflate(2131558443, null, false);
        // i2 always holds the id of the view being looked up, so if a lookup yields null the
        // exception at the end names exactly that view.
        int i2 = 2131362077;
        ImageButton imageButton = (ImageButton) d_2.e(inflate, 2131362077);
        if (imageButton != null) {
            i2 = 2131362213;
            MaterialTextView materialTextView = (MaterialTextView) d_2.e(inflate, 2131362213);
            if (materialTextView != null) {
                i2 = 2131362215;
                // This view only has to exist; it is not kept in the binding.
                if ((MaterialTextView) d_2.e(inflate, 2131362215) != null) {
                    i2 = 2131362216;
                    MaterialTextView materialTextView2 = (MaterialTextView) d_2.e(inflate, 2131362216);
                    if (materialTextView2 != null) {
                        i2 = 2131362248;
                        ShapeableImageView imageView2 = (ShapeableImageView) d_2.e(inflate, 2131362248);
                        if (imageView2 != null) {
                            i2 = 2131362334;
                            MaterialTextView materialTextView3 = (MaterialTextView) d_2.e(inflate, 2131362334);
                            if (materialTextView3 != null) {
                                i2 = 2131362533;
                                MaterialButton materialButton = (MaterialButton) d_2.e(inflate, 2131362533);
                                if (materialButton != null) {
                                    i2 = 2131362634;
                                    MaterialButton materialButton2 = (MaterialButton) d_2.e(inflate, 2131362634);
                                    if (materialButton2 != null) {
                                        i2 = 2131362696;
                                        MaterialTextView materialTextView4 = (MaterialTextView) d_2.e(inflate, 2131362696);
                                        if (materialTextView4 != null) {
                                            i2 = 2131362755;
                                            MaterialButton materialButton3 = (MaterialButton) d_2.e(inflate, 2131362755);
                                            if (materialButton3 != null) {
                                                // Reached only when all ten lookups are non-null, so
                                                // the binding never holds a null view.
                                                this.binding = new ChallengeInfoBinding((NestedScrollView) inflate, imageButton, materialTextView, materialTextView2, imageView2, materialTextView3, materialButton, materialButton2, materialTextView4, materialButton3);
                                                MutableLiveData saleState = this.getViewModel().actions;
                                                LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
                                                if (viewLifecycleOwner == null) {
                                                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                                                }
                                                // Bound to the view lifecycle rather than the
                                                // fragment, so the observer is removed when the view
                                                // is destroyed and is not added twice when the view
                                                // is recreated.
                                                saleState.observe(viewLifecycleOwner, new StateObserver(2, this));
                                                // A failure while building or starting the image
                                                // load is reported, and the rest of the screen is
                                                // still filled in without the image.
                                                try {
                                                    Context context = this.requireContext();
                                                    // DiskCacheStrategy.DATA caches the unmodified
                                                    // source data, so later loads of the same source
                                                    // skip the fetch but still decode.
                                                    Glide.with(context).load(AlarmScheduler.getImageSource(this.getViewModel().getCurrentId())).diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .into((ShapeableImageView) this.getBinding().image);
                                                }
                                                catch (Exception e) {
                                                    CrashReporter.report();
                                                }
                                                ChallengeInfoBinding titleBinding = this.getBinding();
                                                // The value returned for the current id is used as a
                                                // string resource id, so it must be a valid resource
                                                // or getString throws.
                                                String u = this.getString(com.bumptech.glide.c.h(this.getViewModel().getCurrentId()));
                                                ((MaterialTextView) titleBinding.titleText).setText(u);
                                                ChallengeInfoBinding descriptionBinding = this.getBinding();
                                                String u2 = this.getString(com.bumptech.glide.c.g(this.getViewModel().getCurrentId(), false));
                                                ((MaterialTextView) descriptionBinding.descriptionText).setText(u2);
                                                ChallengeInfoBinding savingBinding = this.getBinding();
                                                int stringId;
                                                // Ids 3001 to 3022 each pick their own saving
                                                // string; for example 3005 selects its own case,
                                                // while 3023 or 0 falls through to the default.
                                                switch (this.getViewModel().getCurrentId()) {
                                                    case 3001:
                                                        stringId = 2131952569;
                                                        break;
                                                    case 3002:
                                                        stringId = 2131952586;
                                                        break;
                                                    case 3003:
                                                        stringId = 2131952546;
                                                        break;
                                                    case 3004:
                                                        stringId = 2131952544;
                                                        break;
                                                    case 3005:
                                                        stringId = 2131953684;
                                                        break;
                                                    case 3006:
                                                        stringId = 2131952705;
                                                        break;
                                                    case 3007:
                                                        stringId = 2131952884;
                                                        break;
                                                    case 3008:
                                                        stringId = 2131953709;
                                                        break;
                                                    case 3009:
                                                        stringId = 2131952904;
                                                        break;
                                                    case 3010:
                                                        stringId = 2131953901;
                                                        break;
                                                    case 3011:
                                                        stringId = 2131952248;
                                                        break;
                                                    case 3012:
                                                        stringId = 2131952465;
                                                        break;
                                                    case 3013:
                                                        stringId = 2131951651;
                                                        break;
                                                    case 3014:
                                                        stringId = 2131953210;
                                                        break;
                                                    case 3015:
                                                        stringId = 2131952919;
                                                        break;
                                                    case 3016:
                                                        stringId = 2131953086;
                                                        break;
                                                    case 3017:
                                                        stringId = 2131953956;
                                                        break;
                                                    case 3018:
                                                        stringId = 2131953985;
                                                        break;
                                                    case 3019:
                                                        stringId = 2131952978;
                                                        break;
                                                    case 3020:
                                                        stringId = 2131952434;
                                                        break;
                                                    case 3021:
                                                        stringId = 2131953771;
                                                        break;
                                                    case 3022:
                                                        stringId = 2131954154;
                                                        break;
                                                    // Covers every id outside 3001–3022, so stringId is
                                                    // always assigned before getString.
                                                    default:
                                                        stringId = 2131954065;
                                                        break;
                                                }
                                                String string = this.getString(stringId);
                                                ((MaterialTextView) savingBinding.savingText).setText(string);
                                                ChallengeInfoBinding backBinding = this.getBinding();
                                                // The integer passed to ChallengeInfoClickListener
                                                // selects its behaviour: 1 here for the back button,
                                                // 2 for the footer, and 0 in onResume for the option
                                                // button.
                                                ChallengeInfoClickListener backListener = new ChallengeInfoClickListener(this, 1);
                                                ((ImageButton) backBinding.backButton).setOnClickListener(backListener);
                                                ChallengeInfoBinding footerBinding = this.getBinding();
                                                ChallengeInfoClickListener footerListener = new ChallengeInfoClickListener(this, 2);
                                                ((MaterialButton) footerBinding.footerButton).setOnClickListener(footerListener);
                                                // The returned root must be the inflated
                                                // NestedScrollView so the framework can attach it.
                                                NestedScrollView root = (NestedScrollView) this.getBinding().root;
                                                Checks.checkNotNullExpressionValue("getRoot(...)", root);
                                                return root;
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
        // Reached only when a lookup returned null; i2 still holds the id of that view, so the
        // message names it by resource name.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shared database is created on first use and then reused by every later onResume,
        // with the fixed file name and version passed to AppDatabase.
        if (d_2.a == null) {
            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
            Context context = com.bumptech.glide.c.c();
            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = d_2.a;
        Checks.checkNotNull(appDatabase);
        // item is null when no row exists for this id; that case selects the third button state
        // below.
        ChallengeItem item = appDatabase.getItemByType(this.getViewModel().getCurrentId());
        // Restricted state: the option button is hidden, the premium note is shown and the main
        // button gets its own label, whatever the database row says.
        if (com.bumptech.glide.c.s(this.getViewModel().getCurrentId())) {
            ((MaterialButton) this.getBinding().optionButton).setVisibility(8);
            ((MaterialTextView) this.getBinding().premiumNote).setVisibility(0);
            ChallengeInfoBinding binding = this.getBinding();
            String u = this.getString(2131952686);
            ((MaterialButton) binding.mainButton).setText(u);
        }
        else {
            ((MaterialTextView) this.getBinding().premiumNote).setVisibility(8);
            // With a stored row, the option button appears only once ChallengeChecker reports it
            // completed. Otherwise it is hidden, so each resume reapplies the current state.
            if (item != null) {
                if (ChallengeChecker.isChallengeCompleted(item)) {
                    ((MaterialButton) this.getBinding().optionButton).setVisibility(0);
                    ChallengeInfoBinding binding = this.getBinding();
                    ChallengeInfoClickListener challengeInfoClickListener = new ChallengeInfoClickListener(this, 0);
                    ((MaterialButton) binding.optionButton).setOnClickListener(challengeInfoClickListener);
                }
                else {
                    ((MaterialButton) this.getBinding().optionButton).setVisibility(8);
                }
                ChallengeInfoBinding binding = this.getBinding();
                String u2 = this.getString(2131952687);
                ((MaterialButton) binding.mainButton).setText(u2);
            }
            else {
                // No row yet: the main button gets a different label and the option button stays
                // hidden.
                ChallengeInfoBinding binding = this.getBinding();
                String u3 = this.getString(2131952829);
                ((MaterialButton) binding.mainButton).setText(u3);
                ((MaterialButton) this.getBinding().optionButton).setVisibility(8);
            }
        }
        ChallengeInfoBinding binding = this.getBinding();
        // The listener is rebuilt on each resume so it holds the item just read, which may be
        // null.
        ScreenClickListener screenClickListener = new ScreenClickListener(this, 0, item);
        ((MaterialButton) binding.mainButton).setOnClickListener(screenClickListener);
        Object[] dates = new Object[3];
        Context context = this.requireContext();
        // Missing keys read as 0, so with no stored end time saleEnd > now is false and no sale
        // message is posted.
        long saleStart = AppUtils.getPreferences(context).getLong("WHEN_SALE_STARTS", 0L);
        long saleEnd = AppUtils.getPreferences(context).getLong("WHEN_SALE_ENDS", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        boolean premium = AppUtils.isPremium(context);
        boolean restricted = com.bumptech.glide.c.s(this.getViewModel().getCurrentId());
        this.getViewModel();
        dates[0] = AppUtils.formatDateTime(saleStart);
        dates[1] = AppUtils.formatDateTime(saleEnd);
        dates[2] = AppUtils.formatDateTime(currentTimeMillis);
        // Logs the sale start, the sale end and the current time, formatted, before the decision
        // below.
        CrashReporter.log(dates);
        // All five checks must hold. For example, a restricted id with start an hour ago, end two
        // days ahead, no premium and saleShown false passes; after that, saleShown blocks every
        // later resume while this view model lives.
        if (restricted && !this.getViewModel().saleShown && !premium && saleStart < currentTimeMillis && saleEnd > currentTimeMillis) {
            // Set before posting, so a resume that happens during the 200 ms delay cannot queue a
            // second message.
            this.getViewModel().saleShown = true;
            Context saleContext = this.requireContext();
            long saleEndTime = AppUtils.getPreferences(saleContext).getLong("WHEN_SALE_ENDS", 0L);
            // sale ends within one day / within three days
            int endsInDay = System.currentTimeMillis() + 86400000L > saleEndTime ? 1 : 0;
            // Example: with the end 2 days away, now + 1 day is before it, so endsInDay is 0, and
            // now + 3 days is past it, so endsInThreeDays is 1 and the second string is used. With
            // 5 days left, both are 0.
            int endsInThreeDays = System.currentTimeMillis() + 259200000L > saleEndTime ? 1 : 0;
            String s2;
            if (endsInDay != 0) {
                s2 = saleContext.getString(2131952678);
                Checks.checkNotNullExpressionValue("getString(...)", s2);
            }
            else if (endsInThreeDays != 0) {
                s2 = saleContext.getString(2131952677);
                Checks.checkNotNullExpressionValue("getString(...)", s2);
            }
            else {
                s2 = "";
            }
            Looper mainLooper = Looper.getMainLooper();
            // Posted to the main looper so the runnable runs on the UI thread 200 ms after this
            // resume.
            new Handler(mainLooper).postDelayed(new DispatchRunnable(this, 4, s2), 200L);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter("view", view);
        // The listener is given both the view and this fragment and is called on every global
        // layout pass of the view tree.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(view, this, 1));
    }

    /**
     * Never returns null: if the field is unset, the call or the throw null after it raises an
     * exception, which happens before onCreateView or when that method threw.
     */
    public final ChallengeInfoBinding getBinding() {
        final ChallengeInfoBinding binding = this.binding;
        if (binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Each call goes through the same Lazy, so all callers here share one ChallengeViewModel and
     * its saleShown flag.
     */
    public final ChallengeViewModel getViewModel() {
        return (ChallengeViewModel) this.viewModel.getValue();
    }
}
