package app.onboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jama.carouselview.CarouselLinearLayoutManager;
import com.jama.carouselview.CarouselView;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class KeyboardDesignFragment extends Fragment {

    public View rootView;
    public ImageView backgroundImage;
    /**
     * Each drawable is one carousel item. The item count comes from this array's length, so adding
     * a color extends the carousel.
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
        // The size must be set before the build block below, because the adapter reads it back
        // through getSize.
        carouselView.setSize(colors.length);
        carouselView.setResource(R.layout.start_carousel_movies_item);
        carouselView.setAutoPlay(true);
        carouselView.setCarouselOffset(c.f.a.k.b_2.CENTER);
        carouselView.setCarouselViewListener(new CarouselItemListener(this));
        carouselView.getCurrentItem();
        // Builds the carousel: layout manager, adapter, snapping, scroll handling and auto play
        if (!carouselView.C) {
            throw new RuntimeException("Please add a resource layout to populate the carouselview");
        }
        // Built before setLayoutManager so that its flags are in place when it is attached.
        carouselView.n = new CarouselLinearLayoutManager(carouselView.k, 0, false);
        // True only for the START offset. The offset chosen above is CENTER.
        carouselView.n.G = carouselView.getCarouselOffset() == c.f.a.k.b_2.START;
        if (carouselView.getScaleOnScroll()) {
            carouselView.n.H = true;
        }
        carouselView.m.setLayoutManager(carouselView.n);
        // Listener, resource, size and spacing are read back from the view, so their setters must
        // run first. The last argument is true for the CENTER offset.
        carouselView.m.setAdapter(new c.f.a.h_2(carouselView.getCarouselViewListener(), carouselView.getResource(),
                carouselView.getSize(), carouselView.m, carouselView.getSpacing(),
                carouselView.getCarouselOffset() == c.f.a.k.b_2.CENTER));
        if (carouselView.t) {
            carouselView.s.a(carouselView.m);
        }
        carouselView.m.h(new c.f.a.f_2(carouselView));
        // The first auto-play tick is posted after the configured delay in milliseconds.
        carouselView.w.postDelayed(new c.f.a.g_2(carouselView), carouselView.getAutoPlayDelay());
        // The scroll listener is attached last, once the carousel is fully built.
        carouselView.setCarouselScrollListener(new CarouselScrollListener(this, carouselView));
        return rootView;
    }
}
