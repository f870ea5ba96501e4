/*
 * Lists preset themes and applies one when its row is tapped. bgs, icons, keyBgs and textColors
 * are parallel lists read at the same position, with bgs setting the count. Each row shows the
 * icon and a preview of the background. applyTheme writes the preset into the photo_keyboard
 * preferences for both key sets and refreshes the running keyboard.
 */
package app.keyboard.theme.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brilevel.light.key.board.SimpleIME;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> bgs;
    public ArrayList<Integer> icons;
    public ArrayList<Integer> keyBgs;
    public ArrayList<Integer> textColors;

    public ThemeAdapter(Context context, ArrayList<Integer> bgs, ArrayList<Integer> icons, ArrayList<Integer> keyBgs, ArrayList<Integer> textColors) {
        this.context = context;
        this.bgs = bgs;
        this.icons = icons;
        this.keyBgs = keyBgs;
        this.textColors = textColors;
    }

    public int getCount() {
        return bgs.size();
    }

    public Object getItem(int i) {
        return bgs.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        // Rows are 80 dp tall. The icon takes a square of half that (40 dp, or 120 px at density
        // 3.0), and the background fills the remaining width through weight 1 with zero base
        // width.
        int height = (int) (80 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(16, 16, 16, 16);
        ImageView icon = new ImageView(context);
        icon.setImageResource(icons.get(i));
        row.addView(icon, height / 2, height / 2);
        ImageView bg = new ImageView(context);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bg.setImageResource(bgs.get(i));
        row.addView(bg, new LinearLayout.LayoutParams(0, height, 1));
        row.setOnClickListener(v -> applyTheme(i));
        return row;
    }

    // Stores the theme for portrait and landscape and drops any photo or colour background.
    public void applyTheme(int i) {
        SharedPreferences.Editor editor = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit();
        // The two suffixes match KeyLabelAdapter's portrait and landscape key sets, so each preset
        // field is written twice before a single commit.
        for (String suffix : new String[]{"", "2"}) {
            editor.putInt("theme_bg" + suffix, bgs.get(i))
                    .putInt("key_bg" + suffix, keyBgs.get(i))
                    .putInt("text_color" + suffix, textColors.get(i))
                    .putString("bg_uri" + suffix, "")
                    .putInt("bg_color" + suffix, 0);
        }
        editor.commit();
        // The keyboard is refreshed only after commit() has written all ten values.
        SimpleIME.refreshKeyboardView();
        Toast.makeText(context, "Theme Set Successfully", Toast.LENGTH_SHORT).show();
    }
}
