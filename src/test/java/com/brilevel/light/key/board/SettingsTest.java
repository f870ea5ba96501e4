/*
 * Robolectric tests of the keyboard settings screen against a bound keyboard. Its rows toggle
 * switches and the "photo_keyboard" preferences, and the keyboard then obeys them. Its colour
 * dialog stores a key text colour that the keyboard draws, and its other rows start screens or
 * outside intents. The helpers work together: click taps a view, drains the main looper and
 * returns the intent that was started, open checks that intent and turns it into a running
 * activity, and grid digs the swatch grid out of the colour dialog's views.
 */
package com.brilevel.light.key.board;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {
    /**
     * Mode 0 is MODE_PRIVATE. The tests seed this file and read it directly to check what the
     * screens wrote.
     */
    private SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", 0);

    /**
     * Checks that the intent targets c before building it, so a tap that started another screen
     * fails here. A null intent, or one with no component, throws a NullPointerException instead.
     */
    private <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Idling the main looper runs any work the click posted before the started intent is read.
     * getNextStartedActivity removes that intent from the queue and returns null when nothing was
     * started.
     */
    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first GridLayout at or below v, or null. The loop stops
     * once a child's subtree yields one, and a view that is not a ViewGroup ends it at once.
     */
    private ViewGroup grid(View v) {
        if (v instanceof GridLayout) return (ViewGroup) v;
        ViewGroup g = null;
        for (int i = 0; v instanceof ViewGroup && g == null && i < ((ViewGroup) v).getChildCount(); i++) g = grid(((ViewGroup) v).getChildAt(i));
        return g;
    }

    @Test
    public void switchesDriveKeyboard() throws Exception {
        // Vibration is seeded off and preview on. Sound is left unset, so the checked sound switch
        // below comes from its default.
        p.edit().putBoolean("viberation", false).putBoolean("preview", true).commit();
        Ime t = Ime.bind(0);
        t.view.findViewById(R.id.iv_setting).performClick();
        KeyboardSetting s = open(KeyboardSetting.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Ime.shot(s.getWindow().getDecorView(), "setting", 0);
        assertFalse(s.vibrationSwitch.isChecked());
        assertTrue(s.soundSwitch.isChecked() && s.previewSwitch.isChecked());
        // Each row tap flips its switch. The assertion after the second tap shows that preview is
        // also written back to the preferences.
        click(s, R.id.rl_key_preview);
        click(s, R.id.rl_key_sound);
        assertFalse(s.previewSwitch.isChecked() || p.getBoolean("preview", true) || s.soundSwitch.isChecked());
        Vibrator v = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        t.key('a');
        assertNull(t.ime.keySoundPlayer);
        assertFalse(shadowOf(v).isVibrating() || SimpleIME.keyboardView.isPreviewEnabled());
        click(s, R.id.rl_key_sound);
        click(s, R.id.rl_key_viberation);
        click(s, R.id.rl_key_preview);
        assertTrue(s.soundSwitch.isChecked() && s.vibrationSwitch.isChecked() && s.previewSwitch.isChecked());
        t.key('a');
        MediaPlayer first = t.ime.keySoundPlayer;
        assertNotNull(first);
        assertTrue(shadowOf(v).isVibrating() && SimpleIME.keyboardView.isPreviewEnabled());
        t.key('b');
        // Once the next key plays, the player from the earlier key is in END, the state after
        // release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Both presses of 'a' and the press of 'b' reached the editor, so toggling settings loses
        // no input.
        assertEquals("aab", t.text());
    }

    @Test
    public void keyColour() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        KeyboardSetting s = open(KeyboardSetting.class, click(Robolectric.buildActivity(MainPage.class).setup().get(), R.id.btn_setting));
        Ime t = Ime.bind(0);
        click(s, R.id.key_color);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Child 2 of the stub builder's grid is its first hue swatch. Its hue is 360*(2-2)/(n-2),
        // which is 0 for any swatch count n above 2, and HSV (0,1,1) is pure red.
        grid(d.getWindow().getDecorView()).getChildAt(2).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Color.RED, p.getInt("text_color", 0));
        assertEquals(Color.RED, ((ColorDrawable) s.keyColorPreview.getBackground()).getColor());
        // 1080 px is 360dp at xxhdpi. More than 100 exactly red pixels means the key labels took
        // the new colour.
        Bitmap b = Ime.shot(t.view, "keyboard_red", 1080);
        int red = 0;
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) red += b.getPixel(x, y) == Color.RED ? 1 : 0;
        assertTrue(red > 100);
        // Cancelling a second dialog must leave the stored red in place, and a freshly built
        // settings screen still shows it.
        click(s, R.id.key_color);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        s = Robolectric.buildActivity(KeyboardSetting.class).setup().get();
        assertEquals(Color.RED, ((ColorDrawable) s.keyColorPreview.getBackground()).getColor());
    }

    @Test
    public void rowsOpenScreensAndLinks() throws Exception {
        KeyboardSetting s = Robolectric.buildActivity(KeyboardSetting.class).setup().get();
        KeyIcon k = open(KeyIcon.class, click(s, R.id.key_icon));
        Ime.shot(k.getWindow().getDecorView(), "keyicon", 0);
        assertEquals(11, ((GridView) k.findViewById(R.id.grid_key_bg)).getAdapter().getCount());
        open(Photo.class, click(s, R.id.ll_modification_layout));
        assertEquals("mailto:support@developer.example", click(s, R.id.ll_feedback).getDataString());
        Intent i = click(s, R.id.ll_share_app);
        // The share text and the rate row both carry this store link, built from the package name.
        String store = "https://play.google.com/store/apps/details?id=" + s.getPackageName();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        assertTrue(((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        assertEquals(store, click(s, R.id.ll_rate_setting).getDataString());
        assertEquals("https://developer.example/privacy-policy/", click(s, R.id.ll_policy).getDataString());
        click(s, R.id.iv_back);
        assertTrue(s.isFinishing());
    }
}
