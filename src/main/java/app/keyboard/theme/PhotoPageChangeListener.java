/*
 * Restyles the two tab headers of a Photo screen while its ViewPager scrolls. The tab for the page
 * in view gets white text, its own image shown and the inner background. The other tab gets black
 * text, its image hidden and the outer background. The selection and scroll-state callbacks are
 * empty.
 */
package app.keyboard.theme;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brilevel.light.key.board.Photo;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Photo photo;

    public PhotoPageChangeListener(Photo photo) {
        this.photo = photo;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // position is the leftmost page on screen. For example, dragging from page 0 toward page 1
        // with offset 0.5 still reports 0, so the first tab stays highlighted until page 1 fills
        // the screen.
        if (position == 0) {
            photo.labelOne.setTextColor(photo.getResources().getColor(R.color.white));
            photo.labelTwo.setTextColor(photo.getResources().getColor(R.color.black));
            photo.imageViewOne.setVisibility(View.VISIBLE);
            photo.imageViewTwo.setVisibility(View.GONE);
            // This runs on every scroll callback in either branch, not only when the page changes.
            photo.viewPager.getAdapter().notifyDataSetChanged();
            photo.portraitLayout.setBackground(photo.getResources().getDrawable(R.drawable.tab_bginner));
            photo.landscapeLayout.setBackground(photo.getResources().getDrawable(R.drawable.tab_bgouter));
        }

        // Only positions 0 and 1 restyle the tabs; any other position leaves them as they are.
        if (position == 1) {
            photo.labelOne.setTextColor(photo.getResources().getColor(R.color.black));
            photo.labelTwo.setTextColor(photo.getResources().getColor(R.color.white));
            photo.imageViewOne.setVisibility(View.GONE);
            photo.imageViewTwo.setVisibility(View.VISIBLE);
            photo.viewPager.getAdapter().notifyDataSetChanged();
            photo.portraitLayout.setBackground(photo.getResources().getDrawable(R.drawable.tab_bgouter));
            photo.landscapeLayout.setBackground(photo.getResources().getDrawable(R.drawable.tab_bginner));
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
