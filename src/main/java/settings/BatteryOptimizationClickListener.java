/*
 * Handles the buttons of the battery optimization sheet, with the action chosen by a kind code
 * fixed when the listener is created. Kind 0 asks the system to exempt this app from battery
 * optimization and then closes the sheet. Kind 1 requests a vendor permission and opens auto-start
 * settings. Any other kind only closes the sheet.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import runtime.Checks;
import app.reminders.PermissionChecker;
import logging.CrashReporter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BatteryOptimizationClickListener implements View.OnClickListener {
    public final int kind;
    public final BatteryOptimizationFragment owner;

    public BatteryOptimizationClickListener(BatteryOptimizationFragment batteryOptimizationFragment, int kind) {
        this.kind = kind;
        this.owner = batteryOptimizationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BatteryOptimizationFragment batteryOptimizationFragment = this.owner;
                Checks.checkParameterNotNull("this$0", batteryOptimizationFragment);

                // The intent data must name this app's own package as a package: URI, taken from
                // the fragment's context, so the system request applies to this app.
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.fromParts("package", batteryOptimizationFragment.requireContext().getPackageName(), null));

                // Request code 1230 tags this launch for any result handling. dismiss follows at
                // once, so the sheet closes without waiting for the user's choice.
                batteryOptimizationFragment.startActivityForResult(intent, 1230);

                batteryOptimizationFragment.dismiss();
                break;
            }
            case 1: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                // The permission request and the settings launch share one try, so an exception
                // from either one is reported and swallowed. This branch never dismisses the
                // sheet, so it stays open.
                try {
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"com.huawei.permission.external_app_settings.USE_COMPONENT"}, 1);
                    PermissionChecker.openAutoStartSettings(fragment);
                } catch (Exception e) {
                    CrashReporter.report();
                }
                break;
            }
            default: {
                BottomSheetDialogFragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                fragment.dismiss();
                break;
            }
        }
    }
}
