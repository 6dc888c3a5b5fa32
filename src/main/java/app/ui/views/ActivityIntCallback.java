/*
 * Turns an integer handed to a one-argument callback into a navigation step from the questions
 * screen: the value is read as a number and passed, together with the fragment's host activity, to
 * ChallengeIntents.open. The instance holds the fragment and a kind code chosen at construction,
 * and the Lambda base is given arity 1 to match the single argument.
 */
package app.ui.views;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

import app.themes.contract.ThemeValueMapper;
import kotlin.Unit;
import intents.ChallengeIntents;
import kotlin.jvm.internal.Lambda;

public final class ActivityIntCallback extends Lambda implements ThemeValueMapper {
    public final int kind;
    public final DailyPositiveQuestionsFragment fragment;

    public ActivityIntCallback(DailyPositiveQuestionsFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object transform(Object obj) {
        int i = this.kind;
        DailyPositiveQuestionsFragment this$0 = this.fragment;
        // Every kind, including the default, does the same thing, so the kind passed in never
        // changes the outcome. A non-Number argument fails the cast, and requireActivity throws if
        // the fragment is not attached. Unit is returned because the caller expects a value.
        switch (i) {
            case 0:
                int intValue = ((Number) obj).intValue();
                ChallengeIntents.open(this$0.requireActivity(), intValue);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                ChallengeIntents.open(this$0.requireActivity(), intValue2);
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                ChallengeIntents.open(this$0.requireActivity(), intValue3);
                return Unit.INSTANCE;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                ChallengeIntents.open(this$0.requireActivity(), intValue4);
                return Unit.INSTANCE;
            default:
                int intValue5 = ((Number) obj).intValue();
                ChallengeIntents.open(this$0.requireActivity(), intValue5);
                return Unit.INSTANCE;
        }
    }
}
