/*
 * Paints a keyboard's keys itself from theme values kept in shared preferences, on a transparent
 * background, instead of the stock key drawing. A keyboard set while a finger is down is held back
 * and applied once the touch ends, so one layout sees both the press and the release.
 */
package com.brilevel.light.key.board;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class CustomKeyboardview extends KeyboardView {

    public CustomKeyboardview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public CustomKeyboardview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
    }

    // A keyboard set while a finger is down waits for it to lift, so KeyboardView's press and
    // release both see the keys the finger went down on.
    private boolean touching;
    private Keyboard pendingKeyboard;

    @Override
    public void setKeyboard(Keyboard keyboard) {
        // Only the latest keyboard set during a touch is kept; a later call replaces an earlier
        // held one.
        if (touching) {
            pendingKeyboard = keyboard;
        } else {
            super.setKeyboard(keyboard);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // This is set before super handles the event. A keyboard set from inside super's handling
        // of a down or move is therefore held, while one set during an up or cancel applies at
        // once; a pointer-down also counts as touching.
        touching = me.getAction() != MotionEvent.ACTION_UP && me.getAction() != MotionEvent.ACTION_CANCEL;
        boolean handled = super.onTouchEvent(me);
        if (!touching && pendingKeyboard != null) {
            super.setKeyboard(pendingKeyboard);
            pendingKeyboard = null;
        }
        return handled;
    }

    // Draws every key itself from the stored theme, so a redraw shows theme changes.
    @Override
    public void onDraw(Canvas canvas) {
        SharedPreferences prefs = getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // Portrait and landscape keep separate themes: an orientation of 1 reads key_bg2 and
        // text_color2, anything else reads key_bg and text_color.
        String suffix = prefs.getInt("orientation", 0) == 1 ? "2" : "";
        int keyBg = prefs.getInt("key_bg" + suffix, 0);
        int textColor = prefs.getInt("text_color" + suffix, 0);
        // A stored 0 means nothing was chosen, so the default key drawable and white text are
        // used.
        Drawable keyDrawable = getResources().getDrawable(keyBg == 0 ? R.drawable.key : keyBg);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor == 0 ? Color.WHITE : textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        boolean shifted = getKeyboard().isShifted();
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            int x = key.x + getPaddingLeft();
            int y = key.y + getPaddingTop();
            keyDrawable.setBounds(x, y, x + key.width, y + key.height);
            keyDrawable.draw(canvas);
            if (key.label == null) {
                continue;
            }
            String label = key.label.toString();
            if (shifted && label.length() == 1) {
                label = label.toUpperCase();
            }
            paint.setTextSize(key.height * 0.4f);
            // Ascent is negative, so this baseline centres the text box. With a 100 px key, ascent
            // -30 and descent 8, the baseline is y + (100 + 30 - 8) / 2 = y + 61, which puts the
            // glyphs between y + 31 and y + 69.
            canvas.drawText(label, x + key.width / 2f, y + (key.height - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
