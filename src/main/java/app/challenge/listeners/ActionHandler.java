/*
 * Maps each ChallengeAction passed to transform onto the next step of challenge setup. Two steps
 * replace the child fragment in fragment_host with enter and exit animations; the others call the
 * host's sheet methods. Values that are not ChallengeActions are ignored, and any action without a
 * case dismisses the host. transform always returns Unit.INSTANCE, whatever the input.
 */
package app.challenge.listeners;

import androidx.fragment.app.Fragment;

import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ReminderViewModel;
import app.themes.contract.ThemeValueMapper;
import kotlin.Unit;

/** Shows the setup sheet's step for each action posted on ChallengeViewModel.actions; QUIT and SAVED close the sheet. */
public final class ActionHandler implements ThemeValueMapper {
    public final int kind;
    public final ChallengeHostFragment host;

    public ActionHandler(int kind, ChallengeHostFragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object transform(Object value) {
        if (!(value instanceof ChallengeAction)) {
            return Unit.INSTANCE;
        }
        switch ((ChallengeAction) value) {
            case HOW_MANY_DAYS:
                show(new ChallengeOptionsFragment());
                break;
            case SELECT_ONCE_OR_TWICE:
                show(new ChallengeOptionsDialog());
                break;
            case SELECT_TIME:
                // False asks for the first reminder time and true for the second.
                host.showReminderSheet(false);
                break;
            case SELECT_SECOND_TIME:
                host.showReminderSheet(true);
                break;
            case SELECT_AFFIRMATIONS:
                // Prepared before the sheet opens, so the selection sheet sees lists that belong
                // to the current challenge type.
                prepareAffirmations();
                host.showSelectionSheet();
                break;
            case SELECT_OWN_AFFIRMATIONS:
                host.showSecondarySheet();
                break;
            case CONFIRM:
                host.showInfoSheet();
                break;
            default:
                // Dismissing while allowing state loss means an action that arrives after the host
                // saved its state does not throw.
                host.dismissAllowingStateLoss();
                break;
        }
        return Unit.INSTANCE;
    }

    /** The affirmation lists start empty for a type other than the one they were loaded for. */
    private void prepareAffirmations() {
        ReminderViewModel affirmations = host.getReminderViewModel();
        int type = host.getChallengeViewModel().getChallengeType();
        // Only a mismatch resets the state. cachedId is set after resetState, so the reset cannot
        // overwrite the new type.
        if (affirmations.getCurrentId() != type) {
            affirmations.resetState();
            affirmations.cachedId = type;
        }
    }

    private void show(Fragment step) {
        // replace removes whatever step is in fragment_host. commit is asynchronous, so the new
        // step appears on a later pass of the main thread.
        host.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(com.syvonix.dailypositivefocus.R.anim.fragment_enter, com.syvonix.dailypositivefocus.R.anim.fragment_exit,
                        com.syvonix.dailypositivefocus.R.anim.fragment_pop_enter, com.syvonix.dailypositivefocus.R.anim.fragment_pop_exit)
                .replace(com.syvonix.dailypositivefocus.R.id.fragment_host, step)
                .commit();
    }
}
