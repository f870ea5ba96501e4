/*
 * Drives the keyboard service under Robolectric against a text field in a focused activity window,
 * then checks the text it commits, which layout it shows and the pixels it draws. bind wires a new
 * field into a new activity, gives it focus and starts input. tap, find and letter look keys up by
 * label on whatever keyboard SimpleIME.keyboardView holds at that moment, so each lookup depends
 * on the layout the previous tap left behind. Layout, theme and orientation choices are stored in
 * the photo_keyboard shared preferences, and they are committed before the keyboard is started or
 * refreshed so that it reads them.
 */
package com.brilevel.light.key.board;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import app.keyboard.theme.adapter.ImeHelper;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: typing on the keyboard bound to a text field in a focused window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardTypingTest {
    /**
     * Replaced on every bind call, so the helpers always act on the most recently bound field.
     */
    Ime t;
    /**
     * A one-slot array lets the editor-action lambda record the last action id; it starts at 0,
     * meaning no action.
     */
    int[] action = {0};

    void bind(int opts, int type) {
        t = Ime.bind(opts);
        t.field.setInputType(type);
        // Stores the action id and reports the event as handled only when that id is positive.
        t.field.setOnEditorActionListener((v, id, e) -> (action[0] = id) > 0);
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        c.get().setContentView(t.field);
        // Window focus and field focus are both set before t.start(), so input begins on a focused
        // field inside a focused window.
        c.windowFocusChanged(true);
        t.field.requestFocus();
        t.start();
    }

    /**
     * Fingerprint of a layout: the first code of each key in key order, each followed by a comma;
     * keys q and w give "113,119,". Two fingerprints are equal only when the codes match position
     * by position.
     */
    static String sig(Keyboard k) {
        StringBuilder s = new StringBuilder();
        for (Keyboard.Key x : k.getKeys()) s.append(x.codes[0]).append(',');
        return s.toString();
    }

    /**
     * Returns the first key on the current keyboard whose label text equals the argument; a null
     * label is compared as "null". When no key matches, the AssertionError carrying the label
     * fails the test.
     */
    static Keyboard.Key find(String label) {
        for (Keyboard.Key k : SimpleIME.keyboardView.getKeyboard().getKeys()) if (label.equals(String.valueOf(k.label))) return k;
        throw new AssertionError(label);
    }

    void tap(String... labels) {
        for (String l : labels) t.key(find(l).codes[0]);
        // The main looper is idled once after all the taps, so posted work settles before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences.Editor prefs() {
        // Returns a fresh editor on each call; nothing is stored until the caller commits it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", 0).edit();
    }

    // Types the first letter of the loaded layout and checks its script.
    void letter(String script) {
        for (Keyboard.Key k : SimpleIME.keyboardView.getKeyboard().getKeys()) {
            // Uses the first key whose primary code is a letter; if the layout has none, nothing
            // is typed or checked.
            if (Character.isLetter(k.codes[0])) {
                tap(k.label.toString());
                assertTrue(t.text().endsWith(k.label.toString()));
                assertEquals(script, Character.UnicodeScript.of(k.codes[0]).name());
                return;
            }
        }
    }

    @Test
    public void lettersShiftCapsLockAndSymbols() throws Exception {
        bind(0, InputType.TYPE_CLASS_TEXT);
        tap("q", "w", "e");
        assertEquals("qwe", t.text());
        // A single shift raises only the next letter, so A is followed by a lowercase s.
        tap("⇧", "A", "s");
        assertEquals("qweAs", t.text());
        // Two shifts lock caps for B and C; a third shift releases the lock, so d is lowercase.
        tap("⇧", "⇧", "B", "C", "⇧", "d");
        assertEquals("qweAsBCd", t.text());
        // ?123 opens the symbols page and ABC returns to letters.
        tap("?123");
        Ime.shot(t.view, "symbols", 1080);
        tap("@", "ABC", "f");
        assertEquals("qweAsBCd@f", t.text());
    }

    // Shift raises letters on its own page only: the next page starts unshifted, as it is drawn.
    @Test
    public void shiftEndsWithItsLayout() {
        // Committed before bind, because bind starts input and loads whichever layout is stored.
        prefs().putInt("selected_lang_id", R.xml.azerty1).commit();
        bind(0, InputType.TYPE_CLASS_TEXT);
        // Shift then a gives A; 1/2 and 2/2 turn the page forward and back, after which z comes
        // out lowercase.
        tap("⇧", "a", "1/2", "2/2", "z");
        assertEquals("Az", t.text());
    }

    @Test
    public void deleteAndEnter() {
        // The multi-line flag makes ⏎ insert a newline instead of firing an editor action.
        bind(0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        tap("a", "b");
        // Commits a two-unit surrogate pair through the input connection, bypassing the keys; a
        // single ⌫ must then remove both units and leave "ab".
        SimpleIME.currentInputConnection.commitText("\uD83D\uDE00", 1);
        tap("⌫");
        assertEquals("ab", t.text());
        tap("⌫");
        assertEquals("a", t.text());
        tap("⏎");
        assertEquals("a\n", t.text());
        // Three deletes on the two characters of "a\n" also check that ⌫ on an empty field leaves
        // it empty.
        tap("⌫", "⌫", "⌫");
        assertEquals("", t.text());
        // Rebinding with the search action makes ⏎ fire that action; the field keeps only the
        // typed x.
        bind(EditorInfo.IME_ACTION_SEARCH, InputType.TYPE_CLASS_TEXT);
        tap("x", "⏎");
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
        assertEquals("x", t.text());
    }

    @Test
    public void eachLanguageTypesItsScriptAndTurnsPages() throws Exception {
        bind(0, InputType.TYPE_CLASS_TEXT);
        // Expected script for each layout's letters; scripts[i - 1] pairs with layouts[i] because
        // index 0 is skipped.
        String[] scripts = ("DEVANAGARI GUJARATI ARABIC CYRILLIC GEORGIAN GREEK HIRAGANA HANGUL LATIN CYRILLIC"
                + " CYRILLIC LATIN THAI LATIN CYRILLIC LATIN LATIN").split(" ");
        for (int i = 1; i < ImeHelper.layouts.length; i++) {
            prefs().putInt("selected_lang_id", ImeHelper.layouts[i]).commit();
            // Restarting input loads the layout that was just stored.
            t.start();
            // The first page is built straight from the layout XML so it can be compared with what
            // the service shows.
            String first = sig(new Keyboard(t.ime, ImeHelper.layouts[i]));
            assertEquals(first, sig(SimpleIME.keyboardView.getKeyboard()));
            letter(scripts[i - 1]);
            // 1/2 leads to a second page whose letters must be in the same script, and 2/2 must
            // bring back exactly the first page.
            tap("1/2");
            if (i == 1) Ime.shot(t.view, "hindi2", 1080);
            letter(scripts[i - 1]);
            tap("2/2");
            assertEquals(first, sig(SimpleIME.keyboardView.getKeyboard()));
        }
    }

    static boolean command(int code) {
        // Inclusive range: 5001 and 6046 count as layout keys, 5000 and 6047 do not.
        return code >= 5001 && code <= 6046;
    }

    // A finger on every layout key (5001-6046) of every layout, and on ABC (5004) with each language
    // selected: nothing typed, the layout it leads to shown, and the next letter typed on that layout.
    @Test
    public void touchingEveryLayoutKeyShowsItsLayout() throws Exception {
        bind(0, InputType.TYPE_CLASS_TEXT);
        for (int lang : ImeHelper.layouts) {
            prefs().putInt("selected_lang_id", lang).commit();
            for (Field f : R.xml.class.getFields()) {
                int from = f.getInt(null);
                // Every XML resource is opened as a keyboard except R.xml.method, which gets an
                // empty list and so is skipped.
                for (Keyboard.Key k : from == R.xml.method ? new ArrayList<Keyboard.Key>() : new Keyboard(t.ime, from).getKeys()) {
                    // Keeps only layout keys; under qwerty every layout key is tried, under any
                    // other language only ABC (5004).
                    if (!command(k.codes[0]) || lang != R.xml.qwerty && k.codes[0] != 5004) continue;
                    // The source layout is reset and the field cleared before each key, so each
                    // check starts from the same state.
                    t.ime.setKeyboardLayout(from);
                    t.field.setText("");
                    t.key(k.codes[0]);
                    String at = f.getName() + " " + k.label;
                    assertEquals(at, "", t.text());
                    // The view must show the very keyboard object the service holds as current.
                    assertSame(at, t.ime.currentKeyboard, SimpleIME.keyboardView.getKeyboard());
                    // The layout reached must differ from the one the key was pressed on.
                    assertNotEquals(at, sig(new Keyboard(t.ime, from)), sig(t.ime.currentKeyboard));
                    for (Keyboard.Key c : t.ime.currentKeyboard.getKeys()) {
                        // The first letter key on the new layout that is not a layout key; typing
                        // it must produce exactly its label.
                        if (Character.isLetter(c.codes[0]) && !command(c.codes[0])) {
                            t.key(c.codes[0]);
                            assertEquals(at, c.label.toString(), t.text());
                            break;
                        }
                    }
                }
            }
        }
    }

    @Test
    public void holdingDigitTypesItsHotKeyText() {
        bind(0, InputType.TYPE_CLASS_TEXT);
        // Hot-key text stored for digit 5.
        prefs().putString("ed5", "hello").commit();
        tap("5");
        // Holds of 1000, 0 and 999 ms: only the 1000 ms hold types the stored text and the other
        // two type the digit, giving "5" + "hello" + "5" + "5".
        for (int ms : new int[]{1000, 0, 999}) t.hold('5', ms);
        assertEquals("5hello55", t.text());
    }

    // Draws the keys and checks key q shows the background drawable and text pixels in the colour.
    void drawn(int bg, int text, String name) throws Exception {
        Keyboard.Key q = find("q");
        Bitmap b = Ime.shot(SimpleIME.keyboardView, name, 1080);
        Bitmap k = Bitmap.createBitmap(q.width, q.height, Bitmap.Config.ARGB_8888);
        Drawable d = t.ime.getDrawable(bg);
        d.setBounds(0, 0, q.width, q.height);
        d.draw(new Canvas(k));
        // Samples one point at half width and a quarter height of key q and compares it with the
        // same point of the background drawable drawn alone at key size.
        assertEquals(k.getPixel(q.width / 2, q.height / 4), b.getPixel(q.x + q.width / 2, q.y + q.height / 4));
        int n = 0;
        // Counts pixels inside the key bounds that exactly equal the text colour; more than 20
        // shows that the label was drawn in that colour.
        for (int x = q.x; x < q.x + q.width; x++) for (int y = q.y; y < q.y + q.height; y++) if (b.getPixel(x, y) == text) n++;
        assertTrue(n > 20);
    }

    @Test
    public void keysDrawnInStoredThemeAndRedrawn() throws Exception {
        bind(0, InputType.TYPE_CLASS_TEXT);
        drawn(R.drawable.key, Color.WHITE, "keys");
        // The plain keys hold portrait values and the keys ending in 2 hold landscape values.
        prefs().putInt("key_bg", R.drawable.key_background_red).putInt("text_color", Color.YELLOW)
                .putInt("key_bg2", R.drawable.key_background_green).putInt("text_color2", Color.CYAN).commit();
        // The refresh makes the view redraw from the newly stored preferences.
        SimpleIME.refreshKeyboardView();
        drawn(R.drawable.key_background_red, Color.YELLOW, "keys_red");
        // Storing orientation 1 selects the keys ending in 2 without turning the device.
        prefs().putInt("orientation", 1).commit();
        SimpleIME.refreshKeyboardView();
        drawn(R.drawable.key_background_green, Color.CYAN, "keys_land");
    }

    @Test
    public void turningLoadsLandscapeLayoutAndBackgrounds() throws Exception {
        bind(0, InputType.TYPE_CLASS_TEXT);
        prefs().putInt("bg_color", Color.RED).putInt("bg_color2", Color.GREEN).commit();
        // The qualifier switches resource loading to landscape, and the configuration passed to
        // onConfigurationChanged carries the new orientation.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration c = new Configuration(t.ime.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        t.ime.onConfigurationChanged(c);
        // Landscape is stored as 1 and portrait as 0; each read's default is the opposite value,
        // so a missing key fails the check.
        assertEquals(1, t.ime.settingsPrefs.getInt("orientation", 0));
        // Landscape loads the qwerty_configuration layout.
        assertEquals(sig(new Keyboard(t.ime, R.xml.qwerty_configuration)), sig(SimpleIME.keyboardView.getKeyboard()));
        // In landscape the background colour comes from bg_color2.
        assertEquals(Color.GREEN, ((ColorDrawable) t.ime.backgroundView.getBackground()).getColor());
        Ime.shot(t.view, "landscape", 1920);
        c.orientation = Configuration.ORIENTATION_PORTRAIT;
        t.ime.onConfigurationChanged(c);
        assertEquals(0, t.ime.settingsPrefs.getInt("orientation", 1));
        assertEquals(Color.RED, ((ColorDrawable) t.ime.backgroundView.getBackground()).getColor());
    }
}
