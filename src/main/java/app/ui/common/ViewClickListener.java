/*
 * Routes a click on the affirmations screen by kind, which is read at click time.
 */
package app.ui.common;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;

/**
 * The clicks of the affirmations screen: 0 its add button and 1 the activity's add button open the
 * editor, 2 the notification card asks for the notification permission.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final DailyPositiveAffirmationsFragment fragment;
    public final int kind;

    public ViewClickListener(DailyPositiveAffirmationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 2 asks for the permission; 0, 1 and any other value open the editor. The
        // launcher receives the permission's name as a plain string.
        if (kind == 2) {
            fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        } else {
            fragment.openAffirmationEditor();
        }
    }
}
