/*
 * Binds the seven day boxes of the week-day layout to a ScheduleViewModel in both directions. The
 * constructor maps the tagged boxes and gives each a listener that writes its state through
 * setDay. setViewModel registers the model in observer slot 0, and a change reported on that slot
 * marks the binding dirty so executeBindings copies the model's flags back into the boxes. The
 * constructor's bit 2 forces the first pass.
 */
package app.themes.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.Observable;

import app.focus.viewmodel.ScheduleViewModel;

import databindings.WeekDayBinding;

/**
 * The week-day binding: the boxes tagged binding_1 to binding_7 show mondaySelected to
 * sundaySelected, and checking a box writes its flag back to the view model.
 */
public final class SomedayReminderSelectWeekDayBinding extends WeekDayBinding {
    public final CompoundButton monday;
    public final CompoundButton tuesday;
    public final CompoundButton wednesday;
    public final CompoundButton thursday;
    public final CompoundButton friday;
    public final CompoundButton saturday;
    public final CompoundButton sunday;
    public long dirtyFlags;

    public SomedayReminderSelectWeekDayBinding(View root) {
        super(root);
        // Eight slots: the root at 0 and the boxes tagged binding_1 to binding_7 at 1 to 7. No id
        // map is passed, so only tagged views are found, and any missing tag leaves a null slot.
        Object[] views = mapBindings(null, root, 8, null, null);
        monday = (CompoundButton) views[1];
        tuesday = (CompoundButton) views[2];
        wednesday = (CompoundButton) views[3];
        thursday = (CompoundButton) views[4];
        friday = (CompoundButton) views[5];
        saturday = (CompoundButton) views[6];
        sunday = (CompoundButton) views[7];
        CompoundButton[] days = {monday, tuesday, wednesday, thursday, friday, saturday, sunday};
        for (int i = 0; i < days.length; i++) {
            final int day = i;
            // The day index captured here is 0 for Monday up to 6 for Sunday, the order setDay
            // switches on.
            days[i].setTag(null);
            days[i].setOnCheckedChangeListener((button, isChecked) -> setDay(day, isChecked));
        }
        root.setTag(null);
        setRootTag(root);
        dirtyFlags = 2L;
        requestRebind();
    }

    @Override
    public final void setViewModel(ScheduleViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** Copies a box's state into the view model (the inverse binding). */
    private void setDay(int day, boolean isChecked) {
        // Changes made before a view model is set are not stored anywhere.
        ScheduleViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // The fields are written without notifying observers. So when setChecked in
        // executeBindings fires these listeners, the same values are stored again and no new
        // rebind is started.
        switch (day) {
            case 0: model.mondaySelected = isChecked; break;
            case 1: model.tuesdaySelected = isChecked; break;
            case 2: model.wednesdaySelected = isChecked; break;
            case 3: model.thursdaySelected = isChecked; break;
            case 4: model.fridaySelected = isChecked; break;
            case 5: model.saturdaySelected = isChecked; break;
            default: model.sundaySelected = isChecked; break;
        }
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading the model; a change during this pass marks the binding dirty
        // again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ScheduleViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // setChecked raises each box's checked-change listener when the state differs, which calls
        // setDay with the value just read.
        monday.setChecked(model.mondaySelected);
        tuesday.setChecked(model.tuesdaySelected);
        wednesday.setChecked(model.wednesdaySelected);
        thursday.setChecked(model.thursdaySelected);
        friday.setChecked(model.fridaySelected);
        saturday.setChecked(model.saturdaySelected);
        sunday.setChecked(model.sundaySelected);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 carrying an Observable counts; every such change, whatever its fieldId,
        // redraws all seven boxes.
        if (localFieldId != 0 || !(object instanceof Observable)) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
}
