/*
 * RecyclerView adapter that shows a list of address strings, one TextView row each, and reports
 * the string of a tapped row to the registered listener. setAddresses replaces the list and
 * redraws all rows, and both the row click handler and onBindViewHolder read that same list by
 * adapter position.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;

import java.util.List;

public final class RecentSearchedAdapter extends RecyclerView.Adapter<RecentSearchedAdapter.AddressViewHolder> {
    /**
     * Null until setAddresses is called; getItemCount reports 0 then, so no row is bound from it.
     */
    private List<String> addresses;
    private OnRecentAddressClickListener listener;

    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        private final TextView addressText;

        public AddressViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    int adapterPosition = AddressViewHolder.this.getAdapterPosition();
                    // NO_POSITION means the row is being removed or the data changed before layout
                    // caught up; the tap is dropped rather than reading a stale index.
                    if (AddressViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    OnRecentAddressClickListener clickListener = RecentSearchedAdapter.this.listener;
                    // Without a listener a tap does nothing.
                    if (clickListener != null) {
                        List<String> list = RecentSearchedAdapter.this.addresses;
                        if (list == null) {
                            throw new NullPointerException();
                        }
                        clickListener.onRecentAddressClick(list.get(adapterPosition));
                    }
                }
            });
            // The row layout must contain tv_address; otherwise construction fails with
            // NullPointerException.
            View findViewById = view.findViewById(R.id.tv_address);
            if (findViewById != null) {
                this.addressText = (TextView) findViewById;
                return;
            }
            throw new NullPointerException();
        }

        public final TextView getAddressText() {
            return this.addressText;
        }
    }

    public interface OnRecentAddressClickListener {
        void onRecentAddressClick(String address);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder addressViewHolder, int position) {
        TextView addressText = addressViewHolder.getAddressText();
        List<String> list = this.addresses;
        if (list != null) {
            addressText.setText(list.get(position));
        } else {
            throw new NullPointerException();
        }
    }

    public final void setListener(OnRecentAddressClickListener onRecentAddressClickListener) {
        this.listener = onRecentAddressClickListener;
    }

    public final void setAddresses(List<String> list) {
        this.addresses = list;
        // Full refresh, since nothing records which rows changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<String> list = this.addresses;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_searched, viewGroup, false);
        return new AddressViewHolder(inflate);
    }
}
