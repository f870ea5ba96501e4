// Stand-in for jama CarouselView (not served here): a horizontal list, one item per page, bound by a listener.
package com.jama.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.enums.OffsetType;

public class CarouselView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private CarouselViewListener viewListener;
    private CarouselScrollListener scrollListener;
    private OffsetType offsetType;
    private int size, resource, currentItem;
    private boolean autoPlay;

    private final Runnable autoPlayTick = new Runnable() {
        @Override
        public void run() {
            currentItem = (currentItem + 1) % size;
            recyclerView.smoothScrollToPosition(currentItem);
            postDelayed(this, 3000);
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) {
                    currentItem = position;
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(rv, newState, currentItem);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(rv, dx, dy);
                }
            }
        });
        addView(recyclerView);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The offset type is stored but never applied in this stub, whereas the library uses it to
     * align items at the start or in the centre.
     */
    public void setCarouselOffset(OffsetType offsetType) {
        this.offsetType = offsetType;
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        viewListener = listener;
    }

    public void setCarouselScrollListener(CarouselScrollListener listener) {
        scrollListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void show() {
        if (resource == 0) {
            throw new RuntimeException("Please add a resource layout to populate the carouselview");
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(getContext()).inflate(resource, parent, false);
                item.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                viewListener.onBindView(holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return size;
            }
        });
        if (autoPlay) {
            postDelayed(autoPlayTick, 3000);
        }
    }
}
