/*
 * Shows the settings card for one watch, named by the "SERIAL" fragment argument, and turns user
 * input into calls on WatchSettingViewModel. onCreateView injects the factory, creates and starts
 * the view model, asks it to load the device and then observes its view state; each emission fans
 * out to the update and dialog methods below. Click listeners set in onViewCreated and results
 * from child dialogs in onDialogFragmentResult send actions back to the view model, which answers
 * with new view state. The card binding is held in an AutoClearedValue and read again on every
 * update. onResume and onPause start and stop both the view model and the tracking session.
 */
package com.solrerio.blesdk.obfuscated

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import androidx.lifecycle.Observer
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.cloudimage.CloudImageHelper
import com.portfolio.platform.cloudimage.Constants
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity
import com.portfolio.platform.uirenew.watchsetting.calibration.CalibrationActivity
import com.portfolio.platform.uirenew.watchsetting.finddevice.FindDeviceActivity

class WatchSettingFragment : BasePermissionFragment() {
    /**
     * Filled in by the inject call in onCreateView. That call must run before
     * ViewModelProviders.of reads the factory, or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateView and then shared by the observer, the click listeners, the dialog
     * results and the lifecycle callbacks.
     */
    private lateinit var viewModel: WatchSettingViewModel

    override fun getTAG(): String {
        return WatchSettingFragment.TAG
    }

    companion object {
        val TAG = WatchSettingFragment::class.java.simpleName

        /**
         * Sets no arguments, so the caller must add a String under "SERIAL" before the view is
         * created; onCreateView reads it with no default.
         */
        fun newInstance(): WatchSettingFragment {
            return WatchSettingFragment()
        }
    }

