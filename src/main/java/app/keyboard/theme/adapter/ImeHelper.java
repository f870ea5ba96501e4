/*
 * Lists the languages enabled in the language table and switches the keyboard when one is tapped.
 * The constructor reads the rows with status 1 once into the parallel ids and names lists, so an
 * instance does not see later status changes. select maps a language id to its first layout
 * through layouts and applies it to the SimpleIME it holds.
 */
package app.keyboard.theme.adapter;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class ImeHelper extends BaseAdapter {
    // First layout of each language, indexed by language id - 1.
    public static final int[] layouts = {R.xml.qwerty, R.xml.hindi1, R.xml.gujarati1, R.xml.urdu1, R.xml.bulgarian1,
            R.xml.georgian1, R.xml.greek1, R.xml.japanese1, R.xml.korean1, R.xml.norwegian1, R.xml.russian1,
            R.xml.serbian1, R.xml.swedish1, R.xml.thai1, R.xml.turkish1, R.xml.ukrainian1, R.xml.azerty1, R.xml.qwertzy1};
    public SimpleIME ime;
    public ArrayList<Integer> ids = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();

    public ImeHelper(SimpleIME ime) {
        this.ime = ime;
        Cursor cursor = ime.databaseHelper.getReadableDatabase().rawQuery("select id, name from language where status = ?", new String[]{"1"});
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
            names.add(cursor.getString(1));
        }
        cursor.close();
    }

    public int getCount() {
        return names.size();
    }

    public Object getItem(int i) {
        return names.get(i);
    }

    public long getItemId(int i) {
        return ids.get(i);
    }

    public View getView(int i, View view, ViewGroup parent) {
        TextView name = new TextView(ime);
        name.setPadding(24, 24, 24, 24);
        name.setTextColor(Color.WHITE);
        name.setText(names.get(i));
        name.setOnClickListener(v -> select(i));
        return name;
    }

    // Saves the language's first layout as the default and shows it.
    public void select(int i) {
        // Ids start at 1, so id 1 picks R.xml.qwerty and id 18 picks R.xml.qwertzy1. An id outside
        // 1 to 18 has no entry in the array.
        int layout = layouts[ids.get(i) - 1];
        // The preference named selected_lang_id receives the layout resource id, not the language
        // id.
        ime.prefsEditor.putInt("selected_lang_id", layout).commit();
        ime.setKeyboardLayout(layout);
        // Clearing settingsPanelOpen makes the next SettingsToggleListener tap take its opening
        // branch.
        SimpleIME.settingsPanelOpen = false;
        ime.selectedLanguageLayout.setVisibility(View.GONE);
        ime.customKeyboardLayout.setVisibility(View.VISIBLE);
    }
}
