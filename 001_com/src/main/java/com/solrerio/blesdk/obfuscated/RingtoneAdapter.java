/*
 * A RecyclerView adapter that lists ringtones and tracks one selected ringtone. updateData
 * replaces the list and the selection together and redraws. Clicking a row's image makes that
 * row's ringtone the selection, passes it to the listener and redraws every row, so bind can move
 * the indicator. The indicator compares ringtone names, so every entry sharing the selected name
 * shows as selected.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.data.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

public final class RingtoneAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until updateData or a row click sets it; read only through getSelectedRingPhone.
     */
    private Ringtone mSelectedRingPhone;
    /**
     * Filled by copying entries in updateData, so the caller's list is not kept.
     */
    private final ArrayList<Ringtone> mRingPhones = new ArrayList<>();
    /**
     * Required non-null by the constructor and called synchronously on each row click.
     */
    private final OnRingtoneSelectedListener listener;

    public interface OnRingtoneSelectedListener {
        void onRingtoneSelected(Ringtone ringtone);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each holder finds its three views once at creation and attaches a click handler that reads
     * the holder's current adapter position when the click happens.
     */
    public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivRingphone;
        private View ivSelectedIndicator;
        private final TextView tvName;

        public RingtoneViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View ringphoneView = view.findViewById(R.id.ringphone_view);
            Intrinsics.checkExpressionValueIsNotNull(ringphoneView, "view.findViewById(R.id.iv_ringphone)");
            this.ivRingphone = (ImageView) ringphoneView;
            View selectedView = view.findViewById(R.id.selected_view);
            Intrinsics.checkExpressionValueIsNotNull(selectedView, "view.findViewById(R.id.iv_ringphone_selected)");
            this.ivSelectedIndicator = selectedView;
            View nameView = view.findViewById(2131362950);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.tv_ring_phone)");
            this.tvName = (TextView) nameView;
            this.ivRingphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // -1 is RecyclerView's NO_POSITION: the holder is not bound to an item at the
                    // moment, for example just after its item was removed. Returning avoids
                    // get(-1).
                    int adapterPosition = RingtoneViewHolder.this.getAdapterPosition();
                    if (adapterPosition == -1) {
                        return;
                    }
                    Ringtone ringtone = RingtoneAdapter.this.mRingPhones.get(adapterPosition);
                    Intrinsics.checkExpressionValueIsNotNull(ringtone, "mRingPhones[adapterPosition]");
                    // The selection is stored before the listener runs, so the listener and the
                    // redraw both see the new ringtone.
                    RingtoneAdapter.this.mSelectedRingPhone = ringtone;
                    RingtoneAdapter.this.listener.onRingtoneSelected(RingtoneAdapter.this.getSelectedRingPhone());
                    // The position of the previously selected row is not tracked, so every row is
                    // redrawn to clear its indicator and set the new one.
                    RingtoneAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public final void bind(Ringtone ringtone) {
            Intrinsics.checkParameterIsNotNull(ringtone, "ringTone");
            this.tvName.setText(ringtone.getRingtoneName());
            this.ivSelectedIndicator.setVisibility(View.VISIBLE);
            // areEqual tolerates null, so a ringtone with a null name matches a selected ringtone
            // whose name is also null.
            if (Intrinsics.areEqual(ringtone.getRingtoneName(), RingtoneAdapter.this.getSelectedRingPhone().getRingtoneName())) {
                this.ivSelectedIndicator.setVisibility(View.VISIBLE);
            } else {
                this.ivSelectedIndicator.setVisibility(View.GONE);
            }
        }
    }

    public RingtoneAdapter(OnRingtoneSelectedListener onRingtoneSelectedListener) {
        Intrinsics.checkParameterIsNotNull(onRingtoneSelectedListener, "mListener");
        this.listener = onRingtoneSelectedListener;
    }

    // Fails if no ringtone has been selected yet
    private Ringtone getSelectedRingPhone() {
        // Items enter mRingPhones only through updateData, which sets the selection in the same
        // call, so any bind finds a selection.
        Ringtone ringtone = this.mSelectedRingPhone;
        if (ringtone == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectedRingPhone");
        }
        return ringtone;
    }

    /**
     * Reads the holder's adapter position instead of i and skips binding when that position is -1
     * or past the end of the list.
     */
    public void bindRingtone(RingtoneViewHolder ringtoneViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(ringtoneViewHolder, "holder");
        int adapterPosition = ringtoneViewHolder.getAdapterPosition();
        if (getItemCount() > adapterPosition && adapterPosition != -1) {
            Ringtone ringtone = this.mRingPhones.get(adapterPosition);
            Intrinsics.checkExpressionValueIsNotNull(ringtone, "mRingPhones[adapterPos]");
            ringtoneViewHolder.bind(ringtone);
        }
    }

    public final void updateData(List<Ringtone> data, Ringtone ringtone) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(ringtone, "selectedRingtone");
        // Clearing before addAll replaces the contents instead of merging them; duplicates in data
        // are kept as separate rows.
        this.mRingPhones.clear();
        this.mRingPhones.addAll(data);
        this.mSelectedRingPhone = ringtone;
        // A full redraw because both the list and the selection may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mRingPhones.size();
    }

    public RingtoneViewHolder createRingtoneViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ringtone, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026ing_phone, parent, false)");
        return new RingtoneViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast works because createRingtoneViewHolder is the only holder factory and the view
        // type is ignored.
        bindRingtone((RingtoneViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRingtoneViewHolder(viewGroup, i);
    }
}
