/*
 * Passes an observed value to one of two owners, chosen by kind, and always returns Unit. For kind
 * 1 the owner is the grid fragment and the value is the tapped challenge type. For kind 3 the
 * owner is the review prompt and the value is its new state. Any other kind does nothing.
 */
package app.challenge.listeners;

import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesGridFragment;

import app.focus.viewmodel.ChallengeViewModel;
import app.focus.viewmodel.ReviewPromptType;
import app.themes.contract.ThemeValueMapper;
import kotlin.Unit;
import review.ReviewPromptDialogFragment;

/**
 * Handles a value for its owner; kind 1: a challenge tapped in the grid opens its info sheet;
 * kind 3: a new state of the review prompt.
 */
public final class DismissHandler implements ThemeValueMapper {
    public final int kind;
    public final Object owner;

    public DismissHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object transform(Object value) {
        if (kind == 1) {
            ChallengesGridFragment grid = (ChallengesGridFragment) owner;
            // The type is stored in the activity's view model before the sheet is shown, so the
            // sheet can read it there. The value must be an Integer here.
            new ViewModelProvider(grid.requireActivity()).get(ChallengeViewModel.class).setChallengeType((Integer) value);
            new ChallengeInfoFragment().show(grid.getParentFragmentManager(), "ChallengeInfoFragment");
        } else if (kind == 3) {
            // The review prompt follows each change of its state.
            ((ReviewPromptDialogFragment) owner).onStateChanged((ReviewPromptType) value);
        }
        return Unit.INSTANCE;
    }
}
