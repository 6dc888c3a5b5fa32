package app.challenge.listeners;

/**
 * Injector of AffirmationChallengeFragment; the fragment component implements it (nothing to inject).
 */
public interface ChallengeFragmentInjector { }
