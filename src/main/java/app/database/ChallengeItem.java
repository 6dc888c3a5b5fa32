/*
 * Immutable value of one stored reminder or challenge. The lists are kept by reference as passed,
 * so later changes to them show through. ChallengeChecker reads type and challengeLength to decide
 * whether a challenge is over.
 */
package app.database;

import java.util.List;

/**
 * A row of items2: one reminder or challenge per type, with its chosen items (strings), repeat
 * days, times of day and, for challenges, length and start.
 */
public final class ChallengeItem {
    public final int type;
    public final int feature;
    public final int id;
    public final List strings;
    public final List repeats;
    public final int hour;
    public final int minute;
    public final String text;
    /**
     * Compared with progress counted in days, or in weeks when type is 3007. A progress above this
     * value ends the challenge.
     */
    public final int challengeLength;
    public final long time;
    public final int stringsVersion;
    public final int secondaryHour;
    public final int secondaryMinute;
    public final long challengeStart;

    public ChallengeItem(int type, int feature, int id, List strings, List repeats, int hour, int minute, String text,
            int challengeLength, long time, int stringsVersion, int secondaryHour, int secondaryMinute, long challengeStart) {
        this.type = type;
        this.feature = feature;
        this.id = id;
        this.strings = strings;
        this.repeats = repeats;
        this.hour = hour;
        this.minute = minute;
        this.text = text;
        this.challengeLength = challengeLength;
        this.time = time;
        this.stringsVersion = stringsVersion;
        this.secondaryHour = secondaryHour;
        this.secondaryMinute = secondaryMinute;
        this.challengeStart = challengeStart;
    }
}
