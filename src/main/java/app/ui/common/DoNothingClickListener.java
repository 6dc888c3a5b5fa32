/*
 * onClick is empty and kind is only stored, so every instance behaves alike; closing comes from
 * the dialog's own button handling.
 */
package app.ui.common;

import android.content.DialogInterface;

/**
 * The negative button of the confirmation dialogs: it only lets the dialog close.
 */
public final class DoNothingClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DoNothingClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
