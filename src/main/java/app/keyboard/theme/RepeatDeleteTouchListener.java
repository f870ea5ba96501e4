package app.keyboard.theme;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brilevel.light.key.board.SimpleIME;

public class RepeatDeleteTouchListener implements View.OnTouchListener {
    public final SimpleIME ime;
    // This key's own repeat, so a finger on another repeat key neither replaces nor stops it.
    public Runnable pendingRunnable;

    public RepeatDeleteTouchListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Deletes backwards every 100 ms while pressed, and ACTION_UP or ACTION_CANCEL
                // removes the callback.
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reads one UTF-16 unit before the cursor to decide how much to delete.
                        CharSequence selected = SimpleIME.currentInputConnection.getTextBeforeCursor(1, 0);
                        // At the start of the text nothing is deleted, but the repeat keeps being
                        // scheduled until release.
                        if (!TextUtils.isEmpty(selected)) {
                            char c = selected.charAt(0);
                            // delete one char, or two when the last char is neither an identifier start nor non-LTR
                            if (Character.isUnicodeIdentifierStart(c)
                                    || Character.getDirectionality(c) != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                                SimpleIME.currentInputConnection.deleteSurroundingText(1, 0);
                            } else {
                                SimpleIME.currentInputConnection.deleteSurroundingText(2, 0);
                            }
                        }

                        ime.uiHandler.postDelayed(this, 100);
                    }
                };
                // Runs once directly so the first deletion happens on press rather than after 100
                // ms.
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
