/*
 * Immutable value of one stored day of an affirmation challenge. DayItem shows challengeDateStamp
 * as the row title, treats the ids in strings as positions in the affirmation list, and uses
 * challengeDate alone as the row's identity.
 */
package app.database;

import java.util.List;

/** A row of affirmationChallenges: the affirmations (ids) of one day of an affirmation challenge. */
public final class AffirmationChallenge {
    public final long challengeGroup;
    public final long challengeDate;
    public final int type;
    public final int background;
    public final String challengeDateStamp;
    public final List strings;

    public AffirmationChallenge(long challengeGroup, long challengeDate, int type, int background, String challengeDateStamp, List strings) {
        this.challengeGroup = challengeGroup;
        this.challengeDate = challengeDate;
        this.type = type;
        this.background = background;
        this.challengeDateStamp = challengeDateStamp;
        this.strings = strings;
    }
}
