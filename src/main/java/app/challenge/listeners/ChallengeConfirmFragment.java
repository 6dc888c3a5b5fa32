/*
 * Builds the confirmation view for the challenge held in a ChallengeViewModel and turns that
 * challenge into a stored, scheduled item. onCreateView checks and binds six child views, loads
 * the illustration, and fills the title, date and schedule texts from the view model's type,
 * duration, days and times. saveChallenge runs from dismiss() and from an activity result with
 * request code 1230. It works out the earliest and latest reminder times, reuses or creates the
 * item's id, saves the item through a static AppDatabase instance, and schedules the reminder. It
 * then clears two per-type preferences, resets the view model and posts SAVED.
 */
package app.challenge.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import runtime.Checks;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import app.util.AlarmScheduler;
import logging.CrashReporter;
import app.database.AppDatabase;
import app.database.ChallengeItem;
import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;
import app.focus.viewmodel.ReminderViewModel;
import app.settings.AppUtils;
import app.themes.binding.ChallengeConfirmBinding;
import app.collections.DefaultWeekdays;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Shows the illustration, title, date and schedule of the configured challenge
 * and saves the challenge once it is confirmed.
 */
public final class ChallengeConfirmFragment extends HiltDialogFragmentBase {

    /**
     * Set only in onCreateView and read through getBinding, which refuses a null value, so any
     * view code must run after onCreateView has assigned it.
     */
    public ChallengeConfirmBinding binding;

