/*
 * Builds a column of text rows and one switch in code and fills them from the presenter's
 * callbacks: device name, connection state, signal in dBm, coordinates, an address and a last-seen
 * time. Turning locating on or off, whether by the user or through setButtonsEnabled, is sent to
 * the presenter's setLoadingVisible. The presenter starts on resume and stops on pause, so
 * setPresenter must come before the fragment resumes.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Date;
import java.util.Locale;

/**
 * The find-my-watch screen of FindDeviceActivity: the watch, its signal, and the last place and
 * time the phone saw it, with the switch that turns locating on. FindDevicePresenter drives it.
 * No layout of the app names this screen, so its few views are built here.
 */
public final class FindDeviceFragment extends BaseFragment implements WatchSyncContract.View {
    public static final Companion companion = new Companion();
    private WatchSyncContract.Presenter mPresenter;
    /**
     * All views are null until onCreateView, so presenter callbacks that arrive before it would
     * throw.
     */
    private TextView deviceNameText;
    private TextView connectionText;
    private TextView signalText;
    private TextView locationText;
    private TextView addressText;
    private TextView lastSeenText;
    private SwitchCompat locateSwitch;

    @Override
    public String getTAG() {
        return "FindDeviceFragment";
    }

    @Override
    public void setPresenter(WatchSyncContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Rows appear in the order they are added: name, connection, signal, the switch, location,
        // address, last seen.
        deviceNameText = addText(root);
        connectionText = addText(root);
        signalText = addText(root);
        // CompoundButton fires its checked listener on any state change, including setChecked, but
        // not when the state stays the same.
        locateSwitch = new SwitchCompat(inflater.getContext());
        root.addView(locateSwitch);
        locationText = addText(root);
        addressText = addText(root);
        lastSeenText = addText(root);
        // a press, or locating left on (the presenter sets the switch from the saved setting)
        locateSwitch.setOnCheckedChangeListener((button, checked) -> mPresenter.setLoadingVisible(checked));
        return root;
    }

    private TextView addText(LinearLayout root) {
        TextView textView = new TextView(root.getContext());
        root.addView(textView);
        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onPause() {
        mPresenter.stop();
        super.onPause();
    }

    @Override
    public void showItem(WatchSettingViewModel.DeviceWrapper deviceWrapper) {
        String name = deviceWrapper.getDeviceName();
        // A null or empty name falls back to the device id.
        deviceNameText.setText(name == null || name.isEmpty() ? deviceWrapper.getDevice().getDeviceId() : name);
        connectionText.setText(deviceWrapper.isConnected() ? "Connected" : "Disconnected");
    }

    @Override
    public void updateLocation(Double latitude, Double longitude) {
        // If either coordinate is null the previous text stays. Locale.US keeps a dot as the
        // decimal mark, so 52.3702157 shows as 52.37022.
        if (latitude != null && longitude != null) {
            locationText.setText(String.format(Locale.US, "%.5f, %.5f", latitude, longitude));
        }
    }

    @Override
    public void showStart() {
        // Shows the location-permission-required dialog in the child fragment manager.
        AlertDialogHelper.instance.showLocationPermissionRequiredDialog(getChildFragmentManager());
    }

    @Override
    public void showStop() {
        // Shows the general error dialog.
        AlertDialogHelper.instance.showGeneralErrorDialog(getChildFragmentManager());
    }

    @Override
    public void showTimer(long timestamp) {
        // The timestamp is in milliseconds since the epoch, formatted with the phone's own date
        // and time formats.
        lastSeenText.setText(DateFormat.getDateFormat(getContext()).format(new Date(timestamp)) + " "
                + DateFormat.getTimeFormat(getContext()).format(new Date(timestamp)));
    }

    @Override
    public void showMessage(String address) {
        addressText.setText(address);
    }

    @Override
    public void setButtonsEnabled(boolean locateEnabled, boolean loggingEnabled) {
        // Only the switch is set; a change of state also reaches the presenter through the checked
        // listener.
        locateSwitch.setChecked(locateEnabled);
    }

    @Override
    public void showTitle(int errorCode, String message) {
        AlertDialogHelper.instance.showNetworkResponseErrorDialog(getChildFragmentManager(), errorCode, message);
    }

    @Override
    public void showStep(int rssi) {
        // Example: -67 shows as "-67 dBm".
        signalText.setText(rssi + " dBm");
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A plain constructor call with no arguments bundle.
         */
        public FindDeviceFragment newInstance() {
            return new FindDeviceFragment();
        }
    }
}
