/*
 * Starts the KeyboardSetting activity when tapped, passing the IME's application context to
 * Navigator.launch.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.KeyboardSetting;
import com.brilevel.light.key.board.SimpleIME;

public class settingClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public settingClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        Navigator.launch(ime.getApplicationContext(), KeyboardSetting.class);
    }
}
