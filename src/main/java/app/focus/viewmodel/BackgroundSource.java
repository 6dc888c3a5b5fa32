/*
 * The callback a screen implements to receive the chosen NoteRecord as its background.
 */
package app.focus.viewmodel;

import media.NoteRecord;

/** A screen that takes the image picked through BackgroundImageActivity. */
public interface BackgroundSource {
    void setBackground(NoteRecord image);
}
