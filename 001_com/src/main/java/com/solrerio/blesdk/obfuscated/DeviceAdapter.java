/*
 * Lists devices in a RecyclerView and styles each row by whether the device is active and
 * connected, with a battery level, a sync status line and a device image. The adapter shares one
 * mutable list with its creator, and setDevices replaces that list's contents in place. Binding a
 * row builds the sync line through buildSyncStatusText, which reads the app's syncing flag and the
 * stored last sync time. Binding also starts an image download whose callback loads the file with
 * the Glide RequestManager, but only if the row still shows the same serial. Taps on the settings
 * icon pass the row's serial to the listener.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;
import android.content.res.ColorStateList;
import com.bumptech.glide.RequestManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.cloudimage.CloudImageHelper;
import com.portfolio.platform.cloudimage.Constants;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.Arrays;

public final class DeviceAdapter extends RecyclerView.Adapter {
    /**
     * Receives the serial of the row whose settings icon was tapped; while it is null, taps are
     * ignored.
     */
    private OnDeviceSettingsClickListener listener;
    private final PortfolioApp mApp;
    /**
     * Taken from the app at construction and used only to read each device's last sync time.
     */
    private final SharedPreferencesManager mSharedPreferencesManager;
    /**
     * Same list object the constructor received; setDevices clears and refills it instead of
     * replacing it, so the caller's list changes too.
     */
    private final ArrayList<HomeProfilePresenter.DeviceItem> mData;
    private final RequestManager mRequestManager;

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final CardView mCardView;
        private final FlexibleTextView mTvDeviceStatus;
        private final ConstraintLayout mClContainer;
        private final ImageView mIvDevice;
        private final ImageView mIvIcon;
        private final ImageView mIvSetting;
        private final FlexibleTextView mTvDeviceName;
        private final FlexibleTextView mTvLastSyncedTime;

        public DeviceViewHolder(View view) {
            super(view);
            this.mIvDevice = (ImageView) view.findViewById(2131362438);
            this.mIvIcon = (ImageView) view.findViewById(2131362474);
            this.mTvDeviceName = (FlexibleTextView) view.findViewById(R.id.tv_subtitle);
            this.mTvLastSyncedTime = (FlexibleTextView) view.findViewById(R.id.tv_last_synced_time);
            this.mClContainer = (ConstraintLayout) view.findViewById(2131361984);
            this.mIvSetting = (ImageView) view.findViewById(R.id.iv_setting);
            this.mTvDeviceStatus = (FlexibleTextView) view.findViewById(R.id.tv_device_status);
            this.mCardView = (CardView) view.findViewById(R.id.card_view);
            this.mIvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Guards against -1 from an unbound holder and against a position left over
                    // after the list shrank, before the row's serial is read.
                    if (DeviceAdapter.this.getItemCount() > DeviceViewHolder.this.getAdapterPosition()
                            && DeviceViewHolder.this.getAdapterPosition() != -1) {
                        OnDeviceSettingsClickListener listener = DeviceAdapter.this.listener;
                        if (listener != null) {
                            listener.onSettingsClick(DeviceAdapter.this.mData.get(DeviceViewHolder.this.getAdapterPosition()).getSerial());
                        }
                    }
                }
            });
        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(HomeProfilePresenter.DeviceItem device) {
            this.mTvDeviceName.setText(TextCaseUtils.toTitleCase(device.getDeviceName()));
            // Active devices get a flat card with no radius or elevation, full opacity and a
            // visible settings icon. Inactive ones get a raised card with radius and elevation 2
            // at 0.7 alpha.
            if (device.isActive()) {
                this.mCardView.setRadius(0.0f);
                this.mCardView.setCardElevation(0.0f);
                this.mIvIcon.setImageResource(2131230976);
                this.mClContainer.setAlpha(1.0f);
                this.mClContainer.setBackground(ContextCompat.getDrawable(DeviceAdapter.this.mApp, 2131230834));
                // A negative battery level clears the text and its drawable. Otherwise, for a
                // level of 75, the text becomes "75%" next to the drawable that DeviceHelper picks
                // for 75.
                if (device.getBatteryLevel() >= 0) {
                    this.mTvDeviceStatus.setText(device.getBatteryLevel() + "%");
                    this.mTvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(DeviceAdapter.this.mApp, DeviceHelper.Companion.getBatteryLevelDrawable(device.getBatteryLevel())), null);
                } else {
                    this.mTvDeviceStatus.setText("");
                    this.mTvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Clones the container's current constraints and connects the end side (7) of the
                // last-synced text to the start side (6) of the settings icon, so the text stops
                // before the icon.
                ConstraintSet constraintSet = new ConstraintSet();
                this.mIvSetting.setVisibility(View.VISIBLE);
                constraintSet.clone(this.mClContainer);
                FlexibleTextView flexibleTextView4 = this.mTvLastSyncedTime;
                constraintSet.connect(flexibleTextView4.getId(), 7, this.mIvSetting.getId(), 6);
                constraintSet.applyTo(this.mClContainer);
                int color;
                // For a device that is not connected, the battery text set above is overwritten
                // with a fixed string, its drawable is cleared and a different color is chosen;
                // the chosen color then tints both the name text and its compound drawables.
                if (device.isConnected()) {
                    color = ContextCompat.getColor(DeviceAdapter.this.mApp, R.color.activeColorPrimary);
                } else {
                    this.mTvDeviceStatus.setText(LanguageHelper.getString(DeviceAdapter.this.mApp, 2131821305));
                    this.mTvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    color = ContextCompat.getColor(DeviceAdapter.this.mApp, 2131099817);
                }
                this.mTvDeviceName.setTextColor(color);
                TextViewCompat.setCompoundDrawableTintList(this.mTvDeviceName, ColorStateList.valueOf(color));
                FlexibleTextView flexibleTextView7 = this.mTvLastSyncedTime;
                // Active rows pass true so that a sync in progress shows the syncing text instead
                // of the last sync time.
                flexibleTextView7.setText(DeviceAdapter.this.buildSyncStatusText(device.getSerial(), true));
            } else {
                this.mCardView.setRadius(2.0f);
                this.mCardView.setCardElevation(2.0f);
                this.mIvIcon.setImageResource(2131230975);
                this.mClContainer.setAlpha(0.7f);
                this.mClContainer.setBackground(ContextCompat.getDrawable(DeviceAdapter.this.mApp, 2131230872));
                this.mTvDeviceName.setTextColor(ContextCompat.getColor(DeviceAdapter.this.mApp, 2131099937));
                this.mTvDeviceStatus.setText(LanguageHelper.getString(DeviceAdapter.this.mApp, 2131821305));
                this.mTvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                this.mTvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                // Inactive rows pass false, so they always show the last sync time, even while the
                // app reports a sync for that serial.
                this.mTvLastSyncedTime.setText(DeviceAdapter.this.buildSyncStatusText(device.getSerial(), false));
            }
            // The image view first gets a local placeholder chosen from the serial, then a
            // download of the large cloud image for that serial and prefix is requested.
            CloudImageHelper.ItemImage type = CloudImageHelper.Companion.getInstance().with().setSerialNumber(device.getSerial()).setSerialPrefix(DeviceHelper.Companion.getSerialPrefix(device.getSerial())).setType(Constants.DeviceType.TYPE_LARGE);
            type.setPlaceHolder(this.mIvDevice, DeviceHelper.Companion.getImageResId(device.getSerial(), DeviceHelper.ImageStyle.SMALL)).setImageCallback(new CloudImageHelper.OnImageCallbackListener() {
                @Override
                public void onImageCallback(String serial, String filePath) {
                    // The download can finish after this holder has been recycled for another row.
                    // The file is therefore loaded only if the holder still has a valid position
                    // and the item there has the same serial as the device bound here.
                    int position = DeviceViewHolder.this.getAdapterPosition();
                    if (position != -1 && position < DeviceAdapter.this.getItemCount()
                            && TextUtils.equals(DeviceAdapter.this.mData.get(position).getSerial(), device.getSerial())) {
                        DeviceAdapter.this.mRequestManager.load(filePath).into(DeviceViewHolder.this.mIvDevice);
                    }
                }
            }).download();
        }
    }

    public interface OnDeviceSettingsClickListener {
        void onSettingsClick(String serial);
    }

    public DeviceAdapter(ArrayList<HomeProfilePresenter.DeviceItem> arrayList, RequestManager imageRequestManager, OnDeviceSettingsClickListener onDeviceSettingsClickListener, PortfolioApp portfolioApp) {
        this.mData = arrayList;
        this.mRequestManager = imageRequestManager;
        this.listener = onDeviceSettingsClickListener;
        this.mApp = portfolioApp;
        this.mSharedPreferencesManager = this.mApp.sharedPreferencesManager;
    }

    /**
     * Returns the syncing string when checkSyncing is true and the app reports this serial as
     * syncing. Otherwise it fills a format string with a time: empty when the stored time is 0,
     * the under-a-minute string formatted with 1 when the sync was less than 60000 ms ago, and a
     * short date-time otherwise. For example, a sync 30000 ms ago gives 30000 < 60000, so the
     * first case applies.
     */
    private final String buildSyncStatusText(String serial, boolean checkSyncing) {
        if (!checkSyncing || !this.mApp.isSyncing(serial)) {
            long lastSyncTime = this.mSharedPreferencesManager.getLastSyncTime(serial);
            String lastSyncTimeText = "";
            if (lastSyncTime != 0) {
                // Synced less than a minute ago
                if (System.currentTimeMillis() - lastSyncTime < 60000) {
                    String format = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821321);
                    Object[] formatArgs = {1};
                    // Arrays.copyOf only builds the varargs array that holds the single argument
                    // 1.
                    lastSyncTimeText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                } else {
                    lastSyncTimeText = DateHelper.formatShortDateTime(lastSyncTime);
                }
            }
            String text = this.mApp.getString(2131821307, lastSyncTimeText);
            return text;
        }
        String syncingText = this.mApp.getString(R.string.syncing_text);
        return syncingText;
    }

    public DeviceViewHolder createDeviceViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device, viewGroup, false);
        return new DeviceViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    /**
     * Rebinds only row 0, and only when the list is non-empty, so no notification names a position
     * that does not exist.
     */
    public final void refreshFirstItem() {
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    /**
     * Clears and refills the shared list, then rebinds every row.
     */
    public final void setDevices(ArrayList<HomeProfilePresenter.DeviceItem> arrayList) {
        this.mData.clear();
        this.mData.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Skips -1 and out-of-range positions instead of letting the list lookup throw.
     */
    public void bindDevice(DeviceViewHolder deviceViewHolder, int i) {
        if (getItemCount() > i && i != -1) {
            Object obj = this.mData.get(i);
            deviceViewHolder.bind((HomeProfilePresenter.DeviceItem) obj);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindDevice((DeviceViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDeviceViewHolder(viewGroup, i);
    }
}
