/*
 * Robolectric tests for the hot-keys editor, the text search screen and the voice search screen,
 * each reached from a keyboard shortcut. Each test binds a fresh keyboard service and clicks a
 * shortcut on its input view. It then builds the activity from the very intent the keyboard
 * started and saves a screenshot. Finally it checks toasts, saved values and the addresses of the
 * view intents the screen starts.
 */
package com.brilevel.light.key.board;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give a 360 x 640 dp screen at xxhdpi, three pixels per dp, so 1080 x 1920 px;
 * native graphics mode makes the screenshots real renderings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HotKeysSearchTest {
    /**
     * Both search screens prefix the encoded query with this address; an empty query leaves it
     * unchanged.
     */
    static final String Q = "https://blog.example/2020/12/privacy-policy-for-my-photo-keyboard.html/search?q=";
    private Ime t;

    /**
     * Building the activity from the captured intent keeps the extras and flags the keyboard put
     * on it, instead of a bare launch.
     */
    private <T extends Activity> T open(int id, Class<T> c) {
        t = Ime.bind(0);
        t.view.findViewById(id).performClick();
        return Robolectric.buildActivity(c, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private String next() {
        // Idling runs the work the click posted to the main looper, so the started intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void hotKeysSavedAndTyped() throws Exception {
        HotKeys h = open(R.id.ll_hot_keys, HotKeys.class);
        Ime.shot(h.getWindow().getDecorView(), "hotkeys", 0);
        int[] ids = {R.id.ed0, R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4, R.id.ed5, R.id.ed6, R.id.ed7, R.id.ed8, R.id.ed9};
        for (int i = 0; i < 10; i++) {
            EditText e = h.findViewById(ids[i]);
            assertEquals("", e.getText().toString());
            e.setText("k" + i);
        }
        h.findViewById(R.id.ll_save).performClick();
        assertEquals("Hot Keys are save successfully..", ShadowToast.getTextOfLatestToast());
        // A newly built activity must show the saved values, so they have to be persisted and not
        // just held by the old instance.
        h = Robolectric.buildActivity(HotKeys.class).setup().get();
        for (int i = 0; i < 10; i++) assertEquals("k" + i, ((EditText) h.findViewById(ids[i])).getText().toString());
        t.key('5');
        // Typing 5 and then holding 7 for 2100 ms is expected to give 5 followed by k7, the text
        // saved for 7.
        t.hold('7', 2100);
        assertEquals("5k7", t.text());
    }

    @Test
    public void googleSearch() throws Exception {
        GoogleSearch g = open(R.id.iv_google_search, GoogleSearch.class);
        Ime.shot(g.getWindow().getDecorView(), "search", 0);
        g.findViewById(R.id.btn_search).performClick();
        assertEquals(Q, next());
        g.searchInput.setText("red cats");
        g.findViewById(R.id.btn_search).performClick();
        assertEquals(Q + "red%20cats", next());
        g.findViewById(R.id.ll_custom_kbd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainPage.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        g.findViewById(R.id.iv_back).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void voiceSearch() throws Exception {
        VoiceSearch v = open(R.id.iv_voice_search, VoiceSearch.class);
        Ime.shot(v.getWindow().getDecorView(), "voice", 0);
        v.findViewById(R.id.btn_speak).performClick();
        assertEquals("Speech recognition is not available on this device", ShadowToast.getTextOfLatestToast());
        // Registering a handler for the recognise-speech intent lets resolveActivity succeed, so
        // the second click starts recognition instead of toasting.
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "g";
        r.activityInfo.name = "g.R";
        shadowOf(v.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), r);
        v.findViewById(R.id.btn_speak).performClick();
        Intent i = shadowOf(v).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, i.getAction());
        // receiveResult hands the result to onActivityResult with the launch's request code; only
        // the first phrase, hi you, reaches the query.
        shadowOf(v).receiveResult(i, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hi you", "hey"))));
        assertEquals(Q + "hi%20you", shadowOf(v).getNextStartedActivity().getDataString());
        v.findViewById(R.id.btn_back).performClick();
        assertTrue(v.isFinishing());
    }
}
