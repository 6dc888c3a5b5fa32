/*
 * Click handler shared by several screens, choosing its behaviour from a mode set at construction.
 * Owner and payload are untyped and are cast per mode, so each creator must supply the matching
 * pair. Mode 0 sends a challenge info fragment to the question screen, an existing challenge or
 * challenge setup. Modes 1 to 3 copy a time picker's hour and minute into a fragment. Any other
 * mode applies a background from a theme dialog.
 */
package app.challenge.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.util.AlarmScheduler;
import app.database.ChallengeItem;
import app.focus.viewmodel.ChallengeAction;
import intents.ChallengeIntents;
import activities.QuestionActivity;
import runtime.Checks;
import app.settings.AppUtils;
import app.themes.ThemeDialogFragment;

public final class ScreenClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;
    public final int mode;


    /**
     * Argument order is owner, mode, payload.
     */
    public ScreenClickListener(Object receiver, int index, Object payload) {
        this.mode = index;
        this.owner = receiver;
        this.payload = payload;
    }


    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        Object payload = this.payload;
        switch (this.mode) {
            case 0: {
                ChallengeInfoFragment this$0 = (ChallengeInfoFragment) owner;
                Checks.checkNotNullParameter("this$0", this$0);
                try {
                    // When this check on the challenge code is true, the question screen opens and
                    // the handler returns. An exception thrown by the check also ends the click
                    // without any navigation.
                    if (com.bumptech.glide.c.s(this$0.getViewModel().getChallengeCode())) {
                        int i = QuestionActivity.UNSET;
                        this$0.startActivity(new Intent(this$0.requireContext(), QuestionActivity.class));
                        return;
                    }
                } catch (Exception e2) {
                    return;
                }
                // A non-null payload opens that challenge by its time value; null means none
                // exists, so setup starts instead.
                ChallengeItem challenge = (ChallengeItem) payload;
                try {
                    if (challenge != null) {
                        int i2 = ChallengeActivity.UNSET;
                        this$0.startActivity(ChallengeIntents.createIntent(this$0.requireContext(), challenge.time));
                    } else {
                        this$0.getViewModel().actions.setValue(ChallengeAction.HOW_MANY_DAYS);
                        ChallengeIntents.showChallengeSetup(this$0.requireActivity(), this$0.getViewModel().getChallengeCode());
                    }
                } catch (Exception e) {
                }
                break;
            }


            // Modes 1 to 3 differ only in the fragment type and its setter. Each reads the picker
            // payload's hour and minute at click time, so the values reflect the user's last
            // selection.
            case 1: {
                JourneyInfoFragment this$02 = (JourneyInfoFragment) owner;
                Checks.checkNotNullParameter("this$0", this$02);
                MaterialTimePicker picker = (MaterialTimePicker) payload;
                this$02.setTime(picker.getHour(), picker.getMinute());
                break;
            }


            case 2: {
                ModifySomedayTaskFragment this$03 = (ModifySomedayTaskFragment) owner;
                Checks.checkNotNullParameter("this$0", this$03);
                MaterialTimePicker picker2 = (MaterialTimePicker) payload;
                this$03.setTime(picker2.getHour(), picker2.getMinute());
                break;
            }


            case 3: {
                SomedayTaskInfoFragment this$04 = (SomedayTaskInfoFragment) owner;
                Checks.checkNotNullParameter("this$0", this$04);
                MaterialTimePicker picker3 = (MaterialTimePicker) payload;
                this$04.updateTimeText(picker3.getHour(), picker3.getMinute());
                break;
            }


            // In this mode the roles change: owner is a Context and payload is the theme dialog.
            default: {
                Context ctx = (Context) owner;
                ThemeDialogFragment this$05 = (ThemeDialogFragment) payload;
                Checks.checkNotNullParameter("this$0", this$05);
                // A locked background opens the question screen and leaves the dialog open,
                // without changing the theme.
                if (AlarmScheduler.isBackgroundLocked(ctx, this$05.background)) {
                    int i3 = QuestionActivity.UNSET;
                    this$05.startActivity(new Intent(this$05.requireContext(), QuestionActivity.class));
                } else {
                    DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
                    // With random backgrounds on, the tap flips this background's random-theme
                    // flag; otherwise the tap makes it the background theme.
                    if (AppUtils.isRandomBackgroundEnabled(com.bumptech.glide.c.c())) {
                        boolean isRandomBackgroundThemeEnabled = AppUtils.isRandomBackgroundThemeEnabled(ctx, this$05.background);
                        AppUtils.setRandomBackgroundTheme(this$05.background, ctx, !isRandomBackgroundThemeEnabled);
                    } else {
                        AppUtils.setBackgroundTheme(ctx, this$05.background);
                    }
                    // A failure writing this flag is ignored, so the state reload and dismissal
                    // still run.
                    try {
                        AppUtils.putBooleanPref(ctx, "IS_BACKGROUND_UPDATED", true);
                    } catch (Exception e3) {
                    }
                    ((ThemesViewModel) this$05.viewModel.getValue()).loadThemeState();
                    this$05.dismiss();
                }
                break;
            }
        }
    }
}
