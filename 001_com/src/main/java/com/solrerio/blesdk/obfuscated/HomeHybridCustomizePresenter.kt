/*
 * Drives the hybrid preset list on the home customize screen: it loads micro apps once, watches
 * the active device serial and, for each non-empty serial, observes that device's preset list from
 * the repository. Each new list is sorted active-first, stored in presets and turned into Preset
 * wrappers for the view, or held in mPendingPresetList while another home tab is shown. User
 * actions (create, rename, delete, select, apply to watch) write through the repository or the
 * set-preset use case, and the view then refreshes through the same LiveData observer. start must
 * run before the other actions so the observers and broadcast receiver exist, and stop removes
 * them.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.solrerio.blesdk.obfuscated.SetHybridPresetToWatchUseCase.SetPresetErrorValue
import com.solrerio.blesdk.obfuscated.SetHybridPresetToWatchUseCase.SetPresetRequestValues
import com.solrerio.blesdk.obfuscated.SetHybridPresetToWatchUseCase.SetPresetResponseValue
import com.solrerio.blesdk.obfuscated.UseCase.UseCaseCallback
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppRepository
import com.portfolio.platform.enums.PermissionCodes
import com.solrerio.blesdk.obfuscated.HomeHybridCustomizeFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeHybridCustomizePresenter(
    private val mApp: PortfolioApp,
    private val mView: PresetEditContract.View2,
    private val mMicroAppRepository: MicroAppRepository,
    private val mHybridPresetRepository: HybridPresetRepository,
    private val mSetHybridPresetToWatchUseCase: SetHybridPresetToWatchUseCase,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : PresetEditContract.Presenter() {

    /**
     * Starts as an empty MutableLiveData so stop and the first serial change can call
     * removeObservers before any repository query has replaced it.
     */
    private var presetListLiveData: LiveData<List<HybridPreset>> = MutableLiveData()
    private val microApps = arrayListOf<MicroApp>()
    private val presets = arrayListOf<HybridPreset>()
    private var activeSerialLiveData: MutableLiveData<String> = mApp.activeDeviceSerialLiveData
    /**
     * Stays -1 until selectPreset gets an index within the list.
     */
    private var selectedIndex = DEFAULT_SELECTED_POSITION

    private var mCurrentHomeTab = 1
    /**
     * First is true when a list arrived while another home tab was shown; second is that list,
     * applied by onHomeTabChange.
     */
    private var mPendingPresetList: Pair<Boolean, List<HybridPreset>?> = Pair(false, null)

    /**
     * Set by selectPreset and applyPresetList; deletePreset and setPresetToWatch act on this
     * preset, not on an id.
     */
    private var mCurrentPreset: HybridPreset? = null

    fun attachView() {
        mView.setPresenter(this)
    }

    override fun start() {
        coroutineScope.launch {
            if (microApps.isEmpty()) {
                // Micro apps are fetched only while the list is empty, on the IO dispatcher, for
                // the serial active at that moment; convertPresetToWrapper matches button appIds
                // against them.
                microApps.addAll(withContext(ioDispatcher) {
                    mMicroAppRepository.getAllMicroApp(mApp.activeDeviceSerial)
                })
            }
            // The view must be a HomeHybridCustomizeFragment, because it serves as the
            // LifecycleOwner for both observers.
            activeSerialLiveData.observe(mView as HomeHybridCustomizeFragment,
                Observer { serial ->
                    FLogger.local.d(TAG, "on active serial change $serial mCurrentHomeTab $mCurrentHomeTab")
                    if (!TextUtils.isEmpty(serial)) {
                        // Observers on the previous serial's list are removed before it is
                        // replaced, so only the current device's presets reach the view.
                        presetListLiveData.removeObservers(mView as LifecycleOwner)
                        presetListLiveData = mHybridPresetRepository.getPresetListAsLiveData(serial!!)
                        presetListLiveData.observe(mView as LifecycleOwner, Observer { presetList ->
                            if (presetList != null) {
                                FLogger.local.d(TAG, "onObserve on preset list change $presetList")
                                // Active preset first
                                val sortedPresetList = presetList.sortedWith { p, n -> n.isActive.compareTo(p.isActive) }
                                val isChanged = sortedPresetList != presets
                                val itemCount = mView.getItemCount()
                                // The view is expected to hold one more item than there are
                                // presets; with 3 unchanged presets an item count of 4 skips the
                                // refresh, while a count of 1 forces it.
                                if (isChanged || sortedPresetList.size != itemCount - 1) {
                                    FLogger.local.d(
                                        TAG,
                                        "process change - $isChanged - itemCount: $itemCount - sortedPresetSize: ${sortedPresetList.size}"
                                    )
                                    if (mCurrentHomeTab == 1) {
                                        applyPresetList(sortedPresetList)
                                    } else {
                                        // A later update overwrites an earlier pending one, so
                                        // only the newest list is applied on return.
                                        mPendingPresetList = Pair(true, sortedPresetList)
                                    }
                                }
                            }
                        })
                        mView.setNoDeviceVisible(false)
                    } else {
                        mView.setNoDeviceVisible(true)
                    }
                })
            // The receiver is registered only after the serial observer is attached; stop
            // unregisters it.
            mSetHybridPresetToWatchUseCase.registerBroadcastReceiver()
            CommandResultManager.dispatchModes(CommunicateMode.SET_LINK_MAPPING)
        }
    }

    override fun stop() {
        // Any exception here, such as a failed cast, is only logged, and the steps after the
        // failing one are skipped.
        try {
            presetListLiveData.removeObservers(mView as HomeHybridCustomizeFragment)
            activeSerialLiveData.removeObservers(mView as LifecycleOwner)
            mSetHybridPresetToWatchUseCase.unregisterBroadcastReceiver()
        } catch (e: Exception) {
            FLogger.local.d(TAG, "Exception when remove observer.")
        }
    }

    override fun createNewPreset() {
        coroutineScope.launch {
            // Without an active preset nothing is created; the new preset reaches the screen
            // through the preset list observer, not directly.
            presets.find { preset -> preset.isActive }?.let {
                val clonePreset = HybridPreset.cloneFrom(it)
                withContext(ioDispatcher) {
                    mHybridPresetRepository.upsertHybridPreset(clonePreset)
                }
                mView.showCreateNewSuccessfully()
            }
        }
    }

    override fun renameCurrentPreset(name: String, presetId: String) {
        coroutineScope.launch {
            // An unknown presetId leaves currentPreset null, and nothing is written.
            val currentPreset = presets.find { it.id == presetId }?.clone()

            currentPreset?.let {
                it.name = name
                withContext(ioDispatcher) {
                    mHybridPresetRepository.upsertHybridPreset(it)
                }
            }
        }
    }

    override fun deletePreset(nextActivePresetId: String) {
        mCurrentPreset?.let { presetToDelete ->
            if (presetToDelete.isActive) {
                activatePresetBeforeDelete(nextActivePresetId)
            } else {
                coroutineScope.launch {
                    withContext(ioDispatcher) {
                        mHybridPresetRepository.deletePresetById(presetToDelete.id!!)
                    }
                    // With selectedIndex 2 the view is told to show index 1, the preset before the
                    // deleted one.
                    mView.showDeleteSuccessfully(getCurrentIndex() - 1)
                }
            }
        }
    }

    override fun selectPreset(index: Int) {
        // An index past the end hides the tap icon and keeps the previous selection and
        // mCurrentPreset.
        if (presets.size > index) {
            selectedIndex = index
            mCurrentPreset = presets[selectedIndex]
            mCurrentPreset?.let { mView.setTapIconVisible(it.isActive) }
        } else {
            mView.setTapIconVisible(false)
        }
    }

    override fun setPresetToWatch() {
        FLogger.local.d(TAG, "setPresetToWatch mCurrentPreset=$mCurrentPreset")
        val missingPermissionCodeList =
            PermissionManager.instance.getHybridPresetPermissions(mCurrentPreset)
        // The first gate checks the permission codes PermissionManager reports for this preset; on
        // failure nothing is applied.
        if (!PermissionManager.instance.checkPermissionsForPreset(
                (mView as HomeHybridCustomizeFragment).context,
                missingPermissionCodeList
            )
        ) {
            return
        }
        mCurrentPreset?.let { presetToSet ->
            mSharedPreferencesManager.setPresetChanged(true)
            if (!checkMissingPermissions(presetToSet)) return
            mView.showApplyingToWatch()
            mSetHybridPresetToWatchUseCase.executeUseCase(SetPresetRequestValues(presetToSet),
                object : UseCaseCallback<SetPresetResponseValue, SetPresetErrorValue> {
                    override fun onError(errorValue: SetPresetErrorValue) {
                        mView.hideApplyingToWatch()
                        // Codes 1101, 1112 and 1113 turn the BLE error codes into permission codes
                        // for the view; any other code shows the delete confirm dialog.
                        when (errorValue.errorCode) {
                            1101 -> {
                                val requiredPermissionCodes =
                                    PermissionCodes.convertBLEPermissionErrorCode(errorValue.bleErrorCodes)
                                mView.setPermissions(*requiredPermissionCodes.toTypedArray())
                            }
                            1112,
                            1113 -> {
                                val requiredPermissionCodes =
                                    PermissionCodes.convertBLEPermissionErrorCode(errorValue.bleErrorCodes)
                                mView.setPermissions(*requiredPermissionCodes.toTypedArray())
                            }
                            else -> {
                                mView.showDeleteConfirmDialog()
                            }
                        }
                    }

                    override fun onSuccess(responseValue: SetPresetResponseValue) {
                        mView.hideApplyingToWatch()
                        // Position 0 is where the active preset sits after the active-first sort.
                        mView.showPresetAt(0)
                    }
                })
        }
    }

    fun getCurrentIndex(): Int {
        return selectedIndex
    }

    fun onHomeTabChange(tab: Int) {
        FLogger.local.d(TAG, "onHomeTabChange - tab: $tab")
        mCurrentHomeTab = tab
        // The pending list is applied once on returning to tab 1 and then cleared, so a later
        // return does not reapply it.
        if (mCurrentHomeTab == 1) {
            if (mPendingPresetList.first) {
                mPendingPresetList.second?.let { presets ->
                    applyPresetList(presets)
                }
                mPendingPresetList = Pair(false, null)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code REQUEST_SYNC_MUSIC with RESULT_OK scrolls the list back to the top.
        if (requestCode == REQUEST_SYNC_MUSIC && resultCode == Activity.RESULT_OK) {
            mView.scrollToPosition(0)
        }
    }

    /**
     * Carries the preset that was active before, which is deleted on success, and the preset being
     * made active, whose micro app permissions are checked afterwards.
     */
    private inner class SetPresetCallback(
        private val currentPreset: HybridPreset?,
        private val presetToSetForActive: HybridPreset,
        private val nextActivePresetId: String
    ) : UseCaseCallback<SetPresetResponseValue, SetPresetErrorValue> {
        override fun onError(errorValue: SetPresetErrorValue) {
            mView.hideApplyingToWatch()
            when (errorValue.errorCode) {
                1101 -> {
                    val requiredPermissionCodes =
                        PermissionCodes.convertBLEPermissionErrorCode(errorValue.bleErrorCodes)
                    mView.setPermissions(*requiredPermissionCodes.toTypedArray())
                }
                1112,
                1113 -> {
                    val requiredPermissionCodes =
                        PermissionCodes.convertBLEPermissionErrorCode(errorValue.bleErrorCodes)
                    mView.setPermissions(*requiredPermissionCodes.toTypedArray())
                }
                else -> {
                    mView.showDeleteConfirmDialog()
                }
            }
        }

        /**
         * The delete runs only after the watch accepted the new active preset, so the device never
         * has its active preset removed first.
         */
        override fun onSuccess(responseValue: SetPresetResponseValue) {
            coroutineScope.launch {
                withContext(ioDispatcher) {
                    mHybridPresetRepository.deletePresetById(currentPreset!!.id!!)
                }
                mView.hideApplyingToWatch()
                mView.showDeleteSuccessfully(getCurrentIndex() - 1)
                mSharedPreferencesManager.setPresetChanged(true)
                // The result is not needed here; a missing permission opens the micro app screen
                // for the new active preset.
                checkMissingPermissions(presetToSetForActive)
            }
        }
    }

    private fun convertPresetToWrapper(preset: HybridPreset): Preset {
        val presetItems = arrayListOf<PresetItem>()
        // Buttons whose appId matches no loaded micro app are left out of the wrapper, and a null
        // icon, id or name becomes an empty string.
        preset.buttons?.forEach { btn ->
            microApps.firstOrNull { microApp -> microApp.id == btn.appId }?.run {
                presetItems.add(
                    PresetItem(
                        id,
                        this.icon ?: "",
                        LanguageHelper.getLocalizedString(PortfolioApp.instance, this.nameKey, this.name),
                        btn.position
                    )
                )
            }
        }
        FLogger.local.d(TAG, "convertPresetToHybridPresetConfigWrapper")
        return Preset(preset.id ?: "", preset.name ?: "", presetItems, preset.isActive)
    }

    /**
     * Returns true for a null preset or when every button's micro app either needs no permissions
     * or has them granted; otherwise it opens the first such micro app and returns false.
     */
    private fun checkMissingPermissions(preset: HybridPreset?): Boolean {
        preset ?: return true
        val missingPermissionComp = preset.buttons.orEmpty()
            .filter { MicroAppHelper.instance.requiresPermissions(it.appId) }
            .firstOrNull { !MicroAppHelper.instance.arePermissionsGranted(it.appId) }
        FLogger.local.d(TAG, "setPresetToWatch missingPermissionComp $missingPermissionComp")
        if (missingPermissionComp != null) {
            mView.openMicroApp(missingPermissionComp.appId)
            return false
        }
        return true
    }

    /**
     * s is the id of the preset that becomes active before the current active preset is deleted.
     */
    private fun activatePresetBeforeDelete(s: String) {
        // If the SET_MICRO_APP feature permission check fails, nothing is applied or deleted.
        if (!PermissionManager.instance.checkPermissionsForFeature(
                (mView as HomeHybridCustomizeFragment).context,
                "SET_MICRO_APP",
                true
            )
        ) {
            return
        }
        // The result of this check is not used
        presetListLiveData.value?.isEmpty()
        // An id not present in presets ends the call without showing any progress.
        val currentPreset = presets.find { preset -> preset.id == s } ?: return
        val currentActivePreset =
            presets.find { preset -> preset.isActive }
        mView.showApplyingToWatch()
        FLogger.local.d(TAG, "delete activePreset $currentActivePreset set preset $currentPreset as active first")
        mSetHybridPresetToWatchUseCase.executeUseCase(
            SetPresetRequestValues(currentPreset),
            SetPresetCallback(currentActivePreset, currentPreset, s)
        )
    }

    private fun showPresets() {
        // Every preset is wrapped in list order, so the active preset comes first in the view.
        val uiData = presets.map { convertPresetToWrapper(it) }
        FLogger.local.d(TAG, "showPresets - size=${presets.size} uiData $uiData")
        mView.showPresets(uiData)
    }

    private fun applyPresetList(presetList: List<HybridPreset>) {
        FLogger.local.d(TAG, "doShowingPreset")
        // selectedIndex is kept when the list is replaced, and mCurrentPreset is re-picked at it.
        presets.clear()
        presets.addAll(presetList)
        // With the default -1, or an index beyond a shorter list (index 2 after the list drops
        // from 3 to 2), mCurrentPreset keeps its old value.
        if (selectedIndex in presets.indices) {
            mCurrentPreset = presets[selectedIndex]
        }
        showPresets()
        // Each applied list rechecks the active preset's micro app permissions, which may open a
        // micro app screen.
        checkMissingPermissions(presetList.find { preset -> preset.isActive })
    }

    companion object {
        private const val TAG = "HomeHybridCustomizePresenter"

        private const val DEFAULT_SELECTED_POSITION = -1
        /**
         * Request code compared in onActivityResult.
         */
        const val REQUEST_SYNC_MUSIC = 100
    }
}
