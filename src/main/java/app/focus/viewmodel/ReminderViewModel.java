/*
 * Holds the state of a reminder setup screen that lists affirmation or question entries and repeat
 * days, exposed to data binding through a PropertyChangeRegistry. buildItems fills the item list
 * once: a status row or an action button chosen by mode and unlock state, then the user's own
 * questions from the database, then default entries, either restored from backupItems or built
 * from the app defaults with ticks taken from selectedIds, which loadItemsForId fills from the
 * stored challenge. selectOption and the setters keep useDefault, the weekday flags and
 * customSelected consistent and notify bound views. The current id comes from cachedId, or from
 * selectedLive when cachedId is -1.
 */
package app.focus.viewmodel;

import app.collections.DefaultWeekdays;

import app.database.AppDatabase;
import app.database.ChallengeItem;

import app.settings.AppUtils;

import items.ListItem;
import app.ui.buttons.ButtonItem;

import app.ui.views.CheckableItem;
import app.ui.views.OwnQuestionData;
import kotlin.jvm.functions.Function0;
import app.ui.views.StatusItem;

import logging.CrashReporter;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.ArrayList;
import java.util.List;

public class ReminderViewModel extends ViewModel implements Observable {

    /**
     * Bound views register here; notifyPropertyChanged passes each change on to them.
     */
    public final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    public Function0 listener;

    /**
     * The rows buildItems returns; they are built only while this list is empty and kept until
     * something clears it, so later calls return the same list.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Rows set aside by moveItemsToBackup; buildItems takes back only the default entries from
     * here and then clears it.
     */
    public final ArrayList backupItems = new ArrayList();

    /**
     * Chooses the first row buildItems adds and which title flag at the end is true; 10000 is the
     * start value and resetState leaves it untouched.
     */
    public int mode = 10000;

    /**
     * -1 means unset, and getCurrentId then falls back to selectedLive.
     */
    public int cachedId = -1;

    /**
     * Indices of default entries to show ticked; loadItemsForId fills it and buildItems clears it
     * after one use.
     */
    public final ArrayList selectedIds = new ArrayList();

    /**
     * While true, getRepeatDayCodes returns only code 100 whatever the weekday flags hold.
     */
    public boolean useDefault = true;

    public boolean mondaySelected;
    public boolean tuesdaySelected;
    public boolean wednesdaySelected;
    public boolean thursdaySelected;
    public boolean fridaySelected;
    public boolean saturdaySelected;
    public boolean customSelected;

    // The repeat-day flags as the time picker reads them.
    public final boolean isUseDefault() {
        return useDefault;
    }

    public final boolean isMondaySelected() {
        return mondaySelected;
    }

    public final boolean isTuesdaySelected() {
        return tuesdaySelected;
    }

    public final boolean isWednesdaySelected() {
        return wednesdaySelected;
    }

    public final boolean isThursdaySelected() {
        return thursdaySelected;
    }

    public final boolean isFridaySelected() {
        return fridaySelected;
    }

    public final boolean isSaturdaySelected() {
        return saturdaySelected;
    }

    public final boolean isCustomSelected() {
        return customSelected;
    }

    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    public boolean hasPending;

    /**
     * Holds the stored id list read by getNamesFromIds; resetState sets it to
     * DefaultWeekdays.EMPTY, and getStoredList treats null the same way.
     */
    public final MutableLiveData itemsLive = new MutableLiveData();

    /**
     * The chosen option, written by selectOption; null counts as 1 in getCurrentId and as not
     * chosen in isSelectionValid and isOtherSelected.
     */
    public final MutableLiveData selectedLive = new MutableLiveData();

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.callbacks.add(onPropertyChangedCallback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.callbacks.remove(onPropertyChangedCallback);
    }

    @Override
    public final void onCleared() {
        // With the listener dropped, ActionHandlers created earlier find null and do nothing when
        // they run.
        this.listener = null;
        resetState();
    }

