/*
 * Shows weather locations as RecyclerView rows, each with an address label and a checkbox that
 * mirrors its enabled flag. Tapping a row's click area asks the registered listener to flip that
 * flag, passing the row position and the new value. The adapter never changes its list itself, so
 * a change appears only after a new list is passed to setLocations, which redraws every row. The
 * current-location entry can't be toggled: its checkbox is disabled and taps on it are ignored.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper;

import java.util.ArrayList;
import java.util.List;

public final class WeatherLocationAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so the adapter reports zero rows before setLocations is called; setLocations
     * stores the caller's list itself, not a copy.
     */
    private List<WeatherLocationWrapper> locations = new ArrayList<>();
    /**
     * Stays null until setListener is called; taps before then do nothing.
     */
    private LocationListener listener;

    public interface LocationListener {
        void onEnableChanged(int i, boolean z);
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        private View clickArea;
        private CheckBox checkBox;
        private TextView addressView;

        public LocationViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View clickAreaView = view.findViewById(R.id.click_area);
            // Each of the three lookups throws a NullPointerException if the inflated layout lacks
            // the id, so the layout must contain all of them.
            if (clickAreaView == null) {
                Intrinsics.throwNpe();
            }
            this.clickArea = clickAreaView;
            View checkBoxView = view.findViewById(R.id.location_checkbox);
            if (checkBoxView == null) {
                Intrinsics.throwNpe();
            }
            this.checkBox = (CheckBox) checkBoxView;
            View addressTextView = view.findViewById(R.id.location_address);
            if (addressTextView == null) {
                Intrinsics.throwNpe();
            }
            this.addressView = (TextView) addressTextView;
            View view2 = this.clickArea;
            if (view2 != null) {
                view2.setOnClickListener(new View.OnClickListener() {
                    // Toggles the enabled state, except for the current-location entry
                    @Override
                    public final void onClick(View v) {
                        // getAdapterPosition gives -1 while the holder has no bound position and
                        // can point past a shorter list, so both bounds are checked before
                        // indexing; with 3 items, a position of 3 or -1 is ignored.
                        if (WeatherLocationAdapter.this.getItemCount() > getAdapterPosition() && getAdapterPosition() != -1
                                && !WeatherLocationAdapter.this.locations.get(getAdapterPosition()).isUseCurrentLocation()) {
                            LocationListener locationListener = WeatherLocationAdapter.this.listener;
                            if (locationListener != null) {
                                // Sends the negation of the stored flag, e.g. false for an enabled
                                // location; the stored wrapper is left as it was.
                                locationListener.onEnableChanged(getAdapterPosition(),
                                        !WeatherLocationAdapter.this.locations.get(getAdapterPosition()).isEnableLocation());
                            }
                        }
                    }
                });
            }
        }

        public final void bindLocation(WeatherLocationWrapper weatherLocationWrapper) {
            Intrinsics.checkParameterIsNotNull(weatherLocationWrapper, "locationWrapper");
            TextView textView = this.addressView;
            if (textView != null) {
                textView.setText(weatherLocationWrapper.getAddress());
            }
            CheckBox checkBox2 = this.checkBox;
            if (checkBox2 != null) {
                // Set on every bind because a recycled holder keeps the checkbox state of the row
                // it showed before.
                checkBox2.setChecked(weatherLocationWrapper.isEnableLocation());
            }
            CheckBox checkBox3 = this.checkBox;
            if (checkBox3 != null) {
                checkBox3.setEnabled(!weatherLocationWrapper.isUseCurrentLocation());
            }
        }
    }

    public void bindItem(LocationViewHolder locationViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(locationViewHolder, "holder");
        // An out-of-range position skips binding and leaves the holder showing whatever it last
        // bound.
        if (getItemCount() > i && i != -1) {
            locationViewHolder.bindLocation(this.locations.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    public final void setListener(LocationListener locationListener) {
        Intrinsics.checkParameterIsNotNull(locationListener, "listener");
        this.listener = locationListener;
    }

    public final void setLocations(List<WeatherLocationWrapper> locationSearchList) {
        Intrinsics.checkParameterIsNotNull(locationSearchList, "locationSearchList");
        this.locations = locationSearchList;
        notifyDataSetChanged();
    }

    public LocationViewHolder createLocationViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for its layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_location_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        return new LocationViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only creates LocationViewHolder; the view type
        // is ignored, so every row uses one layout.
        bindItem((LocationViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createLocationViewHolder(viewGroup, i);
    }
}
