/*
 * A single callback, onStateChanged, through which an owner hears of a state change.
 */
package internal;

// Stand-in for Material's TextDrawableHelper.TextDrawableDelegate.
public interface ChipStateListener {
    void onStateChanged();
}
