package gallery;

import androidx.lifecycle.ViewModel;

/** The view model of the developer screen; GalleryFragment only looks it up. */
public final class GalleryViewModel extends ViewModel {
}
