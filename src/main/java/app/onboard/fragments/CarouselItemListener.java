package app.onboard.fragments;

/**
 * Passed to setCarouselViewListener and holds the fragment that created it.
 */
public class CarouselItemListener implements c.f.a.i {

    public final KeyboardDesignFragment fragment;

    public CarouselItemListener(KeyboardDesignFragment fragment) {
        this.fragment = fragment;
    }


}
