package app.challenge.listeners;

/**
 * Injector of ChallengesFragment; the fragment component implements it (nothing to inject).
 */
public interface ChallengesFragmentInjector { }
