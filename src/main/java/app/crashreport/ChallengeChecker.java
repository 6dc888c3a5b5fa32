/*
 * Decides whether a stored challenge is still running by comparing its progress with its length,
 * counting in days, or in weeks for type 3007. All the other checks reduce to that one comparison,
 * some of them inverted.
 */
package app.crashreport;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import app.database.ChallengeItem;
import app.settings.AppUtils;

/** Where a stored challenge stands: running, or over once its length has passed. */
public final class ChallengeChecker {
    private ChallengeChecker() {
    }

    /** Material's MaterialAttributes.resolve, merged in here: the theme's value of attr, or null. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** Over once its last day (week for 3007) has passed; days are counted from 1. */
    public static boolean isChallengeCompleted(ChallengeItem challenge) {
        int progress = challenge.type == 3007 ? AppUtils.getWeekRelation(challenge) : AppUtils.getDayDifference(challenge);
        // The comparison is strictly greater: with a length of 21, progress 21 is still running
        // and 22 is over.
        return progress > challenge.challengeLength;
    }

    public static boolean isComplete(ChallengeItem challenge) {
        return isChallengeCompleted(challenge);
    }

    /** A finished challenge gets no further alarm. */
    public static boolean isSupported(ChallengeItem challenge) {
        return isChallengeCompleted(challenge);
    }

    /** Still running, so it has its reminders today. */
    public static boolean isScheduledToday(ChallengeItem challenge) {
        return !isChallengeCompleted(challenge);
    }
}
