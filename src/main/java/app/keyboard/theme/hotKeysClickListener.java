/*
 * Starts the HotKeys activity when tapped, passing the IME's application context to
 * Navigator.launch.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.HotKeys;
import com.brilevel.light.key.board.SimpleIME;

public class hotKeysClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public hotKeysClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        Navigator.launch(ime.getApplicationContext(), HotKeys.class);
    }
}
