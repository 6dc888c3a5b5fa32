/*
 * Callback through which a chosen NoteRecord is handed to the receiver.
 */
package app.journey.ui;

import media.NoteRecord;

public interface FileSelectionListener {
    void onFileSelected(NoteRecord noteRecord);
}
