/*
 * Base BLE session that gets a device connection into a maintained state and then hands off to the
 * state the subclass names. onStart picks the entry point: scanning when the adapter has no device
 * object, the subclass state directly when the device is already active, and otherwise the
 * enable-maintaining state. Scanning first tries to rebuild the device from the stored serial and
 * MAC, and only scans over the air if that fails, checking the bluetooth and location
 * prerequisites first. After the maintained connection is enabled, a secret-key step runs when the
 * adapter reports SecretKeyFeature support; it asks the session callback for the key and waits for
 * onReceiveCurrentSecretKey, a ping or a timeout. Each path that succeeds ends in
 * getStateAfterEnableMaintainingConnection, while failed prerequisites or scans stop the session
 * with a code.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import android.content.Context;

import com.solrerio.blesdk.adapter.ScanError;
import com.solrerio.blesdk.device.Device;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.SecretKeyFeature;
import kotlin.text.StringsKt;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.IExchangeKeySession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.FailureCode;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.utils.BluetoothUtils;
import com.evlaria.frameworks.buttonservice.utils.DeviceUtils;
import com.evlaria.frameworks.buttonservice.utils.LocationUtils;

import java.util.Arrays;

public abstract class EnableMaintainingSession extends BleSessionAbs implements IExchangeKeySession {
    /**
     * When true, EnableMaintainingConnectionState skips the adapter's enableMaintainConnection
     * call but still goes on to the secret-key check. It starts false, and initSettings runs
     * before any state is entered, so a subclass can set it there.
     */
    private boolean isSkipEnableMaintainingConnection;

    protected final boolean isSkipEnableMaintainingConnection() {
        return isSkipEnableMaintainingConnection;
    }

    protected final void setSkipEnableMaintainingConnection(boolean isSkipEnableMaintainingConnection) {
        this.isSkipEnableMaintainingConnection = isSkipEnableMaintainingConnection;
    }

    /**
     * Target state for every branch that succeeds or gives up softly: an already-active device, no
     * SecretKeyFeature, a key the SDK already has, no callback, a received key, or a key timeout.
     */
    public abstract BleState getStateAfterEnableMaintainingConnection();

    /**
     * Hook run in onStart after super.onStart and before the device checks; it is empty here.
     */
    protected void initSettings() {
    }

    public boolean onStart(Object... params) {
        // Passes super a copy of the varargs array rather than the caller's array.
        Object[] copyOf = Arrays.copyOf(params, params.length);
        super.onStart(copyOf);
        initSettings();
        // A null device object means nothing is bound yet. The bluetooth check below runs only
        // when a device exists, because scanning does its own checks.
        Device deviceObj = getBleAdapter().getDeviceObj();
        if (deviceObj != null) {
            if (!BluetoothUtils.isBluetoothEnable()) {
                errorLog("Check bluetooth before run session", ErrorCodeBuilder.Step.ENABLE_MAINTAINING_CONNECTION, ErrorCodeBuilder.AppError.BLUETOOTH_DISABLED);
                // With bluetooth off, this records 1101 as a required permission code and stops
                // with the same code after a 500 delay, not at once.
                addRequiredPermissionCode(1101);
                enterTaskWithDelayTime(new Runnable() {
                    @Override
                    public void run() {
                        EnableMaintainingSession.this.stop(1101);
                    }
                }, 500);
            } else if (deviceObj.isActive()) {
                // An active connection skips both the enabling step and the secret-key step.
                log("Device connection has been active.");
                enterStateAsync(getStateAfterEnableMaintainingConnection());
            } else {
                log("Device connection has not been active.");
                enterStateAsync(createConcreteState(SessionState.ENABLE_MAINTAINING_CONNECTION_STATE));
            }
        } else {
            // No device object bound yet, so look for the device first
            enterStateAsync(createConcreteState(SessionState.SCANNING_STATE));
        }
        // Returns true on every branch, including the delayed stop.
        return true;
    }

    /**
     * Acts only while the key request is pending. A ping cancels the GetSecretKeyState timeout, so
     * that state no longer falls through on timeout and waits for onReceiveCurrentSecretKey.
     */
    public void onPing() {
        BleState currentState = getCurrentState();
        if (currentState instanceof GetSecretKeyState) {
            ((GetSecretKeyState) currentState).onPing();
        }
    }

    /**
     * Answer to onAskForCurrentSecretKey. A non-null key is stored in the adapter and a null one
     * is not; either way the session moves on to the subclass state, without checking which state
     * is current.
     */
    public void onReceiveCurrentSecretKey(byte[] secretKey) {
        StringBuilder sb = new StringBuilder();
        sb.append("onReceiveCurrentSecretKey ");
        sb.append(secretKey);
        log(sb.toString());
        if (secretKey != null) {
            getBleAdapter().setSecretKey(getLogSession(), secretKey);
        }
        enterStateAsync(getStateAfterEnableMaintainingConnection());
    }

    /**
     * Empty: nothing in this class requests a random key or a server key, so these
     * IExchangeKeySession callbacks have no effect here.
     */
    public void onReceiveRandomKey(byte[] randomKey, int errorCode) {
    }

    public void onReceiveServerSecretKey(byte[] secretKey, int errorCode) {
    }

    /**
     * Registers the inner state classes by name under the SessionState keys that this class passes
     * to createConcreteState.
     */
    protected void initStateMap() {
        getSessionStateMap().put(SessionState.SCANNING_STATE, ScanningState.class.getName());
        getSessionStateMap().put(SessionState.ENABLE_MAINTAINING_CONNECTION_STATE, EnableMaintainingConnectionState.class.getName());
        getSessionStateMap().put(SessionState.GET_SECRET_KEY, GetSecretKeyState.class.getName());
    }

    public EnableMaintainingSession(SessionType sessionType, CommunicateMode communicateMode, BleAdapterImpl bleAdapterImpl, BleSession.BleSessionCallback bleSessionCallback) {
        super(sessionType, communicateMode, bleAdapterImpl, bleSessionCallback);
        // Serial and context come from the adapter, so ScanningState's serial match starts from
        // the adapter's serial.
        setSerial(bleAdapterImpl.getSerial());
        setContext(bleAdapterImpl.getContext());
    }

    /**
     * Turns on the maintained connection, then picks either the secret-key step or the subclass
     * state.
     */
    final class EnableMaintainingConnectionState extends BleStateAbs {
        public boolean onEnter() {
            super.onEnter();
            if (!EnableMaintainingSession.this.isSkipEnableMaintainingConnection()) {
                // A null result counts as neither success nor failure, and the flow continues as
                // if the connection were enabled; only an explicit false stops the session with
                // 2000.
                Boolean enableMaintainConnection = EnableMaintainingSession.this.getBleAdapter().enableMaintainConnection(EnableMaintainingSession.this.getLogSession());
                if (enableMaintainConnection != null) {
                    if (enableMaintainConnection.booleanValue()) {
                        EnableMaintainingSession.this.log("Enable maintaining connection succeeded");
                    } else {
                        EnableMaintainingSession.this.log("Enable maintaining connection failed");
                        EnableMaintainingSession.this.stop(2000);
                        return true;
                    }
                }
            } else {
                EnableMaintainingSession.this.log("Skip enable maintaining connection");
            }
            // Without SecretKeyFeature support there is no key to fetch, so the key step is
            // bypassed.
            if (EnableMaintainingSession.this.getBleAdapter().isSupportedFeature(SecretKeyFeature.class) == null) {
                EnableMaintainingSession.this.enterStateAsync(EnableMaintainingSession.this.getStateAfterEnableMaintainingConnection());
            } else {
                EnableMaintainingSession.this.enterStateAsync(EnableMaintainingSession.this.createConcreteState(SessionState.GET_SECRET_KEY));
            }
            return true;
        }

        public EnableMaintainingConnectionState() {
            super(EnableMaintainingSession.this.getTAG());
        }
    }

    /**
     * Makes sure the adapter has a secret key, asking the host through the session callback when
     * the SDK has none.
     */
    final class GetSecretKeyState extends BleStateAbs {
        @Override
        public boolean onEnter() {
            super.onEnter();
            if (EnableMaintainingSession.this.getBleAdapter().getSecretKeyThroughSDK(EnableMaintainingSession.this.getLogSession()) == null) {
                EnableMaintainingSession.this.log("Get current secret key");
                if (EnableMaintainingSession.this.getBleSessionCallback() != null) {
                    // The timer starts before the request, so a callback that never answers still
                    // lets the flow continue through onTimeout.
                    startTimeout();
                    BleSession.BleSessionCallback bleSessionCallback = EnableMaintainingSession.this.getBleSessionCallback();
                    bleSessionCallback.onAskForCurrentSecretKey(EnableMaintainingSession.this.getSerial());
                } else {
                    // With no callback there is nobody to ask, so the flow goes on without a key.
                    EnableMaintainingSession.this.enterStateAsync(EnableMaintainingSession.this.getStateAfterEnableMaintainingConnection());
                }
            } else {
                EnableMaintainingSession.this.log("Secret key is valid, go to next step");
                EnableMaintainingSession.this.enterStateAsync(EnableMaintainingSession.this.getStateAfterEnableMaintainingConnection());
            }
            return true;
        }

        @Override
        public void onTimeout() {
            // A missing key does not fail the session; the flow continues to the subclass state.
            super.onTimeout();
            EnableMaintainingSession.this.log("Timeout. No secret key received.");
            EnableMaintainingSession.this.enterStateAsync(EnableMaintainingSession.this.getStateAfterEnableMaintainingConnection());
        }

        /**
         * Called through EnableMaintainingSession.onPing. Stopping the timer means only
         * onReceiveCurrentSecretKey can move the session on from here.
         */
        public final void onPing() {
            stopTimeout();
        }

        public GetSecretKeyState() {
            super(EnableMaintainingSession.this.getTAG());
        }
    }

    /**
     * Binds the adapter to a device, first by building it from the stored serial and MAC, then by
     * a BLE scan limited by the timeout set in the constructor.
     */
    class ScanningState extends BleStateAbs {
        /**
         * Set by onDeviceFound to whether the last scanned device matched the session's serial or
         * the adapter's MAC.
         */
        private boolean found;

        protected final boolean getFound() {
            return this.found;
        }

        protected final void setFound(boolean found) {
            this.found = found;
        }

        public boolean onEnter() {
            super.onEnter();
            boolean isBluetoothEnable = BluetoothUtils.isBluetoothEnable();
            boolean isLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(EnableMaintainingSession.this.getContext());
            boolean isLocationEnable = LocationUtils.isLocationEnable(EnableMaintainingSession.this.getContext());
            // Built from the serial, the MAC and the session start time. A null result and a
            // device that setDevice rejects both lead to scanning.
            Device buildDeviceBySerial = EnableMaintainingSession.this.getBleAdapter().buildDeviceBySerial(EnableMaintainingSession.this.getSerial(), EnableMaintainingSession.this.getBleAdapter().getMacAddress(), EnableMaintainingSession.this.getStartTime());
            boolean isDeviceSet = false;
            if (buildDeviceBySerial != null) {
                isDeviceSet = EnableMaintainingSession.this.getBleAdapter().setDevice(buildDeviceBySerial);
                if (!isDeviceSet) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Retrieve device: ");
                    sb.append(EnableMaintainingSession.this.getSerial());
                    sb.append(", but device obj is not compatible");
                    EnableMaintainingSession.this.log(sb.toString());
                }
            } else {
                EnableMaintainingSession.this.log("Retrieve device: Not found.");
            }
            // A rebuilt device only needs bluetooth; location is checked only on the scan path.
            if (isDeviceSet) {
                if (!isBluetoothEnable) {
                    EnableMaintainingSession.this.log("Bluetooth is disable.");
                    EnableMaintainingSession.this.errorLog("After retrieve device", ErrorCodeBuilder.Step.RETRIEVE_DEVICE_BY_SERIAL, ErrorCodeBuilder.AppError.BLUETOOTH_DISABLED);
                    EnableMaintainingSession.this.addRequiredPermissionCode(1101);
                    EnableMaintainingSession.this.stop(1101);
                } else {
                    StringBuilder message = new StringBuilder();
                    message.append("Retrieve device success: ");
                    message.append(EnableMaintainingSession.this.getSerial());
                    EnableMaintainingSession.this.log(message.toString());
                    EnableMaintainingSession.this.enterStateAsync(stateAfterFoundDevice());
                }
            } else {
                EnableMaintainingSession.this.log("Start scan.");
                if (!isBluetoothEnable || !isLocationPermissionGranted || !isLocationEnable) {
                    // Later checks take precedence: bluetooth over permission over location service
                    int failureCode = 1101;
                    if (!isLocationEnable) {
                        EnableMaintainingSession.this.log("In start scan step: LocationService is off.");
                        EnableMaintainingSession.this.errorLog("Scan device", ErrorCodeBuilder.Step.START_SCAN, ErrorCodeBuilder.AppError.LOCATION_SERVICE_DISABLED);
                        EnableMaintainingSession.this.addRequiredPermissionCode(1112);
                        failureCode = 1112;
                    }
                    if (!isLocationPermissionGranted) {
                        EnableMaintainingSession.this.log("In start scan step: Location permission is disable.");
                        EnableMaintainingSession.this.errorLog("Scan device", ErrorCodeBuilder.Step.START_SCAN, ErrorCodeBuilder.AppError.LOCATION_ACCESS_DENIED);
                        EnableMaintainingSession.this.addRequiredPermissionCode(1113);
                        failureCode = 1113;
                    }
                    if (!isBluetoothEnable) {
                        EnableMaintainingSession.this.log("In start scan step: Bluetooth is disable.");
                        EnableMaintainingSession.this.errorLog("Scan device", ErrorCodeBuilder.Step.START_SCAN, ErrorCodeBuilder.AppError.BLUETOOTH_DISABLED);
                        EnableMaintainingSession.this.addRequiredPermissionCode(1101);
                        failureCode = 1101;
                    }
                    EnableMaintainingSession.this.stop(failureCode);
                } else {
                    // The timer starts before scanning, so a scan that finds nothing ends in
                    // onTimeout. This state is passed as the listener for found devices and scan
                    // failures.
                    startTimeout();
                    EnableMaintainingSession.this.getBleAdapter().startScanning(EnableMaintainingSession.this.getLogSession(), EnableMaintainingSession.this.getStartTime(), this);
                }
            }
            return true;
        }

        /**
         * Scan errors go through onFatal, which stops the scan and then the session with a code
         * from FailureCode.getFailureCodeNoDeviceFound, based on the session's current failure
         * code.
         */
        public void onScanFail(ScanError scanError) {
            StringBuilder sb = new StringBuilder();
            sb.append("The scanning failed with failureCode: ");
            sb.append(EnableMaintainingSession.this.getFailureCode());
            EnableMaintainingSession.this.log(sb.toString());
            EnableMaintainingSession.this.errorLog("The scanning", ErrorCodeBuilder.Step.START_SCAN, scanError);
            onFatal(FailureCode.getFailureCodeNoDeviceFound(EnableMaintainingSession.this.getContext(), EnableMaintainingSession.this.getFailureCode()));
        }

        /**
         * Leaving the state for any reason stops both the timer and the scanner.
         */
        public void onExit() {
            stopTimeout();
            EnableMaintainingSession.this.getBleAdapter().stopScanning(EnableMaintainingSession.this.getLogSession());
        }

        /**
         * Cleans up the timer and the scanner itself before ending the session with the given
         * code.
         */
        public void onFatal(int failureCode) {
            super.onFatal(failureCode);
            stopTimeout();
            EnableMaintainingSession.this.getBleAdapter().stopScanning(EnableMaintainingSession.this.getLogSession());
            EnableMaintainingSession.this.stop(failureCode);
        }

        public void onTimeout() {
            super.onTimeout();
            EnableMaintainingSession.this.log("The scanning timeout.");
            EnableMaintainingSession.this.errorLog("The scanning", ErrorCodeBuilder.Step.START_SCAN, ErrorCodeBuilder.AppError.DEVICE_NOT_FOUND);
            // The timeout uses 1122 as the base for the no-device-found failure code.
            onFatal(FailureCode.getFailureCodeNoDeviceFound(EnableMaintainingSession.this.getContext(), 1122));
        }

        /**
         * Next state on both the rebuilt-device path and the scan path. It can be overridden,
         * because ScanningState is not final.
         */
        protected BleState stateAfterFoundDevice() {
            return EnableMaintainingSession.this.createConcreteState(SessionState.ENABLE_MAINTAINING_CONNECTION_STATE);
        }

        public void onDeviceFound(Device device, int rssi) {
            String serialNumber = device.getDeviceInformation().getSerialNumber();
            String macAddress = device.getDeviceInformation().getMacAddress();
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = getTAG();
            StringBuilder sb = new StringBuilder();
            sb.append(".handleOnDeviceScanned() - [Found: ");
            sb.append(serialNumber);
            sb.append(", ");
            sb.append(macAddress);
            sb.append("], [Candidate: ");
            sb.append(EnableMaintainingSession.this.getBleAdapter().getSerial());
            sb.append(", ");
            sb.append(EnableMaintainingSession.this.getBleAdapter().getMacAddress());
            sb.append("]");
            local.d(tag, sb.toString());
            // A blank advertised serial is replaced by the serial DeviceUtils has for that MAC, so
            // the log and the match can still use a serial.
            if (StringsKt.isBlank(serialNumber)) {
                DeviceUtils instance = DeviceUtils.getInstance(EnableMaintainingSession.this.getContext());
                Context context = EnableMaintainingSession.this.getContext();
                serialNumber = instance.getSerial(context, macAddress);
            }
            // Match by serial number, or by MAC address as a fallback
            boolean isSerialMatched = !StringsKt.isBlank(EnableMaintainingSession.this.getSerial()) && Intrinsics.areEqual(EnableMaintainingSession.this.getSerial(), serialNumber);
            this.found = isSerialMatched;
            // Example: with a blank session serial, isSerialMatched is false, so a device is
            // accepted only when its MAC equals the adapter's MAC. With the serial set, either
            // match is enough.
            this.found = isSerialMatched | Intrinsics.areEqual(macAddress, EnableMaintainingSession.this.getBleAdapter().getMacAddress());
            String format = String.format("Found: %s, MAC %s", Arrays.copyOf(new Object[]{serialNumber, macAddress}, 2));
            EnableMaintainingSession.this.log(format);
            if (this.found) {
                // If the adapter rejects the device, the scan and the timer keep running, so a
                // later result or the timeout decides.
                if (EnableMaintainingSession.this.getBleAdapter().setDevice(device)) {
                    StringBuilder message = new StringBuilder();
                    message.append("Found device: ");
                    message.append(serialNumber);
                    EnableMaintainingSession.this.log(message.toString());
                    stopTimeout();
                    EnableMaintainingSession.this.getBleAdapter().stopScanning(EnableMaintainingSession.this.getLogSession());
                    EnableMaintainingSession.this.enterStateAsync(stateAfterFoundDevice());
                    return;
                }
                StringBuilder message = new StringBuilder();
                message.append("Found device: ");
                message.append(serialNumber);
                message.append(", device obj is not compatible");
                EnableMaintainingSession.this.log(message.toString());
            }
        }

        public ScanningState() {
            super(EnableMaintainingSession.this.getTAG());
            // Scan limit: onTimeout ends the session if no matching, compatible device appears
            // within 30000.
            setTimeout(30000);
        }
    }
}
