/*
 * A ViewModel that keeps an editable copy of a hybrid preset next to an unchanged original, plus
 * the active device's micro-app catalogue. init or initFromSavedState must run first: on an IO
 * coroutine they fill originalPreset, the microApps list and currentPreset, then attach
 * presetObserver on the main thread. Choosing a button position flows through two switchMap
 * chains, from position to app id to MicroApp. presetChanged compares each new currentPreset with
 * the original to report unsaved edits. getSetting resolves a micro app's setting JSON from the
 * preset, the last stored setting or a default ringtone, and parses it into a typed Parcelable.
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
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Ringtone
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppLastSettingRepository
import com.portfolio.platform.data.source.MicroAppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HybridCustomizeViewModel(
    private val hybridPresetRepository: HybridPresetRepository,
    private val microAppLastSettingRepository: MicroAppLastSettingRepository,
    private val microAppRepository: MicroAppRepository
) : ViewModel() {

    companion object {
        val TAG = HybridCustomizeViewModel::class.java.simpleName
    }

    /**
     * Baseline for change detection, held as a separate clone so edits to currentPreset never
     * reach it; presetChanged dereferences it with !!.
     */
    var originalPreset: HybridPreset? = null
        private set
    val currentPreset: MutableLiveData<HybridPreset> = MutableLiveData()
    private val changed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Catalogue for the active device serial, replaced as a whole by loadMicroApps; findMicroApp
     * and getMicroAppsByCategory read only this list.
     */
    private val microApps = ArrayList<MicroApp>()
    val selectedMicroAppPos: MutableLiveData<String> = MutableLiveData()
    private val selectedMicroAppId: MutableLiveData<String> = MutableLiveData()
    val selectedMicroApp = MutableLiveData<MicroApp>()
    private val gson = Gson()

    /**
     * Finds the button at the chosen position in the current preset and writes its appId into
     * selectedMicroAppId, then returns that same LiveData; if no button matches, the previous id
     * stays.
     */
    private val microAppIdLiveData =
        selectedMicroAppPos.switchMap<String, String> { pos ->
            FLogger.local.d(TAG, "transformMicroAppPosToId pos=$pos")
            currentPreset.value?.buttons?.find { it.position == pos }?.let {
            selectedMicroAppId.value = it.appId
        }
        return@switchMap selectedMicroAppId
    }

    /**
     * Looks the id up in the loaded catalogue and posts the match asynchronously; an id not in
     * microApps leaves selectedMicroApp at its old value.
     */
    private val microAppLiveData =
        microAppIdLiveData.switchMap<String, MicroApp> { appId ->
            FLogger.local.d(TAG, "transformWatchAppIdToModel watchAppId=$appId")
            findMicroApp(appId)?.let {
            selectedMicroApp.postValue(it)
        }
        return@switchMap selectedMicroApp
    }

    // Emits whether the current preset's buttons differ from the original preset
    private val presetChanged =
        currentPreset.switchMap<HybridPreset, Boolean> { preset ->
            val isTheSame = preset.buttons.orEmpty().isHybridAppSettingListEquals(
                gson,
                originalPreset!!.buttons.orEmpty()
            )
            FLogger.local
                .d(DianaCustomizeViewModel.TAG, "isTheSameHybridAppSetting $isTheSame")
            // The result goes into changed so that isChanged can read it synchronously.
            if (isTheSame) {
                changed.postValue(false)
            } else {
                changed.postValue(true)
            }
            return@switchMap changed
        }

    /**
     * Keeps the selection in step with edits: with position P selected showing app A, a new preset
     * holding app B at P posts B to selectedMicroAppId, and microAppLiveData then follows; ids are
     * compared case-insensitively.
     */
    private val presetObserver = Observer<HybridPreset> { hybridPreset ->
        FLogger.local.d(TAG, "current preset change=$hybridPreset")
        if (hybridPreset != null) {
            val pos = selectedMicroAppPos.value
            val appId = selectedMicroAppId.value
            hybridPreset.buttons?.find { it.position == pos && !it.appId.equals(appId, true) }
                ?.apply {
                val microAppId = this.appId
                FLogger.local.d(TAG, "Update new microapp id=$microAppId at position=$pos")
                selectedMicroAppId.postValue(microAppId)
            }
        }
    }

    /**
     * Loads from the repository only while originalPreset is null, so calling it again does not
     * discard edits; observeForever is called on Main because LiveData requires the main thread
     * for it.
     */
    fun init(presetId: String, microAppPos: String?) = CoroutineScope(Dispatchers.IO).launch {
        FLogger.local.d(TAG, "init presetId=$presetId originalPreset=$originalPreset microAppPos=$microAppPos ")
        if (originalPreset == null) {
            initializePreset(presetId)
        }
        selectedMicroAppPos.postValue(microAppPos)
        withContext(Dispatchers.Main) {
            currentPreset.observeForever(presetObserver)
        }
    }

    fun initFromSavedState(
        presetId: String,
        savedOriginalPreset: HybridPreset?,
        savedCurrentPreset: HybridPreset?,
        microAppPos: String?
    ) = CoroutineScope(Dispatchers.IO).launch {
        FLogger.local
            .d(
                TAG,
                "initFromSaveInstanceState presetId $presetId" + " savedOriginalPreset=$savedOriginalPreset," + " savedCurrentPreset=$savedCurrentPreset" + " microAppPos=$microAppPos currentPreset"
            )
        // With no saved original the repository supplies both copies; otherwise the saved original
        // is reused, but the catalogue is still reloaded since microApps is not saved.
        if (savedOriginalPreset == null) {
            initializePreset(presetId)
        } else {
            loadMicroApps()
            originalPreset = savedOriginalPreset
        }
        selectedMicroAppPos.postValue(microAppPos)
        withContext(Dispatchers.Main) {
            currentPreset.observeForever(presetObserver)
        }
        // Posted after any repository copy, so the saved edited preset is the value currentPreset
        // ends with.
        savedCurrentPreset?.let {
            currentPreset.postValue(it)
        }
    }

    /**
     * Reads the preset on Default and the catalogue on IO; when the preset is not found, neither
     * originalPreset nor currentPreset is set.
     */
    suspend fun initializePreset(presetId: String) {
        FLogger.local.d(TAG, "initializePreset presetId=$presetId")
        val localPreset = withContext(Dispatchers.Default) {
            hybridPresetRepository.getPresetById(presetId)
        }
        withContext(Dispatchers.IO) {
            loadMicroApps()
        }
        localPreset?.let {
            originalPreset = it.clone()
            currentPreset.postValue(it.clone())
        }
    }

    /**
     * Cloned before posting, so later changes the caller makes to newPreset do not alter the
     * stored preset.
     */
    fun savePreset(newPreset: HybridPreset) {
        FLogger.local.d(TAG, "savePreset newPreset=$newPreset")
        currentPreset.postValue(newPreset.clone())
    }

    override fun onCleared() {
        FLogger.local.d(
            TAG,
            "onCleared originalPreset=$originalPreset currentPreset=${currentPreset.value}"
        )
        // observeForever is not tied to a lifecycle, so the observer has to be removed here by
        // hand.
        currentPreset.removeObserver(presetObserver)
        super.onCleared()
    }

    /**
     * Returns false when there is no preset or it has no buttons; otherwise true if any button
     * carries the id.
     */
    fun isMicroAppInPreset(microAppId: String): Boolean {
        currentPreset.value?.buttons?.takeIf {
            it.any { it.appId == microAppId }
        }?.apply {
            return true
        }
        return false
    }

    fun setSelectedMicroAppPos(watchAppPos: String) {
        FLogger.local.d(TAG, "setSelectedMicroApp watchAppPos=$watchAppPos")
        selectedMicroAppPos.postValue(watchAppPos)
    }

    /**
     * Returns null until loadMicroApps has filled the catalogue.
     */
    fun findMicroApp(microAppId: String): MicroApp? {
        return microApps.find { microAppId == (it.id) }
    }

    fun getMicroAppsByCategory(category: String): List<MicroApp> {
        return microApps.filter {
            it.categories.contains(category)
        }
    }

    /**
     * Returns null at once for apps that MicroAppHelper reports as having no settings.
     */
    fun getSetting(appId: String): Parcelable? {
        if (MicroAppHelper.instance.hasSettings(appId)) {
            val preset = currentPreset.value
            // Resolution order: the button's own setting, then the last stored setting for the
            // app, then for ring phone the first available ringtone.
            var setting =
                preset?.buttons?.find { it.appId == appId }?.settings ?: ""
            if (setting.isEmpty()) {
                val lastSetting =
                    microAppLastSettingRepository.getMicroAppLastSetting(appId)?.setting
                        ?: ""
                if (!TextUtils.isEmpty(lastSetting)) {
                    setting = lastSetting
                    // Writes the stored setting into a clone of the preset and posts it, so the
                    // preset carries the value and presetChanged may report a change.
                    if (preset != null) {
                        val clone = preset.clone()
                        clone.buttons?.find { it.appId == appId }
                            ?.apply {
                            val settingInner = setting
                            this.settings = settingInner
                            savePreset(clone)
                        }
                    }
                } else {
                    if (appId == MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.value) {
                        val ringPhoneDefaultRingtone =
                            AppHelper.getRingtones()
                        if (ringPhoneDefaultRingtone.isNotEmpty()) {
                            setting = ringPhoneDefaultRingtone[0].toJsonString()
                        }
                    }
                }
            }
            // Only commute time, second timezone and ring phone are parsed; any other app id falls
            // through to null.
            if (!CustomizeSettingExtension.isEmptySettingJson(setting)) {
                try {
                    if (appId == MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.value) {
                        val commuteTimeSetting: CommuteTimeSetting =
                            gson.fromJson(setting, CommuteTimeSetting::class.java)
                        // A parsed setting counts only when its key field is non-empty; for
                        // example, a commute setting with an empty address yields null.
                        if (!TextUtils.isEmpty(commuteTimeSetting.address)) return commuteTimeSetting
                        return null
                    } else if (appId == MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value) {
                        val secondTimeSetting: SecondTimezoneSetting =
                            gson.fromJson(setting, SecondTimezoneSetting::class.java)
                        if (!TextUtils.isEmpty(secondTimeSetting.timeZoneId)) return secondTimeSetting
                        return null
                    } else if (appId == MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.value) {
                        val ringtone: Ringtone =
                            gson.fromJson(setting, Ringtone::class.java)
                        if (!TextUtils.isEmpty(ringtone.ringtoneName)) return ringtone
                        return null
                    }
                } catch (e: Exception) {
                    // Malformed JSON gives null rather than an exception to the caller.
                    FLogger.local.d(DianaCustomizeViewModel.TAG, "exception when parse setting from json $e")
                    return null
                }
            }
        }
        return null
    }

    /**
     * Performs a blocking repository read; both init paths call it from IO.
     */
    private fun loadMicroApps() {
        microApps.clear()
        microApps.addAll(
            microAppRepository.getAllMicroApp(PortfolioApp.instance.activeDeviceSerial)
        )
    }

    fun getMicroAppLiveData(): LiveData<MicroApp> {
        return microAppLiveData
    }

    fun getPresetChanged(): LiveData<Boolean> {
        return presetChanged
    }

    /**
     * Stays false until presetChanged has an active observer, because a switchMap runs only while
     * observed.
     */
    val isChanged: Boolean
        get() = changed.value ?: false
}
