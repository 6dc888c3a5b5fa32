/*
 * Shows the journey info screen's progress indicator on each text change and schedules a reusable
 * UpdateRunnable, built with code 5 and the fragment, on a main-thread Handler. Every change first
 * cancels the pending runnable and then reposts it, so it runs only after typing has paused for
 * the full delay. The fragment's binding is read afresh on every change.
 */
package app.journey.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import binding.FragmentJourneyInfoBinding;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import app.mainui.UpdateRunnable;
import runtime.Checks;

public final class DelayedTextWatcher implements TextWatcher {
    public final JourneyInfoFragment fragment;
    public final UpdateRunnable hideRunnable;
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread whichever thread
     * builds the watcher.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTextWatcher(JourneyInfoFragment fragment) {
        this.fragment = fragment;
        // Built once and reused, so removeCallbacks in onTextChanged finds and cancels this same
        // instance.
        this.hideRunnable = new UpdateRunnable(5, fragment);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // If the binding is null or showing the indicator throws, the method returns before
        // anything is posted.
        try {
            FragmentJourneyInfoBinding fragmentJourneyInfoBinding = this.fragment.binding;
            Checks.checkNotNull(fragmentJourneyInfoBinding);
            fragmentJourneyInfoBinding.progress.show();
        } catch (Exception unused) {
            return;
        }
        try {
            Handler handler = this.handler;
            UpdateRunnable updateRunnable = this.hideRunnable;
            // Restart the 3 second delay on every change
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, 3000L);
        } catch (Exception unused2) {
        }
    }
}
