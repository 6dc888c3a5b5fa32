/*
 * LiveData observer of ChallengeAction values that reacts in one of three ways, chosen by kind.
 * Kind 0, on QUIT, clears the activity's selection and rewrites the summary text. Kind 1, on
 * SAVED, finishes the challenge activity after 100 ms. Any other kind, on SAVED, posts an update
 * on the info fragment's view after 100 ms. All other actions are ignored in every kind.
 */
package app.challenge.listeners;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import app.focus.viewmodel.ChallengeAction;
import app.mainui.UpdateRunnable;
import app.themes.binding.ChallengeBinding;
import runtime.Checks;

public final class StateObserver implements androidx.lifecycle.Observer {

    /**
     * The ChallengeActivity for kinds 0 and 1, and the ChallengeInfoFragment for any other kind;
     * it is cast without checking.
     */
    public final int kind;
    public final Object payload;

    public StateObserver(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        ChallengeAction saved = ChallengeAction.SAVED;
        // The observed LiveData must hold only ChallengeAction values, or this cast throws; a null
        // value matches no branch and does nothing.
        ChallengeAction action = (ChallengeAction) obj;
        switch (kind) {
            case 0:
                int i = ChallengeActivity.UNSET;
                ChallengeActivity challengeActivity = (ChallengeActivity) payload;
                Checks.checkParameter("this$0", challengeActivity);
                if (action == ChallengeAction.QUIT) {
                    // The selection is cleared before the summary is built and written to the
                    // summary text view.
                    challengeActivity.getViewModel().selection = null;
                    ChallengeBinding challengeBinding = challengeActivity.binding;
                    Checks.checkNotNull(challengeBinding);
                    String summary = challengeActivity.getViewModel().getSummary(challengeActivity);
                    ((MaterialTextView) challengeBinding.summaryText).setText(summary);
                    break;
                }
                break;
            case 1:
                i = ChallengeActivity.UNSET;
                challengeActivity = (ChallengeActivity) payload;
                Checks.checkParameter("this$0", challengeActivity);
                if (action == saved) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    ChallengeActivityTask r = new ChallengeActivityTask(challengeActivity, 0);
                    // Handler.postDelayed with a token exists only from API 28. Below that, an
                    // obtained Message carries the same runnable with "finish" as its obj, so both
                    // paths run the finish task after 100 ms under the same token.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler.postDelayed(r, "finish", 100L);
                    } else {
                        Message msg = Message.obtain(handler, r);
                        msg.obj = "finish";
                        handler.sendMessageDelayed(msg, 100L);
                    }
                    break;
                }
                break;
            default:
                ChallengeInfoFragment challengeInfoFragment = (ChallengeInfoFragment) payload;
                Checks.checkParameter("this$0", challengeInfoFragment);
                if (action == saved) {
                    // getView() is null before the view exists or after it is destroyed, and then
                    // no update is posted.
                    View view = challengeInfoFragment.getView();
                    if (view != null) {
                        view.postDelayed(new UpdateRunnable(3, challengeInfoFragment), 100L);
                    }
                    break;
                }
                break;
        }
    }
}
