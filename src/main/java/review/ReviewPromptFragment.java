/*
 * Builds one page of the review prompt from the current state of ReviewPromptViewModel.
 * onCreateView inflates the page and checks six required view ids in order. It wraps the root, the
 * message view and three buttons in a ViewBindingHolder. It then sets the close button's
 * visibility, each text, and each button's ReviewPromptClickListener from the state and from
 * isFeedbackFlow. Texts are chosen once, when the view is created, so a new state needs a new
 * instance, which ReviewPromptDialogFragment supplies. A null result for any required id stops
 * creation with a NullPointerException.
 */
package review;

import app.themes.binding.ViewBindingHolder;

import runtime.Checks;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import app.focus.viewmodel.ReviewPromptType;
import app.focus.viewmodel.ReviewPromptViewModel;
import app.settings.AppUtils;
import providers.ViewModelProviderHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ReviewPromptFragment extends Fragment {
   public ReviewPromptViewModel viewModel;
   public ViewBindingHolder binding;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      // The model is requested with the activity as owner, as in ReviewPromptDialogFragment.
      this.viewModel = (ReviewPromptViewModel)(new ViewModelProviderHelper((ViewModelStoreOwner) this.requireActivity())).get(ReviewPromptViewModel.class);
      // With a null parent, the root's layout attributes in XML are not turned into layout params.
      View root = this.getLayoutInflater().inflate(2131558493, null, false);
      // Id of the view checked last, reported if it is missing
      int missingId = 2131362202;
      // Each level sets missingId to the next id before checking it, so a null result falls
      // through to the throw with that id. For example, if the result for 2131362261 is null, the
      // exception names that resource. The first two results are only checked, not kept.
      if ((LinearLayout) com.bumptech.glide.d_2.e(root, 2131362202) != null) {
         missingId = 2131362248;
         if ((ShapeableImageView) com.bumptech.glide.d_2.e(root, 2131362248) != null) {
            missingId = 2131362261;
            MaterialTextView message = (MaterialTextView) com.bumptech.glide.d_2.e(root, 2131362261);
            if (message != null) {
               missingId = 2131362290;
               MaterialButton firstButton = (MaterialButton) com.bumptech.glide.d_2.e(root, 2131362290);
               if (firstButton != null) {
                  missingId = 2131362433;
                  MaterialButton secondButton = (MaterialButton) com.bumptech.glide.d_2.e(root, 2131362433);
                  if (secondButton != null) {
                     missingId = 2131362451;
                     MaterialButton thirdButton = (MaterialButton) com.bumptech.glide.d_2.e(root, 2131362451);
                     if (thirdButton != null) {
                        this.binding = new ViewBindingHolder((ConstraintLayout) root, message, firstButton, secondButton, thirdButton, 2);
                        // The close button is VISIBLE (0) only on WOULD_YOU_LIKE_TO_REVIEW and
                        // GONE (8) otherwise, so it takes no space on other pages.
                        if (this.getViewModel().state.getValue() == ReviewPromptType.WOULD_YOU_LIKE_TO_REVIEW) {
                           ((MaterialButton)this.getBinding().closeButton).setVisibility(0);
                        } else {
                           ((MaterialButton)this.getBinding().closeButton).setVisibility(8);
                        }

                        // Kind 0 makes a close click set NOT_NOW.
                        ReviewPromptClickListener closeListener = new ReviewPromptClickListener(this, 0);
                        ((MaterialButton)this.getBinding().closeButton).setOnClickListener(closeListener);
                        String text;
                        if (this.getViewModel().isFeedbackFlow()) {
                           text = this.getString(2131952597);
                           ((MaterialButton)this.getBinding().secondaryButton).setText(text);
                        }

                        // Secondary text precedence: the feedback flow comes first, then the
                        // review page when PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG is true (it
                        // defaults to false), then the default string. For example,
                        // WOULD_YOU_LIKE_TO_REVIEW outside the feedback flow with the flag unset
                        // gets 2131952596.
                        if (this.getViewModel().isFeedbackFlow()) {
                           text = this.getString(2131952597);
                           ((MaterialButton)this.getBinding().secondaryButton).setText(text);
                        } else if (this.getViewModel().state.getValue() == ReviewPromptType.WOULD_YOU_LIKE_TO_REVIEW && AppUtils.getPreferences(this.requireContext()).getBoolean("PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG", false)) {
                           text = this.getString(2131952593);
                           ((MaterialButton)this.getBinding().secondaryButton).setText(text);
                        } else {
                           text = this.getString(2131952596);
                           ((MaterialButton)this.getBinding().secondaryButton).setText(text);
                        }

                        // Message text follows the same order without the preference: the feedback
                        // flow, then the review page, then every other state.
                        if (this.getViewModel().isFeedbackFlow()) {
                           text = this.getString(2131952592);
                           ((MaterialTextView)this.getBinding().messageView).setText(text);
                        } else if (this.getViewModel().state.getValue() == ReviewPromptType.WOULD_YOU_LIKE_TO_REVIEW) {
                           text = this.getString(2131952599);
                           ((MaterialTextView)this.getBinding().messageView).setText(text);
                        } else {
                           text = this.getString(2131952594);
                           ((MaterialTextView)this.getBinding().messageView).setText(text);
                        }

                        // Kind 1: the secondary button gives NO_THANKS, or the feedback question
                        // in the feedback flow.
                        ReviewPromptClickListener secondaryListener = new ReviewPromptClickListener(this, 1);
                        ((MaterialButton)this.getBinding().secondaryButton).setOnClickListener(secondaryListener);
                        // The primary text depends only on isFeedbackFlow.
                        if (this.getViewModel().isFeedbackFlow()) {
                           text = this.getString(2131952600);
                           ((MaterialButton)this.getBinding().primaryButton).setText(text);
                        } else {
                           text = this.getString(2131952598);
                           ((MaterialButton)this.getBinding().primaryButton).setText(text);
                        }

                        // Kind 2: the primary button moves forward, to the review question,
                        // GOOGLE_REVIEW or SHOW_EMAIL depending on flow and state.
                        ReviewPromptClickListener primaryListener = new ReviewPromptClickListener(this, 2);
                        ((MaterialButton)this.getBinding().primaryButton).setOnClickListener(primaryListener);
                        ConstraintLayout layout = (ConstraintLayout)this.getBinding().root;
                        return layout;
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required result is null, and binding stays null. getResourceName turns
      // the id into its resource name for the message.
      Resources resources = root.getResources();
      String resourceName = resources.getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Fails through Checks.throwUninitialized until onCreateView has assigned the model. The throw null runs
    * only if that call returns.
    */
   public final ReviewPromptViewModel getViewModel() {
      ReviewPromptViewModel model = this.viewModel;
      if (model == null) {
         Checks.throwUninitialized("model");
         throw null;
      } else {
         return model;
      }
   }

   /**
    * Same guard for binding, which stays null when onCreateView threw on a missing view.
    */
   public final ViewBindingHolder getBinding() {
      ViewBindingHolder holder = this.binding;
      if (holder == null) {
         Checks.throwUninitialized("binding");
         throw null;
      } else {
         return holder;
      }
   }
}
