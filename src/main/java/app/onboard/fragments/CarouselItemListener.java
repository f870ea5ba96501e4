/*
 * Binds each carousel page to the drawable at the same index of KeyboardDesignFragment.colors. The
 * carousel size is set to colors.length, so position indexes that array.
 */
package app.onboard.fragments;

import android.view.View;
import android.widget.ImageView;

import com.jama.carouselview.CarouselViewListener;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class CarouselItemListener implements CarouselViewListener {

    public final KeyboardDesignFragment fragment;

    public CarouselItemListener(KeyboardDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindView(View view, int position) {
        ((ImageView) view.findViewById(R.id.iv_item)).setImageResource(fragment.colors[position]);
    }
}
