package app.challenge.listeners;

/**
 * Entry point of the generated component of ChallengeSelectionFragment.
 */
public interface FragmentEntryPoint { }
