/*
 * One-shot global-layout listener for bottom-sheet fragments. After the first layout of the
 * fragment's view, it opens the fragment's sheet fully expanded with zero peek height and attaches
 * a SheetStateListener. kind decides which fragment class owner is cast to: 0 the challenge host,
 * 1 challenge info, 2 review prompt, 3 more apps, and anything else battery optimization. Every
 * branch removes the listener before doing any work, so each registration acts once.
 */
package app.challenge.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import settings.BatteryOptimizationFragment;
import settings.MoreAppsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import review.ReviewPromptDialogFragment;

import runtime.Checks;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Must match the owner's class, because each branch casts owner without checking; a mismatch
     * throws ClassCastException.
     */
    public final int kind;
    public final View view;
    public final BottomSheetDialogFragment owner;

    public SheetLayoutListener(View view, BottomSheetDialogFragment sheetFragment, int i) {
        this.kind = i;
        this.view = view;
        this.owner = sheetFragment;
    }

    @Override
    public final void onGlobalLayout() {
        // The SheetStateListener kinds passed are 0, 1, 3, 4 and 5 for cases 0, 1, 2, 3 and
        // default, so the two kind values differ from case 2 on.
        switch (kind) {
            case 0:
                View view = this.view;
                // Removed first, so later layout passes do not expand the sheet again, even when
                // no dialog is found.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChallengeHostFragment challengeHostFragment = (ChallengeHostFragment) this.owner;
                // getDialog() is null when the fragment is not shown as a dialog; then only the
                // removal takes effect.
                BottomSheetDialog sheet = (BottomSheetDialog) challengeHostFragment.getDialog();
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior);
                    // 3 is BottomSheetBehavior.STATE_EXPANDED; with a peek height of 0, the
                    // collapsed state shows no strip of the sheet.
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    // The host case passes the behavior itself to the state listener, while every
                    // other case passes the fragment.
                    SheetStateListener sheetStateListener = new SheetStateListener(0, behavior);
                    // Added once: the behavior skips a callback it already holds.
                    behavior.addBottomSheetCallback(sheetStateListener);
                    break;
                }
                break;
            case 1:
                View view3 = this.view;
                view3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChallengeInfoFragment challengeInfoFragment = (ChallengeInfoFragment) this.owner;
                BottomSheetDialog sheet3 = (BottomSheetDialog) challengeInfoFragment.getDialog();
                if (sheet3 != null) {
                    BottomSheetBehavior behavior3 = sheet3.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior3);
                    behavior3.setState(3);
                    behavior3.setPeekHeight(0);
                    SheetStateListener sheetStateListener3 = new SheetStateListener(1, challengeInfoFragment);
                    behavior3.addBottomSheetCallback(sheetStateListener3);
                }
                break;
            case 2:
                View view4 = this.view;
                view4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ReviewPromptDialogFragment infoSheetFragment = (ReviewPromptDialogFragment) this.owner;
                BottomSheetDialog sheet4 = (BottomSheetDialog) infoSheetFragment.getDialog();
                if (sheet4 != null) {
                    BottomSheetBehavior behavior4 = sheet4.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior4);
                    behavior4.setState(3);
                    behavior4.setPeekHeight(0);
                    // The review prompt is paired with listener kind 3.
                    behavior4.addBottomSheetCallback(new SheetStateListener(3, infoSheetFragment));
                    break;
                }
                break;
            case 3:
                View view5 = this.view;
                view5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoreAppsFragment moreAppsFragment = (MoreAppsFragment) this.owner;
                BottomSheetDialog sheet5 = (BottomSheetDialog) moreAppsFragment.getDialog();
                if (sheet5 != null) {
                    BottomSheetBehavior behavior5 = sheet5.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior5);
                    behavior5.setState(3);
                    behavior5.setPeekHeight(0);
                    // More apps is paired with listener kind 4.
                    behavior5.addBottomSheetCallback(new SheetStateListener(4, moreAppsFragment));
                    break;
                }
                break;
            default:
                View view7 = this.view;
                view7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BatteryOptimizationFragment batteryOptimizationFragment = (BatteryOptimizationFragment) this.owner;
                BottomSheetDialog sheet7 = (BottomSheetDialog) batteryOptimizationFragment.getDialog();
                if (sheet7 != null) {
                    BottomSheetBehavior behavior7 = sheet7.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior7);
                    behavior7.setState(3);
                    behavior7.setPeekHeight(0);
                    // Battery optimization is paired with listener kind 5.
                    behavior7.addBottomSheetCallback(new SheetStateListener(5, batteryOptimizationFragment));
                    break;
                }
                break;
        }
    }
}
