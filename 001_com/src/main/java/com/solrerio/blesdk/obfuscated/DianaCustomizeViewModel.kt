/*
 * Backs a watch preset customization screen by loading a preset by id, keeping an untouched copy
 * as the original and publishing an editable copy through currentPresetLiveData, beside raw
 * complication and watch app catalogs and watch face wrappers for the preset's device. Selected
 * complication and watch app positions flow through chained switchMap transforms, first position
 * to id from the current preset, then id to catalog model. Whenever an edit puts a different item
 * at a selected position, currentPresetObserver re-posts the selected id. presetChangeLiveData
 * compares each new current preset against the original. One of the init methods must run first on
 * its own coroutine, and onCleared cancels it and removes the forever observers.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Parcelable
import androidx.lifecycle.switchMap
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.WatchFace
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.data.source.ComplicationLastSettingRepository
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.WatchAppLastSettingRepository
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes its six repositories as constructor parameters and copies each into a private property,
 * and all preset, catalog and watch face reads go through those properties.
 */
class DianaCustomizeViewModel(
    mDianaPresetRepository: DianaPresetRepository,
    mComplicationRepository: ComplicationRepository,
    mLastComplicationSettingRepository: ComplicationLastSettingRepository,
    mWatchAppRepository: WatchAppRepository,
    mWatchAppLastSettingRepository: WatchAppLastSettingRepository,
    mWatchFaceRepository: WatchFaceRepository
) : ViewModel() {

    companion object {
        val TAG: String = DianaCustomizeViewModel::class.java.simpleName
    }

    private val dianaPresetRepository: DianaPresetRepository = mDianaPresetRepository
    // Parent of the init coroutines. onCleared cancels it, so an init still running then
    // registers no observer.
    private val initJob = SupervisorJob()
    private val complicationRepository: ComplicationRepository = mComplicationRepository
    private val complicationLastSettingRepository: ComplicationLastSettingRepository =
        mLastComplicationSettingRepository
    private val watchAppRepository: WatchAppRepository = mWatchAppRepository
    private val watchAppLastSettingRepository: WatchAppLastSettingRepository = mWatchAppLastSettingRepository
    private val watchFaceRepository: WatchFaceRepository = mWatchFaceRepository

    /**
     * Assigned by initializePreset or the saved-state branch of initFromSaveInstanceState and read
     * by presetChangeLiveData; init skips the repository load while it is non-null.
     */
    private var originalPreset: DianaPreset? = null
    val currentPresetLiveData: MutableLiveData<DianaPreset> = MutableLiveData()
    private val presetChanged = MutableLiveData<Boolean>()
    /**
     * CopyOnWriteArrayList lets main-thread lookups iterate a snapshot while loadRawData clears
     * and refills the list on Dispatchers.IO.
     */
    private val complications = CopyOnWriteArrayList<Complication>()
    private val watchApps = CopyOnWriteArrayList<WatchApp>()
    /**
     * Wrappers built from the device's watch faces and the current preset's complications;
     * getWatchFaceWrapperById searches this list.
     */
    var watchFaceWrappers = CopyOnWriteArrayList<WatchFaceWrapper>()

    val selectedComplicationPos = MutableLiveData<String>()
    private val selectedComplicationId = MutableLiveData<String>()
    private val complicationModel = MutableLiveData<Complication?>()

    val selectedWatchAppPos = MutableLiveData<String>()
    private val selectedWatchAppId = MutableLiveData<String>()
    private val watchAppModel = MutableLiveData<WatchApp?>()

    val selectedWatchFaceId = MutableLiveData<String>()

    /**
     * Runs on the main thread when the position changes and this source has an active observer. It
     * sets the id found at that position synchronously, so the returned source already holds it.
     * Example: pos "top" with "date" at "top" sets selectedComplicationId to "date", while a
     * position with no complication leaves the previous id in place.
     */
    private val complicationIdLiveData: LiveData<String> = selectedComplicationPos.switchMap { pos ->
        FLogger.local.d(TAG, "transformComplicationPosToId pos=$pos")
        currentPresetLiveData.value?.complications?.find { it.position == pos }?.let {
            selectedComplicationId.value = it.id
        }
        selectedComplicationId
    }

    /**
     * Same position to id step for watch apps, reading the current preset's watchapps list.
     */
    private val watchAppIdLiveData: LiveData<String> = selectedWatchAppPos.switchMap { pos ->
        FLogger.local.d(TAG, "transformWatchAppPosToId pos=$pos")
        currentPresetLiveData.value?.watchapps?.find { it.position == pos }?.let {
            selectedWatchAppId.value = it.id
        }
        selectedWatchAppId
    }

    /**
     * Resolves the selected id against the raw catalog; postValue delivers the model on a later
     * main-loop pass, and an id missing from the catalog keeps the last model.
     */
    val complicationModelLiveData: LiveData<Complication?> = complicationIdLiveData.switchMap { complicationId ->
        FLogger.local.d(TAG, "transformComplicationIdToModel complicationId=$complicationId")
        getComplicationById(complicationId)?.let {
            complicationModel.postValue(it)
        }
        complicationModel
    }
    /**
     * Same id to model step for watch apps, backed by getWatchAppById.
     */
    val watchAppModelLiveData: LiveData<WatchApp?> = watchAppIdLiveData.switchMap { watchAppId ->
        FLogger.local.d(TAG, "transformWatchAppIdToModel watchAppId=$watchAppId")
        getWatchAppById(watchAppId)?.let {
            watchAppModel.postValue(it)
        }
        watchAppModel
    }

    /**
     * Reads the last value posted by presetChangeLiveData, and is false until that transform has
     * run, which needs an active observer on it.
     */
    val isPresetChanged: Boolean
        get() = presetChanged.value ?: false

    /**
     * Keeps selections in step with edits. Example: selected pos "top" holds id "date"; after an
     * edit puts "weather" at "top", "weather" is posted, and the id to model transform then loads
     * the new catalog entry.
     */
    private val currentPresetObserver: Observer<DianaPreset?> = Observer { preset ->
        FLogger.local.d(TAG, "current preset change=$preset")
        if (preset != null) {
            val pos = selectedComplicationPos.value
            val id = selectedComplicationId.value
            FLogger.local.d(TAG, "selectedComplicationPos=$pos selectedComplicationId=$id")
            selectedWatchFaceId.postValue(preset.watchFaceId)
            // The id check ignores case, and a null selected id counts as different, so any item
            // at the selected position is posted then.
            preset.complications.find {
                it.position == pos && !it.id.equals(id, true)
            }?.let {
                FLogger.local.d(TAG, "Update new complication id=${it.id} at position=$pos")
                selectedComplicationId.postValue(it.id)
            }

            val watchAppPos = selectedWatchAppPos.value
            val watchAppId = selectedWatchAppId.value
            preset.watchapps.find {
                it.position == watchAppPos && !it.id.equals(watchAppId, true)
            }?.let {
                FLogger.local.d(TAG, "Update new watchapp id=${it.id} at position=$watchAppPos")
                selectedWatchAppId.postValue(it.id)
            }
        }
    }

    // Emits true when the current preset differs from the original one
    val presetChangeLiveData: LiveData<Boolean> = currentPresetLiveData.switchMap { preset ->
        var isComplicationSettingListChange =
            preset.complications.isComplicationListSettingEquals(gson, originalPreset!!.complications)
        // originalPreset is dereferenced with !!, so it must be non-null whenever a current preset
        // reaches this transform; initializePreset and the saved-state branch assign it before
        // they post.
        var isWatchAppChanged = preset.watchapps.isWatchAppSettingListEquals(gson, originalPreset!!.watchapps)
        // True when the watch face ids match, despite the variable name.
        var isThemeChanged = preset.watchFaceId == originalPreset!!.watchFaceId
        FLogger.local.d(
            TAG,
            "isComplicationSettingListChange $isComplicationSettingListChange isWatchAppChanged $isWatchAppChanged isThemeChanged $isThemeChanged"
        )
        // False is posted only when all three checks hold. Example: matching complication and
        // watch app checks but watchFaceId "a" against original "b" makes isThemeChanged false, so
        // true is posted.
        isComplicationSettingListChange = if (isComplicationSettingListChange && isWatchAppChanged && isThemeChanged) {
            false
        } else {
            true
        }
        presetChanged.postValue(isComplicationSettingListChange)
        presetChanged
    }

    /**
     * One instance is kept so onCleared can remove exactly the observer that was registered.
     */
    private val watchFaceObserver: WatchFaceObserver = WatchFaceObserver()
    private var watchFacesLiveData: LiveData<List<WatchFace>>? = null
    /**
     * Last list seen, from the direct repository load or the LiveData; WatchFaceObserver skips
     * rebuilding when an emission equals it.
     */
    private var watchFaces: List<WatchFace>? = null

    private val gson = Gson()

    /**
     * Replaces both catalogs with the repositories' raw lists; both init paths call it on
     * Dispatchers.IO before lookups depend on the catalogs.
     */
    private fun loadRawData() {
        complications.clear()
        complications.addAll(complicationRepository.getAllComplicationRaw())
        watchApps.clear()
        watchApps.addAll(watchAppRepository.allWatchAppRaw)
    }

    /**
     * Returns the launched Job so a caller can join or cancel it; because the coroutine runs under
     * initJob, onCleared cancels it too.
     */
    fun init(presetId: String, complicationPos: String?, watchAppPos: String?): Job {
        return CoroutineScope(initJob + Dispatchers.IO).launch {
            FLogger.local.d(
                TAG,
                "init presetId=$presetId originalPreset=$originalPreset watchAppPos=$watchAppPos complicationPos=$complicationPos"
            )
            // A retained ViewModel that already holds an original preset skips the load, so only
            // the positions and the observer are set again.
            if (originalPreset == null) {
                initializePreset(presetId)
            }
            // postValue from the IO thread, so the positions reach the switchMap chain later on
            // the main thread.
            selectedComplicationPos.postValue(complicationPos)
            selectedWatchAppPos.postValue(watchAppPos)
            withContext(Dispatchers.Main) {
                // LiveData.observeForever rejects calls off the main thread, so registration is
                // done inside withContext(Dispatchers.Main) rather than in the launching context.
                currentPresetLiveData.observeForever(currentPresetObserver)
            }
        }
    }

    fun initFromSaveInstanceState(
        presetId: String,
        savedOriginalPreset: DianaPreset?,
        savedCurrentPreset: DianaPreset?,
        complicationPos: String?,
        watchAppPos: String?
    ): Job {
        return CoroutineScope(initJob + Dispatchers.IO).launch {
            FLogger.local
                .d(
                    TAG,
                    "initFromSaveInstanceState presetId $presetId savedOriginalPreset=${savedOriginalPreset}, savedCurrentPreset=${savedCurrentPreset} watchAppPos=${watchAppPos} complicationPos=${complicationPos} currentPreset"
                )
            // Without a saved original the preset is reloaded from the repository; otherwise the
            // saved presets are restored and only the catalogs and watch faces are read.
            if (savedOriginalPreset == null) {
                initializePreset(presetId)
            } else {
                loadRawData()
                // Watch faces are built from a clone of the saved current preset; a null saved
                // current preset leaves them unloaded.
                initializeCustomizeTheme(savedCurrentPreset?.clone())
                originalPreset = savedOriginalPreset
            }
            selectedComplicationPos.postValue(complicationPos)
            selectedWatchAppPos.postValue(watchAppPos)
            withContext(Dispatchers.Main) {
                currentPresetLiveData.observeForever(currentPresetObserver)
            }
            // Posted after the observer is registered, so currentPresetObserver receives the
            // restored preset and re-selects ids for it.
            if (savedCurrentPreset != null) {
                currentPresetLiveData.postValue(savedCurrentPreset)
            }
        }
    }

    /**
     * A null preset does nothing. Otherwise the device serial selects the watch faces, which are
     * loaded once directly to fill the wrappers; later changes arrive through the repository
     * LiveData and WatchFaceObserver.
     */
    suspend fun initializeCustomizeTheme(newCurrentPreset: DianaPreset?) {
        newCurrentPreset?.let { preset ->
            val deviceId = preset.serialNumber
            watchFaceWrappers.clear()
            watchFaces = watchFaceRepository.getWatchFacesWithSerial(deviceId)
            watchFaces?.let {
                watchFaceWrappers.addAll(
                WatchFaceExtension.toListOfWatchFaceWrappers(
                    it,
                    preset.complications
                ))
            }
            watchFacesLiveData = watchFaceRepository.getWatchFacesLiveDataWithSerial(deviceId)
            withContext(Dispatchers.Main) {
                watchFacesLiveData?.observeForever(watchFaceObserver)
            }
        }
    }

    /**
     * Loads the preset and catalogs, then keeps separate clones as original, current and theme
     * input. When the repository returns null, originalPreset stays null, nothing is posted and
     * initializeCustomizeTheme returns at once.
     */
    suspend fun initializePreset(presetId: String) {
        FLogger.local.d(TAG, "initializePreset presetId=$presetId")
        val preset = dianaPresetRepository.getPresetById(presetId)
        loadRawData()
        preset?.let {
            originalPreset = preset.clone()
            currentPresetLiveData.postValue(preset.clone())
        }
        val newCurrentPreset = preset?.clone()
        initializeCustomizeTheme(newCurrentPreset)
    }

    /**
     * Posts the clone() result rather than the caller's instance. Because postValue is
     * asynchronous, currentPresetLiveData.value still holds the previous preset right after this
     * returns.
     */
    fun savePreset(newPreset: DianaPreset) {
        FLogger.local.d(TAG, "savePreset newPreset=$newPreset")
        currentPresetLiveData.postValue(newPreset.clone())
    }

    /**
     * Cancels unfinished init coroutines first, then removes both forever observers, which the
     * ViewModel lifecycle does not release.
     */
    override fun onCleared() {
        FLogger.local.d(
            TAG,
            " same =${originalPreset == currentPresetLiveData.value}onCleared originalPreset=$originalPreset currentPreset=${currentPresetLiveData.value}"
        )
        initJob.cancel()
        currentPresetLiveData.removeObserver(currentPresetObserver)
        watchFacesLiveData?.removeObserver(watchFaceObserver)
        super.onCleared()
    }

    /**
     * Returns null for ids that need no setup, for an empty setting, for unsupported ids and for
     * JSON that fails to parse.
     */
    fun parseComplicationSetting(complicationId: String): Parcelable? {
        val gson = Gson()
        if (ComplicationHelper.INSTANCE.needsSetup(complicationId)) {
            val preset = currentPresetLiveData.value
            // The current preset's setting for this id wins, and an empty string triggers the
            // last-setting fallback.
            var setting = preset?.complications?.find { it.id == complicationId }?.settings ?: ""
            if (setting.isEmpty()) {
                val lastSetting = complicationLastSettingRepository.getComplicationLastSetting(complicationId)
                setting = lastSetting?.setting ?: setting
                // A non-empty last setting is written into a clone of the preset and saved, so the
                // current preset carries it once the post is delivered.
                if (!TextUtils.isEmpty(setting) && preset != null) {
                    val newPreset = preset.clone()
                    val complicationSetting = newPreset.complications.find { it.id == complicationId }
                    if (complicationSetting != null) {
                        complicationSetting.settings = setting
                        savePreset(newPreset)
                    }
                }
            }
            if (!CustomizeSettingExtension.isEmptySettingJson(setting)) {
                try {
                    // Only two ids parse to a setting object, and each must carry its key field.
                    // Example: commute-time JSON with an empty address returns null through
                    // takeIf.
                    return when (complicationId) {
                        "commute-time" -> {
                            gson.fromJson(setting, CommuteTimeSetting::class.java)
                                .takeIf {
                                    !TextUtils.isEmpty(it.address)
                                }
                        }
                        "second-timezone" -> {
                            gson.fromJson(setting, SecondTimezoneSetting::class.java)
                                .takeIf {
                                    !TextUtils.isEmpty(it.timeZoneId)
                                }
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    // A parse failure is only logged, and control falls through to the final null.
                    FLogger.local.d(TAG, "exception when parse setting from json $e")
                }
            }
        }
        return null
    }

    /**
     * Same lookup, fallback and save steps as parseComplicationSetting, gated by WatchAppHelper;
     * only "weather" parses, and only when it lists at least one location.
     */
    fun parseWatchAppSetting(appId: String): Parcelable? {
        if (WatchAppHelper.requiresSetting(appId)) {
            val preset = currentPresetLiveData.value
            var setting = preset?.watchapps?.find { it.id == appId }?.settings ?: ""
            if (setting.isEmpty()) {
                val lastSetting = watchAppLastSettingRepository.getWatchAppLastSetting(appId)
                setting = lastSetting?.setting ?: setting
                if (!TextUtils.isEmpty(setting) && preset != null) {
                    val newPreset = preset.clone()
                    val watchAppSetting = newPreset.watchapps.find { it.id == appId }
                    if (watchAppSetting != null) {
                        watchAppSetting.settings = setting
                        savePreset(newPreset)
                    }
                }
            }
            if (!CustomizeSettingExtension.isEmptySettingJson(setting)) {
                try {
                    return when (appId) {
                        "weather" -> {
                            gson.fromJson(setting, WeatherWatchAppSetting::class.java)
                                .takeIf {
                                    it.locations.isNotEmpty()
                                }
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    FLogger.local.d(TAG, "exception when parse setting from json $e")
                }
            }
        }
        return null
    }

    /**
     * "empty" never counts as present; any other id is true when any slot in the current preset
     * uses it, and false before a preset is posted.
     */
    fun hasComplication(complicationId: String): Boolean {
        if (complicationId == "empty") {
            return false
        }
        currentPresetLiveData.value?.complications?.forEach {
            if (it.id == complicationId) {
                return true
            }
        }
        return false
    }

    /**
     * postValue lets this be called from any thread, and the switchMap chain receives the position
     * on the main thread.
     */
    fun setSelectedComplicationPos(complicationPos: String) {
        FLogger.local.d(TAG, "setSelectedComplicationPos complicationPos=$complicationPos")
        selectedComplicationPos.postValue(complicationPos)
    }

    fun setSelectedWatchAppPos(watchAppPos: String) {
        FLogger.local.d(TAG, "setSelectedWatchApp watchAppPos=$watchAppPos")
        selectedWatchAppPos.postValue(watchAppPos)
    }

    /**
     * Searches the raw catalog by complicationId, and returns null when the id is absent or before
     * loadRawData has run.
     */
    fun getComplicationById(complicationId: String): Complication? {
        return complications.find {
            complicationId == it.complicationId
        }
    }

    fun getWatchAppById(watchAppId: String): WatchApp? {
        return watchApps.find {
            watchAppId == it.watchappId
        }
    }

    fun getWatchFaceWrapperById(watchFaceId: String): WatchFaceWrapper? {
        return watchFaceWrappers.find {
            watchFaceId == it.id
        }
    }

    /**
     * Keeps catalog order; an unknown category gives an empty list.
     */
    fun getComplicationsByCategory(category: String): List<Complication> {
        return complications.filter {
            it.categories.contains(category)
        }
    }

    fun getWatchAppsByCategory(category: String): List<WatchApp> {
        return watchApps.filter {
            it.categories.contains(category)
        }
    }

    /**
     * Example: with "weather" at "top", asking for pos "middle" returns true and asking for "top"
     * returns false, because the first destructured component is compared as the position and the
     * second as the id.
     */
    fun hasWatchAppAtOtherPos(watchAppId: String, watchAppPos: String): Boolean {
        if (watchAppId == "empty") {
            return false
        }
        currentPresetLiveData.value?.watchapps?.forEach { (pos, id) ->
            if (id == watchAppId && pos != watchAppPos) {
                return true
            }
        }
        return false
    }

    fun getOriginalPreset(): DianaPreset? {
        return originalPreset
    }

    /**
     * Inner, so it can read and replace the enclosing watchFaces and watchFaceWrappers.
     */
    inner class WatchFaceObserver : Observer<List<WatchFace>> {
        override fun onChanged(watchFaces: List<WatchFace>) {
            onWatchFacesChanged(watchFaces)
        }

        private fun onWatchFacesChanged(list: List<WatchFace>) {
            CoroutineScope(Dispatchers.Main).launch {
                // List equality means an emission matching the list loaded in
                // initializeCustomizeTheme does nothing, and only a changed list rebuilds the
                // wrappers.
                if (watchFaces != list) {
                    watchFaces = list
                    // Built on the main thread from the current preset's complications, and null
                    // is passed when no preset has been posted yet.
                    val result = WatchFaceExtension.toListOfWatchFaceWrappers(
                        list,
                        currentPresetLiveData?.value?.complications
                    )
                    // The wrapper list is replaced on the Dispatchers.IO context. Callers of
                    // getWatchFaceWrappers hold this same list instance and see the new contents.
                    withContext(Dispatchers.IO) {
                        watchFaceWrappers?.let {
                            it.clear()
                            it.addAll(result)
                        }
                    }
                }
            }
        }
    }
}
