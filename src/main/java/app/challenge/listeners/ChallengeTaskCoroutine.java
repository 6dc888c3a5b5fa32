package app.challenge.listeners;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import common.Empty;
import continuations.Resumable;
import app.themes.contract.ThemeValueCombiner;
import coroutines.SuspendBlock;
import logging.CrashReporter;
import results.ResultChecks;
import scopes.TaskScope;

/**
 * Coroutine body that builds and shares the challenge PDF for the given activity.
 */
public final class ChallengeTaskCoroutine extends SuspendBlock implements ThemeValueCombiner {

    public final ChallengeActivity activity;


    public ChallengeTaskCoroutine(ChallengeActivity activity, Resumable continuation) {
        super(continuation);
        this.activity = activity;
    }


    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        // Each run gets a fresh instance bound to the same activity and the new continuation.
        return new ChallengeTaskCoroutine(this.activity, continuation);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        try {
            ChallengeActivity.createAndSharePdf(this.activity);
        } catch (Exception e) {
            CrashReporter.report();
        }
        return Empty.INSTANCE;
    }

    @Override // app.themes.contract.ThemeValueCombiner
    public final Object combine(Object obj, Object obj2) {
        // Runs the body directly; obj must be a TaskScope and obj2 a Resumable, or the casts
        // throw.
        ChallengeTaskCoroutine challengeTaskCoroutine = (ChallengeTaskCoroutine) create((TaskScope) obj, (Resumable) obj2);
        Empty unit = Empty.INSTANCE;
        challengeTaskCoroutine.invokeSuspend(unit);
        return unit;
    }
}
