/*
 * Click handler for the journey list screen that calls the fragment's onActionClick. The code 0
 * case and the default case make the same call, so every action code behaves alike.
 */
package app.journey.ui;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;
import runtime.Checks;

public final class JourneyListClickListener implements View.OnClickListener {
    public final int action;
    public final JourneyListFragment fragment;

    public JourneyListClickListener(JourneyListFragment journeyListFragment, int i2) {
        this.action = i2;
        this.fragment = journeyListFragment;
    }

    @Override
    public final void onClick(View view) {
        // Whatever the stored code, including values other than 0, the click ends in
        // onActionClick.
        switch (this.action) {
            case 0:
                JourneyListFragment journeyListFragment = this.fragment;
                Checks.checkNotNullParameter("this$0", journeyListFragment);
                journeyListFragment.onActionClick();
                break;
            default:
                JourneyListFragment journeyListFragment2 = this.fragment;
                Checks.checkNotNullParameter("this$0", journeyListFragment2);
                journeyListFragment2.onActionClick();
                break;
        }
    }
}
