/*
 * Keeps one history view's state in LiveData: a time key, the list of note records loaded for it,
 * a flag and a record slot. loadRecord stores the key, looks up the matching task in the app
 * database and, if one exists, replaces the list with what getOwnImages returns for that task's
 * created value. reset clears the flag and the list and then loads key 0. prependItem inserts at
 * the front of the current list, and the getters read the current values, treating a null or empty
 * list as having no first item.
 */
package app.focus.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.database.AppDatabase;
import app.database.SomedayTask;

import media.NoteRecord;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HistoryViewModel extends ViewModel {
    /**
     * Each ...Live field and its ...View partner are given the same MutableLiveData object in the
     * constructor, so a value written through one is read through the other.
     */
    public final MutableLiveData flagLive;
    public final MutableLiveData flagView;
    public final MutableLiveData<List<NoteRecord>> itemsLive;
    public final MutableLiveData<List<NoteRecord>> itemsView;
    public final MutableLiveData recordLive;
    public final MutableLiveData recordView;
    /**
     * Starts at 0L; getCurrentRecord reads it as the lookup key and falls back to 0 when it is
     * null.
     */
    public final MutableLiveData timeLive;

    public HistoryViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue(0L);
        this.timeLive = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        mutableLiveData2.setValue(null);
        this.itemsLive = mutableLiveData2;
        this.itemsView = mutableLiveData2;
        MutableLiveData mutableLiveData3 = new MutableLiveData();
        mutableLiveData3.setValue(null);
        this.flagLive = mutableLiveData3;
        this.flagView = mutableLiveData3;
        MutableLiveData mutableLiveData4 = new MutableLiveData();
        mutableLiveData4.setValue(null);
        this.recordLive = mutableLiveData4;
        this.recordView = mutableLiveData4;
    }

    public final void prependItem(NoteRecord noteRecord) {
        MutableLiveData mutableLiveData = this.itemsLive;
        // Creates the list on first use so the insert has a target; inserting at index 0 puts the
        // newest record first.
        if (mutableLiveData.getValue() == null) {
            mutableLiveData.setValue(new ArrayList());
        }
        List list = (List) mutableLiveData.getValue();
        if (list != null) {
            list.add(0, noteRecord);
        }
    }

    public final Boolean getFlag() {
        return (Boolean) this.flagView.getValue();
    }

    public final NoteRecord getFirstItem() {
        MutableLiveData mutableLiveData = this.itemsView;
        Collection collection = (Collection) mutableLiveData.getValue();
        // Null and empty lists both give null, so get(0) is only reached when at least one element
        // exists.
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        List list = (List) mutableLiveData.getValue();
        if (list != null) {
            return (NoteRecord) list.get(0);
        }
        return null;
    }

    public final List<NoteRecord> getItems() {
        return (List) this.itemsView.getValue();
    }

    public final SomedayTask getCurrentRecord() {
        // The shared database field is filled lazily with an AppDatabase on the fixed file name
        // when no caller has filled it yet; the later methods repeat this same check.
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
            com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = com.bumptech.glide.d_2.a;
        // A missing time value falls back to 0, the same key that reset loads.
        Number number = (Long) this.timeLive.getValue();
        if (number == null) {
            number = 0L;
        }
        return appDatabase.getSomedayTask(number.longValue());
    }

    public final void reset() {
        // Order matters: the list is set to null before loadRecord(0), so if no task exists for
        // key 0 the list stays null instead of keeping the old records.
        this.flagLive.setValue(Boolean.FALSE);
        this.itemsLive.setValue(null);
        loadRecord(0L);
    }

    public final void loadRecord(long j) {
        Long lValueOf = Long.valueOf(j);
        // The key is stored before the lookup, so getCurrentRecord sees it even when no task
        // matches.
        this.timeLive.setValue(lValueOf);
        if (com.bumptech.glide.d_2.a == null) {
            DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
            com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = com.bumptech.glide.d_2.a;
        SomedayTask somedayTask = appDatabase.getSomedayTask(j);
        // When no task matches the key, the previous list is left as it was.
        if (somedayTask != null) {
            if (com.bumptech.glide.d_2.a == null) {
                DailyPositiveFocusApplication dailyPositiveFocusApplication2 = DailyPositiveFocusApplication.instance;
                com.bumptech.glide.d_2.a = new AppDatabase(com.bumptech.glide.c.c(), "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase2 = com.bumptech.glide.d_2.a;
            // The images are fetched by the task's created value, not by the key j.
            ArrayList images = appDatabase2.getOwnImages(somedayTask.created, 2);
            this.itemsLive.setValue(images);
        }
    }
}
