/*
 * Dialog fragment that shows one message card chosen by an integer passed in the "type" argument.
 * Like BaseFragment, it wraps its context for Hilt and injects once on attach, which sets
 * advertisingManager before the dialog is built. onCreateDialog inflates the layout and binds its
 * views, sets the icon, message and button visibility from dialogType, and then wires the three
 * buttons to DialogButtonClickListener. Button clicks set dismissRequested before dismissing, and
 * onDismiss reads that flag. The dialog also dismisses itself whenever the fragment pauses.
 */
package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import focus.FocusSessionViewModel;
import app.focus.viewmodel.FocusViewModel;
import app.mainui.FragmentComponent;
import app.settings.AppUtils;
import app.util.AlarmScheduler;
import providers.ViewModelProviderHelper;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import runtime.Checks;
import components.GeneratedComponentOwner;
import databinding.DialogViewBinding;

public final class ErrorDialogFragment extends DialogFragment implements GeneratedComponentOwner {
    /**
     * Assigned in onCreateDialog once all views are found; every later read checks it for null
     * first.
     */
    public DialogViewBinding binding;
    /**
     * Set in injectIfNeeded; the themed branch of onCreateDialog throws if it is still null.
     */
    public AdvertisingManager advertisingManager;
    /**
     * Read from the "type" argument in onCreate. Without arguments it stays 0, which falls through
     * to the default message.
     */
    public int dialogType;
    /**
     * Set to true only by the primary and secondary button handlers, just before they dismiss.
     */
    public boolean dismissRequested;
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean hasSuperContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextManager = componentManager;
        // Same check as in BaseFragment: an existing wrapper must belong to the activity that is
        // now attaching.
        AppUtils.checkState(contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Repeat calls from this overload and from onAttach(Activity) do no extra work, because
        // both helpers guard themselves.
        ensureContextManager();
        injectIfNeeded();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "type" behaves
            // like having no bundle.
            this.dialogType = args.getInt("type");
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater originalInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment's inflater get a component-aware wrapper as their
        // context.
        return originalInflater.cloneInContext(FragmentComponentManager.createContextWrapper(originalInflater, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismisses on every pause, so the dialog does not outlive the fragment going to the
        // background; this path leaves dismissRequested unchanged.
        dismiss();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile holder, as in BaseFragment, so only one
        // FragmentComponentManager is ever created per fragment.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because AlertDialog.Builder.setView attaches the root later.
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_view, null, false);
        // id always names the view currently being looked up, so when a lookup returns null, the
        // exception at the end reports that view's resource name.
        int id = R.id.icon;

        ShapeableImageView icon = (ShapeableImageView) com.bumptech.glide.d_2.e(root, R.id.icon);
        if (icon != null) {
            id = R.id.close_button;

            // For example, if the icon is found but the close button is not, id already holds
            // R.id.close_button when control falls through to the throw.
            ImageButton closeButton = (ImageButton) com.bumptech.glide.d_2.e(root, R.id.close_button);
            if (closeButton != null) {
                id = R.id.primary_button;

                Button primaryButton = (Button) com.bumptech.glide.d_2.e(root, R.id.primary_button);
                if (primaryButton != null) {
                    id = R.id.gold_icon;

                    // goldIcon must exist but is not stored in the binding; only the 3001 to 3022
                    // branch below uses it.
                    ShapeableImageView goldIcon = (ShapeableImageView) com.bumptech.glide.d_2.e(root, R.id.gold_icon);
                    if (goldIcon != null) {
                        id = R.id.message_view;

                        MaterialTextView messageView = (MaterialTextView) com.bumptech.glide.d_2.e(root, R.id.message_view);
                        if (messageView != null) {
                            id = R.id.secondary_button;

                            Button secondaryButton = (Button) com.bumptech.glide.d_2.e(root, R.id.secondary_button);
                            if (secondaryButton != null) {
                                // The binding is filled only after all six lookups succeed, so it
                                // never holds a null view.
                                DialogViewBinding binding = new DialogViewBinding(0);
                                binding.root = (LinearLayout) root;
                                binding.icon = icon;
                                binding.closeButton = closeButton;
                                binding.primaryButton = primaryButton;
                                binding.messageView = messageView;
                                binding.secondaryButton = secondaryButton;
                                this.binding = binding;
                                // current is reloaded from the field before each use, and every
                                // reload repeats the null check.
                                DialogViewBinding current;
                                // Types 3001 to 3022, twenty-two values in all, get the icon card.
                                // Every other type goes to the default branch, which splits on
                                // AlarmScheduler.shouldShowNewThemeRewards.
                                switch (this.dialogType) {
                                    case 3001:
                                    case 3002:
                                    case 3003:
                                    case 3004:
                                    case 3005:
                                    case 3006:
                                    case 3007:
                                    case 3008:
                                    case 3009:
                                    case 3010:
                                    case 3011:
                                    case 3012:
                                    case 3013:
                                    case 3014:
                                    case 3015:
                                    case 3016:
                                    case 3017:
                                    case 3018:
                                    case 3019:
                                    case 3020:
                                    case 3021:
                                    case 3022:
                                        // 8 is View.GONE and 0 is View.VISIBLE, so the gold icon
                                        // is hidden and the main icon is shown.
                                        goldIcon.setVisibility(8);
                                        current = this.binding;
                                        if (current == null) {
                                            // throwUninitialized reports the unset property, and
                                            // the throw null after it ends the path, so no code
                                            // ever runs with a null binding.
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                        ((ShapeableImageView) current.icon).setVisibility(0);
                                        current = this.binding;
                                        if (current == null) {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                        ((ShapeableImageView) current.icon).setImageResource(AlarmScheduler.getBackgroundDrawableRes(this.dialogType));
                                        current = this.binding;
                                        if (current == null) {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                        ((MaterialTextView) current.messageView).setText(getString(2131952681));
                                        current = this.binding;
                                        if (current == null) {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                        ((Button) current.secondaryButton).setVisibility(8);
                                        break;
                                    default:
                                        // Themed path: the main icon is hidden, and the secondary
                                        // button is hidden for every type, so only the message
                                        // varies.
                                        if (AlarmScheduler.shouldShowNewThemeRewards()) {
                                            current = this.binding;
                                            if (current == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }
                                            ((ShapeableImageView) current.icon).setVisibility(8);
                                            int type = this.dialogType;
                                            // Types other than 9 and 10 share one message; 9 and
                                            // 10 continue below with a message of their own each.
                                            if (type != 9 && type != 10) {
                                                AdvertisingManager advertisingManager = this.advertisingManager;
                                                if (advertisingManager == null) {
                                                    Checks.throwUninitialized("advertisingManager");
                                                    throw null;
                                                }
                                                AdvertisingManager advertisingManager2 = this.advertisingManager;
                                                if (advertisingManager2 == null) {
                                                    Checks.throwUninitialized("advertisingManager");
                                                    throw null;
                                                }
                                                current = this.binding;
                                                if (current == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                ((MaterialTextView) current.messageView).setText(getString(2131954080));
                                                current = this.binding;
                                                if (current == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                ((Button) current.secondaryButton).setVisibility(8);
                                                // This break leaves the outer switch, so the
                                                // non-themed code below is skipped.
                                                break;
                                            }
                                            AdvertisingManager advertisingManager = this.advertisingManager;
                                            if (advertisingManager == null) {
                                                Checks.throwUninitialized("advertisingManager");
                                                throw null;
                                            }
                                            AdvertisingManager advertisingManager2 = this.advertisingManager;
                                            if (advertisingManager2 == null) {
                                                Checks.throwUninitialized("advertisingManager");
                                                throw null;
                                            }
                                            current = this.binding;
                                            if (current == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }
                                            ((Button) current.secondaryButton).setVisibility(8);
                                            // Types 9 and 10 show the same two string resources
                                            // they use in the non-themed switch further down.
                                            if (this.dialogType == 9) {
                                                current = this.binding;
                                                if (current == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                ((MaterialTextView) current.messageView).setText(getString(2131952618));
                                                break;
                                            }
                                            current = this.binding;
                                            if (current == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }
                                            ((MaterialTextView) current.messageView).setText(getString(2131952620));
                                            break;
                                        }
                                        // Non-themed path: the main icon is hidden, but the
                                        // secondary button keeps its layout visibility, so all
                                        // three buttons can show.
                                        current = this.binding;
                                        if (current == null) {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                        ((ShapeableImageView) current.icon).setVisibility(8);
                                        current = this.binding;
                                        if (current == null) {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }
                                        String text;
                                        // The outer switch handles 1, 2, 3, 5001 and 5002, and its
                                        // default nests a second switch for 6 to 10. Any other
                                        // type, including 0 when no argument was given, ends with
                                        // the same resource as types 1 and 2.
                                        switch (this.dialogType) {
                                            case 1:
                                                text = getString(2131952863);
                                                break;
                                            case 2:
                                                text = getString(2131952863);
                                                break;
                                            case 3:
                                                text = getString(2131952864);
                                                break;
                                            case 5001:
                                                text = getString(2131952867);
                                                break;
                                            case 5002:
                                                text = getString(2131952865);
                                                break;
                                            default:
                                                switch (this.dialogType) {
                                                    case 6:
                                                        text = getString(2131952866);
                                                        break;
                                                    case 7:
                                                        text = getString(2131952866);
                                                        break;
                                                    case 8: {
                                                        int textRes;
                                                        try {
                                                            FragmentActivity focusActivity = requireActivity();
                                                            // For type 8, isActive on the FocusViewModel picks
                                                            // between two resources: the first when active, the
                                                            // second otherwise.
                                                            if (new ViewModelProviderHelper((ViewModelStoreOwner) focusActivity).get(FocusViewModel.class).isActive()) {
                                                                textRes = 2131952861;
                                                            } else {
                                                                FragmentActivity sessionActivity = requireActivity();
                                                                FocusSessionViewModel sessionViewModel = new ViewModelProviderHelper((ViewModelStoreOwner) sessionActivity).get(FocusSessionViewModel.class);
                                                                textRes = 2131952862;
                                                            }
                                                        } catch (Exception e) {
                                                            textRes = 2131952862;
                                                        }
                                                        text = getString(textRes);
                                                        break;
                                                    }
                                                    case 9:
                                                        text = getString(2131952618);
                                                        break;
                                                    case 10:
                                                        text = getString(2131952620);
                                                        break;
                                                    default:
                                                        text = getString(2131952863);
                                                        break;
                                                }
                                                break;
                                        }
                                        ((MaterialTextView) current.messageView).setText(text);
                                        break;
                                }
                                // The builder takes a theme resource, and the bound root becomes
                                // the whole dialog content; no title or built-in buttons are set
                                // on the builder.
                                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), 2132017956);
                                current = this.binding;
                                if (current == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                builder.setView((LinearLayout) current.root);
                                current = this.binding;
                                if (current == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                ((Button) current.secondaryButton).setOnClickListener(new DialogButtonClickListener(this, 0));
                                current = this.binding;
                                if (current == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                ((Button) current.primaryButton).setOnClickListener(new DialogButtonClickListener(this, 1));
                                current = this.binding;
                                if (current == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                ((ImageButton) current.closeButton).setOnClickListener(new DialogButtonClickListener(this, 2));
                                // create builds the dialog without showing it, and the returned
                                // dialog is shown by DialogFragment.
                                AlertDialog create = builder.create();
                                Checks.checkNotNullExpressionValue("create(...)", create);
                                return create;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id naming the first missing view; for
        // example, an absent message_view yields this prefix followed by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Checks.checkNotNullParameter("dialog", dialog);
        super.onDismiss(dialog);
        // dismissRequested is still false here after the close button, a pause, or any dismissal
        // not started by the primary or secondary button.
        if (!this.dismissRequested) {
            getContext();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and hasSuperContext is false; otherwise
        // it returns the wrapper, building it lazily if needed.
        if (super.getContext() == null && !hasSuperContext) {
            return null;
        }
        ensureContextManager();
        return componentManager;
    }

    public final void ensureContextManager() {
        // Built once; later calls keep the first wrapper and the first hasSuperContext value.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasSuperContext = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs from both onAttach overloads after ensureContextManager. advertisingManager must be set
     * before onCreateDialog reaches its themed branch, which throws when it is null.
     */
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The flag is set first so this runs once per instance. The component must cast
            // to FragmentComponent, or a ClassCastException is thrown.
            advertisingManager = (AdvertisingManager) ((FragmentComponent) generatedComponent()).singletonComponent.advertisingManagerProvider.get();
        }
    }
}
