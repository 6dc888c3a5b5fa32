/*
 * Shows the theme picker screen: a rounded preview of the background, a grid of theme tiles, and
 * switches for random rotation, a custom font and theme options. Hilt setup runs first. Both
 * onAttach variants build the component context wrapper and inject advertisingManager once, and
 * onGetLayoutInflater clones the inflater onto that wrapper. onCreateView inflates the data
 * binding, links it and the view model to this fragment, and hands the fragment to the listener
 * objects it creates; onDestroyView cuts those links. refreshBackground picks a background id,
 * either the saved one or a random draw from the rotation pool, and loads it into the preview with
 * Glide. While random mode is on, it reposts one rotation task every five seconds on a main-thread
 * handler, which onPause cancels.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import app.themes.binding.ThemesFullBaseBinding;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import ui.AdvertisingManager;

import app.themes.ThemeAdapter;
import themelist.ViewModelOwnerSupplier;
import themelist.FragmentTask;
import themelist.PreviewDelayTask;
import themelist.ClickListener;
import themelist.CheckedChangeListener;
import themelist.RequestTransform;
import themelist.ThemesComponentEntryPoint;

import runtime.Checks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.File;
import java.util.ArrayList;

import components.GeneratedComponentOwner;

import adapter.ChallengesAdapter;

import app.reminders.PermissionChecker;
import app.settings.AppUtils;
import app.util.AlarmScheduler;
import app.mainui.FragmentComponent;
import logging.CrashReporter;
import intents.ChallengeIntents;

/**
 * Owns a Hilt component through GeneratedComponentOwner, so its dependencies come from
 * generatedComponent() rather than from constructor arguments.
 */
public final class DailyPositiveThemesFragment extends Fragment implements GeneratedComponentOwner {
    /**
     * Set by injectIfNeeded during onAttach. onDestroyView throws while this is still null, so the
     * fragment must go through one of the onAttach overloads before its view is torn down.
     */
    public AdvertisingManager advertisingManager;

    /**
     * Hilt context wrapper, built once by ensureComponentManager and returned by getContext. It
     * stays null until the first attach.
     */
    public ContextWrapper componentContext;
    public ChallengesAdapter adapter;
    /**
     * One shared instance, so postDelayed, removeCallbacks and hasCallbacks all refer to the same
     * pending rotation. A fresh instance would not be matched by removeCallbacks.
     */
    public final FragmentTask backgroundRotationTask = new FragmentTask(this, 3);
    /**
     * Set in onCreateView and nulled in onDestroyView, so anything touching the preview or grid
     * must run only while a view exists.
     */
    public ThemesFullBaseBinding binding;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentInstance;
    /**
     * When true, getContext still returns the wrapper after the base context is gone.
     */
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    /**
     * Bound to the main looper, so the rotation task runs on the UI thread, where views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards injectIfNeeded, so the two onAttach overloads, or a re-attach, inject only once.
     */
    public boolean injected = false;
    /**
     * Resolved on the first getValue call, through the factory from
     * getDefaultViewModelProviderFactory and the three ViewModelOwnerSupplier arguments.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemesViewModel.class), new ViewModelOwnerSupplier(this, 0), new ViewModelOwnerSupplier(this, 1), new ViewModelOwnerSupplier(this, 2));

    /**
     * Uses super.getContext() because this class's own getContext calls back into this method. The
     * null check keeps the first wrapper and makes repeated calls cheap.
     */
    public final void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final ThemesViewModel getViewModel() {
        return (ThemesViewModel) this.viewModel.getValue();
    }

