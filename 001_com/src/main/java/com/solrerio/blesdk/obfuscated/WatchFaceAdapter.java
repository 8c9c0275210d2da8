/*
 * Lists watch faces as preview tiles with names and highlights the tile at selectedPosition. A tap
 * tells the listener first and then moves the selection, which rebinds only the previously
 * selected and the newly selected rows. Selection is stored as a position rather than an item, so
 * setData keeps it even if the list changes underneath. The no-arg constructor goes through the
 * mask constructor to get an empty list and no listener.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

public final class WatchFaceAdapter extends RecyclerView.Adapter {

    public static final com.solrerio.blesdk.obfuscated.WatchFaceAdapter.Companion Companion = new com.solrerio.blesdk.obfuscated.WatchFaceAdapter.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    /**
     * May be null; the tap handler checks it but still moves the selection.
     */
    private com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener listener;

    /**
     * Kept by reference from the constructor, so setData clears and refills the caller's list.
     */
    private java.util.ArrayList<com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper> items;

    /**
     * Starts at 0 (the int default), so the first tile is highlighted until another position is
     * chosen.
     */
    private int selectedPosition;

    public interface OnWatchFaceClickListener {
        void onItemClick(com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper watchFace);
    }

    // Bit 1 of the mask selects an empty list, bit 2 selects no listener.
    public WatchFaceAdapter(java.util.ArrayList arrayList, com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener onWatchFaceClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // The no-arg constructor passes mask 3, so both defaults apply. Mask 1 alone would keep
        // the given listener.
        this((i & 1) != 0 ? new java.util.ArrayList() : arrayList, (i & 2) != 0 ? null : onWatchFaceClickListener);
    }

    public final void setListener(com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener onWatchFaceClickListener) {
        this.listener = onWatchFaceClickListener;
    }

    public final com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener getListener() {
        return this.listener;
    }

    /**
     * Refills the list and redraws every row, but leaves selectedPosition as it was.
     */
    public final void setData(java.util.List<com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void bindHolder(com.solrerio.blesdk.obfuscated.WatchFaceAdapter.WatchFaceViewHolder holder, int i) {
        // Skips -1 and positions past the end. The position is passed through to bind for the
        // selection check.
        if (getItemCount() > i && i != -1) {
            java.lang.Object obj = this.items.get(i);
            holder.bind((com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper) obj, i);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Selecting the current position again does nothing. Otherwise both the new and the old rows
     * are rebound; for example, moving from 0 to 2 rebinds rows 2 and 0.
     */
    public final void setSelectedPosition(int i) {
        try {
            if (this.selectedPosition != i) {
                // The old value must be saved before it is overwritten, or the old row would never
                // lose its highlight.
                int i2 = this.selectedPosition;
                this.selectedPosition = i;
                notifyItemChanged(i);
                notifyItemChanged(i2);
            }
        } catch (java.lang.Exception e) {
            // Any exception from the notify calls is printed and dropped. By then selectedPosition
            // has already been updated.
            e.printStackTrace();
        }
    }

    public WatchFaceAdapter(java.util.ArrayList<com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper> arrayList, com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener onWatchFaceClickListener) {
        this.items = arrayList;
        this.listener = onWatchFaceClickListener;
    }

    public WatchFaceAdapter() {
        this((java.util.ArrayList) null, (com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener) null, 3, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    /**
     * Each holder wraps one tile: a preview image, a name and a selection indicator view.
     */
    public final class WatchFaceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private android.widget.ImageView backgroundView;
        private android.widget.TextView nameView;
        private android.view.View selectedIndicator;

        public WatchFaceViewHolder(android.view.View view) {
            super(view);
            android.view.View findViewById = view.findViewById(com.solrerio.wearables.fossil.R.id.iv_background_preview);
            this.backgroundView = (android.widget.ImageView) findViewById;
            android.view.View findViewById2 = view.findViewById(com.solrerio.wearables.fossil.R.id.tv_name);
            this.nameView = (android.widget.TextView) findViewById2;
            android.view.View findViewById3 = view.findViewById(com.solrerio.wearables.fossil.R.id.v_background_selected);
            this.selectedIndicator = findViewById3;
            // Only taps on the preview image are handled; the name label has no listener.
            this.backgroundView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {
                    if (com.solrerio.blesdk.obfuscated.WatchFaceAdapter.this.getItemCount() > WatchFaceViewHolder.this.getAdapterPosition() && WatchFaceViewHolder.this.getAdapterPosition() != -1) {
                        com.solrerio.blesdk.obfuscated.WatchFaceAdapter.OnWatchFaceClickListener listener = com.solrerio.blesdk.obfuscated.WatchFaceAdapter.this.getListener();
                        if (listener != null) {
                            java.lang.Object obj = com.solrerio.blesdk.obfuscated.WatchFaceAdapter.this.items.get(WatchFaceViewHolder.this.getAdapterPosition());
                            listener.onItemClick((com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper) obj);
                        }
                        // Runs after the listener call and inside the position check above.
                        com.solrerio.blesdk.obfuscated.WatchFaceAdapter.this.setSelectedPosition(WatchFaceViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }

        /**
         * The position is compared with selectedPosition instead of reading any selection flag
         * from the item.
         */
        public final void bind(com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper watchFaceWrapper, int i) {
            android.graphics.drawable.Drawable combination = watchFaceWrapper.getCombination();
            // A combination drawable is set as the background, and the image is cleared so it does
            // not cover it. Without one, the default watch face icon is shown as the image.
            if (combination != null) {
                this.backgroundView.setImageDrawable(null);
                this.backgroundView.setBackground(combination);
            } else {
                this.backgroundView.setImageDrawable(ContextCompat.getDrawable(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.drawable.watchface_default_ic));
            }
            this.nameView.setText(watchFaceWrapper.getName());
            // Both branches set both the text color and the indicator visibility, so a recycled
            // holder never keeps an earlier selection state.
            if (i == com.solrerio.blesdk.obfuscated.WatchFaceAdapter.this.selectedPosition) {
                this.nameView.setTextColor(ContextCompat.getColor(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.color.hybridYellow));
                // The View.GONE below also frees the indicator's
                // layout space.
                this.selectedIndicator.setVisibility(android.view.View.VISIBLE);
                return;
            }
            this.nameView.setTextColor(ContextCompat.getColor(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.color.white));
            this.selectedIndicator.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((com.solrerio.blesdk.obfuscated.WatchFaceAdapter.WatchFaceViewHolder) viewHolder, i);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public com.solrerio.blesdk.obfuscated.WatchFaceAdapter.WatchFaceViewHolder createHolder(android.view.ViewGroup viewGroup, int i) {
        // Inflates the tile layout without attaching it to the parent; RecyclerView attaches it.
        android.view.View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(com.solrerio.wearables.fossil.R.layout.item_background, viewGroup, false);
        return new com.solrerio.blesdk.obfuscated.WatchFaceAdapter.WatchFaceViewHolder(inflate);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
