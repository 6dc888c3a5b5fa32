/*
 * Keeps the setup sheet's answers in plain public fields that the sheet steps fill in. It drives
 * the sheet through actions: refreshOptions and showConfirmation post the next ChallengeAction,
 * and reset clears the answers and drops a finished flow. Saving reads getDays, the Calendar
 * getters and getExtraTime, which turn the hour and minute fields into timestamps for today or
 * tomorrow. On the running-challenge screen, challengeId selects a stored ChallengeItem, which
 * getChallenge loads lazily and caches. Loading it also sets the current type, which pulls that
 * type's stored duration and times into the fields. All LiveData writes use setValue, so calls
 * belong on the main thread.
 */
package app.focus.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.database.ChallengeItem;
import app.settings.AppUtils;

/**
 * Activity-scoped state of the challenge screens: the setup sheet's choices (type, duration, once
 * or twice a day, times, days) with its step channel, and on ChallengeActivity the running challenge,
 * found by its time.
 */
public final class ChallengeViewModel extends ViewModel {
    /** The setup steps (ChallengeAction); observers of the sheet, the info screen and the activity. */
    public final MutableLiveData actions = new MutableLiveData();
    /**
     * Holds a boxed Integer type code. getChallengeType and its four aliases read it as 0 until a
     * value is set.
     */
    public final MutableLiveData challengeType = new MutableLiveData();
    /**
     * Challenge length in days. setChallengeType copies it from a stored challenge and reset sets
     * it to zero.
     */
    public int duration;
    /** 1 once a day, 2 twice a day, 0 not chosen yet. */
    public int mode;
    /**
     * Start time of day. endHour and endMinute are only read for the window check when mode is 2.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /** Repeat day codes 2 to 8; empty means every day. */
    public final ArrayList days = new ArrayList();
    /**
     * While editMode is true, editId is the time key of the stored challenge being edited, and
     * getExtraTime looks it up by that key.
     */
    public boolean editMode;
    public long editId;

    /** The time of the running challenge shown by ChallengeActivity. */
    public long challengeId;
    /**
     * Cache for getChallenge. It is reused only while its time equals challengeId.
     */
    private ChallengeItem loaded;

    public Object selection;
    public boolean selectionEnabled;
    public boolean firstOptionSelected;
    public boolean titleEnabled = true;
    public boolean expandAppBar = true;
    public boolean saleShown;

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    public int getChallengeType() {
        // The untyped MutableLiveData holds Object, so this cast throws if anything other than an
        // Integer was stored.
        Integer type = (Integer) challengeType.getValue();
        return type == null ? 0 : type;
    }

    // The callers name the type in several ways.
    public int getCurrentId() {
        return getChallengeType();
    }

    public int getChallengeCode() {
        return getChallengeType();
    }

    public int getItemType() {
        return getChallengeType();
    }

    public int challengeType() {
        return getChallengeType();
    }

    /** Also takes the length and times of a stored challenge of the type, so an edit keeps them. */
    public void setChallengeType(int type) {
        challengeType.setValue(type);
        // Type 0 skips the lookup. Otherwise a stored row, when found, overwrites the duration and
        // both times; a type with no stored row leaves the fields as they were.
        ChallengeItem stored = type == 0 ? null : com.bumptech.glide.d_2.h().getItemByType(type);
        if (stored != null) {
            duration = stored.challengeLength;
            startHour = stored.hour;
            startMinute = stored.minute;
            endHour = stored.secondaryHour;
            endMinute = stored.secondaryMinute;
        }
    }

    /** Maker challenges pick once or twice a day and their own affirmations. */
    public boolean isMakerType() {
        int type = getChallengeType();
        // Two closed ranges. For example, 3010 and 3016 are maker types, while 3014, 3015 and 3023
        // are not.
        return (type >= 3008 && type <= 3013) || (type >= 3016 && type <= 3022);
    }

    /** Clears the setup choices. A flow that ended (QUIT or SAVED) is forgotten, so it does not end the next sheet. */
    public void reset() {
        duration = 0;
        mode = 0;
        startHour = 0;
        startMinute = 0;
        endHour = 0;
        endMinute = 0;
        days.clear();
        editMode = false;
        editId = 0;
        Object last = actions.getValue();
        // Any other pending step stays in actions, so an observer that attaches later still
        // receives it.
        if (last == ChallengeAction.QUIT || last == ChallengeAction.SAVED) {
            actions.setValue(null);
        }
    }

    public void clear() {
        reset();
    }

