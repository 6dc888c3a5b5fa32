/*
 * Bottom sheet that runs a multi-step challenge setup inside one child container, swapping child
 * fragments as the challenge view model emits actions. Both view models are resolved from the host
 * activity's store through ActivityStoreSupplier. As a result, they are the same instances as
 * anything else that asks that activity for these classes. The arguments choose the mode: an edit
 * flag with an id loads a stored item and prefills the view models, and otherwise a type code
 * starts a fresh setup. onCreateView finishes the prefill before it starts observing actions.
 * onViewCreated locks the sheet open and expands it after the first layout.
 */
package app.challenge.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.dailypositivefocus.R;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.database.AppDatabase;
import app.database.ChallengeItem;
import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;
import app.focus.viewmodel.ReminderViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import runtime.Checks;

public final class ChallengeHostFragment extends BottomSheetDialogFragment {
    /**
     * Both fields stay 0 unless arguments set them. onCreateView treats 0 as not given, and a
     * nonzero reminderId takes precedence over challengeType.
     */
    public int challengeType;
    public long reminderId;
    /**
     * Kinds 0–2 supply the activity's store, extras and factory. The view model is created or
     * fetched on the first getValue(), not when the fragment is built.
     */
    public final Lazy reminderViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReminderViewModel.class), new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1), new ActivityStoreSupplier(this, 2));
    /**
     * Same activity scoping as above, using supplier kinds 3–5.
     */
    public final Lazy challengeViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), new ActivityStoreSupplier(this, 3), new ActivityStoreSupplier(this, 4), new ActivityStoreSupplier(this, 5));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each call reads either the edit id or the type, never both, so at most one of the two
        // fields is set from arguments.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.getBoolean("EXTRA_EDIT_REMINDER")) {
                this.reminderId = arguments.getLong("EXTRA_EDIT_ID");
            } else {
                this.challengeType = arguments.getInt("type");
            }
        }
        // The callback is registered with this fragment as lifecycle owner, so the dispatcher
        // enables it only while the fragment is at least started and removes it when the fragment
        // is destroyed.
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity != null) {
            androidx.activity.OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.addCallback(this, new OnBackPressedHolder(0, this));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppDatabase challengeDatabase;
        Checks.checkParameter("inflater", layoutInflater);
        setup:
        {
            // Edit path, taken when a reminder id was given.
            if (this.reminderId != 0) {
                // The shared database in d_2.a is built the first time it is found null and then
                // reused; the new-setup branch repeats the same check.
                if (com.bumptech.glide.d_2.a == null) {
                    DailyPositiveFocusApplication companion = DailyPositiveFocusApplication.instance;
                    Context appContext = com.bumptech.glide.c.c();
                    com.bumptech.glide.d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
                }
                challengeDatabase = com.bumptech.glide.d_2.a;
                Checks.checkNotNull(challengeDatabase);
                // When no item matches, the view models keep their earlier state, but edit mode
                // and the id below are still set.
                ChallengeItem item = challengeDatabase.getItemByTime(this.reminderId);
                if (item != null) {
                    this.getChallengeViewModel().reset();
                    this.getChallengeViewModel().setChallengeType(item.type);
                    // mode is 1 when the item's secondary hour and minute are both 0, and 2
                    // otherwise; for example, secondaryHour 0 and secondaryMinute 30 give 2.
                    this.getChallengeViewModel().mode = item.secondaryHour == 0 && item.secondaryMinute == 0 ? 1 : 2;
                    this.getReminderViewModel().resetState();
                    this.getReminderViewModel().cachedId = item.type;
                    this.getReminderViewModel().itemsLive.setValue(item.strings);
                }
                this.getChallengeViewModel().editMode = true;
                this.getChallengeViewModel().editId = this.reminderId;
                // This reads the type back from the LiveData, which holds the item's type when one
                // was found, or any earlier value otherwise. A null value skips the switch and
                // goes straight to the time picker.
                Integer num = (Integer) this.getChallengeViewModel().challengeType.getValue();
                if (num != null) {
                    switch (num) {
                        case 3008:
                        case 3009:
                        case 3010:
                        case 3011:
                        case 3012:
                        case 3013:
                        case 3016:
                        case 3017:
                        case 3018:
                        case 3019:
                        case 3020:
                        case 3021:
                        case 3022:
                            // These types pick once or twice first; the time picker is not shown here.
                            this.getChallengeViewModel().actions.setValue(ChallengeAction.SELECT_ONCE_OR_TWICE);
                            break setup;
                        default:
                            break;
                    }
                }
                // All other types open the time picker in the child container directly, with
                // second_time false and no animations.
                androidx.fragment.app.Fragment timePickerFragment = new TimePickerFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("second_time", false);
                timePickerFragment.setArguments(bundle2);
                androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(2131362199, timePickerFragment, null);
                transaction.commit();
            } else {
                // New-setup path; a type of 0 means no type argument was given, so nothing is
                // reset or prefilled.
                if (this.challengeType != 0) {
                    this.getChallengeViewModel().reset();
                    this.getChallengeViewModel().setChallengeType(this.challengeType);
                    if (com.bumptech.glide.d_2.a == null) {
                        DailyPositiveFocusApplication companion = DailyPositiveFocusApplication.instance;
                        Context appContext = com.bumptech.glide.c.c();
                        com.bumptech.glide.d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
                    }
                    challengeDatabase = com.bumptech.glide.d_2.a;
                    Checks.checkNotNull(challengeDatabase);
                    // Only the reminder view model is prefilled from a stored item of this type;
                    // the challenge view model keeps its fresh reset apart from the type.
                    ChallengeItem item = challengeDatabase.getItemByType(this.challengeType);
                    if (item != null) {
                        this.getReminderViewModel().resetState();
                        this.getReminderViewModel().cachedId = item.type;
                        this.getReminderViewModel().itemsLive.setValue(item.strings);
                    }
                }
            }
        }
        // Actions are observed with the view's lifecycle owner, so the observer stops at
        // onDestroyView. Because it is registered after the prefill, LiveData delivers any action
        // set above, such as SELECT_ONCE_OR_TWICE, once the view becomes active.
        androidx.lifecycle.MutableLiveData actionData = this.getChallengeViewModel().actions;
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            ActionHandler handler = new ActionHandler(0, this);
            actionData.observe(viewLifecycleOwner, new ObserverAdapter(handler, 0));
            // The layout is inflated without attaching it to the parent; the dialog adds the
            // returned view itself.
            return layoutInflater.inflate(2131558438, viewGroup, false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter("view", view);
        // Both the fragment and its dialog are made non-cancelable, so outside taps and back do
        // not dismiss the sheet; back goes to the callback added in onCreate.
        this.setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // Expansion waits for the first global layout, when the dialog's sheet has been measured;
        // the listener removes itself when it runs.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(view, this, 0));
    }

    /**
     * The first call creates or fetches the activity-scoped instance; calling before attach fails
     * inside requireActivity().
     */
    public final ChallengeViewModel getChallengeViewModel() {
        return (ChallengeViewModel) challengeViewModel$delegate.getValue();
    }

    public final ReminderViewModel getReminderViewModel() {
        return (ReminderViewModel) reminderViewModel$delegate.getValue();
    }

    /**
     * The four show methods each replace whatever is in the child container with a new fragment,
     * using the same four animations and no back stack entry.
     */
    public final void showSelectionSheet() {
        ChallengeSelectionFragment challengeSelectionFragment = new ChallengeSelectionFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        transaction.replace(2131362199, challengeSelectionFragment, null);
        // commit() runs asynchronously, and it throws if called after the fragment manager has
        // saved its state.
        transaction.commit();
    }

    public final void showSecondarySheet() {
        ChallengeSecondarySelectionFragment challengeSecondarySelectionFragment = new ChallengeSecondarySelectionFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        transaction.replace(2131362199, challengeSecondarySelectionFragment, null);
        transaction.commit();
    }

    /**
     * z is passed as second_time; the edit path in onCreateView opens the same picker with false.
     */
    public final void showReminderSheet(boolean z) {
        androidx.fragment.app.Fragment timePickerFragment = new TimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("second_time", z);
        timePickerFragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        transaction.replace(2131362199, timePickerFragment, null);
        transaction.commit();
    }

    public final void showInfoSheet() {
        ChallengeConfirmFragment challengeFragment = new ChallengeConfirmFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        transaction.replace(2131362199, challengeFragment, null);
        transaction.commit();
    }
}
