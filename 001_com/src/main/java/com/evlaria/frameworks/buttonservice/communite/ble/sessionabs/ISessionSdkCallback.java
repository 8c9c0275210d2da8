/*
 * Callback contract through which the results of BLE SDK operations reach a session. Most
 * operations come as a pair: a success method, sometimes carrying the result, and a failure method
 * carrying a CodedLoggable error. Longer transfers and reads also report progress as a float
 * through their own methods.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import com.solrerio.blesdk.adapter.ScanError;
import com.solrerio.blesdk.device.Device;
import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.fitness.FitnessData;

import java.util.HashMap;

public interface ISessionSdkCallback {
    void onApplyHandPositionFailed(CodedLoggable error);

    void onApplyHandPositionSuccess();

    void onAuthenticateDeviceFail(CodedLoggable error);

    void onAuthenticateDeviceSuccess(byte[] data);

    void onConfigureMicroAppFail(CodedLoggable error);

    void onConfigureMicroAppSuccess();

    void onDataTransferCompleted();

    void onDataTransferFailed(CodedLoggable error);

    /**
     * Progress for a data transfer; the outcome arrives separately, through
     * onDataTransferCompleted or onDataTransferFailed.
     */
    void onDataTransferProgressChange(float progress);

    /**
     * ScanningState in EnableMaintainingSession defines this method and onScanFail with the same
     * signatures, and hands itself to startScanning. The rssi is delivered with each found device.
     */
    void onDeviceFound(Device device, int rssi);

    void onEraseDataFilesFailed(CodedLoggable error);

    void onEraseDataFilesSuccess();

    void onEraseHWLogFailed(CodedLoggable error);

    void onEraseHWLogSuccess();

    void onExchangeSecretKeyFail(CodedLoggable error);

    /**
     * Carries the exchanged key bytes on success.
     */
    void onExchangeSecretKeySuccess(byte[] secretKey);

    void onFetchDeviceInfoFailed(CodedLoggable error);

    void onFetchDeviceInfoSuccess(DeviceInformation deviceInformation);

    void onGetDeviceConfigFailed(CodedLoggable error);

    /**
     * Config values come back keyed by DeviceConfigKey.
     */
    void onGetDeviceConfigSuccess(HashMap<DeviceConfigKey, DeviceConfigItem> hashMap);

    void onMoveHandFailed(CodedLoggable error);

    void onMoveHandSuccess();

    /**
     * Takes no arguments and has no failure counterpart.
     */
    void onNextSession();

    void onPlayAnimationFail(CodedLoggable error);

    void onPlayAnimationSuccess();

    /**
     * Unlike the paired methods, animation playback also reports through this single method, which
     * carries a success flag and an error.
     */
    void onPlayDeviceAnimation(boolean success, CodedLoggable error);

    void onReadCurrentWorkoutSessionFailed(CodedLoggable error);

    void onReadCurrentWorkoutSessionSuccess(WorkoutSession workoutSession);

    void onReadDataFilesFailed(CodedLoggable error);

    void onReadDataFilesProgressChanged(float progress);

    /**
     * Read data arrives as an array of FitnessData, with progress reported separately through
     * onReadDataFilesProgressChanged.
     */
    void onReadDataFilesSuccess(FitnessData[] fitnessDataArray);

    void onReadHWLogFailed(CodedLoggable error);

    void onReadHWLogProgressChanged(float progress);

    void onReadHWLogSuccess();

    void onReadRssiFailed(CodedLoggable error);

    void onReadRssiSuccess(int rssi);

    void onReleaseHandControlFailed(CodedLoggable error);

    void onReleaseHandControlSuccess();

    void onRequestHandControlFailed(CodedLoggable error);

    void onRequestHandControlSuccess();

    void onResetHandsFailed(CodedLoggable error);

    void onResetHandsSuccess();

    void onScanFail(ScanError scanError);

    void onSendMicroAppDataFail(CodedLoggable error);

    void onSendMicroAppDataSuccess();

    void onSetAlarmFailed(CodedLoggable error);

    void onSetAlarmSuccess();

    void onSetBackgroundImageFailed(CodedLoggable error);

    void onSetBackgroundImageSuccess();

    void onSetComplicationFailed(CodedLoggable error);

    void onSetComplicationSuccess();

    void onSetDeviceConfigFailed(CodedLoggable error);

    void onSetDeviceConfigSuccess();

    void onSetFrontLightFailed(CodedLoggable error);

    void onSetFrontLightSuccess();

    void onSetLocalizationDataFail(CodedLoggable error);

    void onSetLocalizationDataSuccess();

    void onSetNotificationFilterFailed(CodedLoggable error);

    void onSetNotificationFilterProgressChanged(float progress);

    void onSetNotificationFilterSuccess();

    void onSetWatchAppFailed(CodedLoggable error);

    void onSetWatchAppSuccess();

    void onStopCurrentWorkoutSessionFailed(CodedLoggable error);

    void onStopCurrentWorkoutSessionSuccess();

    void onVerifySecretKeyFail(CodedLoggable error);

    /**
     * A successful call can still report an invalid key, so callers must check isValid rather than
     * treat success as a valid key.
     */
    void onVerifySecretKeySuccess(boolean isValid);
}
