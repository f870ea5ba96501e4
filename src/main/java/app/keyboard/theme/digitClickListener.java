/*
 * Switches to the symbol keyboard. It first runs ResetKeyboardClickListener's handler on the same
 * view, then hides the language list and loads R.xml.sym_qwerty1, so the symbol layout is applied
 * last.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class digitClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public digitClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        new ResetKeyboardClickListener(ime).onClick(view);
        ime.selectedLanguageLayout.setVisibility(View.GONE);
        ime.setKeyboardLayout(R.xml.sym_qwerty1);
    }
}
