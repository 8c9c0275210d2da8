/*
 * Feeds a RecyclerView with complication items, each row showing a draggable widget, a localized
 * name and a selection indicator. Callers replace the items with replaceComplications, which also
 * moves the "empty" complication to position 0, and mark one id as selected with
 * setSelectedComplicationId; both calls rebind every row. Tapping a row's widget reports the
 * complication at that row's position to the listener. Each bind also arms a drag that carries the
 * complication id. When a drag starts, the dragging widget is stored in the adapter so that
 * onDragStopped can switch its drag mode off.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.diana.Complication;
import com.portfolio.platform.view.CustomizeWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ComplicationPickerAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Backing list read by getItemCount, binding and the click handler; replaceComplications
     * mutates it in place, so the list given to the constructor is the same object that later gets
     * cleared and refilled.
     */
    private ArrayList<Complication> complications;
    /**
     * Widget whose drag most recently started, set from the drag-start callback in bind;
     * onDragStopped uses it and does nothing while it is still null.
     */
    private CustomizeWidget customizeWidget;
    private OnComplicationClickListener listener;
    /**
     * Compared with each row's complication id to pick the selected look; it starts as "empty", so
     * the empty complication is shown selected until setSelectedComplicationId is called.
     */
    private String selectedComplicationId;

    public interface OnComplicationClickListener {
        void onComplicationSelected(Complication complication);
    }

    public final class ComplicationViewHolder extends RecyclerView.ViewHolder {
        private Complication complication;
        private CustomizeWidget customizeWidget;
        private View indicatorView;
        private TextView nameView;

        public ComplicationViewHolder(View view) {
            super(view);
            // wc_complication
            View findViewById = view.findViewById(2131363060);
            this.customizeWidget = (CustomizeWidget) findViewById;
            // tv_complication_name
            View findViewById2 = view.findViewById(2131362867);
            this.nameView = (TextView) findViewById2;
            this.indicatorView = view.findViewById(R.id.indicator_view);
            this.customizeWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getAdapterPosition returns -1 when the holder is not bound to a position,
                    // and it can exceed the list size after the list shrinks, so both cases are
                    // checked before indexing the list.
                    if (ComplicationPickerAdapter.this.getItemCount() > ComplicationViewHolder.this.getAdapterPosition()
                            && ComplicationViewHolder.this.getAdapterPosition() != -1) {
                        OnComplicationClickListener listener = ComplicationPickerAdapter.this.getListener();
                        if (listener != null) {
                            Object obj = ComplicationPickerAdapter.this.complications.get(ComplicationViewHolder.this.getAdapterPosition());
                            listener.onComplicationSelected((Complication) obj);
                        }
                    }
                }
            });
        }

        public final void bind(Complication complication2) {
            this.complication = complication2;
            if (this.complication != null) {
                this.customizeWidget.setComplication(complication2.getComplicationId());
                this.nameView.setText(LanguageHelper.getLocalizedString(PortfolioApp.Companion.getInstance(),
                        complication2.getNameKey(), complication2.getName()));
            }
            // One id comparison drives both the widget's selected state and the indicator
            // background, so a row looks selected exactly when its id equals
            // selectedComplicationId.
            this.customizeWidget.setSelectedWc(Objects.equals(complication2.getComplicationId(), ComplicationPickerAdapter.this.selectedComplicationId));
            if (Objects.equals(complication2.getComplicationId(), ComplicationPickerAdapter.this.selectedComplicationId)) {
                this.indicatorView.setBackground(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230972));
            } else {
                this.indicatorView.setBackground(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230973));
            }
            CustomizeWidget customizeWidget3 = this.customizeWidget;
            Intent intent = new Intent();
            Complication complication4 = this.complication;
            String complicationId;
            // The drag payload's "KEY_ID" extra holds the bound complication id, or an empty
            // string when there is no complication or no id.
            if (complication4 == null || (complicationId = complication4.getComplicationId()) == null) {
                complicationId = "";
            }
            Intent putExtra = intent.putExtra("KEY_ID", complicationId);
            // Every bind re-arms the drag on this widget; the callback stores the widget that
            // actually started dragging in the adapter so onDragStopped can clear its drag mode
            // later.
            customizeWidget3.startDrag("COMPLICATION", putExtra, null, new CustomizeWidget.OnDragStartListener() {
                @Override
                public void onDragStart(CustomizeWidget view) {
                    ComplicationPickerAdapter.this.customizeWidget = view;
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ComplicationPickerAdapter(ArrayList<Complication> arrayList, OnComplicationClickListener onComplicationClickListener) {
        this.complications = arrayList;
        this.listener = onComplicationClickListener;
        this.selectedComplicationId = "empty";
    }

    /**
     * Finds the first complication whose id is "empty" and swaps it with index 0. Because this is
     * a swap and not a shift, [a, b, empty] becomes [empty, b, a]. If no such item exists, the
     * list is left as it is.
     */
    private final void moveEmptyComplicationToFront() {
        Object obj;
        Iterator<Complication> it = this.complications.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Objects.equals(((Complication) obj).getComplicationId(), "empty")) {
                break;
            }
        }
        Complication complication = (Complication) obj;
        if (complication != null) {
            int indexOf = this.complications.indexOf(complication);
            Collections.swap(this.complications, indexOf, 0);
        }
    }

    public final OnComplicationClickListener getListener() {
        return this.listener;
    }

    public final void onDragStopped() {
        FLogger.INSTANCE.getLocal().d("ComplicationsAdapter", "dragStopped");
        CustomizeWidget customizeWidget2 = this.customizeWidget;
        if (customizeWidget2 != null) {
            customizeWidget2.setDragMode(false);
        }
    }

    @Override
    public int getItemCount() {
        return this.complications.size();
    }

    /**
     * Linear search that returns the index of the first complication whose id equals
     * complicationId, or -1 when none matches; Objects.equals means a null argument matches a null
     * id.
     */
    public final int indexOfComplication(String complicationId) {
        Object obj;
        Iterator<Complication> it = this.complications.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Complication next = it.next();
            if (Objects.equals(next.getComplicationId(), complicationId)) {
                obj = next;
                break;
            }
        }
        Complication complication = (Complication) obj;
        if (complication != null) {
            return this.complications.indexOf(complication);
        }
        return -1;
    }

    /**
     * Copies the new items into the existing list, moves the empty complication to the front, then
     * tells the RecyclerView that every row may have changed.
     */
    public final void replaceComplications(List<Complication> list) {
        this.complications.clear();
        this.complications.addAll(list);
        moveEmptyComplicationToFront();
        notifyDataSetChanged();
    }

    public final void setListener(OnComplicationClickListener onComplicationClickListener) {
        this.listener = onComplicationClickListener;
    }

    /**
     * A full data-set notification is used because both the previously selected row and the newly
     * selected row need rebinding.
     */
    public final void setSelectedComplicationId(String complicationId) {
        this.selectedComplicationId = complicationId;
        notifyDataSetChanged();
    }

    public ComplicationPickerAdapter() {
        this(null, null, 3, null);
    }

    /**
     * Bitmask form of the defaults: bit 1 substitutes a new empty ArrayList for the list and bit 2
     * substitutes null for the listener. The no-arg constructor passes mask 3, so it gets an empty
     * list and no listener.
     */
    public ComplicationPickerAdapter(ArrayList arrayList, OnComplicationClickListener onComplicationClickListener, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? new ArrayList<>() : arrayList, (i & 2) != 0 ? null : onComplicationClickListener);
    }

    /**
     * Binds only when i is a valid index, skipping -1 and positions past the end of the list.
     */
    public void bindComplication(ComplicationViewHolder complicationViewHolder, int i) {
        if (getItemCount() > i && i != -1) {
            Object obj = this.complications.get(i);
            complicationViewHolder.bind((Complication) obj);
        }
    }

    public ComplicationViewHolder createComplicationViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_complications, viewGroup, false);
        return new ComplicationViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindComplication((ComplicationViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createComplicationViewHolder(viewGroup, i);
    }
}
