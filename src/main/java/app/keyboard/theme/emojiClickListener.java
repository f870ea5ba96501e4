/*
 * Toggles the emoji panel. When SimpleIME.emojiPanelOpen is already set, it hands the click to
 * ResetKeyboardClickListener and stops. Otherwise it marks emoji as the only open panel, shows
 * emojiRelative inside keyboardLayout, hides the other panels, and returns the pager and its tab
 * highlight to the first page.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class emojiClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public emojiClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        if (SimpleIME.emojiPanelOpen) {
            new ResetKeyboardClickListener(ime).onClick(view);
            return;
        }
        ime.keyboardSwitchImage.setImageResource(R.mipmap.iv_km_123);
        SimpleIME.emojiPanelOpen = true;
        SimpleIME.categoryPanelOpen = false;
        SimpleIME.settingsPanelOpen = false;
        ime.emojiRelative.setVisibility(View.VISIBLE);
        ime.customKeyboardLayout.setVisibility(View.GONE);
        ime.defaultMsgLayout.setVisibility(View.GONE);
        ime.moreSettingLayout.setVisibility(View.GONE);
        ime.selectedLanguageLayout.setVisibility(View.GONE);
        ime.keyboardLayout.setVisibility(View.VISIBLE);
        ime.emojiPager.setCurrentItem(0);
        ime.selectEmojiTab(0);
    }
}
