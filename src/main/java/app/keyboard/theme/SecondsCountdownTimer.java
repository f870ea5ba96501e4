package app.keyboard.theme;

import android.os.CountDownTimer;

import com.brilevel.light.key.board.SimpleIME;

/**
 * Each tick stores the seconds part of the remaining time: 125000 ms gives 125 s, and
 * pendingDigitCount becomes 5. onFinish does nothing.
 */
public class SecondsCountdownTimer extends CountDownTimer {
    public final SimpleIME ime;

    public SecondsCountdownTimer(SimpleIME ime, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ime = ime;
    }

    public void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        this.ime.pendingDigitCount = seconds % 60;
    }

    public void onFinish() {
    }
}
