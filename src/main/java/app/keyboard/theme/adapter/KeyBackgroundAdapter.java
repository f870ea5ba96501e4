/*
 * Feeds a grid of key background drawables. Each cell is a new ImageView stretched to full cell
 * width and 56 dp tall; the item is the drawable resource id and the id is the position.
 */
package app.keyboard.theme.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class KeyBackgroundAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> drawableIds;

    public KeyBackgroundAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    public int getCount() {
        return drawableIds.size();
    }

    public Object getItem(int i) {
        return drawableIds.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        ImageView image = new ImageView(context);
        image.setPadding(8, 8, 8, 8);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(drawableIds.get(i));
        // -1 is MATCH_PARENT. The height is converted from dp by screen density, so density 2.0
        // gives 112 px.
        image.setLayoutParams(new AbsListView.LayoutParams(-1, (int) (56 * context.getResources().getDisplayMetrics().density)));
        return image;
    }
}
