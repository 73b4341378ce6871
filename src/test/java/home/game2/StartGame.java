/*
 * Starts MyActivity through Robolectric, lets the main looper run its queued work, then reads the
 * profile page's text views and prints them. It draws the window's decor view twice into one
 * bitmap, letting the 100 ms between draws pass, and saves it as a PNG. Next it switches to each
 * of the four tabs and prints the class of the fragment on each. Last, it prints the message of
 * the latest alert dialog if one is still showing.
 */
package home.game2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game as Android would, under Robolectric, prints what the screen shows and saves a
 * screenshot of the window to target/screenshot.png. Run it with the README's start command; it is
 * not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    /**
     * The cast fails if the id names a view that is not a TextView, and a missing id gives null
     * from findViewById and so a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void play() throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Running the queued main-thread tasks lets the pager attach its fragments before they are
        // looked up below.
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment at pager position 0 is found by its switcher tag and read as the profile
        // page.
        View profile = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
        System.out.println("Age:        " + text(profile, R.id.tvageG) + " " + text(profile, R.id.tvageDaysG));
        System.out.println("Money:      " + text(profile, R.id.tvmoneyG));
        System.out.println("Transport:  " + text(profile, R.id.tvtransportG));
        System.out.println("Housing:    " + text(profile, R.id.tvimmovablesG));
        System.out.println("Education:  " + text(profile, R.id.tvEducationG));
        System.out.println("Health:     " + text(profile, R.id.tvxHealthMAction));
        System.out.println("Food:       " + text(profile, R.id.tvxHungerMAction));

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is 0.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The bars grow by a 50 ms animation: the first draw starts it, the second shows its end.
        window.draw(new Canvas(shot));
        // 100 ms is twice the 50 ms animation, so the second draw shows it finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        for (int i = 0; i < 4; i++) {
            // After each static tab switch, idling lets the pager create that page, and a page not
            // found gives null and fails on getClass.
            MyActivity.setmTabHost(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            System.out.println("Tab " + i + ":      " + page.getClass().getSimpleName());
        }

        // This is null when no dialog was ever shown, hence the check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:     " + shadowOf(dialog).getMessage());
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
