/*
 * Writes a notification-settings switch change to preferences at the moment it happens; nothing is
 * scheduled here. The kind given at construction picks the preference key, and the sound switch
 * also resets the stored notification channel id through PermissionChecker.
 */
package reminders;

import android.content.Context;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;

import app.reminders.PermissionChecker;
import app.settings.AppUtils;

/**
 * The switches of the notification settings: kind 0 turns reminders on or off (the alarms follow
 * when the screen is left), kind 1 the reminder sound, which needs a new notification channel.
 */
public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationsFragment fragment;
    public final Context context;
    public final int kind;

    public ReminderSwitchListener(NotificationsFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every kind other than 0 is treated as the sound switch.
        if (kind == 0) {
            AppUtils.putBooleanPref(context, AppUtils.KEY_REMINDERS_ENABLED, isChecked);
        } else {
            AppUtils.putBooleanPref(context, "PREFERENCES_REMINDER_SOUND_ENABLED", isChecked);
            // Reset on every change, whether the switch went on or off.
            PermissionChecker.resetNotificationChannelId(context);
        }
    }
}
