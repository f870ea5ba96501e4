/*
 * After bind, the service, its input view and the field are held in public fields. hold attaches
 * the view to a window on first use and presses keys by touch, and key and type are built on it.
 * text reads the field back. A test that swaps in a new field calls start again to move input to
 * it.
 */
package com.brilevel.light.key.board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: binds SimpleIME to a text field as Android does, types keys, saves screenshots. */
public class Ime {
    public SimpleIME ime;
    public EditText field;
    public View view;

    public static Ime bind(int imeOptions) {
        // Every media source reports an 80 ms length with no preparation delay, so any player the
        // service sets up can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(80, 0));
        Ime t = new Ime();
        t.field = new EditText(RuntimeEnvironment.getApplication());
        t.field.setImeOptions(imeOptions);
        t.ime = Robolectric.setupService(SimpleIME.class);
        t.view = t.ime.onCreateInputView();
        t.start();
        return t;
    }

    public void start() {
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
    }

    public void key(int code) {
        hold(code, 0);
    }

    // A finger on the shown key with this code: down at its centre, held for ms, then up.
    public void hold(int code, long ms) {
        CustomKeyboardview v = SimpleIME.keyboardView;
        if (!v.isAttachedToWindow()) {
            // Shown in a window of its own, as the keyboard's window holds it, so the view takes touches.
            ime.getSystemService(WindowManager.class).addView(view, new WindowManager.LayoutParams());
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Keyboard.Key k : v.getKeyboard().getKeys()) {
            // Only each key's first code is compared, and the first match is pressed.
            if (k.codes[0] == code) {
                // Key coordinates are relative to the keyboard, so padding is added to land on the
                // key's centre in view coordinates.
                float x = v.getPaddingLeft() + k.x + k.width / 2f, y = v.getPaddingTop() + k.y + k.height / 2f;
                long down = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                // Advancing the main looper by ms between down and up lets long-press and repeat
                // timers fire; 0 gives a plain tap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    public void type(String s) {
        // Each char is sent as its own value, so this reaches only keys whose first code equals
        // that value.
        for (char c : s.toCharArray()) key(c);
    }

    public String text() {
        return field.getText().toString();
    }

    public static Bitmap shot(View v, String name, int width) throws Exception {
        // With a width, the view is measured at exactly that width and its natural height, then
        // laid out. With 0 the current size is used, so the view must already have a non-zero size
        // or createBitmap throws.
        if (width > 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The folder is relative to the working directory, and mkdirs does nothing if it exists. A
        // shot with the same name overwrites the last one.
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return b;
    }
}
