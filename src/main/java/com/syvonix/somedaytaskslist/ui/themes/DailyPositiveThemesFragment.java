/*
 * Fragment for theme settings: it inflates a data-bound layout, binds a ThemesViewModel from a
 * lazy fragment view-model delegate, and wires a theme switch, four checkbox click handlers and an
 * options menu. Hilt is set up as in a standard Hilt fragment: a FragmentComponentManager context
 * wrapper is built once on attach and is returned from getContext and from the layout inflater.
 * onCreateView copies the current dark-theme state into the switch before installing its listener.
 * onDestroyView clears the view model's fragment field and drops the binding.
 */
package com.syvonix.somedaytaskslist.ui.themes;

import app.themes.binding.ThemesBaseBinding;

import app.ui.views.SettingsCheckListener;

import runtime.Checks;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import themes.FragmentComponentEntryPoint;
import themes.ThemeClickListener;
import themelist.ViewModelOwnerSupplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import intents.ChallengeIntents;

import components.GeneratedComponentOwner;

import app.settings.AppUtils;


public final class DailyPositiveThemesFragment
        extends Fragment
        implements GeneratedComponentOwner {

  public ThemesBaseBinding binding;
  /**
   * Built on the first getValue call; the three suppliers differ only by index 0 to 2 and are
   * passed as the producers createViewModelLazy expects.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemesViewModel.class),
          new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 1),
          new ViewModelOwnerSupplier(this, 2));

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();
  /**
   * Volatile so the double-checked locking in generatedComponent hands other threads a fully built
   * manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;
  /**
   * Context wrapper that getContext returns; it stays null until injectHiltOnce runs.
   */
  public ContextWrapper componentManager;
  /**
   * Set on the first attach so the entry-point cast runs at most once per instance.
   */
  public boolean injected = false;
  /**
   * When true, getContext returns the wrapper even while the base context is null.
   */
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips the lock once the manager exists, and the second check inside the
    // lock stops two threads from each building one.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the superclass default factory so that view models created for this fragment can
    // be injected.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper only while it is still null, so a repeated attach reuses the first wrapper
   * and the first flag value.
   */
  public final void injectHiltOnce() {
    if (componentManager == null) {
      Context context = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = AppUtils.isFragmentContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null, so null is returned unless the fix flag is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    else {
      injectHiltOnce();
      return componentManager;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectHiltOnce();
    if (!injected) {
      injected = true;
      // Verifies that the component implements this fragment's entry point.
      ((FragmentComponentEntryPoint) generatedComponent()).getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // Marks the lifecycle callback as handled.
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity; a first attach passes because
    // the wrapper is still null.
    AppUtils.checkState(
            componentManager == null
                    || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    injectHiltOnce();
    if (!injected) {
      injected = true;
      // Verifies that the component implements this fragment's entry point.
      ((FragmentComponentEntryPoint) generatedComponent()).getClass();
    }
  }
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the framework does not call onPrepareOptionsMenu or onOptionsItemSelected on
    // this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Checks.checkNotNullParameter("inflater", inflater);
    LayoutInflater layoutInflater = getLayoutInflater();
    // Touch the binding and mapper classes so they are initialized before inflating.
    binding = (ThemesBaseBinding)DataBindingUtil.inflate(layoutInflater,
            2131558476, null, false);
    Checks.checkNotNull(binding);
    // The model is set as soon as the binding exists, before the switch state is read.
    binding.setModel((ThemesViewModel)viewModel.getValue());
    Checks.checkNotNull(binding);
    // The listener is removed first, so the setChecked below does not fire it while the saved
    // state is only being restored.
    binding.switchView.setOnCheckedChangeListener(null);
    Checks.checkNotNull(binding);
    // Checked means light theme: the switch is on exactly when the app is not in dark theme.
    binding.switchView.setChecked(!AppUtils.isAppDarkTheme(requireContext()));
    Checks.checkNotNull(binding);
    Checks.checkNotNull(binding);
    // 8 and 0 are View.GONE and View.VISIBLE, so in light theme the switch is checked and the card
    // is hidden, and in dark theme the card shows.
    binding.cardView.setVisibility(binding.switchView.isChecked() ? 8 : 0);
    SettingsCheckListener settingsCheckListener = new SettingsCheckListener(6, this);
    Checks.checkNotNull(binding);
    // Installed only after the initial state is set, so it reacts only to later changes.
    binding.switchView.setOnCheckedChangeListener(settingsCheckListener);
    Checks.checkNotNull(binding);
    // Listener indices do not follow the box names: the second, third, first and fourth boxes get
    // 0, 1, 2 and 3.
    binding.secondCheckBox.setOnClickListener(new ThemeClickListener(this, 0));
    Checks.checkNotNull(binding);
    binding.thirdCheckBox.setOnClickListener(new ThemeClickListener(this, 1));
    Checks.checkNotNull(binding);
    binding.firstCheckBox.setOnClickListener(new ThemeClickListener(this, 2));
    Checks.checkNotNull(binding);
    binding.fourthCheckBox.setOnClickListener(new ThemeClickListener(this, 3));
    Checks.checkNotNull(binding);
    View root = binding.getRoot();
    Checks.checkNotNullExpressionValue("getRoot(...)", root);
    return root;
  }

  /**
   * Clears the view model's fragment field first, then unbinds and nulls the binding, which stays
   * null until onCreateView runs again.
   */
  @Override
  public final void onDestroyView() {
    ((ThemesViewModel)viewModel.getValue()).fragment = null;
    Checks.checkNotNull(binding);
    binding.setModel(null);
    binding = null;
    super.onDestroyView();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Checks.checkNotNullParameter("item", item);
    boolean value  = false;
    // Only this item id is handled, by launching ChallengeIntents with the activity and code 401;
    // any other item returns false so other handlers can take it.
    if (item.getItemId() == 2131361909) {
      ChallengeIntents.launch(requireActivity(),401);
      value = true;
    }
    return value;
  }

  @Override
  public final void onPrepareOptionsMenu(final Menu menu) {
    Checks.checkNotNullParameter("menu", menu);
    // Hides the same item id when this menu contains it and leaves a menu without it unchanged.
    MenuItem item = menu.findItem(2131361909);
    if (item != null)
      item.setVisible(false);
  }
}
