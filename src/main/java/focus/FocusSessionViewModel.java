package focus;

import androidx.lifecycle.ViewModel;

/**
 * The host activity's view model for a focus session. ErrorDialogFragment only looks it up, so it
 * exists for the activity before the dialog reads it; it holds no state of its own.
 */
public final class FocusSessionViewModel extends ViewModel {
}
