/*
 * Runs the app's main screen. onCreate picks a theme style from the stored theme index and
 * inflates activity_main. It checks that every required view is present, then connects the
 * toolbar, navigation drawer and a hidden bottom bar to one NavController. The four theme click
 * handlers store a new theme, update ThemesViewModel and night mode, and recreate the activity.
 * onResume recreates it when the stored theme no longer matches themeResId or the premium state
 * has switched on since onCreate. On first start onCreate seeds preferences, sets orientation,
 * runs the consent check and opens SlideshowActivity; on later starts it only runs the consent
 * check.
 */
package com.syvonix.dailypositivefocus;

import app.mainui.ActivityComponent;
import app.mainui.ConsentCallbacks;
import app.mainui.ContextAvailableListener;
import app.mainui.DestinationUiListener;
import app.mainui.SingletonKey;

import app.themes.BackgroundImageActivity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.themes.binding.ChallengeConfirmBinding;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import com.bumptech.glide.d_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;

import providers.ViewModelProviderHelper;

import app.settings.AppUtils;

public final class MainActivity extends BackgroundImageActivity {
    /**
     * Set only in onCreate once all views are found. Its drawer, contentBinding and navigationView
     * fields are read back there and by getAddFab, so it is null until onCreate has wired the
     * layout.
     */
    public ViewModelProviderHelper binding;

    /**
     * Built in onCreate and reused by onSupportNavigateUp, so up navigation knows the top-level
     * destinations and the drawer.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * Read from PREFERENCES_FIRST_START with a default of true; onCreate writes false right after,
     * so it is true only on the first onCreate ever.
     */
    public boolean firstStart;
    /**
     * Premium state taken in onCreate; onResume recreates the activity if premium has become true
     * since then.
     */
    public boolean wasPremium;

    public ConsentInformation consentInformation;
    public static final int DEFAULT_MODE;
    /**
     * Style id last passed to setTheme; onResume recomputes the style from the stored index and
     * compares it with this value.
     */
    public int themeResId;
    /**
     * Makes the body of inject run at most once per instance.
     */
    public boolean delegateInstalled = false;

    static {
        DEFAULT_MODE = 0;
    }

    public MainActivity() {
        super();

        // Registered in the constructor because context-available listeners must be added before
        // the activity's own onCreate runs.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
        Reflection.getOrCreateKotlinClass(MainActivityViewModel.class);
    }

    @Override
    public final void inject() {
        if (!delegateInstalled) {
            delegateInstalled = true;

            // nothing is left to inject; this only checks that the component is there
            ((ActivityComponent) generatedComponent()).getClass();
        }
    }

