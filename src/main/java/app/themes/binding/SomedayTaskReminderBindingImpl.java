/*
 * Keeps three reminder option buttons and a ScheduleViewModel in step both ways. The constructor
 * casts the mapped views, routes each option's checked listener to onOptionChecked and requests a
 * first pass. setViewModel, a newly checked option and any model change reported to onFieldChange
 * each set dirty bit 1. executeBindings then clears the bits and copies the model's three flags
 * onto the buttons, and hasPendingBindings reads the same bits under the same lock.
 */
package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import app.focus.viewmodel.ScheduleViewModel;

import com.syvonix.dailypositivefocus.R;

/**
 * The reminder screen's binding: the three options show isDaily, isWeekly and isSpecific, and
 * checking one writes it back and clears the other two.
 */
public final class SomedayTaskReminderBindingImpl extends SomedayTaskReminderBinding {
    /**
     * Slots in the eight-entry array that mapBindings fills. The private constructor casts slots 1
     * to 7 in this order, so an id's number must match its place in the super call.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_INDEXES.put(R.id.ibBack, 1);
        VIEW_INDEXES.put(R.id.tvSave, 2);
        VIEW_INDEXES.put(R.id.tvTime, 3);
        VIEW_INDEXES.put(R.id.ibTime, 4);
        VIEW_INDEXES.put(R.id.dailyOption, 5);
        VIEW_INDEXES.put(R.id.weeklyOption, 6);
        VIEW_INDEXES.put(R.id.specificOption, 7);
    }

    public SomedayTaskReminderBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, null, VIEW_INDEXES));
    }

    private SomedayTaskReminderBindingImpl(View root, Object[] views) {
        super(root, (ImageButton) views[1], (TextView) views[2], (TextView) views[3], (TimePicker) views[4],
                (CompoundButton) views[5], (CompoundButton) views[6], (CompoundButton) views[7]);
        dailyOption.setOnCheckedChangeListener((button, isChecked) -> onOptionChecked(0, isChecked));
        weeklyOption.setOnCheckedChangeListener((button, isChecked) -> onOptionChecked(1, isChecked));
        specificOption.setOnCheckedChangeListener((button, isChecked) -> onOptionChecked(2, isChecked));
        root.setTag(null);
        setRootTag(root);
        // Bit 2 marks the first pass as pending before any view model is set, so
        // hasPendingBindings reports true until executeBindings first runs.
        dirtyFlags = 2L;
        requestRebind();
    }

    @Override
    public final void setViewModel(ScheduleViewModel viewModel) {
        // Observes the model as local field 0, the only id onFieldChange reacts to.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The inverse binding: option 0 daily, 1 weekly, 2 a specific date. */
    private void onOptionChecked(int option, boolean isChecked) {
        ScheduleViewModel model = viewModel;
        // Unchecking is ignored, so the model changes only when an option becomes checked. For
        // example, checking weekly sets isDaily false, isWeekly true and isSpecific false. The
        // rebind then unchecks the other two buttons, whose listeners see isChecked false and
        // return here.
        if (model == null || !isChecked) {
            return;
        }
        model.isDaily = option == 0;
        model.isWeekly = option == 1;
        model.isSpecific = option == 2;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ScheduleViewModel model = viewModel;
        if (model == null) {
            return;
        }
        dailyOption.setChecked(model.isDaily);
        weeklyOption.setChecked(model.isWeekly);
        specificOption.setChecked(model.isSpecific);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
}
