/*
 * Keeps the screen waiting for a picked image in LiveData, so the target survives while the picker
 * activity runs.
 */
package app.focus.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped: the screen that asked BackgroundImageActivity for an image and receives it when
 * the pick returns. With none selected, the picked image becomes the app's own background.
 */
public final class BackgroundViewModel extends ViewModel {
    public final MutableLiveData<BackgroundSource> selectedSource = new MutableLiveData<>();

    public final void selectSource(BackgroundSource source) {
        // setValue must be called on the main thread. Passing null clears the target, which sends
        // the pick to the app's background.
        selectedSource.setValue(source);
    }
}
