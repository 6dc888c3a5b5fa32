/*
 * Turns a click on one of the review prompt's buttons into the next ReviewPromptType on the
 * fragment's view model. kind sets the button's role. Kind 0 always sets NOT_NOW. Kind 1 sets
 * WOULD_YOU_LIKE_TO_GIVE_FEEDBACK in the feedback flow and NO_THANKS otherwise. Any other kind
 * moves forward. ReviewPromptFragment creates kind 0 for its close button, 1 for its secondary
 * button and 2 for its primary button.
 */
package review;

import android.view.View;

import app.focus.viewmodel.ReviewPromptType;
import app.focus.viewmodel.ReviewPromptViewModel;

public final class ReviewPromptClickListener implements View.OnClickListener {
   public final int kind;
   public final ReviewPromptFragment fragment;

   public ReviewPromptClickListener(ReviewPromptFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ReviewPromptViewModel notNowModel = this.fragment.getViewModel();
            notNowModel.state.setValue(ReviewPromptType.NOT_NOW);
            return;
         case 1:
            if (this.fragment.getViewModel().isFeedbackFlow()) {
               ReviewPromptViewModel feedbackModel = this.fragment.getViewModel();
               feedbackModel.state.setValue(ReviewPromptType.WOULD_YOU_LIKE_TO_GIVE_FEEDBACK);
               return;
            }

            ReviewPromptViewModel declineModel = this.fragment.getViewModel();
            declineModel.state.setValue(ReviewPromptType.NO_THANKS);
            return;
         default:
            // In the feedback flow a click here always leads to the review question.
            if (this.fragment.getViewModel().isFeedbackFlow()) {
               ReviewPromptViewModel reviewModel = this.fragment.getViewModel();
               reviewModel.state.setValue(ReviewPromptType.WOULD_YOU_LIKE_TO_REVIEW);
            } else {
               // Outside the feedback flow the current state decides: WOULD_YOU_LIKE_TO_REVIEW
               // becomes GOOGLE_REVIEW, and any other state, such as DO_YOU_LIKE_THE_APP, becomes
               // SHOW_EMAIL.
               ReviewPromptType reviewType = ReviewPromptType.WOULD_YOU_LIKE_TO_REVIEW;
               if (this.fragment.getViewModel().state.getValue() == reviewType) {
                  ReviewPromptViewModel googleModel = this.fragment.getViewModel();
                  googleModel.state.setValue(ReviewPromptType.GOOGLE_REVIEW);
               } else {
                  ReviewPromptViewModel emailModel = this.fragment.getViewModel();
                  emailModel.state.setValue(ReviewPromptType.SHOW_EMAIL);
               }
            }

      }
   }
}
