/*
 * Builds the duration picker for the activity-scoped ChallengeViewModel. onCreateView checks and
 * binds the child views, adapts the cards and texts to the challenge type, and wires the three
 * cards and the close button to ChallengeOptionClickListener with indexes 0 to 3. A card click
 * writes a duration into the view model and refreshes its options, and the close button posts
 * QUIT. The remaining members connect the fragment to Hilt: attaching creates a component context
 * wrapper, the layout inflater is cloned onto that wrapper, and the generated component is built
 * once under a lock.
 */
package app.challenge.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import runtime.Checks;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import components.GeneratedComponentOwner;
import app.focus.viewmodel.ChallengeViewModel;
import app.settings.AppUtils;

/**
 * Lets the user pick one of three duration cards for a challenge.
 *
 * <p>Depending on the challenge type, a card is hidden or the texts are replaced.</p>
 */
public final class ChallengeOptionsFragment extends androidx.fragment.app.Fragment implements GeneratedComponentOwner {

    /**
     * Set in onCreateView and read through getBinding, which throws rather than return null.
     */
    public ChallengeOptionsBinding binding;

    public ChallengeOptionsFragment() {
        // The three ChallengeActivityViewModelOwner instances supply the activity's store,
        // creation extras and factory, so the view model lives in the activity, not in this
        // fragment. The Lazy resolves it only on the first getValue.
        challengeViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChallengeViewModel.class),
                new ChallengeActivityViewModelOwner(this, 0), new ChallengeActivityViewModelOwner(this, 1), new ChallengeActivityViewModelOwner(this, 2));
    }

    public final Lazy challengeViewModel;
    public final ChallengeViewModel getChallenge() {
        return (ChallengeViewModel) challengeViewModel.getValue();
    }
    public final ChallengeOptionsBinding getBinding() {
        ChallengeOptionsBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        // Inflated with no parent through getLayoutInflater, which returns the inflater that
        // onGetLayoutInflater cloned onto the Hilt context.
        View rootView = getLayoutInflater().inflate(2131558455, (ViewGroup)null, false);
        // missingId tracks the view being checked, so a null at any step falls through to the
        // throw at the end with that view's ID.
        int missingId = 2131362131;
        View bottomSpacer = com.bumptech.glide.d_2.e(rootView, 2131362131);// R.id.bottom_spacer
        if (bottomSpacer != null) {
            missingId = 2131362234;
            MaterialCardView firstCard = (MaterialCardView) com.bumptech.glide.d_2.e(rootView, 2131362234);// R.id.first_card
            if (firstCard != null) {
                missingId = 2131362235;
                MaterialCardView secondCard = (MaterialCardView) com.bumptech.glide.d_2.e(rootView, 2131362235);// R.id.second_card
                if (secondCard != null) {
                    missingId = 2131362236;
                    MaterialCardView thirdCard = (MaterialCardView) com.bumptech.glide.d_2.e(rootView, 2131362236);// R.id.third_card
                    if (thirdCard != null) {
                        missingId = 2131362261;
                        TextView headerView = (TextView) com.bumptech.glide.d_2.e(rootView, 2131362261);// R.id.header_view
                        if (headerView != null) {
                            missingId = 2131362595;
                            ImageButton closeButton = (ImageButton) com.bumptech.glide.d_2.e(rootView, 2131362595);
                            if (closeButton != null) {
                                missingId = 2131362697;
                                MaterialTextView labelView = (MaterialTextView) com.bumptech.glide.d_2.e(rootView, 2131362697);// R.id.labelView
                                if (labelView != null) {
                                    missingId = 2131362698;
                                    MaterialTextView valueView = (MaterialTextView) com.bumptech.glide.d_2.e(rootView, 2131362698);// R.id.valueView
                                    if (valueView != null) {
                                        missingId = 2131362699;
                                        MaterialTextView hintView = (MaterialTextView) com.bumptech.glide.d_2.e(rootView, 2131362699);// R.id.hintView
                                        if (hintView != null) {
                                            missingId = 2131362704;
                                            ConstraintLayout verticalLinearLayoutCompat = (ConstraintLayout) com.bumptech.glide.d_2.e(rootView, 2131362704);// R.id.verticalLinearLayoutCompat
                                            if (verticalLinearLayoutCompat != null) {
                                                this.binding = new ChallengeOptionsBinding((NestedScrollView)rootView, bottomSpacer, firstCard, secondCard, thirdCard, headerView, closeButton, labelView, valueView, hintView);

                                                // Configure UI based on the challenge type
                                                switch (getChallenge().getChallengeType()) {
                                                    case 3001:
                                                        ((MaterialCardView) this.getBinding().thirdCard).setVisibility(8);
                                                        break;
                                                    case 3006:
                                                        ((MaterialCardView) this.getBinding().firstCard).setVisibility(8);
                                                        break;
                                                    case 3007:
                                                        // Replace the header and card texts
                                                        String firstHeader = getString(2131952308);
                                                        ((TextView) this.getBinding().headerView).setText(firstHeader);

                                                        String secondHeader = getString(2131952451);
                                                        ((MaterialTextView) this.getBinding().labelView).setText(secondHeader);

                                                        String thirdHeader = getString(2131952447);
                                                        ((MaterialTextView) this.getBinding().valueView).setText(thirdHeader);

                                                        String fourthHeader = getString(2131952449);
                                                        ((MaterialTextView) this.getBinding().hintView).setText(fourthHeader);
                                                        break;
                                                    case 3014:
                                                    case 3015:
                                                        ((MaterialCardView) this.getBinding().thirdCard).setVisibility(8);
                                                }

                                                // Indexes 0 to 2 pick the first to third duration;
                                                // index 3, on the close button, posts QUIT through
                                                // the listener's default branch.
                                                ChallengeOptionClickListener listener = new ChallengeOptionClickListener(this, 0);
                                                ((MaterialCardView) this.getBinding().firstCard).setOnClickListener(listener);
                                                listener = new ChallengeOptionClickListener(this, 1);
                                                ((MaterialCardView) this.getBinding().secondCard).setOnClickListener(listener);
                                                listener = new ChallengeOptionClickListener(this, 2);
                                                ((MaterialCardView) this.getBinding().thirdCard).setOnClickListener(listener);
                                                listener = new ChallengeOptionClickListener(this, 3);
                                                ((ImageButton) this.getBinding().closeButton).setOnClickListener(listener);

                                                NestedScrollView root = (NestedScrollView)this.getBinding().root;
                                                Checks.checkExpression("getRoot(...)", root);
                                                return (View)root;

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any check fails; the message names the resource of the ID held in
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }


    // --- Hilt dependency injection plumbing ---

    public ContextWrapper componentManager;
    /**
     * Set together with componentManager in inject. getContext returns the wrapper only when the
     * superclass has a context or this flag is true.
     */
    public boolean contextAvailable;
    /**
     * volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponent;

    public final Object componentLock = new Object();

    /**
     * Makes the entry-point step in both onAttach overloads run once per fragment instance.
     */
    public boolean injected = false;

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // The condition holds when no wrapper exists yet, or when the wrapper's activity is the
        // one now attaching, so reattaching to a different activity fails this check.
        AppUtils.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
        // The cast throws ClassCastException if the generated component does not implement
        // FragmentComponentEntryPoint; the getClass() result itself is discarded.
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponentEntryPoint) this.generatedComponent()).getClass();
        }

    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        // Same steps as the activity overload, but without the activity comparison.
        this.inject();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponentEntryPoint) this.generatedComponent()).getClass();
        }

    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Fragment.getLayoutInflater goes through this method, so the views inflated in
        // onCreateView get the wrapper context created by FragmentComponentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public final Context getContext() {
        // Returns null only when the superclass has no context and contextAvailable is false.
        // Otherwise inject runs first, and the wrapper is returned instead of the raw context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.inject();
        return this.componentManager;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This factory applies only to view models created with the fragment's own store; the
        // ChallengeViewModel above uses the activity's factory supplied by
        // ChallengeActivityViewModelOwner.
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The body runs only while componentManager is null, so the wrapper and contextAvailable
        // are computed once per instance.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }

    }

    @Override public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check under componentLock stops two threads from both creating one.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }

        // Every call delegates to the same manager, which supplies the component.
        return this.generatedComponent.generatedComponent();
    }

}