    /**
     * The flag is set before the lookup. The manager comes from the singleton component reached
     * through generatedComponent().
     */
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            this.advertisingManager = (AdvertisingManager) ((FragmentComponent) ((ThemesComponentEntryPoint) generatedComponent())).singletonComponent.advertisingManagerProvider.get();
        }
    }

    /**
     * Chooses the background id and loads it into the preview. In random mode the id is drawn from
     * the themes enabled for rotation, avoiding the one already shown; otherwise it is the saved
     * selection. Ids 0, 1 and 1001 each take their own load path, and in random mode the method
     * reschedules itself through backgroundRotationTask.
     */
    public final void refreshBackground() {
        int i10;
        // On API 29 and above, a pending rotation means a refresh is already scheduled, and
        // calling again would only restart the five-second countdown. Handler.hasCallbacks does
        // not exist below API 29, so older devices always fall through.
        if (AppUtils.isRandomThemeEnabled(requireContext()) && Build.VERSION.SDK_INT >= 29 && this.handler.hasCallbacks(this.backgroundRotationTask)) {
            return;
        }
        if (AppUtils.isRandomThemeEnabled(requireContext())) {
            Context context = requireContext();
            // The id shown last, or -1 after onResume. It is used to avoid drawing the same id
            // again.
            int i11 = getViewModel().selectedTheme;
            ArrayList list = new ArrayList();
            // 1001 joins the pool only when the path stored under PREFERENCES_OWN_BACKGROUND names
            // an existing file, so a deleted image is never picked.
            if (AppUtils.isThemeInRotation(context, 1001)) {
                String s10 = AppUtils.getStringPreference(context, "PREFERENCES_OWN_BACKGROUND", "");
                File file = new File(s10);
                if (file.exists()) {
                    list.add(1001);
                }
            }
            if (AppUtils.isThemeInRotation(context, 0)) {
                list.add(0);
            }
            if (AppUtils.isThemeInRotation(context, 1)) {
                list.add(1);
            }
            if (AppUtils.isThemeInRotation(context, 2)) {
                list.add(2);
            }
            // Id 3 is eligible only when the bool_theme_cryptos resource is true, matching the
            // tiles built in updatePreview.
            if (context.getResources().getBoolean(R.bool.bool_theme_cryptos)) {
                if (AppUtils.isThemeInRotation(context, 3)) {
                    list.add(3);
                }
            }
            if (AppUtils.isThemeInRotation(context, 4)) {
                list.add(4);
            }
            if (AppUtils.isThemeInRotation(context, 5)) {
                list.add(5);
            }
            if (AppUtils.isThemeInRotation(context, 6)) {
                list.add(6);
            }
            if (AppUtils.isThemeInRotation(context, 7)) {
                list.add(7);
            }
            if (AppUtils.isThemeInRotation(context, 8)) {
                list.add(8);
            }
            if (AppUtils.isThemeInRotation(context, 9)) {
                list.add(9);
            }
            if (AppUtils.isThemeInRotation(context, 10)) {
                list.add(10);
            }
            if (AppUtils.isThemeInRotation(context, 11)) {
                list.add(11);
            }
            if (AppUtils.isThemeInRotation(context, 12)) {
                list.add(12);
            }
            if (AppUtils.isThemeInRotation(context, 13)) {
                list.add(13);
            }
            if (AppUtils.isThemeInRotation(context, 14)) {
                list.add(14);
            }
            if (AppUtils.isThemeInRotation(context, 15)) {
                list.add(15);
            }
            if (AppUtils.isThemeInRotation(context, 16)) {
                list.add(16);
            }
            if (AppUtils.isThemeInRotation(context, 17)) {
                list.add(17);
            }
            if (AppUtils.isThemeInRotation(context, 18)) {
                list.add(18);
            }
            if (AppUtils.isThemeInRotation(context, 19)) {
                list.add(19);
            }
            if (AppUtils.isThemeInRotation(context, 20)) {
                list.add(20);
            }
            if (AppUtils.isThemeInRotation(context, 21)) {
                list.add(21);
            }
            if (AppUtils.isThemeInRotation(context, 22)) {
                list.add(22);
            }
            if (AppUtils.isThemeInRotation(context, 23)) {
                list.add(23);
            }
            if (AppUtils.isThemeInRotation(context, 24)) {
                list.add(24);
            }
            if (AppUtils.isThemeInRotation(context, 25)) {
                list.add(25);
            }
            if (AppUtils.isThemeInRotation(context, 26)) {
                list.add(26);
            }
            if (AppUtils.isThemeInRotation(context, 27)) {
                list.add(27);
            }
            if (AppUtils.isThemeInRotation(context, 28)) {
                list.add(28);
            }
            if (AppUtils.isThemeInRotation(context, 29)) {
                list.add(29);
            }
            if (AppUtils.isThemeInRotation(context, 30)) {
                list.add(30);
            }
            if (AppUtils.isThemeInRotation(context, 31)) {
                list.add(31);
            }
            if (AppUtils.isThemeInRotation(context, 32)) {
                list.add(32);
            }
            if (AppUtils.isThemeInRotation(context, 33)) {
                list.add(33);
            }
            if (AppUtils.isThemeInRotation(context, 34)) {
                list.add(34);
            }
            if (AppUtils.isThemeInRotation(context, 35)) {
                list.add(35);
            }
            if (AppUtils.isThemeInRotation(context, 36)) {
                list.add(36);
            }
            if (AppUtils.isThemeInRotation(context, 37)) {
                list.add(37);
            }
            if (AppUtils.isThemeInRotation(context, 38)) {
                list.add(38);
            }
            if (AppUtils.isThemeInRotation(context, 39)) {
                list.add(39);
            }
            if (AppUtils.isThemeInRotation(context, 40)) {
                list.add(40);
            }
            if (AppUtils.isThemeInRotation(context, 41)) {
                list.add(41);
            }
            if (AppUtils.isThemeInRotation(context, 42)) {
                list.add(42);
            }
            if (AppUtils.isThemeInRotation(context, 43)) {
                list.add(43);
            }
            if (AppUtils.isThemeInRotation(context, 44)) {
                list.add(44);
            }
            if (AppUtils.isThemeInRotation(context, 45)) {
                list.add(45);
            }
            if (AppUtils.isThemeInRotation(context, 46)) {
                list.add(46);
            }
            if (AppUtils.isThemeInRotation(context, 47)) {
                list.add(47);
            }
            if (AppUtils.isThemeInRotation(context, 48)) {
                list.add(48);
            }
            if (AppUtils.isThemeInRotation(context, 49)) {
                list.add(49);
            }
            if (AppUtils.isThemeInRotation(context, 50)) {
                list.add(50);
            }
            // With no theme enabled for rotation, the pick falls back to id 0.
            if (list.size() < 1) {
                CrashReporter.log();
                i10 = 0;
            } else if (list.size() == 1) {
                list.toString();
                CrashReporter.log();
                i10 = ((Number) list.get(0)).intValue();
            } else {
                // Draws a uniform index in 0..size-1.
                int u2 = i11 != -1 ? RangesKt.random(CollectionsKt.getIndices(list), Random.Default) : RangesKt.random(CollectionsKt.getIndices(list), Random.Default);
                // The redraw is skipped when the current id is -1. The pool holds distinct ids, so
                // with two or more entries at least one differs and the loop ends. For example,
                // with pool [0, 5] and current 5, an index of 1 is redrawn until index 0 comes up.
                if (i11 != -1) {
                    // draw again until the pick differs from the current theme
                    while (true) {
                        Integer num = (Integer) list.get(u2);
                        if (num == null || num.intValue() != i11) {
                            break;
                        }
                        u2 = RangesKt.random(CollectionsKt.getIndices(list), Random.Default);
                    }
                }
                CrashReporter.log();
                i10 = ((Number) list.get(u2)).intValue();
            }
        } else {
            // With random mode off, the saved selection is shown as is.
            i10 = AppUtils.getSelectedTheme(requireContext());
        }
        // Shortcut in random mode: if getThemeCount(..., false) is 0, or it is 1 and the pick
        // equals the id on screen, there is nothing new to load. Only the font is refreshed, and
        // the method returns before the rotation task is posted again. After onResume the current
        // id is -1, so then only a count of 0 takes this path.
        if (AppUtils.isRandomThemeEnabled(requireContext()) && ((getViewModel().selectedTheme == i10 && AlarmScheduler.getThemeCount(requireContext(), false) == 1) || AlarmScheduler.getThemeCount(requireContext(), false) == 0)) {
            applyPreviewFont(i10); // the preview's text still follows a newly chosen font
            return;
        }
        // Recorded before loading, so the next rotation excludes this id.
        getViewModel().selectedTheme = i10;
        // DATA caches the decoded source data. Every path uses it except the own-file request just
        // below.
        DiskCacheStrategy e9 = DiskCacheStrategy.DATA;
        // Id 0 loads the theme_random drawable, id 1 loads theme_mixed, and any other id loads a
        // per-theme background or the own image file.
        if (i10 != 0) {
            if (i10 != 1) {
                Context context2 = requireContext();
                String string = AppUtils.getStringPreference(context2, "PREFERENCES_OWN_BACKGROUND", "");
                File file2 = new File(string);
                // Own image: center-cropped, then rounded with a 16 px radius. The generic load
                // after this block also runs for 1001, and because it targets the same view, Glide
                // replaces this request with that one.
                if (file2.exists() && i10 == 1001) {
                    ((RequestBuilder) Glide.with(this).as(Drawable.class).load(file2).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(this.binding.previewImageView);
                } else if (i10 == 1001) {
                    // If the stored own image is missing, the saved selection is reset to 0 and
                    // the id becomes 0, so the load below asks AlarmScheduler for the background
                    // of id 0.
                    AppUtils.setSelectedTheme(context2, 0);
                    i10 = 0;
                }
                ((RequestBuilder) Glide.with(this).as(Drawable.class).load(i10 != 1001 ? Integer.valueOf(AlarmScheduler.getThemeBackground(requireContext(), i10)) : file2).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(e9)).listener(new RequestTransform(2)).into(this.binding.previewImageView);
            } else {
                ((RequestBuilder) Glide.with(this).load(R.drawable.theme_mixed).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(e9)).listener(new RequestTransform(1)).into(this.binding.previewImageView);
            }
        } else {
            // Cleared first so the previous background is not left showing while the drawable
            // loads, or if loading fails.
            this.binding.previewImageView.setImageDrawable(null);
            // If fetching or loading the drawable throws, the container gets
            // preview_selector_random as its background instead.
            try {
                ((RequestBuilder) Glide.with(this).as(Drawable.class).load(ContextCompat.getDrawable(requireActivity(), R.drawable.theme_random)).apply((RequestOptions) new RequestOptions().diskCacheStrategy(e9)).diskCacheStrategy(e9)).listener(new RequestTransform(0)).into(this.binding.previewImageView);
            } catch (Exception unused) {
                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.preview_selector_random);
                this.binding.previewContainer.setBackground(drawable);
            }
        }
        // 0 is View.VISIBLE.
        this.binding.previewRandomTextView.setVisibility(0);
        applyPreviewFont(i10);
        // Removing before reposting keeps at most one rotation pending, due 5000 ms from now. With
        // random mode off, any pending rotation is only cancelled.
        if (AppUtils.isRandomThemeEnabled(requireContext())) {
            this.handler.removeCallbacks(this.backgroundRotationTask);
            this.handler.postDelayed(this.backgroundRotationTask, 5000L);
        } else {
            this.handler.removeCallbacks(this.backgroundRotationTask);
        }
    }

    /** The list preview's text in the custom font, or else in background {@code theme}'s font. */
    private void applyPreviewFont(int theme) {
        // The custom font takes precedence over the theme font whenever
        // PREFERENCES_USE_CUSTOM_FONT is set; the preference defaults to false.
        if (AppUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_USE_CUSTOM_FONT", false)) {
            AlarmScheduler.applyCustomFont(requireContext(), this.binding.previewRandomTextView, false);
        } else {
            AlarmScheduler.applyThemeFont(requireContext(), this.binding.previewRandomTextView, theme);
        }
    }

    /**
     * Refreshes the preview, then the count text, then posts a FragmentTask to the grid so it runs
     * after work already queued on that view.
     */
    public final void refreshThemes() {
        refreshBackground();
        updateCountText();
        this.binding.themesRecyclerView.post(new FragmentTask(this, 2));
    }

    /**
     * Fills theme_count_info with AlarmScheduler's counts for false and then true, in that
     * argument order.
     */
    public final void updateCountText() {
        Context b02 = requireContext();
        int p9 = AlarmScheduler.getThemeCount(b02, false);
        int p10 = AlarmScheduler.getThemeCount(b02, true);
        this.binding.themeCountTextView.setText(getString(R.string.theme_count_info, Integer.valueOf(p9), Integer.valueOf(p10)));
    }

    @Override
    public final void onAttach(Activity activity) {
        // Before the Hilt setup, this checks that a wrapper left from an earlier attach belongs to
        // the same activity, and fails with the message shown otherwise.
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        AppUtils.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // Same setup as the Activity overload, without the check. The guards in both helpers make
        // it harmless when both overloads run.
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Opts in to onPrepareOptionsMenu and onOptionsItemSelected below.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean z10;
        Checks.checkParameter("inflater", layoutInflater);
        // Inflates with getLayoutInflater rather than the passed inflater, so views get the
        // Hilt-wrapped context from onGetLayoutInflater. The root is not attached to a parent; the
        // framework adds it.
        LayoutInflater q9 = getLayoutInflater();
        View rootView;
        this.binding = (ThemesFullBaseBinding) DataBindingUtil.inflate(q9, R.layout.themes_full_base, null, false);
        // Binding expressions read this view model; onDestroyView clears the link.
        this.binding.setModel(getViewModel());
        boolean z11 = AppUtils.isRandomThemeEnabled(requireContext());
        // Back reference from the view model to this fragment, cleared in onDestroyView so a
        // destroyed view is not kept.
        getViewModel().fragment = this;
        // 8 is View.GONE; the whole random-theme row is hidden when random themes are unavailable.
        if (AlarmScheduler.isRandomThemeUnavailable()) {
            this.binding.randomThemeLayout.setVisibility(8);
        } else {
            // State is set before the listener is attached, so this initial setChecked does not
            // fire it. The custom font switch below follows the same order.
            this.binding.randomThemeSwitch.setChecked(z11);
            ThemesFullBaseBinding themesFullBaseBinding = this.binding;
            CheckedChangeListener listener = new CheckedChangeListener(this, 0);
            themesFullBaseBinding.randomThemeSwitch.setOnCheckedChangeListener(listener);
        }
        boolean bOOL_USE_CUSTOM_FONT = AppUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_USE_CUSTOM_FONT", false);
        this.binding.customFontSwitch.setChecked(bOOL_USE_CUSTOM_FONT);
        // The font selection button is shown only while the custom font switch is on.
        this.binding.fontSelectionButton.setVisibility(bOOL_USE_CUSTOM_FONT ? 0 : 8);
        this.binding.randomThemeStatusTextView.setText(z11 ? getString(R.string.fontSelectionBtnDeactivate) : getString(R.string.fontSelectionBtnActivate));
        // The count text is shown and filled only in random mode; otherwise any pending rotation
        // is cancelled.
        if (z11) {
            this.binding.themeCountTextView.setVisibility(0);
            updateCountText();
        } else {
            this.binding.themeCountTextView.setVisibility(8);
            this.handler.removeCallbacks(this.backgroundRotationTask);
        }
        ThemesFullBaseBinding themesFullBaseBinding2 = this.binding;
        CheckedChangeListener listener = new CheckedChangeListener(this, 1);
        themesFullBaseBinding2.customFontSwitch.setOnCheckedChangeListener(listener);
        // Detached before setChecked, so the programmatic change cannot reach a listener.
        this.binding.themeOptionsSwitch.setOnCheckedChangeListener(null);
        // The switch is on unless the theme option is disabled.
        if (AppUtils.isThemeOptionDisabled(requireContext())) {
            z10 = false;
        } else {
            z10 = true;
        }
        this.binding.themeOptionsSwitch.setChecked(z10);
        ThemesFullBaseBinding themesFullBaseBinding3 = this.binding;
        // The options button is visible (0) only while the switch is off, and gone (8) while it is
        // on.
        themesFullBaseBinding3.themeOptionsButton.setVisibility(this.binding.themeOptionsSwitch.isChecked() ? 8 : 0);
        ThemesFullBaseBinding themesFullBaseBinding4 = this.binding;
        CheckedChangeListener listener2 = new CheckedChangeListener(this, 2);
        themesFullBaseBinding4.themeOptionsSwitch.setOnCheckedChangeListener(listener2);
        // Each listener gets this fragment and a distinct index: 0 to 8 for clicks, 0 to 2 for the
        // switches.
        this.binding.fontSelectionButton.setOnClickListener(new ClickListener(this, 7));
        this.binding.themeOptionsButton.setOnClickListener(new ClickListener(this, 8));
        this.binding.secondCheckBox.setOnClickListener(new ClickListener(this, 0));
        this.binding.thirdCheckBox.setOnClickListener(new ClickListener(this, 1));
        this.binding.firstCheckBox.setOnClickListener(new ClickListener(this, 2));
        this.binding.fourthCheckBox.setOnClickListener(new ClickListener(this, 3));
        this.binding.action4Button.setOnClickListener(new ClickListener(this, 4));
        this.binding.action5Button.setOnClickListener(new ClickListener(this, 5));
        this.binding.action6Button.setOnClickListener(new ClickListener(this, 6));
        // Fixed size tells RecyclerView that its own size does not depend on adapter contents;
        // nested scrolling is turned off.
        this.binding.themesRecyclerView.setHasFixedSize(true);
        this.binding.themesRecyclerView.setNestedScrollingEnabled(false);
        // Deferred 700 ms through the root view's queue, passing the random-mode flag read above.
        this.binding.getRoot().postDelayed(new PreviewDelayTask(this, z11), 700L);
        FragmentActivity f1 = requireActivity();
        // The title is set only when the host is ThemesActivity and it has a support action bar.
        if (f1 instanceof ThemesActivity) {
            ActionBar intents = ((ThemesActivity) f1).getSupportActionBar();
            if (intents != null) {
                intents.setTitle(f1.getString(R.string.title_themes));
            }
        }
        rootView = this.binding.getRoot();
        // The root is expected to be non-null after inflation; the check throws otherwise.
        Checks.checkExpression("getRoot(...)", rootView);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Requires injection to have run; a null advertisingManager makes
        // Checks.throwUninitialized throw.
        if (this.advertisingManager != null) {
            // The links are cut before super, so neither the view model nor the binding holds the
            // old view tree. Any later use of binding fails until onCreateView runs again.
            getViewModel().fragment = null;
            this.binding.setModel(null);
            this.binding = null;
            super.onDestroyView();
        } else {
            Checks.throwUninitialized("advertisingManager");
            throw null;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned onto the Hilt wrapper, so every view inflated through it sees the component
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z10;
        Checks.checkParameter("item", menuItem);
        // nav_restore_purchase starts ChallengeIntents with request code 401 and consumes the
        // event. Any other item returns false, leaving it to other handlers.
        if (menuItem.getItemId() == R.id.nav_restore_purchase) {
            ChallengeIntents.startForResult(requireActivity(), 401);
            z10 = true;
        } else {
            z10 = false;
        }
        return z10;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops rotation while the fragment is not resumed; onResume starts a fresh one through
        // refreshBackground.
        this.handler.removeCallbacks(this.backgroundRotationTask);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Checks.checkParameter("menu", menu);
        MenuItem itemFindItem = menu.findItem(R.id.nav_restore_purchase);
        // The item is hidden on this screen whenever the menu contains it.
        if (itemFindItem != null) {
            itemFindItem.setVisible(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // binding must exist here, which holds between onCreateView and onDestroyView.
        this.binding.themesRecyclerView.post(new FragmentTask(this, 0));
        getViewModel();
        // -1 matches no theme id, so the draw excludes nothing and the equality shortcut in
        // refreshBackground cannot fire. The preview is reloaded unless no theme is enabled.
        getViewModel().selectedTheme = -1;
        refreshBackground();
        AppUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_FIRST_THEME_INFO_SHOWN", false);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: a fast path without the lock, and a second check inside it, so
        // only one manager is ever created.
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
        // Hilt's factory wraps the default one; the viewModel lazy resolves through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns the wrapper whenever a base context exists. Before attach, it returns null
        // unless contextAvailable is set.
        if (super.getContext() != null || this.contextAvailable) {
            ensureComponentManager();
            return this.componentContext;
        }
        return null;
    }

    public final void updatePreview(boolean z10) {
        // With false, the preview text is shown in the custom font or in the font of the saved
        // selection, not the view model's id. With true, only the count text is refreshed. Both
        // paths then call refreshBackground and rebuild the grid.
        if (!z10) {
            this.binding.previewRandomTextView.setVisibility(0);
            if ((AppUtils.getPreferences(requireContext())).getBoolean("PREFERENCES_USE_CUSTOM_FONT", false)) {
                Context b02 = requireContext();
                MaterialTextView materialTextView = this.binding.previewRandomTextView;
                Checks.checkExpression("previewRandomTextView", materialTextView);
                AlarmScheduler.applyCustomFont(b02, materialTextView, false);
            } else {
                Context b03 = requireContext();
                MaterialTextView materialTextView2 = this.binding.previewRandomTextView;
                Checks.checkExpression("previewRandomTextView", materialTextView2);
                AlarmScheduler.applyThemeFont(b03, materialTextView2, AppUtils.getSelectedTheme(requireContext()));
            }
        } else {
            updateCountText();
        }
        refreshBackground();
        PermissionChecker.pendingText = "themesAdapter";
        Context context = requireContext();
        ArrayList arrayList = new ArrayList();
        // Tiles follow the same order as the rotation pool: own image 1001, then 0, 1 and 2, then
        // 3 only when bool_theme_cryptos is true, then 4 to 50. That makes 52 tiles, or 51 without
        // 3.
        arrayList.add(new ThemeAdapter(context, getViewModel(), 1001));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 0));
        // i2 serves as theme id 1 here and as the grid span count below.
        int i2 = 1;
        arrayList.add(new ThemeAdapter(context, getViewModel(), i2));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 2));
        if (context.getResources().getBoolean(R.bool.bool_theme_cryptos)) {
            arrayList.add(new ThemeAdapter(context, getViewModel(), 3));
        }
        arrayList.add(new ThemeAdapter(context, getViewModel(), 4));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 5));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 6));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 7));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 8));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 9));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 10));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 11));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 12));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 13));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 14));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 15));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 16));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 17));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 18));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 19));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 20));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 21));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 22));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 23));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 24));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 25));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 26));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 27));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 28));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 29));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 30));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 31));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 32));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 33));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 34));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 35));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 36));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 37));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 38));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 39));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 40));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 41));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 42));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 43));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 44));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 45));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 46));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 47));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 48));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 49));
        arrayList.add(new ThemeAdapter(context, getViewModel(), 50));
        // Selection is turned off on this adapter.
        this.adapter = new ChallengesAdapter(arrayList, this, true);
        this.adapter.setSelectable(false);
        // 5 columns when bool_theme_cryptos is true, otherwise 3.
        if (getResources().getBoolean(R.bool.bool_theme_cryptos)) {
            i2 = 5;
        } else {
            i2 = 3;
        }
        // Each call installs a new adapter and layout manager, replacing any previous ones.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), i2);
        this.binding.themesRecyclerView.setLayoutManager(manager);
        this.binding.themesRecyclerView.setAdapter(this.adapter);
    }
}
