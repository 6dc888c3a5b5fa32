package com.syvonix.dailypositivefocus.ui.slideshow;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.themes.BackgroundImageActivity;

import com.google.android.material.appbar.MaterialToolbar;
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
        return true;
    }
}
