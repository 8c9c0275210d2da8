/*
 * A RecyclerView adapter for watch apps. Each row shows a CustomizeWidget and a name, is
 * highlighted when its id equals selectedWatchAppId, and sets its widget up for dragging with the
 * app id in an Intent. Widget clicks go to the optional listener. The widget that last started a
 * drag is remembered so onDragStopped can switch its drag mode off. setWatchApps and
 * setSelectedWatchAppId both redraw the whole list, and the list is the one given to the
 * constructor, refilled in place.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.diana.WatchApp;
import com.portfolio.platform.view.CustomizeWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WatchAppsAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Set by the drag-start callback and never cleared here, so onDragStopped always acts on the
     * widget whose drag started most recently.
     */
    private CustomizeWidget dragWidget;
    /**
     * Starts as "empty", which highlights no row unless an app's id is that exact string.
     */
    private String selectedWatchAppId;
    /**
     * May be null; clicks are then ignored.
     */
    private OnWatchAppClickListener listener;
    private ArrayList<WatchApp> watchApps;

    public interface OnWatchAppClickListener {
        void onWatchAppClick(WatchApp watchApp);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each holder finds its views once and wires the widget click; bind then sets the content, the
     * selection look and the drag payload for the current app.
     */
    public final class WatchAppViewHolder extends RecyclerView.ViewHolder {
        private View indicatorView;
        private TextView nameView;
        private WatchApp watchApp;
        private CustomizeWidget widget;

        public WatchAppViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.indicatorView = view.findViewById(R.id.indicator_view);
            View widgetView = view.findViewById(R.id.widget_view);
            Intrinsics.checkExpressionValueIsNotNull(widgetView, "view.findViewById(R.id.wc_watch_app)");
            this.widget = (CustomizeWidget) widgetView;
            View nameTextView = view.findViewById(R.id.name_text_view);
            Intrinsics.checkExpressionValueIsNotNull(nameTextView, "view.findViewById(R.id.tv_watch_app_name)");
            this.nameView = (TextView) nameTextView;
            this.widget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Checks the position at click time, so a holder whose item was removed or
                    // moved off the end does not index the list.
                    if (WatchAppsAdapter.this.getItemCount() > WatchAppViewHolder.this.getAdapterPosition() && WatchAppViewHolder.this.getAdapterPosition() != -1) {
                        OnWatchAppClickListener clickListener = WatchAppsAdapter.this.getListener();
                        if (clickListener != null) {
                            WatchApp clicked = WatchAppsAdapter.this.watchApps.get(WatchAppViewHolder.this.getAdapterPosition());
                            Intrinsics.checkExpressionValueIsNotNull(clicked, "mData[adapterPosition]");
                            clickListener.onWatchAppClick(clicked);
                        }
                    }
                }
            });
        }

        public final void bind(WatchApp watchApp) {
            Intrinsics.checkParameterIsNotNull(watchApp, "watchApp");
            this.watchApp = watchApp;
            if (this.watchApp != null) {
                this.widget.setWatchApp(watchApp.getWatchappId());
                this.nameView.setText(LanguageHelper.getLocalizedString(PortfolioApp.Companion.getInstance(), watchApp.getNameKey(), watchApp.getName()));
            }
            // The widget's selected state and the indicator background below both come from the
            // same id comparison, so they always agree.
            this.widget.setSelectedWc(Intrinsics.areEqual(watchApp.getWatchappId(), WatchAppsAdapter.this.selectedWatchAppId));
            if (Intrinsics.areEqual(watchApp.getWatchappId(), WatchAppsAdapter.this.selectedWatchAppId)) {
                View view = this.indicatorView;
                Intrinsics.checkExpressionValueIsNotNull(view, "ivIndicator");
                view.setBackground(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230972));
            } else {
                View view = this.indicatorView;
                Intrinsics.checkExpressionValueIsNotNull(view, "ivIndicator");
                view.setBackground(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230973));
            }
            CustomizeWidget customizeWidget = this.widget;
            WatchApp current = this.watchApp;
            String watchappId;
            // Falls back to "" so the Intent extra is never null.
            if (current == null || (watchappId = current.getWatchappId()) == null) {
                watchappId = "";
            }
            // The drag carries the app id under KEY_ID, with "WATCH_APP" passed as the drag label.
            Intent intent = new Intent().putExtra("KEY_ID", watchappId);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent().putExtra(Custom\u2026                   ?: \"\")");
            // Drag is set up again on every bind.
            customizeWidget.startDrag("WATCH_APP", intent, null, new CustomizeWidget.OnDragStartListener() {
                @Override
                public void onDragStart(CustomizeWidget view) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // Remembers the dragged widget so onDragStopped can reset it.
                    WatchAppsAdapter.this.dragWidget = view;
                }
            });
        }
    }

    public WatchAppsAdapter() {
        // Mask 3 sets both bits, so this gives an empty list and no listener.
        this(null, null, 3, null);
    }

    /**
     * The list is kept by reference; setWatchApps later clears and refills this same object.
     */
    public WatchAppsAdapter(ArrayList<WatchApp> mData, OnWatchAppClickListener onWatchAppClickListener) {
        Intrinsics.checkParameterIsNotNull(mData, "mData");
        this.watchApps = mData;
        this.listener = onWatchAppClickListener;
        this.selectedWatchAppId = "empty";
    }

    // Bit 1 of the mask defaults the list, bit 2 the listener
    public WatchAppsAdapter(ArrayList arrayList, OnWatchAppClickListener onWatchAppClickListener, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new ArrayList() : arrayList, (i & 2) != 0 ? null : onWatchAppClickListener);
    }

    /**
     * Uses the position RecyclerView passes in and skips -1 or anything past the end.
     */
    public void bindWatchApp(WatchAppViewHolder watchAppViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(watchAppViewHolder, "holder");
        if (getItemCount() > i && i != -1) {
            WatchApp watchApp = this.watchApps.get(i);
            Intrinsics.checkExpressionValueIsNotNull(watchApp, "mData[position]");
            watchAppViewHolder.bind(watchApp);
        }
    }

    /**
     * Non-null is required here, even though the constructor accepts a null listener.
     */
    public final void setListener(OnWatchAppClickListener onWatchAppClickListener) {
        Intrinsics.checkParameterIsNotNull(onWatchAppClickListener, "listener");
        this.listener = onWatchAppClickListener;
    }

    public final void setWatchApps(List<WatchApp> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Clear then addAll keeps the list object and replaces its contents.
        this.watchApps.clear();
        this.watchApps.addAll(data);
        notifyDataSetChanged();
    }

    public final void onDragStopped() {
        FLogger.INSTANCE.getLocal().d("WatchAppsAdapter", "dragStopped");
        CustomizeWidget customizeWidget = this.dragWidget;
        // If no drag has started yet, there is nothing to reset.
        if (customizeWidget != null) {
            customizeWidget.setDragMode(false);
        }
    }

    public final OnWatchAppClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.watchApps.size();
    }

    public final void setSelectedWatchAppId(String watchAppId) {
        Intrinsics.checkParameterIsNotNull(watchAppId, "watchAppId");
        this.selectedWatchAppId = watchAppId;
        // A full redraw lets the old row lose its highlight and the new row gain it.
        notifyDataSetChanged();
    }

    public final int indexOfWatchApp(String watchAppId) {
        Intrinsics.checkParameterIsNotNull(watchAppId, "watchAppId");
        WatchApp found = null;
        // Finds the first app with an equal id, then maps it back to an index. With ids [a, b, c],
        // "b" gives 1 and "z" gives -1.
        Iterator<WatchApp> it = this.watchApps.iterator();
        while (it.hasNext()) {
            WatchApp app = it.next();
            if (Intrinsics.areEqual(app.getWatchappId(), watchAppId)) {
                found = app;
                break;
            }
        }
        return found != null ? this.watchApps.indexOf(found) : -1;
    }

    public WatchAppViewHolder createWatchAppViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_apps, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026watch_app, parent, false)");
        return new WatchAppViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createWatchAppViewHolder is the only holder factory.
        bindWatchApp((WatchAppViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createWatchAppViewHolder(viewGroup, i);
    }
}
