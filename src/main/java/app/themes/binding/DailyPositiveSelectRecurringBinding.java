/*
 * Maps the eight boxes of the repeat layout into SelectRecurringBinding and keeps them in step
 * with a ReminderViewModel in both directions. Each box gets a checked-change listener that calls
 * onBoxChanged, which writes the box into the model and notifies it. setModel registers the model
 * in observer slot 0. When that model reports any change, onFieldChange marks the binding dirty,
 * and executeBindings then copies the model's flags back into the boxes. Bit 1 of dirtyFlags means
 * the model changed, and the constructor starts with bit 2 set so the first pass always runs.
 */
package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import app.focus.viewmodel.ReminderViewModel;
import app.util.AlarmScheduler;

import com.syvonix.dailypositivefocus.R;

/**
 * The repeat-days binding. The boxes show useDefault and the day flags of the model; checking a
 * day turns the every-day choice off, checking every day clears the days (setUseDefault). The
 * seventh day is the model's customSelected, stored as day code 8 (Sunday).
 */
public final class DailyPositiveSelectRecurringBinding extends SelectRecurringBinding {
    /**
     * Maps each box's id to its slot in the array mapBindings returns. Slot 0 is the root, and
     * slots 1 to 8 become the constructor's casts in this order.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_INDEXES.put(R.id.recurring_every_day, 1);
        VIEW_INDEXES.put(R.id.recurring_monday, 2);
        VIEW_INDEXES.put(R.id.recurring_tuesday, 3);
        VIEW_INDEXES.put(R.id.recurring_wednesday, 4);
        VIEW_INDEXES.put(R.id.recurring_thursday, 5);
        VIEW_INDEXES.put(R.id.recurring_friday, 6);
        VIEW_INDEXES.put(R.id.recurring_saturday, 7);
        VIEW_INDEXES.put(R.id.recurring_sunday, 8);
    }

    public DailyPositiveSelectRecurringBinding(View root) {
        // Nine slots cover the root plus the eight ids above. An id missing from the layout leaves
        // a null slot, which the base constructor stores as a null box.
        this(root, mapBindings(null, root, 9, null, VIEW_INDEXES));
    }

    private DailyPositiveSelectRecurringBinding(View root, Object[] views) {
        super(root, (CompoundButton) views[1], (CompoundButton) views[2], (CompoundButton) views[3],
                (CompoundButton) views[4], (CompoundButton) views[5], (CompoundButton) views[6],
                (CompoundButton) views[7], (CompoundButton) views[8]);
        // Listeners are attached before the first rebind. The checked state executeBindings sets
        // later can reach onBoxChanged too.
        AlarmScheduler.setCheckedChangeListener(everyDayBox, () -> onBoxChanged(0));
        AlarmScheduler.setCheckedChangeListener(mondayBox, () -> onBoxChanged(1));
        AlarmScheduler.setCheckedChangeListener(tuesdayBox, () -> onBoxChanged(2));
        AlarmScheduler.setCheckedChangeListener(wednesdayBox, () -> onBoxChanged(3));
        AlarmScheduler.setCheckedChangeListener(thursdayBox, () -> onBoxChanged(4));
        AlarmScheduler.setCheckedChangeListener(fridayBox, () -> onBoxChanged(5));
        AlarmScheduler.setCheckedChangeListener(saturdayBox, () -> onBoxChanged(6));
        AlarmScheduler.setCheckedChangeListener(sundayBox, () -> onBoxChanged(7));
        root.setTag(null);
        setRootTag(root);
        // A non-zero flag makes hasPendingBindings true until the rebind requested next has run
        // executeBindings.
        dirtyFlags = 2L;
        requestRebind();
    }

    @Override
    public final void setModel(ReminderViewModel model) {
        // Slot 0 is the only slot the base constructor reserves. Re-registering drops the previous
        // model's observer, and a null model just clears the slot.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The inverse binding: box 0 is every day, 1 to 7 are Monday to Sunday. */
    private void onBoxChanged(int box) {
        // With no model yet, box changes are dropped and nothing is stored.
        ReminderViewModel m = model;
        if (m == null) {
            return;
        }
        // The every-day box and the Sunday box go through the model's own setters and return
        // early. Only Monday to Saturday fall through to the direct field writes below.
        switch (box) {
            case 0:
                m.setUseDefault(everyDayBox.isChecked());
                return;
            case 7:
                m.setCustom(sundayBox.isChecked());
                return;
            default:
                break;
        }
        // The flag is written straight into the model's field. The number kept in property is the
        // id this method notifies for that day once the every-day check is done.
        boolean checked;
        int property;
        switch (box) {
            case 1:
                checked = mondayBox.isChecked();
                m.mondaySelected = checked;
                property = 8;
                break;
            case 2:
                checked = tuesdayBox.isChecked();
                m.tuesdaySelected = checked;
                property = 12;
                break;
            case 3:
                checked = wednesdayBox.isChecked();
                m.wednesdaySelected = checked;
                property = 13;
                break;
            case 4:
                checked = thursdayBox.isChecked();
                m.thursdaySelected = checked;
                property = 11;
                break;
            case 5:
                checked = fridayBox.isChecked();
                m.fridaySelected = checked;
                property = 7;
                break;
            default:
                checked = saturdayBox.isChecked();
                m.saturdaySelected = checked;
                property = 9;
                break;
        }
        // Only checking a day clears useDefault; unchecking one leaves it as it is. For example,
        // with useDefault true, checking Tuesday sets tuesdaySelected, clears useDefault, notifies
        // 5 and then 12.
        if (checked && m.useDefault) {
            m.useDefault = false;
            m.notifyPropertyChanged(5);
        }
        // This notification returns through onFieldChange as a change on slot 0, so the boxes are
        // rebound from the model right after.
        m.notifyPropertyChanged(property);
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the model is read. A change that arrives during
        // this pass sets them again and gets its own rebind.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ReminderViewModel m = model;
        // Without a model the boxes keep whatever state they already show.
        if (m == null) {
            return;
        }
        AlarmScheduler.setCheckedSafely(everyDayBox, m.useDefault);
        AlarmScheduler.setCheckedSafely(mondayBox, m.mondaySelected);
        AlarmScheduler.setCheckedSafely(tuesdayBox, m.tuesdaySelected);
        AlarmScheduler.setCheckedSafely(wednesdayBox, m.wednesdaySelected);
        AlarmScheduler.setCheckedSafely(thursdayBox, m.thursdaySelected);
        AlarmScheduler.setCheckedSafely(fridayBox, m.fridaySelected);
        AlarmScheduler.setCheckedSafely(saturdayBox, m.saturdaySelected);
        // The Sunday box shows customSelected, the same value onBoxChanged(7) writes through
        // setCustom.
        AlarmScheduler.setCheckedSafely(sundayBox, m.customSelected);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model in slot 0 marks the binding dirty, whatever its
        // fieldId. Returning true lets the data binding library schedule the rebind.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
}
