package com.syvonix.dailypositivefocus.ui.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import activities.QuestionActivity;
import app.settings.AppUtils;

/** The themes screen: colour scheme and mode, backgrounds, random set, own photo, custom font, options. */
@RunWith(RobolectricTestRunner.class)
public final class ThemesFlowTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static ActivityController<ThemesActivity> open() {
        ActivityController<ThemesActivity> controller = Robolectric.buildActivity(ThemesActivity.class).setup();
        idle();
        return controller;
    }

    @org.junit.After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    static DailyPositiveThemesFragment themes(ThemesActivity activity) {
        return (DailyPositiveThemesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.themes_container);
    }

    /** Lays the grid out and returns the row view whose image is background {@code id}. */
    private static View backgroundImage(DailyPositiveThemesFragment fragment, int id) {
        RecyclerView grid = fragment.binding.themesRecyclerView;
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
        root.findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.isEmpty() ? null : out.get(0);
    }

    /** Chooses the drop-down entry at {@code position} as a tap on it does: the text, then the item listener. */
    private static void pick(android.widget.AutoCompleteTextView dropdown, int position) {
        dropdown.setText((CharSequence) dropdown.getAdapter().getItem(position), false);
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }

    private static DialogFragment dialog(ThemesActivity activity, int background) {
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
        themes(first).binding.firstCheckBox.performClick(); // blue
        idle();
        assertEquals(1, AppUtils.getThemeIndex(context()));
        assertTrue(controller.get() != first);

        themes(controller.get()).binding.secondCheckBox.performClick(); // dark
        idle();
        assertEquals(3, AppUtils.getThemeIndex(context()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void lightDarkOrSystemModeSwitchFollowsTheSystem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.nav_themes);
        idle();
        com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment compact =
                (com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment) main.getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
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
        backgroundImage(themes(activity), 17).performClick();
        idle();
        dialog(activity, 17).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        assertEquals(17, AppUtils.getBackgroundTheme(context()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        backgroundImage(themes(activity), 18).performClick();
        idle();
        dialog(activity, 18).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17, AppUtils.getBackgroundTheme(context()));
    }

    @Test
    public void randomBackgroundsOnAndTheSetChosen() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        fragment.binding.action4Button.performClick();
        idle();
        assertTrue(AppUtils.isRandomBackgroundEnabled(context()));
        assertEquals(View.VISIBLE, fragment.binding.themeCountTextView.getVisibility());
        boolean in = AppUtils.isRandomBackgroundThemeEnabled(context(), 7);
        backgroundImage(fragment, 7).performClick();
        idle();
        dialog(activity, 7).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        assertEquals(!in, AppUtils.isRandomBackgroundThemeEnabled(context(), 7));
        String count = fragment.binding.themeCountTextView.getText().toString();
        assertTrue(count, count.matches(".*\\d+.*\\d+.*"));
    }

    @Test
    public void ownPhotoIsStoredAsTheOwnBackground() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        RecyclerView grid = fragment.binding.themesRecyclerView;
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        ((app.themes.ThemeViewHolder) holder).addView.performClick();
        idle();
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        permission.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        String path = AppUtils.getStringPref(context(), "PREFERENCES_OWN_BACKGROUND", "");
        assertTrue(path, new File(path).exists());
    }

    @Test
    public void customFontChosenInSetFontFragmentIsUsedByThePreview() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
        fragment.binding.action5Button.performClick();
        idle();
        assertTrue(AppUtils.getPreferences(context()).getBoolean("PREFERENCES_USE_CUSTOM_FONT", false));
        assertEquals(View.VISIBLE, fragment.binding.fontSelectionButton.getVisibility());
        fragment.binding.fontSelectionButton.performClick();
        idle();
        SetFontFragment font = (SetFontFragment) activity.getSupportFragmentManager().findFragmentByTag("SetFontFragment");
        assertNotNull(font);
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
        assertEquals(0xFFFFFF00, font.getBinding().previewTextView.getCurrentTextColor());
    }

    @Test
    public void themeOptionsSwitchAndButton() {
        ThemesActivity activity = open().get();
        DailyPositiveThemesFragment fragment = themes(activity);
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
        AppUtils.putStringPref(context(), "PREFERENCES_OWN_BACKGROUND", "/nowhere/gone.jpg");
        AppUtils.setBackgroundTheme(context(), 1001);
        ThemesActivity activity = open().get();
        assertEquals(0, AppUtils.getBackgroundTheme(context()));
        RecyclerView.ViewHolder own = themes(activity).binding.themesRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(activity.getString(R.string.settings_own_background_new), ((app.themes.ThemeViewHolder) own).titleView.getText().toString());
    }

    /** Blue scheme, background 5 and the Rye font chosen on screen, then the screen saved as a PNG. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void chosenThemeBackgroundAndFontShowInTheScreenshot() throws Exception {
        ActivityController<ThemesActivity> controller = open();
        themes(controller.get()).binding.firstCheckBox.performClick();
        idle();
        ThemesActivity activity = controller.get();
        backgroundImage(themes(activity), 5).performClick();
        idle();
        dialog(activity, 5).getDialog().findViewById(R.id.update_button).performClick();
        themes(activity).binding.action5Button.performClick();
        idle();
        themes(activity).binding.fontSelectionButton.performClick();
        idle();
        SetFontFragment font = (SetFontFragment) activity.getSupportFragmentManager().findFragmentByTag("SetFontFragment");
        pick(font.getBinding().secondDropdown, 5);
        idle();
        assertEquals(1, AppUtils.getThemeIndex(context()));
        assertEquals(5, AppUtils.getBackgroundTheme(context()));
        assertEquals("Rye", AppUtils.getStringPref(context(), "PREFERENCES_USE_CURSIVE_FONT", ""));

        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2280);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1080, 2280, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/themes-blue-background5-rye.png");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
