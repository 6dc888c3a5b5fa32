package base;

import androidx.fragment.app.DialogFragment;

/**
 * The common base of the task screens (creating and showing a task), so the date picker's
 * callback can serve both; each picks its style through getTheme.
 */
public abstract class BaseTaskFragment extends DialogFragment {
}
