/*
 * On click, calls the IME's reloadDefaultKeyboard, then hides the selected-language layout and
 * shows the more-settings layout; the two visibility changes come after the reload, so they
 * override anything it sets.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

public class ShowMoreSettingListener implements View.OnClickListener {
    public final SimpleIME ime;

    public ShowMoreSettingListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        ime.reloadDefaultKeyboard();
     ime.selectedLanguageLayout.setVisibility(View.GONE);
        ime.moreSettingLayout.setVisibility(View.VISIBLE);
    }
}
