/*
 * Shows each language as a check box whose state mirrors the parallel states list (1 checked, 0
 * not), with ids giving the row ids. Toggling a box only updates states in memory; nothing here
 * writes to the database.
 */
package app.keyboard.theme.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> ids;
    public ArrayList<String> names;
    public ArrayList<Integer> states;

    public LanguageAdapter(Context context, ArrayList<Integer> ids, ArrayList<String> names, ArrayList<Integer> states) {
        this.context = context;
        this.ids = ids;
        this.names = names;
        this.states = states;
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
        CheckBox box = new CheckBox(context);
        box.setPadding(24, 24, 24, 24);
        box.setText(names.get(i));
        // setChecked runs before the listener is attached, so filling in the initial state never
        // writes back into states.
        box.setChecked(states.get(i) == 1);
        box.setOnCheckedChangeListener((button, checked) -> states.set(i, checked ? 1 : 0));
        return box;
    }
}
