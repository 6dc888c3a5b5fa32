/*
 * Forwards an integer choice from a one-argument callback to the question-type fragment's
 * selectQuestionType. The value is read as a Number and passed through unchanged, and the call
 * returns Unit. The fragment and a kind code are fixed at construction, and the Lambda base is
 * given arity 1.
 */
package app.ui.views;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectQuestionTypeFragment;

import app.themes.contract.ThemeValueMapper;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class QuestionTypeIntCallback extends Lambda implements ThemeValueMapper {
    public final int kind;
    public final DailyPositiveSelectQuestionTypeFragment fragment;

    public QuestionTypeIntCallback(DailyPositiveSelectQuestionTypeFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object transform(Object obj) {
        int i = this.kind;
        DailyPositiveSelectQuestionTypeFragment this$0 = this.fragment;
        // Kinds 0 through 6 and the default branch are identical, so the kind never changes the
        // result. A non-Number argument fails the cast. For example, an argument of 3 calls
        // selectQuestionType(3) whatever the kind.
        switch (i) {
            case 0:
                int intValue = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue2);
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue3);
                return Unit.INSTANCE;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue4);
                return Unit.INSTANCE;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue5);
                return Unit.INSTANCE;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue6);
                return Unit.INSTANCE;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue7);
                return Unit.INSTANCE;
            default:
                int intValue8 = ((Number) obj).intValue();
                this$0.selectQuestionType(intValue8);
                return Unit.INSTANCE;
        }
    }
}
