/*
 * An ActivityResultCallback for a Boolean permission result. Each instance keeps the kind it was
 * built with, and receiving a result changes no state.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

/**
 * The answer to a notification permission request. It needs no follow-up: the screens read the
 * permission again when they resume.
 */
public final class DoAfterPermissionChecked implements ActivityResultCallback<Boolean> {
    public final int kind;

    public DoAfterPermissionChecked(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
    }
}
