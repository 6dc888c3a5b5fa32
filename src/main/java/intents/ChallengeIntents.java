/*
 * Static entry points that open screens from a FragmentActivity or Context. Most of the int
 * methods forward to open, which shows InfoDialogFragment with the code as its type argument.
 * Other methods build an explicit Intent carrying one extra, or show a bottom sheet after setting
 * a shared view-model action first. hasChallenge only reads preferences and changes nothing.
 */
package intents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.affirmations.AffirmationChallengeActivity;
import app.challenge.listeners.ChallengeHostFragment;
import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;
import app.info.InfoDialogFragment;
import app.settings.AppUtils;
import reminders.ChallengeReminderActivity;
import review.ReviewPromptDialogFragment;

/**
 * Opens the app's screens: the info sheet for a code, a running challenge, the challenge setup
 * sheet, the cards of a reminder, an affirmation challenge and the review prompt. The callers
 * name the info sheet in several ways; each of those opens InfoDialogFragment for the code.
 */
public final class ChallengeIntents {
    private ChallengeIntents() {
    }

    /** Shows InfoDialogFragment for an info code (a reminder type, a challenge type, 301, 401, 10000...). */
    public static void open(FragmentActivity activity, int code) {
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        // The dialog reads the code back from "type"; "type_icon" true is set on every call.
        args.putInt("type", code);
        args.putBoolean("type_icon", true);
        dialog.setArguments(args);
        // Showing with a fixed tag means a repeated call adds another dialog under the same tag.
        dialog.show(activity.getSupportFragmentManager(), "InfoDialogFragment");
    }

    public static void launch(FragmentActivity activity, int code) {
        // Every method from here down to openPro only forwards to open, so they all show the same
        // dialog for the number given.
        open(activity, code);
    }

    public static void startForResult(FragmentActivity activity, int code) {
        open(activity, code);
    }

    public static void launchSettings(FragmentActivity activity, int code) {
        open(activity, code);
    }

    public static void launchItem(FragmentActivity activity, int type) {
        open(activity, type);
    }

    public static void launchChallenge(FragmentActivity activity, int type) {
        open(activity, type);
    }

    public static void openChallenge(FragmentActivity activity, int code) {
        open(activity, code);
    }

    public static void openChallengeType(FragmentActivity activity, int type) {
        open(activity, type);
    }

    public static void openSettings(FragmentActivity activity, int code) {
        open(activity, code);
    }

    public static void openPermissionSettings(FragmentActivity activity, int code) {
        open(activity, code);
    }

    public static void openPro(FragmentActivity activity, int code) {
        open(activity, code);
    }

    /** The running challenge stored with this time. */
    public static Intent createIntent(Context context, long challengeTime) {
        Intent intent = new Intent(context, ChallengeActivity.class);
        // The screen reads the challenge time from the long extra "challenge".
        intent.putExtra("challenge", challengeTime);
        return intent;
    }

    public static Intent createChallengeIntent(Context context, long challengeTime) {
        // Same intent as createIntent; nothing is started, the caller must start it.
        return createIntent(context, challengeTime);
    }

    /** The setup sheet for a new challenge of this type; it starts at the duration step. */
    public static void showChallengeSetup(FragmentActivity activity, int type) {
        // The action is set on the activity-scoped view model before the sheet is shown, so the
        // sheet, sharing that model, starts at the duration step.
        new ViewModelProvider(activity).get(ChallengeViewModel.class).actions.setValue(ChallengeAction.HOW_MANY_DAYS);
        ChallengeHostFragment sheet = new ChallengeHostFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        sheet.setArguments(args);
        // The tag "bottomDialog" names the sheet in the fragment manager.
        sheet.show(activity.getSupportFragmentManager(), "bottomDialog");
    }

    /** The reminder screen of a type, which shows its cards. */
    public static void openCards(FragmentActivity activity, int type) {
        Intent intent = new Intent(activity, ChallengeReminderActivity.class);
        // The reminder screen reads the type from "INTENT_EXTRA_TYPE".
        intent.putExtra("INTENT_EXTRA_TYPE", type);
        activity.startActivity(intent);
    }

    /** The affirmation challenge of a journal header (its date). */
    public static void openAffirmationPro(FragmentActivity activity, long challengeDate) {
        Intent intent = new Intent(activity, AffirmationChallengeActivity.class);
        // The challenge date travels as a long under "INTENT_EXTRA_AFFIRMATION_CHALLENGE".
        intent.putExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", challengeDate);
        activity.startActivity(intent);
    }

    /** True when a save asked for the review prompt and its three-day pause is over. */
    public static boolean hasChallenge(Context context) {
        // Both must hold: the flag is set, and now is at or after the stored time; with no stored
        // time the default 0 has always passed, so the flag alone decides.
        return AppUtils.getPreferences(context).getBoolean("PREFERENCES_SHOW_REVIEW_DIALOG", false)
                && System.currentTimeMillis() >= AppUtils.getPreferences(context).getLong("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3", 0L);
    }

    public static void showInstallPrompt(FragmentActivity activity) {
        // Shows a new prompt each time; it does not check hasChallenge itself, so callers check it
        // first.
        new ReviewPromptDialogFragment().show(activity.getSupportFragmentManager(), "ReviewPromptDialogFragment");
    }
}
