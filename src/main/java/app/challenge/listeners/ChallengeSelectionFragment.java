/*
 * Fragment that lists six options under one section header. When a checked option is tapped, it
 * either saves the challenge held in the view models and schedules its reminder, or has the action
 * view model show a confirmation. Both view models are created lazily in the host activity's store
 * through ActivityViewModelSource, so any code asking that store for the same classes gets the
 * same instances. Component setup runs once: onAttach builds a context wrapper, getContext and
 * onGetLayoutInflater hand that wrapper out, and onCreateView inflates through it. The adapter
 * exists only from onCreateView to onDestroyView.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.De;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapters.AffirmationActionListener;
import adapter.ChallengesAdapter;
import app.database.ChallengeItem;
import app.focus.viewmodel.ChallengeAction;
import app.focus.viewmodel.ChallengeViewModel;
import app.focus.viewmodel.ReminderViewModel;
import app.reminders.PermissionChecker;
import app.settings.AppUtils;
import app.ui.common.ClickActionListener;
import app.ui.common.SectionHeader;
import app.ui.common.TextItem;
import app.util.AlarmScheduler;
import components.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import items.ListItem;
import logging.CrashReporter;
import runtime.Checks;

public final class ChallengeSelectionFragment extends Fragment implements
        AffirmationActionListener,
        GeneratedComponentOwner  {

    /**
     * Wrapper created once by injectIfNeeded and returned by getContext. onAttach compares its
     * activity with a new host to detect attachment to a different activity.
     */
    public ContextWrapper componentManager;
    /**
     * Set from AppUtils.isFragmentContextFixDisabled; when true, getContext keeps returning the
     * wrapper even after super.getContext() has become null.
     */
    public boolean contextReady;
    /**
     * Volatile so that the double-checked creation in generatedComponent lets other threads see a
     * fully built manager; componentLock guards that creation.
     */
    public volatile FragmentComponentManager componentInstance;
    public final Object componentLock = new Object();
    /**
     * Keeps the entry-point cast in onAttach to once per instance, even when both onAttach
     * overloads run.
     */
    public boolean injected = false;

    public De binding;
    public ChallengesAdapter selectionAdapter;
    /**
     * Resolved on the first getValue from the activity's store, extras and factory (sources 0 to
     * 2), so the first access needs an attached activity.
     */
    public final Lazy listViewModel = FragmentViewModelLazyKt
            .createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(ReminderViewModel.class),
                    new ActivityViewModelSource(this, 0),
                    new ActivityViewModelSource(this, 1),
                    new ActivityViewModelSource(this, 2)
            );
    /**
     * Same activity-scoped lookup for ChallengeViewModel, through sources 3 to 5.
     */
    public final Lazy actionViewModel = FragmentViewModelLazyKt
            .createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(ChallengeViewModel.class),
                    new ActivityViewModelSource(this, 3),
                    new ActivityViewModelSource(this, 4),
                    new ActivityViewModelSource(this, 5)
            );

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        final boolean sameActivity;
        // sameActivity is false only when a wrapper already exists and belongs to another
        // activity; a first attach, with no wrapper yet, passes.
        if (componentManager != null && FragmentComponentManager.findActivity(componentManager) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        AppUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
        // The cast makes generatedComponent build the component and throws ClassCastException if
        // that component does not implement FragmentEntryPoint; injected stops a repeat.
        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) this.generatedComponent()).getClass();
        }
    }
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Same one-time setup as the Activity overload, for when only this overload is called.
        this.injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) this.generatedComponent()).getClass();
        }
    }
    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        Checks.checkValue("inflater", inflater);
        // Inflates through getLayoutInflater, which onGetLayoutInflater has bound to the component
        // wrapper. No parent is given, so the root is not attached here.
        final View v = this.getLayoutInflater()
                .inflate(
                        2131558445,
                        null,
                        false
                );
        // id of the view checked last, reported if it is missing
        int missingId = 2131362131;
        // Required children are checked in turn, and missingId is advanced just before each check.
        // If a call returns null, the exception names the id checked last; for example, a null
        // result for 2131362595 leaves that id in the message.
        final View headerView = com.bumptech.glide.d_2.e(v, 2131362131);
        if (headerView != null) {
            missingId = 2131362348;
            if (com.bumptech.glide.d_2.e(v, 2131362348) != null) {
                missingId = 2131362585;
                final RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.e(v, 2131362585);
                if (recyclerView != null) {
                    missingId = 2131362595;
                    final ImageButton button = (ImageButton) com.bumptech.glide.d_2.e(v, 2131362595);
                    if (button != null) {
                        missingId = 2131362704;
                        if (com.bumptech.glide.d_2.e(v, 2131362704) != null) {
                            this.binding = new De((LinearLayout) v, headerView, recyclerView, button, 1);

                            final Context b0 = this.requireContext();
                            // Rows are added in display order and share one SectionHeader. Each
                            // row calls getChallengeType() again, and the first of those calls
                            // creates the ReminderViewModel.
                            final ArrayList list = new ArrayList();
                            final String string = this.getString(2131953802);
                            Checks.checkValue("getString(...)", string);
                            final SectionHeader sectionHeader = new SectionHeader(string, true);
                            final String string2 = b0.getString(2131953804);
                            Checks.checkValue("getString(...)", string2);
                            final int j = this.getListViewModel().getChallengeType();
                            list.add(new TextItem(sectionHeader, string2, j, false, 3));

                            final String string3 = b0.getString(2131953861);
                            Checks.checkValue("getString(...)", string3);
                            final int j2 = this.getListViewModel().getChallengeType();
                            list.add(new TextItem(sectionHeader, string3, j2, true, 1));

                            final String string4 = b0.getString(2131953863);
                            Checks.checkValue("getString(...)", string4);
                            final int j3 = this.getListViewModel().getChallengeType();
                            list.add(new TextItem(sectionHeader, string4, j3, true, 2));

                            final String string5 = b0.getString(2131953865);
                            Checks.checkValue("getString(...)", string5);
                            final int j4 = this.getListViewModel().getChallengeType();
                            list.add(new TextItem(sectionHeader, string5, j4, true, 3));

                            final String string6 = b0.getString(2131953866);
                            Checks.checkValue("getString(...)", string6);
                            final int j5 = this.getListViewModel().getChallengeType();
                            list.add(new TextItem(sectionHeader, string6, j5, true, 4));

                            final String string7 = b0.getString(2131953868);
                            Checks.checkValue("getString(...)", string7);
                            final int j6 = this.getListViewModel().getChallengeType();
                            list.add(new TextItem(sectionHeader, string7, j6, true, 5));

                            PermissionChecker.pendingText = "selectionAdapter";
                            // This fragment is passed to the adapter as its
                            // AffirmationActionListener; onDestroyView calls removeListener(this)
                            // to detach it.
                            final ChallengesAdapter adapter = new ChallengesAdapter(
                                    list,
                                    this,
                                    true
                            );

                            adapter.setDisplayHeadersAtStartUp(true);
                            adapter.showAllHeaders();
                            this.selectionAdapter = adapter;

                            this.requireContext();
                            final LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
                            // 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
                            layoutManager.setOrientation(1);
                            ((RecyclerView) this.getBinding().t_3)
                                    .setLayoutManager(layoutManager);
                            ((RecyclerView) this.getBinding().t_3)
                                    .setAdapter(this.selectionAdapter);

                            ((ImageButton) this.getBinding().u)
                                    .setOnClickListener(
                                            new ClickActionListener(4, this)
                                    );

                            final LinearLayout r = (LinearLayout) this.getBinding().r;
                            Checks.checkValue("getRoot(...)", r);

                            return r;
                        }
                    }
                }
            }
        }
        // Reached only when some check found null. getResourceName turns missingId into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }
    @Override
    public final void onDestroyView() {
        // The adapter is released, and the RecyclerView's layout manager and adapter and the
        // button's listener are cleared before super. After this the views no longer point at this
        // fragment or its adapter. getBinding still works here because binding is not reset.
        if (this.selectionAdapter != null) {
            this.selectionAdapter.removeListener(this);
        }
        if (this.selectionAdapter != null) {
            this.selectionAdapter.clear();
        }
        this.selectionAdapter = null;
        ((RecyclerView) this.getBinding().t_3).setLayoutManager(null);
        ((RecyclerView) this.getBinding().t_3).setAdapter(null);
        ((ImageButton) this.getBinding().u).setOnClickListener(null);
        super.onDestroyView();
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with the component wrapper gives views inflated through getLayoutInflater,
        // including the layout in onCreateView, that wrapper as their context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        inflater,
                        this
                )
        );
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (this.componentInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentInstance == null) {
                    this.componentInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentInstance.generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.d_2.l(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final boolean onItemClick(final int n) {
        // Returns false when there is no adapter, the row at n is not a TextItem, or the code below
        // throws, in which case the exception is logged.
        ListItem c;
        if (this.selectionAdapter != null) {
            c = this.selectionAdapter.getItem(n);
        }
        else {
            c = null;
        } if (c instanceof TextItem) {
            try {
                // A checked row stores its itemId and sortOrder through AppUtils, then editMode
                // decides between saving straight away and showing a confirmation. An unchecked
                // row posts SELECT_OWN_AFFIRMATIONS instead. Both paths return true.
                if (((TextItem) c).checked) {
                    AppUtils.setRandomQuestionsCount(
                            this.requireActivity(),
                            ((TextItem) c).itemId,
                            ((TextItem) c).sortOrder
                    );
                    if (this.getActionViewModel().editMode) {
                        this.saveChallengeAndQuit();
                    } else {
                        this.getActionViewModel().showConfirmation();
                    }
                } else {
                    this
                            .getActionViewModel()
                            .actions
                            .setValue(
                                    ChallengeAction.SELECT_OWN_AFFIRMATIONS
                            );
                }
            } catch (final Exception e) {
                CrashReporter.log(String.valueOf(e));
                return false;
            }
            return true;
        } return false;
    }
    public final De getBinding() {
        final De binding = this.binding;
        // Before onCreateView sets binding, the field name goes to Checks.throwUninitialized; the
        // throw null makes sure the method never returns without a binding.
        if (binding != null) {
            return binding;
        }
        Checks.throwUninitialized("binding");
        throw null;
    }
    public final ChallengeViewModel getActionViewModel() {
        return (ChallengeViewModel) this.actionViewModel.getValue();
    }
    public final ReminderViewModel getListViewModel() {
        return (ReminderViewModel) this.listViewModel.getValue();
    }
    public final void injectIfNeeded() {
        // Runs once: later calls find a wrapper and do nothing, so the wrapper and contextReady
        // reflect the context of the first attach.
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }
    public final void saveChallengeAndQuit() {
        // x is looked up with getItemByTime using challengeId. When it is null, nothing is saved
        // or scheduled, yet the toasts, the reset and QUIT below still run.
        final ChallengeItem x = com.bumptech.glide.d_2.h().getItemByTime(this.getActionViewModel().challengeId);
        // Selected names are saved only when the stored list has entries, so an empty selection
        // makes no saveSelectedAffirmations call.
        if (!this.getListViewModel().getStoredList().isEmpty()) {
            com.bumptech.glide.d_2.h().saveSelectedAffirmations(this.getListViewModel().getNamesFromIds());
        }
        final int n3;
        final Calendar calendar = this.getActionViewModel().getStartTime();
        // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so a 07:30 start gives n = 7 and
        // n3 = 30.
        final int n = calendar.get(11);
        n3 = calendar.get(12);
        final Calendar calendar2 = this.getActionViewModel().getEndTime();
        final int n2 = calendar2.get(11);
        final int n4 = calendar2.get(12);
        if (x != null) {
            long i;
            // At a day difference of 1 or less, the start and end fields are set on the action
            // view model before computeReminderTime is called on it. Further out, the stored
            // challengeStart is kept: dayDiff 0 or 1 takes i from computeReminderTime, and 2 takes
            // challengeStart.
            if (AppUtils.getDayDifference(x) <= 1) {
                this.getActionViewModel().startHour = n;
                this.getActionViewModel().startMinute = n3;
                this.getActionViewModel().endHour = n2;
                this.getActionViewModel().endMinute = n4;
                i = this.getActionViewModel().computeReminderTime();
            }
            else {
                i = x.challengeStart;
            }
            final List f2 = this.getListViewModel().getStoredList();
            final ArrayList<Integer> i2 = this.getListViewModel().getRepeatDayCodes();
            final int o = this.getActionViewModel().getEndTime().get(11);
            final int minute = this.getActionViewModel().getEndTime().get(12);
            // type, id, time and challengeLength carry over from x, while the start and end times,
            // lists and the reminder value i come from the view models and the steps above.
            final long j = x.time;
            final int a = x.type;
            final int c = x.id;
            final String status = "TODO";
            final int d = 10004;
            ChallengeItem challenge = new ChallengeItem(
                    a,
                    d,
                    c,
                    f2,
                    i2,
                    n,
                    n3,
                    status,
                    x.challengeLength,
                    j,
                    1,
                    o,
                    minute,
                    i
            );
            com.bumptech.glide.d_2.h().saveItem(challenge);
            final int dayDiff = AppUtils.getDayDifference(x);
            final int c2 = x.id;
            long a2;
            // The threshold differs from the one above: dayDiff 1 recomputes i yet schedules with
            // -1 and -1, and only a dayDiff of 0 or less passes n and n3, for example 7 and 30.
            if (dayDiff > 0) {
                a2 = AlarmScheduler.scheduleReminderAlarm(
                        this.requireContext(),
                        c2,
                        false,
                        -1,
                        -1
                );
            }
            else {
                a2 = AlarmScheduler
                        .scheduleReminderAlarm(
                                this.requireContext(),
                                c2,
                                false,
                                n,
                                n3
                        );
            }
            CrashReporter.log(AppUtils.formatDateTime(a2));
        }
        // Both toasts run whether or not x was found; the second is shown only when
        // AppUtils.isRemindersEnabled returns false.
        Toast.makeText(
                this.requireActivity().getApplicationContext(),
                2131952290,
                Toast.LENGTH_LONG
        ).show();
        if (!AppUtils.isRemindersEnabled(this.requireActivity())) {
            Toast.makeText(
                    this.requireActivity().getApplicationContext(),
                    2131952453,
                    Toast.LENGTH_LONG
            ).show();
        }
        // Both view models are reset before QUIT is set, so anything that reads them after QUIT
        // finds them cleared.
        this.getListViewModel().resetState();
        this.getActionViewModel().clear();
        this.getActionViewModel().actions.setValue(ChallengeAction.QUIT);
    }
    @Override
    public final Context getContext() {
        Context context;
        // Returns null only when the fragment has no context and contextReady is false. Otherwise
        // it makes sure the wrapper exists and returns it in place of the base context.
        if (super.getContext() == null && !this.contextReady) {
            context = null;
        } else {
            this.injectIfNeeded();
            context = (Context)this.componentManager;
        }
        return context;
    }
}
