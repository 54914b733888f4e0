/*
 * RecyclerView adapter that inflates item_shop for each row and fills it with the drawable whose
 * resource name sits at that position in the given array. The item count is the array length, and
 * names are resolved only when a row is bound.
 */
package com.lanmera.easymyanmar.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.easymyanmar.keyboard.R;

/**
 * Shows each background by its drawable name.
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private final Context context;
    private final String[] names;

    public ShopAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getIdentifier returns 0 when no drawable has that name, and the image is then left
        // empty. The cast below needs the root view of item_shop to be an ImageView itself.
        int drawable = context.getResources().getIdentifier(names[position], "drawable", context.getPackageName());
        ((ImageView) holder.itemView).setImageResource(drawable);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
