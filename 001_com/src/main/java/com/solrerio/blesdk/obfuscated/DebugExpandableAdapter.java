/*
 * Shows a RecyclerView of collapsible groups. Each row holds a title, an arrow icon and a nested
 * RecyclerView of that group's items. setGroups must run first: it builds one child adapter per
 * group, in list order, and wires each child's clicks back to this adapter's ItemClickListener
 * through a ChildItemClickForwarder. Binding pairs group i with child adapter i and shows or hides
 * the nested list from the group's expanded flag. A tap on a title or icon flips that flag and
 * rebinds only that row, so the expanded state lives in the ExpandableGroup objects rather than in
 * the views.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class DebugExpandableAdapter extends RecyclerView.Adapter<DebugExpandableAdapter.GroupViewHolder> {
    /**
     * Runs parallel to groups: entry i is the child adapter for group i, and every setGroups call
     * rebuilds the list from scratch.
     */
    private ArrayList<DebugAdapter> childAdapters = new ArrayList<>();
    /**
     * Stays null until setGroups receives a list; while it is null the adapter reports zero rows.
     */
    private ArrayList<ExpandableGroup> groups;
    private ItemClickListener itemClickListener;

    /**
     * Receives clicks from every group's child list, with position and childPosition as the child
     * adapter reports them.
     */
    public interface ItemClickListener {
        void onItemClick(String tagName, int position, int childPosition, Object value, Bundle extras);

        void onItemLongClick(String tagName, int position, int childPosition, Object value, Bundle extras);
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private RecyclerView recyclerView;
        final DebugExpandableAdapter parentAdapter;
        private TextView titleView;

        /**
         * Finds the title, icon and nested-list views of the item_debug_group layout. If any of
         * the three ids is missing, construction throws a NullPointerException, so a built holder
         * has all three views.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.parentAdapter = DebugExpandableAdapter.this;
            View titleSource = itemView.findViewById(R.id.tvTitle);
            if (titleSource != null) {
                TextView textView = (TextView) titleSource;
                // The title and the icon share one toggle, so a tap on either expands or collapses
                // the group.
                textView.setOnClickListener(view -> toggleExpanded());
                this.titleView = textView;
                View iconSource = itemView.findViewById(R.id.ivIcon);
                if (iconSource != null) {
                    ImageView imageView = (ImageView) iconSource;
                    imageView.setOnClickListener(view -> toggleExpanded());
                    this.iconView = imageView;
                    View childListSource = itemView.findViewById(R.id.rvChild);
                    if (childListSource != null) {
                        this.recyclerView = (RecyclerView) childListSource;
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        // Flips the expanded state of the group at this holder's position and redraws it.
        private final void toggleExpanded() {
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is not tied to a
            // current row, and the tap is then ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != -1) {
                ArrayList<ExpandableGroup> groups = this.parentAdapter.getGroups();
                if (groups != null) {
                    boolean isExpanded = groups.get(adapterPosition).isExpanded();
                    ArrayList<ExpandableGroup> currentGroups = this.parentAdapter.getGroups();
                    if (currentGroups != null) {
                        currentGroups.get(adapterPosition).setExpanded(!isExpanded);
                        // Only this row is rebound. For example, a collapsed group at position 2
                        // becomes expanded, and onBindViewHolder for position 2 then sets the up
                        // arrow and shows its list.
                        this.parentAdapter.notifyItemChanged(adapterPosition);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }
    }

    public final ItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public final ArrayList<ExpandableGroup> getGroups() {
        return this.groups;
    }

    @Override
    public int getItemCount() {
        // The row count follows groups; setGroups keeps childAdapters at the same length.
        ArrayList<ExpandableGroup> currentGroups = this.groups;
        if (currentGroups != null) {
            return currentGroups.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextView titleView = holder.getTitleView();
        ArrayList<ExpandableGroup> currentGroups = this.groups;
        if (currentGroups != null) {
            titleView.setText(currentGroups.get(position).getTitle());
            RecyclerView recyclerView = holder.getRecyclerView();
            // Every bind gives the nested list a fresh vertical LinearLayoutManager and this
            // position's child adapter, so a recycled holder does not keep the previous group's
            // list.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // Indexing childAdapters by row position relies on setGroups having built them in the
            // same order as groups. A groups list resized outside setGroups leaves the two out of
            // step.
            DebugAdapter childAdapter = this.childAdapters.get(position);
            Intrinsics.checkExpressionValueIsNotNull(childAdapter, "listDebugChildAdapter[position]");
            // The child adapter is told which group index it belongs to before it is attached.
            childAdapter.setCategoryIndex(position);
            recyclerView.setAdapter(childAdapter);
            ArrayList<ExpandableGroup> groupsAgain = this.groups;
            if (groupsAgain != null) {
                if (groupsAgain.get(position).isExpanded()) {
                    holder.getIconView().setImageResource(R.drawable.ic_arrow_up_blue);
                    // GONE below means that a collapsed group's list takes no space.
                    holder.getRecyclerView().setVisibility(View.VISIBLE);
                    return;
                }
                // This is the collapsed case: a down arrow, and the nested list is hidden.
                holder.getIconView().setImageResource(R.drawable.ic_arrow_down_blue);
                holder.getRecyclerView().setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_group, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new GroupViewHolder(view);
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        // A null listener is rejected, so once a listener is set it can only be replaced, not
        // cleared.
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    public final void setGroups(ArrayList<ExpandableGroup> groups) {
        DebugAdapter childAdapter;
        // Old child adapters are dropped first. After the call there is one new adapter per group,
        // or none when groups is null.
        this.childAdapters.clear();
        if (groups != null) {
            Iterator<ExpandableGroup> it = groups.iterator();
            while (it.hasNext()) {
                ExpandableGroup group = it.next();
                ArrayList<DebugAdapter> adapters = this.childAdapters;
                childAdapter = new DebugAdapter();
                // Each child forwards through this adapter, so clicks reach the current
                // ItemClickListener whichever of setGroups and setItemClickListener runs first.
                childAdapter.setOnItemClickListener(new ChildItemClickForwarder(group, this));
                childAdapter.setItems(group.getListItems());
                adapters.add(childAdapter);
            }
        }
        // The list is stored after its child adapters exist. No notify call is made here, so a
        // list already on screen changes only once the adapter is notified.
        this.groups = groups;
    }
}
