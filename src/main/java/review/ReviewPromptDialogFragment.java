/*
 * Hosts the review prompt as a bottom sheet that cannot be cancelled, and shows one
 * ReviewPromptFragment page per question. Both fragments request ReviewPromptViewModel with the
 * activity as owner. This sheet observes the model's state through a DismissHandler for the life
 * of its view. onStateChanged swaps in a new page for a question, or acts on an answer and
 * dismisses. finishPrompt must run before dismiss, because onDismiss reads finished to decide
 * whether to store a three-day retry time.
 */
package review;

import runtime.Checks;


import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.syvonix.dailypositivefocus.R;

import app.challenge.listeners.DismissHandler;
import app.challenge.listeners.ObserverAdapter;
import app.challenge.listeners.SheetLayoutListener;
import app.focus.viewmodel.ReviewPromptType;
import app.focus.viewmodel.ReviewPromptViewModel;
import app.settings.AppUtils;
import providers.ViewModelProviderHelper;

import java.util.Calendar;
import java.util.Locale;

public final class ReviewPromptDialogFragment extends BottomSheetDialogFragment {
   public ReviewPromptViewModel viewModel;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      this.viewModel = (ReviewPromptViewModel)(new ViewModelProviderHelper((ViewModelStoreOwner) this.requireActivity())).get(ReviewPromptViewModel.class);
      ReviewPromptViewModel model = this.getViewModel();
      // A new prompt starts at its first question; a recreated one goes on where it was.
      if (savedState == null) {
         model.restart();
      }
      LifecycleOwner owner = this.getViewLifecycleOwner();
      // The observer is tied to the view's lifecycle, so it stops with the view; without an owner
      // the method throws instead of inflating.
      if (owner != null) {
         DismissHandler handler = new DismissHandler(3, this);
         ObserverAdapter observer = new ObserverAdapter(handler, 1);
         model.state.observe(owner, observer);
         return inflater.inflate(2131558438, container, false);
      } else {
         throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Both the fragment and its dialog are made non-cancelable, so back presses and touches
      // outside do not close the sheet.
      setCancelable(false);
      Dialog dialog = getDialog();
      if (dialog != null) {
         dialog.setCancelable(false);
      }

      view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(view, this, 2));
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // A null finished counts as not finished. For example, NOT_NOW leaves finished unset, so the
      // retry time is stored, while NO_THANKS sets it true first, so nothing is stored.
      Boolean done = (Boolean)this.getViewModel().finished.getValue();
      // Not finished: prompt again in three days
      if (!(done == null ? false : done)) {
         FragmentActivity activity = this.requireActivity();
         Calendar calendar = Calendar.getInstance(Locale.US);
         // Field 5 is Calendar.DATE, so the stored value is the current time plus three days, in
         // milliseconds.
         calendar.add(5, 3);
         long time = calendar.getTimeInMillis();
         AppUtils.putLong(activity, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3", time);
      }
   }

   /**
    * Fails through Checks.throwUninitialized until onCreateView assigns viewModel. The throw null runs only
    * if that call returns.
    */
   public final ReviewPromptViewModel getViewModel() {
      ReviewPromptViewModel model = this.viewModel;
      if (model == null) {
         Checks.throwUninitialized("viewModel");
         throw null;
      } else {
         return model;
      }
   }

   /**
    * Creates a new ReviewPromptFragment on every call and hands it to a transaction of the child
    * fragment manager.
    */
   public final void showReplacementFragment() {
      ReviewPromptFragment fragment = new ReviewPromptFragment();
      FragmentManager manager = this.getChildFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      // The four animations apply, in order, to enter, exit, pop enter and pop exit.
      transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
      // The transaction is not added to the back stack, so each replace drops the previous page
      // instead of keeping it for back navigation.
      transaction.replace(2131362199, fragment, null);
      transaction.commit();
   }

   /**
    * Follows the prompt's state: a question shows its page, an answer acts on it and closes the
    * prompt. The review, the feedback mail and "no thanks" finish the prompt, so it is not offered
    * again until a later save asks for it; "not now" leaves it unfinished.
    */
   public final void onStateChanged(ReviewPromptType state) {
      if (state == null) {
         return;
      }
      switch (state) {
         // Question states return early, so the sheet stays open with the new page.
         case DO_YOU_LIKE_THE_APP:
         case WOULD_YOU_LIKE_TO_REVIEW:
         case WOULD_YOU_LIKE_TO_GIVE_FEEDBACK:
            showReplacementFragment();
            return;
         case GOOGLE_REVIEW:
            // ReviewPromptFragment reads this flag to choose the secondary button's text on the
            // review page.
            AppUtils.putBooleanPref(requireContext(), "PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG", true);
            // finishPrompt runs before dismiss, so onDismiss finds finished true and stores no
            // retry time.
            finishPrompt();
            launchReviewFlow(requireActivity());
            break;
         case SHOW_EMAIL:
            finishPrompt();
            sendFeedbackMail();
            break;
         case NO_THANKS:
            finishPrompt();
            break;
         // NOT_NOW and every other state not listed reach dismiss without finishing, so onDismiss
         // stores the retry time.
         default:
            break;
      }
      dismiss();
   }

   public final void finishPrompt() {
      getViewModel().finished.setValue(true);
      AppUtils.putBooleanPref(requireContext(), "PREFERENCES_SHOW_REVIEW_DIALOG", false);
   }

   /** Play's in-app review; when it cannot start, nothing is shown. */
   public static void launchReviewFlow(FragmentActivity activity) {
      ReviewManager manager = ReviewManagerFactory.create(activity);
      // requestReviewFlow completes asynchronously; its listener launches the flow with the same
      // manager and activity, and only on success.
      manager.requestReviewFlow().addOnCompleteListener(task -> {
         if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
         }
      });
   }

   public final void sendFeedbackMail() {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("message/rfc822");
      intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.contact_email_text)});
      intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject_text));
      try {
         // Any exception from starting the chooser, such as no matching activity, shows a long
         // toast instead of crashing.
         startActivity(Intent.createChooser(intent, getString(R.string.send_mail_text)));
      } catch (Exception e) {
         Toast.makeText(requireContext().getApplicationContext(), getString(R.string.no_email_clients), Toast.LENGTH_LONG).show();
      }
   }
}
