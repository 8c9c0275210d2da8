/*
 * Starts a device connection by serial and turns the asynchronous FORCE_CONNECT result into a
 * success or failure callback. run sets isExecuted and calls connectDevice; the outcome later
 * arrives as an Intent at BleReceiver, which reports through onSuccess or onError only while
 * isExecuted is true, then clears it. The receiver must be registered with CommandResultManager
 * through registerBroadcastReceiver for that result to reach it, and unregisterBroadcastReceiver
 * removes the same instance. If connectDevice throws, run reports the failure itself and clears
 * the flag, so a later result is ignored.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;

public final class ConnectDeviceUseCase extends UseCase<ConnectDeviceUseCase.ConnectDeviceRequest, ConnectDeviceUseCase.ConnectDeviceSuccess, ConnectDeviceUseCase.ConnectDeviceFailure> {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = ConnectDeviceUseCase.class.getSimpleName();
    /**
     * Shared between run and BleReceiver: true from the start of run until one result is handled
     * or connectDevice throws; while it is false, incoming results are only logged.
     */
    private boolean isExecuted;
    private String mSerial;
    /**
     * One receiver per use case, so the same object is passed to both register and unregister.
     */
    private final ConnectDeviceUseCase.BleReceiver bleReceiver = new ConnectDeviceUseCase.BleReceiver();

    public ConnectDeviceUseCase() {
    }

    @Override
    public Object run(ConnectDeviceUseCase.ConnectDeviceRequest requestValues, Continuation<? super Object> continuation) {
        // Set before connecting so that a result delivered during or after connectDevice is
        // accepted by the receiver.
        this.isExecuted = true;
        this.mSerial = requestValues != null?requestValues.getSerial():null;
        // A thrown exception is logged and reported as an error, and isExecuted is cleared.
        try {
            PortfolioApp.Companion.getInstance().connectDevice(this.mSerial);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
            StringBuilder builder = new StringBuilder();
            builder.append("Error inside ");
            builder.append(TAG);
            builder.append(".connectDevice - e=");
            builder.append(e);
            local.e(tag, builder.toString());
            this.isExecuted = false;
            // A thrown connect reports state -1 and an empty code list, unlike receiver failures,
            // which carry the state taken from the intent.
            this.onError(new ConnectDeviceUseCase.ConnectDeviceFailure(1201, -1, new ArrayList<Integer>()));
        }

        // This object carries no result; success or failure comes through onSuccess or onError.
        return new Object();
    }

    public final boolean isExecuted() {
        return this.isExecuted;
    }

    public final void setExecuted(boolean isExecuted) {
        this.isExecuted = isExecuted;
    }

    @Override
    public String getTag() {
        String tag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        return tag;
    }

    public final void registerBroadcastReceiver() {
        CommandResultManager.INSTANCE.registerObservers(this.bleReceiver, CommunicateMode.FORCE_CONNECT);
    }

    public final void unregisterBroadcastReceiver() {
        CommandResultManager.INSTANCE.unregisterObservers(this.bleReceiver, CommunicateMode.FORCE_CONNECT);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG$blesdk_productionRelease() {
            return ConnectDeviceUseCase.TAG;
        }
    }

    /**
     * Handles every command result it is registered for, but acts only on FORCE_CONNECT while a
     * run is pending.
     */
    public final class BleReceiver implements CommandResultManager.ObserverReceiver {
        @Override
        public void onCommandResult(CommunicateMode communicateMode, Intent intent) {
            Intrinsics.checkParameterIsNotNull(communicateMode, "communicateMode");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            // A missing extra gives -1, which matches no enum ordinal, so it is treated as a
            // failure.
            int isSuccess = intent.getIntExtra(ButtonService.Companion.getSERVICE_ACTION_RESULT(), -1);
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = ConnectDeviceUseCase.Companion.getTAG$blesdk_productionRelease();
            Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
            StringBuilder builder = new StringBuilder();
            builder.append("Inside .bleReceiver communicateMode=");
            builder.append(communicateMode);
            builder.append(", isExecuted=");
            builder.append(ConnectDeviceUseCase.this.isExecuted());
            builder.append(", isSuccess=");
            builder.append(isSuccess);
            local.d(tag, builder.toString());
            if (communicateMode == CommunicateMode.FORCE_CONNECT && ConnectDeviceUseCase.this.isExecuted()) {
                // Cleared before reporting so a second FORCE_CONNECT result for the same run is
                // logged and dropped.
                ConnectDeviceUseCase.this.setExecuted(false);
                boolean succeeded;
                // Success is decided by comparing the raw int to the ordinal of SUCCEEDED, so this
                // depends on results being sent as enum ordinals.
                if(isSuccess == ServiceActionResult.SUCCEEDED.ordinal()) {
                    succeeded = true;
                } else {
                    succeeded = false;
                }

                if(succeeded) {
                    ConnectDeviceUseCase.this.onSuccess(new ConnectDeviceUseCase.ConnectDeviceSuccess());
                } else {
                    int lastDeviceErrorState = intent.getIntExtra(ButtonService.Companion.getLAST_DEVICE_ERROR_STATE(), -1);
                    // The permission code list is used as is when present; otherwise the list
                    // holds only the last device error state, e.g. state 7 gives [7], or [-1] if
                    // that extra is missing too.
                    ArrayList errorCodes = intent.getIntegerArrayListExtra(ButtonService.Companion.getLIST_PERMISSION_CODES());
                    if (errorCodes == null) {
                        errorCodes = new ArrayList();
                        errorCodes.add(lastDeviceErrorState);
                    }

                    ConnectDeviceUseCase.this.onError(new ConnectDeviceUseCase.ConnectDeviceFailure(1201, lastDeviceErrorState, (ArrayList)errorCodes));
                }
            }

        }
    }

    /**
     * The serial must be non-null here, although run also accepts a null request and then connects
     * with a null serial.
     */
    public static final class ConnectDeviceRequest implements RequestValues {
        private final String serial;

        public ConnectDeviceRequest(String serial) {
            Intrinsics.checkParameterIsNotNull(serial, "serial");
            this.serial = serial;
        }

        public final String getSerial() {
            return this.serial;
        }
    }

    public static final class ConnectDeviceSuccess implements ResponseValue {
    }

    public static final class ConnectDeviceFailure implements ErrorValues {
        private final int errorCode;
        private final int lastDeviceErrorState;
        private final ArrayList<Integer> errorCodes;

        /**
         * errorCodes must be non-null; errorCode is 1201 on every failure path in this class.
         */
        public ConnectDeviceFailure(int errorCode, int lastDeviceErrorState, ArrayList<Integer> errorCodes) {
            Intrinsics.checkParameterIsNotNull(errorCodes, "errorCodes");
            this.errorCode = errorCode;
            this.lastDeviceErrorState = lastDeviceErrorState;
            this.errorCodes = errorCodes;
        }

        public final ArrayList<Integer> getErrorCodes() {
            return this.errorCodes;
        }

        public final int getErrorCode() {
            return this.errorCode;
        }

        public final int getLastDeviceErrorState() {
            return this.lastDeviceErrorState;
        }
    }
}
