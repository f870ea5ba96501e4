/*
 * Replaces the settings panel with the language list. A new ImeHelper is built on each tap so the
 * list re-reads which languages are enabled, and it is kept in the static SimpleIME.imeHelper.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.adapter.ImeHelper;

import com.brilevel.light.key.board.SimpleIME;

public class languageClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public languageClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    // Rows of ImeHelper select their language when tapped.
    public void onClick(View view) {
        ime.moreSettingLayout.setVisibility(View.GONE);
        ime.selectedLanguageLayout.setVisibility(View.VISIBLE);
        SimpleIME.imeHelper = new ImeHelper(ime);
        ime.selectedLanguageList.setAdapter(SimpleIME.imeHelper);
    }
}
