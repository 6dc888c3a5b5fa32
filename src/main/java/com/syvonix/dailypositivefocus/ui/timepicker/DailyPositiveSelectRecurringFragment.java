package com.syvonix.dailypositivefocus.ui.timepicker;

import app.themes.binding.SelectRecurringBinding;
import app.themes.binding.ViewModelDelegate;

import runtime.Checks;
import E5.l_2;

import recurring.FragmentComponentEntryPoint;
import recurring.ViewModelOwnerSupplier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.V_2;

import app.focus.viewmodel.ReminderViewModel;

import app.settings.AppUtils;

import com.bumptech.glide.d_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import components.GeneratedComponentOwner;

import v3.a_2;

/**
 * Fragment that binds the recurring-selection layout to a shared ReminderViewModel; its Hilt
 * wiring is done by hand in the methods below.
 */
public final class DailyPositiveSelectRecurringFragment
        extends Fragment
        implements GeneratedComponentOwner {
  public SelectRecurringBinding binding;
  public final ViewModelDelegate viewModel = a_2.j(this, l_2.a(ReminderViewModel.class),
          new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 1),
          new ViewModelOwnerSupplier(this, 2));

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();
  public volatile FragmentComponentManager generatedComponentManager;
  public FragmentContextWrapper componentManager;
  public boolean injected = false;
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, and the second check stops two threads from each creating one.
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
  public final V_2 f() {
    return d_2.l(
        this, super.f());
  }

  /**
   * Runs its body once per instance; both onAttach overloads and p() call it, so whichever comes
   * first builds the context wrapper.
   */
  public final void injectHiltOnce() {
    if (componentManager == null) {
      Context context = super.p();
      componentManager = new FragmentContextWrapper(context, this);
      // Read once along with the wrapper and kept for later p() calls, which need it before the
      // wrapper is rebuilt.
      disableGetContextFix = AppUtils.isFragmentContextFixDisabled(super.p());
    }
  }

  @Override
  public final Context p() {
    // With no host context yet, null is returned instead of a wrapper, unless the fix flag read at
    // injection says otherwise.
    if (super.p() == null && !disableGetContextFix) {
      return null;
    }
    else {
      injectHiltOnce();
      return componentManager;
    }
  }

  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    // Views inflated through this inflater see the fragment's component context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectHiltOnce();
    // The flag keeps the entry-point cast to the first attach, even though both onAttach overloads
    // reach here.
    if (!injected) {
      injected = true;
      // Verifies that the component implements this fragment's entry point.
      ((FragmentComponentEntryPoint) generatedComponent()).getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // Marks the lifecycle callback as handled.
    V = true;
    // A second attach is allowed only to the same activity; a retained fragment reattached to a
    // new activity fails this check.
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
    // Uses the fragment's own inflater, which L() cloned into the component context, rather than
    // the inflater passed in.
    LayoutInflater layoutInflater = q();
    // Touch the binding and mapper classes so they are initialized before inflating.
    int initFlag = SelectRecurringBinding.INIT_FLAG;
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    SelectRecurringBinding inflated = (SelectRecurringBinding) ViewDataBinding.g(layoutInflater,
            2131558473, null);
    Checks.checkNotNullExpressionValue("inflate(...)", inflated);
    binding = inflated;
    View root = inflated.e;
    Checks.checkNotNullExpressionValue("getRoot(...)", root);
    return root;
  }

  @Override
  public final void V(View view) {
    Checks.checkNotNullParameter("view", view);
    // The model is set here, once the view exists, and cleared again in J(), so the binding never
    // holds it past the view's lifetime.
    binding.setModel((ReminderViewModel)viewModel.getValue());
  }

  @Override
  public final void J() {
    ((SelectRecurringBinding)binding).setModel(null);
    V = true;
  }
}
