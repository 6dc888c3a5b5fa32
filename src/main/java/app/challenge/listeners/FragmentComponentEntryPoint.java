package app.challenge.listeners;

/**
 * Entry point of the generated component of ChallengeOptionsFragment.
 */
public interface FragmentComponentEntryPoint { }
