/*
 * Adds a reload hook to the row-click callback.
 */
package adapters;

/** The someday task list: takes the row clicks and reloads its rows when asked. */
public interface SomedayItemListener extends AffirmationActionListener {
    void refreshList();
}
