/*
 * Runs as a JUnit test but acts as a launcher. The intent variable carries each hop into the next,
 * and shown keeps the last activity built, which is the one captured. The loop ends on a null
 * intent, after four hops, or at an intent that leaves the app.
 */
package com.lanvirel.turbanphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;



import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts an activity of the app under Robolectric with real pixels,
 * SplashActivity2 unless -Dactivity=Name says otherwise (-Dextras=key=value,key=value gives string
 * extras), lets its timers run out, follows the screens it opens, prints the one shown and saves
 * a screenshot of it as target/screen-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "SplashActivity2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(getClass().getPackage().getName() + "." + name));
        String extras = System.getProperty("extras", "");
        // Splitting an empty string gives one empty item, which has no equals sign and is skipped.
        // Only the first = splits a pair, so a=b=c gives key a and value b=c.
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity shown = null;
        for (int hop = 0; hop < 4 && intent != null; hop++) {
            // Each hop resolves the target class from the intent's component, so intents without a
            // component must already have been dropped by the check below.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            // Six seconds covers the five-second splash hand-off checked in SplashActivity2Test,
            // so a timed start is seen within the same hop.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(shown.getPackageName()))) {
                System.out.println("Opened outside the app: " + intent);
                intent = null;
            }
        }
        View root = shown.getWindow().getDecorView().getRootView();
        // A root not yet measured reports zero size; Math.max keeps the bitmap at least 1 by 1,
        // since createBitmap rejects zero dimensions.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target folder must already exist, because FileOutputStream does not create
        // directories.
        File file = new File("target", "screen-" + shown.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + shown.getClass().getSimpleName() + (shown.isFinishing() ? " (finishing)" : "")
                + ", screenshot " + file.getAbsolutePath());
    }
}
