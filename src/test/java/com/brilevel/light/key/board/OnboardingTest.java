/*
 * Walks the first-run flow: a three-page pager with Next and Finish buttons, a page of nine
 * coloured keys that each play a click sound, a self-moving carousel, and the EnableActivity that
 * leads through enabling and selecting the keyboard before opening MainPage. The Picker shadow
 * replaces the system input method picker with a static flag, so a test can see whether the picker
 * was asked for. Time moves only when idle advances the main looper, so each click that animates
 * or posts work is followed by an idle long enough for it to finish. idle and start are static so
 * other test classes can reuse them.
 */
package com.brilevel.light.key.board;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevel.light.key.board.Onboarding.Activity.OnboardActivity;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.onboard.fragments.InformationFragment;
import app.onboard.fragments.PopitKeyboardFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = OnboardingTest.Picker.class)
public class OnboardingTest {
    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        /**
         * Static and not reset by these tests; enable() reads it first while it is still false.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static OnboardActivity start() {
        // Every media source reports an 80 ms duration and no preparation delay, so the click
        // sound can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(80, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Uses the launcher intent, so the activity starts as it would from the home screen.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        OnboardActivity a = Robolectric.buildActivity(OnboardActivity.class, i).setup().get();
        idle(10);
        return a;
    }

    static void page(OnboardActivity a, int p) {
        assertEquals(p, a.viewPager.getCurrentItem());
        // Next is visible on pages 0 and 1, Finish only on page 2.
        assertEquals(p < 2, a.nextButton.getVisibility() == View.VISIBLE);
        assertEquals(p == 2, a.finishButton.getVisibility() == View.VISIBLE);
    }

    /**
     * Builds a 12-event swipe at y 500, 10 ms apart: leftward from x 900 to 130 in 70 px steps
     * moves forward a page, rightward from 130 to 900 moves back.
     */
    static void drag(OnboardActivity a, boolean left) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 12; i++) {
            int act = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, act, left ? 900 - i * 70 : 130 + i * 70, 500, 0));
        }
        // Idles 1 s so the pager finishes settling on its page.
        idle(1000);
    }

    static void enabled(OnboardActivity a) {
        // Leaving onboarding starts EnableActivity and finishes the onboarding activity.
        assertEquals(EnableActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // Launcher: info page, nine keys (one marker, a click each), self-moving carousel, Finish.
    @Test
    public void pages() throws Exception {
        OnboardActivity a = start();
        page(a, 0);
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof InformationFragment);
        Ime.shot(a.getWindow().getDecorView(), "onboard_info", 0);
        a.nextButton.performClick();
        idle(1000);
        page(a, 1);
        PopitKeyboardFragment f = (PopitKeyboardFragment) a.getSupportFragmentManager().getFragments().get(1);
        int[] keys = {R.id.ly_key_ob_purple, R.id.ly_key_ob_black, R.id.ly_key_ob_red, R.id.ly_key_ob_blue, R.id.ly_key_ob_green,
                R.id.ly_key_ob_orange, R.id.ly_key_ob_yellow, R.id.ly_key_ob_lightBlue, R.id.ly_key_ob_white};
        int[] marks = {R.id.key_select_ob_purple, R.id.key_select_ob_black, R.id.key_select_ob_red, R.id.key_select_ob_blue,
                R.id.key_select_ob_green, R.id.key_select_ob_orange, R.id.key_select_ob_yellow, R.id.key_select_ob_lightBlue,
                R.id.key_select_ob_white};
        // For each key: the previous sound player has ended, only that key's marker is visible,
        // and a new sound is playing.
        for (int k = 0; k < 9; k++) {
            MediaPlayer before = f.clickSound;
            a.findViewById(keys[k]).performClick();
            // The first click has no earlier player to check; each later click must have ended the
            // one before.
            assertTrue(k == 0 || shadowOf(before).getState() == ShadowMediaPlayer.State.END);
            idle(10);
            for (int m = 0; m < 9; m++) assertEquals(m == k, a.findViewById(marks[m]).getVisibility() == View.VISIBLE);
            assertTrue(f.clickSound.isPlaying());
        }
        Ime.shot(a.getWindow().getDecorView(), "onboard_keys", 0);
        a.nextButton.performClick();
        idle(1000);
        page(a, 2);
        ImageView bg = a.findViewById(R.id.imgBackground);
        RecyclerView rv = (RecyclerView) ((android.view.ViewGroup) a.findViewById(R.id.carouselView)).getChildAt(0);
        // The carousel starts on yellow at position 0; after 3 s it has moved on, so position 1
        // shows light blue and the page background follows it.
        for (int p = 0; p < 2; p++) {
            ImageView item = rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.iv_item);
            assertEquals(p == 0 ? R.drawable.yellow : R.drawable.light_blue, shadowOf(item.getDrawable()).getCreatedFromResId());
            if (p == 0) idle(3000);
        }
        assertEquals(R.drawable.light_blue, shadowOf(bg.getDrawable()).getCreatedFromResId());
        Ime.shot(a.getWindow().getDecorView(), "onboard_carousel", 0);
        a.finishButton.performClick();
        enabled(a);
    }

    // Swipes keep Next/Finish and Next's page in step; the enable button leaves onboarding.
    @Test
    public void swipe() {
        OnboardActivity a = start();
        drag(a, true);
        page(a, 1);
        drag(a, true);
        page(a, 2);
        drag(a, false);
        page(a, 1);
        a.nextButton.performClick();
        idle(1000);
        page(a, 2);
        a.findViewById(R.id.btn_enable).performClick();
        enabled(a);
    }

    // Enable steps: settings, then picker, then MainPage; title once enabled; policy link.
    @Test
    public void enable() throws Exception {
        ActivityController<EnableActivity> c = Robolectric.buildActivity(EnableActivity.class).setup();
        EnableActivity e = c.get();
        String ime = e.getPackageName() + "/com.brilevel.light.key.board.SimpleIME";
        // The gradient background animation is running as soon as the screen is set up.
        assertTrue(((AnimationDrawable) e.gradientLayout.getBackground()).isRunning());
        Ime.shot(e.getWindow().getDecorView(), "enable", 0);
        assertEquals("Enable", e.titleText.getText().toString());
        e.nextButton.performClick();
        // While the keyboard is not enabled, Next opens input method settings and does not show
        // the picker.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(e).getNextStartedActivity().getAction());
        assertFalse(Picker.shown);
        // The keyboard is now enabled but not selected; pausing and resuming makes the screen
        // re-read the settings and retitle itself Select.
        Settings.Secure.putString(e.getContentResolver(), "enabled_input_methods", ime);
        c.pause().resume();
        assertEquals("Select", e.titleText.getText().toString());
        // Now Next shows the picker and starts no activity.
        e.nextButton.performClick();
        assertTrue(Picker.shown);
        assertNull(shadowOf(e).getNextStartedActivity());
        Settings.Secure.putString(e.getContentResolver(), "default_input_method", ime);
        // The enable layout starts nothing once the keyboard is both enabled and default.
        e.enableKeyboardLayout.performClick();
        assertNull(shadowOf(e).getNextStartedActivity());
        e.policyText.performClick();
        assertEquals("https://developer.example/privacy-policy/", shadowOf(e).getNextStartedActivity().getDataString());
        // Enabled and default: Next opens MainPage and finishes this screen.
        e.nextButton.performClick();
        assertEquals(MainPage.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        assertTrue(e.isFinishing());
    }
}
