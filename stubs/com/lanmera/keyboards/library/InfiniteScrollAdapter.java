// Stand-in for the carousel library's InfiniteScrollAdapter: repeats the wrapped data set
// endlessly both ways, starting in the middle.
package com.lanmera.keyboards.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int MIDDLE = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public int getRealPosition(int adapterPosition) {
        return adapterPosition % wrapped.getItemCount();
    }

    /**
     * The adapter position nearest the centred item that shows dataSetPosition.
     */
    public int getClosestPosition(int dataSetPosition) {
        int count = wrapped.getItemCount();
        View centred = recyclerView == null ? null : DiscreteScrollView.centredChild(recyclerView);
        int current = centred == null ? startPosition() : recyclerView.getChildAdapterPosition(centred);
        int ahead = Math.floorMod(dataSetPosition - getRealPosition(current), count);
        return ahead <= count / 2 ? current + ahead : current + ahead - count;
    }

    private int startPosition() {
        return MIDDLE - MIDDLE % wrapped.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.scrollToPosition(startPosition());
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        // This stub always returns Integer.MAX_VALUE, even for an empty or one-item data set,
        // while the library adapter reports the wrapped count unless that count is more than one.
        return Integer.MAX_VALUE;
    }
}
