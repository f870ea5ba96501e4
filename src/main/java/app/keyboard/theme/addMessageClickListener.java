/*
 * Turns the text of the current input field into a stored message and rebuilds the shared message
 * list in Navigator. It reads the field through getExtractedText and inserts it via
 * DatabaseHelper.addMessage. It then refills Navigator.categoryIds and categoryNames from the
 * category table and attaches a fresh CategoryAdapter over those lists to defaultMsgList.
 */
package app.keyboard.theme;

import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.Toast;

import app.keyboard.theme.adapter.CategoryAdapter;
import app.keyboard.theme.util.Navigator;

import com.brilevel.light.key.board.SimpleIME;

public class addMessageClickListener implements View.OnClickListener {
    public final SimpleIME ime;

    public addMessageClickListener(SimpleIME ime) {
        this.ime = ime;
    }

    // Saves the field's text as a new message and shows the list newest first.
    public void onClick(View view) {
        ExtractedText text = SimpleIME.currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0);
        // getExtractedText can return null when the field offers no text. That case and
        // whitespace-only text both trim to empty and stop before any insert.
        String message = text == null ? "" : text.text.toString().trim();
        if (message.isEmpty()) {
            Toast.makeText(ime.getApplicationContext(), "Please type a message first", Toast.LENGTH_SHORT).show();
            return;
        }
        ime.databaseHelper.addMessage(message);
        // The static lists outlive each adapter, so they are cleared before refilling to avoid
        // duplicate rows.
        Navigator.categoryIds.clear();
        Navigator.categoryNames.clear();
        Cursor cursor = ime.databaseHelper.getReadableDatabase().rawQuery("select * from category order by cat_id desc", null);
        while (cursor.moveToNext()) {
            // Column 0 is cat_id and column 1 is name, following the table created in
            // DatabaseHelper.onCreate.
            Navigator.categoryIds.add(cursor.getInt(0));
            Navigator.categoryNames.add(cursor.getString(1));
        }
        cursor.close();
        Navigator.categoryAdapter = new CategoryAdapter(ime.getApplicationContext(), Navigator.categoryIds, Navigator.categoryNames);
        ime.defaultMsgList.setAdapter(Navigator.categoryAdapter);
    }
}
