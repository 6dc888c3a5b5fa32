/*
 * Forwards app launch: on API 33 and above it starts MainActivity and finishes at once. Below that
 * it applies the splash theme and posts UpdateRunnable on the main looper after a delay.
 */
package com.syvonix.dailypositivefocus;

import app.mainui.UpdateRunnable;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashScreenActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 33) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        try {
            setTheme(R.style.Theme_App_SplashScreen);
        } catch (Exception unused) {
        }
        DailyPositiveFocusApplication dailyPositiveFocusApplicationInstance = DailyPositiveFocusApplication.instance;
        // Waits 2000 ms when the application's active flag is set, otherwise 500 ms. The flag is
        // then cleared, so later splashes in the same process wait 500 ms.
        long delay = dailyPositiveFocusApplicationInstance.active ? 2000L : 500L;
        DailyPositiveFocusApplication dailyPositiveFocusApplicationInstance2 = DailyPositiveFocusApplication.instance;
        dailyPositiveFocusApplicationInstance2.active = false;
        new Handler(Looper.getMainLooper()).postDelayed(new UpdateRunnable(0, this), delay);
    }
}
