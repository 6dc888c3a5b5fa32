/*
 * Handles button taps on the questions fragment, with a kind code picking the action. Kinds 0 and
 * 1 reset the questions, and kind 1 also logs first. Any other kind starts the system permission
 * request for posting notifications through the fragment's launcher.
 */
package app.ui.views;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

import runtime.Checks;
import logging.CrashReporter;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyPositiveQuestionsFragment fragment;

    public FragmentClickListener(DailyPositiveQuestionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DailyPositiveQuestionsFragment this$0 = this.fragment;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter("this$0", this$0);
                this$0.resetQuestions();
                break;
            case 1:
                Checks.checkNotNullParameter("this$0", this$0);
                // The result is not kept, but requireActivity throws if the fragment has been
                // detached, so a tap after detachment stops before logging or resetting.
                this$0.requireActivity();
                CrashReporter.log();
                this$0.resetQuestions();
                break;
            default:
                Checks.checkNotNullParameter("this$0", this$0);
                ActivityResultLauncher<String> launcher = this$0.requestPermissionLauncher;
                // The launcher must have been registered on the fragment before any tap; a null
                // launcher takes the uninitialized-property path and never reaches launch.
                if (launcher == null) {
                    Checks.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                    throw null;
                }
                launcher.launch("android.permission.POST_NOTIFICATIONS");
                break;
        }
    }
}
