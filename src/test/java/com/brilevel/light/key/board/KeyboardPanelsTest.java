/*
 * Robolectric tests for the panels of the keyboard's input view: emoji pages and tabs, saved
 * messages, more settings, the language list, the symbols cell, and shortcuts to settings screens.
 * Each test binds the service to a field in a focused activity window and clicks or touches views
 * by id. It advances the main looper's clock so delayed work and key repeats run. Visible panels
 * are read as a five-digit string, and layouts are compared by one key's label against a layout
 * loaded from its XML.
 */
package com.brilevel.light.key.board;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardPanelsTest {
    Ime t;

    // The keyboard and its field in a focused window, as on a device (the pager and Enter need one).
    void bind(int options) {
        t = Ime.bind(options);
        LinearLayout l = new LinearLayout(t.ime);
        l.setOrientation(LinearLayout.VERTICAL);
        l.addView(t.field);
        l.addView(t.view);
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        a.get().setContentView(l);
        // Window focus comes before requestFocus so the field really takes focus; idle(0) then
        // runs posted work without moving the clock.
        a.windowFocusChanged(true);
        t.field.requestFocus();
        idle(0);
    }

    View v(int id) {
        return t.view.findViewById(id);
    }

    void click(int id) {
        // performClick returns true only when a click listener ran, so an id without one fails
        // here.
        assertTrue(v(id).performClick());
        idle(1000);
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void hold(int id, int ms) {
        // Both events hit the view's top-left corner at time 0, so only the idle between them sets
        // how long the key is held.
        v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(ms);
        v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
    }

    // Which panels show, in order: letters, messages, more settings, languages, emoji.
    String shown() {
        String s = "";
        for (int id : new int[]{R.id.ll_custom_kbd, R.id.ll_default_msg, R.id.ll_more_setting, R.id.ll_selected_language, R.id.rel_emoji})
            s += v(id).getVisibility() == View.VISIBLE ? 1 : 0;
        return s;
    }

    void tab(int selected) {
        ViewGroup tabs = (ViewGroup) v(R.id.ll_e1).getParent();
        assertEquals(selected, t.ime.emojiPager.getCurrentItem());
        // Of the first nine tabs, exactly the selected one has the selected colour. Every tab's
        // background must be a plain colour for the cast to work.
        for (int i = 0; i < 9; i++)
            assertEquals(i == selected, ((ColorDrawable) tabs.getChildAt(i).getBackground()).getColor() == t.ime.getColor(R.color.emoji_selected));
    }

    String label(Keyboard k) {
        // The label of key index 10 tells layouts apart, so a layout needs at least eleven keys,
        // with a label on that one.
        return k.getKeys().get(10).label.toString();
    }

    @Test
    public void emojiPanel() throws Exception {
        bind(0);
        click(R.id.iv_digit);
        click(R.id.iv_emoji);
        Ime.shot(t.view, "emoji", 1080);
        assertEquals("00001", shown());
        tab(0);
        t.ime.emojiPager.beginFakeDrag();
        // Dragging 800 px left moves the pager one page, from tab 0 to tab 1.
        t.ime.emojiPager.fakeDragBy(-800);
        t.ime.emojiPager.endFakeDrag();
        idle(1000);
        tab(1);
        click(R.id.ll_e5);
        tab(4);
        ViewGroup p = t.ime.emojiPager;
        GridView g = null;
        // Pages sit side by side at multiples of the pager width, so page 4 is the child whose
        // left edge is four widths in; its first cell should type U+1F340.
        for (int i = 0; i < p.getChildCount(); i++)
            if (p.getChildAt(i).getLeft() == 4 * p.getWidth()) g = (GridView) p.getChildAt(i);
        g.performItemClick(g.getChildAt(0), 0, 0);
        assertEquals(SimpleIME.emojiFromCodePoint(0x1F340), t.text());
        // A press types once, and holding past the key repeat timeout (400 ms) repeats every 100 ms.
        hold(R.id.iv_space, 550);
        // The press plus repeats at 400 and 500 ms give three spaces.
        assertEquals(SimpleIME.emojiFromCodePoint(0x1F340) + "   ", t.text());
        // Deletes three spaces, the emoji's two chars at once, then finds nothing.
        hold(R.id.iv_delete, 750);
        assertEquals("", t.text());
        // 150 ms is under the repeat timeout, so exactly one newline is typed.
        hold(R.id.iv_enter, 150);
        assertEquals("\n", t.text());
        click(R.id.iv_keyboard);
        assertEquals("10000", shown());
        assertEquals(label(new Keyboard(t.ime, R.xml.qwerty)), label(SimpleIME.keyboardView.getKeyboard()));
        click(R.id.iv_emoji);
        // A second emoji click closes the panel again and returns to the letters.
        click(R.id.iv_emoji);
        assertEquals("10000", shown());
    }

    @Test
    public void enterRunsTheFieldAction() {
        bind(EditorInfo.IME_ACTION_SEARCH);
        // The field becomes single-line with a search action, and start runs again so the keyboard
        // gets the new editor info.
        t.field.setSingleLine();
        t.start();
        int[] n = {0};
        // Counts search actions and consumes them, since ++n[0] > 0 is true after any increment.
        t.field.setOnEditorActionListener((f, action, e) -> action == EditorInfo.IME_ACTION_SEARCH && ++n[0] > 0);
        click(R.id.iv_emoji);
        hold(R.id.iv_enter, 150);
        assertEquals(1, n[0]);
        assertEquals("", t.text());
    }

    void touch(int id, int action) {
        v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    // A cancelled touch stops its key, a release stops only its own key while another is held, Enter
    // sends its key-up, and delete reads styled text.
    @Test
    public void repeatKeysStopOnCancelAndOwnRelease() {
        bind(0);
        EditorInfo info = new EditorInfo();
        // Text before the cursor comes back as a SpannableString, so delete has to handle styled
        // text, not only a String.
        InputConnection styled = new InputConnectionWrapper(t.field.onCreateInputConnection(info), false) {
            @Override
            public CharSequence getTextBeforeCursor(int n, int flags) {
                return new SpannableString(super.getTextBeforeCursor(n, flags));
            }
        };
        ((InputMethod) t.ime.onCreateInputMethodInterface()).startInput(styled, info);
        t.ime.onStartInputView(info, false);
        int[] ups = {0};
        // Counts key-up events the field sees without consuming them, since ++ups[0] < 0 is false.
        t.field.setOnKeyListener((f, code, e) -> e.getAction() == KeyEvent.ACTION_UP && ++ups[0] < 0);
        // Each key types once on its down and the cancel stops any repeat, so after 1 s the field
        // holds just a space and a newline.
        for (int id : new int[]{R.id.iv_space, R.id.iv_enter}) {
            touch(id, MotionEvent.ACTION_DOWN);
            touch(id, MotionEvent.ACTION_CANCEL);
        }
        idle(1000);
        assertEquals(" \n", t.text());
        assertEquals(1, ups[0]);
        touch(R.id.iv_space, MotionEvent.ACTION_DOWN);
        touch(R.id.iv_delete, MotionEvent.ACTION_DOWN);
        // Releasing space must not stop the delete still held, which goes on repeating until both
        // characters are gone.
        touch(R.id.iv_space, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals("", t.text());
        touch(R.id.iv_delete, MotionEvent.ACTION_CANCEL);
        SimpleIME.currentInputConnection.commitText("ab", 1);
        // A single tap on delete removes one character from the styled text.
        t.key(Keyboard.KEYCODE_DELETE);
        idle(1000);
        assertEquals("a", t.text());
    }

    @Test
    public void messages() throws Exception {
        bind(0);
        click(R.id.iv_status);
        Ime.shot(t.view, "messages", 1080);
        assertEquals("01000", shown());
        ListView l = (ListView) v(R.id.lv_default_msg);
        assertEquals("Thank you!", l.getItemAtPosition(0));
        assertEquals("Hello!", l.getItemAtPosition(3));
        l.getChildAt(1).performClick();
        assertEquals("Call you later.", t.text());
        t.field.setText("It's me");
        // Adding takes the field's current text and puts it first in the list.
        click(R.id.iv_add_msg);
        assertEquals("It's me", l.getItemAtPosition(0));
        t.field.setText(" ");
        // Text of only whitespace is refused with a toast.
        click(R.id.iv_add_msg);
        assertEquals("Please type a message first", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_status);
        click(R.id.iv_status);
        // After the panel closes and reopens, it has five rows with the added message still first.
        assertEquals(5, l.getCount());
        assertEquals("It's me", l.getItemAtPosition(0));
    }

    // The 123 icon is the Sym cell's: a finger on it closes the open panel and shows the symbols.
    @Test
    public void symIconOpensSymbols() {
        bind(0);
        click(R.id.iv_emoji);
        View icon = v(R.id.iv_123);
        assertSame(v(R.id.iv_digit), icon.getParent());
        float x = icon.getWidth() / 2f, y = icon.getHeight() / 2f;
        // Adding each ancestor's left and top, up to the input view, moves the icon's centre into
        // root coordinates, so the touch goes through normal hit-testing.
        for (View p = icon; p != t.view; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        t.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        t.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
        // The emoji panel closes and the letters panel shows the first symbols layout.
        assertEquals("10000", shown());
        assertEquals(label(new Keyboard(t.ime, R.xml.sym_qwerty1)), label(SimpleIME.keyboardView.getKeyboard()));
    }

    @Test
    public void moreSettingsAndLanguage() throws Exception {
        bind(0);
        // Stored before the panel opens; the language list below is then expected to hold two
        // rows.
        t.ime.databaseHelper.setLanguageStatus(2, 1);
        click(R.id.iv_more_setting);
        Ime.shot(t.view, "more", 1080);
        assertEquals("00100", shown());
        click(R.id.iv_more_setting);
        assertEquals("10000", shown());
        click(R.id.iv_more_setting);
        click(R.id.iv_s_language);
        Ime.shot(t.view, "languages", 1080);
        assertEquals("00010", shown());
        click(R.id.iv_show_more_setting);
        assertEquals("00100", shown());
        click(R.id.iv_s_language);
        ListView l = (ListView) v(R.id.lv_selected_language);
        assertEquals(2, l.getCount());
        // Choosing the second row closes the list and shows the Hindi layout.
        l.getChildAt(1).performClick();
        assertEquals("10000", shown());
        String hindi = label(new Keyboard(t.ime, R.xml.hindi1));
        assertEquals(hindi, label(SimpleIME.keyboardView.getKeyboard()));
        // A new field in a new input session keeps the chosen layout.
        t.field = new EditText(RuntimeEnvironment.getApplication());
        t.start();
        assertEquals(hindi, label(SimpleIME.keyboardView.getKeyboard()));
    }

    @Test
    public void languageListClosesWithOtherPanels() {
        bind(0);
        click(R.id.iv_more_setting);
        click(R.id.iv_s_language);
        // The more-settings button closes the language list and goes to letters, not back to more
        // settings.
        click(R.id.iv_more_setting);
        assertEquals("10000", shown());
        click(R.id.iv_more_setting);
        click(R.id.iv_s_language);
        // Opening messages from the language list hides the list.
        click(R.id.iv_status);
        assertEquals("01000", shown());
        click(R.id.iv_status);
        click(R.id.iv_more_setting);
        click(R.id.iv_s_language);
        // Starting input again resets the view to the letters panel.
        t.start();
        assertEquals("10000", shown());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        bind(0);
        int[] ids = {R.id.iv_theme, R.id.ll_themes, R.id.iv_voice_search, R.id.iv_google_search, R.id.iv_home_setting, R.id.iv_setting,
                R.id.iv_s_setting, R.id.iv_s_add_languages, R.id.ll_hot_keys, R.id.ll_set_image, R.id.ll_set_icon};
        Class<?>[] screens = {Theme.class, Theme.class, VoiceSearch.class, GoogleSearch.class, MainPage.class, KeyboardSetting.class,
                KeyboardSetting.class, Languages.class, HotKeys.class, Photo.class, KeyIcon.class};
        // ids and screens are parallel arrays. Each shortcut must add FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when an activity is started from a service context.
        for (int i = 0; i < ids.length; i++) {
            v(ids[i]).performClick();
            Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), it.getComponent().getClassName());
            assertTrue((it.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        click(R.id.iv_more_setting);
        // Opening themes from the more-settings panel also returns the keyboard to letters.
        click(R.id.ll_themes);
        assertEquals("10000", shown());
    }
}
