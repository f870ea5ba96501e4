/*
 * Flips the keyboard between its settings panel and its typing layout, using the static
 * SimpleIME.settingsPanelOpen flag so that consecutive taps alternate. Both branches first reset
 * the switch image to iv_km_123. Both keep keyboardLayout visible while hiding the default message
 * and emoji panels.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

/**
 * Toggles moreSettingLayout. Opening it clears the category and emoji flags. Closing restores the
 * custom keyboard layout and reloads the default keyboard.
 */
public class SettingsToggleListener implements View.OnClickListener {
    public final SimpleIME ime;

    public SettingsToggleListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        ime.keyboardSwitchImage.setImageResource(R.mipmap.iv_km_123);
        SimpleIME.categoryPanelOpen = false;
        SimpleIME.emojiPanelOpen = false;
        // The flag, not the panel's visibility, picks the branch. ShowMoreSettingListener shows
        // moreSettingLayout without setting the flag, so the next tap here takes the opening
        // branch again.
        if (!SimpleIME.settingsPanelOpen) {
            SimpleIME.settingsPanelOpen = true;
            ime.moreSettingLayout.setVisibility(View.VISIBLE);
            ime.keyboardLayout.setVisibility(View.VISIBLE);
            ime.customKeyboardLayout.setVisibility(View.GONE);
            ime.defaultMsgLayout.setVisibility(View.GONE);
            ime.emojiRelative.setVisibility(View.GONE);

        } else {
            SimpleIME.settingsPanelOpen = false;
            SimpleIME.categoryPanelOpen = false;
            SimpleIME.emojiPanelOpen = false;
            ime.moreSettingLayout.setVisibility(View.GONE);
            ime.keyboardLayout.setVisibility(View.VISIBLE);
            ime.customKeyboardLayout.setVisibility(View.VISIBLE);
            ime.defaultMsgLayout.setVisibility(View.GONE);
            ime.moreSettingLayout.setVisibility(View.GONE);
            // Unlike the opening branch, closing also hides selectedLanguageLayout, so a language
            // list left open is cleared as well.
            ime.selectedLanguageLayout.setVisibility(View.GONE);
            ime.emojiRelative.setVisibility(View.GONE);
            // Only the closing path reloads the default keyboard.
            ime.reloadDefaultKeyboard();
        }
    }
}
