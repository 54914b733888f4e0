/*
 * Smooth-scrolls a DiscreteScrollView to a data-set index. When the view's adapter is an
 * InfiniteScrollAdapter, the index is first converted with getClosestPosition; otherwise it is
 * used as is.
 */
package com.lanmera.easymyanmar.keyboard.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.keyboards.library.DiscreteScrollView;
import com.lanmera.keyboards.library.InfiniteScrollAdapter;

public class DiscreteScrollViewOptions {

    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private DiscreteScrollViewOptions(Context context) {
    }

    public static void smoothScrollToUserSelectedPosition(DiscreteScrollView scrollView, int position) {
        RecyclerView.Adapter<?> adapter = scrollView.getAdapter();
        int adapterPosition = (adapter instanceof InfiniteScrollAdapter)
                ? ((InfiniteScrollAdapter<?>) adapter).getClosestPosition(position)
                : position;
        scrollView.smoothScrollToPosition(adapterPosition);
    }
}
