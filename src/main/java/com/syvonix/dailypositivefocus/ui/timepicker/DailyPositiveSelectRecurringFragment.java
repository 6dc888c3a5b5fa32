/*
 * Fragment that inflates a data-bound layout and binds it to a ReminderViewModel from a lazy
 * fragment view-model delegate, while wiring itself into Hilt injection. Context and
 * layout-inflater requests go through a FragmentComponentManager context wrapper, which
 * injectHiltOnce builds once on attach, so inflated views see the component context. The binding
 * is created in onCreateView, gets the view model in onViewCreated and drops it in onDestroyView,
 * so the model is attached only while a view exists.
 */
package com.syvonix.dailypositivefocus.ui.timepicker;

import app.themes.binding.SelectRecurringBinding;
import kotlin.Lazy;

import runtime.Checks;
import kotlin.jvm.internal.Reflection;

import themes.FragmentComponentEntryPoint;
import themelist.ViewModelOwnerSupplier;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.focus.viewmodel.ReminderViewModel;

import app.settings.AppUtils;

import com.bumptech.glide.d_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import components.GeneratedComponentOwner;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class DailyPositiveSelectRecurringFragment
        extends Fragment
        implements GeneratedComponentOwner {
  public SelectRecurringBinding binding;
  /**
   * Built on the first getValue call; the three suppliers differ only by index 0 to 2 and are
   * passed as the producers createViewModelLazy expects.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReminderViewModel.class),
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
   * Read from AppUtils when the wrapper is built; when true, getContext returns the wrapper even
   * while the base context is null.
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
    return d_2.l(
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
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity, as with a retained fragment
    // that is reattached; a first attach passes because the wrapper is still null.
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
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Checks.checkNotNullParameter("inflater", inflater);
    LayoutInflater layoutInflater = getLayoutInflater();
    // Touch the binding and mapper classes so they are initialized before inflating.
    int initFlag = SelectRecurringBinding.INIT_FLAG;
    // Inflated with no parent and not attached, because the fragment manager adds the returned
    // root itself.
    SelectRecurringBinding inflated = DataBindingUtil.inflate(layoutInflater,
            2131558473, null, false);
    Checks.checkNotNullExpressionValue("inflate(...)", inflated);
    binding = inflated;
    View root = inflated.getRoot();
    Checks.checkNotNullExpressionValue("getRoot(...)", root);
    return root;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Checks.checkNotNullParameter("view", view);
    // Resolving the lazy here creates the view model on the first view creation and reuses it
    // after that.
    binding.setModel((ReminderViewModel)viewModel.getValue());
  }

  /**
   * Unbinds the model before the view is torn down, so the binding no longer references the view
   * model.
   */
  @Override
  public final void onDestroyView() {
    ((SelectRecurringBinding)binding).setModel(null);
    super.onDestroyView();
  }
}
