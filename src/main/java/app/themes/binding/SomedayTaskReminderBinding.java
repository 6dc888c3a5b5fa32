/*
 * Base of the reminder screen's data binding. It holds the back and save buttons, the time text
 * and picker, and the daily, weekly and specific-date options, and it reserves one observer slot
 * for a ScheduleViewModel. inflate obtains the concrete binding from DataBindingUtil. The subclass
 * the library registers for the layout implements setViewModel and the two-way updates.
 */
package app.themes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.focus.viewmodel.ScheduleViewModel;

import com.syvonix.dailypositivefocus.R;

/**
 * Data binding of someday_task_reminder_fragment: back and save buttons, the time text and
 * picker, and the daily, weekly and specific-date options bound both ways to a ScheduleViewModel.
 */
public abstract class SomedayTaskReminderBinding extends ViewDataBinding {
    public final ImageButton ibBack;
    public final TextView tvSave;
    public final TextView tvTime;
    public final TimePicker ibTime;
    public final CompoundButton dailyOption;
    public final CompoundButton weeklyOption;
    public final CompoundButton specificOption;
    /**
     * Assigned by the subclass's setViewModel; null until a view model is set.
     */
    public ScheduleViewModel viewModel;

    protected SomedayTaskReminderBinding(View root, ImageButton ibBack, TextView tvSave, TextView tvTime, TimePicker ibTime,
            CompoundButton dailyOption, CompoundButton weeklyOption, CompoundButton specificOption) {
        // One observed field slot is reserved for the view model that setViewModel registers.
        super(null, root, 1);
        this.ibBack = ibBack;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
        this.ibTime = ibTime;
        this.dailyOption = dailyOption;
        this.weeklyOption = weeklyOption;
        this.specificOption = specificOption;
    }

    public abstract void setViewModel(ScheduleViewModel viewModel);

    public static SomedayTaskReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for this layout and returns it cast
        // to this type. When attachToRoot is true the layout is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.someday_task_reminder_fragment, root, attachToRoot);
    }
}
