package files;

import java.io.File;

/** File helpers for stored images and backgrounds. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file at path; true when it existed and is gone. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
