/*
 * On click, opens the Languages screen through Navigator.launch, using the input method's
 * application context.
 */
package app.keyboard.theme;

import android.view.View;

import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.Languages;
import com.brilevel.light.key.board.SimpleIME;

public class LanguagesOpenListener implements View.OnClickListener {
    public final SimpleIME ime;

    public LanguagesOpenListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
   Navigator.launch(ime.getApplicationContext(), Languages.class);
    }
}
