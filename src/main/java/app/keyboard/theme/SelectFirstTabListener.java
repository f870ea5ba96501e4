/*
 * Click handler that switches the Photo screen's ViewPager to page 0, the first tab, from whatever
 * page is showing.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.Photo;

public class SelectFirstTabListener implements View.OnClickListener {

    public final Photo photo;

    public SelectFirstTabListener(Photo photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        photo.viewPager.setCurrentItem(0);
    }
}