    /**
     * Wraps the inflated card. get() can return null, so every method that touches views checks it
     * first.
     */
    private lateinit var binding: AutoClearedValue<AbstractCardBinding>
    /**
     * Glide request manager bound to this fragment in onViewCreated. ImageCallback reads it to
     * load the downloaded device image, which is why it is internal rather than private.
     */
    internal lateinit var mRequestManager: RequestManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with the fragment's dataBindingComponent and not attached to the container; the
        // returned root is attached by the fragment manager.
        val cardBinding = DataBindingUtil.inflate<AbstractCardBinding>(inflater, R.layout.fragment_watch_setting, container, false, dataBindingComponent)
        // Injection fills viewModelFactory, which the next line needs.
        PortfolioApp.instance.applicationComponent
                .plus(WatchSettingModule())
                .inject(this)
        // The view model is started here and again in every onResume; onPause stops it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WatchSettingViewModel::class.java)
        (viewModel as WatchSettingViewModel).start()
        // A missing or non-String "SERIAL" argument makes this cast throw. The same value is later
        // passed to openTroubleshooting, whatever serial the state carries.
        val serial = getArguments()?.get("SERIAL") as String
        FLogger.INSTANCE.getLocal().d(TAG, "serial=$serial")
        (viewModel as WatchSettingViewModel).loadDevice(serial)
        (viewModel as WatchSettingViewModel).viewState.observe(getViewLifecycleOwner(), Observer<WatchSettingViewModel.WatchSettingViewState>({ viewState ->
            if (viewState != null) {
                // The fields of one view state are checked in this fixed order, so a single
                // emission can show loading, refresh the card and open several dialogs at once.
                // Boolean flags act when true and nullable fields act when non-null.
                if (viewState.showLoading) {
                    this@WatchSettingFragment.startLoading()
                }
                if (viewState.hideLoading) {
                    this@WatchSettingFragment.stopLoading()
                }
                if (viewState.deviceWrapper != null) {
                    this@WatchSettingFragment.updateDeviceInfo(viewState.deviceWrapper!!)
                }
                if (viewState.shouldFinish) {
                    this@WatchSettingFragment.finish()
                }
                if (viewState.lastSync != null) {
                    this@WatchSettingFragment.updateLastSync(viewState.lastSync!!)
                }
                if (viewState.vibrationStrength != null) {
                    this@WatchSettingFragment.updateVibrationButtons(viewState.vibrationStrength!!)
                }
                // errorPair carries the error code first and the message second, matching the
                // parameters of showErrorMessage.
                if (viewState.errorPair != null) {
                    this@WatchSettingFragment.showErrorMessage(viewState.errorPair!!.first, viewState.errorPair!!.second)
                }
                if (viewState.shouldOpenTroubleshooting) {
                    this@WatchSettingFragment.openTroubleshooting(serial)
                }
                if (viewState.workoutDialogSerial != null) {
                    this@WatchSettingFragment.showWorkoutDialog(viewState.workoutDialogSerial!!)
                }
                if (viewState.removeDeviceDialogSerial != null) {
                    this@WatchSettingFragment.showRemoveDeviceDialog(viewState.removeDeviceDialogSerial!!)
                }
                if (viewState.eraseFailSerial != null) {
                    this@WatchSettingFragment.showEraseFailDialog(viewState.eraseFailSerial!!)
                }
                if (viewState.switchDeviceSerial != null) {
                    this@WatchSettingFragment.showSwitchDeviceDialog(viewState.switchDeviceSerial!!)
                }
                if (viewState.syncFailSerial != null) {
                    this@WatchSettingFragment.showSyncFailDialog(viewState.syncFailSerial!!)
                }
                if (viewState.showConfirmRemove) {
                    this@WatchSettingFragment.showConfirmRemoveDialog()
                }
                if (viewState.setConnectText) {
                    this@WatchSettingFragment.setConnectButtonText()
                }
                // The permissionCodes list is spread into the varargs of requestPermissions.
                if (viewState.permissionCodes != null) {
                    this@WatchSettingFragment.requestPermissions(*viewState.permissionCodes!!.toTypedArray())
                }
            }
        }))
        // The binding is stored only after the observer is registered. Updates reach it through
        // get() and do nothing while it yields null.
        binding = AutoClearedValue<AbstractCardBinding>(this, cardBinding as AbstractCardBinding)
        val cardView = binding.get()
        // The !! fails if get() returns null right after the wrapper is built.
        return cardView!!.root
    }

    fun isLoadingRequired(): Boolean {
        return false
    }

    /**
     * Pairs with onResume. On every pause the view model is stopped and the tracking session is
     * ended with an empty string.
     */
    override fun onPause() {
        super.onPause()
        (viewModel as WatchSettingViewModel).stop()
        val tracer = getTrackingSession()
        tracer?.end("")
    }

    /**
     * Restarts the view model stopped in onPause and starts the tracking session again.
     * getTrackingSession may return null, and then nothing is tracked.
     */
    override fun onResume() {
        super.onResume()
        (viewModel as WatchSettingViewModel).start()
        val tracer = getTrackingSession()
        tracer?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here so that ImageCallback, which reads this field, finds it once a device update
        // starts an image download.
        mRequestManager = Glide.with(this)
        val card: AbstractCardBinding? = binding.get()
        // Listeners are attached only when the binding is present; without it the card takes no
        // input.
        if (card != null) {
            card!!.tvLabelI.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val fm = getChildFragmentManager()
                    // The device name is read from the view model at the moment of the click, not
                    // when the listener is set.
                    AlertDialogHelper.instance.showConfirmRemoveDeviceDialog(fm, (viewModel as WatchSettingViewModel).getDeviceName())
                }
            })
            card!!.tvLabelD.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    FLogger.INSTANCE.getLocal().d(WatchSettingFragment.TAG, "getWatchSerial=" + (viewModel as WatchSettingViewModel).getWatchSerial())
                    // Find-device opens only while the fragment is active and the view model holds
                    // a non-empty serial. The !! after this check holds because TextUtils.isEmpty
                    // treats null as empty.
                    if (isActive() && !TextUtils.isEmpty((viewModel as WatchSettingViewModel).getWatchSerial())) {
                        FindDeviceActivity.companion.start(this@WatchSettingFragment.getActivity()!!, (viewModel as WatchSettingViewModel).getWatchSerial()!!)
                    }
                }
            })
            card!!.tvLabelA.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (isActive() && !TextUtils.isEmpty((viewModel as WatchSettingViewModel).getWatchSerial())) {
                        // Uses the same guard as find-device, but calibration starts without being
                        // passed the serial.
                        CalibrationActivity.companion.start(this@WatchSettingFragment.getActivity()!!)
                    }
                }
            })
            // The three vibration buttons map to strengths 100, 50 and 25. updateVibrationButtons
            // uses the same mapping to highlight the chosen button.
            card!!.btnPrimary.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (viewModel as WatchSettingViewModel).setVibrationStrength(100)
                }
            })
            card!!.btnTertiary.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (viewModel as WatchSettingViewModel).setVibrationStrength(50)
                }
            })
            card!!.btnSecondary.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (viewModel as WatchSettingViewModel).setVibrationStrength(25)
                }
            })
            // A tap on the badge closes the host activity through finish.
            card!!.ivBadge.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@WatchSettingFragment.finish()
                }
            })
            // Tapping this view asks the view model to connect. It is visible only while the
            // device is disconnected or not active.
            card!!.tvValue.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (viewModel as WatchSettingViewModel).onConnectClicked()
                }
            })
        }
        // Creates the tracking session named "watch_setting_view", which onResume and onPause look
        // up with getTrackingSession.
        initTrackingSession("watch_setting_view")
    }

    /**
     * Routes button presses from child dialogs by dialog tag. Most tags carry the device serial in
     * the "SERIAL" extra and do nothing when the data or that extra is null. Only fb_continue,
     * plus fb_ignore for the two workout tags, triggers a view model call. Other commands are
     * dropped, and unknown tags go to the superclass.
     */
    override fun onDialogFragmentResult(tag: String, command: Int, data: Intent?) {
        when (tag) {
            "SWITCH_DEVICE_SYNC_FAIL" -> {
                val serialSwitchSyncFail: String? = if (data != null) data.getStringExtra("SERIAL") else null
                if (serialSwitchSyncFail != null) {
                    when (command) {
                        R.id.fb_continue -> (viewModel as WatchSettingViewModel).retrySyncFailSwitch(serialSwitchSyncFail)
                    }
                }
            }
            "REMOVE_DEVICE_SYNC_FAIL" -> {
                val serialRemoveSyncFail: String? = if (data != null) data.getStringExtra("SERIAL") else null
                if (serialRemoveSyncFail != null) {
                    when (command) {
                        R.id.fb_continue -> (viewModel as WatchSettingViewModel).retrySyncFailRemove(serialRemoveSyncFail)
                    }
                }
            }
            "SWITCH_DEVICE_ERASE_FAIL" -> {
                val serialEraseFail: String? = if (data != null) data.getStringExtra("SERIAL") else null
                if (serialEraseFail != null) {
                    when (command) {
                        R.id.fb_continue -> (viewModel as WatchSettingViewModel).retryEraseFailed(serialEraseFail)
                    }
                }
            }
            "SWITCH_DEVICE_WORKOUT" -> {
                val serialSwitch: String? = if (data != null) data.getStringExtra("SERIAL") else null
                if (serialSwitch != null) {
                    when (command) {
                        // When switching during a workout, ignore and continue lead to two
                        // different view model paths, each with the same serial.
                        R.id.fb_ignore -> (viewModel as WatchSettingViewModel).switchWorkoutAlternate(serialSwitch)
                        R.id.fb_continue -> (viewModel as WatchSettingViewModel).switchWorkoutPrimary(serialSwitch)
                    }
                }
            }
            "REMOVE_DEVICE_WORKOUT" -> {
                val serialRemove: String? = if (data != null) data.getStringExtra("SERIAL") else null
                if (serialRemove != null) {
                    when (command) {
                        R.id.fb_ignore -> (viewModel as WatchSettingViewModel).skipRemoveWorkout(serialRemove)
                        R.id.fb_continue -> (viewModel as WatchSettingViewModel).confirmRemoveWorkout(serialRemove)
                    }
                }
            }
            "CONFIRM_REMOVE_DEVICE" -> {
                // No extra is read for this tag, because confirmRemoveDevice takes no serial.
                when (command) {
                    R.id.fb_continue -> (viewModel as WatchSettingViewModel).confirmRemoveDevice()
                }
            }
            else -> super.onDialogFragmentResult(tag, command, data)
        }
    }

    /**
     * Uses the same string resource that updateDeviceInfo sets for an active but disconnected
     * device.
     */
    fun setConnectButtonText() {
        val card: AbstractCardBinding? = binding.get()
        if (card != null) {
            card!!.tvValue?.setText(LanguageHelper.getString(PortfolioApp.instance, 2131821354))
        }
    }

    /**
     * Closes the host activity, not just this fragment. It does nothing when isActive() is false
     * or no activity is attached.
     */
    fun finish() {
        FLogger.INSTANCE.getLocal().d(TAG, "finish")
        if (!isActive()) {
            return
        }
        val activity = getActivity()
        activity?.finish()
    }

    /**
     * Runs when the view state's showConfirmRemove flag is set, and shows the helper's
     * device-disconnected failure dialog.
     */
    fun showConfirmRemoveDialog() {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showFailDueToDeviceDisconnectedDialog(fm)
    }

    /**
     * An attached activity is checked first so that getContext()!! has a context to return.
     */
    fun openTroubleshooting(serial: String) {
        if (getActivity() != null) {
            TroubleshootingActivity.startWithSerial(getContext()!!, serial)
        }
    }

    /**
     * Like the other dialog methods below, it returns early when isActive() is false and shows its
     * dialog on the child fragment manager.
     */
    fun showEraseFailDialog(serial: String) {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showSwitchDeviceEraseFailDialog(serial, fm)
    }

    /**
     * Reached from syncFailSerial. It shows the helper's remove-device sync-fail dialog.
     */
    fun showSyncFailDialog(serial: String) {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showRemoveDeviceSyncFailDialog(serial, fm)
    }

    /**
     * Reached from removeDeviceDialogSerial. It shows the helper's switch-device sync-fail dialog.
     */
    fun showRemoveDeviceDialog(serial: String) {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showSwitchDeviceSyncFailDialog(serial, fm)
    }

    /**
     * Reached from workoutDialogSerial. It shows the helper's switch-device workout dialog.
     */
    fun showWorkoutDialog(serial: String) {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showSwitchDeviceWorkoutDialog(serial, fm)
    }

    /**
     * Reached from switchDeviceSerial. It shows the helper's remove-device workout dialog.
     */
    fun showSwitchDeviceDialog(serial: String) {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showRemoveDeviceWorkoutDialog(serial, fm)
    }

    /**
     * The code and message are passed unchanged to the helper's response-error dialog.
     */
    fun showErrorMessage(code: Int, message: String) {
        if (!isActive()) {
            return
        }
        val fm = getChildFragmentManager()
        AlertDialogHelper.instance.showResponseErrorDialog(code, message, fm)
    }

    /**
     * Shows the base class progress dialog, and stopLoading hides it; both only log and delegate.
     */
    fun startLoading() {
        FLogger.INSTANCE.getLocal().d(TAG, "startLoading")
        showProgressDialog()
    }

    fun stopLoading() {
        FLogger.INSTANCE.getLocal().d(TAG, "stopLoading")
        hideProgressDialog()
    }

    /**
     * Redraws the card from one DeviceWrapper in three cases: active and connected, active and
     * disconnected, and not active. Both non-connected cases dim the subtitle, the status and the
     * calibrate entry to 0.4 alpha, disable the vibration buttons and show the tvValue button.
     * Those two cases differ only in the button's text. The method ends by requesting the device
     * image.
     */
    fun updateDeviceInfo(deviceWrapper: WatchSettingViewModel.DeviceWrapper) {
        FLogger.INSTANCE.getLocal().d(TAG, "updateDeviceInfo")
        if (!isActive()) {
            return
        }
        val card: AbstractCardBinding? = binding.get()
        if (card != null) {
            card!!.tvLabelK.setText(deviceWrapper.device.deviceId)
            card!!.tvLabelF.setText(deviceWrapper.device.firmwareRevision)
            card!!.tvSubtitle.setText(deviceWrapper.deviceName)
            // All vibration controls are hidden first and shown again only when hasVibration is
            // true; a null hasVibration counts as false.
            card!!.tvLabelL.setVisibility(View.GONE)
            card!!.btnSecondary.setVisibility(View.GONE)
            card!!.btnTertiary.setVisibility(View.GONE)
            card!!.btnPrimary.setVisibility(View.GONE)
            val hasVibration = deviceWrapper.hasVibration
            if (hasVibration != null && hasVibration) {
                card!!.tvLabelL.setVisibility(View.VISIBLE)
                card!!.btnSecondary.setVisibility(View.VISIBLE)
                card!!.btnTertiary.setVisibility(View.VISIBLE)
                card!!.btnPrimary.setVisibility(View.VISIBLE)
            }
            if (deviceWrapper.isActive) {
                val hasVibration = deviceWrapper.hasVibration
                if (hasVibration != null && hasVibration) {
                    // Requires a non-null vibrationStrength whenever an active device reports
                    // vibration; a null value throws at the !!.
                    val vibrationStrength = deviceWrapper.device.vibrationStrength
                    this.updateVibrationButtons(vibrationStrength!!)
                }
                if (deviceWrapper.isConnected) {
                    card!!.tvSubtitle.setAlpha(1.0f)
                    card!!.tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PortfolioApp.instance, 2131231063), null)
                    card!!.tvLabelC.setAlpha(1.0f)
                    // The status text includes the battery percentage only when the level is above
                    // 0; see buildConnectionString.
                    card!!.tvLabelC.setText(buildConnectionString(true, deviceWrapper.device.batteryLevel))
                    // A negative battery level leaves the status icon unchanged, while a level of
                    // 0 still gets an icon.
                    if (deviceWrapper.device.batteryLevel >= 0) {
                        // battery icon for the level range; above 75 keeps the default
                        var resId = 2131231026
                        val batteryLevel = deviceWrapper.device.batteryLevel
                        // The ranges share their boundaries and when takes the first match. So 25
                        // picks the first icon, 50 the second and 75 the third, while 76 or more
                        // keeps the default.
                        when {
                            (0 <= batteryLevel) && (25 >= batteryLevel) -> resId = 2131231028
                            (25 <= batteryLevel) && (50 >= batteryLevel) -> resId = 2131231030
                            (50 <= batteryLevel) && (75 >= batteryLevel) -> resId = 2131231032
                        }
                        card!!.tvLabelC.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PortfolioApp.instance, resId), null)
                    }
                    // Connected devices show the description and hide the connect button. This
                    // branch also re-enables every control the other branches disable.
                    card!!.tvDescription.setVisibility(View.VISIBLE)
                    card!!.tvValue.setVisibility(View.GONE)
                    card!!.tvLabelA.setAlpha(1.0f)
                    card!!.btnPrimary.setEnabled(true)
                    card!!.btnSecondary.setEnabled(true)
                    card!!.btnTertiary.setEnabled(true)
                    card!!.tvLabelA.setEnabled(true)
                } else {
                    card!!.tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    card!!.tvSubtitle.setTextColor(ContextCompat.getColor(PortfolioApp.instance, 2131099957))
                    card!!.tvSubtitle.setAlpha(0.4f)
                    card!!.tvLabelC.setText(buildConnectionString(false, deviceWrapper.device.batteryLevel))
                    card!!.tvLabelC.setAlpha(0.4f)
                    card!!.tvDescription.setVisibility(View.GONE)
                    card!!.tvValue.setVisibility(View.VISIBLE)
                    // For an active but disconnected device, the connect button gets the same text
                    // that setConnectButtonText sets.
                    card!!.tvValue.setText(LanguageHelper.getString(PortfolioApp.instance, 2131821354))
                    card!!.tvLabelA.setAlpha(0.4f)
                    card!!.tvLabelA.setEnabled(false)
                    card!!.btnPrimary.setEnabled(false)
                    card!!.btnSecondary.setEnabled(false)
                    card!!.btnTertiary.setEnabled(false)
                }
            } else {
                card!!.tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                card!!.tvSubtitle.setTextColor(ContextCompat.getColor(PortfolioApp.instance, 2131099957))
                card!!.tvSubtitle.setAlpha(0.4f)
                card!!.tvLabelC.setText(buildConnectionString(false, deviceWrapper.device.batteryLevel))
                card!!.tvLabelC.setAlpha(0.4f)
                card!!.tvDescription.setVisibility(View.GONE)
                card!!.tvValue.setVisibility(View.VISIBLE)
                // For a device that is not active, the dimming matches the disconnected branch,
                // but the button gets a different string resource.
                card!!.tvValue.setText(LanguageHelper.getString(PortfolioApp.instance, 2131821355))
                card!!.tvLabelA.setAlpha(0.4f)
                card!!.tvLabelA.setEnabled(false)
                card!!.btnPrimary.setEnabled(false)
                card!!.btnSecondary.setEnabled(false)
                card!!.btnTertiary.setEnabled(false)
            }
            // Builds a download of the large device image keyed by serial and serial prefix.
            // Meanwhile the small-style image is shown as a placeholder. When the download
            // finishes, ImageCallback loads the file into the same icon view.
            val cloudImageHelper = CloudImageHelper.instance
            cloudImageHelper.with()
                    .setSerialNumber(deviceWrapper.device.deviceId)
                    .setSerialPrefix(DeviceHelper.getSerialPrefix(deviceWrapper.device.deviceId))
                    .setType(Constants.DeviceType.TYPE_LARGE)
                    .setPlaceHolder(card!!.ivIcon, DeviceHelper.getImageResId(deviceWrapper.device.deviceId, DeviceHelper.ImageStyle.SMALL))
                    .setImageCallback(ImageCallback(card, this, deviceWrapper))
                    .download()
        }
    }

    /**
     * Picks the connected or disconnected string and appends the battery level only when connected
     * with a level above 0. For example, connected at 80 gives the connected text plus ", 80%".
     * Connected at 0, or any disconnected call, gives the bare text.
     */
    private fun buildConnectionString(isConnected: Boolean, batteryLevel: Int): String {
        val connectionString: String
        if (isConnected) {
            connectionString = LanguageHelper.getString(PortfolioApp.instance, 2131821328)
        } else {
            connectionString = LanguageHelper.getString(PortfolioApp.instance, 2131821305)
        }
        if (isConnected && batteryLevel > 0) {
            return connectionString + ", " + batteryLevel + "%"
        }
        return connectionString
    }

    /**
     * Resets all three buttons to the normal color and background, then highlights the one that
     * matches strength. The values 25, 50 and 100 map to secondary, tertiary and primary; any
     * other value leaves no button highlighted.
     */
    fun updateVibrationButtons(strength: Int) {
        val card: AbstractCardBinding? = binding.get()
        if (card != null) {
            val context = PortfolioApp.instance
            val normalTextColor = ContextCompat.getColor(context, 2131099956)
            val selectedTextColor = ContextCompat.getColor(context, 2131100339)
            val normalBackground = ContextCompat.getDrawable(context, 2131230838)
            val selectedBackground = ContextCompat.getDrawable(context, 2131230830)
            card!!.btnPrimary.setTextColor(normalTextColor)
            card!!.btnTertiary.setTextColor(normalTextColor)
            card!!.btnSecondary.setTextColor(normalTextColor)
            card!!.btnPrimary.setBackground(normalBackground)
            card!!.btnTertiary.setBackground(normalBackground)
            card!!.btnSecondary.setBackground(normalBackground)
            when (strength) {
                25 -> {
                    card!!.btnSecondary.setTextColor(selectedTextColor)
                    card!!.btnSecondary.setBackground(selectedBackground)
                }
                50 -> {
                    card!!.btnTertiary.setTextColor(selectedTextColor)
                    card!!.btnTertiary.setBackground(selectedBackground)
                }
                100 -> {
                    card!!.btnPrimary.setTextColor(selectedTextColor)
                    card!!.btnPrimary.setBackground(selectedBackground)
                }
            }
        }
    }

    /**
     * Shows the last-sync text exactly as the view state gives it, and only when the fragment is
     * active and the binding is present.
     */
    fun updateLastSync(lastSync: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "updateLastSync, lastSync=" + lastSync)
        if (!isActive()) {
            return
        }
        val card: AbstractCardBinding? = binding.get()
        if (card != null) {
            card!!.tvLabelH.setText(lastSync)
        }
    }
}
