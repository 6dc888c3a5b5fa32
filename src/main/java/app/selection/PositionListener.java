/*
 * Carries only an index; the receiver maps it to its own items.
 */
package app.selection;

/** Told which position of a choice was selected. */
public interface PositionListener {
    void onPositionSelected(int position);
}
