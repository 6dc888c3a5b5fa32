/*
 * importImage names the file from the current time, copies the picked uri into the files dir, then
 * tries the same copy into the external files dir. The private copy method does the streaming and
 * creates the folders for both copies. The result is a NoteRecord of the two paths, which
 * CrashReporter.remove can delete.
 */
package media;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Copies an image the user picked or the keyboard committed into the app's own storage: one copy
 * in the internal files dir and a backup copy in the external files dir (none when that storage
 * is unavailable). A background image goes to its own folder.
 */
public final class ImageImporter {
    private ImageImporter() {
    }

    /** Throws UncheckedIOException when the image cannot be read or stored. */
    public static NoteRecord importImage(Context context, Uri uri, boolean background) {
        String folder = background ? "backgrounds" : "images";
        String name = "image_" + System.currentTimeMillis() + ".jpg";
        File file = new File(new File(context.getFilesDir(), folder), name);
        try {
            // If the main copy fails, any partial file is removed and the import fails; if the
            // backup copy fails, backupPath is just left null.
            copy(context, uri, file);
        } catch (IOException e) {
            file.delete();
            throw new UncheckedIOException(e);
        }
        String backupPath = null;
        File externalDir = context.getExternalFilesDir(folder);
        if (externalDir != null) {
            File backup = new File(externalDir, name);
            try {
                // The backup reads the uri a second time rather than copying the first file.
                copy(context, uri, backup);
                backupPath = backup.getAbsolutePath();
            } catch (IOException e) {
                backup.delete();
            }
        }
        return new NoteRecord(file.getAbsolutePath(), backupPath);
    }

    private static void copy(Context context, Uri uri, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The output file is created before the input is checked for null, so a failed open still
        // leaves an empty file, which the caller deletes.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
