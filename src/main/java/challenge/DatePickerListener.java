package challenge;

import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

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
        // The picker returns midnight UTC of the chosen day; carry that day over to local time.
        Calendar utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        utcDate.setTimeInMillis((Long) selection);
        Calendar localDate = Calendar.getInstance(Locale.US);
        localDate.clear();
        localDate.set(utcDate.get(Calendar.YEAR), utcDate.get(Calendar.MONTH), utcDate.get(Calendar.DAY_OF_MONTH));
        this.fragment.setDate(localDate.getTimeInMillis());
        return Unit.INSTANCE;
    }
}
