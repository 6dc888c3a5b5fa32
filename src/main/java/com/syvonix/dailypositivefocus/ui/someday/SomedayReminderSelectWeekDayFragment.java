package com.syvonix.dailypositivefocus.ui.someday;

import databindings.WeekDayBinding;
import databindings.WeekDayBindingImpl;

import runtime.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.c;
import androidx.databinding.j_2;
import androidx.fragment.app.n_2;
import androidx.lifecycle.Y;

import app.focus.viewmodel.ScheduleViewModel;

import app.settings.AppUtils;

import providers.ViewModelProviderHelper;

/**
 * Week-day picker whose data binding reads ScheduleViewModel.
 */
public final class SomedayReminderSelectWeekDayFragment extends n_2 {
    public WeekDayBinding binding;

    @Override
    public final View H(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        LayoutInflater q = q();
        int i = WeekDayBinding.marker;
        DataBinderMapperImpl dataBinderMapperImpl = c.a;
        // The layout is inflated with no parent, and the binding root is returned as the view.
        WeekDayBinding weekDayBinding = (WeekDayBinding) j_2.g(q, 2131558603, null);
        Checks.checkNotNullExpressionValue("inflate(...)", weekDayBinding);
        this.binding = weekDayBinding;
        View view = weekDayBinding.e;
        Checks.checkNotNullExpressionValue("getRoot(...)", view);
        return view;
    }

    @Override
    public final int m0() {
        // Same index rule as elsewhere: 1 and 2 pick their own style, 0 and any other value share
        // one.
        int themeIndex = AppUtils.getThemeIndex(b0());
        return themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? 2132017439 : 2132017440 : 2132017438 : 2132017439;
    }

    @Override
    public final void V(View view) {
        Checks.checkNotNullParameter("view", view);
        // The view model comes from the owner returned by a0(), not this fragment, so every user
        // of that owner shares the same instance.
        ScheduleViewModel scheduleViewModel = (ScheduleViewModel) new ViewModelProviderHelper((Y) a0()).get(ScheduleViewModel.class);
        WeekDayBinding weekDayBinding = this.binding;
        if (weekDayBinding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        // Order matters: the view model is stored, dirty bit 1 is set, property 70 is notified,
        // then the binding is asked to update.
        WeekDayBindingImpl impl = (WeekDayBindingImpl) weekDayBinding;
        impl.m(scheduleViewModel);
        impl.viewModel = scheduleViewModel;
        // The dirty flag is changed under the binding's own monitor.
        synchronized (impl) {
            impl.dirtyFlags |= 1L;
        }
        impl.d(70);
        impl.k();
    }
}