    /**
     * Runs the consent request only when AppUtils.isConsentFormShown is false, keeping the
     * ConsentInformation in a field and passing a new ConsentCallbacks for both the success and
     * failure listeners. The flag is then read again, so the result may differ from the first
     * check. If it is now true, applyOrientationPolicy decides orientation. Otherwise the screen
     * is held to the sensor variant of its current orientation, for example SENSOR_LANDSCAPE on a
     * device held sideways.
     */
    public final void checkConsentAndOrientation() {
        if (!AppUtils.isConsentFormShown(this)) {
            ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder().build();
            this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
            UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this, requestParameters, new ConsentCallbacks(this), new ConsentCallbacks(this));
        }
        if (AppUtils.isConsentFormShown(this)) {
            applyOrientationPolicy();
        } else {
            setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Casts contentBinding to ChallengeConfirmBinding, so it is only valid after onCreate has
     * assigned binding.
     */
    public final FloatingActionButton getAddFab() {
        FloatingActionButton fabAdd = (FloatingActionButton) ((ChallengeConfirmBinding) this.binding.contentBinding).addFab;
        return fabAdd;
    }

    /**
     * If the useSensorLandscapeOrientation resource is true, -1 (SCREEN_ORIENTATION_UNSPECIFIED)
     * lets the system choose; otherwise the screen stays in portrait with sensor flipping.
     */
    public final void applyOrientationPolicy() {
        setRequestedOrientation(getResources().getBoolean(R.bool.useSensorLandscapeOrientation) ? -1 : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Finishes with the exit transition only when this activity is the task root, a primary
     * navigation fragment exists, and both its child back stack and the activity's back stack are
     * empty. Every other case, including a missing primary fragment, falls through to the default
     * back handling.
     */
    @Override
    public final void onBackPressed() {
        if (isTaskRoot()) {
            Fragment primaryNavigationFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
            if (primaryNavigationFragment != null) {
                FragmentManager childFragmentManager = primaryNavigationFragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    int childBackStack = childFragmentManager.getBackStackEntryCount();
                    if (childBackStack == 0) {
                        int backStack = getSupportFragmentManager().getBackStackEntryCount();
                        if (backStack == 0) {
                            finishAfterTransition();
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Stores theme name 1 and turns the view model's first mode on. If the app is in dark theme,
     * it forces night mode off (1 is MODE_NIGHT_NO) before restyling.
     */
    public final void onChangeBlueThemeClicked(View view) {
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setModeOne(true);
        AppUtils.setThemeName(this, 1);
        if (AppUtils.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        int themeIndex = AppUtils.getThemeIndex(this);
        // Maps the stored index to a style: 0 gives SpanishBlueTheme, 1 gives
        // SpanishBlueTheme_darkActionBar, 2 gives SpanishRedTheme, and any other value gives
        // SpanishBlueTheme. The same expression appears in onCreate and onResume and must stay
        // identical there, or onResume will keep recreating.
        this.themeResId = themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.SpanishBlueTheme : R.style.SpanishRedTheme : R.style.SpanishBlueTheme_darkActionBar : R.style.SpanishBlueTheme;
        setTheme(this.themeResId);
        // The new style only reaches views inflated after setTheme, so the activity is rebuilt.
        recreate();
    }

    /**
     * Stores theme name 3 and always forces night mode on (2 is MODE_NIGHT_YES). With the mapping
     * below, index 3 falls to the last branch.
     */
    public final void onChangeDarkThemeClicked(View view) {
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setModeFour(true);
        AppUtils.setThemeName(this, 3);
        AppCompatDelegate.setDefaultNightMode(2);
        int themeIndex = AppUtils.getThemeIndex(this);
        this.themeResId = themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.SpanishBlueTheme : R.style.SpanishRedTheme : R.style.SpanishBlueTheme_darkActionBar : R.style.SpanishBlueTheme;
        setTheme(this.themeResId);
        recreate();
    }

    /**
     * Stores theme name 0 and leaves dark theme the same way as the other light theme handlers.
     */
    public final void onChangePurpleThemeClicked(View view) {
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setDefaultMode(true);
        AppUtils.setThemeName(this, 0);
        if (AppUtils.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        int themeIndex = AppUtils.getThemeIndex(this);
        this.themeResId = themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.SpanishBlueTheme : R.style.SpanishRedTheme : R.style.SpanishBlueTheme_darkActionBar : R.style.SpanishBlueTheme;
        setTheme(this.themeResId);
        recreate();
    }

    /**
     * Stores theme name 2, turns the view model's third mode on, and turns night mode off when the
     * app is dark.
     */
    public final void onChangeYellowThemeClicked(View view) {
        ((ThemesViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) this).get(ThemesViewModel.class)).setModeThree(true);
        AppUtils.setThemeName(this, 2);
        if (AppUtils.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        int themeIndex = AppUtils.getThemeIndex(this);
        this.themeResId = themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.SpanishBlueTheme : R.style.SpanishRedTheme : R.style.SpanishBlueTheme_darkActionBar : R.style.SpanishBlueTheme;
        setTheme(this.themeResId);
        recreate();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before the theme is chosen; setTheme below must still come before the inflate so
        // the style applies to the inflated views.
        injectAndCreate(bundle);
        int themeIndex = AppUtils.getThemeIndex(this);
        this.themeResId = themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.SpanishBlueTheme : R.style.SpanishRedTheme : R.style.SpanishBlueTheme_darkActionBar : R.style.SpanishBlueTheme;
        setTheme(this.themeResId);
        // Inflated with no parent; setContentView attaches the drawer root later, once every
        // required view has been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // i holds the id reported when a root-level result is null, and i2 the id for
        // content-level results. Each is updated just before its check, so the exception names the
        // view that failed.
        int i = R.id.content;
        View contentView = d_2.e(rootView, R.id.content);
        if (contentView != null) {
            int i2 = R.id.add_fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) d_2.e(contentView, R.id.add_fab);
            if (floatingActionButton != null) {
                i2 = R.id.app_bar;
                AppBarLayout appBarLayout = (AppBarLayout) d_2.e(contentView, R.id.app_bar);
                if (appBarLayout != null) {
                    i2 = R.id.collapsing_toolbar_layout;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) d_2.e(contentView, R.id.collapsing_toolbar_layout);
                    if (collapsingToolbarLayout != null) {
                        i2 = R.id.iv_main_bg;
                        ImageView imageView = (ImageView) d_2.e(contentView, R.id.iv_main_bg);
                        if (imageView != null) {
                            i2 = R.id.iv_main_challenge_image;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) d_2.e(contentView, R.id.iv_main_challenge_image);
                            if (shapeableImageView != null) {
                                i2 = R.id.layout_main_top;
                                View topLayoutView = d_2.e(contentView, R.id.layout_main_top);
                                if (topLayoutView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) topLayoutView;
                                    i2 = R.id.text_view_toolbar_title;
                                    MaterialTextView materialTextView = (MaterialTextView) d_2.e(contentView, R.id.text_view_toolbar_title);
                                    if (materialTextView != null) {
                                        i2 = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) d_2.e(contentView, R.id.toolbar);
                                        if (materialToolbar != null) {
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) contentView;
                                            // Wraps the content views already checked as non-null;
                                            // the casts above throw ClassCastException if the
                                            // layout uses other widget types.
                                            ChallengeConfirmBinding challengeConfirmBinding = new ChallengeConfirmBinding(floatingActionButton, appBarLayout, collapsingToolbarLayout, imageView, shapeableImageView, materialTextView, materialToolbar);
                                            i = R.id.bottom_nav_view;
                                            // Only checks that the bottom bar is present here; it
                                            // is fetched again with findViewById after
                                            // setContentView.
                                            if ((BottomNavigationView) d_2.e(rootView, R.id.bottom_nav_view) != null) {
                                                DrawerLayout drawerRoot = (DrawerLayout) rootView;
                                                NavigationView foundNavigationView = (NavigationView) d_2.e(rootView, R.id.nav_view);
                                                if (foundNavigationView != null) {
                                                    // The drawer root, content binding and navigation
                                                    // view stored here are read back below through
                                                    // binding.drawer, contentBinding and navigationView.
                                                    this.binding = new ViewModelProviderHelper(drawerRoot, challengeConfirmBinding, drawerRoot, foundNavigationView, 2);
                                                    setContentView(drawerRoot);
                                                    // Saves the current wall-clock time in milliseconds
                                                    // as the last-use timestamp.
                                                    AppUtils.putLongPref(this, "APP_USED_LAST_TIME_3", System.currentTimeMillis());
                                                    this.wasPremium = AppUtils.isPremium(this);
                                                    // The toolbar must be the support action bar before
                                                    // setupActionBarWithNavController, which draws
                                                    // titles and the up or drawer icon on it.
                                                    setSupportActionBar((MaterialToolbar) ((ChallengeConfirmBinding) this.binding.contentBinding).toolbar);
                                                    View headerView = ((NavigationView) this.binding.navigationView).getHeaderView(0);
                                                    if (headerView != null) {
                                                        View dividerView = headerView.findViewById(R.id.divider);
                                                        AppUtils.isPremium(this);
                                                        if (dividerView != null) {
                                                            // 8 is View.GONE, so the header divider takes no
                                                            // space.
                                                            dividerView.setVisibility(8);
                                                        }
                                                        // Any exception here, such as a null header image
                                                        // view, is swallowed, and the header keeps its
                                                        // layout image.
                                                        try {
                                                            ImageView imageView2 = (ImageView) headerView.findViewById(R.id.iv_header_image);
                                                            int headerThemeIndex = AppUtils.getThemeIndex(this);
                                                            // Header image by theme index: 0 gives
                                                            // nav_header_bg_image_1_c, 1 gives _2_b, 2 gives
                                                            // _2_c, and any other value gives
                                                            // nav_header_bg_image_1.
                                                            imageView2.setImageResource(headerThemeIndex != 0 ? headerThemeIndex != 1 ? headerThemeIndex != 2 ? R.drawable.nav_header_bg_image_1 : R.drawable.nav_header_bg_image_2_c : R.drawable.nav_header_bg_image_2_b : R.drawable.nav_header_bg_image_1_c);
                                                            imageView2.setVisibility(0);
                                                        } catch (Exception unused) {
                                                        }
                                                    }
                                                    DrawerLayout drawerLayout = (DrawerLayout) this.binding.drawer;
                                                    NavigationView navigationView = (NavigationView) this.binding.navigationView;
                                                    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
                                                    View bottomNavView = findViewById(R.id.bottom_nav_view);
                                                    BottomNavigationView bottomNavigationView = (BottomNavigationView) bottomNavView;
                                                    // Five menu items are removed and the bar is hidden
                                                    // (GONE). It is still bound to the NavController,
                                                    // and DestinationUiListener receives the bar and the
                                                    // saved state on each destination change.
                                                    bottomNavigationView.getMenu().removeItem(R.id.nav_calendar);
                                                    bottomNavigationView.getMenu().removeItem(R.id.action_filter);
                                                    bottomNavigationView.getMenu().removeItem(R.id.nav_share);
                                                    bottomNavigationView.getMenu().removeItem(R.id.nav_home_b);
                                                    bottomNavigationView.getMenu().removeItem(R.id.nav_favorite);
                                                    bottomNavigationView.setVisibility(8);
                                                    NavigationUI.setupWithNavController(bottomNavigationView, navController);
                                                    navController.addOnDestinationChangedListener(new DestinationUiListener(this, bottomNavigationView, bundle));
                                                    // These three destinations count as top level, so
                                                    // the toolbar shows the drawer icon on them instead
                                                    // of an up arrow. The loop copies the ids into an
                                                    // ordered set sized for 3 entries, which is then
                                                    // copied into the HashSet the builder takes.
                                                    Integer[] topLevelIds = {R.id.nav_home_b, R.id.nav_today_challenge, R.id.nav_settings};
                                                    Collection collection = new LinkedHashSet(MapsKt.mapCapacity(3));
                                                    for (int i3 = 0; i3 < 3; i3++) {
                                                        collection.add(topLevelIds[i3]);
                                                    }
                                                    HashSet hashSet = new HashSet();
                                                    hashSet.addAll(collection);
                                                    SingletonKey fallbackListener = new SingletonKey(0);
                                                    // Setting the drawer as the openable layout makes
                                                    // navigateUp open it at top-level destinations. The
                                                    // fallback listener handles up presses that the
                                                    // controller cannot handle.
                                                    AppBarConfiguration config = new AppBarConfiguration.Builder(hashSet).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener(fallbackListener).build();
                                                    this.appBarConfiguration = config;
                                                    NavigationUI.setupActionBarWithNavController(this, navController, config);
                                                    NavigationUI.setupWithNavController(navigationView, navController);
                                                    this.firstStart = AppUtils.getPreferences(this).getBoolean("PREFERENCES_FIRST_START", true);
                                                    // A launch from a push notification carries this
                                                    // extra, and it sets SHOW_PUSH_INFO_DIALOG whether
                                                    // or not this is the first start.
                                                    if ((getIntent() != null ? getIntent().getBooleanExtra("INTENT_EXTRA_PUSH_NOTIFICATION", false) : false)) {
                                                        AppUtils.putBooleanPref(this, "SHOW_PUSH_INFO_DIALOG", true);
                                                    }
                                                    // First start writes default flags, holds the
                                                    // current orientation, and then lets
                                                    // applyOrientationPolicy and the consent check
                                                    // override it. It then opens SlideshowActivity above
                                                    // this screen.
                                                    if (this.firstStart) {
                                                        AppUtils.putBooleanPref(this, "USE_OLD_LOCKED_BACKGROUND", false);
                                                        AppUtils.putBooleanPref(this, "SHOW_NEW_THEME_REWARDS", true);
                                                        AppUtils.putBooleanPref(this, "SHOW_PRESELECTED_THEME_ICONS", true);
                                                        AppUtils.putBooleanPref(this, "PREFERENCES_USE_RANDOM_BACKGROUND", true);
                                                        AppUtils.putBooleanPref(this, "SHOW_PUSH_INFO_DIALOG", true);
                                                        AppUtils.putBooleanPref(this, "SHOW_WHATS_NEW_1_1_0", false);
                                                        AppUtils.putBooleanPref(this, "USE_OLD_LOCKING", false);
                                                        AppUtils.putBooleanPref(this, "USE_SALE_LOCKING", true);
                                                        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                                        applyOrientationPolicy();
                                                        checkConsentAndOrientation();
                                                        startActivity(new android.content.Intent(this, com.syvonix.dailypositivefocus.ui.slideshow.SlideshowActivity.class));
                                                    } else {
                                                        checkConsentAndOrientation();
                                                    }
                                                    // Cleared after both branches, so any later
                                                    // onCreate, including a recreate after a theme
                                                    // change, takes the else path.
                                                    AppUtils.putBooleanPref(this, "PREFERENCES_FIRST_START", false);
                                                    AppUtils.putBooleanPref(this, "PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false);
                                                    return;
                                                }
                                                i = R.id.nav_view;
                                            }
                                            // Reached with i set to bottom_nav_view when the
                                            // bottom bar is missing, or to nav_view when the
                                            // drawer menu is missing.
                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // i2 names the first content-level view that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i2)));
        }
        // Reached only when the content view itself is missing, with i still R.id.content.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Catches theme changes made while paused. For example, a stored index of 2 gives
        // SpanishRedTheme; if themeResId is still SpanishBlueTheme, the activity is recreated.
        int themeIndex = AppUtils.getThemeIndex(this);
        int i = themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.SpanishBlueTheme : R.style.SpanishRedTheme : R.style.SpanishBlueTheme_darkActionBar : R.style.SpanishBlueTheme;
        if (i != this.themeResId) {
            recreate();
        }
        if (!this.wasPremium && AppUtils.isPremium(this)) {
            recreate();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // With appBarConfiguration, an up press at a top-level destination opens the drawer; if
        // NavigationUI cannot handle it, the superclass decides.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, this.appBarConfiguration) || super.onSupportNavigateUp();
    }
}
