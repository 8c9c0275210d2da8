/*
 * Shows devices found in a scan, each with its name, serial and device image, ordered by signal
 * strength. setData sorts the incoming list with RssiComparator before copying it in, and then
 * redraws all rows. bind fills the text, sets a placeholder image chosen from the serial, and
 * starts a download. The download's callback loads the file only if the holder still shows the
 * same device. Taps are reported with the view, the holder and its current position.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class ScanningDeviceAdapter extends RecyclerView.Adapter {

    public static final com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.Companion Companion = new com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    /**
     * Supplied by the caller and used only to load downloaded image files into the row image.
     */
    private final com.bumptech.glide.RequestManager requestManager;

    private com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.OnDeviceClickListener listener;

    /**
     * Owned by the adapter and refilled by setData. Each pair holds a device and the name shown
     * for it.
     */
    private java.util.List<kotlin.Pair<com.evlaria.frameworks.buttonservice.model.ShineDevice, java.lang.String>> items;

    public interface OnDeviceClickListener {
        void onItemClick(android.view.View view, com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.ScanningDeviceViewHolder scanningDeviceViewHolder, int i);
    }

    public final class ScanningDeviceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        private final android.view.View container;
        private final android.widget.ImageView imageView;
        /**
         * The device last bound to this holder. The image callback compares against it by
         * identity.
         */
        private com.evlaria.frameworks.buttonservice.model.ShineDevice shineDevice;
        private final com.portfolio.platform.view.FlexibleTextView tvName;
        private final com.portfolio.platform.view.FlexibleTextView tvSerial;

        public ScanningDeviceViewHolder(android.view.View view) {
            super(view);
            android.view.View findViewById = view.findViewById(com.solrerio.wearables.fossil.R.id.ftv_device_serial);
            this.tvSerial = (com.portfolio.platform.view.FlexibleTextView) findViewById;
            android.view.View findViewById2 = view.findViewById(com.solrerio.wearables.fossil.R.id.ftv_device_name);
            this.tvName = (com.portfolio.platform.view.FlexibleTextView) findViewById2;
            android.view.View findViewById3 = view.findViewById(com.solrerio.wearables.fossil.R.id.iv_device_image);
            this.imageView = (android.widget.ImageView) findViewById3;
            android.view.View findViewById4 = view.findViewById(com.solrerio.wearables.fossil.R.id.scan_device_container);
            this.container = findViewById4;
            // The holder itself handles taps on the whole row container.
            this.container.setOnClickListener(this);
        }

        /**
         * The name shown comes from the pair's second value, not from the device object.
         */
        public final void bind(com.evlaria.frameworks.buttonservice.model.ShineDevice shineDevice2, java.lang.String str) {
            this.shineDevice = shineDevice2;
            this.tvName.setText(str);
            com.portfolio.platform.view.FlexibleTextView flexibleTextView = this.tvSerial;
            java.util.Locale locale = java.util.Locale.US;
            java.lang.String pattern = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.string.Serial_pattern);
            java.lang.Object[] objArr = {shineDevice2.getSerial()};
            // Formats the serial with Locale.US instead of the default locale, so the pattern is
            // applied the same way on every device.
            flexibleTextView.setText(java.lang.String.format(locale, pattern, java.util.Arrays.copyOf(objArr, objArr.length)));
            // The serial drives the request: its prefix, the large image type, and the placeholder
            // drawable are all derived from it. download() starts the fetch, and the callback
            // receives the serial and a local file path.
            com.portfolio.platform.cloudimage.CloudImageHelper.Companion.getInstance().with().setSerialNumber(shineDevice2.getSerial()).setSerialPrefix(com.portfolio.platform.helper.DeviceHelper.Companion.getSerialPrefix(shineDevice2.getSerial())).setType(com.portfolio.platform.cloudimage.Constants.DeviceType.TYPE_LARGE).setPlaceHolder(this.imageView, com.portfolio.platform.helper.DeviceHelper.Companion.getImageResId(shineDevice2.getSerial(), com.portfolio.platform.helper.DeviceHelper.ImageStyle.LARGE)).setImageCallback(new com.portfolio.platform.cloudimage.CloudImageHelper.OnImageCallbackListener() {
                @Override
                public void onImageCallback(java.lang.String serial, java.lang.String filePath) {
                    FLogger.INSTANCE.getLocal().d("ScanningDeviceAdapter", "set image for " + serial + " path " + filePath);
                    // A recycled holder now showing another device keeps that device's image.
                    if (ScanningDeviceViewHolder.this.shineDevice == shineDevice2) {
                        // Glide shows the devices_placeholder drawable while the file loads.
                        com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.this.requestManager.load(filePath).apply(new com.bumptech.glide.request.RequestOptions().placeholder(com.solrerio.wearables.fossil.R.drawable.devices_placeholder)).into(ScanningDeviceViewHolder.this.imageView);
                    }
                }
            }).download();
        }

        @Override
        public void onClick(android.view.View view) {
            // A -1 or out-of-range position means the row is going away, and the tap is dropped.
            if (com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.this.getItemCount() > getAdapterPosition() && getAdapterPosition() != -1) {
                com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.OnDeviceClickListener deviceClickListener = com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.this.listener;
                if (deviceClickListener != null) {
                    deviceClickListener.onItemClick(view, this, getAdapterPosition());
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ScanningDeviceAdapter(com.bumptech.glide.RequestManager imageRequestManager, com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.OnDeviceClickListener onDeviceClickListener) {
        this.requestManager = imageRequestManager;
        this.listener = onDeviceClickListener;
        this.items = new java.util.ArrayList();
    }

    public void bindHolder(com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.ScanningDeviceViewHolder scanningDeviceViewHolder, int i) {
        // Reads both halves of the pair at i, so i must be a valid index into items.
        scanningDeviceViewHolder.bind((com.evlaria.frameworks.buttonservice.model.ShineDevice) this.items.get(i).getFirst(), (java.lang.String) this.items.get(i).getSecond());
    }

    public final void setData(java.util.List<kotlin.Pair<com.evlaria.frameworks.buttonservice.model.ShineDevice, java.lang.String>> list) {
        this.items.clear();
        // Sorts the caller's list in place before copying it. For example, RSSI -50, -80, -65
        // become -50, -65, -80. Collections.sort is stable, so devices with equal RSSI keep their
        // incoming order.
        java.util.Collections.sort(list, (java.util.Comparator) com.solrerio.blesdk.obfuscated.RssiComparator.INSTANCE);
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.ScanningDeviceViewHolder) viewHolder, i);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.ScanningDeviceViewHolder createHolder(android.view.ViewGroup viewGroup, int i) {
        android.view.View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(com.solrerio.wearables.fossil.R.layout.item_scan_device, viewGroup, false);
        // Each item takes half of the list's measured width.
        android.view.ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // If the list has not been measured yet, getMeasuredWidth returns 0 and the item width
        // becomes 0. For a 1080 px list each item is 540 px wide.
        layoutParams.width = (int) (((float) viewGroup.getMeasuredWidth()) * 0.5f);
        inflate.setLayoutParams(layoutParams);
        return new com.solrerio.blesdk.obfuscated.ScanningDeviceAdapter.ScanningDeviceViewHolder(inflate);
    }
}
