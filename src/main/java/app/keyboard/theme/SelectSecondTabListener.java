/*
 * Click handler that switches the Photo screen's ViewPager to page 1, the second tab, from
 * whatever page is showing.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.Photo;

public class SelectSecondTabListener implements View.OnClickListener {

    public final Photo photo;

    public SelectSecondTabListener(Photo photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        photo.viewPager.setCurrentItem(1);
    }
}