    /**
     * Returns the fields to the values a new instance has, except that mode, listener and
     * selectedLive are left alone and itemsLive becomes DefaultWeekdays.EMPTY instead of null.
     */
    public final void resetState() {
        this.items.clear();
        this.backupItems.clear();
        this.hasPending = false;
        this.cachedId = -1;
        this.selectedIds.clear();
        this.useDefault = true;
        this.mondaySelected = false;
        this.tuesdaySelected = false;
        this.wednesdaySelected = false;
        this.thursdaySelected = false;
        this.fridaySelected = false;
        this.saturdaySelected = false;
        this.customSelected = false;
        this.startHour = 0;
        this.startMinute = 0;
        this.endHour = 0;
        this.endMinute = 0;
        List value = DefaultWeekdays.EMPTY;
        this.itemsLive.setValue(value);
    }

    public final List getStoredList() {
        List<Number> list = (List) this.itemsLive.getValue();
        if (list == null) {
            return DefaultWeekdays.EMPTY;
        }
        return list;
    }

    /**
     * Maps each stored id to the affirmation at that index in the database's list, skipping ids
     * outside it; for example, with three affirmations and ids [2, 5, 0], the result is the third
     * affirmation and then the first.
     */
    public final ArrayList getNamesFromIds() {
        ArrayList names = new ArrayList();
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
            Context context = com.bumptech.glide.c.c();
            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase database = com.bumptech.glide.d_2.a;
        String[] affirmations = (String[]) database.getAffirmations().toArray(new String[0]);

        List<Number> ids = getStoredList();

        for (Number id : ids) {
            int i = id.intValue();
            if (i < 0 || i >= affirmations.length) continue;
            names.add(affirmations[i]);
        }

        return names;
    }

