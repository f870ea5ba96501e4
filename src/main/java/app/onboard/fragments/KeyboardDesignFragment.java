/*
 * Builds the keyboard design page, a carousel of color swatches over a background image. The
 * colors array is read from two places: CarouselItemListener draws colors[position] on each page,
 * and CarouselScrollListener copies colors[position] into backgroundImage when scrolling stops.
 * Both therefore depend on backgroundImage being found in onCreateView before any scroll.
 */
package app.onboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jama.carouselview.CarouselView;
import com.jama.carouselview.enums.OffsetType;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class KeyboardDesignFragment extends Fragment {

    public View rootView;
    public ImageView backgroundImage;
    /**
     * Order matters: carousel page i shows colors[i], so page 0 is yellow and page 9 black, and
     * any added entry also adds a page, since the carousel size is colors.length.
     */
    public int colors[] = {
            R.drawable.yellow,
            R.drawable.light_blue,
            R.drawable.pink,
            R.drawable.purple,
            R.drawable.green,
            R.drawable.orange,
            R.drawable.red,
            R.drawable.gray,
            R.drawable.white,
            R.drawable.black
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_keyboard_design, container, false);

        CarouselView carouselView = rootView.findViewById(R.id.carouselView);
        backgroundImage = rootView.findViewById(R.id.imgBackground);
        // The size must be set before show() below, which builds the carousel from it.
        carouselView.setSize(colors.length);
        carouselView.setResource(R.layout.start_carousel_movies_item);
        carouselView.setAutoPlay(true);
        carouselView.setCarouselOffset(OffsetType.CENTER);
        // The item listener is set before show() so that pages are bound to colors as soon as the
        // carousel is built.
        carouselView.setCarouselViewListener(new CarouselItemListener(this));
        carouselView.show();
        carouselView.setCarouselScrollListener(new CarouselScrollListener(this, carouselView));
        return rootView;
    }
}
