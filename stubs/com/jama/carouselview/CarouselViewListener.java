// Stand-in for jama CarouselView (not served here): a horizontal list, one item per page, bound by a listener.
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {
    void onBindView(View view, int position);
}
