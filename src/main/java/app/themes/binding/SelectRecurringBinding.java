/*
 * Base of the repeat-days data binding. It holds the every-day box and the seven day boxes,
 * reserves one observer slot for the model, and leaves to its subclass how setModel registers the
 * model and how the boxes are bound.
 */
package app.themes.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import app.focus.viewmodel.ReminderViewModel;

/**
 * Data binding of daily_positive_select_recurring_fragment: the every-day choice and one box per
 * week day, bound both ways to a ReminderViewModel.
 */
public abstract class SelectRecurringBinding extends ViewDataBinding {
    /** Read before inflating, so this class is loaded first. */
    public static final int INIT_FLAG = 0;

    public final CompoundButton everyDayBox;
    public final CompoundButton mondayBox;
    public final CompoundButton tuesdayBox;
    public final CompoundButton wednesdayBox;
    public final CompoundButton thursdayBox;
    public final CompoundButton fridayBox;
    public final CompoundButton saturdayBox;
    public final CompoundButton sundayBox;
    /**
     * Set by the subclass's setModel and read by its listeners and rebinds. It can be null before
     * a model is set.
     */
    public ReminderViewModel model;

    protected SelectRecurringBinding(View root, CompoundButton everyDayBox, CompoundButton mondayBox,
            CompoundButton tuesdayBox, CompoundButton wednesdayBox, CompoundButton thursdayBox,
            CompoundButton fridayBox, CompoundButton saturdayBox, CompoundButton sundayBox) {
        // One observed field slot is reserved; the subclass registers the model in slot 0 through
        // updateRegistration.
        super(null, root, 1);
        this.everyDayBox = everyDayBox;
        this.mondayBox = mondayBox;
        this.tuesdayBox = tuesdayBox;
        this.wednesdayBox = wednesdayBox;
        this.thursdayBox = thursdayBox;
        this.fridayBox = fridayBox;
        this.saturdayBox = saturdayBox;
        this.sundayBox = sundayBox;
    }

    /**
     * Implementations must register the model in slot 0 and request a rebind, so the boxes show
     * its flags.
     */
    public abstract void setModel(ReminderViewModel model);
}
