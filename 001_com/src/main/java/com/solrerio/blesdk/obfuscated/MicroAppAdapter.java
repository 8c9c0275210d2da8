/*
 * Lists micro apps from a mutable list, showing each with its widget, localized name and a
 * selection bubble when its id equals selectedId. Each bound widget is set up as a drag source
 * carrying the app id in an Intent extra. When a drag begins, the adapter stores that widget, and
 * onDragStopped later switches drag mode off on it. setData and setSelectedId both redraw every
 * row through notifyDataSetChanged. The no-arg constructor goes through the mask constructor to
 * get an empty list and no listener.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class MicroAppAdapter extends RecyclerView.Adapter {

    /**
     * Holds no members; it only gives the class a static companion instance.
     */
    public static final com.solrerio.blesdk.obfuscated.MicroAppAdapter.Companion Companion = new com.solrerio.blesdk.obfuscated.MicroAppAdapter.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    private com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener listener;

    /**
     * The constructor keeps the caller's list object as it is, so setData clears and refills that
     * same list.
     */
    private java.util.ArrayList<com.portfolio.platform.data.model.room.microapp.MicroApp> items;

    /**
     * Starts as the literal "empty", so no row shows as selected unless some micro app's id is
     * exactly that string.
     */
    private java.lang.String selectedId;

    /**
     * Set by the drag-start callback to the widget being dragged and never cleared. A later
     * onDragStopped therefore acts on the same widget again.
     */
    private com.portfolio.platform.view.CustomizeWidget widget;

    public interface OnMicroAppClickListener {
        void onMicroAppClick(com.portfolio.platform.data.model.room.microapp.MicroApp microApp);
    }

    // Bit 1 of the mask selects an empty list, bit 2 selects no listener.
    public MicroAppAdapter(java.util.ArrayList arrayList, com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener onMicroAppClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // The no-arg constructor passes mask 3 (binary 11), so both defaults apply. Mask 2 would
        // keep the given list but drop the listener.
        this((i & 1) != 0 ? new java.util.ArrayList() : arrayList, (i & 2) != 0 ? null : onMicroAppClickListener);
    }

    public final void setListener(com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener onMicroAppClickListener) {
        this.listener = onMicroAppClickListener;
    }

    public final com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener getListener() {
        return this.listener;
    }

    /**
     * The list is copied in after clear(). If the caller passes the adapter's own list object,
     * clear() empties it first and the adapter ends up with no items.
     */
    public final void setData(java.util.List<com.portfolio.platform.data.model.room.microapp.MicroApp> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public final void onDragStopped() {
        // Logs only, then resets the stored widget if a drag has begun since the adapter was
        // built.
        FLogger.INSTANCE.getLocal().d("MicroAppsAdapter", "dragStopped");
        com.portfolio.platform.view.CustomizeWidget customizeWidget = this.widget;
        if (customizeWidget != null) {
            customizeWidget.setDragMode(false);
        }
    }

    public void bindHolder(com.solrerio.blesdk.obfuscated.MicroAppAdapter.MicroAppViewHolder microAppViewHolder, int i) {
        // -1 and positions past the end are skipped, so a stale bind request leaves the holder
        // unchanged.
        if (getItemCount() > i && i != -1) {
            java.lang.Object obj = this.items.get(i);
            microAppViewHolder.bind((com.portfolio.platform.data.model.room.microapp.MicroApp) obj);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Finds the first item whose id equals str by a null-safe comparison, then maps that item back
     * to its index. For ids ["a", "b"], "b" gives 1 and "z" gives -1.
     */
    public final int indexOfMicroApp(java.lang.String str) {
        com.portfolio.platform.data.model.room.microapp.MicroApp microApp;
        java.util.Iterator<com.portfolio.platform.data.model.room.microapp.MicroApp> it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                microApp = null;
                break;
            }
            microApp = it.next();
            if (Intrinsics.areEqual(microApp.getId(), str)) {
                break;
            }
        }
        if (microApp != null) {
            // indexOf uses MicroApp equality, so it returns the first element equal to the match
            // found above.
            return this.items.indexOf(microApp);
        }
        return -1;
    }

    /**
     * A full redraw is needed because the old selected row is not tracked and must lose its
     * highlight too.
     */
    public final void setSelectedId(java.lang.String str) {
        this.selectedId = str;
        notifyDataSetChanged();
    }

    public MicroAppAdapter(java.util.ArrayList<com.portfolio.platform.data.model.room.microapp.MicroApp> arrayList, com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener onMicroAppClickListener) {
        this.items = arrayList;
        this.listener = onMicroAppClickListener;
        this.selectedId = "empty";
    }

    /**
     * Each holder wraps one row: a selection bubble, the draggable widget and a name label.
     */
    public final class MicroAppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private android.view.View indicatorView;
        /**
         * The last app given to bind. It is used only to build the drag payload.
         */
        private com.portfolio.platform.data.model.room.microapp.MicroApp microApp;
        private android.widget.TextView nameView;
        private com.portfolio.platform.view.CustomizeWidget widget;

        public MicroAppViewHolder(android.view.View view) {
            super(view);
            this.indicatorView = view.findViewById(com.solrerio.wearables.fossil.R.id.iv_indicator);
            android.view.View findViewById = view.findViewById(com.solrerio.wearables.fossil.R.id.wc_watch_app);
            this.widget = (com.portfolio.platform.view.CustomizeWidget) findViewById;
            android.view.View findViewById2 = view.findViewById(com.solrerio.wearables.fossil.R.id.tv_watch_app_name);
            this.nameView = (android.widget.TextView) findViewById2;
            this.widget.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {
                    // Same stale-position guard as bindHolder. The item is read at tap time, so it
                    // matches the current list rather than the bound one.
                    if (com.solrerio.blesdk.obfuscated.MicroAppAdapter.this.getItemCount() > MicroAppViewHolder.this.getAdapterPosition() && MicroAppViewHolder.this.getAdapterPosition() != -1) {
                        com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener listener = com.solrerio.blesdk.obfuscated.MicroAppAdapter.this.getListener();
                        if (listener != null) {
                            java.lang.Object obj = com.solrerio.blesdk.obfuscated.MicroAppAdapter.this.items.get(MicroAppViewHolder.this.getAdapterPosition());
                            listener.onMicroAppClick((com.portfolio.platform.data.model.room.microapp.MicroApp) obj);
                        }
                    }
                }
            });
        }

        public final void bind(com.portfolio.platform.data.model.room.microapp.MicroApp microApp2) {
            this.microApp = microApp2;
            com.portfolio.platform.data.model.room.microapp.MicroApp microApp3 = this.microApp;
            // The null check covers only the widget id and the name text; the selection lines
            // below read the id from the argument directly.
            if (microApp3 != null) {
                this.widget.setMicroApp(microApp2.getId());
                // The localized string is looked up by the app's name key, with its plain name
                // passed alongside.
                this.nameView.setText(com.solrerio.blesdk.obfuscated.LanguageHelper.getLocalizedString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), microApp2.getNameKey(), microApp2.getName()));
            }
            // Both the widget's selected state and the bubble background follow the same id
            // comparison against selectedId.
            this.widget.setSelectedWc(Intrinsics.areEqual(microApp2.getId(), com.solrerio.blesdk.obfuscated.MicroAppAdapter.this.selectedId));
            if (Intrinsics.areEqual(microApp2.getId(), com.solrerio.blesdk.obfuscated.MicroAppAdapter.this.selectedId)) {
                this.indicatorView.setBackground(ContextCompat.getDrawable(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.drawable.status_bubble));
            } else {
                this.indicatorView.setBackground(ContextCompat.getDrawable(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.drawable.not_status_bubble));
            }
            com.portfolio.platform.view.CustomizeWidget customizeWidget = this.widget;
            java.lang.String id;
            // With no app or no id, the drag extra is an empty string rather than null.
            if (microApp3 == null || (id = microApp3.getId()) == null) {
                id = "";
            }
            // The id travels under "KEY_ID" in the Intent, and "WATCH_APP" is the label given to
            // startDrag, so a drop target can read both.
            android.content.Intent putExtra = new android.content.Intent().putExtra("KEY_ID", id);
            customizeWidget.startDrag("WATCH_APP", putExtra, null, new com.portfolio.platform.view.CustomizeWidget.OnDragStartListener() {
                @Override
                public void onDragStart(com.portfolio.platform.view.CustomizeWidget customizeWidget) {
                    // Stores the dragged widget on the adapter so onDragStopped can turn its drag
                    // mode off.
                    com.solrerio.blesdk.obfuscated.MicroAppAdapter.this.widget = customizeWidget;
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((com.solrerio.blesdk.obfuscated.MicroAppAdapter.MicroAppViewHolder) viewHolder, i);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public com.solrerio.blesdk.obfuscated.MicroAppAdapter.MicroAppViewHolder createHolder(android.view.ViewGroup viewGroup, int i) {
        // Inflates the micro app row without attaching it; RecyclerView adds it to the parent.
        android.view.View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(com.solrerio.wearables.fossil.R.layout.item_select_micro_app, viewGroup, false);
        return new com.solrerio.blesdk.obfuscated.MicroAppAdapter.MicroAppViewHolder(inflate);
    }

    public MicroAppAdapter() {
        this((java.util.ArrayList) null, (com.solrerio.blesdk.obfuscated.MicroAppAdapter.OnMicroAppClickListener) null, 3, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
