package app.keyboard.theme;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.brilevel.light.key.board.SimpleIME;

public class RepeatEnterTouchListener implements View.OnTouchListener {
    public final SimpleIME ime;

    public RepeatEnterTouchListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Repeats every 100 ms while pressed, and ACTION_UP removes the callback.
                ime.pendingRunnable = new Runnable() {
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
                                // key-down, and no key-up follows.
                                SimpleIME.currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_ENTER));
                                break;
                        }

                        ime.uiHandler.postDelayed(this, 100);
                    }
                };
                ime.pendingRunnable.run();
                return true;
            case MotionEvent.ACTION_UP:
                ime.uiHandler.removeCallbacks(ime.pendingRunnable);
                return true;
        }

        return false;
    }
}
