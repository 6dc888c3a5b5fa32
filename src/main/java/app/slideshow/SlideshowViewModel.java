package app.slideshow;

import androidx.lifecycle.A_2;
import androidx.lifecycle.S_2;

public final class SlideshowViewModel extends S_2 {

    public SlideshowViewModel() {
        A_2 mutableLiveData = new A_2();
        // A fixed English string, not taken from a string resource.
        String value2 = "This is slideshow Fragment";
        mutableLiveData.h(value2);
    }
}
