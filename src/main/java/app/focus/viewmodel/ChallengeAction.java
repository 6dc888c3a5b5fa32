/*
 * The steps run from the day count to CONFIRM. ChallengeViewModel.reset clears actions only when
 * it holds one of the last two values.
 */
package app.focus.viewmodel;

/**
 * The steps of the challenge setup sheet, posted through ChallengeViewModel.actions. QUIT and SAVED
 * end the flow.
 */
public enum ChallengeAction {
    HOW_MANY_DAYS,
    SELECT_ONCE_OR_TWICE,
    SELECT_TIME,
    SELECT_SECOND_TIME,
    SELECT_AFFIRMATIONS,
    SELECT_OWN_AFFIRMATIONS,
    CONFIRM,
    QUIT,
    SAVED
}
