/*
 * Click handler that switches the keyboard service's emoji pager to index 7, which is its eighth
 * page.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

public class SelectTab7Listener implements View.OnClickListener {

    public final SimpleIME ime;

    public SelectTab7Listener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        ime.emojiPager.setCurrentItem(7);
    }
}
