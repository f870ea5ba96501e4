/*
 * Copies the carousel's current color into the KeyboardDesignFragment background image once
 * scrolling comes to rest, reading the same colors array as the page binder.
 */
package app.onboard.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.CarouselView;

public class CarouselScrollListener implements com.jama.carouselview.CarouselScrollListener {

    public final KeyboardDesignFragment fragment;
    public final CarouselView carouselView;

    public CarouselScrollListener(KeyboardDesignFragment fragment, CarouselView carouselView) {
        this.fragment = fragment;
        this.carouselView = carouselView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState, int position) {
        // Only the idle state updates the background, so positions passed during a drag or fling
        // are skipped; stopping on position 3, for example, shows colors[3], R.drawable.purple.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.backgroundImage.setImageResource(fragment.colors[position]);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
