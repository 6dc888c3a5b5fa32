/*
 * Hosts the first-start slideshow in a navigation container under a toolbar that serves as its
 * action bar. onCreate must run injectAndCreate before setContentView, and the toolbar must be set
 * before the options menu is inflated. The times button switches the navigation container to the
 * picker, and the picker's save item comes from this activity's menu. Every startActivity call
 * passes through the override below, so a jump back to MainActivity reuses the existing one and
 * closes this screen.
 */
package com.syvonix.dailypositivefocus.ui.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.themes.BackgroundImageActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

/**
 * The onboarding screen that MainActivity starts on the first start. Its NavHostFragment
 * (slideshowFragmentContainerView, graph slideshow_navigation) shows SlideshowFragment, which
 * hides this screen's action bar while it shows; page 6 opens the push info and the times picker
 * returns to the slideshow (ClickActionListener 15 and 17).
 */
public final class SlideshowActivity extends BackgroundImageActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        injectAndCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow);
        // The layout must contain a MaterialToolbar with id toolbar; the cast fails on any other
        // view type.
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
    }

    /** The slideshow's times button (android:onClick): the default-times picker. */
    public final void openTimesPicker(View view) {
        ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.slideshowFragmentContainerView))
                .getNavController().navigate(R.id.action_slideshow_to_timePickerFragment2);
    }

    /** The times picker shows its save item from this menu. */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reminder_edit, menu);
        // Returning true makes the inflated items show.
        return true;
    }

    /**
     * The picker's Save navigates to target_backTo_main, which starts MainActivity: the one below is
     * brought back instead of a second one, and the slideshow closes.
     */
    @Override
    public final void startActivity(Intent intent, Bundle options) {
        // Activity.startActivity(Intent) also ends up here with null options, so every start is
        // checked; an intent with no component, such as an implicit one, takes the plain path.
        if (intent.getComponent() != null && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // CLEAR_TOP removes the activities above the existing MainActivity, and SINGLE_TOP
            // hands it the intent instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            super.startActivity(intent, options);
            // finish comes after the start, so this screen does not stay in the back stack.
            finish();
        } else {
            super.startActivity(intent, options);
        }
    }
}
