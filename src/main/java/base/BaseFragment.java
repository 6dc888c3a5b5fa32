/*
 * Routes the system Back press to onBackPressed for subclasses that override it, and lazily builds
 * the Hilt component manager. onAttach detects an override by reflection and only then registers a
 * Back callback owned by this fragment. generatedComponent creates the manager once and delegates
 * every call to it.
 */
package base;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import components.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The app's base fragment; a screen with its own back button handles it in onBackPressed. It holds
 * the fragment's Hilt component for the Hilt bases that extend it.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentOwner {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    public void onBackPressed() {
    }

    /** A screen that overrides onBackPressed gets the system Back there too, while it is started. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        boolean overridden;
        try {
            // getMethod also finds inherited public methods, so the declaring class is
            // BaseFragment exactly when no class below it overrides onBackPressed.
            overridden = getClass().getMethod("onBackPressed").getDeclaringClass() != BaseFragment.class;
        } catch (NoSuchMethodException e) {
            overridden = false;
        }
        if (overridden) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public Object generatedComponent() {
        // The second null check inside the lock stops two racing threads from each building a
        // manager, and volatile makes a reader see the manager fully constructed.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Injects the fragment's members; the Hilt bases call it once they are attached. */
    public void injectIfNeeded() {
    }
}
