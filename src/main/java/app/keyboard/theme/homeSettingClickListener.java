/*
 * Starts the MainPage activity when tapped, passing the IME's application context to
 * Navigator.launch.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.MainPage;
import com.brilevel.light.key.board.SimpleIME;

public class homeSettingClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public homeSettingClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        Navigator.launch(ime.getApplicationContext(), MainPage.class);
    }
}
