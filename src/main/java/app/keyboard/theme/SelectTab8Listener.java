/*
 * Click handler that switches the keyboard service's emoji pager to index 8, which is its ninth
 * page.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

public class SelectTab8Listener implements View.OnClickListener {

    public final SimpleIME ime;

    public SelectTab8Listener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        ime.emojiPager.setCurrentItem(8);
    }
}
