package app.keyboard.theme.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class KeyLabelAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> labels;

    public KeyLabelAdapter(Context context, ArrayList<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    public int getCount() {
        return labels.size();
    }

    public Object getItem(int i) {
        return labels.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(labels.get(i));
        return label;
    }
}
