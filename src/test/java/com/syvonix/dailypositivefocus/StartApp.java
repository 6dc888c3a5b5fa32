/*
 * Walks the app's launch chain under Robolectric: each pass turns the current intent into an
 * activity class, builds it through its lifecycle, runs the main looper, saves a screenshot with
 * save, and takes the intent that screen started as the next one.
 */
package com.syvonix.dailypositivefocus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the manifest's MAIN/LAUNCHER activity, then each activity it
 * starts, and saves a PNG of every screen reached in target/screens/. Run it with the README's
 * start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public final class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The walk ends after five screens or as soon as a screen started nothing, which leaves
        // intent null.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // The launcher intent names no class, so the first class comes from the package
            // manager's resolution; later intents name theirs.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Three simulated seconds let delayed posts, such as a splash forwarding, run before
            // the picture is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            save(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
            // Starts made through the application context are recorded on the application, not on
            // the activity, so both are checked.
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Draws the activity's window into a PNG, at the window's size (or a phone's, before the first layout). */
    public static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before the first layout the size is 0; 1233 by 2673 pixels is 411 by 891 dp times the
        // xxhdpi factor of 3 from the configuration.
        int width = root.getWidth() > 0 ? root.getWidth() : 1233;
        int height = root.getHeight() > 0 ? root.getHeight() : 2673;
        // An exact measure and layout at that size gives every view its bounds before drawing into
        // a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
