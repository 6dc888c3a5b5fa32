/*
 * Turns a tap on a notification settings card into a system screen, chosen by the kind fixed at
 * construction. The ringtone picker is started from the fragment, so the picked sound comes back
 * to the fragment's onActivityResult under 10034. Kind 1 goes through PermissionChecker and any
 * other kind opens the battery prompt. An exception while building or starting an intent goes to
 * CrashReporter, so the tap ends quietly.
 */
package reminders;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;

import app.reminders.PermissionChecker;
import app.settings.AppUtils;
import logging.CrashReporter;

/**
 * The cards of the notification settings: kind 0 picks the reminder sound (result 10034), kind 1
 * opens the brand's background-work settings, kind 2 asks to leave battery optimization.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int kind;

    public ReminderClickListener(NotificationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Any kind other than 0 or 1 falls to the battery prompt, so kind 2 is never checked
            // on its own.
            switch (kind) {
                case 0: {
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                    // The current choice is preselected: none for silent, the default for unset.
                    String sound = AppUtils.getReminderSound(fragment.requireContext());
                    // Any stored value other than "SILENT_SOUND" or the empty string is parsed as
                    // the sound's URI; a null sound would throw at isEmpty and end in the catch
                    // below.
                    Uri current = "SILENT_SOUND".equals(sound) ? null
                            : sound.isEmpty() ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.parse(sound);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, current);
                    // Started from the fragment rather than its activity, so the result reaches
                    // the fragment itself.
                    fragment.startActivityForResult(intent, 10034);
                    break;
                }
                case 1:
                    PermissionChecker.openAutoStartSettings(fragment);
                    break;
                default: {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The package: URI names this app, the form the ignore-battery-optimizations
                    // action expects.
                    intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                    fragment.startActivity(intent);
                    break;
                }
            }
        } catch (Exception e) {
            // Also covers no activity for the intent and requireContext failing after detach; the
            // tap then does nothing visible.
            CrashReporter.logError(e);
        }
    }
}
