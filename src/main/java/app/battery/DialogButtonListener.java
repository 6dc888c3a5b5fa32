/*
 * One listener class serves three dialog buttons, chosen by kind when it is built; the dialog's
 * which argument is ignored. onDone is the continuation, run whenever the prompt ends without a
 * settings screen being opened.
 */
package app.battery;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.reminders.PermissionChecker;
import app.settings.AppUtils;
import app.themes.contract.ThemeValueProvider;

/**
 * Buttons of the battery and notification prompt. Kind 0 opens the app's notification settings,
 * kind 1 stops asking and goes on, kind 2 opens the brand's background-work settings. Screens
 * opened here report back with request code 1230, which the caller's onActivityResult saves on;
 * when no screen can be opened, onDone runs at once.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final ThemeValueProvider onDone;
    public final int kind;

    public DialogButtonListener(Fragment fragment, ThemeValueProvider onDone, int kind) {
        this.fragment = fragment;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 or 1 acts as kind 2.
        switch (kind) {
            case 0: {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // EXTRA_APP_PACKAGE names this app, so the system opens this app's own
                // notification page.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName());
                try {
                    fragment.startActivityForResult(intent, 1230);
                } catch (Exception e) {
                    onDone.provideValue();
                }
                break;
            }
            case 1: {
                // Stored before onDone runs, so the code onDone runs already sees the prompt
                // switched off.
                AppUtils.putBooleanPref(fragment.requireContext(), "PREFERENCES_SHOW_BATTERY_QUERY", false);
                onDone.provideValue();
                break;
            }
            default: {
                try {
                    PermissionChecker.openAutoStartSettings(fragment);
                } catch (ClassNotFoundException e) {
                    onDone.provideValue();
                }
                break;
            }
        }
    }
}
