/*
 * Click handler shared by the three buttons of ErrorDialogFragment, where index chooses the
 * behaviour. Indexes 0 and 1 set dismissRequested before dismissing, so the fragment's onDismiss
 * sees the flag as true. Any other index only dismisses and leaves the flag as it was.
 */
package ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import runtime.Checks;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int index;
    public final ErrorDialogFragment owner;

    public DialogButtonClickListener(ErrorDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The indexes come from onCreateDialog: 0 is the secondary button, 1 the primary button
        // and 2 the close button.
        switch (this.index) {
            case 0: {
                ErrorDialogFragment fragment = this.owner;
                Checks.checkNotNullParameter("this$0", fragment);
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached, so a click after detach fails before the flag is set.
                fragment.requireActivity();
                fragment.dismissRequested = true;
                fragment.dismiss();
                break;
            }
            case 1: {
                ErrorDialogFragment fragment = this.owner;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.requireActivity();
                fragment.dismissRequested = true;
                fragment.dismiss();
                break;
            }
            // Index 2, the close button, arrives here and dismisses without marking the dismissal
            // as requested.
            default: {
                DialogFragment fragment = this.owner;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.dismiss();
                break;
            }
        }
    }
}
