/*
 * Robolectric tests that walk the challenge setup sheet step by step and check what ends up
 * stored. The sheet is a ChallengeHostFragment, and its current step is the child fragment in
 * fragment_host. Each click on a step replaces that child, so the tests idle and call step() again
 * instead of keeping an old reference. Stored challenges are read back by type with getItemByType.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.challenge.listeners.ChallengeConfirmFragment;
import app.challenge.listeners.ChallengeHostFragment;
import app.challenge.listeners.ChallengeOptionsDialog;
import app.challenge.listeners.ChallengeSelectionFragment;
import app.challenge.listeners.DialogActionListener;
import app.challenge.listeners.TimePickerFragment;
import app.database.ChallengeItem;
import intents.ChallengeIntents;

/** The challenge screens: the grid, the setup sheet's steps, a running challenge, its edit and stop. */
@RunWith(RobolectricTestRunner.class)
public final class ChallengeFlowTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Looks only at fragments added directly to the manager, not at their children, and returns
     * the first fragment of the type or null.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static Fragment step(ChallengeHostFragment host) {
        return host.getChildFragmentManager().findFragmentById(R.id.fragment_host);
    }

    @Test
    public void gridOpensInfoAndSetupSavesTheChallenge() {
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.challenges_grid);
        // The grid must list six challenges; its child views exist only after the measure and
        // layout below.
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(0).performClick();
        idle();
        assertNotNull(find(activity.getSupportFragmentManager(), ChallengeInfoFragment.class));

        // Opens the setup sheet for type 3001 directly, not through the info sheet's button.
        ChallengeIntents.showChallengeSetup(activity, 3001);
        idle();
        ChallengeHostFragment host = find(activity.getSupportFragmentManager(), ChallengeHostFragment.class);
        // For 3001 the second card leads to the time picker, and the picker's next button leads to
        // the confirm step.
        step(host).getView().findViewById(R.id.second_card).performClick();
        idle();
        assertTrue(step(host) instanceof TimePickerFragment);
        step(host).getView().findViewById(R.id.challenge_time_next).performClick();
        idle();
        ChallengeConfirmFragment confirm = (ChallengeConfirmFragment) step(host);
        // saveChallenge is called directly instead of through a button; it stores the item and
        // finishes the activity.
        confirm.saveChallenge();
        idle();
        ChallengeItem saved = com.bumptech.glide.d_2.h().getItemByType(3001);
        assertEquals(30, saved.challengeLength);
        assertEquals(10004, saved.feature);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void makerChallengeAsksOnceOrTwiceBothTimesAndAffirmations() {
        ChallengesMainActivity activity = Robolectric.buildActivity(ChallengesMainActivity.class).setup().get();
        // For 3008 the first card opens an options step. Choosing twice adds a second time picker,
        // marked by the second_time argument, before the selection step.
        ChallengeIntents.showChallengeSetup(activity, 3008);
        idle();
        ChallengeHostFragment host = find(activity.getSupportFragmentManager(), ChallengeHostFragment.class);
        step(host).getView().findViewById(R.id.first_card).performClick();
        idle();
        assertTrue(step(host) instanceof ChallengeOptionsDialog);
        step(host).getView().findViewById(R.id.challenge_twice_button).performClick();
        idle();
        step(host).getView().findViewById(R.id.challenge_time_next).performClick();
        idle();
        assertTrue(step(host).getArguments().getBoolean("second_time"));
        step(host).getView().findViewById(R.id.challenge_time_next).performClick();
        idle();
        assertTrue(step(host) instanceof ChallengeSelectionFragment);
    }

    @Test
    public void runningChallengeShowsItsDayAndCanBeEditedAndStopped() {
        long time = 1_700_000_000_000L;
        // Started four days ago, so today is its fifth day.
        long start = System.currentTimeMillis() - 4 * 86_400_000L;
        // Type 3002 with length 30, with 12345 as its third value and the time as its key for the
        // "challenge" extra.
        com.bumptech.glide.d_2.h().saveItem(new ChallengeItem(3002, 10004, 12345, new ArrayList(),
                new ArrayList(Collections.singletonList(100)), 8, 0, "", 30, time, 1, 0, 0, start));
        // The alarm is scheduled with the same 12345 and with the item's 8 and 0, so there is an
        // alarm to remove when the challenge stops.
        app.util.AlarmScheduler.scheduleReminderAlarm(RuntimeEnvironment.getApplication(), 12345, false, 8, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class).putExtra("challenge", time);
        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        // Four days since the start gives day 5, because the first day counts as day 1.
        assertEquals("Day 5 of 30", activity.binding.statusText.getText().toString());

        // A new reminder time keeps the challenge's start, so its day count goes on.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        idle();
        ChallengeHostFragment host = find(activity.getSupportFragmentManager(), ChallengeHostFragment.class);
        assertTrue(step(host) instanceof TimePickerFragment);
        // The edit sheet starts from the stored item, so the duration is already 30 and only the
        // hour is changed.
        assertEquals(30, host.getChallengeViewModel().duration);
        ((android.widget.TimePicker) step(host).getView().findViewById(R.id.challenge_time_picker)).setHour(9);
        step(host).getView().findViewById(R.id.challenge_time_next).performClick();
        idle();
        ((ChallengeConfirmFragment) step(host)).saveChallenge();
        idle();
        ChallengeItem edited = com.bumptech.glide.d_2.h().getItemByType(3002);
        // Hour 9 shows that the edit was saved to the row found by type 3002.
        assertEquals(9, edited.hour);
        assertEquals(start, edited.challengeStart);

        // Stopping it deletes the challenge, its alarm and its activeAlarms row.
        new DialogActionListener(0, activity).onClick(null, 0);
        // The listener above was invoked directly, with a null dialog and button 0; idling lets
        // any work it posted finish before the checks.
        idle();
        assertNull(com.bumptech.glide.d_2.h().getItemByType(3002));
        assertTrue(com.bumptech.glide.d_2.h().getActiveAlarms().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
