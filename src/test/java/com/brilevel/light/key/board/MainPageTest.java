/*
 * Checks the home screen reached after keyboard setup: its five buttons, the navigation drawer,
 * and the drawer's rate, share, policy and support items. start marks the keyboard service as both
 * enabled and default in secure settings before EnableActivity is built, so its next button leads
 * straight to MainPage; the intent it starts is used to build the screen under test. Drawer items
 * are found by adapter position, with positions 1 to 5 holding the five named items. tap clicks an
 * item, idles and returns the next started intent, or null when the click started nothing.
 */
package com.brilevel.light.key.board;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import static com.brilevel.light.key.board.OnboardingTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainPageTest {
    /**
     * Expected store link that both rating and sharing must point to.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.vgs.popitkeyboard.fidgetbutton.calmingapp";
    MainPage m;

    void start() {
        // Picasso's content provider is set up before any activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Component name in package/class form, the format the two secure settings below hold.
        String ime = RuntimeEnvironment.getApplication().getPackageName() + "/com.brilevel.light.key.board.SimpleIME";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_input_methods", ime);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "default_input_method", ime);
        EnableActivity e = Robolectric.buildActivity(EnableActivity.class).setup().get();
        e.nextButton.performClick();
        m = Robolectric.buildActivity(MainPage.class, shadowOf(e).getNextStartedActivity()).setup().get();
        // Idles 100 ms so work the new screen posts has run before the test reads it.
        idle(100);
    }

    RecyclerView.ViewHolder item(int p) {
        // Null when no view holder is bound at that position, for example before the drawer has
        // laid out.
        return m.drawer.getRecyclerView().findViewHolderForAdapterPosition(p);
    }

    Intent tap(int p) {
        item(p).itemView.performClick();
        idle(100);
        // Pops the next started intent, so each call sees only what its own click started.
        return shadowOf(m).getNextStartedActivity();
    }

    // Buttons open their screens; the drawer shows the icon header and five items.
    @Test
    public void buttonsAndDrawer() throws Exception {
        start();
        int[] ids = {R.id.btn_theme, R.id.btn_photo, R.id.btn_setting, R.id.btn_languages, R.id.btn_hot_keys};
        Class<?>[] screens = {Theme.class, Photo.class, KeyboardSetting.class, Languages.class, HotKeys.class};
        for (int i = 0; i < 5; i++) {
            m.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        m.findViewById(R.id.btn_menu).performClick();
        // Idles 2 s so the drawer opens and its header image loads.
        idle(2000);
        ImageView head = m.drawer.getHeader().findViewById(R.id.material_drawer_account_header_current);
        // The header image must match the decoded icon resource pixel for pixel.
        assertTrue(((BitmapDrawable) head.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(m.getResources(), R.drawable.icon)));
        String[] names = {"Home", "Rate us", "Share", "Privacy policy", "Support"};
        for (int p = 1; p <= 5; p++) {
            assertEquals(names[p - 1], ((TextView) item(p).itemView.findViewById(R.id.material_drawer_name)).getText().toString());
        }
        Ime.shot(m.getWindow().getDecorView(), "main_drawer", 0);
        idle(10);
        assertTrue(m.drawer.isDrawerOpen());
    }

    // Rate us: stars, thanks below 4, store link at 4, Cancel; the asking time is kept.
    @Test
    public void rate() throws Exception {
        start();
        int[] stars = {R.id.alert_BTN_star_1, R.id.alert_BTN_star_2, R.id.alert_BTN_star_3, R.id.alert_BTN_star_4, R.id.alert_BTN_star_5};
        // n = 3 rates three stars, n = 4 rates four, and n = 5 presses Later without rating.
        for (int n = 3; n <= 5; n++) {
            // Rate us starts no activity; it opens a dialog instead.
            assertNull(tap(2));
            Dialog d = ShadowDialog.getLatestDialog();
            Button ok = d.findViewById(R.id.alert_BTN_ok);
            // OK stays disabled until a star is picked.
            assertFalse(ok.isEnabled());
            if (n == 5) {
                d.findViewById(R.id.alert_BTN_later).performClick();
            } else {
                d.findViewById(stars[n - 1]).performClick();
                for (int s = 0; s < 5; s++) {
                    ImageView star = d.findViewById(stars[s]);
                    // Stars before index n are full and the rest empty; with n = 3 that is full,
                    // full, full, empty, empty.
                    assertEquals(s < n ? R.drawable.star_full : R.drawable.star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
                }
                assertEquals(n + "/5\nContinue", ok.getText().toString());
                assertTrue(ok.isEnabled());
                if (n == 3) Ime.shot(d.getWindow().getDecorView(), "rate", 0);
                ok.performClick();
            }
            idle(10);
            // Four stars keep the dialog open with a store prompt; its link starts the store
            // intent, and the dialog has closed by the check below.
            if (n == 4) {
                assertTrue(d.isShowing());
                assertEquals("Please take a moment and rate us on Google Play", ((TextView) d.findViewById(R.id.alert_LBL_content)).getText().toString());
                d.findViewById(R.id.alert_LBL_google).performClick();
                assertEquals(STORE, shadowOf(m).getNextStartedActivity().getDataString());
            }
            // Three stars only thank the user with a toast.
            if (n == 3) assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
            assertFalse(d.isShowing());
        }
        // Any rating path leaves a positive last-ask time in the rating library's preferences.
        assertTrue(m.getSharedPreferences("SP_RATE_LIBRARY", 0).getLong("SP_KEY_LAST_ASK_TIME", 0) > 0);
    }

    // Share, Privacy policy, Support intents; Home and the ads stand-in do nothing and fail nothing.
    @Test
    public void itemsAndAds() {
        start();
        Intent share = tap(3);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        assertEquals("https://company.example/privacy-policy/", tap(4).getDataString());
        assertEquals("mailto:support@company.example", tap(5).getDataString());
        // Home starts no activity.
        assertNull(tap(1));
        // No interstitial ad is held.
        assertNull(m.adHelper.interstitialAd);
        m.drawer.getHeader().findViewById(R.id.material_drawer_account_header_current).performClick();
        // With activity checking on, Robolectric throws when an intent cannot be resolved; the
        // null result shows Support then starts nothing without failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(5));
    }
}
