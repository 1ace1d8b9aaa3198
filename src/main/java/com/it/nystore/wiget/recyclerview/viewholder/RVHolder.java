package com.it.nystore.wiget.recyclerview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain holder of one row view, for adapters whose rows need no holder of their own.
 */
public class RVHolder extends RecyclerView.ViewHolder {

    public RVHolder(View itemView) {
        super(itemView);
    }
}
