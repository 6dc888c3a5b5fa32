/*
 * A view with an id that takes a CheckedChangeAdapter as its internal checked-change listener.
 */
package internal;

import listeners.CheckedChangeAdapter;

// Stand-in for Material's MaterialCheckable (newer than 1.4.0): a checkable view with an id and the group's internal listener.
public interface CheckableView {
    int getId();

    void setInternalOnCheckedChangeListener(CheckedChangeAdapter listener);
}
