package app.challenge.listeners;

/**
 * Injector of ChallengeActivity; the activity component implements it (nothing to inject).
 */
public interface ChallengeActivityInjector { }
