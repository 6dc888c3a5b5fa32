/*
 * Shows all challenges as a two-column grid in a RecyclerView under a collapsing toolbar.
 * onCreateView checks the required views and keeps them in a holder. It builds one
 * ChallengeInfoItem with its own DismissHandler for each id returned by c.l(), then attaches a
 * ChallengesAdapter over them. onDestroyView undoes that wiring in reverse and drops the holder,
 * so binding is non-null only between those two calls. onViewCreated obtains a ReminderViewModel
 * using the hosting activity as the store owner.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import adapter.ChallengesAdapter;
import app.ui.common.ClickActionListener;
import app.challenge.listeners.ChallengeInfoItem;
import app.challenge.listeners.DismissHandler;
import logging.CrashReporter;
import providers.ViewModelProviderHelper;
import app.reminders.PermissionChecker;
import runtime.Checks;
import app.focus.viewmodel.ReminderViewModel;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

public final class ChallengesGridFragment extends Fragment {

    /**
     * Holds the root, the list, the image and the toolbar; null outside the span between
     * onCreateView and onDestroyView.
     */
    public ViewModelProviderHelper binding;
    public ReminderViewModel viewModel;
    public ChallengesAdapter adapter;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Checks.checkParameter("inflater", layoutInflater);
        final View inflate = getLayoutInflater().inflate(2131558449, null, false);
        // id tracks the view being looked up, so the exception at the end names the first one that
        // was missing.
        int id = 2131361956;
        // The AppBarLayout and CollapsingToolbarLayout are only required to exist and are not
        // stored.
        if ((AppBarLayout) d_2.e(inflate, 2131361956) != null) {
            id = 2131362037;
            final RecyclerView recyclerView = (RecyclerView) d_2.e(inflate, 2131362037);
            if (recyclerView != null) {
                id = 2131362080;
                if ((CollapsingToolbarLayout) d_2.e(inflate, 2131362080) != null) {
                    id = 2131362081;
                    final ImageView imageView = (ImageView) d_2.e(inflate, 2131362081);
                    if (imageView != null) {
                        id = 2131362712;
                        final MaterialToolbar materialToolbar = (MaterialToolbar) d_2.e(inflate, 2131362712);
                        if (materialToolbar != null) {
                            final CoordinatorLayout layout = (CoordinatorLayout) inflate;
                            this.binding = new ViewModelProviderHelper(layout, recyclerView, imageView, materialToolbar);
                            final Object[] array = new Object[1];
                            final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                            final int widthPixels = displayMetrics.widthPixels;
                            final float n = widthPixels / displayMetrics.density;
                            array[0] = widthPixels;
                            CrashReporter.log(array);
                            if (displayMetrics.widthPixels >= 640 && !(n <= 360.0F)) {
                                this.getResources().getBoolean(2131034118);
                            }
                            final Context context = this.requireContext();
                            // The span count is fixed at 2, so every screen width gets two
                            // columns.
                            final GridLayoutManager manager = new GridLayoutManager(context, 2);
                            final ArrayList list = new ArrayList<>();
                            for (Number number : (ArrayList<Number>) c.l()) {
                                final int intValue = number.intValue();
                                // Each item receives its own DismissHandler instance; all of them
                                // point back to this fragment.
                                final DismissHandler challengeGridClickListener = new DismissHandler(1, this);
                                list.add(new ChallengeInfoItem(intValue, challengeGridClickListener));
                            }
                            PermissionChecker.pendingText = "chalGridAdapter";
                            final ChallengesAdapter challengesAdapter = new ChallengesAdapter(list, this, true);
                            // Must run before setAdapter below, because RecyclerView.Adapter
                            // refuses to change stable-id mode once observers are registered.
                            challengesAdapter.setHasStableIds(true);
                            challengesAdapter.showAllHeaders();
                            this.adapter = challengesAdapter;
                            final ViewModelProviderHelper binding = this.binding;
                            Checks.checkNotNull(binding);
                            ((RecyclerView) binding.recyclerView).setNestedScrollingEnabled(false);
                            final ViewModelProviderHelper binding2 = this.binding;
                            Checks.checkNotNull(binding2);
                            ((RecyclerView) binding2.recyclerView).setHasFixedSize(true);
                            final ViewModelProviderHelper binding3 = this.binding;
                            Checks.checkNotNull(binding3);
                            ((RecyclerView) binding3.recyclerView).setLayoutManager(manager);
                            final ViewModelProviderHelper binding4 = this.binding;
                            Checks.checkNotNull(binding4);
                            final ChallengesAdapter currentAdapter = this.adapter;
                            // Always non-null here since it was assigned just above, but the check
                            // keeps the same rule as other readers of the field.
                            if (currentAdapter == null) {
                                Checks.throwUninitializedProperty("adapter");
                                throw null;
                            }
                            ((RecyclerView) binding4.recyclerView).setAdapter(currentAdapter);
                            final ViewModelProviderHelper binding5 = this.binding;
                            Checks.checkNotNull(binding5);
                            ((MaterialToolbar) binding5.toolbar).setNavigationIcon(2131230949);
                            final ViewModelProviderHelper binding6 = this.binding;
                            Checks.checkNotNull(binding6);
                            // The integer selects the behaviour of ClickActionListener; here it
                            // handles taps on the toolbar navigation icon.
                            final ClickActionListener clickActionListener = new ClickActionListener(6, this);
                            ((MaterialToolbar) binding6.toolbar).setNavigationOnClickListener(clickActionListener);
                            this.requireContext();
                            Checks.checkNotNull(this.binding);
                            final ViewModelProviderHelper binding7 = this.binding;
                            Checks.checkNotNull(binding7);
                            final CoordinatorLayout root = (CoordinatorLayout) binding7.root;
                            Checks.checkNotNullExpressionValue("getRoot(...)", root);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id that failed.
        String resourceName = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(resourceName);
    }

    @Override
    public final void onDestroyView() {
        // Throws if onCreateView never got far enough to set adapter.
        final ChallengesAdapter adapter = this.adapter;
        if (adapter == null) {
            Checks.throwUninitializedProperty("adapter");
            throw null;
        }
        // The listener is removed and the adapter cleared before it is detached, so it keeps no
        // link to this fragment's destroyed view.
        adapter.removeListener(this);
        final ChallengesAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Checks.throwUninitializedProperty("adapter");
            throw null;
        }
        adapter2.clear();
        final ViewModelProviderHelper binding = this.binding;
        Checks.checkNotNull(binding);
        ((RecyclerView) binding.recyclerView).setLayoutManager(null);
        final ViewModelProviderHelper binding2 = this.binding;
        Checks.checkNotNull(binding2);
        ((RecyclerView) binding2.recyclerView).setAdapter(null);
        // Nulled before super.onDestroyView, so any later access through Checks.checkNotNull fails
        // until a new view is created.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Checks.checkParameter("view", view);
        // Uses the activity as ViewModelStoreOwner, so the instance comes from the activity's
        // store rather than the fragment's.
        this.viewModel = (ReminderViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this.requireActivity()).get(ReminderViewModel.class);
    }
}
