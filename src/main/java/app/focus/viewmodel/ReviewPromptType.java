/*
 * The opening question is declared first. ReviewPromptViewModel starts and restarts on it, and
 * isFeedbackFlow tests for it.
 */
package app.focus.viewmodel;

/**
 * The steps of the review prompt: it opens by asking whether the user likes the app, then asks
 * for a review or for feedback; the other values end the prompt.
 */
public enum ReviewPromptType {
    DO_YOU_LIKE_THE_APP,
    WOULD_YOU_LIKE_TO_REVIEW,
    WOULD_YOU_LIKE_TO_GIVE_FEEDBACK,
    GOOGLE_REVIEW,
    SHOW_EMAIL,
    NOT_NOW,
    NO_THANKS
}
