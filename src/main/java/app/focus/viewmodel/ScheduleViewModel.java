/*
 * Holds a reminder schedule for data binding: one of three kinds, each a flag, a set of day flags
 * and a time. loadSchedule clears every flag, reads the saved reminder from the app database and
 * sets the kind and one day flag from its alarm id and stored time; with no saved reminder it
 * falls back to the daily kind with Monday. Views read the values through the getters and register
 * through the PropertyChangeRegistry, but loadSchedule sends no change notifications, so views
 * must read the values after it returns.
 */
package app.focus.viewmodel;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.database.AppDatabase;
import app.someday.ui.SomedayReminderData;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.Calendar;

public final class ScheduleViewModel extends ViewModel implements Observable {
    public final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    /**
     * A new instance starts as the daily kind with Monday chosen and the current time, the same
     * flags loadSchedule gives when nothing is saved.
     */
    public boolean isDaily = true;
    public boolean isSpecific;
    public boolean isWeekly;
    public boolean mondaySelected = true;
    public boolean tuesdaySelected;
    public boolean wednesdaySelected;
    public boolean thursdaySelected;
    public boolean fridaySelected;
    public boolean saturdaySelected;
    public boolean sundaySelected;
    /**
     * setReminderTime replaces this object, while loadSchedule changes it in place, so a Calendar
     * passed in is itself changed by a later load.
     */
    public Calendar time = Calendar.getInstance();

    public ScheduleViewModel() {
        new MutableLiveData();
        new MutableLiveData();
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.callbacks.add(onPropertyChangedCallback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.callbacks.remove(onPropertyChangedCallback);
    }

    public final void notifyPropertyChanged(int i) {
        this.callbacks.notifyChange(this, i);
    }

    // The names the reminder screen reads these fields by: daily is its one-time (1002) choice,
    // specific its monthly (1004) one.

    public final Calendar getReminderTime() {
        return time;
    }

    public final void setReminderTime(Calendar reminderTime) {
        time = reminderTime;
    }

    public final boolean isOneTime() {
        return isDaily;
    }

    public final boolean isMonthly() {
        return isSpecific;
    }

    public final boolean isMonday() {
        return mondaySelected;
    }

    public final boolean isTuesday() {
        return tuesdaySelected;
    }

    public final boolean isWednesday() {
        return wednesdaySelected;
    }

    public final boolean isThursday() {
        return thursdaySelected;
    }

    public final boolean isFriday() {
        return fridaySelected;
    }

    public final boolean isSaturday() {
        return saturdaySelected;
    }

    public final boolean isSunday() {
        return sundaySelected;
    }

    public final void loadSchedule(Context context) {
        // Everything is cleared first, so afterwards exactly one kind flag is true and at most one
        // day flag.
        this.isDaily = false;
        this.isWeekly = false;
        this.isSpecific = false;
        this.mondaySelected = false;
        this.tuesdaySelected = false;
        this.wednesdaySelected = false;
        this.thursdaySelected = false;
        this.fridaySelected = false;
        this.saturdaySelected = false;
        this.sundaySelected = false;
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
            com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = com.bumptech.glide.d_2.a;
        SomedayReminderData somedayReminderData = appDatabase.getSomedayReminder();
        if (somedayReminderData != null) {
            // The stored time is copied in before the branches, so the branch for other ids keeps
            // its full stored date and time.
            this.time.setTimeInMillis(somedayReminderData.alarmTime);
            int i = somedayReminderData.alarmId;
            // Alarm id 1002 takes the last branch, 1003 the weekly one, and every other id the
            // specific one.
            if (i != 1002) {
                if (i == 1003) {
                    // Keeps only the hour and minute of the stored time, moved to today. The
                    // weekday below is read from the stored date, before the move.
                    int i2 = this.time.get(7);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Fields 11 and 12 are HOUR_OF_DAY and MINUTE; seconds and milliseconds stay
                    // those of the current moment.
                    calendar.set(11, this.time.get(11));
                    calendar.set(12, this.time.get(12));
                    this.time.setTimeInMillis(calendar.getTimeInMillis());
                    this.isDaily = false;
                    this.isWeekly = true;
                    this.isSpecific = false;
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a reminder saved on
                    // a Wednesday gives 4 and sets wednesdaySelected; 7 skips these returns and
                    // reaches the Saturday line after the branches.
                    if (i2 == 1) {
                        this.sundaySelected = true;
                        return;
                    }
                    if (i2 == 2) {
                        this.mondaySelected = true;
                        return;
                    }
                    if (i2 == 3) {
                        this.tuesdaySelected = true;
                        return;
                    }
                    if (i2 == 4) {
                        this.wednesdaySelected = true;
                        return;
                    } else if (i2 == 5) {
                        this.thursdaySelected = true;
                        return;
                    } else if (i2 == 6) {
                        this.fridaySelected = true;
                        return;
                    } else if (i2 != 7) {
                        return;
                    }
                } else {
                    // The stored date and time are kept in full here, and Monday is set as the one
                    // day flag.
                    this.isDaily = false;
                    this.isWeekly = false;
                    this.isSpecific = true;
                    this.mondaySelected = true;
                    return;
                }
            } else {
                // As in the weekly branch, only the hour and minute are copied onto today's date.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                calendar2.set(11, this.time.get(11));
                calendar2.set(12, this.time.get(12));
                this.time.setTimeInMillis(calendar2.getTimeInMillis());
                this.isDaily = true;
                this.isWeekly = false;
                this.isSpecific = false;
                this.mondaySelected = true;
                return;
            }
            // Reached only from the weekly branch when the stored weekday is 7.
            this.saturdaySelected = true;
            return;
        }
        // Nothing is saved: the daily kind with Monday, keeping whatever value time already held.
        this.isDaily = true;
        this.mondaySelected = true;
    }
}
