/*
 * Refreshes the questions fragment's list: run() asks the fragment's adapter to redraw all rows,
 * if the adapter exists. Posting it as a Runnable lets the refresh run later, for example on the
 * UI thread after data has changed.
 */
package app.ui.views;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

import runtime.Checks;
import adapter.ChallengesAdapter;

public final class DismissRunnable implements Runnable {
    public final int kind;
    public final DailyPositiveQuestionsFragment fragment;

    public DismissRunnable(DailyPositiveQuestionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both the kind-0 and default branches do the same work. A null adapter is skipped, and
        // any exception from the refresh is swallowed, so a failed redraw leaves the list as it
        // was rather than crashing.
        switch (this.kind) {
            case 0:
                DailyPositiveQuestionsFragment this$0 = this.fragment;
                Checks.checkNotNullParameter("this$0", this$0);
                try {
                    ChallengesAdapter viewModelHolder = this$0.adapter;
                    if (viewModelHolder != null) {
                        viewModelHolder.notifyDataSetChanged();
                    }
                    break;
                } catch (Exception unused) {
                    return;
                }
            default:
                DailyPositiveQuestionsFragment this$02 = this.fragment;
                Checks.checkNotNullParameter("this$0", this$02);
                try {
                    ChallengesAdapter viewModelHolder2 = this$02.adapter;
                    if (viewModelHolder2 != null) {
                        viewModelHolder2.notifyDataSetChanged();
                    }
                    break;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
