/*
 * Callback for ChallengesAdapter.onItemClick with the clicked adapter position.
 */
package adapters;

/**
 * Receives the clicks on the rows of a ChallengesAdapter; true when the click was handled.
 */
public interface AffirmationActionListener {
    boolean onItemClick(int position);
}
