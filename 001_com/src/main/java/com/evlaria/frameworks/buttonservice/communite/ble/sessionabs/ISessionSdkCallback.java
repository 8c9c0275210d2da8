package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import com.solrerio.blesdk.adapter.ScanError;
import com.solrerio.blesdk.device.Device;
import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession;
import com.solrerio.blesdk.obfuscated.DeviceError;
import com.solrerio.fitness.FitnessData;

import java.util.HashMap;

/**
 * Callbacks from the device SDK into a session. Most operations come as a pair: a Success method
 * carrying any result, and a Failed or Fail method carrying the DeviceError.
 */
public interface ISessionSdkCallback {
    void onApplyHandPositionFailed(DeviceError error);

    void onApplyHandPositionSuccess();

    void onAuthenticateDeviceFail(DeviceError error);

    void onAuthenticateDeviceSuccess(byte[] data);

    void onConfigureMicroAppFail(DeviceError error);

    void onConfigureMicroAppSuccess();

    void onDataTransferCompleted();

    void onDataTransferFailed(DeviceError error);

    void onDataTransferProgressChange(float progress);

    void onDeviceFound(Device device, int rssi);

    void onEraseDataFilesFailed(DeviceError error);

    void onEraseDataFilesSuccess();

    void onEraseHWLogFailed(DeviceError error);

    void onEraseHWLogSuccess();

    void onExchangeSecretKeyFail(DeviceError error);

    void onExchangeSecretKeySuccess(byte[] secretKey);

    void onFetchDeviceInfoFailed(DeviceError error);

    void onFetchDeviceInfoSuccess(DeviceInformation deviceInformation);

    void onGetDeviceConfigFailed(DeviceError error);

    void onGetDeviceConfigSuccess(HashMap<DeviceConfigKey, DeviceConfigItem> hashMap);

    void onMoveHandFailed(DeviceError error);

    void onMoveHandSuccess();

    void onNextSession();

    void onPlayAnimationFail(DeviceError error);

    void onPlayAnimationSuccess();

    /**
     * Unlike the pairs, this reports both outcomes through one method, with success and error
     * passed together.
     */
    void onPlayDeviceAnimation(boolean success, DeviceError error);

    void onReadCurrentWorkoutSessionFailed(DeviceError error);

    void onReadCurrentWorkoutSessionSuccess(WorkoutSession workoutSession);

    void onReadDataFilesFailed(DeviceError error);

    void onReadDataFilesProgressChanged(float progress);

    void onReadDataFilesSuccess(FitnessData[] fitnessDataArray);

    void onReadHWLogFailed(DeviceError error);

    void onReadHWLogProgressChanged(float progress);

    void onReadHWLogSuccess();

    void onReadRssiFailed(DeviceError error);

    void onReadRssiSuccess(int rssi);

    void onReleaseHandControlFailed(DeviceError error);

    void onReleaseHandControlSuccess();

    void onRequestHandControlFailed(DeviceError error);

    void onRequestHandControlSuccess();

    void onResetHandsFailed(DeviceError error);

    void onResetHandsSuccess();

    /**
     * Scan failures carry a ScanError rather than a DeviceError.
     */
    void onScanFail(ScanError scanError);

    void onSendMicroAppDataFail(DeviceError error);

    void onSendMicroAppDataSuccess();

    void onSetAlarmFailed(DeviceError error);

    void onSetAlarmSuccess();

    void onSetBackgroundImageFailed(DeviceError error);

    void onSetBackgroundImageSuccess();

    void onSetComplicationFailed(DeviceError error);

    void onSetComplicationSuccess();

    void onSetDeviceConfigFailed(DeviceError error);

    void onSetDeviceConfigSuccess();

    void onSetFrontLightFailed(DeviceError error);

    void onSetFrontLightSuccess();

    void onSetLocalizationDataFail(DeviceError error);

    void onSetLocalizationDataSuccess();

    void onSetNotificationFilterFailed(DeviceError error);

    void onSetNotificationFilterProgressChanged(float progress);

    void onSetNotificationFilterSuccess();

    void onSetWatchAppFailed(DeviceError error);

    void onSetWatchAppSuccess();

    void onStopCurrentWorkoutSessionFailed(DeviceError error);

    void onStopCurrentWorkoutSessionSuccess();

    void onVerifySecretKeyFail(DeviceError error);

    /**
     * Success carries isValid, so a completed verification can still report a key that is not
     * valid.
     */
    void onVerifySecretKeySuccess(boolean isValid);
}
