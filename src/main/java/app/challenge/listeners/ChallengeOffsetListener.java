/*
 * Updates the collapsing toolbar's title as the app bar scrolls. It shows the challenge's name
 * once the header has scrolled fully away and a single space at any other offset. The binding and
 * view model are read from the activity on every offset change.
 */
package app.challenge.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.themes.binding.ChallengeBinding;

/**
 * Shows the challenge's name in the collapsed bar of ChallengeActivity; while the header is open
 * its own texts show it, so the bar's title is left blank.
 */
public final class ChallengeOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ChallengeActivity activity;

    public ChallengeOffsetListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ChallengeBinding binding = activity.binding;
        if (binding == null || !activity.getViewModel().isTitleEnabled()) {
            return;
        }
        // verticalOffset runs from 0 (fully open) down to minus the scroll range. With a range of
        // 300, an offset of -300 gives 0 and counts as collapsed, while -299 gives 1 and does not.
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        binding.collapsingToolbar.setTitle(collapsed
                ? activity.getString(com.bumptech.glide.c.f(activity.getViewModel().getChallengeType())) : " ");
    }
}
