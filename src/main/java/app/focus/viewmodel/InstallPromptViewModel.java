/*
 * Decides whether an opt-in prompt is due: it reads the app's first install time from the package
 * manager, logs it, and once two days have passed since then asks ChallengeIntents whether the
 * activity has a challenge. Before that point it only logs the due time and returns false.
 */
package app.focus.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import intents.ChallengeIntents;

import app.settings.AppUtils;

import logging.CrashReporter;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.Calendar;

public final class InstallPromptViewModel extends ViewModel {
    public boolean hasShownDialog;

    public static long getFirstInstallTime() {
        try {
            DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
            return com.bumptech.glide.c.c().getPackageManager().getPackageInfo(com.bumptech.glide.c.c().getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static boolean isOptInDue(FragmentActivity activity) {
        boolean z = false;
        Object[] objArr = new Object[1];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getFirstInstallTime());
        objArr[0] = AppUtils.formatDateTime(calendar.getTimeInMillis());
        CrashReporter.log(objArr);
        // due two days after installation
        calendar.add(6, 2);
        // At exactly the due moment the comparison already counts as due, because it uses >=.
        if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
            z = ChallengeIntents.hasChallenge(activity);
        } else {
            CrashReporter.log(AppUtils.formatDateTime(calendar.getTimeInMillis()));
        }
        return z;
    }
}
