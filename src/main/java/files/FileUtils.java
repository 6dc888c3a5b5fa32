/*
 * Static helpers over file paths: a non-empty check, a delete that reports success, and an
 * existence check over a record's main and backup paths.
 */
package files;

import java.io.File;

import media.NoteRecord;

/** File helpers for stored images and backgrounds. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True for a non-empty path. */
    public static boolean isPathValid(String path) {
        // An empty string fails just as null does.
        return path != null && path.length() > 0;
    }

    /** Deletes the file at path; true when it existed and is gone. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Short-circuit: delete is tried only when the file exists, so a missing file gives false
        // without an attempt.
        return file.exists() && file.delete();
    }

    /** True when either file of a stored image exists. */
    public static boolean exists(NoteRecord record) {
        // The backup path is checked only when the main path is null or its file is missing.
        return (record.path != null && new File(record.path).exists())
                || (record.backupPath != null && new File(record.backupPath).exists());
    }
}
