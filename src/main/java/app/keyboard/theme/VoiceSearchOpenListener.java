/*
 * On click, opens the VoiceSearch screen through Navigator.launch, using the input method's
 * application context.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.SimpleIME;
import com.brilevel.light.key.board.VoiceSearch;

public class VoiceSearchOpenListener implements View.OnClickListener {
    public final SimpleIME ime;

    public VoiceSearchOpenListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
   Navigator.launch(ime.getApplicationContext(), VoiceSearch.class);
    }
}
