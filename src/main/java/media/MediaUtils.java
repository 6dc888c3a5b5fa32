/*
 * Static logging hooks for images: a warning line for a failed import and a debug line with both
 * paths of a removed record. Neither method deletes anything.
 */
package media;

import logging.CrashReporter;

/** Reporting around stored task images. */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** Reports a failed image import. */
    public static void createCrashReport() {
        CrashReporter.report("image import failed");
    }

    /** Logs an image whose files were deleted, so it is no longer kept. */
    public static void removeCaching(NoteRecord record) {
        CrashReporter.log(record.path, record.backupPath);
    }
}
