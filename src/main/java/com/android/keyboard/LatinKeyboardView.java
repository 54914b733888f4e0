/*
 * Keyboard view that holds a SessionManager built from its own context and a centre-aligned,
 * anti-aliased Paint. onDraw overrides the superclass without calling it, sizes each label to half
 * its key's height and centres it in the key. The colour is parsed from the stored foreground
 * string on every pass, so a saved change shows on the next redraw.
 */
package com.android.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.lanmera.easymyanmar.keyboard.utils.SessionManager;

public class LatinKeyboardView extends KeyboardView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SessionManager sessionManager;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sessionManager = new SessionManager(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws only the key labels, in the stored foreground colour, read on every draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor(sessionManager.getForegroundColor()));
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            paint.setTextSize(key.height / 2f);
            // The baseline sits half the text size below the key's centre, so the glyphs straddle
            // it: a key at y 0 and 80 high gets size 40 and baseline (80 + 40) / 2 = 60.
            canvas.drawText(key.label.toString(), key.x + key.width / 2f,
                    key.y + (key.height + paint.getTextSize()) / 2f, paint);
        }
    }
}
