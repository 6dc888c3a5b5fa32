package app.challenge.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import settings.BatteryOptimizationFragment;
import settings.MoreAppsFragment;
import app.info.InfoSheetFragment;
import app.sheets.SheetDialog;
import app.sheets.SheetFragment;

import java.util.ArrayList;

import runtime.Checks;

/**
 * One global-layout listener shared by several sheet fragments; kind picks the owner's type and
 * the state listener to install.
 */
public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 0 ChallengeHostFragment, 1 ChallengeInfoFragment, 2 InfoSheetFragment, 3 MoreAppsFragment,
     * any other value BatteryOptimizationFragment. The owner must match the kind or the cast
     * fails.
     */
    public final int kind;
    public final View view;
    public final SheetFragment owner;

    public SheetLayoutListener(View view, SheetFragment sheetFragment, int i) {
        this.kind = i;
        this.view = view;
        this.owner = sheetFragment;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                View view = this.view;
                // Removed before anything else so the setup runs only on the first layout pass,
                // not on every later relayout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChallengeHostFragment challengeHostFragment = (ChallengeHostFragment) this.owner;
                SheetDialog sheet = (SheetDialog) challengeHostFragment.A0;
                // The dialog can be absent when the fragment is shown embedded and not as a
                // dialog, so no behaviour is configured then.
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior);
                    // The sheet is put into state 3 and value 0 is passed to C, with the same pair
                    // for every kind.
                    behavior.D(3);
                    behavior.C(0);
                    SheetStateListener sheetStateListener = new SheetStateListener(0, behavior);
                    ArrayList arrayList = behavior.T;
                    // The contains check only prevents a duplicate if SheetStateListener defines
                    // equality; if it doesn't, a new instance is never found in the list.
                    if (!arrayList.contains(sheetStateListener)) {
                        arrayList.add(sheetStateListener);
                    }
                    break;
                }
                break;
            case 1:
                View view3 = this.view;
                view3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChallengeInfoFragment challengeInfoFragment = (ChallengeInfoFragment) this.owner;
                SheetDialog sheet3 = (SheetDialog) challengeInfoFragment.A0;
                if (sheet3 != null) {
                    BottomSheetBehavior behavior3 = sheet3.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior3);
                    behavior3.D(3);
                    behavior3.C(0);
                    // Here the listener is given the fragment itself, whereas kind 0 passes the
                    // behavior.
                    SheetStateListener sheetStateListener3 = new SheetStateListener(1, challengeInfoFragment);
                    ArrayList arrayList3 = behavior3.T;
                    if (!arrayList3.contains(sheetStateListener3)) {
                        arrayList3.add(sheetStateListener3);
                        break;
                    }
                }
                break;
            case 2:
                View view4 = this.view;
                view4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InfoSheetFragment infoSheetFragment = (InfoSheetFragment) this.owner;
                SheetDialog sheet4 = (SheetDialog) infoSheetFragment.A0;
                if (sheet4 != null) {
                    BottomSheetBehavior behavior4 = sheet4.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior4);
                    behavior4.D(3);
                    behavior4.C(0);
                    // The other kinds register through A rather than adding to T directly, and do
                    // no duplicate check here.
                    behavior4.A(new SheetStateListener(3, infoSheetFragment));
                    break;
                }
                break;
            case 3:
                View view5 = this.view;
                view5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoreAppsFragment moreAppsFragment = (MoreAppsFragment) this.owner;
                SheetDialog sheet5 = (SheetDialog) moreAppsFragment.A0;
                if (sheet5 != null) {
                    BottomSheetBehavior behavior5 = sheet5.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior5);
                    behavior5.D(3);
                    behavior5.C(0);
                    behavior5.A(new SheetStateListener(4, moreAppsFragment));
                    break;
                }
                break;
            default:
                View view7 = this.view;
                view7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BatteryOptimizationFragment batteryOptimizationFragment = (BatteryOptimizationFragment) this.owner;
                SheetDialog sheet7 = (SheetDialog) batteryOptimizationFragment.A0;
                if (sheet7 != null) {
                    BottomSheetBehavior behavior7 = sheet7.getBehavior();
                    Checks.checkExpression("getBehavior(...)", behavior7);
                    behavior7.D(3);
                    behavior7.C(0);
                    behavior7.A(new SheetStateListener(5, batteryOptimizationFragment));
                    break;
                }
                break;
        }
    }
}
