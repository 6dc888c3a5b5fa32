package base;

/** Base of the task create screen. */
public abstract class BaseDialogFragment extends BaseTaskFragment {
}
