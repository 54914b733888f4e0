package com.lanmera.easymyanmar.keyboard.utils;

import com.android.keyboard.LatinKeyboard;

public class KeyboardState {
    //This class will only remember the last instance of a keyboard state.

    public static LatinKeyboard keyboard;
    /**
     * Static fields, so every caller shares and overwrites these references.
     */
    public static LatinKeyboard phoneKeyboard;
}
