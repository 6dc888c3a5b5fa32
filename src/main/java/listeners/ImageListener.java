/*
 * A single callback that receives the InputContentInfoCompat describing the committed content.
 */
package listeners;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** Receives an image the keyboard commits into an ImageEditText. */
public interface ImageListener {
    void onCommitContent(InputContentInfoCompat inputContentInfo);
}
