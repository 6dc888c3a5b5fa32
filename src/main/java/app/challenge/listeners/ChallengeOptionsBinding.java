/*
 * Holds the views of the challenge options layout, passed in already found, so a fragment can
 * reach each one by field. getRoot returns the outer view, as ViewBinding requires.
 */
package app.challenge.listeners;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of fragment_challenge_options: three duration cards, their texts and a close button. */
public final class ChallengeOptionsBinding implements ViewBinding {
    public final View root;
    public final View bottomSpacer;
    public final View firstCard;
    public final View secondCard;
    public final View thirdCard;
    public final View headerView;
    public final View closeButton;
    public final View labelView;
    public final View valueView;
    public final View hintView;

    /**
     * Each view is stored as given, with no lookup or null check, so the caller must pass them in
     * exactly this order.
     */
    public ChallengeOptionsBinding(View root, View bottomSpacer, View firstCard, View secondCard, View thirdCard,
            View headerView, View closeButton, View labelView, View valueView, View hintView) {
        this.root = root;
        this.bottomSpacer = bottomSpacer;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.headerView = headerView;
        this.closeButton = closeButton;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
