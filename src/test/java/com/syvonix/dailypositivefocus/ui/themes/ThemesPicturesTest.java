/*
 * Robolectric tests with native graphics that drive the themes screen the way a user would, then
 * check what it draws by reading pixels and typefaces from the preview. Both tests open the
 * activity and tap through it with helpers shared from ThemesFlowTest, idling the main looper
 * after each tap so posted work runs. They then read the choice back from the stored preferences
 * and from the fragment's binding. One test feeds a picked photo through a registered content
 * stream; the other also saves a screenshot of the theme list.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.backgroundImage;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.chooseFont;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.context;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.dialog;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.idle;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.open;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.themes;
import static com.syvonix.dailypositivefocus.ui.themes.ThemesFlowTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

import app.settings.AppUtils;

/** What the themes screen draws (real graphics): the own photo as the preview, and the chosen theme, background and font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public final class ThemesPicturesTest {
    /**
     * The default night mode is static in AppCompatDelegate and outlives the activity, so it is
     * put back to unspecified after every test; a mode set during one test would otherwise change
     * the colours the next test reads.
     */
    @org.junit.After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /** The photo is a copy of bg_theme_7 (one colour), so the preview shows that colour. */
    @Test
    public void ownPhotoIsStoredAndShownAsTheBackground() throws Exception {
        ActivityController<ThemesActivity> controller = open();
        ThemesActivity activity = controller.get();
        DailyPositiveThemesFragment fragment = themes(activity);
        RecyclerView grid = fragment.binding.themesRecyclerView;
        // Adapter position 0 is the own-photo tile, as the title check further down confirms, and
        // its add view starts the pick flow.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        ((app.themes.ThemeViewHolder) holder).addView.performClick();
        idle();
        // Tapping add first shows a dialog whose neutral button goes on to the picker, as the
        // ACTION_GET_CONTENT intent checked next shows.
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        permission.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The URI only has to match the one registered with the shadow resolver and returned as
        // the result's data. The bytes behind it are read from the drawable file in the source
        // tree, so the test needs the module folder as its working directory.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] photo = java.nio.file.Files.readAllBytes(new File("src/main/res/drawable/bg_theme_7.png").toPath());
        shadowOf(context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        controller.pause().resume(); // back from the picker
        idle();
        // The copied photo's file path is kept in this preference. The empty default gives a File
        // that does not exist, so the assertion then fails with the path as its message.
        String path = AppUtils.getStringPref(context(), "PREFERENCES_OWN_BACKGROUND", "");
        assertTrue(path, new File(path).exists());

        app.themes.ThemeViewHolder own = (app.themes.ThemeViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals(activity.getString(R.string.settings_own_background), own.titleView.getText().toString());
        own.iconView.performClick();
        idle();
        // The same number, 1001, both finds the own-photo tile's dialog and is the background
        // value expected once it is stored; the other test uses 5 for a stock background.
        dialog(activity, 1001).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        assertEquals(1001, AppUtils.getBackgroundTheme(context()));
        // The wait is at most 100 × 50 ms, about five seconds. If no drawable arrives, getBitmap
        // on the null cast below throws a NullPointerException instead of failing an assertion.
        for (int i = 0; i < 100 && fragment.binding.previewImageView.getDrawable() == null; i++) {
            Thread.sleep(50); // Glide decodes the photo on its own thread
            idle();
        }
        android.graphics.Bitmap preview = ((android.graphics.drawable.BitmapDrawable) fragment.binding.previewImageView.getDrawable()).getBitmap();
        // The centre pixel is compared as one packed ARGB int, so the decoded bitmap must keep the
        // photo's colour exactly.
        assertEquals(0xFF77D8AE, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
    }

    /** Blue scheme, background 5 and the Rye font chosen on screen; the theme list is saved as a PNG. */
    @Test
    public void chosenThemeBackgroundAndFontShowInTheScreenshot() throws Exception {
        ActivityController<ThemesActivity> controller = open();
        // This box picks the scheme that getThemeIndex later reports as 1.
        themes(controller.get()).binding.firstCheckBox.performClick();
        idle();
        ThemesActivity activity = controller.get();
        backgroundImage(themes(activity), 5).performClick();
        idle();
        dialog(activity, 5).getDialog().findViewById(R.id.update_button).performClick();
        idle();
        chooseFont(activity, 5, 0);
        up(activity);
        // Both choices are checked in the stored preferences before the screenshot, so a wrong
        // screenshot cannot come from an unsaved choice.
        assertEquals(1, AppUtils.getThemeIndex(context()));
        assertEquals(5, AppUtils.getBackgroundTheme(context()));

        // The path is relative to the working directory. mkdirs creates the folder on the first
        // run and does nothing once it exists, before StartApp.save is given the activity and the
        // file.
        File file = new File("target/screens/themes-blue-background5-rye.png");
        file.getParentFile().mkdirs();
        StartApp.save(activity, file);

        DailyPositiveThemesFragment list = themes(activity);
        assertTrue(list.binding.firstCheckBox.isChecked()); // blue
        // Unlike the photo test, there is no wait here, so the stock background's drawable must
        // already be set by the time this line runs.
        android.graphics.Bitmap preview = ((android.graphics.drawable.BitmapDrawable) list.binding.previewImageView.getDrawable()).getBitmap();
        assertEquals(0xFF77ADD8, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2)); // bg_theme_5
        assertEquals(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.rye), list.binding.previewRandomTextView.getTypeface());
        android.util.TypedValue primary = new android.util.TypedValue();
        // With resolveRefs true, any reference is followed to the final colour, so primary.data
        // holds the colour int itself.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF1565C0, primary.data); // SpanishBlueTheme.darkActionBar, the blue scheme
    }
}
