/*
 * Receives a picked Long value and applies it to one of two task fragments, chosen by the action
 * code given at construction, then optionally opens the time picker. The fragment passed in must
 * match the type that action expects, or the cast throws ClassCastException.
 */
package app.someday.ui;

import app.settings.AppUtils;
import app.themes.contract.ThemeValueMapper;

import base.BaseTaskFragment;

import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

public final class LongValueCallback extends Lambda implements ThemeValueMapper {
    public final int action;
    public final BaseTaskFragment fragment;
    public final boolean openTimePicker;

    public LongValueCallback(BaseTaskFragment option, boolean z, int i) {
        // Arity 1: the lambda takes the single picked value.
        super(1);
        this.action = i;
        this.fragment = option;
        this.openTimePicker = z;
    }

    @Override
    public final Object transform(Object obj) {
        // A null value cannot get past here, because the unboxing that follows would throw even if
        // the check did not.
        Long value = (Long) obj;
        Checks.checkNotNull(value);
        long selectedValue = value.longValue();
        switch (this.action) {
            case 0:
                // Action 0 stores the raw picked value unchanged.
                ModifySomedayTaskFragment simpleFilterListFragment = (ModifySomedayTaskFragment) this.fragment;
                simpleFilterListFragment.setDate(selectedValue);
                if (this.openTimePicker) {
                    simpleFilterListFragment.showTimePicker();
                }
                return Unit.INSTANCE;
            default:
                // Any other action first converts the value through
                // AppUtils.localDayOfPickerSelection, then stores it.
                SomedayTaskInfoFragment somedayTaskInfoFragment = (SomedayTaskInfoFragment) this.fragment;
                somedayTaskInfoFragment.setDate(AppUtils.localDayOfPickerSelection(selectedValue));
                if (this.openTimePicker) {
                    somedayTaskInfoFragment.showTimePicker();
                }
                return Unit.INSTANCE;
        }
    }
}
