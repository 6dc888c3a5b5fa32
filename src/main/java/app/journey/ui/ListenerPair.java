/*
 * Bridges a Material date picker's positive-button callback to a Kotlin function that receives the
 * chosen selection.
 */
package app.journey.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListenerPair implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final int kind;
    public final Lambda listener;

    public ListenerPair(Lambda lambda, int i2) {
        this.kind = i2;
        // onPositiveButtonClick casts this field to Function1, so the Lambda passed in must
        // implement it or the first click throws ClassCastException.
        this.listener = lambda;
    }

    /** Hands the picked date to the listener, whatever the kind. */
    @Override
    public final void onPositiveButtonClick(Long selection) {
        ((Function1) this.listener).invoke(selection);
    }
}
