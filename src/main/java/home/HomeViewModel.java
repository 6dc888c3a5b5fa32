package home;

import androidx.lifecycle.ViewModel;

/** The home screen's view model; it holds no state of its own. */
public final class HomeViewModel extends ViewModel {
}
