/*
 * Holds a bare FrameLayout row that the dashboard adapter uses as the container for a hosted
 * fragment.
 */
package com.solrerio.blesdk.obfuscated;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final FrameLayout layout;

    EmptyViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.layout = frameLayout;
    }
}
