/*
 * Presenter for a Diana customize screen that loads preset, complication, watch-app and real-data
 * lists, turns each preset into a PresetData for display, and sends user actions to the preset
 * repository or to the watch. start() loads the catalogues under the mutex, then chains observers:
 * the active device serial picks a preset-list LiveData, whose changes are sorted active-first and
 * passed to doShowingPreset, which stores them in mPresets and renders via toConfigWrapper.
 * mPresets, mCurrentPosition and mCurrentPreset are shared by the display path and by the action
 * methods. Edits, deletes and clones only write to the repository and reach the screen when the
 * list observer fires again. Call attach() before start(); stop() removes the observers and
 * unregisters the receiver that start() registered.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.util.Pair
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.view.CustomizeWidget
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HomeDianaCustomizePresenter(
    private val view: CustomizeContract.View2,
    private val watchAppRepository: WatchAppRepository,
    private val complicationRepository: ComplicationRepository,
    private val dianaPresetRepository: DianaPresetRepository,
    private val setPresetToWatchUseCase: SetDianaPresetToWatchUseCase,
    private val customizeRealDataManager: CustomizeComplicationTextProvider,
    private val customizeRealDataRepository: CustomizeRealDataRepository,
    private val userRepository: UserRepository,
    private val watchFaceRepository: WatchFaceRepository,
    app: PortfolioApp
) : CustomizeContract.Presenter() {
    companion object {
        private const val TAG = "HomeDianaCustomizePresenter"
    }

    /**
     * Selected preset index as set by removeAt; -1 means nothing is selected yet.
     */
    var mCurrentPosition = -1
    /**
     * Replaced in start() each time the device serial changes, so stop() and the serial observer
     * must work on the current instance.
     */
    private var mPresetListLiveData: LiveData<List<DianaPreset>> = MutableLiveData()
    private val mRealDataLiveData: LiveData<List<CustomizeRealData>> =
        customizeRealDataRepository.getAllRealDataAsLiveData()

    // data
    private val mComplications = ArrayList<Complication>()
    /**
     * Filled in start() under the mutex and read by toConfigWrapper, which runs only inside
     * mutex-held blocks.
     */
    private val mWatchApps = ArrayList<WatchApp>()
    private val mPresets = CopyOnWriteArrayList<DianaPreset>()
    private var mCurrentPreset: DianaPreset? = null
    private val mRealDataList = CopyOnWriteArrayList<CustomizeRealData>()
    /**
     * Only tab 1 renders preset changes at once; other tabs park them in mPendingPresetList.
     */
    private var mHomeTab = 1
    private var mCurrentUser: MFUser? = null
    /**
     * First is true when a list is waiting to be shown; second is that list. Each new list
     * replaces the one before.
     */
    private var mPendingPresetList = Pair(false, null as List<DianaPreset>?)
    /**
     * Set by applyPreset and cleared only by onActivityResult, so later applyPreset calls are
     * ignored until a result arrives.
     */
    private var permissionRequestPending = false
    private val mutex = Mutex()

    init {
        FLogger.local.d(TAG, "init comps, apps first time")
    }

    private val mPresetIdLiveData = app.activeDeviceSerialLiveData

    fun attach() {
        view.setPresenter(this)
    }

    private fun showPresets() {
        // Conversion runs on the IO dispatcher under the mutex so the catalogues cannot be
        // refilled mid-map; the view is then updated back in the presenter's scope.
        FLogger.local.d("HomeHybridCustomizePresenter", "showPresets - size=${mPresets.size}")
        coroutineScope.launch {
            val presetDataList = withContext(ioDispatcher) {
                mutex.withLock {
                    mPresets.map { preset ->
                        toConfigWrapper(preset)
                    }
                }
            }
            view.showPresets(presetDataList)
        }
    }

    /**
     * Replaces mPresets wholesale before rendering. For example, with position 1 and a new list of
     * three, mCurrentPreset becomes the second item.
     */
    private fun doShowingPreset(presetList: List<DianaPreset>) {
        FLogger.local.d(TAG, "doShowingPreset")
        mPresets.clear()
        mPresets.addAll(presetList)
        // The current preset is re-picked for positions 0 to size-1. Position -1 or an
        // out-of-range position leaves mCurrentPreset as it was.
        if (mPresets.size > mCurrentPosition && mCurrentPosition >= 0) {
            mCurrentPreset = mPresets[mCurrentPosition]
        }
        showPresets()
    }

    /**
     * Builds one display item per preset. A complication or watch-app id that is not in the loaded
     * catalogues is dropped without error, a null icon becomes an empty string, and
     * watchFaceWrapper is null when the repository has no face for watchFaceId. Only complication
     * items carry text from customizeRealDataManager, using mCurrentUser and mRealDataList.
     * Callers hold the mutex.
     */
    private fun toConfigWrapper(preset: DianaPreset): PresetData {
        FLogger.local.d(TAG, "convertPresetToDianaPresetConfigWrapper watchAppsSize ${mWatchApps.size} compsSize ${mComplications.size}")
        val complicationSettings = preset.complications
        val watchAppSettings = preset.watchapps

        val complicationPresetItem: MutableList<PresetItem> = mutableListOf()
        val watchAppPresetItem: MutableList<PresetItem> = mutableListOf()
        // get watchFace
        val watchFaceWrapper = watchFaceRepository.getWatchFaceWithId(preset.watchFaceId)?.let {
            WatchFaceExtension.toWatchFaceWrapper(it, complicationSettings)
        }
        complicationSettings.forEach { setting ->
            val (pos, complicationId) = setting
            val comp =
                mComplications.firstOrNull { it.complicationId == complicationId }
            comp?.let {
                complicationPresetItem.add(
                    PresetItem(
                        it.complicationId, it.icon ?: "", LanguageHelper.getLocalizedString(
                            PortfolioApp.instance, it.nameKey, it.name
                        ), pos, customizeRealDataManager.getComplicationText(
                            mCurrentUser, mRealDataList, it.complicationId, preset
                        )
                    )
                )
            }
        }

        // watch apps
        watchAppSettings.forEach { setting ->
            val (pos, watchAppId) = setting
            val watchApp =
                mWatchApps.firstOrNull { it.watchappId == watchAppId }
            watchApp?.let {
                watchAppPresetItem.add(
                    PresetItem(
                        it.watchappId, it.icon ?: "", LanguageHelper.getLocalizedString(
                            PortfolioApp.instance, it.nameKey, it.name
                        ), pos
                    )
                )
            }

        }
        return PresetData(
            presetId = preset.id,
            presetName = preset.name,
            complications = complicationPresetItem,
            watchApps = watchAppPresetItem,
            isActive = preset.isActive,
            watchFaceWrapper = watchFaceWrapper
        )
    }

    /**
     * Switches the watch to another preset before deleting the active one. If nextActivePresetId
     * is not in mPresets, nothing happens and no loading state is shown.
     */
    private fun deleteAndActivate(nextActivePresetId: String) {
        mPresetListLiveData.value?.isEmpty()
        mPresets.firstOrNull { it.id == nextActivePresetId }?.let { preset ->
            val activePreset = mPresets.firstOrNull { it.isActive }
            view.showLoading()
            FLogger.local.d(
                "HomeHybridCustomizePresenter", "delete activePreset $activePreset set preset $preset as active first"
            )
            setPresetToWatchUseCase.executeUseCase(SetDianaPresetToWatchUseCase.SetPresetRequestValues(preset),
                object :
                    UseCase.UseCaseCallback<SetDianaPresetToWatchUseCase.SuccessResponseValue, SetDianaPresetToWatchUseCase.ErrorResult> {
                    override fun onSuccess(response: SetDianaPresetToWatchUseCase.SuccessResponseValue) {
                        coroutineScope.launch {
                            FLogger.local.d(
                                TAG,
                                "set new preset to watch success, delete current active ${activePreset?.name}"
                            )
                            withContext(defaultDispatcher) {
                                // The delete runs only after the watch accepted the new preset; on
                                // error the old active preset stays in the repository.
                                dianaPresetRepository.deletePresetById(activePreset!!.id)
                            }
                            view.hideLoading()
                            // Moves the highlight back one place; deleting at position 2
                            // highlights 1, and deleting at 0 passes -1.
                            view.highlightPosition(mCurrentPosition - 1)
                        }
                    }

                    override fun onError(errorValue: SetDianaPresetToWatchUseCase.ErrorResult) {
                        view.hideLoading()
                        when (errorValue.errorCode) {
                            // These three codes are treated as permission failures: mBLEErrorCodes
                            // are turned into PermissionCodes and handed to the view; any other
                            // code goes to the else branch.
                            1101,
                            1112,
                            1113
                            -> {
                                val permissionCodes = PermissionCodes.convertBLEPermissionErrorCode(
                                    errorValue.mBLEErrorCodes
                                )
                                view.setPermissions(*permissionCodes.toTypedArray())
                            }
                            else -> {
                                view.hideEmptyState()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Re-sends mCurrentPreset to the watch. The view must be a DianaCustomizeFragment for the
     * cast; if the permissions for the preset are missing it returns before any loading state is
     * shown.
     */
    override fun refreshPresets() {
        FLogger.local.d(TAG, "setPresetToWatch mCurrentPreset=$mCurrentPreset")
        val permissions = PermissionManager.instance.getDianaPresetPermissions(mCurrentPreset)
        if (!PermissionManager.instance.checkPermissionsForPreset(
                (view as DianaCustomizeFragment).context, permissions
            )) return
        mCurrentPreset?.let { preset ->
            view.showLoading()
            setPresetToWatchUseCase.executeUseCase(SetDianaPresetToWatchUseCase.SetPresetRequestValues(preset),
                object :
                    UseCase.UseCaseCallback<SetDianaPresetToWatchUseCase.SuccessResponseValue, SetDianaPresetToWatchUseCase.ErrorResult> {
                    override fun onSuccess(response: SetDianaPresetToWatchUseCase.SuccessResponseValue) {
                        view.hideLoading()
                        // After a successful send the selection moves to the first item.
                        view.setSelectedPosition(0)
                    }

                    override fun onError(errorValue: SetDianaPresetToWatchUseCase.ErrorResult) {
                        view.hideLoading()
                        when (errorValue.errorCode) {
                            1101, 1112, 1113 -> {
                                val permissionCodes = PermissionCodes.convertBLEPermissionErrorCode(
                                    errorValue.mBLEErrorCodes
                                )
                                view.setPermissions(*permissionCodes.toTypedArray())
                            }
                            else -> {
                                view.hideEmptyState()
                            }
                        }
                    }
                })
        }

    }

    /**
     * Saves a cloneFrom copy of the active preset as a new preset; nothing happens when no preset
     * is active. The new item shows up only when the list observer fires.
     */
    override fun loadCustomizeData() {
        coroutineScope.launch {
            mPresets.firstOrNull { it.isActive }?.let {
                val newPreset = DianaPreset.cloneFrom(it)
                withContext(defaultDispatcher) {
                    dianaPresetRepository.upsertPreset(newPreset)
                }
                // Advanced straight after the upsert, with no check that the list observer has
                // delivered the new item.
                mCurrentPosition++
                view.showEmptyState()
            }
        }
    }

    override fun getCustomizeRealData(): CopyOnWriteArrayList<CustomizeRealData> {
        return mRealDataList
    }

    /**
     * Edits the result of clone() and upserts it; mPresets changes only when the preset-list
     * observer delivers the stored list. An unknown presetId does nothing.
     */
    override fun renamePreset(name: String, presetId: String) {
        coroutineScope.launch {
            mPresets.firstOrNull { it.id == presetId }?.clone()?.let { preset ->
                preset.name = name
                withContext(defaultDispatcher) {
                    dianaPresetRepository.upsertPreset(preset)
                }
            }
        }
    }

    /**
     * Opens the preset view only when no earlier request is pending.
     */
    override fun applyPreset(
        preset: PresetData?,
        views: List<Pair<View, String>>,
        customizeWidgetViews: List<Pair<CustomizeWidget, String>>
    ) {
        if (!permissionRequestPending) {
            permissionRequestPending = true
            view.showPreset(preset, views, customizeWidgetViews)
        }
    }

    /**
     * An active preset cannot be deleted directly, so deleteAndActivate makes nextActivePresetId
     * active first; an inactive preset is deleted at once. Nothing happens while mCurrentPreset is
     * null.
     */
    override fun deletePreset(nextActivePresetId: String) {
        mCurrentPreset?.let { preset ->
            if (preset.isActive) {
                deleteAndActivate(nextActivePresetId)
            } else {
                coroutineScope.launch {
                    withContext(defaultDispatcher) {
                        dianaPresetRepository.deletePresetById(preset.id)
                    }
                    view.highlightPosition(mCurrentPosition - 1)
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cleared for every result so applyPreset works again, whatever the codes are.
        permissionRequestPending = false
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            view.scrollToPosition(0)
        }
    }

    /**
     * Despite the name it removes nothing: it records the selected position and preset, and swap
     * is enabled only for the active preset. A position at or past the end leaves the selection as
     * it was and disables swap.
     */
    override fun removeAt(position: Int) {
        if (mPresets.size > position) {
            mCurrentPosition = position
            mCurrentPreset = mPresets[mCurrentPosition]
            mCurrentPreset?.let { preset ->
                view.setSwapEnabled(preset.isActive)
            }
        } else {
            view.setSwapEnabled(false)
        }
        FLogger.local.d(
            TAG,
            "viewPos $position presenterPos $mCurrentPosition size ${mPresets.size}"
        )
    }

    /**
     * On return to tab 1 a parked list is rendered and the parked slot is cleared, so it is shown
     * once.
     */
    fun onHomeTabChange(tab: Int) {
        FLogger.local.d(TAG, "onHomeTabChange - tab: $tab")
        mHomeTab = tab
        if (mHomeTab == 1 && mPendingPresetList.first) {
            mPendingPresetList.second?.let { presetList ->
                doShowingPreset(presetList)
            }
            mPendingPresetList = Pair(false, null)
        }
    }

    override fun start() {
        coroutineScope.launch {
            // The catalogues are reloaded only while either one is empty; later start() calls skip
            // this, including the refill of mRealDataList.
            if (mComplications.isEmpty() || mWatchApps.isEmpty()) {
                FLogger.local.d(TAG, "init comps, apps")
                withContext(ioDispatcher) {
                    mutex.withLock {
                        mComplications.clear()
                        mComplications.addAll(complicationRepository.getAllComplicationRaw())
                        mWatchApps.clear()
                        mWatchApps.addAll(watchAppRepository.allWatchAppRaw)
                        mRealDataList.clear()
                        mRealDataList.addAll(customizeRealDataRepository.getAllRealDataRaw())
                    }
                }
            }

            // Needs the view to be a DianaCustomizeFragment so it can serve as the lifecycle
            // owner.
            mRealDataLiveData.observe((view as DianaCustomizeFragment), Observer { realDataList ->
                if (realDataList != null) {
                    coroutineScope.launch {
                        val user = withContext(ioDispatcher) {
                            userRepository.getCurrentUser()
                        }
                        // Renders again only when the real data or the current user differs; the
                        // same list with the same user is ignored. List equality compares the
                        // elements.
                        if (mRealDataList != realDataList || mCurrentUser != user) {
                            mCurrentUser = user
                            FLogger.local.d(
                                TAG,
                                "on real data change $realDataList"
                            )
                            mRealDataList.clear()
                            mRealDataList.addAll(realDataList)
                            // The new data is kept even with no presets, so the next render
                            // through toConfigWrapper uses it.
                            if (mPresets.isEmpty()) {
                                return@launch
                            }
                            val presetDataList = withContext(ioDispatcher) {
                                mutex.withLock {
                                    mPresets.map { preset ->
                                        toConfigWrapper(preset)
                                    }
                                }
                            }
                            view.showPresets(presetDataList)
                        }

                    }
                }
            })

            // A non-empty serial swaps the preset-list source: observers on the old LiveData are
            // removed before a new one is fetched for that serial and observed.
            mPresetIdLiveData.observe(view as LifecycleOwner, Observer { presetId ->
                if (!TextUtils.isEmpty(presetId)) {
                    mPresetListLiveData.removeObservers(view as LifecycleOwner)
                    mPresetListLiveData =
                        dianaPresetRepository.getPresetListAsLiveData(presetId!!)
                    mPresetListLiveData.observe(view as LifecycleOwner, Observer { presetList ->
                        if (presetList != null) {
                            FLogger.local.d(TAG, "onObserve on preset list change $presetList")
                            // active preset first
                            val sortedPresetList = presetList.sortedBy { !it.isActive }
                            val isChangedAfterSort = sortedPresetList != mPresets
                            val itemCount = view.itemCount
                            // The view is expected to hold one item more than there are presets.
                            // With three unchanged presets and itemCount 4 nothing happens; with
                            // itemCount 3 the same list is shown again.
                            if (isChangedAfterSort || sortedPresetList.size != itemCount - 1) {
                                FLogger.local.e(
                                    TAG,
                                    "process change - $isChangedAfterSort - itemCount: $itemCount - sortedPresetSize: ${sortedPresetList.size}"
                                )
                                if (mHomeTab == 1) {
                                    doShowingPreset(sortedPresetList)
                                } else {
                                    // Held until onHomeTabChange(1) so a hidden tab is not
                                    // redrawn.
                                    mPendingPresetList = Pair(true, sortedPresetList)
                                }
                            }
                        }
                    })
                    // Delete is disabled while a device serial is present and enabled when the
                    // serial is empty.
                    view.setDeleteEnabled(false)
                } else {
                    view.setDeleteEnabled(true)
                }
            })
            // Registered at the end of the start coroutine; stop() unregisters it.
            setPresetToWatchUseCase.registerBroadcastReceiver()
            CommandResultManager.dispatchModes(
                CommunicateMode.SET_PRESET_APPS_DATA
            )
        }
    }

    override fun stop() {
        // Any exception from the casts or the removals is logged instead of thrown, so a failure
        // can leave later steps, such as unregistering the receiver, undone.
        try {
            mPresetIdLiveData.removeObservers(view as DianaCustomizeFragment)
            mPresetListLiveData.removeObservers(view as LifecycleOwner)
            mRealDataLiveData.removeObservers(view as LifecycleOwner)
            setPresetToWatchUseCase.unregisterBroadcastReceiver()
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop fail due to $e")
        }
    }
}
