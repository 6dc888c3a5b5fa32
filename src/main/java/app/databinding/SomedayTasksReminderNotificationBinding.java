/*
 * Holds the root and toolbar of the reminder notification screen as passed in. getRoot returns the
 * root so the activity can set it as its content.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding of activity_someday_tasks_reminder_notification. */
public final class SomedayTasksReminderNotificationBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;

    public SomedayTasksReminderNotificationBinding(LinearLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
