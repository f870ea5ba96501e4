/*
 * Supplies the pages of the emoji ViewPager. Each page is an eight-column grid of 64 consecutive
 * code points, turned into text by SimpleIME.emojiFromCodePoint, and tapping a cell commits that
 * text to SimpleIME.currentInputConnection. Pages are built on demand and the grid itself is the
 * key object, which is why isViewFromObject compares identity and destroyItem removes the object
 * directly.
 */
package app.keyboard.theme.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class EmojiPagerAdapter extends PagerAdapter {
    // The symbols of the tabs tv_e1..tv_e9; each page shows the 64 code points around its symbol
    // (64-aligned, so no two tabs share a page; all are assigned).
    public static final int[] tabCodePoints = {0x1F600, 0x1F49A, 0x270C, 0x1F429, 0x1F349, 0x1F3E0, 0x1F384, 0x1F45C, 0x1F4F5};
    public SimpleIME ime;
    public ArrayList<String> list;

    public EmojiPagerAdapter(SimpleIME ime, ArrayList<String> list) {
        this.ime = ime;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows list's size, while page content comes from tabCodePoints by
        // position, so list must not hold more entries than the array's nine.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ArrayList<String> emojis = new ArrayList<>();
        // Clearing the low six bits rounds down to a multiple of 64. For example, 0x270C becomes
        // 0x2700, giving 0x2700 through 0x273F, while 0x1F600 is already aligned and stays.
        int start = tabCodePoints[position] & ~0x3F;
        for (int codePoint = start; codePoint < start + 64; codePoint++) {
            emojis.add(SimpleIME.emojiFromCodePoint(codePoint));
        }
        GridView grid = new GridView(ime);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(ime, R.layout.item_emoji, emojis));
        grid.setOnItemClickListener((parent, view, i, id) -> SimpleIME.currentInputConnection.commitText(emojis.get(i), 1));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
