package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class ResetKeyboardClickListener implements View.OnClickListener {

    public final SimpleIME ime;

    public ResetKeyboardClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    /**
     * Closes the category, emoji and settings panels by clearing both their static flags and their
     * layouts, then reloads the default keyboard.
     */
    @Override
    public void onClick(View v) {
        // Restores the switch button's default image to match the cleared panel flags.
        ime.keyboardSwitchImage.setImageResource(R.mipmap.iv_km_123);
        SimpleIME.categoryPanelOpen = false;
        SimpleIME.emojiPanelOpen = false;
        SimpleIME.settingsPanelOpen = false;

        ime.moreSettingLayout.setVisibility(View.GONE);
        ime.keyboardLayout.setVisibility(View.VISIBLE);
        ime.customKeyboardLayout.setVisibility(View.VISIBLE);
        ime.defaultMsgLayout.setVisibility(View.GONE);
        ime.emojiRelative.setVisibility(View.GONE);

        ime.reloadDefaultKeyboard();

    }
}
