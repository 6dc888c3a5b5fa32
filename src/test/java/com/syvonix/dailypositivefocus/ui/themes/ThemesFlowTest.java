/*
 * Exercises the themes screen under Robolectric through ThemesActivity and its
 * DailyPositiveThemesFragment, and the compact theme-mode screen reached from MainActivity's
 * drawer. Tests tap real views, then read back what AppUtils stored in preferences and which
 * default night mode AppCompatDelegate holds. A background is reached by laying out the grid at a
 * fixed size and finding a row image by its "Background N" content description. Tapping it opens a
 * preview dialog tagged "background N", whose update button confirms. The @After hook resets the
 * night mode, which is set for the whole process, so one test's dark mode does not carry into the
 * next.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import activities.QuestionActivity;
import app.settings.AppUtils;

/** The themes screen: colour scheme and mode, backgrounds, random set, own photo, custom font, options, restore purchase. */
@RunWith(RobolectricTestRunner.class)
public final class ThemesFlowTest {
    static void idle() {
        // Runs posted work due within one second; the random-set test idles five more seconds on
        // its own when it needs the preview to rotate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<ThemesActivity> open() {
        // The controller is returned, not the activity, because changing the colour recreates the
        // activity, and controller.get() then gives the new instance.
        ActivityController<ThemesActivity> controller = Robolectric.buildActivity(ThemesActivity.class).setup();
        idle();
        return controller;
    }

    @org.junit.After
    public void resetNightMode() {
        // The default night mode is static for the process, so it must be reset after each test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    static DailyPositiveThemesFragment themes(ThemesActivity activity) {
        return (DailyPositiveThemesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.themes_container);
    }

