/*
 * Walks through the app screen by screen, as a phone's launcher would. It resolves the package's
 * launch intent, builds that Activity and lets the main looper run. It then saves a PNG of the
 * window under target/screens and prints every visible text. After that it takes the next Activity
 * the screen started and repeats, stopping when a screen starts nothing or after ten screens.
 */
package net.soldevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part only, as a phone would do it: Robolectric creates the Application, this starts the launcher
 * Activity from the launcher intent, follows each Activity that the screen starts, saves a screenshot of each
 * screen under target/screens and prints its visible text. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Thirty rounds of 100 ms looper idling, each with a 20 ms real sleep, give callbacks
            // about 3 s of simulated time and 0.6 s of wall time to post their results before
            // capture.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            String name = screen + "-" + activity.getClass().getSimpleName();
            // A window that was never measured has nothing to draw, and createBitmap rejects a
            // zero size, so such a screen is only printed.
            if (root.getWidth() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            System.out.println("=== " + name);
            printText(root);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first over the view tree; returning at a hidden view also skips all of its children,
     * so text inside hidden containers is never printed.
     */
    private static void printText(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
        }
    }
}
