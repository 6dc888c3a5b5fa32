/*
 * Holds one user-written question text together with whether it is selected, with value-based
 * equals, hashCode and toString over both fields.
 */
package app.ui.views;

import runtime.Checks;

public final class OwnQuestionData {
    public final boolean selected;
    public final String question;

    public OwnQuestionData(String question, boolean selected) {
        this.question = question;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OwnQuestionData)) {
            return false;
        }
        OwnQuestionData otherData = (OwnQuestionData) other;
        if (!Checks.areEqual(this.question, otherData.question)) {
            return false;
        }
        return this.selected == otherData.selected;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so ("A", true) hashes to 65 *
        // 31 + 1231 = 3246. A null question throws NullPointerException here, even though equals
        // tolerates it.
        return Boolean.hashCode(this.selected) + (this.question.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OwnQuestionData(question=" + this.question + ", isSelected=" + this.selected + ")";
    }
}
