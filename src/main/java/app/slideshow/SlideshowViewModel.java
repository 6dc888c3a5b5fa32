/*
 * Creates a MutableLiveData holding a fixed text when the view model is constructed.
 */
package app.slideshow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SlideshowViewModel extends ViewModel {

    public SlideshowViewModel() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        String value2 = "This is slideshow Fragment";
        mutableLiveData.setValue(value2);
    }
}
