/*
 * Robolectric tests of SessionManager's storage: the defaults on an empty store, every flag and
 * colour setter read back through a second instance, and the array and map helpers. Reading
 * through a new instance on the same context shows each value was written to shared preferences
 * rather than only held in the object.
 */
package com.lanmera.easymyanmar.keyboard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    /**
     * Robolectric gives each test a fresh application, so every test starts from empty
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(context);

    @Test
    public void settingsHaveTheirDefaults() {
        assertTrue(session.isAutoCapitalize());
        // One assertFalse over the OR of seven flags: any flag that defaults to true fails it,
        // though the message does not say which.
        assertFalse(session.getSound() || session.getTransliteration() || session.getVibration() || session.getPopup()
                || session.getFirstRun() || session.getRemoveAds() || session.isRequestCompleted());
        // The default background is a colour string rather than a drawable name, so the screen
        // shows it as a plain colour.
        assertEquals("#F94541", session.getBackgroundColor());
        // The position defaults to 1, not 0, even though the default background is a colour and
        // not keyboard_bg2.
        assertEquals(1, session.getBackgroundPosition());
        assertEquals("#FFFFFF", session.getForegroundColor());
        assertEquals("#FFFFFF", session.getBtnOnForegroundColor());
        assertEquals("#000000", session.getBtnOffForegroundColor());
        assertEquals("#303030", session.getBtnLanguageForegroundColor());
        assertEquals("#FFFFFF", session.getBtnLanguageBackgroundColor());
        assertEquals(0, session.getOpenCount());
    }

    @Test
    public void settingsAreReadBackUnderTheirOwnKeys() {
        // Every value set here differs from its default and from the others, so a setter that
        // writes nothing, or writes under another setting's key, shows up below.
        session.setAutoCapitalize(false);
        session.setSound(true);
        session.setTransliteration(true);
        session.setVibration(true);
        session.setPopup(true);
        session.setFirstRun(true);
        session.setRemoveAds(true);
        session.setBackgroundColor("keyboard_bg3");
        session.setBackgroundPosition(2);
        session.setForegroundColor("#000001");
        session.setBtnOnForegroundColor("#000002");
        session.setBtnOffForegroundColor("#000003");
        session.setBtnLanguageForegroundColor("#000004");
        session.setBtnLanguageBackgroundColor("#000005");
        session.setOpenCount(6);
        session.setRequestCompleted(true);

        // A second instance has nothing cached, so it can only see what the first one wrote to
        // storage.
        SessionManager reopened = new SessionManager(context);
        assertFalse(reopened.isAutoCapitalize());
        assertTrue(reopened.getSound() && reopened.getTransliteration() && reopened.getVibration() && reopened.getPopup()
                && reopened.getFirstRun() && reopened.getRemoveAds() && reopened.isRequestCompleted());
        assertEquals("keyboard_bg3", reopened.getBackgroundColor());
        assertEquals(2, reopened.getBackgroundPosition());
        // Comparing the five colours as one list puts all of them in the failure message when two
        // keys are swapped.
        assertEquals(Arrays.asList("#000001", "#000002", "#000003", "#000004", "#000005"),
                Arrays.asList(reopened.getForegroundColor(), reopened.getBtnOnForegroundColor(), reopened.getBtnOffForegroundColor(),
                        reopened.getBtnLanguageForegroundColor(), reopened.getBtnLanguageBackgroundColor()));
        assertEquals(6, reopened.getOpenCount());
    }

    @Test
    public void arraysLoadUpToTheStoredSize() {
        // saveArray returns true when the write succeeds.
        assertTrue(session.saveArray(new ArrayList<>(Arrays.asList("a", "b", "c")), "x"));
        assertEquals(Arrays.asList("a", "b", "c"), new SessionManager(context).loadArray("x"));
        session.saveArray(new ArrayList<>(Collections.singletonList("d")), "x");
        // After a shorter list is saved over a longer one, only "d" comes back, so loading reads
        // no more entries than the latest save stored.
        assertEquals(Collections.singletonList("d"), session.loadArray("x"));
        // A name that was never saved gives an empty list, not null.
        assertTrue(session.loadArray("unknown").isEmpty());
    }

    @Test
    public void mapsKeepOnlyStringValues() {
        Map<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", "2");
        session.saveMap(map, "m");
        // The map survives a round trip through a new instance and is compared entry by entry
        // through HashMap equality.
        assertEquals(map, new SessionManager(context).loadMap("m"));
        assertTrue(session.loadMap("unknown").isEmpty());

        // Writes raw JSON straight into the keyboard_prefs file under the map's key, with one
        // string value and one number value; commit writes synchronously.
        context.getSharedPreferences("keyboard_prefs", 0).edit().putString("m", "{\"a\":\"1\",\"n\":2}").commit();
        // The numeric entry n is dropped and only "a" comes back, so values that are not strings
        // never reach callers.
        assertEquals(Collections.singletonMap("a", "1"), session.loadMap("m"));
    }
}
