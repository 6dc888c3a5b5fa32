/*
 * Coroutine body that runs ChallengeActivity.createAndSharePdf for the activity it holds, and also
 * serves as a two-argument function over a coroutine scope and a continuation. combine builds a
 * fresh instance through create, then runs its body at once. Failures in the export are reported
 * and the coroutine still completes with Unit.
 */
package app.challenge.listeners;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.themes.contract.ThemeValueCombiner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import logging.CrashReporter;

public final class ChallengeTaskCoroutine extends ContinuationImpl implements ThemeValueCombiner {

    public final ChallengeActivity activity;


    public ChallengeTaskCoroutine(ChallengeActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance carrying the same activity, so no state carries over
        // between runs.
        return new ChallengeTaskCoroutine(this.activity, continuation);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in on resumption is rethrown before any work begins.
        ResultKt.throwOnFailure(obj);
        try {
            ChallengeActivity.createAndSharePdf(this.activity);
        } catch (Exception e) {
            // Any exception from the export is reported and dropped, so the caller always gets
            // Unit.
            CrashReporter.report();
        }
        return Unit.INSTANCE;
    }

    @Override // app.themes.contract.ThemeValueCombiner
    public final Object combine(Object obj, Object obj2) {
        // The body runs synchronously on the calling thread with Unit as input, and Unit is
        // returned rather than a suspension marker.
        ChallengeTaskCoroutine challengeTaskCoroutine = (ChallengeTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        challengeTaskCoroutine.invokeSuspend(unit);
        return unit;
    }
}
