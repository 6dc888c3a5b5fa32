/*
 * Runs one of two SettingsFragment PDF exports as a coroutine body: mode 1 exports entries, and
 * any other mode exports lists. create copies the mode and fragment into a new instance each time
 * the block starts. invokeSuspend performs the export and reports any exception rather than
 * letting it escape. combine builds a new block and runs it immediately with a Unit argument.
 */
package settings;

import app.themes.contract.ThemeValueCombiner;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import kotlin.ResultKt;
import kotlin.Unit;
import logging.CrashReporter;

import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment;

public final class SettingsFragmentContinuation extends SuspendBlock implements ThemeValueCombiner {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsFragmentContinuation(int mode, SettingsFragment settingsFragment, Continuation<Object> callback) {
        super(callback);
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation callback) {
        return new SettingsFragmentContinuation(this.mode, this.fragment, callback);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before the try, so it escapes instead of
        // being reported below.
        ResultKt.throwOnFailure(obj);
        try {
            int currentMode = this.mode;
            SettingsFragment settingsFragment = this.fragment;
            if (1 == currentMode) {
                SettingsFragment.exportEntriesPdf(settingsFragment);
            } else {
                SettingsFragment.exportListsPdf(settingsFragment);
            }
        } catch (Exception e) {
            // An exception from either export is reported and swallowed, and the block still
            // completes with Unit.
            CrashReporter.report();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // The casts require obj to be a CoroutineScope and obj2 a Continuation. create receives
        // the scope but does not read it.
        SettingsFragmentContinuation continuation = (SettingsFragmentContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
