/*
 * Click listener that calls the owning fragment's deleteCompleted after a non-null check on the
 * owner; mode 0 and every other mode value take the same call.
 */
package app.someday.ui;

import android.view.View;

import runtime.Checks;

public final class ActionClickListener implements View.OnClickListener {

    public final SomedayTasksFragment owner;
    public final int mode;

    public ActionClickListener(final SomedayTasksFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                Checks.notNullParameter("this$0", this.owner);
                this.owner.deleteCompleted();
                break ;
            default:
                Checks.notNullParameter("this$0", this.owner);
                this.owner.deleteCompleted();
                break ;
        }
    }
}
