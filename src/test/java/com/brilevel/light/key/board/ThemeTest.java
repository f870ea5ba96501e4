/*
 * Robolectric tests of the theme picker. Both the keyboard and the main page open it, and a tapped
 * theme is written to the "photo_keyboard" preferences and then drawn by a restarted keyboard. The
 * pixel checks compare a keyboard screenshot against the theme's own key and background drawables,
 * each rendered alone by px.
 */
package com.brilevel.light.key.board;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.PicassoProvider;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences p = app.getSharedPreferences("photo_keyboard", 0);

    /**
     * Renders the drawable into a 90x90 bitmap and returns its centre pixel. That is the colour
     * expected where a screenshot point falls inside that drawable.
     */
    int px(int res) {
        Bitmap b = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Drawable d = app.getDrawable(res);
        d.setBounds(0, 0, 90, 90);
        d.draw(new Canvas(b));
        return b.getPixel(45, 45);
    }

    void drawn(Ime t, int key, int bg, String name) throws Exception {
        t.start();
        Bitmap b = Ime.shot(t.view, name, 1080);
        Keyboard.Key k = SimpleIME.keyboardView.getKeyboard().getKeys().get(0);
        // Sampling one fifth in from the key's top-left corner keeps the point off the key's edges
        // and its centred label. The loop then adds each ancestor's offset up to t.view, which
        // moves key coordinates into the screenshot's coordinates. For example, a key at x 0 with
        // width 100 gives x 20 plus those offsets.
        int x = k.x + k.width / 5, y = k.y + k.height / 5;
        for (View v = SimpleIME.keyboardView; v != t.view; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        assertEquals(px(key), b.getPixel(x, y));
        // A bg of 0 skips the background check. Point x 1 on the same row lies left of the first
        // key, on the keyboard background.
        if (bg != 0) assertEquals(px(bg), b.getPixel(1, y));
    }

    @Test
    public void opensFromKeyboardAndMainPage() {
        Ime.bind(0).view.findViewById(R.id.iv_theme).performClick();
        assertEquals(Theme.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainPage m = Robolectric.setupActivity(MainPage.class);
        m.findViewById(R.id.btn_theme).performClick();
        assertEquals(Theme.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    // A tap stores the theme for both orientations (no photo, no colour); the next keyboard, in either orientation, draws it.
    @Test
    public void tapStoresThemeKeyboardDrawsIt() throws Exception {
        // Seeds a photo uri and a "2" colour so the test can see the tap clear them.
        p.edit().putString("bg_uri", "file:///x.jpg").putInt("bg_color2", Color.RED).commit();
        Ime t = Ime.bind(0);
        Theme th = Robolectric.setupActivity(Theme.class);
        ListView lv = th.themeList;
        assertEquals(11, lv.getAdapter().getCount());
        for (int i = 0; i < 11; i++)
            for (int j = 0; j < 2; j++)
                assertNotNull(((ImageView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(j)).getDrawable());
        Ime.shot(th.getWindow().getDecorView(), "theme", 0);
        // getChildAt counts visible rows, so index 4 matches adapter position 4 only while the
        // list sits at its top. This row stores the orange theme.
        lv.getChildAt(4).performClick();
        for (String s : new String[]{"", "2"}) {
            assertEquals(R.drawable.bg_orange, p.getInt("theme_bg" + s, 0));
            assertEquals(R.drawable.key_background_orange, p.getInt("key_bg" + s, 0));
            assertEquals(Color.WHITE, p.getInt("text_color" + s, 0));
            assertEquals("", p.getString("bg_uri" + s, null));
            assertEquals(0, p.getInt("bg_color" + s, 1));
        }
        drawn(t, R.drawable.key_background_orange, R.drawable.bg_orange, "theme_keyboard");
        lv.getChildAt(1).performClick();
        assertEquals(R.drawable.key_background_gray, p.getInt("key_bg", 0));
        assertEquals(Color.BLACK, p.getInt("text_color2", 0));
        drawn(t, R.drawable.key_background_gray, R.drawable.bg_gray, "theme_keyboard2");
        // With orientation set to 1, only the key is checked and the background check is skipped.
        p.edit().putInt("orientation", 1).commit();
        drawn(t, R.drawable.key_background_gray, 0, "theme_keyboard3");
        th.findViewById(R.id.iv_back).performClick();
        assertTrue(th.isFinishing());
    }
}
