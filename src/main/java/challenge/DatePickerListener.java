/*
 * Acts as a one-argument Kotlin function; the 1 passed to Lambda is its arity. invoke casts the
 * picker's selection to Long, turns it into a day with AppUtils.localDayOfPickerSelection, passes
 * that to the fragment's setDate and returns Unit. A selection that is not a Long throws
 * ClassCastException.
 */
package challenge;

import app.settings.AppUtils;

import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the date picked in a MaterialDatePicker (through ListenerPair) and sets it on the
 * journal entry being edited.
 */
public final class DatePickerListener extends Lambda implements Function1 {
    public final int kind;
    public final JourneyInfoFragment fragment;

    public DatePickerListener(int kind, JourneyInfoFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object selection) {
        this.fragment.setDate(AppUtils.localDayOfPickerSelection((Long) selection));
        return Unit.INSTANCE;
    }
}
