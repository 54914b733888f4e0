/*
 * Reads and writes the keyboard's settings in one private SharedPreferences file. Typed getters
 * return a default when a key is absent, and most setters write one key and apply it. Feature
 * flags, theme color strings, the chosen background index and an open counter each live under
 * their own key; the background value is either a hex color or a drawable name. Lists and string
 * maps are flattened into indexed entries or one JSON string so they fit the preference types.
 */
package com.lanmera.easymyanmar.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SessionManager {
    private static final String PREFS_NAME = "keyboard_prefs";

    private static final String SOUND_KEY = "sound";
    private static final String AUTO_CAPITALIZE_KEY = "auto_capitalize";
    private static final String POPUP_KEY = "popup";
    private static final String TRANSLITERATION_KEY = "transliteration";
    private static final String VIBRATION_KEY = "vibration";
    private static final String ENABLE_KEY = "enable";

    private static final String FOREGROUND_COLOR = "foreground_color";
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String BACKGROUND_POSITION = "background_position";

    private static final String LANGUAGE_TEXT_COLOR = "language_text_color";
    private static final String LANGUAGE_BACKGROUND_COLOR = "language_background_color";
    private static final String TRANSLITERATION_ON_COLOR = "transliteration_on_color";
    private static final String TRANSLITERATION_OFF_COLOR = "transliteration_off_color";

    private static final String OPEN_COUNT = "open_count";

    /**
     * Created once in the constructor and shared by the typed setters; each setter's apply updates
     * the in-memory values at once and writes to disk in the background.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences mPrefs;
    /**
     * Cached copy of the REMOVE_ADS flag, refreshed by every getRemoveAds call and set by
     * setRemoveAds.
     */
    private Boolean removeAds;
    private String removeAdsKey = "REMOVE_ADS";
    /**
     * Held only in memory and set by setRequestCompleted; the isRequestCompleted() method reads
     * the stored value instead of this field.
     */
    public boolean isRequestCompleted = false;

    public SessionManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = mPrefs.edit();
    }

    // autoCapitalize
    public Boolean isAutoCapitalize() {
        // Defaults to true when never set, unlike the other boolean flags here, which default to
        // false.
        return mPrefs.getBoolean(AUTO_CAPITALIZE_KEY, true);
    }

    public void setAutoCapitalize(Boolean auto_capitalize) {
        editor.putBoolean(AUTO_CAPITALIZE_KEY, auto_capitalize);
        editor.apply();
    }

    // Sound
    public Boolean getSound() {
        return mPrefs.getBoolean(SOUND_KEY, false);
    }

    public void setSound(Boolean sound) {
        editor.putBoolean(SOUND_KEY, sound);
        editor.apply();
    }

    // Transliteration
    public Boolean getTransliteration() {
        return mPrefs.getBoolean(TRANSLITERATION_KEY, false);
    }

    public void setTransliteration(Boolean transliteration) {
        editor.putBoolean(TRANSLITERATION_KEY, transliteration);
        editor.apply();
    }

    // Vibration
    public Boolean getVibration() {
        return mPrefs.getBoolean(VIBRATION_KEY, false);
    }

    public void setVibration(Boolean vibration) {
        editor.putBoolean(VIBRATION_KEY, vibration);
        editor.apply();
    }

    // Popup
    public Boolean getPopup() {
        return mPrefs.getBoolean(POPUP_KEY, false);
    }

    public void setPopup(Boolean popup) {
        editor.putBoolean(POPUP_KEY, popup);
        editor.apply();
    }

    // Colors
    public String getBackgroundColor() {
        // The default is a hex color, so a caller that checks the value for "keyboard" treats a
        // fresh install as a plain color background.
        return mPrefs.getString(BACKGROUND_COLOR, "#F94541");
    }

    public void setBackgroundColor(String backgroundColor) {
        editor.putString(BACKGROUND_COLOR, backgroundColor);
        editor.apply();
    }

    public int getBackgroundPosition() {
        // With the default of 1, the second background image is selected when none has been
        // chosen.
        return mPrefs.getInt(BACKGROUND_POSITION, 1);
    }

    public void setBackgroundPosition(int backgroundPosition) {
        editor.putInt(BACKGROUND_POSITION, backgroundPosition);
        editor.apply();
    }

    public String getForegroundColor() {
        return mPrefs.getString(FOREGROUND_COLOR, "#FFFFFF");
    }

    public void setForegroundColor(String foregroundColor) {
        editor.putString(FOREGROUND_COLOR, foregroundColor);
        editor.apply();
    }

    /**
     * The button on and off colors are stored under the transliteration on and off keys.
     */
    public String getBtnOnForegroundColor() {
        return mPrefs.getString(TRANSLITERATION_ON_COLOR, "#FFFFFF");
    }

    public void setBtnOnForegroundColor(String btnOnForegroundColor) {
        editor.putString(TRANSLITERATION_ON_COLOR, btnOnForegroundColor);
        editor.apply();
    }

    public String getBtnOffForegroundColor() {
        return mPrefs.getString(TRANSLITERATION_OFF_COLOR, "#000000");
    }

    public void setBtnOffForegroundColor(String btnOffForegroundColor) {
        editor.putString(TRANSLITERATION_OFF_COLOR, btnOffForegroundColor);
        editor.apply();
    }

    public String getBtnLanguageForegroundColor() {
        return mPrefs.getString(LANGUAGE_TEXT_COLOR, "#303030");
    }

    public void setBtnLanguageForegroundColor(String btnLanguageForegroundColor) {
        editor.putString(LANGUAGE_TEXT_COLOR, btnLanguageForegroundColor);
        editor.apply();
    }

    public String getBtnLanguageBackgroundColor() {
        return mPrefs.getString(LANGUAGE_BACKGROUND_COLOR, "#FFFFFF");
    }

    public void setBtnLanguageBackgroundColor(String btnLanguageBackgroundColor) {
        editor.putString(LANGUAGE_BACKGROUND_COLOR, btnLanguageBackgroundColor);
        editor.apply();
    }

    // Open Count
    public int getOpenCount() {
        return mPrefs.getInt(OPEN_COUNT, 0);
    }

    public void setOpenCount(int openCount) {
        editor.putInt(OPEN_COUNT, openCount);
        editor.apply();
    }

    /**
     * Backed by the "enable" key, with a default of false.
     */
    public Boolean getFirstRun() {
        return mPrefs.getBoolean(ENABLE_KEY, false);
    }

    public void setFirstRun(Boolean first_run) {
        editor.putBoolean(ENABLE_KEY, first_run);
        editor.apply();
    }

    public Boolean getRemoveAds() {
        removeAds = mPrefs.getBoolean(removeAdsKey, false);
        return removeAds;
    }

    public void setRemoveAds(Boolean removeAds) {
        this.removeAds = removeAds;
        editor.putBoolean(removeAdsKey, removeAds);
        editor.apply();
    }


    /**
     * Stores the count under key_size and each element under key_0, key_1 and so on. For example,
     * ["a","b"] with key "x" writes x_size=2, x_0="a" and x_1="b". It uses commit, so it blocks
     * and returns whether the write succeeded. A later, shorter list leaves the old higher entries
     * in place, but loadArray reads only up to the stored size.
     */
    public boolean saveArray(ArrayList<String> list, String key) {

        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putInt(key + "_size", list.size());

        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        return editor.commit();
    }

    /**
     * Uses its own editor and updates the in-memory field before storing the same value.
     */
    public void setRequestCompleted(boolean value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        isRequestCompleted = value;
        editor.putBoolean("IS_REQUEST_COMPLETED", isRequestCompleted);
        editor.apply();
    }

    /**
     * Stores the whole map as one JSON object string under index. Exceptions are printed and
     * swallowed, so a failed save leaves the previous value.
     */
    public void saveMap(Map<String, String> inputMap, String index) {
        try {
            if (mPrefs != null) {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString(index, new JSONObject(inputMap).toString());
                editor.apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With nothing stored, the fallback "{}" yields an empty map. Each value is cast to String, so
     * a non-string value, like malformed JSON, lands in the catch, and the method returns the
     * entries copied before the failure.
     */
    public Map<String, String> loadMap(String index) {
        Map<String, String> outputMap = new HashMap<String, String>();
        try {
            if (mPrefs != null) {
                JSONObject jsonObject = new JSONObject(mPrefs.getString(index, new JSONObject().toString()));
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = (String) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputMap;
    }

    public boolean isRequestCompleted() {
        return mPrefs.getBoolean("IS_REQUEST_COMPLETED", false);
    }

    /**
     * Reverses saveArray. The size defaults to 0, so an unknown key gives an empty list, and a
     * missing element comes back as null.
     */
    public ArrayList<String> loadArray(String key) {
        int size = mPrefs.getInt(key + "_size", 0);

        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            array.add(mPrefs.getString(key + "_" + i, null));
        }
        return array;
    }
}
