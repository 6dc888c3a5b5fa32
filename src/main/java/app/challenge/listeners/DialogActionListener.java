/*
 * Dialog button handler that picks one of three behaviours from an action code and casts its
 * untyped target to match. The caller must pair each action with the right target type, or the
 * cast throws on click. Action 0 removes a challenge's data and closes its activity. Action 1
 * opens the question screen from a question type fragment. Any other action calls a
 * ThemeValueProvider.
 */
package app.challenge.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectQuestionTypeFragment;

import app.util.AlarmScheduler;
import app.themes.contract.ThemeValueProvider;
import activities.QuestionActivity;
import runtime.Checks;

public final class DialogActionListener implements android.content.DialogInterface.OnClickListener {

    public final Object target;
    public final int action;


    public DialogActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    /**
     * Fixes action 2, so a click only invokes the provider.
     */
    public DialogActionListener(ThemeValueProvider provider) {
        this.action = 2;
        this.target = provider;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        switch (action) {
            case 0: {
                ChallengeActivity this$0 = (ChallengeActivity) target;
                int i = ChallengeActivity.UNSET;
                Checks.checkNotNullParameter("this$0", this$0);
                // The reminder id is read before the items of this type are deleted, and a zero id
                // skips cancelling.
                int i2 = com.bumptech.glide.d_2.h().getItemId(this$0.getViewModel().getChallengeType());
                if (i2 != 0) {
                    AlarmScheduler.cancelReminder(this$0, i2);
                }
                com.bumptech.glide.d_2.h().deleteItemsByType(this$0.getViewModel().getChallengeType());
                // Types 3008 to 3022, except 3014 and 3015, also have their affirmation challenges
                // deleted; all other types skip this step.
                switch (this$0.getViewModel().getChallengeType()) {
                    case 3008:
                    case 3009:
                    case 3010:
                    case 3011:
                    case 3012:
                    case 3013:
                    case 3016:
                    case 3017:
                    case 3018:
                    case 3019:
                    case 3020:
                    case 3021:
                    case 3022:
                        com.bumptech.glide.d_2.h().deleteAffirmationChallenges(this$0.getViewModel().getChallengeType());
                        break;
                }
                // The application context is used because this activity finishes on the next line.
                Toast.makeText(this$0.getApplicationContext(), 2131952287, Toast.LENGTH_LONG).show();
                this$0.finish();
                break;
            }

            case 1: {
                DailyPositiveSelectQuestionTypeFragment this$02 = (DailyPositiveSelectQuestionTypeFragment) target;
                Checks.checkNotNullParameter("this$0", this$02);
                int i3 = QuestionActivity.UNSET;
                this$02.startActivity(new Intent(this$02.requireActivity(), QuestionActivity.class));
                break;
            }

            // Action 2 and any unknown action treat the target as a ThemeValueProvider and discard
            // its result.
            default: {
                ((ThemeValueProvider) target).provideValue();
                break;
            }
        }
    }

}
