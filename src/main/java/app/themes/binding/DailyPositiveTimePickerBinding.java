/*
 * Holds the views of several small layouts in one class. inflate builds the reminder time picker
 * with kind 1, bind wraps an inflated notifications sheet with kind 2, and other screens construct
 * it directly and fill their own fields. Each factory looks views up with findViewById, which
 * yields null for an id the layout lacks, so any field can be null. The generic lookup is cast to
 * the field's type on assignment, so a view of another class under one of these ids throws
 * ClassCastException.
 */
package app.themes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvonix.dailypositivefocus.R;

/**
 * One view binding class for several small layouts, as its callers use it: the reminder time
 * picker (inflate), the notifications bottom sheet (bind), and the notification settings and more
 * apps screens, whose fragments look their views up and set the fields themselves. Fields a layout
 * does not have stay null; most are typed View and cast by the caller.
 */
public final class DailyPositiveTimePickerBinding {
    /**
     * Records which layout filled the fields: 1 from inflate, 2 from bind, or any value a caller
     * passes to the public constructor.
     */
    public final int kind;
    public View root;

    // The time picker
    public TextView titleText;
    public TimePicker timePicker;
    public CompoundButton alarmSwitch;
    public View optionsLayout;
    public TimePicker secondaryTimePicker;
    public View primaryCard;
    public TextView summaryText;
    public View secondaryCard;

    // The notification settings screen
    public View backgroundSummary;
    public View backgroundTitle;
    public View backgroundCard;
    public View batteryCard;
    public View remindersSwitch;
    public View soundTitle;
    public View soundCard;
    public View soundSwitch;

    // The notifications bottom sheet
    public View headerText;
    public View closeButton;
    public View batteryDetails;
    public View detailText;
    public View notificationCard;
    public View notificationDetails;
    public View infoButton;

    // The more apps sheet
    public View firstCard;
    public View secondCard;
    public View thirdCard;
    public View fourthCard;
    public View divider;
    public View image;
    public View firstText;
    public View secondText;

    /**
     * Fills no views; callers using this constructor set root and the fields of their layout
     * themselves.
     */
    public DailyPositiveTimePickerBinding(int kind) {
        this.kind = kind;
    }

    /** Inflates the reminder time picker. */
    public static DailyPositiveTimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the value returned is the parent, not the layout's root.
        // The lookups below then search the whole parent.
        View view = inflater.inflate(R.layout.daily_positive_time_picker_fragment, parent, attachToParent);
        DailyPositiveTimePickerBinding binding = new DailyPositiveTimePickerBinding(1);
        binding.root = view;
        binding.titleText = view.findViewById(R.id.title_text);
        binding.timePicker = view.findViewById(R.id.time_picker);
        // Fields are named by role rather than by id. alarmSwitch holds second_time_switch,
        // optionsLayout holds second_time_layout, primaryCard holds repeat_card and secondaryCard
        // holds next_card.
        binding.alarmSwitch = view.findViewById(R.id.second_time_switch);
        binding.optionsLayout = view.findViewById(R.id.second_time_layout);
        binding.secondaryTimePicker = view.findViewById(R.id.second_time_picker);
        binding.primaryCard = view.findViewById(R.id.repeat_card);
        binding.summaryText = view.findViewById(R.id.summary_text);
        binding.secondaryCard = view.findViewById(R.id.next_card);
        return binding;
    }

    /** Binds an inflated notifications bottom sheet. */
    public static DailyPositiveTimePickerBinding bind(View view) {
        DailyPositiveTimePickerBinding binding = new DailyPositiveTimePickerBinding(2);
        binding.root = view;
        binding.headerText = view.findViewById(R.id.header_text);
        binding.closeButton = view.findViewById(R.id.close_button);
        // batteryCard is shared with the notification settings group of fields. On the sheet it
        // holds the battery_card view.
        binding.batteryCard = view.findViewById(R.id.battery_card);
        binding.batteryDetails = view.findViewById(R.id.battery_details);
        binding.notificationCard = view.findViewById(R.id.notification_card);
        binding.notificationDetails = view.findViewById(R.id.notification_details);
        // titleText is reused here for the sheet's notification_title, so on a kind 2 binding it
        // does not hold the time picker's title.
        binding.titleText = view.findViewById(R.id.notification_title);
        binding.detailText = view.findViewById(R.id.notification_text);
        binding.infoButton = view.findViewById(R.id.info_button);
        return binding;
    }
}
