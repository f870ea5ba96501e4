// Stand-in for jama CarouselView (not served here): a horizontal list, one item per page, bound by a listener.
package com.jama.carouselview;

import androidx.recyclerview.widget.RecyclerView;

public interface CarouselScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState, int position);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
