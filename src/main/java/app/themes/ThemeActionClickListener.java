/*
 * Click handler for ThemeAdapter's action rows, with type choosing what a tap does. Types 0 to 4
 * ask the adapter's ThemesViewModel to show the background dialog with a fixed argument. Type 5
 * and every other type call selectSource(null) on BackgroundViewModel and ask the host
 * BackgroundImageActivity for storage access, which shows its permission dialog or runtime
 * request.
 */
package app.themes;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.focus.viewmodel.BackgroundViewModel;
import providers.ViewModelProviderHelper;

public final class ThemeActionClickListener implements View.OnClickListener {
    // 0-4: muestran un diálogo; 5 y otros: piden elegir una imagen propia
    public final int type;
    public final ThemeAdapter owner;


    public ThemeActionClickListener(ThemeAdapter adapter, int type_) {
        this.type = type_;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ThemeAdapter adapter = this.owner;
                // Types 0 and 1 both pass 0, while types 2 and 3 both pass 1.
                adapter.viewModel.showBackgroundDialog(0);
                return;

            case 1:
                ThemeAdapter adapter2 = this.owner;
                adapter2.viewModel.showBackgroundDialog(0);
                return;

            case 2:
                ThemeAdapter adapter3 = this.owner;
                adapter3.viewModel.showBackgroundDialog(1);
                return;

            case 3:
                ThemeAdapter adapter4 = this.owner;
                adapter4.viewModel.showBackgroundDialog(1);
                return;

            case 4:
                ThemeAdapter adapter5 = this.owner;
                // Type 4 passes 1001 and does nothing when the adapter has no view model.
                if (adapter5.viewModel != null) {
                    adapter5.viewModel.showBackgroundDialog(1001);


                }
                return;

            case 5:
                ThemeAdapter adapter6 = this.owner;
                ThemesViewModel viewModel = adapter6.viewModel;
                if (viewModel != null) {
                    androidx.fragment.app.Fragment fragment = viewModel.fragment;
                    // Nothing happens unless the fragment is set and its activity is a
                    // BackgroundImageActivity; requireActivity throws if the fragment is detached.
                    if (fragment != null && fragment.requireActivity() instanceof BackgroundImageActivity) {
                        BackgroundViewModel backgroundViewModel = (BackgroundViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) fragment.requireActivity()).get(BackgroundViewModel.class);

                        // selectSource(null) runs before the request; onActivityResult hands the
                        // picked image to selectedSource's value when it is non-null, and
                        // otherwise stores it under PREFERENCES_OWN_BACKGROUND.
                        backgroundViewModel.selectSource(null);

                        ((BackgroundImageActivity) fragment.requireActivity()).requestStoragePermission();
                    }
                }
                return;

            // Same steps as type 5, so any type above 5 also starts the own-image flow.
            default:
                ThemeAdapter adapter7 = this.owner;
                ThemesViewModel viewModel2 = adapter7.viewModel;
                if (viewModel2 != null) {
                    androidx.fragment.app.Fragment fragment2 = viewModel2.fragment;
                    if (fragment2 != null && fragment2.requireActivity() instanceof BackgroundImageActivity) {
                        BackgroundViewModel backgroundViewModel2 = (BackgroundViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) fragment2.requireActivity()).get(BackgroundViewModel.class);

                        backgroundViewModel2.selectSource(null);

                        ((BackgroundImageActivity) fragment2.requireActivity()).requestStoragePermission();
                    }
                }
                return;
        }
    }
}
