/*
 * On click, returns the keyboard to its plain typing state and then opens the Theme screen. It
 * resets the switch icon, clears all three static panel flags in SimpleIME, hides the settings,
 * category list and emoji views, shows both keyboard layouts, and finally launches Theme through
 * Navigator with the application context.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.SimpleIME;
import com.brilevel.light.key.board.Theme;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class ThemeOpenListener implements View.OnClickListener {
    public final SimpleIME ime;

    public ThemeOpenListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        ime.keyboardSwitchImage.setImageResource(R.mipmap.iv_km_123);
        SimpleIME.categoryPanelOpen = false;
        SimpleIME.emojiPanelOpen = false;
        SimpleIME.settingsPanelOpen = false;
        ime.moreSettingLayout.setVisibility(View.GONE);
        ime.keyboardLayout.setVisibility(View.VISIBLE);
        ime.customKeyboardLayout.setVisibility(View.VISIBLE);
        ime.defaultMsgLayout.setVisibility(View.GONE);
        ime.emojiRelative.setVisibility(View.GONE);

        Navigator.launch(ime.getApplicationContext(), Theme.class);
    }
}
