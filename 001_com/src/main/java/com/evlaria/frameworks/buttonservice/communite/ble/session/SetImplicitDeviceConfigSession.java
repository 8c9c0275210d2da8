/*
 * Pushes a batch of device settings built from the user profile to the device in one config write,
 * then finishes through a separate done state. The constructor creates the start state from the
 * SET_DEVICE_CONFIG_STATE key, which initStateMap maps to SetDeviceConfigState. When that state is
 * entered it builds the config array from the clock, time zone, daily activity and sleep figures,
 * display units, inactive nudge and biometric profile, then sends it through the adapter. Success
 * moves the session asynchronously into DoneState, which logs and stops with 0. Failure stops with
 * 1301, and a timeout cancels the pending write.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.BiometricProfile;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.config.InactiveNudgeConfig;
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit;
import com.solrerio.blesdk.device.data.enumerate.DateFormat;
import com.solrerio.blesdk.device.data.enumerate.TimeFormat;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData;
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;
import com.evlaria.frameworks.buttonservice.model.UserProfile;

import java.util.TimeZone;

public final class SetImplicitDeviceConfigSession extends SetAutoSettingsSession {
    /**
     * State the session begins in, created once in the constructor. It can be replaced through
     * setStartState.
     */
    private BleState startState;
    /**
     * Source of every value written by prepareConfigData. It is read when the state is entered,
     * not when the session is built.
     */
    private final UserProfile userProfile;

    public SetImplicitDeviceConfigSession(UserProfile userProfile, BleAdapterImpl bleAdapterImpl, BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_IMPLICIT_DEVICE_CONFIG, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        Intrinsics.checkParameterIsNotNull(bleAdapterImpl, "bleAdapter");
        this.userProfile = userProfile;
        this.startState = createConcreteState(BleSessionAbs.SessionState.SET_DEVICE_CONFIG_STATE);
    }

    public void buildExtraInfoReturned() {
    }

    /**
     * The copy gets its own start state from its constructor, so a start state replaced through
     * setStartState is not carried into the copy.
     */
    public BleSession copyObject() {
        SetImplicitDeviceConfigSession setImplicitDeviceConfigSession = new SetImplicitDeviceConfigSession(this.userProfile, getBleAdapter(), getBleSessionCallback());
        setImplicitDeviceConfigSession.setDevice(getDevice());
        return setImplicitDeviceConfigSession;
    }

    public BleState getStartState() {
        return this.startState;
    }

    /**
     * Both keys must be mapped here, since the constructor and onSetDeviceConfigSuccess create
     * states by these keys.
     */
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_DEVICE_CONFIG_STATE, SetDeviceConfigState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    public void setStartState(BleState bleState) {
        Intrinsics.checkParameterIsNotNull(bleState, "<set-?>");
        this.startState = bleState;
    }

    /**
     * Final step reached only after a successful config write. It logs completion and stops the
     * session with 0.
     */
    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetImplicitDeviceConfigSession.this.getTAG());
        }

        public boolean onEnter() {
            ILocalFLogger iLocalFLogger = FLogger.INSTANCE.getLocal();
            String tag = getTAG();
            StringBuilder sb = new StringBuilder();
            sb.append("All done of ");
            sb.append(getTAG());
            iLocalFLogger.d(tag, sb.toString());
            SetImplicitDeviceConfigSession.this.stop(0);
            return true;
        }
    }

    public class SetDeviceConfigState extends BleStateAbs {
        private CancellableTask<DeviceConfigKey[]> task;

        public SetDeviceConfigState() {
            super(SetImplicitDeviceConfigSession.this.getTAG());
        }

        /**
         * Collects every setting into one DeviceConfigBuilder and returns its items as an array.
         * Optional parts that are missing are logged and left out, so the array may hold fewer
         * items.
         */
        private final DeviceConfigItem[] prepareConfigData() {
            // Current time as seconds, the remaining milliseconds and the timezone offset in minutes
            long currentTimeMillis = System.currentTimeMillis();
            long millisPerSecond = 1000;
            long seconds = currentTimeMillis / millisPerSecond;
            // Subtracting whole seconds leaves 0..999 ms. For 1700000000123 ms, seconds is
            // 1700000000 and millis is 123.
            short millis = (short) ((int) (currentTimeMillis - (millisPerSecond * seconds)));
            // Offset is in minutes, so UTC+05:30 gives 19800000 / 1000 / 60 = 330 and UTC-08:00
            // gives -480. Daylight saving is included because the offset is taken at the current
            // instant.
            short offset = (short) (TimeZone.getDefault().getOffset(currentTimeMillis) / 1000 / 60);
            DeviceConfigBuilder addTime = new DeviceConfigBuilder().addTime(seconds, millis, offset);
            addTime.addDailyStep(SetImplicitDeviceConfigSession.this.userProfile.getCurrentSteps()).addDailyStepGoal(SetImplicitDeviceConfigSession.this.userProfile.getGoalSteps()).addDailyTotalActiveMinute(SetImplicitDeviceConfigSession.this.userProfile.getActiveMinute()).addDailyActiveMinuteGoal(SetImplicitDeviceConfigSession.this.userProfile.getActiveMinuteGoal()).addDailyCalorie(SetImplicitDeviceConfigSession.this.userProfile.getCalories()).addDailyCalorieGoal(SetImplicitDeviceConfigSession.this.userProfile.getCaloriesGoal()).addDailyDistance(SetImplicitDeviceConfigSession.this.userProfile.getDistanceInCentimeter()).addDailySleep(SetImplicitDeviceConfigSession.this.userProfile.getTotalSleepInMinute(), SetImplicitDeviceConfigSession.this.userProfile.getAwakeInMinute(), SetImplicitDeviceConfigSession.this.userProfile.getLightSleepInMinute(), SetImplicitDeviceConfigSession.this.userProfile.getDeepSleepInMinute());
            UserDisplayUnit displayUnit = SetImplicitDeviceConfigSession.this.userProfile.getDisplayUnit();
            // Short-circuit: a null display unit logs without calling addDisplayUnit, and the same
            // message is logged if addDisplayUnit returns null. Temperature and distance units
            // come from the profile, while calories, time format and date format are always KCAL,
            // twelve-hour and month-day-year.
            if (displayUnit == null || addTime.addDisplayUnit(displayUnit.getTemperatureUnit().toSDKTemperatureUnit(), CaloriesUnit.KCAL, displayUnit.getDistanceUnit().toSDKDistanceUnit(), TimeFormat.TWELVE, DateFormat.MONTH_DAY_YEAR) == null) {
                SetImplicitDeviceConfigSession.this.log("Set Device Config: No user display unit.");
            }
            InactiveNudgeData inactiveNudgeData = SetImplicitDeviceConfigSession.this.userProfile.getInactiveNudgeData();
            if (inactiveNudgeData != null) {
                byte startHour = inactiveNudgeData.getStartHour();
                byte startMinute = inactiveNudgeData.getStartMinute();
                byte stopHour = inactiveNudgeData.getStopHour();
                byte stopMinute = inactiveNudgeData.getStopMinute();
                short repeatInterval = inactiveNudgeData.getRepeatInterval();
                // The nudge is sent as ENABLE unless the profile marks it disabled. The start and
                // stop times and the repeat interval are passed through unchanged.
                InactiveNudgeConfig.State state = InactiveNudgeConfig.State.ENABLE;
                if (!inactiveNudgeData.isEnable()) {
                    state = InactiveNudgeConfig.State.DISABLE;
                }
                if (addTime.addInactiveNudge(startHour, startMinute, stopHour, stopMinute, repeatInterval, state) == null) {
                    SetImplicitDeviceConfigSession.this.log("Set Device Config: No inactive nudge config.");
                }
            } else {
                SetImplicitDeviceConfigSession.this.log("Set Device Config: No inactive nudge config.");
            }
            // Any exception while converting or adding the biometric profile is logged and
            // swallowed. This includes a NullPointerException if getUserBiometricData returns
            // null. The rest of the config is still sent without biometric data.
            try {
                BiometricProfile sDKBiometricProfile = SetImplicitDeviceConfigSession.this.userProfile.getUserBiometricData().toSDKBiometricProfile();
                addTime.addBiometricProfile(sDKBiometricProfile.getAge(), sDKBiometricProfile.getGender(), sDKBiometricProfile.getHeightInCentimeter(), sDKBiometricProfile.getWeightInKilogram(), sDKBiometricProfile.getWearingPosition());
            } catch (Exception e) {
                SetImplicitDeviceConfigSession setImplicitDeviceConfigSession = SetImplicitDeviceConfigSession.this;
                StringBuilder sb = new StringBuilder();
                sb.append("Set Device Config: exception=");
                sb.append(e.getMessage());
                setImplicitDeviceConfigSession.log(sb.toString());
            }
            DeviceConfigItem[] array = addTime.toArray();
            return array;
        }

        public boolean onEnter() {
            // Base entry runs before the config is built. The config is built at this moment, so
            // the time and daily totals reflect the moment of sending.
            super.onEnter();
            this.task = SetImplicitDeviceConfigSession.this.getBleAdapter().setDeviceConfig(SetImplicitDeviceConfigSession.this.getLogSession(), prepareConfigData(), this);
            // With no task the write never started, so the session stops with 10000 and the
            // timeout is not armed.
            if (this.task == null) {
                SetImplicitDeviceConfigSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        public void onSetDeviceConfigFailed(CodedLoggable codedLoggable) {
            Intrinsics.checkParameterIsNotNull(codedLoggable, "error");
            stopTimeout();
            SetImplicitDeviceConfigSession.this.stop(1301);
        }

        /**
         * The timeout is stopped before changing state, so it cannot fire and cancel after
         * success. The session ends only when DoneState is entered, not here.
         */
        public void onSetDeviceConfigSuccess() {
            stopTimeout();
            SetImplicitDeviceConfigSession setImplicitDeviceConfigSession = SetImplicitDeviceConfigSession.this;
            setImplicitDeviceConfigSession.enterStateAsync(setImplicitDeviceConfigSession.createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        /**
         * Logs and cancels the in-flight write after the base timeout handling. With no task there
         * is nothing to cancel.
         */
        public void onTimeout() {
            super.onTimeout();
            SetImplicitDeviceConfigSession.this.log("Set Device Config timeout. Cancel.");
            CancellableTask<DeviceConfigKey[]> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }
}
