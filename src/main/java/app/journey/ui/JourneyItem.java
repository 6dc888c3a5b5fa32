/*
 * Immutable value for one journey entry: category, text, date and two group numbers. equals and
 * hashCode cover all five fields, with category allowed to be null, and toString lists every
 * field.
 */
package app.journey.ui;

import runtime.Checks;

public final class JourneyItem {
    public final String category;
    public final String text;
    public final long date;
    public final int itemGroup;
    public final long challengeGroup;

    public JourneyItem(int itemGroup, long date, long challengeGroup, String category, String text) {
        Checks.checkNotNullParameter("text", text);
        // Unlike text, category is accepted as null.
        this.category = category;
        this.text = text;
        this.date = date;
        this.itemGroup = itemGroup;
        this.challengeGroup = challengeGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JourneyItem)) {
            return false;
        }
        JourneyItem journeyItem2 = (JourneyItem) obj;
        if (!Checks.areEqual(this.category, journeyItem2.category) || !Checks.areEqual(this.text, journeyItem2.text) || this.date != journeyItem2.date || this.itemGroup != journeyItem2.itemGroup || this.challengeGroup != journeyItem2.challengeGroup) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields as h = h*31 + next in the order category (0 when null), text, date,
     * itemGroup, challengeGroup; with a null category, text "", date 0, itemGroup 1 and
     * challengeGroup 2 the result is 1*31 + 2 = 33.
     */
    @Override
    public final int hashCode() {
        // A null category hashes as 0, consistent with equals accepting it.
        return Long.hashCode(this.challengeGroup) + ((Integer.hashCode(this.itemGroup) + ((Long.hashCode(this.date) + ((this.text.hashCode() + ((this.category == null ? 0 : this.category.hashCode()) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "JourneyItem(questionCategory=" + this.category + ", text=" + this.text + ", date=" + this.date + ", itemGroup=" + this.itemGroup + ", challengeGroup=" + this.challengeGroup + ")";
    }
}
