package settings;

import app.themes.contract.ThemeValueCombiner;

import scope.LaunchScope;

import callback.ResumeCallback;
import task.SuspendBlock;
import result.ResultChecks;
import value.VoidResult;
import logging.CrashReporter;

import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment;

/**
 * Runs one PDF export on a coroutine scope: mode 1 exports entries and any other mode exports
 * lists.
 */
public final class SettingsFragmentContinuation extends SuspendBlock implements ThemeValueCombiner {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsFragmentContinuation(int mode, SettingsFragment settingsFragment, ResumeCallback callback) {
        super(callback);
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override
    public final ResumeCallback create(Object obj, ResumeCallback callback) {
        return new SettingsFragmentContinuation(this.mode, this.fragment, callback);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any export starts.
        ResultChecks.throwOnFailure(obj);
        try {
            int currentMode = this.mode;
            SettingsFragment settingsFragment = this.fragment;
            if (1 == currentMode) {
                SettingsFragment.exportEntriesPdf(settingsFragment);
            } else {
                SettingsFragment.exportListsPdf(settingsFragment);
            }
        } catch (Exception e) {
            CrashReporter.report();
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // Builds a fresh block for each launch, so mode and fragment are captured again per call.
        SettingsFragmentContinuation continuation = (SettingsFragmentContinuation) create((LaunchScope) obj, (ResumeCallback) obj2);
        VoidResult unit = VoidResult.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
