package app.onboard.fragments;

import com.jama.carouselview.CarouselView;

/**
 * Registered through setCarouselScrollListener and holds both the fragment and the carousel it was
 * built for.
 */
public class CarouselScrollListener implements c.f.a.d_2 {

    public final KeyboardDesignFragment fragment;
    public final CarouselView carouselView;

    public CarouselScrollListener(KeyboardDesignFragment fragment, CarouselView carouselView) {
        this.fragment = fragment;
        this.carouselView = carouselView;
    }


}
