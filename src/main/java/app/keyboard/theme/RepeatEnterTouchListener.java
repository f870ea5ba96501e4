package app.keyboard.theme;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;

import com.brilevel.light.key.board.SimpleIME;

public class RepeatEnterTouchListener implements View.OnTouchListener {
    public final SimpleIME ime;
    // This key's own repeat, so a finger on another repeat key neither replaces nor stops it.
    public Runnable pendingRunnable;

    public RepeatEnterTouchListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Repeats every 100 ms while pressed, and ACTION_UP or ACTION_CANCEL removes the
                // callback.
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // Read on every tick, so the options of the field in focus at that moment
                        // apply.
                        int imeOptions = ime.getCurrentInputEditorInfo().imeOptions;
                        // Masking drops flag bits: IME_ACTION_SEARCH | IME_FLAG_NO_EXTRACT_UI
                        // gives 3, which is IME_ACTION_SEARCH.
                        int action = (imeOptions & EditorInfo.IME_MASK_ACTION);
                        switch (action) {
                            case EditorInfo.IME_ACTION_GO:
                            case EditorInfo.IME_ACTION_SEARCH:
                            case EditorInfo.IME_ACTION_SEND:
                                // These actions run the editor's action instead of sending an
                                // Enter key.
                                ime.sendDefaultEditorAction(true);
                                break;

                            default:
                                // All other actions, including DONE and NEXT, send a raw Enter
                                // key-down and key-up.
                                SimpleIME.currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_ENTER));
                                SimpleIME.currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                        KeyEvent.KEYCODE_ENTER));
                                break;
                        }

                        ime.uiHandler.postDelayed(this, 100);
                    }
                };
                pendingRunnable.run();
                // The repeat starts only after the key repeat timeout, so a plain tap acts once.
                ime.uiHandler.removeCallbacks(pendingRunnable);
                ime.uiHandler.postDelayed(pendingRunnable, ViewConfiguration.getKeyRepeatTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ime.uiHandler.removeCallbacks(pendingRunnable);
                return true;
        }

        return false;
    }
}
