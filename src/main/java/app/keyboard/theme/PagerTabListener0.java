/*
 * Click handler that moves the emoji pager of the given SimpleIME to page index 0, the first page.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

public class PagerTabListener0 implements View.OnClickListener {
	public final SimpleIME ime;

	public PagerTabListener0(SimpleIME ime) {
		this.ime = ime;
	}

	@Override
	public void onClick(View view) {
		ime.emojiPager.setCurrentItem(0);
	}
}
