/*
 * Renders sample keys for a theme preview. Each label becomes a centred TextView, 40 dp tall,
 * whose background and text colour come from the photo_keyboard preferences under keys suffixed
 * with prefSuffix. The values are read on every getView call, so redrawn rows pick up newly stored
 * theme values without rebuilding the adapter.
 */
package app.keyboard.theme.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class KeyLabelAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> labels;
    // "" for the portrait tab's keys, "2" for the landscape tab's.
    public String prefSuffix;

    public KeyLabelAdapter(Context context, ArrayList<String> labels) {
        this(context, labels, "");
    }

    public KeyLabelAdapter(Context context, ArrayList<String> labels, String prefSuffix) {
        this.context = context;
        this.labels = labels;
        this.prefSuffix = prefSuffix;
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

    // Each label is a key drawn in the tab's stored key background and text colour.
    public View getView(int i, View view, ViewGroup parent) {
        SharedPreferences prefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // A stored 0 counts as unset: key_bg falls back to R.drawable.key and text_color to white.
        // A colour whose int value is 0 therefore always shows as white.
        int keyBg = prefs.getInt("key_bg" + prefSuffix, 0);
        int textColor = prefs.getInt("text_color" + prefSuffix, 0);
        // The 2 dp inset leaves a gap between neighbouring keys. At density 3.0 it is 6 px on each
        // side and the key is 120 px tall.
        int inset = (int) (2 * context.getResources().getDisplayMetrics().density);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(labels.get(i));
        label.setTextColor(textColor == 0 ? Color.WHITE : textColor);
        label.setBackground(new InsetDrawable(context.getResources().getDrawable(keyBg == 0 ? R.drawable.key : keyBg), inset));
        label.setLayoutParams(new AbsListView.LayoutParams(-1, (int) (40 * context.getResources().getDisplayMetrics().density)));
        return label;
    }
}
