/*
 * Reads the fitness data files from the watch and, when isEraseDataAfterRead is set, erases them
 * afterwards, as a two-step sub-flow. onEnter always begins with ReadDataFileState, which needs
 * the user's biometric profile, converts it to the SDK form and passes it with the read call. On
 * success the data replaces syncData, the session callback's onSyncDataRead is called, and the
 * flow moves to EraseDataFileState or stops with 0. Each step stops the sub-flow with its own
 * failure code once retries are spent, and with 10000 when the adapter returns no task.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.subflow;

import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.MFLog;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import com.solrerio.blesdk.obfuscated.ProgressTask;
import com.solrerio.fitness.FitnessData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes the activity data off the watch: reads its data files (with the user's biometric profile,
 * which the watch needs to compute them) and then, when isEraseDataAfterRead, erases them so that
 * the next sync does not read them again. The data read stays in getSyncData for the session; the
 * session's callback hears when it is read.
 */
public abstract class BaseTransferDataSubFlow extends SubFlow {
    /**
     * May be null; ReadDataFileState checks it and its biometric data before reading.
     */
    private final UserProfile userProfile;
    /**
     * Optional; onSyncDataRead is its only method called here, and only when it is non-null.
     */
    private final BleSession.BleSessionCallback bleSessionCallback;
    private final boolean isEraseDataAfterRead;
    /**
     * Filled only by a successful read, which clears it first, so a later read replaces the data
     * rather than appending.
     */
    private final List<FitnessData> syncData = new ArrayList<>();

    public BaseTransferDataSubFlow(String tagName, BleSession bleSession, MFLog mfLog, FLogger.Session logSession,
                                   String serial, BleAdapterImpl bleAdapter, UserProfile userProfile,
                                   BleSession.BleSessionCallback bleSessionCallback, boolean isEraseDataAfterRead) {
        super(tagName, bleSession, mfLog, logSession, serial, bleAdapter);
        this.userProfile = userProfile;
        this.bleSessionCallback = bleSessionCallback;
        this.isEraseDataAfterRead = isEraseDataAfterRead;
    }

    public final UserProfile getUserProfile() {
        return userProfile;
    }

    public final BleSession.BleSessionCallback getBleSessionCallback() {
        return bleSessionCallback;
    }

    public final List<FitnessData> getSyncData() {
        // Returns a copy, so changes to the returned list do not reach the stored data, and a
        // later read does not change a list already handed out.
        return new ArrayList<>(syncData);
    }

    @Override
    protected void initStateMap() {
        getSessionStateMap().put(SessionState.READ_DATA_FILE_STATE, ReadDataFileState.class.getName());
        getSessionStateMap().put(SessionState.ERASE_DATA_FILE_STATE, EraseDataFileState.class.getName());
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        // The read step always comes first; the erase step is reached only from a successful read.
        enterSubStateAsync(createConcreteState(SessionState.READ_DATA_FILE_STATE));
        return true;
    }

    /** Sends the steps and goals that the app counted while the sync runs, when they changed. */
    public final void updateCurrentStepAndStepGoalFromApp(boolean isStepChanged, UserProfile userProfile) {
        if (!isStepChanged) {
            return;
        }
        log("Update current steps " + userProfile.getCurrentSteps() + " and step goal " + userProfile.getGoalSteps());
        // This sub-flow itself is the callback, and the returned task is neither kept nor timed,
        // so none of the steps here watches this write's result.
        getBleAdapter().setDeviceConfig(getLogSession(), new DeviceConfigBuilder()
                .addDailyStep(userProfile.getCurrentSteps())
                .addDailyStepGoal(userProfile.getGoalSteps())
                .toArray(), this);
    }

    final class ReadDataFileState extends BleStateAbs {
        private ProgressTask<FitnessData[]> task;

        public ReadDataFileState() {
            super(BaseTransferDataSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Without biometric data the read is not attempted and no retry is made; the sub-flow
            // ends with FAILURE_READ_DATA, the same code as a read that failed after its retries.
            if (userProfile == null || userProfile.getUserBiometricData() == null) {
                log("Read data files: no biometric profile.");
                stopSubFlow(FAILURE_READ_DATA);
                return true;
            }
            // This step is the SDK callback for the read's progress, success and failure.
            task = getBleAdapter().readDataFile(getLogSession(), userProfile.getUserBiometricData().toSDKBiometricProfile(), this);
            if (task == null) {
                stopSubFlow(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onReadDataFilesProgressChanged(float progress) {
            // Each progress report moves the deadline back by the full timeout, so a long transfer
            // times out only if progress stops for that long.
            startTimeout();
        }

        @Override
        public void onReadDataFilesSuccess(FitnessData[] data) {
            stopTimeout();
            // Clearing first means that after repeated reads only the newest files remain.
            syncData.clear();
            syncData.addAll(Arrays.asList(data));
            log("Read data files: " + data.length + " files.");
            if (bleSessionCallback != null) {
                // Called before any erase starts, so the listener hears of the data even if the
                // erase then fails.
                bleSessionCallback.onSyncDataRead();
            }
            if (isEraseDataAfterRead) {
                enterSubStateAsync(createConcreteState(SessionState.ERASE_DATA_FILE_STATE));
            } else {
                stopSubFlow(0);
            }
        }

        @Override
        public void onReadDataFilesFailed(CodedLoggable error) {
            stopTimeout();
            // retry re-runs onEnter, which checks the profile again and starts a fresh read; after
            // the default two retries the error is logged under the SYNC step and the sub-flow
            // stops with FAILURE_READ_DATA.
            if (!retry(getBleAdapter().getContext(), getSerial())) {
                errorLog("Read data files failed", FLogger.Component.BLE, ErrorCodeBuilder.Step.SYNC, ErrorCodeBuilder.AppError.UNKNOWN);
                stopSubFlow(FAILURE_READ_DATA);
            }
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    final class EraseDataFileState extends BleStateAbs {
        private CancellableTask<?> task;

        public EraseDataFileState() {
            super(BaseTransferDataSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The erase reports no progress, so each attempt gets one fixed timeout window.
            task = getBleAdapter().eraseDataFile(getLogSession(), this);
            if (task == null) {
                stopSubFlow(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onEraseDataFilesSuccess() {
            stopTimeout();
            stopSubFlow(0);
        }

        @Override
        public void onEraseDataFilesFailed(CodedLoggable error) {
            stopTimeout();
            // Failing after the retries ends with FAILURE_ERASE_DATA; the data already in syncData
            // stays there and remains readable through getSyncData.
            if (!retry(getBleAdapter().getContext(), getSerial())) {
                errorLog("Erase data files failed", FLogger.Component.BLE, ErrorCodeBuilder.Step.SYNC, ErrorCodeBuilder.AppError.UNKNOWN);
                stopSubFlow(FAILURE_ERASE_DATA);
            }
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    public static final int FAILURE_READ_DATA = 1303;
    public static final int FAILURE_ERASE_DATA = 1304;
}
