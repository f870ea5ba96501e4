/*
 * Opens the language list through the keyboard's own settings buttons and checks that ticking rows
 * and saving changes the names the keyboard's language picker offers. open taps three buttons in
 * order and then builds Languages from the intent the last tap started. save clicks save, then
 * reopens the picker so SimpleIME.imeHelper.names reflects what was stored.
 */
package com.brilevel.light.key.board;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LanguagesTest {
    private Ime t;
    private Languages a;
    private ListView l;

    private void open() throws Exception {
        t = Ime.bind(0);
        t.view.findViewById(R.id.iv_more_setting).performClick();
        t.view.findViewById(R.id.iv_s_language).performClick();
        t.view.findViewById(R.id.iv_s_add_languages).performClick();
        // The activity is built from the intent the add-languages button started, so any extras it
        // carries reach Languages.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        a = Robolectric.buildActivity(Languages.class, i).setup().get();
        l = a.findViewById(R.id.lv_languages);
    }

    private CheckBox row(int i) {
        // Idles first so the list has laid out its rows before a child is read by position.
        shadowOf(Looper.getMainLooper()).idle();
        return (CheckBox) l.getChildAt(i);
    }

    private void save(String... picker) {
        a.findViewById(R.id.ll_save).performClick();
        assertEquals("Save language Successfully", ShadowToast.getTextOfLatestToast());
        t.view.findViewById(R.id.iv_s_language).performClick();
        assertEquals(Arrays.asList(picker), SimpleIME.imeHelper.names);
    }

    @Test
    public void listSavesAndFeedsPicker() throws Exception {
        open();
        Ime.shot(a.getWindow().getDecorView(), "languages", 0);
        assertEquals(Arrays.asList("English", "Hindi", "Gujarati", "Urdu", "Bulgarian", "Georgian", "Greek", "Japanese", "Korean",
                "Norwegian", "Russian", "Serbian", "Swedish", "Thai", "Turkish", "Ukrainian", "French", "German"), a.languageAdapter.names);
        assertTrue(row(0).isChecked());
        assertFalse(row(1).isChecked());
        // Rows 1 and 10 are Hindi and Russian in the asserted list order.
        row(1).performClick();
        row(10).performClick();
        save("English", "Hindi", "Russian");
        // Picker entry 2 is Russian; selecting it stores the russian1 layout id.
        SimpleIME.imeHelper.select(2);
        assertEquals(R.xml.russian1, t.ime.settingsPrefs.getInt("selected_lang_id", 0));
    }

    @Test
    public void noneCheckedKeepsEnglish() throws Exception {
        open();
        // Unticking the only ticked row leaves none ticked; saving then falls back to English and
        // ticks its row again.
        row(0).performClick();
        assertFalse(row(0).isChecked());
        save("English");
        assertTrue(row(0).isChecked());
    }
}
