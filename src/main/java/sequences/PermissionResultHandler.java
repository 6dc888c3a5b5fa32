/*
 * A zero-argument callback: asking it for its value calls saveAlarm on the time picker fragment it
 * holds, then returns Unit.
 */
package sequences;

import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import app.themes.contract.ThemeValueProvider;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the save that waited for the battery or notification prompt. Kind 4, the only one passed,
 * saves the reminder times of the time picker.
 */
public final class PermissionResultHandler extends Lambda implements ThemeValueProvider {
    public final int kind;
    public final Object target;

    public PermissionResultHandler(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provideValue() {
        ((DailyPositiveTimePickerFragment) target).saveAlarm();
        return Unit.INSTANCE;
    }
}
