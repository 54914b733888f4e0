/*
 * Robolectric tests of DiscreteScrollViewOptions.smoothScrollToUserSelectedPosition on the
 * screen's background picker. scrollTo asks for a position, drains the main looper so the scroll
 * finishes and snaps, and returns the adapter position of the child under the picker's centre.
 * They cover the screen's own infinite adapter and a plain ShopAdapter swapped in, and each also
 * checks the position SessionManager saved.
 */
package com.lanmera.easymyanmar.keyboard.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanmera.easymyanmar.keyboard.MainActivity;
import com.lanmera.easymyanmar.keyboard.R;
import com.lanmera.easymyanmar.keyboard.adapter.ShopAdapter;
import com.lanmera.keyboards.library.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscreteScrollViewOptionsTest {
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DiscreteScrollView picker = activity.findViewById(R.id.item_picker);

    private int scrollTo(int position) {
        DiscreteScrollViewOptions.smoothScrollToUserSelectedPosition(picker, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Hit-tests the picker's centre point, as the picker itself does when it picks the current
        // item.
        return picker.getChildAdapterPosition(picker.findChildViewUnder(picker.getWidth() / 2f, picker.getHeight() / 2f));
    }

    @Test
    public void infiniteAdapterSettlesOnTheNearestCopyOfTheItem() {
        // Adapter position of the copy of data index 1 where the picker first settles; the next
        // assertion is measured from it.
        int first = scrollTo(1);
        // From the second background the last one is two items to the left, not ten to the right.
        assertEquals(first - 2, scrollTo(11));
        // The saved value is the data-set index 11 that was asked for, not the adapter position
        // the picker landed on.
        assertEquals(11, new SessionManager(activity).getBackgroundPosition());
    }

    @Test
    public void plainAdapterSettlesOnThatPosition() {
        // A plain adapter of seven names drops the infinite wrapping, so adapter and data
        // positions are the same number.
        picker.setAdapter(new ShopAdapter(activity, new String[]{"keyboard_bg1", "keyboard_bg2", "keyboard_bg3",
                "keyboard_bg4", "keyboard_bg5", "keyboard_bg6", "keyboard_bg7"}));
        assertEquals(5, scrollTo(5));
        assertEquals(5, new SessionManager(activity).getBackgroundPosition());
    }
}
