/*
 * Sends a background image configuration to the device as a single-state quick-response session of
 * type UI. SetBackgroundImageConfigState asks the adapter to send the config and starts a timeout.
 * On success it saves the config as JSON for the device serial and stops with code 0. On failure
 * it retries until the limit, then stops with code 1923 without saving. A timeout cancels the
 * pending send task.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;


public final class SetBackgroundImageConfigSession extends QuickResponseSession {
    private final BackgroundConfig mBackgroundImageConfig;

    public SetBackgroundImageConfigSession(BackgroundConfig backgroundConfig,
            BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_BACKGROUND_IMAGE_CONFIG, bleAdapter,
                bleSessionCallback);
        this.mBackgroundImageConfig = backgroundConfig;
    }

    @Override
    public boolean accept(BleSession bleSession) {
        return (getCommunicateMode() == bleSession.getCommunicateMode() ||
                bleSession.getCommunicateMode() == CommunicateMode.SET_AUTO_BACKGROUND_IMAGE_CONFIG ?
                false :
                true);
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public BleSession copyObject() {
        SetBackgroundImageConfigSession setBackgroundImageConfigSession =
                new SetBackgroundImageConfigSession(this.mBackgroundImageConfig, getBleAdapter(),
                        getBleSessionCallback());
        setBackgroundImageConfigSession.setDevice(getDevice());
        return setBackgroundImageConfigSession;
    }

    @Override
    public BleState getFirstState() {
        // The session always begins in the send state, which initStateMap registers under
        // SET_BACKGROUND_IMAGE_CONFIG_STATE.
        return createConcreteState(BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE, SetBackgroundImageConfigState.class.getName());
    }

    final class SetBackgroundImageConfigState extends BleStateAbs {
        private CancellableTask<Unit> task;

        public SetBackgroundImageConfigState() {
            super(SetBackgroundImageConfigSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            CancellableTask<Unit> backgroundImage = SetBackgroundImageConfigSession.this.getBleAdapter().setBackgroundImage(
                    SetBackgroundImageConfigSession.this.getLogSession(),
                    SetBackgroundImageConfigSession.this.mBackgroundImageConfig,
                    this);
            this.task = backgroundImage;
            // A null task means the adapter started no send; the session stops with code 10000 and
            // no timeout is started.
            if (backgroundImage == null) {
                SetBackgroundImageConfigSession.this.stop(10000);
                return true;
            }
            startTimeout();
            return true;
        }

        @Override
        public void onSetBackgroundImageFailed(CodedLoggable codedLoggable) {
            stopTimeout();
            // A false result from retry means the retry limit is reached; otherwise this handler
            // only stops the timeout.
            if (!retry(SetBackgroundImageConfigSession.this.getContext(),
                    SetBackgroundImageConfigSession.this.getSerial())) {
                SetBackgroundImageConfigSession.this.log("Reach the limit retry. Stop.");
                SetBackgroundImageConfigSession.this.stop(1923);
            }
        }

        @Override
        public void onSetBackgroundImageSuccess() {
            stopTimeout();
            // The config is stored under the automatic background setting only after the device
            // confirms, so a failed send leaves the stored config unchanged.
            DevicePreferenceUtils
                    .setAutoBackgroundImageConfig(SetBackgroundImageConfigSession.this.getBleAdapter().getContext(),
                            SetBackgroundImageConfigSession.this.getBleAdapter().getSerial(),
                            new Gson().toJson(SetBackgroundImageConfigSession.this.mBackgroundImageConfig));
            SetBackgroundImageConfigSession.this.stop(0);
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // After the base timeout handling the outstanding send is cancelled if one was
            // started.
            CancellableTask<Unit> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }
}
