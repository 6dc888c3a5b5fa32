/*
 * Immutable value of one someday task. Every field is set once in the constructor and never
 * changed afterwards.
 */
package app.database;

/**
 * A someday task as somedayTasksDb stores it. A note longer than one row is kept in several rows
 * of one itemGroup, joined back into note here.
 */
public final class SomedayTask {
    public final String category;
    public final String title;
    /**
     * Already the joined text, so readers need not know how many rows it came from.
     */
    public final String note;
    public final int itemGroup;
    public final int isDone;
    public final long id;
    public final long setDone;
    public final long reminder;
    public final long created;

    public SomedayTask(String category, String title, String note, int itemGroup, int isDone, long id, long setDone, long reminder, long created) {
        this.category = category;
        this.title = title;
        this.note = note;
        this.itemGroup = itemGroup;
        this.isDone = isDone;
        this.id = id;
        this.setDone = setDone;
        this.reminder = reminder;
        this.created = created;
    }
}
