/*
 * Plain holder of the views of one inflated layout. The constructor stores the root and nine child
 * views exactly as given, and getRoot returns that root for ViewBinding users.
 */
package app.challenge.listeners;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of fragment_challenge_info (ChallengeInfoFragment). */
public final class ChallengeInfoBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final View descriptionText;
    public final View savingText;
    public final View image;
    public final View premiumNote;
    public final View optionButton;
    public final View mainButton;
    public final View titleText;
    public final View footerButton;

    /**
     * Arguments are stored without null checks, and the fields are final, so a binding always
     * refers to the views of one inflation.
     */
    public ChallengeInfoBinding(View root, View backButton, View descriptionText, View savingText, View image,
            View premiumNote, View optionButton, View mainButton, View titleText, View footerButton) {
        this.root = root;
        this.backButton = backButton;
        this.descriptionText = descriptionText;
        this.savingText = savingText;
        this.image = image;
        this.premiumNote = premiumNote;
        this.optionButton = optionButton;
        this.mainButton = mainButton;
        this.titleText = titleText;
        this.footerButton = footerButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
