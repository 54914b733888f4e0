/*
 * Robolectric tests for the theme screen MainActivity shows. They seed SessionManager before
 * opening it and then check the panel background, the tint on the icon buttons, the language
 * button's colours and the keyboard's keys, or they drive the background picker and read back what
 * it saved. Values written here reach the screen because SessionManager keeps them in the app's
 * shared preferences.
 */
package com.lanmera.easymyanmar.keyboard.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.easymyanmar.keyboard.MainActivity;
import com.lanmera.easymyanmar.keyboard.R;
import com.lanmera.easymyanmar.keyboard.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagesFragmentTest {
    /**
     * Built on the application context, so its writes land in the same preferences the activity
     * later reads; Robolectric clears that storage between tests.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /** Creates the screen without laying it out, so the picker has not settled yet. */
    private static Activity create() {
        return Robolectric.buildActivity(MainActivity.class).create().start().get();
    }

    private static void assertTheme(Activity activity, String foreground, String languageText, String languageBackground) {
        // PorterDuffColorFilter compares by colour and mode, so a fresh SRC_ATOP filter of the
        // expected colour matches the one the screen set.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(Color.parseColor(foreground), PorterDuff.Mode.SRC_ATOP);
        for (int id : new int[]{R.id.btn_settings, R.id.btn_insert_emoticon, R.id.btn_theme}) {
            assertEquals(tint, ((ImageView) activity.findViewById(id)).getColorFilter());
        }
        Button language = activity.findViewById(R.id.btn_switch_language);
        assertEquals(Color.parseColor(languageText), language.getCurrentTextColor());
        // The cast needs the language button's background to be a plain ColorDrawable.
        assertEquals(Color.parseColor(languageBackground), ((ColorDrawable) language.getBackground()).getColor());
    }

    @Test
    public void opensWithTheStoredTheme() {
        // keyboard_bg5 names a drawable, so the panel is expected to show that image rather than
        // parse the value as a colour.
        session.setBackgroundColor("keyboard_bg5");
        session.setForegroundColor("#123456");
        session.setBtnLanguageForegroundColor("#654321");
        session.setBtnLanguageBackgroundColor("#ABCDEF");
        Activity activity = create();

        // getCreatedFromResId gives the resource a drawable was inflated from, which proves the
        // panel took the drawable named keyboard_bg5.
        assertEquals(R.drawable.keyboard_bg5, shadowOf(activity.findViewById(R.id.keyboard_panel).getBackground()).getCreatedFromResId());
        assertTheme(activity, "#123456", "#654321", "#ABCDEF");
        // The keyboard view already holds a keyboard of 26 keys once the screen is created, before
        // any layout pass.
        assertEquals(26, ((KeyboardView) activity.findViewById(R.id.keyboard)).getKeyboard().getKeys().size());
    }

    @Test
    public void panelBackgroundIsAColourOrANamedDrawable() {
        // With nothing stored, the default background #F94541 is a colour string and is shown as a
        // ColorDrawable of that colour.
        assertEquals(Color.parseColor("#F94541"), ((ColorDrawable) create().findViewById(R.id.keyboard_panel).getBackground()).getColor());
        // A name with "keyboard" that names no drawable clears the background.
        session.setBackgroundColor("keyboard_missing");
        assertNull(create().findViewById(R.id.keyboard_panel).getBackground());
    }

    @Test
    public void pickingABackgroundSavesAndShowsItsTheme() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView picker = activity.findViewById(R.id.item_picker);
        // Past the fourth background by a little: the picker snaps back to it.
        picker.smoothScrollBy(picker.getChildAt(0).getWidth() * 2 + 10, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Index 3 is stored along with the name keyboard_bg4: names count from 1 while positions
        // count from 0. The five colours checked below are the theme that goes with that
        // background.
        assertEquals(3, session.getBackgroundPosition());
        assertEquals("keyboard_bg4", session.getBackgroundColor());
        assertEquals("#212121", session.getForegroundColor());
        assertEquals("#D32F2F", session.getBtnOnForegroundColor());
        assertEquals("#616161", session.getBtnOffForegroundColor());
        assertEquals("#FFFFFF", session.getBtnLanguageForegroundColor());
        assertEquals("#212121", session.getBtnLanguageBackgroundColor());
        assertEquals(R.drawable.keyboard_bg4, shadowOf(activity.findViewById(R.id.keyboard_panel).getBackground()).getCreatedFromResId());
        assertTheme(activity, "#212121", "#FFFFFF", "#212121");
    }

    @Test
    public void reopeningSettlesOnTheSavedBackground() {
        // Position 7 is stored before the screen opens; once setup and the looper have run, the
        // picker settles there and saves the same index and its name keyboard_bg8.
        session.setBackgroundPosition(7);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, session.getBackgroundPosition());
        assertEquals("keyboard_bg8", session.getBackgroundColor());
    }
}
