/*
 * Empty marker interface; BaseFragment.inject casts its generated component to it.
 */
package ui;

public interface ComponentHolderMarker {
}