    public ChallengeConfirmFragment() {
        // Both view models are created lazily: createViewModelLazy returns a Lazy that resolves
        // the instance only on the first getValue, which lets the constructor set it up before the
        // fragment is attached. The three callbacks go in the store, extras and factory order that
        // createViewModelLazy takes.
        schedulerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReminderViewModel.class),
                new MainFragmentCallback(this, 1),
                new MainFragmentCallback(this, 2),
                new MainFragmentCallback(this, 3));
        challengeViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChallengeViewModel.class),
                new MainFragmentCallback(this, 4),
                new MainFragmentCallback(this, 5),
                new MainFragmentCallback(this, 6));
    }

    /**
     * Resolved through getChallenge; the type, duration, days, times and actions that the whole
     * fragment reads and writes come from this view model.
     */
    public final Lazy challengeViewModel;
    /**
     * Read only in saveChallenge, where its stored list becomes part of the item for some
     * challenge types.
     */
    public final Lazy schedulerViewModel;
    public final ChallengeViewModel getChallenge() {
        return (ChallengeViewModel) challengeViewModel.getValue();
    }
    /**
     * Never returns null: when the field is unset, throwUninitialized is called, and if that
     * returns, the throw null line raises a NullPointerException.
     */
    public final ChallengeConfirmBinding getBinding() {
        ChallengeConfirmBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for request code 1230 trigger a save whatever the result code is; any other code
        // only reaches the superclass.
        if (requestCode == 1230) {
            saveChallenge();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity can be null before attachment, and then no back callback is registered.
        // Passing this as the LifecycleOwner lets the dispatcher drop the callback once the
        // fragment's lifecycle is destroyed.
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity != null) {
            androidx.activity.OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.addCallback(this, new OnBackPressedHolder(1, this));
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        // Inflates through the fragment's own getLayoutInflater with no parent and attachToRoot
        // false, so the container argument has no effect on the result.
        View rootView = getLayoutInflater().inflate(2131558452, (ViewGroup)null, false);
        // missingId always holds the ID of the view being checked. A failed null check falls
        // through the nested ifs to the throw at the end, which names that ID. For example, if the
        // second lookup returns null, missingId is still 2131362216 when the exception is built.
        int missingId = 2131362077;
        ImageButton closeButton = (ImageButton) com.bumptech.glide.d_2.e(rootView, 2131362077);
        if (closeButton != null) {
            missingId = 2131362216;
            MaterialTextView scheduleView = (MaterialTextView) com.bumptech.glide.d_2.e(rootView, 2131362216);// R.id.schedule_view
            if (scheduleView != null) {
                missingId = 2131362248;
                ShapeableImageView imageView = (ShapeableImageView) com.bumptech.glide.d_2.e(rootView, 2131362248);// R.id.imageView
                if (imageView != null) {
                    missingId = 2131362334;
                    MaterialTextView dateView = (MaterialTextView) com.bumptech.glide.d_2.e(rootView, 2131362334);// R.id.dateView
                    if (dateView != null) {
                        missingId = 2131362634;
                        MaterialButton confirmButton = (MaterialButton) com.bumptech.glide.d_2.e(rootView, 2131362634);// R.id.confirm_button
                        if (confirmButton != null) {
                            missingId = 2131362696;
                            MaterialTextView titleView = (MaterialTextView) com.bumptech.glide.d_2.e(rootView, 2131362696);// R.id.titleView
                            if (titleView != null) {
                                // The layout root must be a NestedScrollView; any other root type
                                // fails this cast.
                                NestedScrollView root = (NestedScrollView)rootView;
                                ChallengeConfirmBinding newBinding = new ChallengeConfirmBinding();
                                newBinding.root = root;
                                newBinding.closeButton = closeButton;
                                newBinding.scheduleView = scheduleView;
                                newBinding.imageView = imageView;
                                newBinding.dateView = dateView;
                                newBinding.confirmButton = confirmButton;
                                newBinding.titleView = titleView;
                                // Stored before any getBinding call below, since those calls throw
                                // while the field is null.
                                this.binding = newBinding;

                                // An exception anywhere in the image load, including resolving the
                                // context or the image for the type, is reported and setup
                                // continues. The texts and listeners are then still set, only
                                // without the picture.
                                try {
                                    // Load the challenge illustration via Glide.
                                    Context context = requireContext();

                                    // DiskCacheStrategy.DATA keeps only the source data in Glide's
                                    // disk cache, not the resized result.
                                    Glide.with(context)
                                            .load(AlarmScheduler.getChallengeImage(getChallenge().getChallengeType()))
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .into((ShapeableImageView) getBinding().imageView);
                                }
                                catch (Exception e){
                                    CrashReporter.report();
                                }

                                // Resolve the correct title string based on challenge type and duration.
                                String title;
                                int drawable;
                                // Despite its name, drawable holds a string resource ID that is
                                // passed to getString below. Types 3001 to 3022 each map to their
                                // own ID, and any other type, including an unset one, takes the
                                // default branch.
                                switch (getChallenge().getChallengeType()) {
                                    case 3001:
                                        drawable = 2131952564;
                                        break;
                                    case 3002:
                                        drawable = 2131952563;
                                        break;
                                    case 3003:
                                        drawable = 2131952549;
                                        break;
                                    case 3004:
                                        drawable = 2131952548;
                                        break;
                                    case 3005:
                                        drawable = 2131952578;
                                        break;
                                    case 3006:
                                        drawable = 2131952707;
                                        break;
                                    case 3007:
                                        drawable = 2131952886;
                                        break;
                                    case 3008:
                                        drawable = 2131953718;
                                        break;
                                    case 3009:
                                        drawable = 2131952914;
                                        break;
                                    case 3010:
                                        drawable = 2131953910;
                                        break;
                                    case 3011:
                                        drawable = 2131952257;
                                        break;
                                    case 3012:
                                        drawable = 2131952474;
                                        break;
                                    case 3013:
                                        drawable = 2131951660;
                                        break;
                                    case 3014:
                                        drawable = 2131953218;
                                        break;
                                    case 3015:
                                        drawable = 2131952927;
                                        break;
                                    case 3016:
                                        drawable = 2131953095;
                                        break;
                                    case 3017:
                                        drawable = 2131953965;
                                        break;
                                    case 3018:
                                        drawable = 2131953994;
                                        break;
                                    case 3019:
                                        drawable = 2131952987;
                                        break;
                                    case 3020:
                                        drawable = 2131952443;
                                        break;
                                    case 3021:
                                        drawable = 2131953780;
                                        break;
                                    case 3022:
                                        drawable = 2131954163;
                                        break;
                                    default:
                                        drawable = 2131954065;
                                }

                                // The chosen template is formatted with the view model's duration,
                                // so with a duration of 30 the number 30 is filled into whichever
                                // string the type selected.
                                title = getString(drawable, getChallenge().duration);
                                ((MaterialTextView) getBinding().titleView).setText(title);

                                // Determine DATE string based on challenge type and range settings.
                                int stringResourceId = com.bumptech.glide.c.g(getChallenge().getChallengeType(), getChallenge().hasCustomRange());
                                String scheduleText = getString(stringResourceId);
                                ((MaterialTextView) getBinding().dateView).setText(scheduleText);

                                // Determine SCHEDULE string from the selected day or the time range.
                                String challengeScheduleResId = "";
                                int customRangeOption;
                                if (getChallenge().hasDays()) {
                                    final ChallengeViewModel challenge = getChallenge();
                                    Context context = requireContext();
                                    // Only the first entry of getDays is read, and get(0) throws
                                    // on an empty list. Values 2 to 8 each append their own day
                                    // text after the prefix; any other value leaves only the
                                    // prefix.
                                    challengeScheduleResId = context.getString(2131952614);
                                    Checks.checkExpression("getString(...)", challengeScheduleResId);
                                    switch (((Number) challenge.getDays().get(0)).intValue()) {
                                        case 2:
                                            challengeScheduleResId += context.getString(2131952719);
                                            break;
                                        case 3:
                                            challengeScheduleResId += context.getString(2131952870);
                                            break;
                                        case 4:
                                            challengeScheduleResId += context.getString(2131952881);
                                            break;
                                        case 5:
                                            challengeScheduleResId += context.getString(2131952860);
                                            break;
                                        case 6:
                                            challengeScheduleResId += context.getString(2131952656);
                                            break;
                                        case 7:
                                            challengeScheduleResId += context.getString(2131952790);
                                            break;
                                        case 8:
                                            challengeScheduleResId += context.getString(2131952834);
                                    }

                                    // The template takes two arguments: the prefixed day text and
                                    // the start time formatted from startHour and startMinute.
                                    customRangeOption = 2131952823;
                                    Object[] scheduleArguments = new Object[2];
                                    scheduleArguments[0] = challengeScheduleResId;
                                    scheduleArguments[1] = AppUtils.formatHourMinute(requireContext(), challenge.startHour, challenge.startMinute);
                                    String result = getString(customRangeOption, scheduleArguments);
                                    challengeScheduleResId = result;
                                    ((MaterialTextView) this.getBinding().scheduleView).setText(challengeScheduleResId);

                                } else if (getChallenge().hasCustomRange()) {
                                    Calendar startCalendar = getChallenge().getStartCalendar();
                                    // If the current time is before the start calendar's instant,
                                    // template 2131952825 is used; at or after it, 2131952826 is
                                    // used. Both are filled with the start and end times read back
                                    // from the calendars' HOUR_OF_DAY and MINUTE fields.
                                    if (System.currentTimeMillis() < startCalendar.getTimeInMillis()) {
                                        customRangeOption = 2131952825;
                                    } else {
                                        customRangeOption = 2131952826;
                                    }
                                    Object[] customRangeArguments = new Object[2];
                                    ChallengeViewModel challenge = getChallenge();
                                    customRangeArguments[0] = AppUtils.formatHourMinute(requireContext(), challenge.getStartCalendar().get(Calendar.HOUR_OF_DAY), challenge.getStartCalendar().get(Calendar.MINUTE));
                                    ChallengeViewModel endChallenge = getChallenge();
                                    customRangeArguments[1] = AppUtils.formatHourMinute(requireContext(), endChallenge.getEndCalendar().get(Calendar.HOUR_OF_DAY), endChallenge.getEndCalendar().get(Calendar.MINUTE));
                                    challengeScheduleResId = getString(customRangeOption, customRangeArguments);
                                    ((MaterialTextView) this.getBinding().scheduleView).setText(challengeScheduleResId);
                                } else {
                                    final ChallengeViewModel param = getChallenge();
                                    // The calendar starts at the current instant and only its hour
                                    // and minute are replaced, so seconds and milliseconds keep
                                    // their current values. With a start of 07:00, a current time
                                    // of 06:30 selects 2131952821 and a current time of 08:00
                                    // selects 2131952822.
                                    Calendar calendar = Calendar.getInstance(Locale.US);
                                    int daySchedule = param.startHour;
                                    calendar.set(Calendar.HOUR_OF_DAY, daySchedule);
                                    int minute = param.startMinute;
                                    calendar.set(Calendar.MINUTE, minute);
                                    int scheduleFormat;
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if (currentTimeMillis >= calendar.getTimeInMillis()) {
                                        scheduleFormat = 2131952822;
                                        if (param.hasCustomRange()) {
                                            minute = param.endHour;
                                            calendar.set(Calendar.HOUR_OF_DAY, minute);
                                            daySchedule = param.endMinute;
                                            calendar.set(Calendar.MINUTE, daySchedule);
                                            if (currentTimeMillis < calendar.getTimeInMillis()) {
                                                scheduleFormat = 2131952821;
                                            }
                                        }
                                    } else {
                                        scheduleFormat = 2131952821;
                                    }

                                    // Only the start time is passed to the template, whichever
                                    // template was chosen.
                                    Object[] daySchedule1 = new Object[1];
                                    daySchedule1[0] = AppUtils.formatHourMinute(requireContext(), param.startHour, param.startMinute);
                                    challengeScheduleResId = getString(scheduleFormat, daySchedule1);
                                    ((MaterialTextView) this.getBinding().scheduleView).setText(challengeScheduleResId);
                                }

                                // Attach listener for Confirm button.
                                MenuClickListener clickListener = new MenuClickListener(this, 0);
                                ((MaterialButton) this.getBinding().confirmButton).setOnClickListener(clickListener);

                                // Attach listener for Close button.
                                MenuClickListener cancelListener = new MenuClickListener(this, 1);
                                ((ImageButton) this.getBinding().closeButton).setOnClickListener(cancelListener);

                                // Reached only when all six views were found; the returned root is
                                // the same view that is stored in the binding.
                                Checks.checkExpression("getRoot(...)", root);
                                return (View)root;
                            }
                        }
                    }
                }
            }
        }

        // Builds the message from the resource name of the last ID stored in missingId.
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // All view setup happens in onCreateView; this override only checks its parameter.
        Checks.checkParameter("view", view);
    }

    @Override
    public final void dismiss() {
        // Dismissing runs the save flow instead; the superclass dismiss is not called here.
        this.saveChallenge();
    }

    /**
     * Saves the challenge to the database, schedules its reminder and reports the result.
     */
    public final void saveChallenge() {
        // The reminder starts at the earlier of the start and end times.
        Calendar firstCalendar = Calendar.getInstance(Locale.US);
        // Both calendars start at the current instant with only hour and minute replaced, so the
        // comparison is between times on the same day.
        firstCalendar.set(Calendar.HOUR_OF_DAY, getChallenge().startHour);
        firstCalendar.set(Calendar.MINUTE, getChallenge().startMinute);
        Calendar earliestCalendar;

        if (getChallenge().hasCustomRange()) {
            Calendar rangeEndCalendar = Calendar.getInstance(Locale.US);
            rangeEndCalendar.set(Calendar.HOUR_OF_DAY, getChallenge().endHour);
            rangeEndCalendar.set(Calendar.MINUTE, getChallenge().endMinute);
            // The start time is kept only when the end time is strictly later. With start 22:00
            // and end 06:00 the end calendar is earlier, so the reminder starts at 06:00; with
            // start 08:00 and end 20:00 it starts at 08:00.
            earliestCalendar = rangeEndCalendar.getTimeInMillis() > firstCalendar.getTimeInMillis() ? firstCalendar : rangeEndCalendar;
        } else {
            earliestCalendar = firstCalendar;
        }

        int startTimeHour = earliestCalendar.get(Calendar.HOUR_OF_DAY);
        int startTimeMinute = earliestCalendar.get(Calendar.MINUTE);

        // With a time range, the end time is the later of the start and end times.
        Calendar startCal, endCal;
        if (getChallenge().hasCustomRange()) {
            startCal = Calendar.getInstance(Locale.US);
            startCal.set(Calendar.HOUR_OF_DAY, getChallenge().startHour);
            startCal.set(Calendar.MINUTE, getChallenge().startMinute);
            endCal = Calendar.getInstance(Locale.US);
            endCal.set(Calendar.HOUR_OF_DAY, getChallenge().endHour);
            endCal.set(Calendar.MINUTE, getChallenge().endMinute);
            // On equal times the end calendar wins, which gives the same hour and minute. With
            // start 22:00 and end 06:00, startCal keeps 22:00; with 08:00 and 20:00 it becomes
            // 20:00.
            if (endCal.getTimeInMillis() >= startCal.getTimeInMillis()) {
                startCal = endCal;
            }
        } else {
            startCal = null;
        }

        // Without a custom range there is no end time, and both of its parts are stored as 0.
        int endTimeHour = (startCal != null) ? startCal.get(Calendar.HOUR_OF_DAY) : 0;
        int endTimeMinute = (startCal != null) ? startCal.get(Calendar.MINUTE) : 0;

        // The static field is created on first use and reused after that, so every save in the
        // process writes through one AppDatabase instance.
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
            Context context = com.bumptech.glide.c.c();
            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase database = com.bumptech.glide.d_2.a;
        Checks.checkNotNull(database);
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
            Context context = com.bumptech.glide.c.c();
            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase lookupDatabase = com.bumptech.glide.d_2.a;
        Checks.checkNotNull(lookupDatabase);
        // An existing item of the same type supplies its id and time. Configuring the same type
        // again therefore keeps both the id, which also serves as the reminder's code, and the
        // original time.
        ChallengeItem existing = lookupDatabase.getItemByType(getChallenge().getChallengeType());

        int itemCode;
        long timeMillis;
        if (existing != null) {
            itemCode = existing.id;
            timeMillis = existing.time;
        } else {
            // A new id is a non-negative int below Integer.MAX_VALUE, and its time is the current
            // moment.
            itemCode = new Random().nextInt(Integer.MAX_VALUE);
            timeMillis = System.currentTimeMillis();
        }

        ChallengeItem newChallenge;
        // Types 3008 to 3013 and 3016 to 3022 store the reminder view model's list. Every other
        // type, including 3001 to 3007, 3014 and 3015, stores DefaultWeekdays.defaults. All the
        // other constructor arguments are the same in both branches.
        switch (getChallenge().getChallengeType()) {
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
                newChallenge = new ChallengeItem(getChallenge().getChallengeType(), 10004, itemCode, ((ReminderViewModel) schedulerViewModel.getValue()).getStoredList(), getChallenge().getDays(), startTimeHour, startTimeMinute, "", getChallenge().duration, timeMillis, 1, endTimeHour, endTimeMinute, getChallenge().getExtraTime());
                break;
            default:
                newChallenge = new ChallengeItem(getChallenge().getChallengeType(), 10004, itemCode, DefaultWeekdays.defaults, getChallenge().getDays(), startTimeHour, startTimeMinute, "", getChallenge().duration, timeMillis, 1, endTimeHour, endTimeMinute, getChallenge().getExtraTime())
                ;
        }

        // The item is saved before the reminder is scheduled under the same itemCode.
        database.saveItem(newChallenge);
        // Extra scheduling for the selected options 3001, 3006, 3014 and 3015.
        Integer selectedOption = (Integer) getChallenge().challengeType.getValue();
        // The raw value of challengeType can be null, and then this step is skipped. Types 3001
        // and 3006 pass 2 as the last argument, while 3014 and 3015 pass 1. For example, type 3014
        // with duration 30 passes (context, 3014, 30, 1).
        if (selectedOption != null
                        && (selectedOption.intValue() == 3006 || selectedOption.intValue() == 3001 || selectedOption.intValue() == 3014 || selectedOption.intValue() == 3015)) {
            {
                Context context = requireContext();
                int challengeType = getChallenge().getChallengeType();
                int count = getChallenge().duration;
                int direction = (getChallenge().getChallengeType() != 3006 && getChallenge().getChallengeType() != 3001) ? 1 : 2;

                com.bumptech.glide.e_2.j(context, challengeType, count, direction);
            }
        }

        // Each key is the prefix with the type appended, so type 3005 writes false to
        // PREFERENCES_WRITE_CHALLENGE_SHOWN_13005 and to PREFERENCES_SEE_CHALLENGE_SHOWN_13005.
        AppUtils.putBooleanPref(requireContext(), "PREFERENCES_WRITE_CHALLENGE_SHOWN_1" + getChallenge().getChallengeType(), false);
        AppUtils.putBooleanPref(requireContext(), "PREFERENCES_SEE_CHALLENGE_SHOWN_1" + getChallenge().getChallengeType(), false);
        // The reminder uses the item's id as its code and the earlier of the start and end times
        // worked out above.
        AlarmScheduler.scheduleReminder(requireContext(), itemCode, true, startTimeHour, startTimeMinute);
        Toast.makeText(requireActivity().getApplicationContext(), 2131953049, Toast.LENGTH_LONG).show();
        // A second long toast appears only when isRemindersEnabled returns false for the activity.
        if (!AppUtils.isRemindersEnabled(requireActivity())) Toast.makeText(requireActivity().getApplicationContext(), 2131952453, Toast.LENGTH_LONG).show();
        // Must stay after every read of the challenge state above, because each earlier step takes
        // its type, duration, days or times from this view model.
        getChallenge().reset();

        // SAVED is posted last, after the item is saved, the reminder is scheduled and the view
        // model is reset.
        getChallenge().actions.setValue(ChallengeAction.SAVED);
    }
}