    public final ArrayList<ListItem> buildItems(Context context, Function0 listener) {
        // The listener is stored first, so the buttons added below, and any ActionHandler made
        // earlier, run this one.
        this.listener = listener;
        ArrayList items = this.items;
        boolean empty = items.isEmpty();
        ArrayList selectedIds = this.selectedIds;
        ArrayList backupItems = this.backupItems;
        // Rows are built only when items is empty; otherwise the existing list comes back as it
        // is, though the backup and selected ids are still cleared at the end.
        if (empty) {
            // Mode 10004 gets a status row whatever the unlock state; other modes get one only
            // when unlocked, with its first flag true only for mode 10001.
            if (mode == 10004) {
                items.add(new StatusItem(true, true));
            } else if (AppUtils.isUnlocked(context)) {
                boolean z = mode == 10001;
                items.add(new StatusItem(z, false));
            } else if (this.listener != null) {
                if (mode == 10000) {
                    String string = context.getString(2131952499);
                    ActionHandler handler = new ActionHandler(this, 0);
                    items.add(new ButtonItem(string, handler, null));
                } else {
                    String string = context.getString(2131952498);
                    ActionHandler handler = new ActionHandler(this, 1);
                    items.add(new ButtonItem(string, handler, null));
                }
            }
            if (com.bumptech.glide.d_2.a == null) {
                DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
                Context appContext = com.bumptech.glide.c.c();
                com.bumptech.glide.d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase database = com.bumptech.glide.d_2.a;
            // own entries are numbered from 100000, apart from the default ones
            int ownId = 100000;
            // Own questions are read for the current id and numbered one by one, so three of them
            // get ids 100000, 100001 and 100002, each keeping its stored selected state.
            for (OwnQuestionData question : (ArrayList<OwnQuestionData>) database.getOwnQuestions(getCurrentId())) {
                items.add(new CheckableItem(ownId, getCurrentId(), question.question, question.selected));
                ownId++;
            }
            if (!backupItems.isEmpty()) {
                // only default entries are taken back from the backup
                for (ListItem entry : (ArrayList<ListItem>) backupItems) {
                    // Own questions were already added fresh from the database above, so taking
                    // only ids below 10000 keeps them from being listed twice.
                    if (entry instanceof CheckableItem && ((CheckableItem) entry).itemId < 10000) {
                        items.add(entry);
                    }
                }
            } else {
                // Without a backup, default entries get ids from 0 upward and are ticked when
                // their index is in selectedIds; for example, selectedIds [1] ticks only the
                // second default.
                String[] defaults = AppUtils.getDefaultItems(context, getCurrentId());
                int index = 0;
                for (String text : defaults) {
                    items.add(new CheckableItem(index, getCurrentId(), text, selectedIds.contains(index)));
                    index++;
                }
            }
        } else {
            for (ListItem entry : (ArrayList<ListItem>) items) {
                if (entry instanceof CheckableItem) {
                    ((CheckableItem) entry).getClass();
                }
            }
        }
        // Clearing here makes a restore or a preset tick apply to one build only.
        backupItems.clear();
        selectedIds.clear();
        return items;
    }

    /**
     * With useDefault the result is [100]; otherwise each chosen day adds its code, Monday 2 up to
     * Saturday 7, and customSelected adds 8, in that order, so Monday and Friday give [2, 6].
     */
    public final ArrayList getRepeatDayCodes() {
        ArrayList codes = new ArrayList();

        if (useDefault) {
            codes.add(100);
        } else {
            if (mondaySelected) codes.add(2);
            if (tuesdaySelected) codes.add(3);
            if (wednesdaySelected) codes.add(4);
            if (thursdaySelected) codes.add(5);
            if (fridaySelected) codes.add(6);
            if (saturdaySelected) codes.add(7);
            if (customSelected) codes.add(8);
        }

        // With useDefault off and nothing chosen, one code is still returned: 8 when option 13 is
        // selected, else 100.
        if (codes.isEmpty()) {
            if (isOtherSelected()) codes.add(8);
            else codes.add(100);
        }

        return codes;
    }

    /**
     * cachedId wins when set; with cachedId -1, selectedLive 4 gives 4 and a null selectedLive
     * gives 1.
     */
    public final int getCurrentId() {
        int type = cachedId;
        if (type == -1) {
            Number value = (Integer) selectedLive.getValue();
            if (value == null) value = 1;
            type = value.intValue();
        }
        return type;
    }

    /** The challenge type whose affirmations the challenge setup lists (the current id). */
    public final int getChallengeType() {
        return getCurrentId();
    }

    public final boolean isSelectionValid() {
        Integer value = (Integer) selectedLive.getValue();
        // A null selection counts as invalid without calling the check.
        if (value != null) {
            return com.bumptech.glide.c.r(value);
        }
        return false;
    }

    public final boolean isOtherSelected() {
        Integer value = (Integer) selectedLive.getValue();

        if (value != null) {
            int v =  value.intValue();
            // Option 13 is also the value selectOption treats as the custom choice.
            return v == 13;
        }

        return false;
    }

    public final void notifyPropertyChanged(int property) {
        this.callbacks.notifyChange(this, property);
    }

    public final void moveItemsToBackup() {
        // Copies before clearing, so afterwards items is empty and the next buildItems builds the
        // rows again, restoring default entries from this copy.
        ArrayList src = this.items;
        ArrayList dst = this.backupItems;
        dst.clear();
        dst.addAll(src);
        src.clear();
    }

    public final void selectOption(int value) {
        // Option 13 turns customSelected on, which turns useDefault off; any other option turns
        // useDefault on, which clears the weekday and custom flags if it was off. Property 6 is
        // notified last, after those flags are already updated.
        selectedLive.setValue(value);
        if (value == 13) {
            setCustom(true);
        } else {
            setUseDefault(true);
        }
        notifyPropertyChanged(6);
    }

    public final void setUseDefault(boolean setDefault) {
        // Does nothing when the value is unchanged; turning it on clears the six weekday flags and
        // customSelected and notifies each of their properties, and property 5 is notified on any
        // change.
        if (useDefault != setDefault) {
            useDefault = setDefault;
            if (setDefault) {
                mondaySelected = false;
                tuesdaySelected = false;
                wednesdaySelected = false;
                thursdaySelected = false;
                fridaySelected = false;
                saturdaySelected = false;
                customSelected = false;

                notifyPropertyChanged(8);
                notifyPropertyChanged(12);
                notifyPropertyChanged(13);
                notifyPropertyChanged(11);
                notifyPropertyChanged(7);
                notifyPropertyChanged(9);
                notifyPropertyChanged(10);
            }
            notifyPropertyChanged(5);
        }
    }

    public final void setCustom(boolean isCustom) {
        // Does nothing when unchanged; turning custom on sets useDefault off directly and, when
        // option 13 is selected, clears the six weekday flags, while turning it off touches no
        // other flag; property 10 is notified on any change.
        if (customSelected != isCustom) {
            customSelected = isCustom;
            if (isCustom) {
                useDefault = false;
                notifyPropertyChanged(5);
                if (isOtherSelected()) {
                    mondaySelected = false;
                    tuesdaySelected = false;
                    wednesdaySelected = false;
                    thursdaySelected = false;
                    fridaySelected = false;
                    saturdaySelected = false;

                    notifyPropertyChanged(8);
                    notifyPropertyChanged(12);
                    notifyPropertyChanged(13);
                    notifyPropertyChanged(11);
                    notifyPropertyChanged(7);
                    notifyPropertyChanged(9);
                }
            }
            notifyPropertyChanged(10);
        }
    }

    public final void loadItemsForId(Context context, int type) {
        // Items and backup are emptied so the next buildItems builds the rows afresh; selectedIds
        // is then filled from the stored challenge's strings for the given type.
        this.items.clear();
        this.backupItems.clear();
        ArrayList selectedIds = this.selectedIds;
        selectedIds.clear();
        List list;
        try {
            if (com.bumptech.glide.d_2.a == null) {
                DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
                Context appContext = com.bumptech.glide.c.c();
                com.bumptech.glide.d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase database = com.bumptech.glide.d_2.a;
            ChallengeItem challenge = database.getItemByType(type);
            if (challenge != null) {
                list = challenge.strings;
            } else {
                list = DefaultWeekdays.EMPTY;
            }
        } catch (Exception e) {
            CrashReporter.report();
            list = DefaultWeekdays.EMPTY;
        }
        selectedIds.addAll(list);
    }

    // The names the affirmation and question screens call these members by.

    public final void reset() {
        resetState();
    }

    public final void selectType(int type) {
        selectOption(type);
    }

    public final void prepareType(int type) {
        selectOption(type);
    }

    public final void loadReminder(Context context, int type) {
        loadItemsForId(context, type);
    }

    public final void loadQuestions(Context context, int type) {
        loadItemsForId(context, type);
    }

    /**
     * Edit type and current type both read and write cachedId, so setting either changes both;
     * setting -1 brings back the selectedLive fallback in getCurrentId.
     */
    public final int getEditType() {
        return cachedId;
    }

    public final void setEditType(int type) {
        cachedId = type;
    }

    public final int getCurrentType() {
        return cachedId;
    }

    public final void setCurrentType(int type) {
        cachedId = type;
    }

    /**
     * Question id is the mode field, so setting it changes the first row buildItems adds and which
     * title flag below is true.
     */
    public final int getQuestionId() {
        return mode;
    }

    public final void setQuestionId(int questionMode) {
        mode = questionMode;
    }

    /**
     * This is the same listener buildItems stores, so a later buildItems call replaces a callback
     * set here.
     */
    public final Function0 getSelectionCallback() {
        return listener;
    }

    public final void setSelectionCallback(Function0 callback) {
        listener = callback;
    }

    /** Sets the items and their ticks aside, so that the list is built again after the dialog. */
    public final void prepareDialog() {
        moveItemsToBackup();
    }

    public final int dialogType() {
        return getCurrentId();
    }

    /**
     * At most one of the two title flags is true; for mode 10004 neither is.
     */
    public final boolean showsFirstTitle() {
        return mode == 10000;
    }

    public final boolean showsSecondTitle() {
        return mode == 10001;
    }
}
