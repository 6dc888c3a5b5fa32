/*
 * Reads the challenge time once from the saved state under the "challenge" key and derives
 * everything else from it. The challenge row is not kept: getChallenge looks it up again by that
 * time on every call.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.database.ChallengeItem
import com.bumptech.glide.d_2

/**
 * Which journal the activity shows: inside ChallengeActivity the entries of its challenge (the
 * "challenge" extra: the time of its items2 row, which is the entries' typeGroup), elsewhere all
 * entries (0).
 */
class JourneyListViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * A missing key gives 0. Because isChallenge needs a value above 0, a negative time also
     * counts as no challenge.
     */
    var challengeID: Long = handle.get<Long>("challenge") ?: 0L

    /** The typeGroup new entries are saved with. */
    val currentFragment: Long get() = challengeID

    fun isChallenge(): Boolean = challengeID > 0L

    /**
     * Queries by time on every call; with no challenge it returns null without running a query.
     */
    private fun challengeItem(): ChallengeItem? = if (isChallenge()) d_2.h().getItemByTime(challengeID) else null

    /** The type of the shown challenge, or 0. */
    fun getChallenge(): Int = challengeItem()?.type ?: 0

    /** The time of the shown challenge, by which its affirmation challenge is opened. */
    fun getCurrentHeader(): Long = challengeID

    /** True in the affirmation challenges, whose entries are the user's own affirmations. */
    fun isAffirmationHeader(): Boolean = getChallenge() in AFFIRMATION_TYPES

    /**
     * getChallenge falls back to 0 outside a challenge, or when no row has that time. 0 is not in
     * this set, so isAffirmationHeader is then false.
     */
    private companion object {
        val AFFIRMATION_TYPES = setOf(3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022)
    }
}