    /** Goes on after the duration or the once-or-twice choice. */
    public void refreshOptions() {
        // A maker type whose mode is still 0 posts SELECT_ONCE_OR_TWICE. Once mode is 1 or 2, or
        // for any non-maker type, this posts SELECT_TIME.
        actions.setValue(isMakerType() && mode == 0 ? ChallengeAction.SELECT_ONCE_OR_TWICE : ChallengeAction.SELECT_TIME);
    }

    public void showConfirmation() {
        actions.setValue(ChallengeAction.CONFIRM);
    }

    public boolean hasCustomRange() {
        return mode == 2;
    }

    public boolean hasDays() {
        return !days.isEmpty();
    }

    /** The repeat codes to store; 100 stands for every day. */
    public List getDays() {
        if (hasDays()) {
            // Returns the live list, not a copy, so a caller that changes it changes the sheet's
            // days.
            return days;
        }
        ArrayList everyDay = new ArrayList();
        // A new one-element list is built on each call when no day was picked.
        everyDay.add(100);
        return everyDay;
    }

    public Calendar getStartCalendar() {
        return today(startHour, startMinute);
    }

    public Calendar getEndCalendar() {
        return today(endHour, endMinute);
    }

    public Calendar getStartTime() {
        return getStartCalendar();
    }

    public Calendar getEndTime() {
        return getEndCalendar();
    }

    private static Calendar today(int hour, int minute) {
        // A fresh Calendar in the default time zone at the current instant. Only the time of day
        // is replaced, so the date stays today.
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The start of the challenge: today at the first time, or tomorrow when today's times have
     * passed (the same rule as the confirm screen's wording).
     */
    public long computeReminderTime() {
        Calendar start = getStartCalendar();
        long now = System.currentTimeMillis();
        // Example with a start of 08:00. Once a day at 09:00, the start moves to tomorrow 08:00.
        // Twice a day with an end of 20:00, at 09:00 it stays today because the window is still
        // open, but at 21:00 it moves to tomorrow. At 07:00 either mode stays today.
        if (now >= start.getTimeInMillis() && !(hasCustomRange() && now < getEndCalendar().getTimeInMillis())) {
            start.add(Calendar.DATE, 1);
        }
        return start.getTimeInMillis();
    }

    /**
     * The start to store on saving. An edit keeps the stored start once the challenge is past its
     * first day, as the affirmation challenges' edit does; before that the start follows the new time.
     */
    public long getExtraTime() {
        ChallengeItem stored = editMode ? com.bumptech.glide.d_2.h().getItemByTime(editId) : null;
        // Outside edit mode, or when no row has time editId, the start is recomputed. A stored
        // challenge with a day difference of 2 or more keeps its challengeStart; a difference of 0
        // or 1 takes the new time.
        return stored != null && AppUtils.getDayDifference(stored) > 1 ? stored.challengeStart : computeReminderTime();
    }

    /** The running challenge (items2 row with time challengeId), or null; its type becomes the current type. */
    public ChallengeItem getChallenge() {
        if (loaded == null || loaded.time != challengeId) {
            // A challengeId of 0 gives null without a lookup, and a time with no stored row also
            // gives null.
            loaded = challengeId == 0 ? null : com.bumptech.glide.d_2.h().getItemByTime(challengeId);
            if (loaded != null) {
                // Setting the type also reloads the duration and times through getItemByType, so
                // reading the challenge can overwrite unsaved sheet fields.
                setChallengeType(loaded.type);
            }
        }
        return loaded;
    }

    public ChallengeItem getCurrentChallenge() {
        return getChallenge();
    }

    /** The shown challenge is over; it can then be renewed but no longer edited. */
    public boolean isCompleted() {
        ChallengeItem challenge = getChallenge();
        return challenge != null && app.crashreport.ChallengeChecker.isChallengeCompleted(challenge);
    }

    /** True while the shown challenge is stored, so it can be edited or stopped. */
    public boolean isEdit() {
        return getChallenge() != null;
    }

    /** "Day X of N" of the running challenge. */
    public String getStatusText(Context context) {
        ChallengeItem challenge = getChallenge();
        if (challenge == null) {
            return "";
        }
        // Clamped at both ends. A day difference of 10 on a 7-day challenge reads day 7 of 7, and
        // a difference of 0 reads day 1 of 7.
        int day = Math.min(AppUtils.getDayDifference(challenge), challenge.challengeLength);
        return context.getString(com.syvonix.dailypositivefocus.R.string.challenge_day_of, Math.max(day, 1), challenge.challengeLength);
    }

    public String getSummary(Context context) {
        return getStatusText(context);
    }
}