    /** Lays the grid out and returns the row view whose image is background {@code id}. */
    static View backgroundImage(DailyPositiveThemesFragment fragment, int id) {
        RecyclerView grid = fragment.binding.themesRecyclerView;
        // Measures and lays out the grid with an exact width of 1080 and a tall exact height of
        // 20000, so the RecyclerView binds rows well past one screen and backgrounds further down
        // have views to find. The method returns null when no bound row carries the description.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = findByDescription(grid.getChildAt(i), "Background " + id);
            if (image != null) {
                return image;
            }
        }
        return null;
    }

    private static View findByDescription(View root, String description) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        // Searches by content description, not by visible text, and returns the first match under
        // root or null.
        root.findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.isEmpty() ? null : out.get(0);
    }

    /** Chooses the drop-down entry at {@code position} as a tap on it does: the text, then the item listener. */
    private static void pick(android.widget.AutoCompleteTextView dropdown, int position) {
        // setText with filtering off sets the chosen text without filtering the list. The item
        // listener is then called directly, with null parent and view and with the position passed
        // as both position and id, so the listener may rely only on the position.
        dropdown.setText((CharSequence) dropdown.getAdapter().getItem(position), false);
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }

    static DialogFragment dialog(ThemesActivity activity, int background) {
        // Preview dialogs are added under the tag "background N", so a null result means the
        // dialog for that background is gone.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("background " + background);
    }

    @Test
    public void themesActivityOpensTheThemeList() {
        ThemesActivity activity = open().get();
        assertNotNull(themes(activity));
        assertEquals(activity.getString(R.string.title_themes), activity.getSupportActionBar().getTitle().toString());
        assertTrue(themes(activity).binding.themesRecyclerView.getAdapter().getItemCount() >= 51);
    }

    @Test
    public void colourSchemeIsStoredAndTheActivityRecreatesWithIt() {
        ActivityController<ThemesActivity> controller = open();
        ThemesActivity first = controller.get();
        // The first checkbox stores theme index 1 and recreates the activity, seen as
        // controller.get() returning a new instance. The second then stores 3 and sets night mode
        // YES for the whole process, which the @After hook undoes.
        themes(first).binding.firstCheckBox.performClick(); // blue
        idle();
        assertEquals(1, AppUtils.getThemeIndex(context()));
        assertTrue(controller.get() != first);

        themes(controller.get()).binding.secondCheckBox.performClick(); // dark
        idle();
        assertEquals(3, AppUtils.getThemeIndex(context()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Opens the compact themes screen from Main's drawer (nav_theme_mode). */
    private static com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment openMainsThemeMode(MainActivity main) {
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_theme_mode, 0);
        // performIdentifierAction runs the drawer item's handler as a tap would. The fragment
        // returned is the compact themes class from another package, which has the same simple
        // name.
        idle();
        return (com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void lightDarkOrSystemModeSwitchFollowsTheSystem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment compact = openMainsThemeMode(main);
        // The switch starts off with the card shown. Clicking it hides the card at once, before
        // idling; after idling, the app is not in dark theme and night mode follows the system.
        assertFalse(compact.binding.switchView.isChecked());
        assertEquals(View.VISIBLE, compact.binding.cardView.getVisibility());
        View card = compact.binding.cardView;
        compact.binding.switchView.performClick();
        assertEquals(View.GONE, card.getVisibility());
        idle();
        assertFalse(AppUtils.isAppDarkTheme(context()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void backgroundPickedThroughThePreviewDialog() {
        ThemesActivity activity = open().get();
        // Confirming background 5 in its preview stores 5 and dismisses the dialog, so its tag no
        // longer finds a fragment.
        backgroundImage(themes(activity), 5).performClick();
        idle();
        DialogFragment dialog = dialog(activity, 5);
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.update_button).performClick();
        idle();
        assertEquals(5, AppUtils.getBackgroundTheme(context()));
        assertNull(dialog(activity, 5));
    }

    @Test
    public void lockedBackgroundLeadsToTheUpsellAndIsNotStored() {
        ThemesActivity activity = open().get();
        int before = AppUtils.getBackgroundTheme(context());
        // Confirming 17 stores it and starts nothing, while confirming 18 starts QuestionActivity
        // and leaves 17 stored. The test fixes exactly that boundary between the two.
        backgroundImage(themes(activity), 17).performClick();
        idle();
        dialog(activity, 17).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        assertEquals(17, AppUtils.getBackgroundTheme(context()));
        // getNextStartedActivity removes the intent it returns, so null here means confirming 17
        // started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        backgroundImage(themes(activity), 18).performClick();
        idle();
        dialog(activity, 18).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17, AppUtils.getBackgroundTheme(context()));
    }

    /** Confirms background {@code id} in its preview dialog: with random backgrounds on this adds or removes it from the set, else picks it. */
    private static void toggleInSet(ThemesActivity activity, int id) {
        // The same tap-then-confirm sequence either picks the background or adds it to or removes
        // it from the random set; which one depends on whether random backgrounds are on.
        backgroundImage(themes(activity), id).performClick();
        idle();
        dialog(activity, id).getDialog().findViewById(R.id.update_button).performClick();
        idle();
    }

    /** A new user: Main's first start seeds the preferences, then the themes screen opens. */
    static ActivityController<ThemesActivity> openAsNewUser() {
        // MainActivity's first start seeds the preferences that the new-user tests rely on; that
        // activity is not kept, and only the themes screen is opened for the test.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return open();
    }

    /** The random set holds exactly {@code ids}, and the count says so. */
    private static void assertSetIs(DailyPositiveThemesFragment fragment, Integer... ids) {
        java.util.List<Integer> set = java.util.Arrays.asList(ids);
        // Walks ids 0 to 50 and then jumps to 1001; after 1001 the id becomes 1002 and the loop
        // ends, so the sequence runs 49, 50, 1001, stop. Each id must be in the set exactly when
        // it is listed in ids, and the count text must read ids.length out of 50.
        for (int id = 0; id <= 1001; id = id == 50 ? 1001 : id + 1) {
            assertEquals("background " + id, set.contains(id), AppUtils.isRandomBackgroundThemeEnabled(context(), id));
        }
        assertEquals(fragment.getString(R.string.theme_count_info, ids.length, 50), fragment.binding.themeCountTextView.getText().toString());
    }

    @Test
    public void newUserTurnsRandomBackgroundsOffAndPicksOne() {
        ThemesActivity activity = openAsNewUser().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        assertEquals(View.VISIBLE, fragment.binding.randomThemeLayout.getVisibility());
        assertTrue(fragment.binding.randomThemeSwitch.isChecked());
        // For a new user, this button turns random backgrounds off. Confirming 5 then picks it as
        // the single background and leaves it out of the random set, while the view model's
        // preview shows 5.
        fragment.binding.action4Button.performClick();
        idle();
        assertFalse(AppUtils.isRandomBackgroundEnabled(context()));
        toggleInSet(activity, 5);
        assertEquals(5, AppUtils.getBackgroundTheme(context()));
        assertFalse(AppUtils.isRandomBackgroundThemeEnabled(context(), 5));
        assertEquals(5, fragment.getViewModel().selectedTheme); // the preview
    }

    @Test
    public void newUserTurnsRandomBackgroundsBackOnAndTicksTwo() {
        ThemesActivity activity = openAsNewUser().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        fragment.binding.action4Button.performClick();
        idle();
        assertFalse(AppUtils.isRandomBackgroundEnabled(context()));
        // A second click turns random backgrounds back on, and the confirmations after it add
        // backgrounds to the set instead of picking one.
        fragment.binding.action4Button.performClick();
        idle();
        assertTrue(AppUtils.isRandomBackgroundEnabled(context()));
        toggleInSet(activity, 7);
        toggleInSet(activity, 9);
        assertSetIs(fragment, 7, 9);
    }

    @Test
    public void scrollingTheGridAddsNoBackgroundToTheSet() {
        ThemesActivity activity = openAsNewUser().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        toggleInSet(activity, 7);
        toggleInSet(activity, 9);
        RecyclerView grid = fragment.binding.themesRecyclerView;
        // Here the grid is only 900 tall. Scrolling down 20 × 300 and back up 20 × 300 recycles
        // rows and rebinds them to other backgrounds, so the set still holding only 7 and 9 shows
        // that binding a row never changes the set.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 900);
        for (int i = 0; i < 40; i++) {
            grid.scrollBy(0, i < 20 ? 300 : -300); // rows are reused for other backgrounds
        }
        idle();
        assertSetIs(fragment, 7, 9);
    }

    @Test
    public void randomBackgroundsOnAndTheSetChosen() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        // Without MainActivity's first-start seeding, random backgrounds start off, so the same
        // button turns them on here, with an empty set and the count text visible.
        fragment.binding.action4Button.performClick();
        idle();
        assertTrue(AppUtils.isRandomBackgroundEnabled(context()));
        assertEquals(View.VISIBLE, fragment.binding.themeCountTextView.getVisibility());
        // 0-50 without 3, which only large screens list
        assertEquals(activity.getString(R.string.theme_count_info, 0, 50), fragment.binding.themeCountTextView.getText().toString());

        toggleInSet(activity, 7);
        toggleInSet(activity, 9);
        assertTrue(AppUtils.isRandomBackgroundThemeEnabled(context(), 7));
        assertTrue(AppUtils.isRandomBackgroundThemeEnabled(context(), 9));
        assertEquals(activity.getString(R.string.theme_count_info, 2, 50), fragment.binding.themeCountTextView.getText().toString());
        // With 7 and 9 in the set, the preview shows one of them; after five more seconds it must
        // show the other, so the preview cycles through the set on a timer.
        int shown = fragment.getViewModel().selectedTheme;
        assertTrue(shown == 7 || shown == 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown == 7 ? 9 : 7, fragment.getViewModel().selectedTheme); // the preview rotates
    }

    @Test
    public void customFontChosenInSetFontFragmentIsUsedByThePreview() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        // action5Button stores the custom-font flag and shows the font selection button, which
        // opens SetFontFragment under its tag.
        fragment.binding.action5Button.performClick();
        idle();
        assertTrue(AppUtils.getPreferences(context()).getBoolean("PREFERENCES_USE_CUSTOM_FONT", false));
        assertEquals(View.VISIBLE, fragment.binding.fontSelectionButton.getVisibility());
        fragment.binding.fontSelectionButton.performClick();
        idle();
        SetFontFragment font = (SetFontFragment) activity.getSupportFragmentManager().findFragmentByTag("SetFontFragment");
        assertNotNull(font);
        // Picks by position: family 5, colour 5, size 3, then the shadow toggle, then shadow
        // colour 4. The assertions below pin the stored values these positions map to: Rye,
        // yellow, 3, shadow on and red.
        pick(font.getBinding().secondDropdown, 5);
        pick(font.getBinding().firstDropdown, 5);
        pick(font.getBinding().fourthDropdown, 3);
        font.getBinding().toggleView.performClick();
        pick(font.getBinding().thirdDropdown, 4);
        idle();
        assertEquals("Rye", AppUtils.getStringPref(context(), "PREFERENCES_USE_CURSIVE_FONT", ""));
        assertEquals("yellow", AppUtils.getStringPref(context(), "PREFERENCES_FONT_COLOR", ""));
        assertEquals(3, AppUtils.getPreferences(context()).getInt("PREFERENCES_FONT_SIZE", 1));
        assertTrue(AppUtils.getPreferences(context()).getBoolean("PREFERENCES_USE_TEXT_SHADOW", false));
        assertEquals("red", AppUtils.getStringPref(context(), "PREFERENCES_FONT_SHADOW_COLOR", ""));
        assertEquals(View.VISIBLE, font.getBinding().inputLayout.getVisibility());
        android.widget.TextView preview = font.getBinding().previewTextView;
        // The preview must show every choice: ARGB text colour 0xFFFFFF00 and shadow colour
        // 0xFFFF0000, the Rye typeface, and 58sp converted to pixels with the display metrics,
        // compared within 0.01 px.
        assertEquals(0xFFFFFF00, preview.getCurrentTextColor());
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 58f, activity.getResources().getDisplayMetrics()), preview.getTextSize(), 0.01f);
        assertEquals(0xFFFF0000, preview.getShadowColor());
        assertEquals(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.rye), preview.getTypeface());
    }

    @Test
    public void themeOptionsSwitchAndButton() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        // The switch's starting state is read rather than assumed. Clicking action6 stores a
        // disabled flag equal to that earlier state and shows the options button only when the
        // options are disabled; that button then re-enables them and hides itself.
        boolean on = fragment.binding.themeOptionsSwitch.isChecked();
        fragment.binding.action6Button.performClick();
        idle();
        assertEquals(on, AppUtils.isThemeOptionDisabled(context()));
        assertEquals(on ? View.VISIBLE : View.GONE, fragment.binding.themeOptionsButton.getVisibility());
        if (on) {
            fragment.binding.themeOptionsButton.performClick();
            idle();
            assertFalse(AppUtils.isThemeOptionDisabled(context()));
            assertEquals(View.GONE, fragment.binding.themeOptionsButton.getVisibility());
        }
    }

    @Test
    public void missingOwnPhotoFallsBackToTheFirstBackground() {
        // Points the own-photo preference at a file that does not exist and stores background
        // 1001. Opening the screen must reset the stored background to 0, and the grid's first row
        // must offer a new own background.
        AppUtils.putStringPref(context(), "PREFERENCES_OWN_BACKGROUND", "/nowhere/gone.jpg");
        AppUtils.setBackgroundTheme(context(), 1001);
        ThemesActivity activity = open().get();
        assertEquals(0, AppUtils.getBackgroundTheme(context()));
        RecyclerView.ViewHolder own = themes(activity).binding.themesRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(activity.getString(R.string.settings_own_background_new), ((app.themes.ThemeViewHolder) own).titleView.getText().toString());
    }

    /** Picks font family and colour in SetFontFragment, then goes up to the theme list. */
    static SetFontFragment chooseFont(ThemesActivity activity, int family, int colour) {
        // Custom font is switched on first, because the font selection button appears only after
        // that.
        themes(activity).binding.action5Button.performClick();
        idle();
        themes(activity).binding.fontSelectionButton.performClick();
        idle();
        SetFontFragment font = (SetFontFragment) activity.getSupportFragmentManager().findFragmentByTag("SetFontFragment");
        pick(font.getBinding().secondDropdown, family);
        pick(font.getBinding().firstDropdown, colour);
        return font;
    }

    static void up(ThemesActivity activity) {
        // The up item is dispatched to the activity's menu handling, and afterwards
        // themes(activity) again finds the theme list in themes_container.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
    }

    /** The font chosen in SetFontFragment is applied to the theme list's preview text and grid titles. */
    @Test
    public void customFontIsUsedByTheThemeListsText() {
        ThemesActivity activity = openAsNewUser().get(); // random backgrounds on, none in the set
        chooseFont(activity, 5, 5); // Rye, yellow
        up(activity);
        DailyPositiveThemesFragment list = themes(activity);
        android.graphics.Typeface rye = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.rye);
        // The theme list's random preview text takes the yellow colour and Rye typeface chosen in
        // SetFontFragment.
        assertEquals(0xFFFFFF00, list.binding.previewRandomTextView.getCurrentTextColor());
        assertEquals(rye, list.binding.previewRandomTextView.getTypeface());
        // The title in background 5's grid row carries the same colour and typeface, so the font
        // reaches the rows as well.
        app.themes.ThemeViewHolder item = (app.themes.ThemeViewHolder) list.binding.themesRecyclerView.findContainingViewHolder(backgroundImage(list, 5));
        assertEquals(0xFFFFFF00, item.titleView.getCurrentTextColor());
        assertEquals(rye, item.titleView.getTypeface());
    }

    /** The restore-purchase entry, hidden on this screen, opens its info sheet (401); with nothing bought all stays locked. */
    @Test
    public void restorePurchaseShowsItsInfoAndLeavesTheAppLocked() {
        ThemesActivity activity = open().get();
        // The item is hidden in the toolbar menu, but clickMenuItem still dispatches it to the
        // activity, so its handler runs and shows info type 401.
        assertFalse(((androidx.appcompat.widget.Toolbar) activity.binding.second).getMenu().findItem(R.id.nav_restore_purchase).isVisible());
        shadowOf(activity).clickMenuItem(R.id.nav_restore_purchase);
        idle();
        app.info.InfoDialogFragment info = (app.info.InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        assertEquals(401, info.infoType);
        assertTrue(info.getDialog().isShowing());
        assertEquals(activity.getString(R.string.info_type_401_title), ((android.widget.TextView) info.binding.titleView).getText().toString());
        // With nothing bought, the app is not premium, and background 18, the one that opened the
        // upsell above, is still locked.
        assertFalse(AppUtils.isPremium(context()));
        assertTrue(app.util.AlarmScheduler.isBackgroundLocked(context(), 18));
    }
}
