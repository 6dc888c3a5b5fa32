/*
 * Dismisses the dialog passed in, whichever button was pressed; kind is stored, but onClick
 * ignores both it and which.
 */
package app.ui.common;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
