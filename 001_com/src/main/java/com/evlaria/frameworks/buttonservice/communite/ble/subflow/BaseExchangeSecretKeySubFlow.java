/*
 * Drives a three-step key exchange as a sub-flow: it obtains a random key, authenticates the
 * device with it, then exchanges a secret key with the device. Entering the sub-flow starts the
 * random-key state, which asks the session callback for a key. The answer arrives asynchronously
 * through onReceiveRandomKey, which stores it in mRandomKey and moves on to authentication. A
 * successful authentication hands the device's random key to the callback and enters the exchange
 * state, which waits for onReceiveServerSecretKey to forward the server's key. Failures end the
 * sub-flow through stopSubFlow with a nonzero code, and a completed exchange ends it with 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.subflow;

import android.os.Bundle;
import android.util.Base64;

import com.solrerio.blesdk.device.FeatureErrorCode;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder.AppError;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder.Step;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.MFLog;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseExchangeSecretKeySubFlow extends SubFlow {

    private final CommunicateMode communicateMode;
    private final MFLog mflog;
    private final BleAdapterImpl mBleAdapterV2;
    @Nullable
    private final BleSession.BleSessionCallback bleSessionCallback;
    /**
     * Shared between the outer flow and the authentication state: it is written by
     * onReceiveRandomKey and read in AuthenticateDeviceSessionState.onEnter.
     */
    private byte[] mRandomKey;

    public BaseExchangeSecretKeySubFlow(@NotNull CommunicateMode communicateMode,
            @NotNull String tagName,
            @NotNull BleSession bleSession,
            @Nullable MFLog mflog,
            @NotNull FLogger.Session logSession,
            @NotNull String serial,
            @NotNull BleAdapterImpl mBleAdapterV2,
            @Nullable BleSession.BleSessionCallback bleSessionCallback) {
        super(tagName, bleSession, mflog, logSession, serial, mBleAdapterV2);
        this.communicateMode = communicateMode;
        this.mflog = mflog;
        this.mBleAdapterV2 = mBleAdapterV2;
        this.bleSessionCallback = bleSessionCallback;
    }

    @Nullable
    public final BleSession.BleSessionCallback getBleSessionCallback() {
        return bleSessionCallback;
    }

    public final CommunicateMode getCommunicateMode() {
        return communicateMode;
    }

    public final MFLog getMflog() {
        return mflog;
    }

    public final BleAdapterImpl getMBleAdapterV2() {
        return mBleAdapterV2;
    }

    @Override
    protected void initStateMap() {
        // onEnter builds GENERATE_RANDOM_KEY from this map, and later callbacks build the other
        // two, so all three must be registered before the sub-flow is entered.
        getSessionStateMap().put(SessionState.GENERATE_RANDOM_KEY, GenerateRandomKeySessionState.class.getName());
        getSessionStateMap().put(SessionState.AUTHENTICATE_DEVICE, AuthenticateDeviceSessionState.class.getName());
        getSessionStateMap().put(SessionState.EXCHANGE_SECRET_KEY, ExchangeSecretKeySessionState.class.getName());
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        // The sub-flow always begins with the random-key request; the other states are entered
        // only from callbacks.
        enterSubStateAsync(createConcreteState(SessionState.GENERATE_RANDOM_KEY));
        return true;
    }

    /**
     * Called when the random-key request completes, and the current state is not checked. Code 0
     * stores the key and advances. If that stored key is null, the authentication state then stops
     * with 1219. Any other code is logged and passed unchanged to stopSubFlow, so errorCode 7 ends
     * the sub-flow with 7.
     */
    public final void onReceiveRandomKey(byte[] randomKey, int errorCode) {
        FLogger.INSTANCE.getLocal()
                .d(getTAG(), "onReceiveRandomKey failureCode " + errorCode + " randomKey " + randomKey + " state " + getMCurrentState());
        if (errorCode == 0) {
            mRandomKey = randomKey;
            enterSubStateAsync(createConcreteState(SessionState.AUTHENTICATE_DEVICE));
        } else {
            errorLog("GenerateRandomKeySession: server errorCode=" + errorCode, FLogger.Component.API, Step.GENERATE_PAIRING_KEY, AppError.UNKNOWN);
            stopSubFlow(errorCode);
        }
    }

    /**
     * Unlike onReceiveRandomKey, this forwards only while the exchange state is current; in any
     * other state the key and code are dropped.
     */
    public final void onReceiveServerSecretKey(byte[] randomKey, int errorCode) {
        FLogger.INSTANCE.getLocal().d(getTAG(), "onReceiveServerSecretKey failureCode " + errorCode + " state " + getMCurrentState());
        BleStateAbs currentState = getMCurrentState();
        if (currentState instanceof BaseExchangeSecretKeySubFlow.ExchangeSecretKeySessionState) {
            ((ExchangeSecretKeySessionState) currentState).onReceiveSecretKey(randomKey, errorCode);
        }
    }

    final class GenerateRandomKeySessionState extends BleStateAbs {

        public GenerateRandomKeySessionState() {
            super(BaseExchangeSecretKeySubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            FLogger.INSTANCE.getLocal().d(getTAG(), "onEnter GenerateRandomKeySessionState");
            // With a callback, this state just waits for onReceiveRandomKey. Without one, no key
            // can arrive, so the sub-flow stops with 1219 at once.
            if (BaseExchangeSecretKeySubFlow.this.getBleSessionCallback() != null) {
                BaseExchangeSecretKeySubFlow.this.getBleSessionCallback().onAskForRandomKey(BaseExchangeSecretKeySubFlow.this.getSerial());
            } else {
                BaseExchangeSecretKeySubFlow.this.errorLog("GenerateRandomKeySession: No callback", FLogger.Component.BLE, Step.GENERATE_PAIRING_KEY, AppError.UNKNOWN);
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(1219);
            }
            return true;
        }

        @Override
        public void onTimeout() {
            // This is the only state whose timeout itself ends the sub-flow, with the same 1219 as
            // the missing-callback case.
            super.onTimeout();
            FLogger.INSTANCE.getLocal().d(getTAG(), "onTimeout GenerateRandomKeySessionState");
            BaseExchangeSecretKeySubFlow.this.errorLog("GenerateRandomKeySession: timeout", FLogger.Component.BLE, Step.GENERATE_PAIRING_KEY, AppError.UNKNOWN);
            BaseExchangeSecretKeySubFlow.this.stopSubFlow(1219);
        }
    }

    final class AuthenticateDeviceSessionState extends BleStateAbs {

        /**
         * Handle to the pending authentication request, kept so that onTimeout can cancel it.
         */
        private CancellableTask<byte[]> task;

        public AuthenticateDeviceSessionState() {
            super(BaseExchangeSecretKeySubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            FLogger.INSTANCE.getLocal().d(getTAG(), "onEnter AuthenticateDeviceSessionState " + mRandomKey);
            if (mRandomKey != null) {
                // The state passes itself as the listener, so the adapter reports back through
                // onAuthenticateDeviceSuccess or onAuthenticateDeviceFail. A null task means the
                // request did not start, and the sub-flow stops with 10000. Otherwise the timeout
                // is armed.
                task = BaseExchangeSecretKeySubFlow.this.getMBleAdapterV2().startAuthenticate(BaseExchangeSecretKeySubFlow.this.getLogSession(), mRandomKey, this);
                if (task == null) {
                    BaseExchangeSecretKeySubFlow.this.stopSubFlow(10000);
                } else {
                    startTimeout();
                }
            } else {
                BaseExchangeSecretKeySubFlow.this.errorLog("AuthenticateDeviceSession: no random key", FLogger.Component.BLE, Step.START_AUTHEN,
                        AppError.UNKNOWN);
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(1219);
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            FLogger.INSTANCE.getLocal().d(getTAG(), "onTimeout AuthenticateDeviceSessionState");
            // The pending task is cancelled, but this method does not call stopSubFlow itself.
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onAuthenticateDeviceSuccess(@NotNull byte[] randomKey) {
            // The timeout is disarmed before the result is acted on, so it cannot fire during or
            // after the transition.
            stopTimeout();
            BleSession.BleSessionCallback bleSessionCallback = BaseExchangeSecretKeySubFlow.this.getBleSessionCallback();
            if (bleSessionCallback != null) {
                Bundle bundle = new Bundle();
                // The callback receives a profile cloned from the adapter and the device's random
                // key as a Base64 string.
                bundle.putParcelable("device", EvlariaDeviceProfile.Companion.cloneFrom((BleAdapter) BaseExchangeSecretKeySubFlow.this.getBleAdapter()));
                bundle.putString("randomKeyFromDevice", Base64.encodeToString(randomKey, 2));
                bleSessionCallback.onAskForSecretKey(bundle);
            }
            // The exchange state is entered whether or not a callback exists.
            BaseExchangeSecretKeySubFlow.this.enterSubStateAsync(BaseExchangeSecretKeySubFlow.this.createConcreteState(SessionState.EXCHANGE_SECRET_KEY));
        }

        @Override
        public void onAuthenticateDeviceFail(@NotNull CodedLoggable codable) {
            stopTimeout();
            // REQUEST_UNSUPPORTED is passed through with its own code; every other failure code
            // becomes 1217.
            if (codable.getCode() == FeatureErrorCode.REQUEST_UNSUPPORTED.getCode()) {
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(FeatureErrorCode.REQUEST_UNSUPPORTED.getCode());
            } else {
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(1217);
            }
        }

    }

    final class ExchangeSecretKeySessionState extends BleStateAbs {

        /**
         * Pending exchange request, set in onReceiveSecretKey and cancelled on timeout.
         */
        private CancellableTask<byte[]> task;

        public ExchangeSecretKeySessionState() {
            super(BaseExchangeSecretKeySubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            // Entering starts no request and no timeout; the state waits for
            // onReceiveServerSecretKey to forward the server key.
            super.onEnter();
            return true;
        }

        public final void onReceiveSecretKey(byte[] randomKey, int errorCode) {
            // A nonzero code or a null key ends the sub-flow. With code 0 and a null key,
            // stopSubFlow receives 1218.
            if (errorCode == 0 && randomKey != null) {
                // The server key is sent to the device with this state as the listener. A null
                // task stops the sub-flow with 10000. Otherwise the timeout starts here, not on
                // entry.
                task = BaseExchangeSecretKeySubFlow.this.getBleAdapter().exchangeSecretKey(BaseExchangeSecretKeySubFlow.this.getLogSession(), randomKey, this);
                if (task == null) {
                    BaseExchangeSecretKeySubFlow.this.stopSubFlow(10000);
                } else {
                    startTimeout();
                }
            } else {
                BaseExchangeSecretKeySubFlow.this
                        .errorLog("ExchangeSecretKeySession: server errorCode=" + errorCode, FLogger.Component.API, Step.EXCHANGE_SECRET_KEY,
                                AppError.UNKNOWN);
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(errorCode != 0 ? errorCode : 1218);
            }
        }

        @Override
        public void onExchangeSecretKeySuccess(@NotNull byte[] secretKey) {
            // The device's secret key is broadcast as Base64 together with the serial. The
            // sub-flow ends with 0 whether or not a callback exists.
            stopTimeout();
            BleSession.BleSessionCallback bleSessionCallback = BaseExchangeSecretKeySubFlow.this.getBleSessionCallback();
            if (bleSessionCallback != null) {
                String serial = BaseExchangeSecretKeySubFlow.this.getSerial();
                String s = Base64.encodeToString(secretKey, 2);
                bleSessionCallback.broadcastExchangeSecretKeySuccess(serial, s);
            }
            BaseExchangeSecretKeySubFlow.this.stopSubFlow(0);
        }

        @Override
        public void onExchangeSecretKeyFail(@NotNull CodedLoggable codeable) {
            stopTimeout();
            // Same mapping as for authentication failure, except that other codes become 1218
            // here.
            if (codeable.getCode() == FeatureErrorCode.REQUEST_UNSUPPORTED.getCode()) {
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(FeatureErrorCode.REQUEST_UNSUPPORTED.getCode());
            } else {
                BaseExchangeSecretKeySubFlow.this.stopSubFlow(1218);
            }
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            FLogger.INSTANCE.getLocal().d(getTAG(), "onTimeout ExchangeSecretKeySessionState");
            // As in authentication, a timeout cancels the pending exchange task without ending the
            // sub-flow here.
            if (task != null) {
                task.cancel();
            }
        }

    }
}
