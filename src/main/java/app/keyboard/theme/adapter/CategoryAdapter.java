/*
 * Lists message texts as plain white TextViews; tapping one types it into the current field
 * through SimpleIME.currentInputConnection. ids and names are parallel lists sharing indices:
 * names gives the count and item, ids the row id.
 */
package app.keyboard.theme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevel.light.key.board.SimpleIME;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> ids;
    public ArrayList<String> names;

    public CategoryAdapter(Context context, ArrayList<Integer> ids, ArrayList<String> names) {
        this.context = context;
        this.ids = ids;
        this.names = names;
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
        // A new TextView is built on every call and the recycled view is ignored, so the click
        // lambda always captures the current position i.
        TextView message = new TextView(context);
        message.setPadding(24, 24, 24, 24);
        message.setTextColor(Color.WHITE);
        message.setText(names.get(i));
        message.setOnClickListener(v -> SimpleIME.currentInputConnection.commitText(names.get(i), 1));
        return message;
    }
}
