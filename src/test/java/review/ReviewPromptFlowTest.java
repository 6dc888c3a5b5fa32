/*
 * Robolectric tests of the rating prompt that MainActivity shows once the
 * PREFERENCES_SHOW_REVIEW_DIALOG flag is set. Most tests arm the flag and call
 * ChallengeIntents.showInstallPrompt through show(). They then walk the two-page dialog by tapping
 * the page's buttons, checking the message after each tap, and at the end check the stored flags,
 * the next-prompt time and whether hasChallenge still holds. The last test arms the prompt by
 * saving a someday task from its own screen. Each tap is followed by idle() so fragment
 * transactions and posted work finish before the next check.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.settings.AppUtils;
import app.someday.ui.SomedayCreateActivity;
import intents.ChallengeIntents;

/** Area 13: the rating prompt, armed by a save, its four answers and its return after three days. */
@RunWith(RobolectricTestRunner.class)
public final class ReviewPromptFlowTest {
    /**
     * Set by show() or by the last test; every helper below reads through it, so one of those must
     * run first.
     */
    private MainActivity activity;

    private static void idle() {
        // idleFor moves the paused main looper's clock forward two seconds and runs everything due
        // in that time, including delayed posts, not only what is queued now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A save asked for the prompt; the app shows it. */
    private void show() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the queue means getNextStartedActivity later returns only intents the prompt
        // started.
        shadowOf(activity).clearNextStartedActivities(); // the first start also opened the onboarding
        idle();
        AppUtils.putBooleanPref(activity, "PREFERENCES_SHOW_REVIEW_DIALOG", true);
        // The prompt must be pending before it is shown; after a finished or postponed prompt the
        // tests expect this to be false again.
        assertTrue(ChallengeIntents.hasChallenge(activity));
        ChallengeIntents.showInstallPrompt(activity);
        idle();
    }

    private ReviewPromptDialogFragment dialog() {
        return (ReviewPromptDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReviewPromptDialogFragment");
    }

    private ReviewPromptFragment page() {
        // The visible page sits in the dialog's child fragment manager under a literal numeric id.
        // Once the dialog is gone, dialog() returns null and this throws.
        return (ReviewPromptFragment) dialog().getChildFragmentManager().findFragmentById(2131362199);
    }

    private String message() {
        return ((TextView) page().getBinding().messageView).getText().toString();
    }

    /**
     * Binding fields arrive as Object and are cast to View, so one helper serves every button the
     * page exposes.
     */
    private void tap(Object button) {
        ((View) button).performClick();
        idle();
    }

    private SharedPreferences prefs() {
        return AppUtils.getPreferences(activity);
    }

    @Test
    public void likingTheAppLeadsToTheReviewAndFinishesThePrompt() {
        show();
        assertEquals(activity.getString(R.string.review_feedback_message), message());
        tap(page().getBinding().primaryButton);
        assertEquals(activity.getString(R.string.review_would_you_like), message());
        tap(page().getBinding().primaryButton);
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // too. Accepting the review also stores no three-day time.
        assertNull(dialog());
        assertFalse(prefs().getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", true));
        assertTrue(prefs().getBoolean("PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG", false));
        assertFalse(prefs().contains("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3"));
    }

    @Test
    public void feedbackOpensAnEmailAndNoThanksEndsThePrompt() {
        show();
        // The secondary answer on the first page leads to the feedback page, whose primary button
        // closes the prompt and starts the mail chooser.
        tap(page().getBinding().secondaryButton);
        assertEquals(activity.getString(R.string.review_message), message());
        tap(page().getBinding().primaryButton);
        assertNull(dialog());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and element 0 of its recipient
        // array must equal contact_email_text.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.contact_email_text), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(prefs().getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", true));

        // The flag is re-armed by hand to test the other path. Tapping secondary twice closes the
        // prompt without starting any activity and leaves hasChallenge false.
        AppUtils.putBooleanPref(activity, "PREFERENCES_SHOW_REVIEW_DIALOG", true);
        ChallengeIntents.showInstallPrompt(activity);
        idle();
        tap(page().getBinding().secondaryButton);
        tap(page().getBinding().secondaryButton);
        assertNull(dialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", true));
        assertFalse(ChallengeIntents.hasChallenge(activity));
    }

    @Test
    public void notNowBringsThePromptBackAfterThreeDays() {
        show();
        tap(page().getBinding().primaryButton);
        // Visibility is asserted before the tap because performClick still fires on a hidden view,
        // so only this check catches a button that is not shown.
        View close = (View) page().getBinding().closeButton;
        assertEquals(View.VISIBLE, close.getVisibility());
        tap(close);
        assertNull(dialog());
        long due = prefs().getLong("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3", 0L);
        // The due time must lie within a minute of now plus 3 × 86,400,000 ms (259,200,000 ms),
        // since it was stored a moment before this clock read.
        long inThreeDays = System.currentTimeMillis() + Duration.ofDays(3).toMillis();
        assertTrue(Math.abs(due - inThreeDays) < 60_000L);
        // Postponing keeps the show flag true, unlike the other answers, yet hasChallenge is false
        // until the due time passes.
        assertTrue(prefs().getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", false));
        assertFalse(ChallengeIntents.hasChallenge(activity));
    }

    @Test
    public void aTaskSavedFromTheListArmsThePrompt() {
        // The static helper is set before the activity is built so that the activity starts with
        // it; the saved-task count at the end is read back through the same d_2 class.
        AppUtils.databaseHelper = com.bumptech.glide.d_2.a;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_somday);
        idle();
        // Only opening the list must not arm the prompt; the check after the save then shows that
        // the save did.
        assertFalse(ChallengeIntents.hasChallenge(activity));
        activity.getAddFab().performClick();
        idle();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(SomedayCreateActivity.class.getName(), create.getComponent().getClassName());
        // The create screen is built from the exact intent the add button started, so whatever
        // that intent carries reaches it.
        SomedayCreateActivity screen = Robolectric.buildActivity(SomedayCreateActivity.class, create).setup().get();
        idle();
        // The form is the primary navigation fragment of the nav host's child manager, present
        // only after setup and an idle.
        ModifySomedayTaskFragment task = (ModifySomedayTaskFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        task.binding.titleText.setText("Plant roses");
        task.binding.fab.performClick();
        idle();
        // One stored task and a pending challenge together show that a save both stores the task
        // and arms the prompt.
        assertEquals(1, com.bumptech.glide.d_2.h().getSomedayTasks(0).size());
        assertTrue(ChallengeIntents.hasChallenge(activity));
    }
}
