/*
 * Shows a dialog that previews one background, chosen by the integer "background" argument, with
 * an update button and a cancel button. onCreate reads the argument; onCreateDialog then inflates
 * the layout, gathers its views into a SimpleBinding, loads the preview and sets the button label,
 * and onResume recomputes that label from current preferences. Each preview path ends in
 * scheduleRefresh, either directly or through an ImageLoadListener once Glide finishes, and
 * scheduleRefresh posts a DispatchRunnable on the title view. The rest wires the fragment into
 * Hilt through a lazily built component manager and a context wrapper that inject creates once.
 */
package app.themes;

import app.challenge.listeners.ScreenClickListener;
import app.tasks.DispatchRunnable;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import app.ui.common.ClickActionListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import java.io.File;

import bindings.SimpleBinding;
import components.GeneratedComponentOwner;
import runtime.Checks;
import app.settings.AppUtils;
import app.util.AlarmScheduler;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ThemeDialogFragment extends DialogFragment implements GeneratedComponentOwner {
    /**
     * Holds the dialog's views and is null until onCreateDialog assigns it, so scheduleRefresh and
     * the label update in onResume depend on the dialog having been created first.
     */
    public SimpleBinding binding;
    /**
     * Background id from the arguments. It stays 0 when there are no arguments or no "background"
     * key, and the dialog then shows the same preview as for an explicit 0.
     */
    public int background;
    /**
     * Monitor for the double-checked creation in generatedComponent; together with the volatile
     * field, it makes concurrent first calls build a single manager.
     */
    public final Object componentLock = new Object();
    /**
     * Hilt context wrapper around the host context, built once by inject and returned by
     * getContext in place of the plain fragment context.
     */
    public ContextWrapper componentContext;
    /**
     * Set from AppUtils.isFragmentContextFixDisabled when the wrapper is built; while it is true,
     * getContext returns the stored wrapper even after the fragment context has become null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Makes the injector cast in the two onAttach overloads run once, whichever overload is
     * reached first.
     */
    public boolean injected = false;
    /**
     * Scoped to the activity: the three ViewModelStoreSupplier instances supply the host
     * activity's store, creation extras and factory, so this ThemesViewModel is the instance held
     * in the activity's store.
     */
    public final Lazy viewModel;

    public ThemeDialogFragment() {
        super();
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemesViewModel.class),
                new ViewModelStoreSupplier(this, 0),
                new ViewModelStoreSupplier(this, 1), new ViewModelStoreSupplier(this, 2));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment would be attached again with a stale context wrapper
        AppUtils.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Only getClass is called on the cast result, so the effect is the check that the
        // generated component implements ThemeDialogComponent_GeneratedInjector.
        if (!injected) {
            injected = true;
            ((ThemeDialogComponent_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            ((ThemeDialogComponent_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read here so that background is set before onCreateDialog chooses the preview from it.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            background = arguments.getInt("background");
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a Hilt context wrapper, so views inflated through it see the
        // component context rather than the bare host context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception in this block, including a missing binding, is caught and leaves the
        // button text as it was last set.
        try {
            Context context = requireContext();
            int selected = this.background;
            // Same label rule as in onCreateDialog, run again so that the text follows preference
            // changes made while the dialog was paused.
            if (AlarmScheduler.isBackgroundSetItem(context, selected)) {
                SimpleBinding binding = this.binding;
                if (binding != null) {
                    ((Button) binding.updateButton).setText(getString(R.string.add_new_background_set));
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                SimpleBinding binding = this.binding;
                if (binding != null) {
                    ((Button) binding.updateButton).setText(getString(R.string.confirm));
                    DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                    // When random backgrounds are on and this id is one of them, the label is
                    // replaced by the included-in-random text.
                    if (AppUtils.isRandomBackgroundEnabled(
                                    com.bumptech.glide.c.c())
                            && AppUtils.isRandomBackgroundThemeEnabled(
                            context, background)) {
                        SimpleBinding binding4 = this.binding;
                        if (binding4 != null) {
                            ((Button) binding4.updateButton)
                                    .setText(
                                            getString(R.string.random_background_included_in_random));
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unsynchronized read avoids locking once the manager exists, and the
        // second read inside the lock stops two threads from each creating one.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one; the viewModel lazy does not use it,
        // because it takes its factory from the activity through ViewModelStoreSupplier.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches the root later.
        View inflate =
                requireActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.themes_selection_dialog, null, false);
        // id always holds the view being looked up, so when a lookup returns null the chain falls
        // through to the final throw with that id; a missing previewImageView, for example, leaves
        // id at R.id.previewImageView.
        int id = R.id.cancelButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.cancelButton);
        if (imageButton != null) {
            id = R.id.preview;
            RelativeLayout relativeLayout =
                    (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.preview);
            if (relativeLayout != null) {
                id = R.id.previewImageView;
                ImageView imageView =
                        (ImageView) ViewBindings.findChildViewById(inflate, R.id.previewImageView);
                if (imageView != null) {
                    id = R.id.title;
                    MaterialTextView materialTextView =
                            (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                    if (materialTextView != null) {
                        id = R.id.update_button;
                        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.update_button);
                        if (button != null) {
                            // The root is cast to LinearLayout, so the layout's root must be one;
                            // all five child views have been found by this point.
                            SimpleBinding newBinding = new SimpleBinding(0);
                            newBinding.root = (LinearLayout) inflate;
                            newBinding.cancelButton = imageButton;
                            newBinding.preview = relativeLayout;
                            newBinding.previewImage = imageView;
                            newBinding.title = materialTextView;
                            newBinding.updateButton = button;
                            // Stored before any preview work, because scheduleRefresh, called
                            // below and later from ImageLoadListener, reads this.binding.
                            this.binding = newBinding;
                            Context context = requireContext();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                            SimpleBinding binding = this.binding;
                            if (binding != null) {
                                LinearLayout root = (LinearLayout) binding.root;
                                builder.setView(root);
                                Context dialogContext = requireContext();
                                // Path of the user's own image; the file check below decides
                                // whether that image can be shown.
                                String ownBackground =
                                        AppUtils.getStringPref(dialogContext, "PREFERENCES_OWN_BACKGROUND", "");
                                File file = new File(ownBackground);
                                // The file preview needs both conditions. With id 1001 and no file
                                // on disk, the code falls to the last else branch below and loads
                                // the resource AlarmScheduler.getBackgroundDrawableRes returns for
                                // 1001.
                                if (file.exists() && this.background == 1001) {
                                    // Listener kind 0 marks the file load; it calls
                                    // scheduleRefresh on success and on failure, so the refresh
                                    // happens however the load ends.
                                    RequestBuilder addListener =
                                            ((RequestBuilder) Glide.with(this)
                                                    .as(Drawable.class)
                                                    .load(file)
                                                    .apply(new RequestOptions()
                                                            .transform(new CenterCrop(), new RoundedCorners(16)))
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                                                    .listener(new ImageLoadListener(this, 0));
                                    SimpleBinding binding2 = this.binding;
                                    if (binding2 != null) {
                                        addListener.into((ImageView) binding2.previewImage);
                                    } else {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                } else {
                                    int backgroundId = this.background;
                                    // The random entry has no single image: the ImageView is
                                    // emptied and the preview container gets a drawable background
                                    // instead.
                                    if (backgroundId == 0) {
                                        SimpleBinding binding3 = this.binding;
                                        if (binding3 != null) {
                                            ((ImageView) binding3.previewImage).setImageDrawable(null);
                                            // No Glide request runs in this branch, so the refresh
                                            // that a load listener would otherwise trigger is
                                            // started here directly.
                                            scheduleRefresh();
                                            // If the first drawable cannot be loaded, the catch
                                            // sets a fallback drawable on the same container.
                                            try {
                                                SimpleBinding binding4 = this.binding;
                                                if (binding4 != null) {
                                                    ((RelativeLayout) binding4.preview).setBackground(
                                                            ContextCompat.getDrawable(requireActivity()
                                                                    , R.drawable.random_background_bg));
                                                } else {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                            } catch (Exception unused) {
                                                SimpleBinding binding5 = this.binding;
                                                if (binding5 != null) {
                                                    ((RelativeLayout) binding5.preview).setBackground(ContextCompat.getDrawable(
                                                                    requireActivity(),
                                                                    R.drawable.random_background));
                                                } else {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                    } else if (backgroundId != 1) {
                                        RequestBuilder addListener2 =
                                                ((RequestBuilder) Glide.with(this)
                                                        .load(AlarmScheduler.getBackgroundDrawableRes(dialogContext, backgroundId))
                                                        .apply(new RequestOptions()
                                                                .transform(new CenterCrop(), new RoundedCorners(16)))
                                                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                                                        .listener(new ImageLoadListener(this, 1));
                                        SimpleBinding binding6 = this.binding;
                                        if (binding6 != null) {
                                            addListener2.into((ImageView) binding6.previewImage);
                                        } else {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                    } else {
                                        // Id 1 also sets a fixed drawable on the preview container
                                        // instead of running a Glide load, with the same fallback
                                        // as id 0.
                                        SimpleBinding binding7 = this.binding;
                                        if (binding7 != null) {
                                            ((ImageView) binding7.previewImage).setImageDrawable(null);
                                            scheduleRefresh();
                                            try {
                                                SimpleBinding binding8 = this.binding;
                                                if (binding8 != null) {
                                                    ((RelativeLayout) binding8.preview).setBackground(
                                                            ContextCompat.getDrawable(requireActivity(),
                                                                    R.drawable.positive_vibe_themes_bg_2));
                                                } else {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                            } catch (Exception unused2) {
                                                SimpleBinding binding9 = this.binding;
                                                if (binding9 != null) {
                                                    ((RelativeLayout) binding9.preview).setBackground(ContextCompat.getDrawable(
                                                                    requireActivity(),
                                                                    R.drawable.random_background));
                                                } else {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                    }
                                }
                                // Ids that AlarmScheduler counts as background set items get the
                                // add-new-set label; all others get confirm.
                                int currentBackground = this.background;
                                if (AlarmScheduler.isBackgroundSetItem(dialogContext, currentBackground)) {
                                    SimpleBinding binding10 = this.binding;
                                    if (binding10 != null) {
                                        ((Button) binding10.updateButton).setText(getString(R.string.add_new_background_set));
                                    } else {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                } else {
                                    SimpleBinding binding11 = this.binding;
                                    if (binding11 != null) {
                                        ((Button) binding11.updateButton).setText(getString(R.string.confirm));
                                    } else {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                }
                                DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;

                                // This check runs after the label above and overrides it, set
                                // items included: with random backgrounds on and, for example, id
                                // 18 among the enabled ids, the button shows the
                                // included-in-random text.
                                if (AppUtils.isRandomBackgroundEnabled(com.bumptech.glide.c.c()) && AppUtils.isRandomBackgroundThemeEnabled(dialogContext, background)) {
                                    SimpleBinding binding13 = this.binding;
                                    if (binding13 != null) {
                                        ((Button) binding13.updateButton).setText(getString(R.string.random_background_included_in_random));
                                    } else {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                }
                                SimpleBinding binding14 = this.binding;
                                if (binding14 != null) {
                                    ((Button) binding14.updateButton).setOnClickListener(
                                            new ScreenClickListener(dialogContext, 4, this));
                                    SimpleBinding binding15 = this.binding;
                                    if (binding15 != null) {
                                        ((ImageButton) binding15.cancelButton).setOnClickListener(
                                                new ClickActionListener(16, this));
                                        // The dialog is returned only after every view lookup and
                                        // binding check has passed; every other path ends in a
                                        // throw.
                                        AlertDialog create = builder.create();
                                        Checks.checkValue("create(...)", create);
                                        return create;
                                    }
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                Checks.throwUninitialized("binding");
                                throw null;
                            }
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached only when a view lookup failed; getResourceName turns the id recorded in id into
        // the resource name shown in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless contextInjected is set, this returns null instead
        // of building a wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        inject();
        return componentContext;
    }

    public final void inject() {
        // Builds the wrapper once; later calls keep the first wrapper, and onAttach(Activity)
        // checks it against the newly attached activity.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void scheduleRefresh() {
        // requireContext throws when the fragment has no context.
        Context context = requireContext();
        SimpleBinding binding = this.binding;
        if (binding != null) {
            // Posted on the title view with a 100 ms delay, so the runnable runs on the main
            // thread after the current work; each call posts its own runnable.
            DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 8, context);
            ((MaterialTextView) binding.title).postDelayed(dispatchRunnable, 100L);
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }
}
