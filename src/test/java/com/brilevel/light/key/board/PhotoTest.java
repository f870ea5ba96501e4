/*
 * Covers the photo screen that customises keyboard backgrounds and keys, with one tab and one set
 * of preferences for portrait and another for landscape, and checks that each choice reaches both
 * the tab preview and the keyboard. Values live in the photo_keyboard preferences, where landscape
 * keys end in 2; theme_bg, bg_color and bg_uri compete for the background, and the assertions pin
 * which one wins after each pick. Colours are compared by drawing into a bitmap and reading one
 * pixel, so a drawable and a view background match when their centre pixels match. A photo goes
 * through a storage permission request, a gallery pick and the Crop screen, which writes a JPEG
 * whose uri is stored and whose loading is read back from Glide's view tag.
 */
package com.brilevel.light.key.board;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhotoTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the keyboard reads, opened directly to check what each picker
     * stores.
     */
    SharedPreferences p = app.getSharedPreferences("photo_keyboard", 0);
    Photo ph;

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Accepts a Drawable or a drawable resource id, draws it at 90 x 90 and returns the centre
     * pixel (45, 45), so two drawables are compared by one colour.
     */
    int px(Object o) {
        Drawable d = o instanceof Drawable ? (Drawable) o : app.getDrawable((Integer) o);
        Bitmap b = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 90, 90);
        d.draw(new Canvas(b));
        return b.getPixel(45, 45);
    }

    List<Fragment> open() {
        ph = Robolectric.setupActivity(Photo.class);
        // Idles 300 ms before the tab fragments are read.
        idle(300);
        return ph.getSupportFragmentManager().getFragments();
    }

    /**
     * Opens a colour dialog by its button, clicks swatch n, dismisses the dialog and returns the
     * swatch's colour as px measures it.
     */
    int pick(View v, int id, int n) {
        v.findViewById(id).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Swatches are the children of the first child inside the dialog's custom panel.
        View s = ((ViewGroup) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(n);
        s.performClick();
        d.dismiss();
        return px(s.getBackground());
    }

    void tab(int i) throws Exception {
        idle(500);
        for (String n : new String[]{"settle", "photo" + i}) Ime.shot(ph.getWindow().getDecorView(), n, 0);
        assertEquals(i, ph.viewPager.getCurrentItem());
        // The selected tab's label is white and the other black, only the selected tab's indicator
        // is shown, and the portrait tab's background is the inner drawable for tab 0 and the
        // outer one for tab 1.
        assertEquals(i == 0 ? Color.WHITE : Color.BLACK, ph.labelOne.getCurrentTextColor());
        assertEquals(i == 1 ? Color.WHITE : Color.BLACK, ph.labelTwo.getCurrentTextColor());
        assertEquals(i == 0, ph.imageViewOne.isShown());
        assertEquals(i == 1, ph.imageViewTwo.isShown());
        assertEquals(px(i == 0 ? R.drawable.tab_bginner : R.drawable.tab_bgouter), px(ph.portraitLayout.getBackground()));
    }

    static String glide(View v) {
        // Glide's target tag read as text shows which uri it was asked to load; it reads "null"
        // when no load has set the tag.
        return String.valueOf(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void opensFromSettingAndKeyboard() {
        KeyboardSetting k = Robolectric.setupActivity(KeyboardSetting.class);
        k.findViewById(R.id.ll_modification_layout).performClick();
        assertEquals(Photo.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
        // The keyboard's set-image button starts Photo through the application, so the intent is
        // read from there.
        Ime.bind(0).view.findViewById(R.id.ll_set_image).performClick();
        assertEquals(Photo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchByTapAndSwipeBackCloses() throws Exception {
        open();
        tab(0);
        ph.landscapeLayout.performClick();
        tab(1);
        ph.portraitLayout.performClick();
        tab(0);
        ph.viewPager.beginFakeDrag();
        // Dragging 800 px to the left moves the pager to tab 1.
        ph.viewPager.fakeDragBy(-800);
        ph.viewPager.endFakeDrag();
        tab(1);
        ph.findViewById(R.id.iv_back).performClick();
        assertTrue(ph.isFinishing());
    }

    // Every digit and letter cell of a tab's preview: a key in that background, its label in that colour.
    void cells(View v, int key, int color) {
        // idle(0) runs pending tasks without advancing time, so the grids are filled before they
        // are read.
        idle(0);
        GridView asdf = v.findViewById(R.id.grid_asdf);
        // The asdf row holds 9 cells, starting with a.
        assertEquals(9, asdf.getCount());
        assertEquals("a", ((TextView) asdf.getChildAt(0)).getText().toString());
        for (int id : new int[]{R.id.grid_num, R.id.grid_qwer, R.id.grid_asdf, R.id.grid_zxc}) {
            GridView g = v.findViewById(id);
            // Each row must hold at least 7 cells.
            assertTrue(g.getChildCount() >= 7);
            for (int j = 0; j < g.getChildCount(); j++) {
                assertEquals(color, ((TextView) g.getChildAt(j)).getCurrentTextColor());
                assertEquals(px(key), px(g.getChildAt(j).getBackground()));
            }
        }
    }

    // Each tab's image, background colour, key and key colour pickers store its own keys and show in its preview.
    @Test
    public void eachTabPicksStoreAndPreview() throws Exception {
        List<Fragment> fs = open();
        for (Fragment f : fs) cells(f.getView(), R.drawable.key, Color.WHITE);
        for (int i = 0; i < 2; i++) {
            // Suffix for this tab's preference keys: empty for tab 0, 2 for tab 1.
            String s = i == 0 ? "" : "2";
            View v = fs.get(i).getView();
            ImageView bg = v.findViewById(R.id.iv_kbd_bg);
            ((ViewGroup) ((ViewGroup) v.findViewById(R.id.ll_horizontal_view)).getChildAt(4 + i)).getChildAt(0).performClick();
            int t = i == 0 ? R.drawable.bg_orange : R.drawable.bg_pink;
            assertEquals(t, p.getInt("theme_bg" + s, 0));
            assertEquals(px(t), px(bg.getDrawable()));
            // Colour swatch 3 for tab 0, 4 for tab 1.
            int c = pick(v, R.id.iv_bg_color, 3 + i);
            assertEquals(c, p.getInt("bg_color" + s, 0));
            // Picking a colour clears the stored theme to 0 and the photo uri to empty, and the
            // preview drops its image in favour of a colour background.
            assertEquals(0, p.getInt("theme_bg" + s, 1));
            assertEquals("", p.getString("bg_uri" + s, null));
            assertNull(bg.getDrawable());
            assertEquals(c, px(bg.getBackground()));
            assertEquals(c, px(((ImageView) v.findViewById(R.id.keycolorshown)).getBackground()));
            v.findViewById(R.id.iv_key_icon).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            GridView g = d.findViewById(R.id.grid_key_bg);
            // Key background 2 + i is picked, green for tab 0 and light blue for tab 1, and
            // picking closes the dialog.
            g.performItemClick(g.getChildAt(2 + i), 2 + i, 2 + i);
            assertFalse(d.isShowing());
            int k = i == 0 ? R.drawable.key_background_green : R.drawable.key_background_lightblue;
            assertEquals(k, p.getInt("key_bg" + s, 0));
            assertEquals(px(k), px(((ImageView) v.findViewById(R.id.iv_k5)).getDrawable()));
            // Key colour swatch 5 for tab 0, 6 for tab 1.
            c = pick(v, R.id.iv_key_color, 5 + i);
            assertEquals(c, p.getInt("text_color" + s, 0));
            assertEquals(c, ((TextView) v.findViewById(R.id.tv_k2)).getCurrentTextColor());
            assertEquals(c, px(((ImageView) v.findViewById(R.id.fntcolor)).getBackground()));
            cells(v, k, c);
            // After tab 0's picks, tab 1's preview must still show the default key in white.
            if (i == 0) cells(fs.get(1).getView(), R.drawable.key, Color.WHITE);
        }
        // Tab 1's picks must not have changed tab 0's stored key or colour.
        cells(fs.get(0).getView(), R.drawable.key_background_green, p.getInt("text_color", 0));
        assertEquals(R.drawable.key_background_green, p.getInt("key_bg", 0));
        Ime.shot(ph.getWindow().getDecorView(), "photo_picks", 0);
    }

    // The next keyboard's background between its keys, at the first key row.
    int between(Ime t, String name) throws Exception {
        t.start();
        Bitmap b = Ime.shot(t.view, name, 1080);
        View k = SimpleIME.keyboardView;
        // y is the keyboard view's top within its parent, plus the parent's top, plus half the
        // first key's height; x = 1 is the left edge, which the assertions treat as background
        // between keys.
        int y = k.getTop() + ((View) k.getParent()).getTop() + SimpleIME.keyboardView.getKeyboard().getKeys().get(0).height / 2;
        return b.getPixel(1, y);
    }

    // A colour picked after a theme or a photo is what the next keyboard shows, a theme picked after a colour
    // shows again, and turning shows each orientation's own photo or colour.
    @Test
    public void keyboardShowsLastBackgroundPicked() throws Exception {
        Ime t = Ime.bind(0);
        // Theme list item 4 gives the orange background, as the pixel comparison below confirms.
        Robolectric.setupActivity(Theme.class).themeList.getChildAt(4).performClick();
        assertEquals(px(R.drawable.bg_orange), between(t, "kb_theme"));
        View v = open().get(0).getView();
        // A colour picked after a theme is what the next keyboard shows, with no image over it.
        int c = pick(v, R.id.iv_bg_color, 3);
        assertEquals(c, between(t, "kb_colour"));
        assertNull(t.ime.backgroundView.getDrawable());
        ((ViewGroup) ((ViewGroup) v.findViewById(R.id.ll_horizontal_view)).getChildAt(5)).getChildAt(0).performClick();
        assertEquals(px(R.drawable.bg_pink), between(t, "kb_theme2"));
        // With no theme and a stored photo uri, the restarted keyboard asks Glide for that file.
        p.edit().putInt("theme_bg", 0).putString("bg_uri", "file:///x.jpg").commit();
        t.start();
        assertTrue(glide(t.ime.backgroundView).contains("x.jpg"));
        // A colour picked after a photo replaces it on the keyboard.
        c = pick(v, R.id.iv_bg_color, 5);
        assertEquals(c, between(t, "kb_colour2"));
        assertNull(t.ime.backgroundView.getDrawable());
        // Portrait is left with only the photo and landscape with only green, so turning shows
        // green with no image and turning back loads the photo.
        p.edit().putInt("bg_color", 0).putString("bg_uri", "file:///x.jpg").putInt("theme_bg2", 0).putInt("bg_color2", Color.GREEN).commit();
        t.start();
        Configuration turn = new Configuration(app.getResources().getConfiguration());
        turn.orientation = Configuration.ORIENTATION_LANDSCAPE;
        t.ime.onConfigurationChanged(turn);
        assertNull(t.ime.backgroundView.getDrawable());
        assertEquals(Color.GREEN, ((ColorDrawable) t.ime.backgroundView.getBackground()).getColor());
        turn.orientation = Configuration.ORIENTATION_PORTRAIT;
        t.ime.onConfigurationChanged(turn);
        assertTrue(glide(t.ime.backgroundView).contains("x.jpg"));
    }

    // The image button asks for storage first (denied: toast); then gallery -> Crop -> 2:1 JPEG is the tab's photo, also on the keyboard.
    @Test
    public void imageCropIsTabPhotoOnKeyboard() throws Exception {
        List<Fragment> fs = open();
        fs.get(0).getView().findViewById(R.id.iv_change_image).performClick();
        // The first tap requests storage permission and starts exactly one activity for result,
        // with request code 1.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(ph).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(ph).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(ph).getNextStartedActivityForResult());
        String[] perm = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Result -1 is a denial and gives the toast; 0 is a grant.
        ph.onRequestPermissionsResult(1, perm, new int[]{-1});
        assertEquals("Please Allow Permission to Set Photo on Keyboard", ShadowToast.getTextOfLatestToast());
        ph.onRequestPermissionsResult(1, perm, new int[]{0});
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        for (int i = 0; i < 2; i++) {
            View v = fs.get(i).getView();
            v.findViewById(R.id.iv_change_image).performClick();
            IntentForResult r = shadowOf(ph).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
            File f = new File(app.getCacheDir(), "p.png");
            // Source bitmap is 300 x 400 for tab 0 and 600 x 200 for tab 1.
            Bitmap b = Bitmap.createBitmap(300 + 300 * i, 400 - 200 * i, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.MAGENTA);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            // Returning the picked file from the gallery makes Photo start Crop.
            shadowOf(ph).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            r = shadowOf(ph).getNextStartedActivityForResult();
            assertEquals(Crop.class.getName(), r.intent.getComponent().getClassName());
            Crop c = Robolectric.buildActivity(Crop.class).setup().get();
            Ime.shot(c.getWindow().getDecorView(), "crop" + i, 0);
            c.findViewById(R.id.btn_done).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
            File jpg = new File(Photo.croppedUri.getPath());
            assertEquals(dir, jpg.getParentFile());
            BitmapFactory.Options o = new BitmapFactory.Options();
            BitmapFactory.decodeFile(jpg.getPath(), o);
            assertEquals("image/jpeg", o.outMimeType);
            // Crop output is 300 x 150 for tab 0 and 400 x 200 for tab 1: the width is always
            // twice the height.
            assertEquals(i == 0 ? 300 : 400, o.outWidth);
            assertEquals(o.outWidth, 2 * o.outHeight);
            String u = Photo.croppedUri.toString();
            // Passing Crop's result back stores the cropped uri under the tab's key and loads it
            // into the tab preview.
            shadowOf(ph).receiveResult(r.intent, Activity.RESULT_OK, null);
            assertEquals(u, p.getString("bg_uri" + (i == 0 ? "" : "2"), ""));
            assertTrue(glide(v.findViewById(R.id.iv_kbd_bg)).contains(u));
            // Storing orientation i makes a freshly bound keyboard use that tab's photo.
            p.edit().putInt("orientation", i).commit();
            assertTrue(glide(Ime.bind(0).view.findViewById(R.id.iv_bg_image)).contains(u));
        }
    }

    // No picked data opens no Crop; Crop back cancels; an unreadable image toasts and returns no result.
    @Test
    public void cropCancelAndFailure() {
        // A picked uri that points to a file that does not exist.
        Photo.pickedUri = Uri.parse("file:///none.png");
        // RESULT_OK with no data starts no Crop.
        open().get(0).onActivityResult(1, Activity.RESULT_OK, null);
        assertNull(shadowOf(ph).getNextStartedActivityForResult());
        Crop c = Robolectric.buildActivity(Crop.class).setup().get();
        // Back in Crop returns RESULT_CANCELED.
        c.findViewById(R.id.btn_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        c = Robolectric.buildActivity(Crop.class).setup().get();
        // Done on an unreadable image shows a toast, leaves the result cancelled and finishes
        // Crop.
        c.findViewById(R.id.btn_done).performClick();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());
    }
}
