/*
 * Keeps a challenge activity's collapsing app bar, toolbar, subtitle and floating action button in
 * step with the navigation destination. Only the new destination's id is read, and it selects one
 * of three layouts. Two specific destinations enable the title and may expand the bar. Every other
 * destination collapses the bar and clears the title flag. The view model's titleEnabled flag is
 * shared state between visits: it is written on each change and read by the next, so the order of
 * destinations affects what is shown.
 */
package app.challenge.listeners;

import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.themes.binding.ChallengeBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.database.ChallengeItem;
import runtime.Checks;

public final class ChallengeNavigationListener implements NavController.OnDestinationChangedListener {

    public final ChallengeActivity activity;

    public ChallengeNavigationListener(ChallengeActivity challengeActivity) {
        this.activity = challengeActivity;
    }


    /**
     * The controller is only null-checked, and the arguments bundle plays no part; the destination
     * id alone selects the branch.
     */
    @Override // navigation.NavigationDestinationListener
    public final void onDestinationChanged(NavController navigationController, NavDestination navDestination, Bundle bundle) {
        int i;
        ChallengeActivity this$0 = this.activity;
        int i2 = ChallengeActivity.UNSET;
        Checks.checkNotNullParameter("this$0", this$0);
        Checks.checkNotNullParameter("<anonymous parameter 0>", navigationController);
        Checks.checkNotNullParameter("destination", navDestination);
        int i3 = navDestination.getId();
        if (i3 == 2131362392) {
            // The flag is set first so that the isTitleEnabled check below sees it as on.
            this$0.getViewModel().titleEnabled = true;
            if (this$0.getViewModel().isTitleEnabled()) {
                ChallengeBinding challengeBinding = this$0.binding;
                Checks.checkNotNull(challengeBinding);
                // getString takes an int, so the title is whatever string resource id the
                // challenge type maps to.
                String string = this$0.getString(com.bumptech.glide.c.f(this$0.getViewModel().getChallengeType()));
                ((CollapsingToolbarLayout) challengeBinding.collapsingToolbar).setTitle(string);
            }
            // expandAppBar decides whether the bar reopens here; the button below is made visible
            // (0 is View.VISIBLE) either way.
            if (this$0.getViewModel().expandAppBar) {
                ChallengeBinding challengeBinding2 = this$0.binding;
                Checks.checkNotNull(challengeBinding2);
                ((AppBarLayout) challengeBinding2.appBar).setExpanded(true);
            }
            ChallengeBinding challengeBinding3 = this$0.binding;
            Checks.checkNotNull(challengeBinding3);
            ((FloatingActionButton) challengeBinding3.fab).setVisibility(0);
        } else if (i3 == 2131362378) {
            String string3;
            // This destination also turns the title on before anything else reads the flag.
            this$0.getViewModel().titleEnabled = true;
            ChallengeBinding challengeBinding6 = this$0.binding;
            Checks.checkNotNull(challengeBinding6);
            ChallengeItem challenge = this$0.getViewModel().getCurrentChallenge();
            // With no current challenge the toolbar gets an empty title instead of failing on a
            // null type.
            if (challenge != null) {
                string3 = this$0.getString(com.bumptech.glide.c.f(challenge.type));
                Checks.checkNotNullExpressionValue("getString(...)", string3);
            } else {
                string3 = "";
            }
            ((MaterialToolbar) challengeBinding6.toolbar).setTitle(string3);
            if (this$0.getViewModel().isTitleEnabled()) {
                String string4 = this$0.getString(com.bumptech.glide.c.f(this$0.getViewModel().getChallengeType()));
                ((CollapsingToolbarLayout) challengeBinding6.collapsingToolbar).setTitle(string4);
            }
            ((MaterialTextView) challengeBinding6.subtitle).setVisibility(0);

            // Types 3008 to 3022, except 3014 and 3015, each select their own subtitle string.
            // 3014, 3015 and any unknown type share the default. For example, type 3009 picks
            // 2131952903, while type 3015 falls through to 2131954065.
            switch (this$0.getViewModel().getChallengeType()) {
                case 3008:
                    i = 2131953708;
                    break;
                case 3009:
                    i = 2131952903;
                    break;
                case 3010:
                    i = 2131953900;
                    break;
                case 3011:
                    i = 2131952247;
                    break;
                case 3012:
                    i = 2131952464;
                    break;
                case 3013:
                    i = 2131951650;
                    break;
                case 3014:
                case 3015:
                default:
                    i = 2131954065;
                    break;
                case 3016:
                    i = 2131953085;
                    break;
                case 3017:
                    i = 2131953955;
                    break;
                case 3018:
                    i = 2131953984;
                    break;
                case 3019:
                    i = 2131952977;
                    break;
                case 3020:
                    i = 2131952433;
                    break;
                case 3021:
                    i = 2131953770;
                    break;
                case 3022:
                    i = 2131954153;
                    break;
            }
            String string5 = this$0.getString(i);
            ((MaterialTextView) challengeBinding6.subtitle).setText(string5);
            if (this$0.getViewModel().expandAppBar) {
                ((AppBarLayout) challengeBinding6.appBar).setExpanded(true);
            }
            ((FloatingActionButton) challengeBinding6.fab).setVisibility(8);
        } else {
            // Here the title is set only if an earlier destination left the flag on, because the
            // flag is read before it is cleared below.
            if (this$0.getViewModel().isTitleEnabled()) {
                ChallengeBinding challengeBinding7 = this$0.binding;
                Checks.checkNotNull(challengeBinding7);
                // 3001, 3006 and 3007 share one title, 3003 and 3004 share another, and every
                // other type from 3002 to 3022 has its own. Any other value gets 2131954065, the
                // same fallback the subtitle table uses.
                switch (this$0.getViewModel().getChallengeType()) {
                    case 3001:
                    case 3006:
                    case 3007:
                        i = 2131952726;
                        break;
                    case 3002:
                        i = 2131952494;
                        break;
                    case 3003:
                    case 3004:
                        i = 2131952688;
                        break;
                    case 3005:
                        i = 2131952583;
                        break;
                    case 3008:
                        i = 2131953707;
                        break;
                    case 3009:
                        i = 2131952902;
                        break;
                    case 3010:
                        i = 2131953899;
                        break;
                    case 3011:
                        i = 2131952246;
                        break;
                    case 3012:
                        i = 2131952463;
                        break;
                    case 3013:
                        i = 2131951649;
                        break;
                    case 3014:
                        i = 2131953209;
                        break;
                    case 3015:
                        i = 2131952918;
                        break;
                    case 3016:
                        i = 2131953084;
                        break;
                    case 3017:
                        i = 2131953954;
                        break;
                    case 3018:
                        i = 2131953983;
                        break;
                    case 3019:
                        i = 2131952976;
                        break;
                    case 3020:
                        i = 2131952432;
                        break;
                    case 3021:
                        i = 2131953769;
                        break;
                    case 3022:
                        i = 2131954152;
                        break;
                    default:
                        i = 2131954065;
                        break;
                }
                String string7 = this$0.getString(i);
                Checks.checkNotNullExpressionValue("getString(...)", string7);
                ((CollapsingToolbarLayout) challengeBinding7.collapsingToolbar).setTitle(string7);
            }
            ChallengeBinding challengeBinding8 = this$0.binding;
            Checks.checkNotNull(challengeBinding8);
            ((FloatingActionButton) challengeBinding8.fab).setVisibility(8);
            // Clearing the flag here means the next destination starts with the title off unless
            // its branch turns it back on.
            this$0.getViewModel().titleEnabled = false;
            ((AppBarLayout) challengeBinding8.appBar).setExpanded(false);
        }
    }
}
