/*
 * Holder for the adapter's row 0, keeping the FrameLayout that the hosted fragment is added into.
 */
package com.solrerio.blesdk.obfuscated;

public final class PlaceholderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    final android.widget.FrameLayout layout;

    PlaceholderViewHolder(android.widget.FrameLayout frameLayout, android.view.View view) {
        super(view);
        this.layout = frameLayout;
    }
}
