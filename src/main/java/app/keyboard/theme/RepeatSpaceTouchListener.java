package app.keyboard.theme;

import android.view.MotionEvent;
import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

public class RepeatSpaceTouchListener implements View.OnTouchListener {
    public final SimpleIME ime;

    public RepeatSpaceTouchListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The runnable reposts itself every 100 ms, so holding the key types a space on
                // each tick until ACTION_UP removes it.
                ime.pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        SimpleIME.currentInputConnection.commitText(" ", 1);
                        ime.uiHandler.postDelayed(this, 100);
                    }
                };
                // Runs once directly so the first space appears on press rather than after 100 ms.
                ime.pendingRunnable.run();
                return true;
            case MotionEvent.ACTION_UP:
                // The delete and enter listeners use the same pendingRunnable field, and only the
                // runnable stored last is removed.
                ime.uiHandler.removeCallbacks(ime.pendingRunnable);
                return true;
        }

        return false;
    }
}
