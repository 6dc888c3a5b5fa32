/*
 * Turns clicks on home-screen views into navigation, chosen by kind. Every kind but 1 navigates
 * through the fragment's NavController to one destination id; kind 1 opens the drawer of the
 * hosting MainActivity.
 */
package home;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.home.HomeFragment;

/**
 * The home screen's buttons and cards. Kind 0 is the challenges card, 1 the menu button (opens the
 * drawer); each summary card and its button open that summary's screen: 2 and 8 the tasks,
 * 3 and 7 the affirmation reminders, 4 and 9 the question reminders, 5 and 6 the journal.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                navigate(R.id.nav_today_challenge);
                return;
            case 1: {
                FragmentActivity activity = fragment.requireActivity();
                // When the host is not a MainActivity, the menu button does nothing.
                if (activity instanceof MainActivity) {
                    ((DrawerLayout) ((MainActivity) activity).binding.drawer).openDrawer(GravityCompat.START);
                }
                return;
            }
            case 2:
            case 8:
                navigate(R.id.nav_somday);
                return;
            case 3:
            case 7:
                navigate(R.id.affirmationsFragment);
                return;
            case 4:
            case 9:
                navigate(R.id.nav_reminder);
                return;
            // Covers kinds 5 and 6 and any kind not listed above, so an unknown kind also opens
            // the journal.
            default:
                navigate(R.id.nav_journey);
        }
    }

    private void navigate(int destination) {
        // The destination must be reachable from the current one in the fragment's graph, or
        // navigate throws.
        NavHostFragment.findNavController(fragment).navigate(destination);
    }
}
