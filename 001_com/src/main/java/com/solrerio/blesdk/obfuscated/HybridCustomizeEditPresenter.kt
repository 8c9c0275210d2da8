/*
 * Drives the hybrid watch preset edit screen by keeping the view in step with a
 * HybridCustomizeViewModel and sending the edited preset to the watch. attachViewModel must run
 * before start. start registers the use case's broadcast receiver and observes the view model's
 * current preset, selected position and changed flag on the fragment's lifecycle, and stop undoes
 * all of that. Each current preset is cloned into currentPresetLiveData, which switchMap turns
 * into a Preset of localized PresetItems for showCurrentPreset. Swaps and drops go back through
 * savePreset, and onSetToWatch checks permissions and app settings before the preset reaches
 * SetHybridPresetToWatchUseCase, whose callback picks the result screen.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import androidx.lifecycle.switchMap
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.enums.PermissionCodes
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view passed in must be a HybridCustomizeEditFragment, because start, stop and onSetToWatch
 * cast it to that type to use it as the lifecycle owner and to read its context.
 */
class HybridCustomizeEditPresenter(
    mView: CustomizeEditContract.View,
    mSetHybridPresetToWatchUseCase: SetHybridPresetToWatchUseCase,
    mSharedPreferencesManager: SharedPreferencesManager,
) : CustomizeEditContract.Presenter() {
    companion object {
        private const val TAG = "HybridCustomizeEditPresenter"
    }

    private val view: CustomizeEditContract.View
    private val setPresetToWatchUseCase: SetHybridPresetToWatchUseCase
    private val mSharedPreferencesManager: SharedPreferencesManager
    private val gson = Gson()
    /**
     * Must be set through attachViewModel before start, onSaveInstanceState or any preset emission,
     * since all of them read it and a lateinit read before assignment throws.
     */
    private lateinit var mHybridCustomizeViewModel: HybridCustomizeViewModel
    /**
     * Receives the clone that the start observer makes of each current preset; switchMap reruns
     * its mapping for every new value set here.
     */
    private var currentPresetLiveData = MutableLiveData<HybridPreset>()
    /**
     * One output LiveData is reused by every switchMap run, and each run overwrites its value, so
     * the mapped source stays the same object.
     */
    private val uiStateLiveData = MutableLiveData<Preset>()
    /**
     * Maps each preset to a display Preset by pairing each button with the micro app that
     * findMicroApp returns, and drops any button whose appId has no match. For example, three
     * buttons where one appId is unknown yield two PresetItems. A null icon, id or name becomes an
     * empty string.
     */
    private val uiStateLiveDataView: LiveData<Preset> =
        currentPresetLiveData.switchMap { inputPreset ->
            val (presetId, presetName, _, buttons, isModified) = inputPreset
            // Null buttons become an empty list, which gives an empty PresetItem list.
            val microApps = ArrayList<HybridPresetAppSetting>(buttons.orEmpty())
            FLogger.INSTANCE.getLocal()
                .d("HybridCustomizeEditPresenter", "wrapperPresetTransformations presetChanged microApps=$microApps")
            // Each button destructures into position and appId, and the item keeps that position.
            // nameKey and name are passed to LanguageHelper to get the displayed name.
            val microAppsDetail = microApps.mapNotNull { (position, appId) ->
                mHybridCustomizeViewModel.findMicroApp(appId)?.let { app ->
                    PresetItem(
                        app.id,
                        app.icon ?: "",
                        LanguageHelper.getLocalizedString(
                            PortfolioApp.instance,
                            app.nameKey,
                            app.name
                        ),
                        position
                    )
                }
            }
            FLogger.INSTANCE.getLocal()
                .d("HybridCustomizeEditPresenter",
                    "wrapperPresetTransformations presetChanged microAppsDetail=$microAppsDetail")
            // LiveData value may only be set on the main thread, and switchMap calls this function
            // there.
            uiStateLiveData.value = Preset(
                presetId ?: "",
                presetName ?: "",
                ArrayList(microAppsDetail),
                isModified
            )
            uiStateLiveData
        }

    override fun attachViewModel(viewModel: HybridCustomizeViewModel) {
        this.mHybridCustomizeViewModel = viewModel
    }

    init {
        this.view = mView
        this.setPresetToWatchUseCase = mSetHybridPresetToWatchUseCase
        this.mSharedPreferencesManager = mSharedPreferencesManager
    }

    /**
     * Hands this presenter to the view so that user actions reach the override methods below.
     */
    fun setupPresenter() {
        view.setPresenter(this)
    }

    /**
     * Writes the current and original presets as Gson JSON and the selected position as a raw
     * string, each under its own key. A key is written only when its value is non-null. A null
     * outState gets nothing written and is returned as it came.
     */
    fun onSaveInstanceState(outState: Bundle?): Bundle? {
        mHybridCustomizeViewModel.currentPreset.value?.let {
            outState?.putString("KEY_CURRENT_PRESET", gson.toJson(it))
        }
        mHybridCustomizeViewModel.originalPreset?.let {
            outState?.putString("KEY_ORIGINAL_PRESET", gson.toJson(it))
        }
        mHybridCustomizeViewModel.selectedMicroAppPos.value?.let {
            outState?.putString("KEY_PRESET_WATCH_APP_POS_SELECTED", it)
        }
        return outState
    }

    /**
     * Runs a chain of checks and stops at the first failure: system permissions for the preset,
     * then micro app permissions, then micro app settings. The preset is sent only when all of
     * them pass.
     */
    override fun onSetToWatch() {
        val currentPreset = mHybridCustomizeViewModel.currentPreset.value
        FLogger.INSTANCE.getLocal()
            .d(TAG, "setPresetToWatch currentPreset=$currentPreset")
        val requiredPermissionCodes = PermissionManager.instance.getHybridPresetPermissions(currentPreset)
        // When a permission is missing, the method returns here without touching the preset or
        // starting the coroutine.
        if (!PermissionManager.instance.checkPermissionsForPreset(
                (view as HybridCustomizeEditFragment).context,
                requiredPermissionCodes)) {
            // have some permission missing
            return
        }
        // A null current preset ends the method after the permission check, with no dialog.
        currentPreset?.let {
            // The rest runs in coroutineScope because the settings lookup below suspends on
            // ioDispatcher.
            coroutineScope.launch {
                // check if any app missing permissions
                val microAppMissPermissions = it.buttons.orEmpty().filter { appSetting ->
                    MicroAppHelper.instance.requiresPermissions(appSetting.appId)
                }
                // Only the first button that needs permissions and lacks them is reported, so the
                // dialog names one app even when several lack permissions.
                val microAppMissingPermissionComp = microAppMissPermissions.firstOrNull { appSetting ->
                    !MicroAppHelper.instance.arePermissionsGranted(appSetting.appId)
                }
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "setPresetToWatch missingPermissionComp $microAppMissingPermissionComp")
                if (microAppMissingPermissionComp != null) {
                    // The missing-permission flag is stored before the dialog opens with that
                    // button's appId and position.
                    mSharedPreferencesManager.setPresetPermissionMissing(true)
                    view.showPermissionFailDialog(microAppMissingPermissionComp.appId,
                        microAppMissingPermissionComp.position)
                    return@launch
                }
                // check if there is any app don't have complete setup
                val microAppsSetting = it.buttons.orEmpty().filter { appSetting ->
                    MicroAppHelper.instance.hasSettings(appSetting.appId)
                }
                // Stays null unless a button with settings is found incomplete; the loop breaks at
                // the first such button.
                var missingSettingMicroApp: HybridPresetAppSetting? = null
                for (appSetting in microAppsSetting) {
                    // check setting by app type
                    FLogger.INSTANCE.getLocal()
                        .d(TAG, "check setting of $appSetting")
                    try {
                        // An empty settings JSON is filled from getSetting on ioDispatcher. A
                        // stored setting is written into the button as JSON, so the preset sent
                        // later carries it. No stored setting marks the button as missing.
                        if (CustomizeSettingExtension.isEmptySettingJson(appSetting.settings)) {
                            // check setting data
                            val setting = withContext(ioDispatcher) {
                                mHybridCustomizeViewModel.getSetting(appSetting.appId)
                            }
                            FLogger.INSTANCE.getLocal()
                                .d(TAG, "last setting $setting")
                            if (setting != null) {
                                // fill last setting
                                appSetting.settings = gson.toJson(setting)
                            } else {
                                missingSettingMicroApp = appSetting
                                break
                            }
                        } else {
                            // Non-empty JSON is checked only for commute time and second timezone.
                            // Commute time needs a non-empty address and second timezone a
                            // non-empty timeZoneId; other app ids pass. For example, commute time
                            // settings with an empty address make that button the missing one.
                            when (appSetting.appId) {
                                MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.value -> {
                                    val setting = gson.fromJson(appSetting.settings, CommuteTimeSetting::class.java)
                                    if (TextUtils.isEmpty(setting.address)) {
                                        missingSettingMicroApp = appSetting
                                        break
                                    }
                                }
                                MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value -> {
                                    val setting = gson.fromJson(appSetting.settings, SecondTimezoneSetting::class.java)
                                    if (TextUtils.isEmpty(setting.timeZoneId)) {
                                        missingSettingMicroApp = appSetting
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse or lookup exception is only logged, and the loop goes on to the
                        // next button without marking this one as missing.
                        FLogger.INSTANCE.getLocal()
                            .e(TAG, "exception when parse setting from json $e")
                    }
                }
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "setPresetToWatch missingSettingMicroApp $missingSettingMicroApp")
                if (missingSettingMicroApp != null) {
                    // Stays empty for any app id other than the three below, each of which takes
                    // its name from a string resource id.
                    var nameApp = ""
                    when (missingSettingMicroApp.appId) {
                        MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.value -> nameApp = LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820735)
                        MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value -> nameApp = LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131820781)
                        MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.value -> nameApp = LanguageHelper.getString(
                            PortfolioApp.instance,
                            2131821637)
                    }
                    view.showSettingFailDialog(
                        nameApp,
                        missingSettingMicroApp.appId,
                        missingSettingMicroApp.position)
                    return@launch
                }
                // Progress is shown only after every check has passed, and both callbacks hide it
                // again.
                view.showApplyingProgress()
                // The request wraps the same preset object whose buttons may have had settings
                // filled in above.
                setPresetToWatchUseCase.executeUseCase(
                    SetHybridPresetToWatchUseCase.SetPresetRequestValues(it),
                    object :
                        UseCase.UseCaseCallback<SetHybridPresetToWatchUseCase.SetPresetResponseValue, SetHybridPresetToWatchUseCase.SetPresetErrorValue> {
                        override fun onSuccess(responseValue: SetHybridPresetToWatchUseCase.SetPresetResponseValue) {
                            FLogger.INSTANCE.getLocal()
                                .d(TAG, "setToWatch success")
                            view.hideLoading()
                            // Closes with true here, while onCancel closes with false when nothing
                            // changed.
                            view.finishWithResult(true)
                        }

                        override fun onError(errorValue: SetHybridPresetToWatchUseCase.SetPresetErrorValue) {
                            FLogger.INSTANCE.getLocal()
                                .d(TAG, "setToWatch onError")
                            view.hideLoading()
                            val lastErrorCode = errorValue.errorCode
                            FLogger.INSTANCE.getLocal()
                                .d(TAG, "setPresetToWatch() - mSetHybridPresetToWatchUseCase - onError - lastErrorCode = $lastErrorCode")
                            // The error code picks the follow-up. Codes 1101, 1112 and 1113
                            // convert bleErrorCodes into permission codes and ask the view to
                            // request them, 8888 shows the loading dialog, and any other code
                            // shows the confirm setting dialog.
                            when (lastErrorCode) {
                                1101, 1112, 1113 -> {
                                    val permissionCodes =
                                        PermissionCodes.convertBLEPermissionErrorCode(errorValue.bleErrorCodes)
                                    // The spread passes the converted list as varargs, so an empty
                                    // conversion requests nothing.
                                    view.requestPermissions(*permissionCodes.toTypedArray())
                                }
                                8888 -> {
                                    view.showLoadingDialog()
                                }
                                else -> {
                                    view.showConfirmSettingDialog()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Swaps the positions of two buttons on a clone and saves the clone; equal positions return
     * early. For example, with A at top and B at bottom, moving top to bottom leaves A at bottom
     * and B at top. When a position has no button, only the button that was found is moved.
     */
    override fun onPositionsSwapped(fromPosition: String, toPosition: String) {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "swapMicroApp - fromPosition=$fromPosition, toPosition=$toPosition")
        if (fromPosition == toPosition) {
            return
        }
        mHybridCustomizeViewModel.currentPreset.value?.run {
            val preset = this.clone()
            val fromButton = preset.buttons?.firstOrNull { it.position == fromPosition }
            val toButton = preset.buttons?.firstOrNull { it.position == toPosition }
            fromButton?.position = toPosition
            toButton?.position = fromPosition
            FLogger.INSTANCE.getLocal().d(TAG, "swapMicroApp - update preset")
            updateCurrentPreset(preset)
        }
    }

    override fun onMicroAppDropped(microAppId: String, toPosition: String) {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "dropMicroApp - microAppid=$microAppId, toPosition=$toPosition")
        // Dropping a micro app that is already in the preset does nothing.
        if (!mHybridCustomizeViewModel.isMicroAppInPreset(microAppId)) {
            mHybridCustomizeViewModel.currentPreset.value?.run {
                // The button at toPosition takes the new appId, and its settings are cleared so
                // the earlier app's settings are not kept. A position with no button saves the
                // preset unchanged.
                val button = buttons?.firstOrNull { it.position == toPosition }
                button?.appId = microAppId
                button?.settings = ""
                FLogger.INSTANCE.getLocal().d(TAG, "dropMicroApp - update preset")
                updateCurrentPreset(this)
            }
        }
    }

    override fun onPositionSelected(microAppPos: String) {
        // Only the view model is updated; the view hears of the change through the
        // selectedMicroAppPos observer in start.
        mHybridCustomizeViewModel.setSelectedMicroAppPos(microAppPos)
    }

    /**
     * Registers a receiver and observers tied to the fragment's lifecycle, which stop removes
     * again, so start and stop must be called in pairs.
     */
    override fun start() {
        // The preset image is set only when the active device serial passes isSamDevice.
        if (FossilDeviceSerialPatternUtil.isSamDevice(PortfolioApp.instance.getActiveDeviceSerial())) {
            view.setPresetImage()
        }
        setPresetToWatchUseCase.registerBroadcastReceiver()
        CommandResultManager.dispatchModes(CommunicateMode.SET_LINK_MAPPING)
        mHybridCustomizeViewModel.currentPreset.observe(view as HybridCustomizeEditFragment, Observer { value ->
            FLogger.INSTANCE.getLocal()
                .d(TAG, "start - observe current preset value=$value")
            // Each emission is asserted non-null and cloned before it feeds the UI mapping.
            currentPresetLiveData.value = value!!.clone()
        })
        mHybridCustomizeViewModel.selectedMicroAppPos.observe(view as HybridCustomizeEditFragment, Observer { value ->
            FLogger.INSTANCE.getLocal()
                .d(TAG, "start - observe selected microApp value=$value")
            view.updateSelectedWatchApp(value!!)
        })
        // The mapped Preset reaches the view only while this observer is registered, that is
        // between start and stop.
        uiStateLiveDataView.observe(view as HybridCustomizeEditFragment, Observer { currentPreset ->
            currentPreset?.let {
                view.showCurrentPreset(it)
            }
        })
        mHybridCustomizeViewModel.getPresetChanged().observe(view as HybridCustomizeEditFragment, Observer { presetChanged ->
            FLogger.INSTANCE.getLocal()
                .d(TAG, "update preset status isChanged=$presetChanged")
            // The Set to Watch control is enabled or disabled to match the view model's changed
            // flag.
            view.setSetToWatchEnabled(presetChanged!!)
        })
    }

    override fun stop() {
        setPresetToWatchUseCase.unregisterBroadcastReceiver()
        // removeObservers with the fragment as owner removes every observer that the fragment
        // holds on each LiveData, not only those added in start.
        mHybridCustomizeViewModel.currentPreset.removeObservers(view as HybridCustomizeEditFragment)
        mHybridCustomizeViewModel.selectedMicroAppPos.removeObservers(view as HybridCustomizeEditFragment)
        uiStateLiveDataView.removeObservers(view as HybridCustomizeEditFragment)
        mHybridCustomizeViewModel.getPresetChanged().removeObservers(view as HybridCustomizeEditFragment)
    }

    private fun updateCurrentPreset(preset: HybridPreset) {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "updateCurrentPreset=$preset")
        // The screen changes only if savePreset updates currentPreset, which start observes.
        mHybridCustomizeViewModel.savePreset(preset)
    }

    override fun onCancel() {
        val isPresetChanged = mHybridCustomizeViewModel.isChanged
        FLogger.INSTANCE.getLocal()
            .d(TAG, "onUserExit isPresetChanged $isPresetChanged")
        // Unsaved changes open showSetToWatchDialog; otherwise the screen closes with false.
        if (isPresetChanged) {
            view.showSetToWatchDialog()
        } else {
            view.finishWithResult(false)
        }
    }
}
