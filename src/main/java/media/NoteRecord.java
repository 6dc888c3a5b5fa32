/*
 * An immutable pair of paths with value equality. Two records are equal when both paths match,
 * nulls included, and hashCode uses the same two fields, so records work as map keys.
 */
package media;

import java.util.Objects;

/** A stored image of a journal entry or task: its file and the backup copy's file. */
public final class NoteRecord {
    public final String path;
    public final String backupPath;

    public NoteRecord(String path, String backupPath) {
        this.path = path;
        this.backupPath = backupPath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NoteRecord)) {
            return false;
        }
        NoteRecord other = (NoteRecord) obj;
        return Objects.equals(path, other.path) && Objects.equals(backupPath, other.backupPath);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(path, backupPath);
    }
}
