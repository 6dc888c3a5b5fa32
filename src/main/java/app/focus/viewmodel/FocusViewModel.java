/*
 * Keeps the chosen group as a plain long. isEmpty and isActive both test it against zero, so any
 * non-zero value counts as chosen, negatives included.
 */
package app.focus.viewmodel;

import androidx.lifecycle.ViewModel;

/** Which group of affirmation challenges the history shows (the challengeGroup of its rows); 0 is none. */
public final class FocusViewModel extends ViewModel {
    public long groupId;

    /** No group chosen: the history says so instead of listing. */
    public boolean isEmpty() {
        return groupId == 0;
    }

    /** A group is chosen (ErrorDialogFragment words its message by this). */
    public boolean isActive() {
        return !isEmpty();
    }
}
