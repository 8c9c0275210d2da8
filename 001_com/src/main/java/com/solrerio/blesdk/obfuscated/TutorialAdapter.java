/*
 * A RecyclerView adapter that shows Explore entries, each as a description text plus a background
 * drawable. It keeps the ArrayList passed to its constructor, not a copy, so setItems clears and
 * refills that same list before redrawing. Binding skips out-of-range positions and null entries,
 * and such rows keep whatever they showed before.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.Explore;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.List;

public final class TutorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The same object the constructor received; the caller's changes to it appear only after a
     * notify call.
     */
    private final ArrayList<Explore> items;

    public final class TutorialViewHolder extends RecyclerView.ViewHolder {
        private FlexibleTextView contentView;
        private ImageView iconView;

        /**
         * The content and icon views are looked up once per holder; findViewById returns null if
         * the layout lacks an id, and bind only finds that out later.
         */
        public TutorialViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.contentView = (FlexibleTextView) view.findViewById(R.id.content_view);
            this.iconView = (ImageView) view.findViewById(2131362459);
        }

        public final void bind(Explore explore, int i) {
            // Logs every bind at debug level with its position.
            FLogger.INSTANCE.getLocal().d("UpdateFirmwareTutorialAdapter", "build - position=" + i);
            // A null entry leaves the row's text and icon from its previous binding.
            if (explore != null) {
                FlexibleTextView flexibleTextView = this.contentView;
                Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "ftvContent");
                flexibleTextView.setText(explore.getDescription());
                ImageView imageView = this.iconView;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "ivIcon");
                // The drawable is resolved against the application context taken from
                // PortfolioApp, using the resource id stored in the Explore entry.
                imageView.setBackground(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), explore.getBackground()));
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TutorialAdapter(ArrayList<Explore> mData) {
        Intrinsics.checkParameterIsNotNull(mData, "mData");
        // Stored by reference, so setItems later clears this very list.
        this.items = mData;
    }

    public final void setItems(List<? extends Explore> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Clear then addAll replaces the contents while keeping the list object.
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public TutorialViewHolder createTutorialViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tutorial, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026_tutorial, parent, false)");
        return new TutorialViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        // Uses the position RecyclerView passes in; -1 and indexes at or past the size skip
        // binding, so get never goes out of range.
        if (getItemCount() > i && i != -1) {
            ((TutorialViewHolder) viewHolder).bind(this.items.get(i), i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only one holder type exists; the view type argument is ignored.
        return createTutorialViewHolder(viewGroup, i);
    }
}
