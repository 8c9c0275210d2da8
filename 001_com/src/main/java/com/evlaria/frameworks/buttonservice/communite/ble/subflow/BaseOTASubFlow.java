/*
 * Runs a firmware over-the-air update on one device as a two-state sub-flow. On entry it goes to
 * the device-info state, which fetches device information only when the adapter's firmware version
 * is blank and then hands over to the OTA state. The OTA state skips the transfer when the target
 * version already matches. Otherwise it starts the transfer, restarts the timeout as progress
 * advances and forwards progress to the communication callback. Each state cancels its pending
 * task on timeout, and the sub-flow stops with a result code on completion, on exhausted retries
 * or when a task cannot be started.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.subflow;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.obfuscated.ProgressTask;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.MFLog;
import com.evlaria.frameworks.buttonservice.model.FirmwareData;

public abstract class BaseOTASubFlow extends SubFlow {
  private final FirmwareData firmwareData;
  private final byte[] firmwareBytes;
  private final MFLog mflog;
  private final BleSession.BleSessionCallback bleSessionCallback;
  private final BleCommunicator.CommunicationResultCallback communicationResultCallback;

  public BaseOTASubFlow(
      String tagName,
      BleSession bleSession,
      MFLog mflog,
      FLogger.Session logSession,
      String serial,
      BleAdapterImpl bleAdapterV2,
      FirmwareData firmwareData,
      byte[] firmwareBytes,
      BleSession.BleSessionCallback bleSessionCallback,
      BleCommunicator.CommunicationResultCallback communicationResultCallback) {
    super(tagName, bleSession, mflog, logSession, serial, bleAdapterV2);
    this.mflog = mflog;
    this.firmwareData = firmwareData;
    this.firmwareBytes = firmwareBytes;
    this.bleSessionCallback = bleSessionCallback;
    this.communicationResultCallback = communicationResultCallback;
  }

  public final BleSession.BleSessionCallback getBleSessionCallback() {
    return bleSessionCallback;
  }

  public final BleCommunicator.CommunicationResultCallback getCommunicationResultCallback() {
    return communicationResultCallback;
  }

  public final byte[] getFirmwareBytes() {
    return firmwareBytes;
  }

  public final FirmwareData getFirmwareData() {
    return firmwareData;
  }

  public final MFLog getMflog() {
    return mflog;
  }

  @Override
  protected void initStateMap() {
    // Both keys are later passed to createConcreteState, so each needs an entry here before
    // onEnter runs.
    getSessionStateMap().put(SessionState.FETCH_DEVICE_INFO_STATE, FetchDeviceInfoState.class.getName());
    getSessionStateMap().put(SessionState.OTA_STATE, OTAState.class.getName());
  }

  @Override
  public boolean onEnter() {
    super.onEnter();
    // The flow always starts in the device-info state, even when the version is already known,
    // because that state forwards straight to OTA in that case.
    enterSubStateAsync(createConcreteState(SessionState.FETCH_DEVICE_INFO_STATE));
    return true;
  }

  final class FetchDeviceInfoState extends BleStateAbs {

    /**
     * Kept so onTimeout can cancel the fetch; it stays null when no fetch was started.
     */
    private CancellableTask<DeviceInformation> mFetchDeviceInfoTask;

    public FetchDeviceInfoState() {
      super(BaseOTASubFlow.this.getTAG());
    }

    @Override
    public boolean onEnter() {
      super.onEnter();
      // The OTA state compares against this version, so a blank value must be filled by a fetch
      // first.
      if (StringsKt.isBlank(getBleAdapter().getFirmwareVersion())) {
        mFetchDeviceInfoTask = getBleAdapter().fetchDeviceInfo(getLogSession(), this);
        if (mFetchDeviceInfoTask == null) {
          // A null task means the fetch could not be started, so the sub-flow stops with 10000 and
          // no timeout is armed.
          stopSubFlow(10000);
        } else {
          startTimeout();
        }
      } else {
        enterSubStateAsync(createConcreteState(SessionState.OTA_STATE));
      }
      return true;
    }

    @Override
    public void onFetchDeviceInfoFailed(CodedLoggable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      stopTimeout();
      // Once retry returns false, the sub-flow stops with 1201; otherwise nothing more happens
      // here.
      if (!retry(getBleAdapter().getContext(), getSerial())) {
        BaseOTASubFlow.this.getBleSession().log("Reach the limit retry. Stop.");
        stopSubFlow(1201);
      }
    }

    @Override
    public void onFetchDeviceInfoSuccess(DeviceInformation deviceInformation) {
      Intrinsics.checkNotNullParameter(deviceInformation, "deviceInformation");
      stopTimeout();
      enterSubStateAsync(createConcreteState(SessionState.OTA_STATE));
    }

    @Override
    public void onTimeout() {
      super.onTimeout();
      if (mFetchDeviceInfoTask != null) {
        mFetchDeviceInfoTask.cancel();
      }
    }
  }

  final class OTAState extends BleStateAbs {

    private ProgressTask<String> mOTATask;
    private float previousProgress;

    public OTAState() {
      super(BaseOTASubFlow.this.getTAG());
      // Caps the retries that retry counts for this state at three before onDataTransferFailed
      // stops with 1401.
      setMaxRetries(3);
    }

    @Override
    public void onDataTransferCompleted() {
      if (isExist()) {
        // Cleared before stopping so that onExit does not cancel a transfer that has already
        // finished.
        mOTATask = null;
        stopTimeout();
        stopSubFlow(0);
      }
    }

    @Override
    public void onDataTransferFailed(CodedLoggable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      if (isExist()) {
        mOTATask = null;
        stopTimeout();
        if (!retry(getBleAdapter().getContext(), getSerial())) {
          BaseOTASubFlow.this.log("Reach the limit retry. Stop.");
          stopSubFlow(1401);
        }
      }
    }

    @Override
    public void onDataTransferProgressChange(float progress) {
      if (isExist()) {
        float progressPercent = progress * 100;
        // Restarts the timeout at most once per percentage point, and always at 100. For example,
        // with previousProgress 22.9, a progress of 0.234 (23.4) is ignored, while 0.239 (23.9)
        // restarts it.
        if (progressPercent - previousProgress >= 1 || progressPercent >= 100) {
          previousProgress = progressPercent;
          // Change time out when hit 100%
          int timeOut = progressPercent < 100 ? 30 * 1000 : 60 * 1000;
          setTimeout(timeOut);
          startTimeout();
        }
        BleCommunicator.CommunicationResultCallback communicationResultCallback = getCommunicationResultCallback();
        if (communicationResultCallback != null) {
          // The callback gets every progress value, not only the throttled ones above.
          communicationResultCallback.onOtaProgressUpdated(getSerial(), progressPercent);
        }
      }
    }

    @Override
    public boolean onEnter() {
      super.onEnter();
      // The comparison ignores case. Equal versions end the sub-flow with 0 without transferring
      // anything.
      if (StringsKt.equals(getFirmwareData().getFirmwareVersion(), getBleAdapter().getFirmwareVersion(), true)) {
        BaseOTASubFlow.this.log("Do OTA: Old fw and New fw are same. " + getBleAdapter().getFirmwareVersion());
        stopSubFlow(0);
      } else {
        mOTATask = getBleAdapter().doOTA(getLogSession(), getFirmwareBytes(), this);
        if (mOTATask == null) {
          stopSubFlow(10000);
        } else {
          startTimeout();
          // Reset on each entry so a retried transfer counts its progress steps from zero again.
          previousProgress = 0f;
        }
      }
      return true;
    }

    @Override
    public void onExit() {
      super.onExit();
      // Cancels a transfer still running when the state is left, for example when the sub-flow
      // stops mid-transfer.
      if (mOTATask != null) {
        mOTATask.cancel();
      }
    }

    @Override
    public void onTimeout() {
      super.onTimeout();
      // A timeout cancels the transfer task; what happens next is left to the inherited onTimeout.
      if (mOTATask != null) {
        mOTATask.cancel();
      }
    }
  }
}
