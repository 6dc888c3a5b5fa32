package app.challenge.listeners;

/**
 * Injector of ChallengeInfoFragment; the fragment component implements it (nothing to inject).
 */
public interface ChallengeInfoFragmentInjector { }
