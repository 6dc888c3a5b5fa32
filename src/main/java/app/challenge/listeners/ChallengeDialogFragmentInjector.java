package app.challenge.listeners;

/**
 * Injector of ChallengeConfirmFragment; the fragment component implements it (nothing to inject).
 */
public interface ChallengeDialogFragmentInjector { }
