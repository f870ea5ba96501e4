package app.keyboard.theme;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brilevel.light.key.board.SimpleIME;

public class RepeatSpaceTouchListener implements View.OnTouchListener {
    public final SimpleIME ime;
    // This key's own repeat, so a finger on another repeat key neither replaces nor stops it.
    public Runnable pendingRunnable;

    public RepeatSpaceTouchListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The runnable reposts itself every 100 ms, so holding the key types a space on
                // each tick until ACTION_UP or ACTION_CANCEL removes it.
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        SimpleIME.currentInputConnection.commitText(" ", 1);
                        ime.uiHandler.postDelayed(this, 100);
                    }
                };
                // Runs once directly so the first space appears on press rather than after 100 ms.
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
