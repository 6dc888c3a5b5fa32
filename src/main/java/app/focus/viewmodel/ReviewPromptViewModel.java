/*
 * Keeps the current step and the finished flag in two LiveData values, which the dialog and its
 * page observe together. Steps advance by writing state from outside.
 */
package app.focus.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of the review prompt, shared by its dialog and the page it shows. finished is set
 * once the user has answered for good; an unfinished prompt comes back later.
 */
public final class ReviewPromptViewModel extends ViewModel {
    public final MutableLiveData<ReviewPromptType> state = new MutableLiveData<>(ReviewPromptType.DO_YOU_LIKE_THE_APP);
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);

    public void restart() {
        // Writes the step first and then the flag, so observers briefly see the opening question
        // while finished may still be true.
        state.setValue(ReviewPromptType.DO_YOU_LIKE_THE_APP);
        finished.setValue(false);
    }

    /** True on the first question, whose answer leads to the review or to the feedback question. */
    public boolean isFeedbackFlow() {
        return state.getValue() == ReviewPromptType.DO_YOU_LIKE_THE_APP;
    }
}
