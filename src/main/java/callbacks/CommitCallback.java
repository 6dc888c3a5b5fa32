/*
 * Decides whether content the keyboard commits is accepted: false rejects it and true reports it
 * consumed. The listener is read from the edit text on every commit, so it may be changed or
 * cleared between commits.
 */
package callbacks;

import android.os.Build;
import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

import listeners.ImageListener;

/**
 * Hands content the keyboard commits into an ImageEditText to its listener, with read access to
 * the content granted first; the listener releases it. Without a listener the content is refused.
 */
public final class CommitCallback implements InputConnectionCompat.OnCommitContentListener {
    public final ImageEditText editText;

    public CommitCallback(ImageEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        ImageListener listener = editText.getListener();
        if (listener == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                // If the grant request throws, the content is rejected and the listener is never
                // called.
                return false;
            }
        }
        listener.onCommitContent(inputContentInfo);
        return true;
    }
}
