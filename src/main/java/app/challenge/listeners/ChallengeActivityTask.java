/*
 * Runnable that acts on a challenge activity in one of two ways, chosen by kind. Kind 0 finishes
 * the activity. Any other kind builds a tip and shows it over either the title text or the
 * floating action button. The same thirteen challenge-type codes choose both the anchor and
 * whether a RectangleFocal is used, so the two switches must list the same codes. Each path wraps
 * its work in a catch-all, so no exception leaves run().
 */
package app.challenge.listeners;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import app.themes.binding.ChallengeBinding;
import app.tips.TipBuilder;
import app.tips.TipView;
import app.tips.focals.RectangleFocal;
import app.tips.options.TipOptions;
import androidx.core.content.ContextCompat;
import runtime.Checks;

public final class ChallengeActivityTask implements Runnable {

    /**
     * 0 means finish the activity; every other value means show the tip.
     */
    public final int kind;
    public final ChallengeActivity activity;

    public ChallengeActivityTask(ChallengeActivity challengeActivity, int i) {
        this.kind = i;
        this.activity = challengeActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                int i = ChallengeActivity.UNSET;
                Checks.checkParameter("this$0", this.activity);
                // An exception from finish() is swallowed rather than thrown out of run().
                try {
                    this.activity.finish();
                } catch (Exception e) {
                    // ignored
                }
                break;
            default:
                i = ChallengeActivity.UNSET;
                Checks.checkParameter("this$0", this.activity);
                try {
                    View anchorView = null;
                    // Types 3008–3013 and 3016–3022 anchor the tip on the title text, and every
                    // other type anchors it on the action button. The binding must already be set,
                    // or the null check fails and the catch below drops the tip.
                    switch (this.activity.getViewModel().getChallengeType()) {
                        case 3008:
                        case 3009:
                        case 3010:
                        case 3011:
                        case 3012:
                        case 3013:
                        case 3016:
                        case 3017:
                        case 3018:
                        case 3019:
                        case 3020:
                        case 3021:
                        case 3022:
                            ChallengeBinding challengeBinding = this.activity.binding;
                            Checks.checkNotNull(challengeBinding);
                            anchorView = (MaterialTextView) challengeBinding.titleText;
                            break;
                        default:
                            challengeBinding = this.activity.binding;
                            Checks.checkNotNull(challengeBinding);
                            anchorView = (FloatingActionButton) challengeBinding.actionButton;
                            break;
                    }

                    // The builder is configured through its TipOptions fields. targetSet records
                    // that a target was chosen. The primary text and background color are read
                    // from resources by id, and the secondary text is the activity's current
                    // progress summary.
                    TipBuilder builder = new TipBuilder(this.activity);
                    ((TipOptions) builder).target = anchorView;
                    ((TipOptions) builder).targetSet = true;
                    ((TipOptions) builder).primaryText = ((TipOptions) builder).resources.getString(2131952532);
                    ((TipOptions) builder).secondaryText = this.activity.getProgressSummary();
                    ((TipOptions) builder).backgroundColor = ContextCompat.getColor(this.activity, 2131100282);
                    ((TipOptions) builder).focalColor = -1;
                    ((TipOptions) builder).primaryTextColor = -1;
                    ((TipOptions) builder).secondaryTextColor = -1;
                    ((TipOptions) builder).autoDismiss = true;
                    ((TipOptions) builder).autoFinish = true;
                    ((TipOptions) builder).captureTouchOutside = true;
                    ((TipOptions) builder).captureTouchOnFocal = true;
                    ((TipOptions) builder).stateListener = new ChallengeActivityHolder(this.activity, 0);

                    // Must list the same codes as the anchor switch: those types get a rectangular
                    // focal, and other types keep the builder's default focal.
                    switch (this.activity.getViewModel().getChallengeType()) {
                        case 3008:
                        case 3009:
                        case 3010:
                        case 3011:
                        case 3012:
                        case 3013:
                        case 3016:
                        case 3017:
                        case 3018:
                        case 3019:
                        case 3020:
                        case 3021:
                        case 3022:
                            ((TipOptions) builder).focal = new RectangleFocal();
                            break;
                        default:
                            break;
                    }

                    // create() may return null, and then nothing is shown.
                    TipView showcaseView = ((TipOptions) builder).create();
                    if (showcaseView != null) {
                        showcaseView.show();
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
        }
    }
}
