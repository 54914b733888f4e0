// Stand-in for the carousel library's DiscreteScrollView: a RecyclerView in a row that snaps the
// item nearest its centre to the centre and tells its listeners when a scroll settles on an item.
package com.lanmera.keyboards.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.keyboards.library.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private ScaleTransformer transformer;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinearSnapHelper().attachToRecyclerView(this);
        // Added after the snap helper's, so a scroll that it goes on to snap is not settled yet.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    notifyCurrentItem();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        // This stub sets a plain LinearLayoutManager only when setOrientation is called and has
        // none before that, while the library's DiscreteScrollView makes its own layout manager in
        // its constructor and throws if another one is set.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation.recyclerViewOrientation, false));
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<? extends ViewHolder> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    /**
     * In this stub the transformer must be a ScaleTransformer, whereas the library accepts any
     * implementation of its item-transformer interface.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Scrolls until the item at adapterPosition is centred.
     */
    @Override
    public void smoothScrollToPosition(int adapterPosition) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(adapterPosition);
        getLayoutManager().startSmoothScroll(scroller);
    }

    private void notifyCurrentItem() {
        View centred = centredChild(this);
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        for (OnItemChangedListener<ViewHolder> listener : listeners) {
            listener.onCurrentItemChanged(getChildViewHolder(centred), position);
        }
    }

    static View centredChild(RecyclerView view) {
        return view.findChildViewUnder(view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = (child.getLeft() + child.getRight() - getWidth()) / 2f;
            transformer.transformItem(child, distance / child.getWidth());
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
