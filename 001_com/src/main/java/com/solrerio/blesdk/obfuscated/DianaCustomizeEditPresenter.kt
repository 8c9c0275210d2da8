/*
 * Runs the screen that edits a watch preset's complications and watch apps, sitting between a
 * DianaCustomizeViewModel and a fragment view. Each preset the view model emits is cloned into
 * currentPreset, and a switchMap turns that clone into PresetData rows for the view; slot id
 * changes are sent to analytics on the way. Drag-and-drop handlers change the view model's preset
 * and save it back through savePreset, which starts the cycle again. saveChanges checks
 * permissions, fills or rejects empty settings, then sends the preset to the watch. setWatchFace
 * must run before start or any handler, because every path reads the lateinit view model.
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
import com.evlaria.frameworks.buttonservice.utils.SettingsUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.PermissionCodes
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lives between start and stop: start registers the use case's broadcast receiver and observers
 * tied to the fragment's lifecycle, and stop removes them. customizeTab is the only constructor
 * value that can change later.
 */
class DianaCustomizeEditPresenter(
    private val mView: DianaCustomizeEditContract.DianaCustomizeEditView,
    private val mUserRepository: UserRepository,
    private var customizeTab: Int,
    private val mSetDianaPresetToWatchUseCase: SetDianaPresetToWatchUseCase,
    private val mCustomizeRealDataManager: CustomizeComplicationTextProvider
) :
    DianaCustomizeEditContract.Presenter() {

    /**
     * Set only by setWatchFace; any member that reads it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDianaCustomizeViewModel: DianaCustomizeViewModel
    /**
     * Holds a clone of the view model's current preset, written by the observer in start, so edits
     * to the view model's own object do not change it. trackWatchFaceChange also compares against
     * this clone.
     */
    private var currentPreset: MutableLiveData<DianaPreset> = MutableLiveData()
    /**
     * The single LiveData that presetTransformations returns on every run. Its previous value is
     * the old state compared against when analytics events are logged.
     */
    private val presetLiveData: MutableLiveData<PresetData> = MutableLiveData()
    /**
     * Replaced by setCustomizeRealDataList. It is read only when the transformation runs, so a new
     * list shows up at the next preset emission and does not cause one.
     */
    private var customizeRealDataList: ArrayList<CustomizeRealData> = ArrayList()
    /**
     * Refreshed from the repository each time the view model emits a preset, just before
     * currentPreset is set, so complication text is built for the current user.
     */
    private var user: MFUser? = null
    /**
     * Cached by the selectedWatchFaceId observer so refreshPresets can show it again without
     * another lookup; stays null until a non-null id is observed.
     */
    private var backgroundWrapper: WatchFaceWrapper? = null
    private val gson = Gson()

    companion object {
        private const val TAG = "DianaCustomizeEditPresenter"
    }

    /**
     * Must be called before start, bindView's later use, or any edit handler, since they all read
     * mDianaCustomizeViewModel.
     */
    override fun setWatchFace(viewModel: DianaCustomizeViewModel) {
        this.mDianaCustomizeViewModel = viewModel
    }

    fun bindView() {
        mView.setPresenter(this)
    }

    /**
     * Must be declared after currentPreset and presetLiveData, because Kotlin initialises
     * properties in order and switchMap needs a non-null source. The lambda runs only while this
     * LiveData has an active observer, which start adds, so the view model is set by then. It
     * copies the slot lists, looks up each id in the view model, and drops slots whose id is not
     * found.
     */
    private val presetTransformations: LiveData<PresetData> = currentPreset.switchMap { preset ->
        val presetComplications: MutableList<DianaPresetComplicationSetting> = mutableListOf()
        presetComplications.addAll(preset.complications)
        val presetWatchApps: MutableList<DianaPresetWatchAppSetting> = mutableListOf()
        presetWatchApps.addAll(preset.watchapps)
        // May be null if the id is unknown; PresetData carries the null through unchanged.
        val wrapper = mDianaCustomizeViewModel.getWatchFaceWrapperById(preset.watchFaceId)
        val complications = mutableListOf<PresetItem>()
        FLogger.INSTANCE.getLocal().d(
            TAG,
            "wrapperPresetTransformations presetChanged complications=$presetComplications watchapps=$presetWatchApps backgroundWrapper=$wrapper"
        )
        presetComplications.forEach { item ->
            val (pos, id) = item
            FLogger.INSTANCE.getLocal().d(TAG, "wrapperPresetTransformations find complicationId=$id")
            // Only complications get real-data text from mCustomizeRealDataManager, using the
            // cached user, the real-data list and the whole preset; watch app rows are built
            // without it.
            val complication = mDianaCustomizeViewModel.getComplicationById(id)
            if (complication != null) {
                complications.add(
                    PresetItem(
                        complication.complicationId,
                        complication.icon ?: "",
                        LanguageHelper.getLocalizedString(
                            PortfolioApp.instance,
                            complication.nameKey,
                            complication.name
                        ),
                        pos,
                        mCustomizeRealDataManager.getComplicationText(user, customizeRealDataList, complication.complicationId, preset)
                    )
                )
            }
        }
        FLogger.INSTANCE.getLocal().d(TAG, "wrapperPresetTransformations presetChanged complicationsDetails=$complications")
        val watchApps = mutableListOf<PresetItem>()
        // Built the same way as the complications above, from the preset's watchapps list.
        presetWatchApps.forEach { item ->
            val (pos, id) = item
            val watchApp = mDianaCustomizeViewModel.getWatchAppById(id)
            if (watchApp != null) {
                watchApps.add(
                    PresetItem(
                        watchApp.watchappId,
                        watchApp.icon ?: "",
                        LanguageHelper.getLocalizedString(
                            PortfolioApp.instance,
                            watchApp.nameKey,
                            watchApp.name
                        ),
                        pos
                    )
                )
            }
        }
        // Skipped on the first emission because presetLiveData has no value yet, so the initial
        // load never logs manual-set events. Later runs compare the previous rows with the new
        // ones before they are overwritten.
        presetLiveData.value?.let {
            processComplicationList(it.complications, complications)
            processWatchAppList(it.watchApps, watchApps)
        }
        FLogger.INSTANCE.getLocal().d(TAG, "wrapperPresetTransformations presetChanged watchAppsDetail=$watchApps")
        // Setting .value here works only on the main thread, the thread on which switchMap
        // delivers source changes.
        presetLiveData.value = PresetData(
            presetId = preset.id,
            presetName = preset.name,
            complications = complications,
            watchApps = watchApps,
            isActive = preset.isActive,
            watchFaceWrapper = wrapper
        )
        // Returning the same instance each time means switchMap keeps one source and does not
        // re-subscribe.
        presetLiveData
    }

    /**
     * Only hands the preset to the view model. The screen updates when the view model emits it
     * back through currentPresetLiveData and the observer in start.
     */
    private fun updateCurrentPreset(preset: DianaPreset) {
        FLogger.INSTANCE.getLocal().d(TAG, "updateCurrentPreset=$preset")
        mDianaCustomizeViewModel.savePreset(preset)
    }

    /**
     * Sends one analytics event per slot, but only when the two lists have the same length and at
     * least one index has a different id. Items are matched by index, not by position name.
     * Example: old [top:A, bottom:B] and new [top:C, bottom:B] gives two events, top A to C and
     * bottom B to B, because every index is logged once any index differs.
     */
    private fun processComplicationList(oldList: List<PresetItem>, newList: List<PresetItem>) {
        if (oldList.size == newList.size) {
            if (oldList.indices.any { oldList[it].id != newList[it].id }) {
                for (position in newList.indices) {
                    val oldItem = oldList[position]
                    val newItem = newList[position]
                    FLogger.INSTANCE.getLocal().d(TAG, "Process complication list, item at $position position: ${oldItem.position}, oldId: ${oldItem.id}, newId: ${newItem.id}")
                    // The label comes from the new item's position. Any value other than bottom,
                    // top or left is reported as "right".
                    when (newItem.position) {
                        "bottom" -> logSetComplicationManually("bottom", oldItem.id, newItem.id)
                        "top" -> logSetComplicationManually("top", oldItem.id, newItem.id)
                        "left" -> logSetComplicationManually("left", oldItem.id, newItem.id)
                        else -> logSetComplicationManually("right", oldItem.id, newItem.id)
                    }
                }
            } else {
                FLogger.INSTANCE.getLocal().d(TAG, "Process complication list, old and new list are not different, no need to send logs")
            }
        } else {
            FLogger.INSTANCE.getLocal().d(TAG, "Process complication list, old and new list sizes are not the same, logs won't be sent")
        }
    }

    /**
     * Same index-wise rule as processComplicationList, applied to watch app rows and their own
     * event name.
     */
    private fun processWatchAppList(oldList: List<PresetItem>, newList: List<PresetItem>) {
        if (oldList.size == newList.size) {
            if (oldList.indices.any { oldList[it].id != newList[it].id }) {
                for (position in newList.indices) {
                    val oldItem = oldList[position]
                    val newItem = newList[position]
                    FLogger.INSTANCE.getLocal().d(TAG, "Process watch app list, item at $position position: ${oldItem.position}, oldId: ${oldItem.id}, newId: ${newItem.id}")
                    // Any position other than middle or top is reported as "bottom".
                    when (newItem.position) {
                        "middle" -> logSetWatchAppsManually("middle", oldItem.id, newItem.id)
                        "top" -> logSetWatchAppsManually("top", oldItem.id, newItem.id)
                        else -> logSetWatchAppsManually("bottom", oldItem.id, newItem.id)
                    }
                }
            } else {
                FLogger.INSTANCE.getLocal().d(TAG, "Process watch app list, old and new list are not different, no need to send logs")
            }
        } else {
            FLogger.INSTANCE.getLocal().d(TAG, "Process watch app list, old and new list sizes are not the same, logs won't be sent")
        }
    }

    private fun logSetComplicationManually(pos: String, oldId: String, newId: String) {
        AnalyticsHelper.newNamedTrace("set_complication_manually")
            .putProperty("view", pos)
            .putProperty("old_complication", oldId)
            .putProperty("new_complication", newId)
            .push()
    }

    private fun logSetWatchAppsManually(pos: String, oldId: String, newId: String) {
        AnalyticsHelper.newNamedTrace("set_watch_apps_manually")
            .putProperty("button", pos)
            .putProperty("old_app", oldId)
            .putProperty("new_app", newId)
            .push()
    }

    /**
     * Returns the same Bundle it was given, or null when given null. Each putString runs only when
     * its value is non-null. The presets are saved as Gson JSON, so whatever restores them must
     * parse them back into DianaPreset.
     */
    fun saveInstanceState(outState: Bundle?): Bundle? {
        outState?.putInt("KEY_CUSTOMIZE_TAB", customizeTab)
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let {
            outState?.putString("KEY_CURRENT_PRESET", Gson().toJson(it))
        }
        mDianaCustomizeViewModel.getOriginalPreset()?.let {
            outState?.putString("KEY_ORIGINAL_PRESET", Gson().toJson(it))
        }
        mDianaCustomizeViewModel.selectedComplicationPos.value?.let {
            outState?.putString("KEY_PRESET_COMPLICATION_POS_SELECTED", it)
        }
        mDianaCustomizeViewModel.selectedWatchAppPos.value?.let {
            outState?.putString("KEY_PRESET_WATCH_APP_POS_SELECTED", it)
        }
        mDianaCustomizeViewModel.selectedWatchAppPos.value?.let {
            outState?.putString("KEY_PRESET_WATCH_APP_POS_SELECTED", it)
        }
        return outState
    }

    /**
     * Reads the view model's isPresetChanged once. When true the watch app picker is shown;
     * otherwise saving is turned off, and the view's state is left as it is.
     */
    override fun loadPresets() {
        val isPresetChanged = mDianaCustomizeViewModel.isPresetChanged
        FLogger.INSTANCE.getLocal().d(TAG, "isPresetChanged $isPresetChanged")
        if (isPresetChanged) {
            mView.showWatchAppPicker()
        } else {
            mView.setSaveEnabled(false)
        }
    }

    /**
     * Compares the local clone in currentPreset, not the view model's live object, with the view
     * model's original preset. It logs the event only when both exist and their watchFaceId values
     * differ. Both use case callbacks call it after a send.
     */
    override fun trackWatchFaceChange() {
        currentPreset.value?.let { preset ->
            mDianaCustomizeViewModel.getOriginalPreset()?.let {
                if (preset.watchFaceId != it.watchFaceId) {
                    val unexpectedChangeLog =
                        "Watch face changed from ${it.watchFaceId} to ${preset.watchFaceId}"
                    FLogger.INSTANCE.getLocal().d(TAG, unexpectedChangeLog)
                    AnalyticsHelper.getOrCreateInstance().logEvent("set_background_manually")
                }
            }
        }
    }

    /**
     * Read by saveChanges to pick the trace name, where 1 means "set_complication" and any other
     * value "set_watch_apps".
     */
    fun getCustomizeTab(): Int {
        return customizeTab
    }

    /**
     * Swaps the positions of the two complications in a clone of the current preset. Example:
     * top=A and left=B, moving from "top" to "left", gives A at left and B at top. If either slot
     * has no complication, the clone is still saved unchanged.
     */
    override fun updateComplication(fromPosition: String, toPosition: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "swapComplication - fromPosition=$fromPosition, toPosition=$toPosition")
        if (fromPosition == toPosition) {
            return
        }
        // Working on a clone leaves the view model's current object untouched until savePreset
        // receives the new one.
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let { originalPreset ->
            val newPreset = originalPreset.clone()
            val beingDropped = newPreset.complications.firstOrNull { it.position == fromPosition }
            val swapped = newPreset.complications.firstOrNull { it.position == toPosition }
            if (beingDropped != null && swapped != null) {
                beingDropped.position = toPosition
                swapped.position = fromPosition
            }
            FLogger.INSTANCE.getLocal().d(TAG, "swapComplication - update preset $newPreset")
            updateCurrentPreset(newPreset)
        }
    }

    /**
     * Moves watch apps, not complications, and edits the view model's current preset object in
     * place without cloning.
     */
    override fun swapComplication(fromPosition: String, toPosition: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "swapWatchApp - fromPosition=$fromPosition, toPosition=$toPosition")

        if (fromPosition == toPosition) {
            return
        }
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let { currentPreset ->
            val beingDropped = currentPreset.watchapps.firstOrNull { it.position == fromPosition }
            val swapped = currentPreset.watchapps.firstOrNull { it.position == toPosition }
            // Each side is moved on its own. If toPosition was empty, the app moves there and
            // fromPosition becomes empty. If fromPosition was empty, the app at toPosition moves
            // to fromPosition.
            if (beingDropped != null) {
                beingDropped.position = toPosition
            }
            if (swapped != null) {
                swapped.position = fromPosition
            }
            FLogger.INSTANCE.getLocal().d(TAG, "swapWatchApp - update preset")
            // Saves the same instance the view model already holds.
            updateCurrentPreset(currentPreset)
        }
    }

    /**
     * Puts complicationId into the complication slot at toPosition and clears its settings.
     * saveChanges then fills them from the last saved setting or reports them as missing.
     * Nothing happens if hasComplication(complicationId) is true, and a missing slot still saves
     * an unchanged clone.
     */
    override fun updateWatchApp(complicationId: String, toPosition: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "dropComplication - complicationId=$complicationId, toPosition=$toPosition")
        if (mDianaCustomizeViewModel.hasComplication(complicationId)) {
            return
        }
        // A slot missing at toPosition still saves the clone unchanged, as the comment above says.
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let { preset ->
            val newPreset = preset.clone()
            val beingDropped = newPreset.complications.firstOrNull { it.position == toPosition }
            if (beingDropped != null) {
                beingDropped.id = complicationId
                beingDropped.settings = ""
            }
            FLogger.INSTANCE.getLocal().d(TAG, "dropComplication - newPreset=$newPreset")
            updateCurrentPreset(newPreset)
        }
    }

    /**
     * Stops when hasWatchAppAtOtherPos(watchAppId, toPosition) is true. Otherwise it writes the
     * new id into the slot at toPosition and clears its settings. The change is made in place on
     * the view model's current preset, and a missing slot saves it unchanged.
     */
    override fun swapWatchApp(watchAppId: String, toPosition: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "dropWatchApp - watchAppId=$watchAppId, toPosition=$toPosition")
        if (mDianaCustomizeViewModel.hasWatchAppAtOtherPos(watchAppId, toPosition)) {
            return
        }
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let { currentPreset ->
            val beingDropped = currentPreset.watchapps.firstOrNull { it.position == toPosition }
            if (beingDropped != null) {
                beingDropped.id = watchAppId
                // Clearing the settings makes saveChanges treat them as empty, then restore them
                // from the last saved setting or stop and report the slot.
                beingDropped.settings = ""
            }
            FLogger.INSTANCE.getLocal().d(TAG, "dropWatchApp - update preset")
            updateCurrentPreset(currentPreset)
        }
    }

    /**
     * The cast to DianaCustomizeEditFragment throws if the view is any other type. Every observer
     * is bound to that fragment's lifecycle. CommandResultManager.dispatchModes is called with the
     * three preset-related communicate modes after the receiver is registered.
     */
    override fun start() {
        mView.initTab(customizeTab)
        mSetDianaPresetToWatchUseCase.registerBroadcastReceiver()
        CommandResultManager.dispatchModes(
            CommunicateMode.SET_COMPLICATION_APPS,
            CommunicateMode.SET_WATCH_APPS,
            CommunicateMode.SET_PRESET_APPS_DATA
        )
        // The !! throws if the view model posts a null preset. Cloning means later edits to the
        // view model's object do not reach currentPreset.
        mDianaCustomizeViewModel.currentPresetLiveData.observe(mView as DianaCustomizeEditFragment, Observer {
            FLogger.INSTANCE.getLocal().d(TAG, "start - observe current preset value=$it")
            user = mUserRepository.getCurrentUser()
            currentPreset.value = it!!.clone()
        })

        // Both selection observers also use !!, so a null selected position throws.
        mDianaCustomizeViewModel.selectedWatchAppPos.observe(mView, Observer {
            FLogger.INSTANCE.getLocal().d(TAG, "start - observe selected watchApp value=$it")
            mView.updateSelectedWatchApp(it!!)
        })

        mDianaCustomizeViewModel.selectedComplicationPos.observe(mView, Observer {
            FLogger.INSTANCE.getLocal().d(TAG, "observe selected complication pos=$it")
            mView.updateSelectedComplication(it!!)
        })

        // Observing the transformation is what starts it running. Without this observer
        // presetTransformations never calls its lambda and the view gets no PresetData.
        presetTransformations.observe(mView, Observer {
            if (it != null) {
                mView.showCurrentPreset(it)
            }
        })

        mDianaCustomizeViewModel.selectedWatchFaceId.observe(mView, Observer {
            FLogger.INSTANCE.getLocal().d(TAG, "onLiveDataChanged SelectedCustomizeTheme value=$it")
            if (it != null) {
                // The selected id is looked up as a watch face. refreshPresets shows the same wrapper
                // again later.
                backgroundWrapper = mDianaCustomizeViewModel.getWatchFaceWrapperById(it)
                mView.updateSelectedCustomizeTheme(backgroundWrapper)
            }
        })

        // The !! means a null change flag throws; otherwise the flag drives the apply button
        // directly.
        mDianaCustomizeViewModel.presetChangeLiveData.observe(mView, Observer { isChanged ->
            FLogger.INSTANCE.getLocal().d(TAG, "update preset status isChanged=$isChanged")
            mView.setApplyEnabled(isChanged!!)
        })
    }

    /**
     * Undoes start. presetLiveData has no observer of its own, so removing observers from it
     * changes nothing; presetTransformations is the LiveData that was observed.
     */
    override fun stop() {
        mSetDianaPresetToWatchUseCase.unregisterBroadcastReceiver()
        mDianaCustomizeViewModel.currentPresetLiveData.removeObservers(mView as DianaCustomizeEditFragment)
        mDianaCustomizeViewModel.selectedWatchAppPos.removeObservers(mView)
        mDianaCustomizeViewModel.selectedComplicationPos.removeObservers(mView)
        presetLiveData.removeObservers(mView)
        presetTransformations.removeObservers(mView)
        mDianaCustomizeViewModel.selectedWatchFaceId.removeObservers(mView)
        mDianaCustomizeViewModel.presetChangeLiveData.removeObservers(mView)
    }

    /**
     * Shows the cached background wrapper again; null if no watch face id has been observed yet.
     */
    override fun refreshPresets() {
        mView.updateSelectedCustomizeTheme(backgroundWrapper)
    }

    /**
     * Stops with no message when the fragment's preset-wide permission check fails. It does
     * nothing when the current preset is null. Otherwise it runs four checks inside a coroutine,
     * in order: complication permission, complication settings, watch app permission, watch app
     * settings. The first failing check shows its message and ends the run, and the preset is sent
     * only if every check passes.
     */
    override fun saveChanges() {
        val currentPreset = mDianaCustomizeViewModel.currentPresetLiveData.value
        FLogger.INSTANCE.getLocal().d(TAG, "setPresetToWatch currentPreset=$currentPreset")
        // The permission list is built even when currentPreset is null, before the null check
        // below.
        val requiredPermissions = PermissionManager.instance.getDianaPresetPermissions(currentPreset)
        if (!PermissionManager.instance.checkPermissionsForPreset((mView as DianaCustomizeEditFragment).context, requiredPermissions)) {
            return
        }
        currentPreset?.let { preset ->
            coroutineScope.launch {
                // Only the first complication that needs a permission and lacks it is reported, in
                // list order.
                val missingPermissionComp = preset.complications
                    .filter { ComplicationHelper.INSTANCE.needsPermissions(it.id) }
                    .firstOrNull { !ComplicationHelper.INSTANCE.isPermissionGrantedForComplication(it.id) }
                FLogger.INSTANCE.getLocal().d(TAG, "setPresetToWatch missingPermissionComp $missingPermissionComp")
                if (missingPermissionComp != null) {
                    // The format string gets the complication id and position as its two
                    // arguments.
                    val message = String.format(
                        LanguageHelper.getString(PortfolioApp.instance, 2131821636),
                        missingPermissionComp.id,
                        missingPermissionComp.position
                    )
                    mView.showWatchAppSelected(message, missingPermissionComp.id, missingPermissionComp.position, true)
                    return@launch
                }

                // Restore empty complication settings from the last saved ones, or stop at the first one that cannot be used
                var missingSettingComplication: DianaPresetComplicationSetting? = null
                // Only complications that ComplicationHelper says need setup are checked, in list
                // order.
                val settingComplications = preset.complications.filter { ComplicationHelper.INSTANCE.needsSetup(it.id) }
                complicationLoop@ for (complication in settingComplications) {
                    FLogger.INSTANCE.getLocal().d(TAG, "check setting of $complication")
                    // A parse exception is only logged. That complication is then treated as valid
                    // and the loop moves to the next one.
                    try {
                        if (SettingsUtils.isEmptySettings(complication.settings)) {
                            // The last saved setting is read on ioDispatcher. When found,
                            // it is written into this preset object, so it is sent to the watch
                            // with the preset.
                            val lastSetting = withContext(ioDispatcher) {
                                mDianaCustomizeViewModel.parseComplicationSetting(complication.id)
                            }
                            FLogger.INSTANCE.getLocal().d(TAG, "last setting $lastSetting")
                            if (lastSetting != null) {
                                complication.settings = gson.toJson(lastSetting)
                            } else {
                                missingSettingComplication = complication
                                break@complicationLoop
                            }
                        } else {
                            // Non-empty settings are checked only for these two ids. Commute time
                            // needs a non-empty address and second timezone a non-empty
                            // timeZoneId; other ids pass as they are.
                            when (complication.id) {
                                "commute-time" -> {
                                    if (TextUtils.isEmpty(gson.fromJson(complication.settings, CommuteTimeSetting::class.java).address)) {
                                        missingSettingComplication = complication
                                        break@complicationLoop
                                    }
                                }
                                "second-timezone" -> {
                                    if (TextUtils.isEmpty(gson.fromJson(complication.settings, SecondTimezoneSetting::class.java).timeZoneId)) {
                                        missingSettingComplication = complication
                                        break@complicationLoop
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        FLogger.INSTANCE.getLocal().e(TAG, "exception when parse setting from json $e")
                    }
                }
                FLogger.INSTANCE.getLocal().d(TAG, "setPresetToWatch missingSettingComplication $missingSettingComplication")
                // The message is set only for the two known ids and is empty for any other
                // complication that had no saved setting.
                if (missingSettingComplication != null) {
                    var message = ""
                    when (missingSettingComplication.id) {
                        "second-timezone" -> message = LanguageHelper.getString(PortfolioApp.instance, 2131820781)
                        "commute-time" -> message = LanguageHelper.getString(PortfolioApp.instance, 2131820735)
                    }
                    mView.showComplicationSelected(message, missingSettingComplication.id, missingSettingComplication.position, true)
                    return@launch
                }

                // Same first-missing rule as for complications, using WatchAppHelper; the final
                // false passed to the view marks a watch app rather than a complication.
                val missingPermissionWatchApp = preset.watchapps
                    .filter { WatchAppHelper.requiresPermission(it.id) }
                    .firstOrNull { !WatchAppHelper.isPermissionGranted(it.id) }
                FLogger.INSTANCE.getLocal().d(TAG, "setPresetToWatch missingPermissionWatchApp $missingPermissionWatchApp")
                if (missingPermissionWatchApp != null) {
                    val message = String.format(
                        LanguageHelper.getString(PortfolioApp.instance, 2131821635),
                        missingPermissionWatchApp.id,
                        missingPermissionWatchApp.position
                    )
                    mView.showWatchAppSelected(message, missingPermissionWatchApp.id, missingPermissionWatchApp.position, false)
                    return@launch
                }

                // Same restore step for watch app settings
                var missingSettingWatchApp: DianaPresetWatchAppSetting? = null
                // Empty settings are restored the same way as for complications. Non-empty
                // settings are checked only for weather, which needs at least one location.
                val settingWatchApps = preset.watchapps.filter { WatchAppHelper.requiresSetting(it.id) }
                watchAppLoop@ for (watchApp in settingWatchApps) {
                    FLogger.INSTANCE.getLocal().d(TAG, "check setting of $watchApp")
                    try {
                        if (SettingsUtils.isEmptySettings(watchApp.settings)) {
                            val lastSetting = withContext(ioDispatcher) {
                                mDianaCustomizeViewModel.parseWatchAppSetting(watchApp.id)
                            }
                            FLogger.INSTANCE.getLocal().d(TAG, "last setting $lastSetting")
                            if (lastSetting != null) {
                                watchApp.settings = gson.toJson(lastSetting)
                            } else {
                                missingSettingWatchApp = watchApp
                                break@watchAppLoop
                            }
                        } else if (watchApp.id == "weather") {
                            if (gson.fromJson(watchApp.settings, WeatherWatchAppSetting::class.java).locations.isEmpty()) {
                                missingSettingWatchApp = watchApp
                                break@watchAppLoop
                            }
                        }
                    } catch (e: Exception) {
                        FLogger.INSTANCE.getLocal().e(TAG, "exception when parse setting from json $e")
                    }
                }
                FLogger.INSTANCE.getLocal().d(TAG, "setPresetToWatch missingSettingWatchApp $missingSettingWatchApp")
                // Only weather has a message; any other watch app is reported with an empty
                // message through showComplicationSelected.
                if (missingSettingWatchApp != null) {
                    var message = ""
                    if (missingSettingWatchApp.id == "weather") {
                        message = LanguageHelper.getString(PortfolioApp.instance, 2131821638)
                    }
                    mView.showComplicationSelected(message, missingSettingWatchApp.id, missingSettingWatchApp.position, false)
                    return@launch
                }

                // Loading is shown only after all checks pass, so early returns never leave the
                // spinner visible.
                mView.showLoading()
                val tracer = if (getCustomizeTab() == 1) {
                    AnalyticsHelper.createTrace("set_complication")
                } else {
                    AnalyticsHelper.createTrace("set_watch_apps")
                }
                tracer.start()
                // The same preset object, now holding any restored settings, is sent in the
                // request. Both callbacks run trackWatchFaceChange and hide loading.
                mSetDianaPresetToWatchUseCase.executeUseCase(
                    SetDianaPresetToWatchUseCase.SetPresetRequestValues(preset),
                    object : UseCase.UseCaseCallback<SetDianaPresetToWatchUseCase.SuccessResponseValue, SetDianaPresetToWatchUseCase.ErrorResult> {
                        // An empty string ends the trace as a success; save is then turned on
                        // again.
                        override fun onSuccess(response: SetDianaPresetToWatchUseCase.SuccessResponseValue) {
                            FLogger.INSTANCE.getLocal().d(TAG, "setToWatch success")
                            tracer.end("")
                            trackWatchFaceChange()
                            mView.hideLoading()
                            mView.setSaveEnabled(true)
                        }

                        override fun onError(errorValue: SetDianaPresetToWatchUseCase.ErrorResult) {
                            FLogger.INSTANCE.getLocal().d(TAG, "setToWatch onError")
                            trackWatchFaceChange()
                            mView.hideLoading()
                            // Codes 1101, 1112 and 1113 turn the BLE error codes into permission
                            // codes for the view, 8888 calls showProgress, and any other code
                            // calls showComplicationPicker.
                            when (errorValue.errorCode) {
                                1101, 1112, 1113 -> {
                                    val permissionErrorCodes = PermissionCodes.convertBLEPermissionErrorCode(errorValue.mBLEErrorCodes)
                                    mView.setPermissions(*permissionErrorCodes.toTypedArray())
                                }
                                8888 -> mView.showProgress()
                                else -> mView.showComplicationPicker()
                            }
                            // The trace is ended with the string form of the whole BLE error code
                            // collection.
                            val errorCode = errorValue.mBLEErrorCodes.toString()
                            tracer.end(errorCode)
                        }
                    }
                )
            }
        }
    }

    /**
     * Only records the selected complication position in the view model. The
     * selectedComplicationPos observer from start then passes it to the view.
     */
    override fun removeComplication(complicationPos: String) {
        mDianaCustomizeViewModel.setSelectedComplicationPos(complicationPos)
    }

    /**
     * Only records the selected watch app position; the matching observer in start updates the
     * view.
     */
    override fun removeWatchApp(watchAppPos: String) {
        mDianaCustomizeViewModel.setSelectedWatchAppPos(watchAppPos)
    }

    /**
     * Has the same effect as setCustomizeTab. The value is used by the next saveChanges trace and
     * the next saveInstanceState.
     */
    override fun setPresetPosition(position: Int) {
        customizeTab = position
    }

    fun setCustomizeTab(value: Int){
        customizeTab = value
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * at the next transformation run.
     */
    fun setCustomizeRealDataList(customizeRealDataList: ArrayList<CustomizeRealData>) {
        this.customizeRealDataList = customizeRealDataList
    }
}
