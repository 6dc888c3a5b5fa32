/*
 * Base activity for choosing a custom background image: it owns the Hilt component manager and
 * saved-state holder, asks for storage access or shows a rationale dialog, and applies the picked
 * image when the result returns. ThemeActionClickListener calls requestStoragePermission from a
 * fragment hosted here. For request codes 1 and 2, onActivityResult either hands the imported
 * image to the BackgroundViewModel's selected source or, when none is selected, stores its path
 * under PREFERENCES_OWN_BACKGROUND. imageLoader is set only by injectAndCreate, which also runs
 * super.onCreate, and onDestroy clears it.
 */
package app.themes;

import media.ImageImporter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.syvonix.dailypositivefocus.R;

import app.mainui.ActivityComponent;
import app.mainui.ContextAvailableListener;
import app.focus.viewmodel.BackgroundSource;
import app.focus.viewmodel.BackgroundViewModel;
import app.settings.AppUtils;
import app.ui.common.DismissClickListener;
import logging.CrashReporter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import components.GeneratedComponentOwner;
import files.FileUtils;
import providers.ViewModelProviderHelper;

public abstract class BackgroundImageActivity extends AppCompatActivity implements GeneratedComponentOwner {

    public static final int DEFAULT_INDEX = 0;

    // Variables de instancia
    public Uri backgroundUri;

    // Gestor de Hilt

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Hilt saved-state holder; stays null unless injectAndCreate ran with an application that is a
     * GeneratedComponentOwner, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder imageLoader;

    public BackgroundImageActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during creation.
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Crea el gestor una sola vez (doble comprobación con bloqueo)
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Marca la actividad como inyectada una sola vez
    public void inject() {
        if (!injected) {
            injected = true;
            ActivityComponent injector = (ActivityComponent) generatedComponent();
        }
    }

    // Crea la actividad y prepara el contenedor de estado retenido de Hilt
    public final void injectAndCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 1. Android prepara la actividad
        if (getApplication() instanceof GeneratedComponentOwner) {

            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            imageLoader = holder;

            // A holder that reports itself invalid gets the activity's default ViewModel creation
            // extras; a valid one is left as is.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final void showPermissionDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

        builder.setMessage(getString(R.string.permission_rationale));

        // Cancel dismisses through DismissClickListener; the allow button gets
        // PermissionDialogListener with 0 and the other-image button gets it with 1, so that
        // listener tells the two apart by its second argument.
        builder.setNegativeButton(getString(R.string.cancel), new DismissClickListener(2));
        builder.setPositiveButton(getString(R.string.allow_permission), new PermissionDialogListener(this, 0));
        builder.setNeutralButton(getString(R.string.choose_other_image), new PermissionDialogListener(this, 1));
        builder.show();
    }

    public final void requestStoragePermission() {
        // From API 30 the WRITE_EXTERNAL_STORAGE runtime request is skipped and the rationale
        // dialog is shown directly.
        if (Build.VERSION.SDK_INT >= 30) {
            showPermissionDialog();
            return;
        }

        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when held, so is_last_time is true
        // when the permission is missing.
        boolean is_last_time = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0;

        // Below API 30 a missing permission is requested with code 1, answered in
        // onRequestPermissionsResult; if it is already held, the dialog is shown instead.
        if (Build.VERSION.SDK_INT <= 29 && is_last_time) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory, which it falls back to for ViewModels
        // Hilt does not build.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, releasing any orientation lock whenever a result
        // returns, whatever its code.
        setRequestedOrientation(-1);
        // Code 1 uses the backgroundUri field; code 2 takes the Uri from the returned Intent. Both
        // then run the same apply-or-store steps.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && backgroundUri != null) {
                MutableLiveData backgroundInfo = ((BackgroundViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(BackgroundViewModel.class)).selectedSource;
                // A non-null selected source gets the image imported with flag false; with no
                // selection the image is imported with flag true and kept as the own background
                // instead.
                if (backgroundInfo.getValue() != null) {
                    BackgroundSource selected = (BackgroundSource) backgroundInfo.getValue();
                    if (selected != null) {
                        selected.setBackground(ImageImporter.importImage(this, backgroundUri, false));
                    }
                }
                else {
                    String current_background_path = "";
                    // Failures while reading or checking the previous path are swallowed, so the
                    // new image is still imported and saved.
                    try {
                        current_background_path = AppUtils.getStringPref(
                                this, "PREFERENCES_OWN_BACKGROUND", "");
                        if (FileUtils.isPathValid(current_background_path)) {
                            CrashReporter.report(current_background_path);
                        }
                    } catch (Exception ignored) {
                    }
                    String saved_path = ImageImporter.importImage(
                            this, backgroundUri, true).path;

                    // A null import path is saved as an empty string, so the old preference value
                    // is overwritten either way.
                    if (saved_path == null) {
                        saved_path = "";
                    }

                    AppUtils.putStringPref(this, "PREFERENCES_OWN_BACKGROUND", saved_path);
                }
            }

        }
        else if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent captured_intent = data;
            // This local shadows the backgroundUri field; the field is neither read nor changed on
            // this path.
            Uri backgroundUri = captured_intent.getData();

            // A result without a Uri returns with no change.
            if (backgroundUri == null) {
                return;
            }

            MutableLiveData backgroundInfo = ((BackgroundViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(BackgroundViewModel.class)).selectedSource;
            if (backgroundInfo.getValue() != null) {
                BackgroundSource selected = (BackgroundSource) backgroundInfo.getValue();
                if (selected != null) {
                    selected.setBackground(ImageImporter.importImage(this, backgroundUri, false));
                }
            }
            else {
                String current_background_path = "";
                try {
                    current_background_path = AppUtils.getStringPref(
                            this, "PREFERENCES_OWN_BACKGROUND", "");
                    if (FileUtils.isPathValid(current_background_path)) {
                        CrashReporter.report(current_background_path);
                    }
                } catch (Exception ignored) {
                }
                String saved_path = ImageImporter.importImage(
                        this, backgroundUri, true).path;

                if (saved_path == null) {
                    saved_path = "";
                }

                AppUtils.putStringPref(this, "PREFERENCES_OWN_BACKGROUND", saved_path);
            }
        }
    }



    @Override
    public void onDestroy() {

        super.onDestroy();

        if (imageLoader != null) {

            imageLoader.clear();

        }

    }
    @Override

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] granted_results) {
        super.onRequestPermissionsResult(requestCode, permissions, granted_results);

        if (requestCode == 1) {
            // The flag is false exactly when results are non-empty, so the test below reads
            // granted_results[0] only when it exists; an empty array, as after an interrupted
            // request, does nothing.
            boolean is_permission_granted = (granted_results.length != 0) ?

                    false : true;

            // Si el arreglo de resultados no está vacío y el PRIMER elemento
            // es 0 (PERMISSION_GRANTED), significa que el usuario le dio "Permitir".

            if (!is_permission_granted && granted_results[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {

                // Como ya tenemos permiso, llamamos a nuestro cuadro de texto explicativo
                showPermissionDialog();
            }
        }
    }

}
