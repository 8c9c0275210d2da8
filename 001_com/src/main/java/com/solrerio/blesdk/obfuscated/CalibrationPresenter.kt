package com.solrerio.blesdk.obfuscated

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums
import com.evlaria.frameworks.buttonservice.model.calibration.HandCalibrationObj
import com.evlaria.frameworks.buttonservice.utils.BluetoothUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.helper.DeviceHelper

/**
 * Drives the hand calibration screen of the active watch: one step per hand (hour, minute and,
 * on a hybrid, the sub-eye), each with its picture, and the watch's hand control through
 * PortfolioApp. Done on the last hand applies the positions; Back on the first asks to leave.
 */
class CalibrationPresenter(
    private val mApp: PortfolioApp,
    private val mView: CalibrationContract.View2,
    private val mLocalBroadcastManager: LocalBroadcastManager,
    private val mDeviceHelper: DeviceHelper
) : CalibrationContract.Presenter() {
    private var currentStep = 0
    private var isInCalibration = false

    /** Once the watch gives its hands, they go to their zero, from where the user moves each one. */
    private val handControlReceiver = object : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal) {
                mApp.resetHandsPosition(mApp.activeDeviceSerial)
            }
        }
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    override fun start() {
        // Hand control needs Bluetooth; without it the view asks for it and nothing is sent.
        if (!BluetoothUtils.isBluetoothEnable()) {
            mView.requestPermissions(PermissionCodes.BLUETOOTH_OFF)
            return
        }
        loadImages()
        showStep()
        if (!isInCalibration) {
            mView.showLoading()
            CommandResultManager.registerObservers(handControlReceiver, CommunicateMode.ENTER_CALIBRATION)
            isInCalibration = mApp.enterCalibrationMode(mApp.activeDeviceSerial)
            FLogger.local.d(TAG, "start - hand control taken=$isInCalibration")
            mView.hideLoading()
        }
    }

    /**
     * Leaving the screen before Done gives the hands back to the watch unchanged.
     */
    override fun stop() {
        CommandResultManager.unregisterObservers(handControlReceiver, CommunicateMode.ENTER_CALIBRATION)
        if (isInCalibration) {
            mApp.releaseHandControl(mApp.activeDeviceSerial)
            isInCalibration = false
        }
    }

    /**
     * Hour and minute hands for a Diana watch, and the sub-eye as well for a hybrid one.
     */
    override fun getImageStyles(): List<DeviceHelper.ImageStyle> {
        return if (DeviceHelper.isDianaSerial(mApp.activeDeviceSerial)) {
            listOf(DeviceHelper.ImageStyle.DIANA_WATCH_HOUR, DeviceHelper.ImageStyle.DIANA_WATCH_MINUTE)
        } else {
            listOf(
                DeviceHelper.ImageStyle.HYBRID_WATCH_HOUR,
                DeviceHelper.ImageStyle.HYBRID_WATCH_MINUTE,
                DeviceHelper.ImageStyle.HYBRID_WATCH_SUBEYE
            )
        }
    }

    /**
     * Each hand's picture goes to the view as a resource URI of the app's package.
     */
    override fun loadImages() {
        val serial = mApp.activeDeviceSerial
        getImageStyles().forEachIndexed { index, style ->
            val uri = "android.resource://" + mApp.packageName + "/" + DeviceHelper.getImageResId(serial, style)
            when (index) {
                0 -> mView.showStyleOneImage(uri)
                1 -> mView.showStyleTwoImage(uri)
                2 -> mView.showStyleThreeImage(uri)
            }
        }
    }

    override fun setFirstStyleEnabled(z: Boolean) {
        selectStep(0, z)
    }

    override fun setSecondStyleEnabled(z: Boolean) {
        selectStep(1, z)
    }

    override fun setThirdStyleEnabled(z: Boolean) {
        selectStep(2, z)
    }

    private fun selectStep(step: Int, enabled: Boolean) {
        if (enabled && step < getImageStyles().size) {
            currentStep = step
            showStep()
        }
    }

    private fun showStep() {
        mView.updateProgress(currentStep + 1, getImageStyles().size)
    }

    /**
     * Done moves on to the next hand; on the last one the positions are applied and the hand
     * control given back.
     */
    override fun onDone() {
        if (currentStep < getImageStyles().size - 1) {
            currentStep++
            showStep()
            return
        }
        val serial = mApp.activeDeviceSerial
        mApp.applyHandPosition(serial)
        mApp.releaseHandControl(serial)
        isInCalibration = false
        mView.showCompleted()
        mView.finish()
    }

    /**
     * A press moves the chosen hand one degree, clockwise or back.
     */
    override fun moveHand(clockwise: Boolean) {
        val direction = if (clockwise) CalibrationEnums.Direction.CLOCKWISE else CalibrationEnums.Direction.COUNTER_CLOCKWISE
        mApp.moveHand(mApp.activeDeviceSerial, HandCalibrationObj(CalibrationEnums.HandId.values()[currentStep],
            CalibrationEnums.MovingType.DISTANCE, direction, CalibrationEnums.Speed.FULL, 1))
    }

    /**
     * Back goes to the previous hand; on the first one the view asks whether to leave.
     */
    override fun back() {
        if (currentStep > 0) {
            currentStep--
            showStep()
        } else {
            mView.showDialog()
        }
    }

    companion object {
        private const val TAG = "CalibrationPresenter"
    }
}
