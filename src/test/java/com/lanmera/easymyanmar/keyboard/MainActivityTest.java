/*
 * Robolectric tests that run MainActivity through its full start-up with native graphics, so views
 * are really drawn into bitmaps. One checks that the keyboard panel and picker are shown and that
 * the keyboard has a height. The other stores a green foreground and checks that every pixel drawn
 * on the keyboard is that green.
 */
package com.lanmera.easymyanmar.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanmera.easymyanmar.keyboard.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens the app as Android would and saves what it shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private static Bitmap draw(View view) {
        // The bitmap takes the view's laid-out size, so the view must already be measured and laid
        // out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void showsTheThemeScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains tasks posted to the main thread during setup, so their work has run before any
        // view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(R.id.keyboard_panel).isShown());
        assertTrue(activity.findViewById(R.id.keyboard).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.item_picker).isShown());
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void keyLabelsTakeOnlyTheStoredForeground() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Stored after setup, yet LatinKeyboardView reads the colour again on each draw, so the
        // draw below picks it up without a relayout.
        new SessionManager(activity).setForegroundColor("#00FF00");

        Bitmap keys = draw(activity.findViewById(R.id.keyboard));
        int labelled = 0;
        for (int x = 0; x < keys.getWidth(); x++) {
            for (int y = 0; y < keys.getHeight(); y++) {
                int pixel = keys.getPixel(x, y);
                if (pixel != 0) {
                    // Forcing alpha to full lets anti-aliased label edges pass: a half-transparent
                    // green 0x8000FF00 becomes 0xFF00FF00, while any other hue fails.
                    assertEquals(0xFF00FF00, pixel | 0xFF000000);
                    labelled++;
                }
            }
        }
        // Guards against an empty keyboard, which would pass the loop above without drawing
        // anything.
        assertTrue(labelled > 0);
    }
}
