package app.keyboard.theme;

import android.os.CountDownTimer;

import com.brilevel.light.key.board.SimpleIME;

/**
 * Each tick stores the whole seconds left short of the last millisecond, so a tick that comes
 * exactly on time counts the same as a late one: 125000 ms gives 124 s, and pendingDigitCount
 * becomes 4. onFinish does nothing.
 */
public class SecondsCountdownTimer extends CountDownTimer {
    public final SimpleIME ime;

    public SecondsCountdownTimer(SimpleIME ime, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ime = ime;
    }

    public void onTick(long millisUntilFinished) {
        int seconds = (int) ((millisUntilFinished - 1) / 1000);
        this.ime.pendingDigitCount = seconds % 60;
    }

    public void onFinish() {
    }
}
