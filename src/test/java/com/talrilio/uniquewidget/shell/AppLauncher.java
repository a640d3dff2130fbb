/*
 * Launches the app through a launcher-style intent, lets the main looper run for about three
 * seconds, and saves a PNG of the first activity's window. The activity is resolved through the
 * package manager instead of being named in code, and it is built with Robolectric. Its decor view
 * is then measured, laid out and drawn at display size into an ARGB bitmap. The class runs in
 * Robolectric's native graphics mode, so the drawing produces real pixels.
 */
package com.talrilio.uniquewidget.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would (the manifest's Application, then its MAIN/LAUNCHER
 * activity) and writes what the screen shows to target/screenshot.png. Not a test: run it with
 * mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // This takes the first matching activity. If the package declares no launcher activity,
        // get(0) throws.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
        // The main looper is idled again and again for three wall-clock seconds. This runs posted
        // work, including work that background threads post later. The 50 ms sleep gives those
        // threads time to make progress between idles.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The decor view is measured and laid out explicitly at exactly the display size, so its
        // size matches the bitmap it is drawn into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap shot = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(info.name + " started; screen written to target/screenshot.png");
    }
}
