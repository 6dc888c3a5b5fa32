/*
 * Lists the affirmation challenges of one group, chosen by the shared FocusViewModel's groupId,
 * under one header per formatted date, and opens a challenge's screen when a row is tapped.
 * onCreateView checks the layout, reads the group's rows from the affirmationChallenges table
 * newest first, and pairs each with a date header. It then hands the list to the adapter, which is
 * created on the first view and refilled on later ones. onDestroyView detaches listeners and the
 * adapter but keeps the adapter object for the next view. The remaining members give the fragment
 * a wrapped component context and a lazily built component manager, with injection run once per
 * instance.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import kotlin.Lazy;

import runtime.Checks;
import kotlin.jvm.internal.Reflection;

import app.challenge.listeners.ChallengeFragmentInjector;
import app.challenge.listeners.DayItem;
import app.challenge.listeners.FragmentViewModelLambda;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.viewmodel.FocusViewModel;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;

import app.database.AppDatabase;
import app.database.AffirmationChallenge;

import app.someday.ui.SomedayTaskHeaderItem;

import app.tasks.DispatchRunnable;

import items.ListItem;

import app.affirmations.AffirmationChallengeActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import logging.CrashReporter;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import components.GeneratedComponentOwner;

import adapter.ChallengesAdapter;
import adapters.AffirmationActionListener;

import app.viewbinding.FragmentDailyChallengesBinding;


import app.settings.AppUtils;

import app.reminders.PermissionChecker;

public final class AffirmationChallengeFragment extends Fragment implements AffirmationActionListener, GeneratedComponentOwner {
    /**
     * Wrapper around the host context, created on first attach and returned by getContext from
     * then on.
     */
    public ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean componentContextCreated;

    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * Guards injection, since both onAttach overloads can run for the same attach.
     */
    public boolean injected;
    public FragmentDailyChallengesBinding binding;

    /**
     * Null until the first onCreateView; getAdapter throws before then.
     */
    public ChallengesAdapter adapter;

    public final Lazy viewModel;

    public AffirmationChallengeFragment() {
        this.componentLock = new Object();
        this.injected = false;
        // The three lambdas are passed as the view model store, creation extras and factory
        // producers, in that order; the view model itself is built on the first getValue.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FocusViewModel.class), new FragmentViewModelLambda(this, 0), new FragmentViewModelLambda(this, 1), new FragmentViewModelLambda(this, 2));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentComponentContext = this.componentContext;
        // Fails when a wrapper already exists for a different activity, which happens if this
        // fragment instance is reattached to a new host.
        AppUtils.checkState(fragmentComponentContext == null || FragmentComponentManager.findActivity(fragmentComponentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ChallengeFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ChallengeFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterIsNotNull("inflater", inflater);
        // Inflated without a parent, so the container argument is not used here.
        View view = this.getLayoutInflater().inflate(2131558434, null, false);
        int missingId = 2131361938;
        RecyclerView recyclerView = (RecyclerView) d_2.e(view, 2131361938);
        if (recyclerView != null) {
            missingId = 2131362160;
            MaterialTextView emptyView = (MaterialTextView) d_2.e(view, 2131362160);
            if (emptyView != null) {
                this.binding = new FragmentDailyChallengesBinding((ConstraintLayout) view, recyclerView, emptyView, 4);
                ArrayList outList = new ArrayList();
                // Maps each formatted date string to its header item, so challenges whose dates
                // format alike share one header.
                HashMap dates = new HashMap();
                if (d_2.a == null) {
                    DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;

                    d_2.a = new AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32);
                }

                AppDatabase db = d_2.a;
                Checks.checkNotNull(db);

                long groupId = ((FocusViewModel) this.viewModel.getValue()).groupId;

                SQLiteDatabase db2 = db.getReadableDatabase();
                ArrayList list = new ArrayList();
                // The group ID is appended to the SQL text; for group 5 the query ends with
                // challengeGroup=5 ORDER BY challengeDate DESC, so the newest challenges and their
                // headers come first.
                Cursor cursor = db2.rawQuery("select * from affirmationChallenges where challengeGroup=" + groupId + "  ORDER BY challengeDate DESC", null);
                Checks.checkExpressionValueIsNotNull("rawQuery(...)", cursor);
                Object[] logArgs = new Object[1];
                logArgs[0] = cursor.getCount();
                CrashReporter.log(logArgs);
                // moveToNext starts before the first row, so an empty result leaves the list empty
                // and the loop never runs.
                while (cursor.moveToNext()) {
                    String affStr = cursor.getString(cursor.getColumnIndex("challengeStrings"));
                    String challengeDateStamp = cursor.getString(cursor.getColumnIndex("challengeDateStamp"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    long date = cursor.getLong(cursor.getColumnIndex("challengeDate"));
                    long group = cursor.getLong(cursor.getColumnIndex("challengeGroup"));
                    int backgroundImageIndex = cursor.getInt(cursor.getColumnIndex("background"));

                    // A null date stamp or affirmation string fails here rather than producing a
                    // challenge.
                    Checks.checkNotNull(challengeDateStamp);
                    Checks.checkNotNull(affStr);
                    List affList = AppUtils.parseIntList(affStr);

                    // Argument order differs from the column read order: group, date, type,
                    // background, date stamp, then the parsed list.
                    AffirmationChallenge affirmationChallenge = new AffirmationChallenge(group, date, type, backgroundImageIndex, challengeDateStamp, affList);
                    list.add(affirmationChallenge);
                }
                cursor.close();

                // Group the challenges under one header item per formatted date
                Iterable reminders = list;
                Iterator iterator = reminders.iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    AffirmationChallenge challenge = (AffirmationChallenge) object;
                    // Example: if two challenges' dates format to the same string, the first
                    // creates header H and stores it under that string, and the second finds H and
                    // reuses it.
                    String date = AppUtils.formatDate(challenge.challengeDate);
                    SomedayTaskHeaderItem headerItem;
                    // A key mapped to null is treated as absent and gets a new header.
                    if (dates.containsKey(date) && !(dates.get(date) == null)) {
                        headerItem = (SomedayTaskHeaderItem) dates.get(date);
                    } else {
                        headerItem = new SomedayTaskHeaderItem(date);

                    }
                    Checks.checkNotNull(headerItem);
                    // Storing again is harmless when the header was reused, since it is the same
                    // object.
                    dates.put(date, headerItem);
                    outList.add(new DayItem(headerItem, challenge));
                }
                if (adapter == null) {
                    PermissionChecker.pendingText = "affisAdapter";
                    ChallengesAdapter adapter = new ChallengesAdapter(outList, this, false);
                    // Stable IDs are set before the adapter is attached to the list, since
                    // RecyclerView rejects the change once the adapter has observers.
                    adapter.setHasStableIds(true);
                    adapter.showAllHeaders();

                    this.adapter = adapter;

                    this.getAdapter().setDisplayHeadersAtStartUp(true);
                    this.getAdapter().showAllHeaders();

                } else {
                    // Taken when the fragment outlives its view: the kept adapter gets this
                    // listener again and the new list replaces its items.
                    this.getAdapter().addListener(this);
                    this.getAdapter().updateDataSet(outList);
                }
                requireContext();

                LinearLayoutManager layoutManager;
                layoutManager = new LinearLayoutManager(requireContext());

                // Orientation 1 is vertical.
                layoutManager.setOrientation(1);
                FragmentDailyChallengesBinding binding3 = this.binding;
                Checks.checkNotNull(binding3);
                ((RecyclerView) binding3.downloadsList).setLayoutManager(layoutManager);
                FragmentDailyChallengesBinding binding4 = this.binding;
                Checks.checkNotNull(binding4);

                ChallengesAdapter adapter2 = this.getAdapter();
                ((RecyclerView) binding4.downloadsList).setAdapter(adapter2);
                FragmentDailyChallengesBinding binding5 = this.binding;
                Checks.checkNotNull(binding5);
                // 0 shows the empty text when the adapter has no items; 8 hides it otherwise.
                int v = this.getAdapter().items.size() == 0 ? 0 : 8;
                ((MaterialTextView) binding5.emptyView).setVisibility(v);
                if (((FocusViewModel) this.viewModel.getValue()).isEmpty()) {
                    FragmentDailyChallengesBinding binding6 = this.binding;
                    Checks.checkNotNull(binding6);
                    String text = this.getString(2131952730);
                    ((MaterialTextView) binding6.emptyView).setText(text);
                }
                if (savedInstanceState != null) {
                    // Posted to the list so the saved state is applied on a later pass, after the
                    // adapter and layout manager are in place.
                    Parcelable adapterState = savedInstanceState.getParcelable("adapterPosition");
                    if (adapterState != null) {
                        FragmentDailyChallengesBinding binding7 = this.binding;
                        Checks.checkNotNull(binding7);
                        ((RecyclerView) binding7.downloadsList).post(new DispatchRunnable(this, 3, adapterState));
                    }
                }
                FragmentDailyChallengesBinding binding8 = this.binding;
                Checks.checkNotNull(binding8);

                ConstraintLayout root = (ConstraintLayout) binding8.root;
                Checks.checkExpressionValueIsNotNull("getRoot(...)", root);
                return root;
            }
        }
        // Reached when the list or the empty text view is missing; the message names it by
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Detaches click handlers from the empty text and, when hosted by MainActivity, from its
        // add button.
        FragmentDailyChallengesBinding binding = this.binding;
        Checks.checkNotNull(binding);
        ((MaterialTextView) binding.emptyView).setOnClickListener(null);
        FragmentActivity mainActivity = requireActivity();
        if (mainActivity instanceof MainActivity) {
            ((MainActivity) mainActivity).getAddFab().setOnClickListener(null);
        }
        // The adapter is emptied and detached but kept, so the next onCreateView takes the refill
        // branch.
        this.getAdapter().clear();
        FragmentDailyChallengesBinding binding2 = this.binding;
        Checks.checkNotNull(binding2);
        ((RecyclerView) binding2.downloadsList).setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with the component context wrapper instead of the plain host
        // context.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
        // locked check keeps two threads from both creating one.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final boolean onItemClick(int pos) {
        ListItem item = this.getAdapter().getItem(pos);
        try {
            // Only DayItem rows open a challenge; headers and other items return false.
            if (item instanceof DayItem) {
                Intent intent = new Intent(this.getContext(), AffirmationChallengeActivity.class);

                long challengeDate = ((DayItem) item).reminder.challengeDate;
                // Only the challenge's date is passed to the activity.
                intent.putExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", challengeDate);

                this.startActivity(intent);
                return true;
            }
        } catch (Exception e) {

        }
        // Also returned when building or starting the intent throws.
        return false;
    }

    public final ChallengesAdapter getAdapter() {
        ChallengesAdapter adapter = this.adapter;
        if (adapter == null) {
            // Throws when called before the first onCreateView has set the adapter.
            Checks.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    public final void ensureComponentContext() {
        // Built once; later attaches reuse the same wrapper.
        if (this.componentContext == null) {
            Context context0 = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context0, this);
            this.componentContextCreated = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset this returns null, as a detached fragment's
        // getContext would.
        if (super.getContext() == null && !this.componentContextCreated) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
