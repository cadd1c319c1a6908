/*
 * Resolves the launcher activity from the package manager's launch intent and runs it until the
 * splash hands over. It then checks that the splash finished, that the next started activity is
 * MainActivity and that UnlockManager.isAllLocked stays false. MainActivity is built from that
 * same intent, so the drawn screen is the one the hand-over opens.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UnlockManager;

/**
 * The start, as README runs it: the manifest's launcher, through the real Application, hands over
 * to the main screen; prints which screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensMainScreenAndStaysUnpaid() throws Exception {
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // which would fail on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertFalse(splash.isFinishing());

        // Robolectric keeps the main looper paused, so the splash's delayed hand-over only runs as
        // this clock moves; it must be posted within two seconds for the checks below to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UnlockManager.isAllLocked(splash));

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Showing: " + main.getClass().getSimpleName());
        View screen = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid the
        // window out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
