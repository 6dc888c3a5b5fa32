package review;

import runtime.Checks;

import dialogs.DialogMode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.N_2;
import androidx.lifecycle.Y;

import activity.BaseActivity;
import app.challenge.listeners.DismissHandler;
import app.challenge.listeners.ObserverAdapter;
import app.challenge.listeners.SheetLayoutListener;
import app.focus.viewmodel.ReviewPromptViewModel;
import app.settings.AppUtils;
import provider.ViewModelProviderHelper;

import java.util.Calendar;
import java.util.Locale;

public final class ReviewPromptDialogFragment extends DialogMode {
   public ReviewPromptViewModel viewModel;

   @Override
   public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      this.viewModel = (ReviewPromptViewModel)(new ViewModelProviderHelper((Y) this.a0())).get(ReviewPromptViewModel.class);
      ReviewPromptViewModel model = this.getViewModel();
      androidx.fragment.app.Y owner = this.h0;
      // The owner must be non-null here. Otherwise the exception is thrown and nothing is inflated
      // or observed.
      if (owner != null) {
         DismissHandler handler = new DismissHandler(3, this);
         ObserverAdapter observer = new ObserverAdapter(handler, 1);
         model.state.e(owner, observer);
         return inflater.inflate(2131558438, container, false);
      } else {
         throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
      }
   }

   @Override
   public final void V(View view) {
      v0 = false;
      Dialog dialog = A0;
      // The dialog may be null. When present, it is made non-cancelable, so a back press does not
      // dismiss it.
      if (dialog != null) {
         dialog.setCancelable(false);
      }

      view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(view, this, 2));
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // A null finished value counts as not finished.
      Boolean done = (Boolean)this.getViewModel().finished.d();
      // Not finished: prompt again in three days
      if (!(done == null ? false : done)) {
         BaseActivity activity = this.a0();
         // Field 5 is Calendar.DATE. Adding 3 rolls over month ends, e.g. 30 April becomes 3 May,
         // stored as epoch milliseconds.
         Calendar calendar = Calendar.getInstance(Locale.US);
         calendar.add(5, 3);
         long time = calendar.getTimeInMillis();
         AppUtils.putLong(activity, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3", time);
      }
   }

   /**
    * Fails through Checks.throwUninitialized until H assigns viewModel. The throw null runs only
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
    * Creates a new ReviewPromptFragment on every call and hands it to a transaction built on o().
    */
   public final void showReplacementFragment() {
      ReviewPromptFragment fragment = new ReviewPromptFragment();
      N_2 manager = this.o();
      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
      transaction.h(2130772008, 2130772009, 2130772010, 2130772011);
      transaction.g(2131362199, fragment, null);
      transaction.d(false);
   }
}
