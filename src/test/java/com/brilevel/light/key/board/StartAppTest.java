/*
 * Resolves the launcher activity through the package manager and builds it, then checks that it is
 * OnboardActivity. It then binds the keyboard, takes a screenshot at full screen width and types
 * into it.
 */
package com.brilevel.light.key.board;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brilevel.light.key.board.Onboarding.Activity.OnboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: opens the manifest's launcher activity and the keyboard, with screenshots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartAppTest {
    @Test
    public void launcherAndKeyboardStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launcher = Robolectric.buildActivity(cls, launch).setup().get();
        // Drains work posted during startup, so the check and the screenshot see the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnboardActivity.class, cls);
        Ime.shot(launcher.getWindow().getDecorView(), "launcher", 0);

        Ime t = Ime.bind(0);
        // The display width in pixels is 1080 at 360dp xxhdpi, so the keyboard screenshot spans
        // the whole screen.
        Ime.shot(t.view, "keyboard", launcher.getResources().getDisplayMetrics().widthPixels);
        assertTrue(SimpleIME.keyboardView.getKeyboard().getKeys().size() > 30);
        t.type("hi");
        assertEquals("hi", t.text());
    }
}
