/*
 * Presenter for the complication picker: it follows the complication selected in the shared
 * DianaCustomizeViewModel and drives the view from it. That selection feeds selectedComplication,
 * which fans out through switchMap chains: one resolves a category and then a filtered
 * complication list, the other checks permissions and then whether the complication needs setup.
 * Observers registered in start() push each result to the view, and stop() removes them. setView
 * must run before start() or any call that reads the view model. Edits clone the current preset,
 * change one complication entry and pass the clone to savePreset.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Parcelable
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.setting.ComplicationActivitySetting
import com.portfolio.platform.data.source.CategoryRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplicationsPresenter(mView: ComplicationsContract.View, mCategoryRepository: CategoryRepository) :
    ComplicationsContract.Presenter() {

    companion object {
        private val TAG = ComplicationsPresenter::class.java.simpleName
    }

    private val view: ComplicationsContract.View = mView
    private val categoryRepository: CategoryRepository = mCategoryRepository
    /**
     * Assigned only by setView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mDianaCustomizeViewModel: DianaCustomizeViewModel
    /**
     * Written only by the fragment-bound observer in start(); both categoryName and
     * permissionsState switch on it.
     */
    private val selectedComplication = MutableLiveData<Complication>()
    /**
     * Written by selectComplication and by the categoryName switchMap, which returns this same
     * LiveData, so any write here re-emits through categoryName and then the complication list.
     */
    private val currentCategory = MutableLiveData<String>()
    /**
     * Every transformCategoryToComplications call returns this one instance, so
     * complicationsByCategory always observes the same source.
     */
    private val filteredComplications = MutableLiveData<List<Complication>>()
    private val permissions = MutableLiveData<List<Pair<String, Boolean>>>()
    /**
     * Holds the complication id, whether it needs setup, and its parsed setting or null.
     */
    private val setting = MutableLiveData<Triple<String, Boolean, Parcelable?>>()
    private val gson = Gson()

    /**
     * Filled once by start() and reused on later starts, so categories are not fetched again while
     * it is non-empty.
     */
    private val categories: ArrayList<Category> = ArrayList<Category>()
    private val categoryName: LiveData<String> =
        selectedComplication.switchMap<Complication, String> { complication: Complication? ->
            complication?.let {
                // Keeps the current category if the complication belongs to it, otherwise uses its
                // first category; e.g. current "weather" with ["fitness","weather"] stays
                // "weather", with ["fitness"] becomes "fitness". The complication must list at
                // least one category.
                val category = currentCategory.value
                val compCategories: List<String> = it.categories
                FLogger.local.d(
                    TAG,
                    "transform from selected complication to category currentCategory=${category} compsCategories=$compCategories"
                )
                if (category != null && compCategories.contains(category)) {
                    currentCategory.value = category
                } else {
                    currentCategory.value = compCategories[0]
                }
            }
            // currentCategory is returned even for a null complication, so categoryName keeps
            // following it.
            currentCategory
        }

    private val categoryObserver: Observer<String> = Observer<String> { category: String? ->
        FLogger.local.d(TAG, "onLiveDataChanged category=$category")
        category?.run {
            view.showAppName(this)
        }
    }

    private val complicationsByCategory: LiveData<List<Complication>> =
        categoryName.switchMap<String, List<Complication>> { category: String -> transformCategoryToComplications(category) }
    private val complicationsObserver = Observer<List<Complication>> { list ->
        FLogger.local.d(TAG, "onLiveDataChanged complications by category value=${list?.size}")
        list?.run {
            view.showComplications(this)
            // Re-highlights the selected complication after each list refresh so the selection
            // stays visible.
            mDianaCustomizeViewModel.complicationModelLiveData.value?.run {
                view.showSelectedComplication(this)
            }
        }
    }

    private val permissionsState: LiveData<List<Pair<String, Boolean>>> =
        this.selectedComplication.switchMap<Complication, List<Pair<String, Boolean>>> { complication ->
            val requiredPermissionCodes: List<String> = ComplicationHelper.INSTANCE.getRequiredPermissions(complication.complicationId)
            val grantedPermissions: Array<String> = AppHelper.getGrantedPermissions()
            val result: java.util.ArrayList<Pair<String, Boolean>> = java.util.ArrayList<Pair<String, Boolean>>()
            FLogger.local.d(
                TAG,
                "checkPermissionOf complicationId=${complication.complicationId} grantedPermission ${grantedPermissions.size} requiredPermission ${requiredPermissionCodes.size}"
            )
            // Pairs each required permission code with whether it is granted; e.g. required [A, B]
            // with granted [A] gives [(A,true),(B,false)].
            if (requiredPermissionCodes.isNotEmpty()) {
                for (permissionCode in requiredPermissionCodes) {
                    val isGranted = grantedPermissions.contains(permissionCode)
                    result.add(Pair<String, Boolean>(permissionCode, isGranted))
                }
            }
            // Set before returning permissions, so the value is already there when
            // permissionsState switches to it.
            permissions.value = result
            // The setup check runs only when nothing is required or every required permission is
            // granted; in the [A, B] example B is denied, so it is skipped.
            if (result.isEmpty() || result.count { !it.second } <= 0) {
                checkSettingOfSelectedComplication(complication.complicationId)
            }
            permissions
        }

    private val permissionsObserver = Observer<List<Pair<String, Boolean>>> { list ->
        list?.run {
            // Only the first denied permission is shown to the user; the rest wait until it is
            // granted.
            val permissionsRequired: Pair<String, Boolean>? = this.firstOrNull { !it.second }
            FLogger.local.d(TAG, "onLiveDataChanged permissionsRequired $permissionsRequired ")
            permissionsRequired?.let { required ->
                val first: String = required.first
                val stringResourcePlaceholder: String =
                    if (first == "LOCATION_SERVICE" || first == "ACCESS_FINE_LOCATION") {
                        String.format(
                            LanguageHelper.getString(PortfolioApp.instance, R.string.ask),
                            PortfolioApp.instance.appName
                        )
                    } else {
                        ""
                    }
                // e.g. three required and one granted gives showComplicationPicker(1, 3, name,
                // text).
                val countGranted = this.count { it.second }
                view.showComplicationPicker(
                    countGranted,
                    this.size,
                    AppHelper.getPermissionName(required.first),
                    stringResourcePlaceholder
                )
                return@Observer
            }
            // With nothing denied, the picker is reset to zero counts and the title is restored
            // from the selected complication.
            view.showComplicationPicker(0, 0, "", "")
            mDianaCustomizeViewModel.complicationModelLiveData.value?.run {
                val title = LanguageHelper.getLocalizedString(PortfolioApp.instance, this.descriptionKey, this.description)
                view.showTitle(title)
            }
        }
    }

    private val settingObserver = Observer<Triple<String, Boolean, Parcelable?>> { triple ->
        triple?.run {
            FLogger.local.d(TAG, "onLiveDataChanged setting of ${this.first} isSettingRequired ${this.second} ")
            if (this.second) {
                // Action text is shown only while setup is required and no setting has been parsed
                // yet.
                val actionText = if (this.third == null) {
                    ComplicationHelper.INSTANCE.getComplicationActionText(this.first)
                } else {
                    ""
                }
                view.showComplicationSettings(true, this.first, actionText, this.third)
            } else {
                // No setup needed: settings are hidden and the title restored.
                view.showComplicationSettings(false, this.first, "", null)
                mDianaCustomizeViewModel.complicationModelLiveData.value?.run {
                    val title = LanguageHelper.getLocalizedString(PortfolioApp.instance, this.descriptionKey, this.description)
                    view.showTitle(title)
                }
            }
        }
    }

    /**
     * Runs on the presenter scope; parsing runs on ioDispatcher. A parsed setting is written as
     * JSON into a cloned preset and saved before the triple is published, and the triple is
     * published even when no setting was parsed.
     */
    private fun checkSettingOfSelectedComplication(complicationId: String): Job {
        return this.coroutineScope.launch {
            val needsSetup = ComplicationHelper.INSTANCE.needsSetup(complicationId)
            var settings: Parcelable? = null
            // Check need setting or not
            if (needsSetup) {
                settings = withContext(ioDispatcher) {
                    mDianaCustomizeViewModel.parseComplicationSetting(complicationId)
                }
            }
            FLogger.local.d(TAG, "checkSettingOfSelectedComplication complicationId=$complicationId settings=$settings")
            settings?.let {
                mDianaCustomizeViewModel.currentPresetLiveData.value?.let { currentPreset ->
                    val selectedPreset = currentPreset.clone()
                    // Only the entry with this id changes; if the preset has no such entry,
                    // nothing is saved.
                    selectedPreset.complications.firstOrNull { it.id == complicationId }?.let {
                        it.settings = gson.toJson(settings)
                        mDianaCustomizeViewModel.savePreset(selectedPreset)
                    }
                }
            }
            // Update the data
            setting.value = Triple(complicationId, needsSetup, settings)
        }
    }

    /**
     * Keeps a complication if the preset does not hold it, if it is the selected one, or if its id
     * is "empty"; e.g. preset A(top), B(bottom), selected A, category [A, B, C] gives [A, C]. The
     * list is published later from a coroutine, and with no current preset it is empty.
     */
    private fun transformCategoryToComplications(category: String): MutableLiveData<List<Complication>> {
        FLogger.local.d(TAG, "transform from category to list complication with category=$category")
        val complications: List<Complication> = mDianaCustomizeViewModel.getComplicationsByCategory(category)

        val resultList = ArrayList<Complication>()
        val currentPreset: DianaPreset? = mDianaCustomizeViewModel.currentPresetLiveData.value
        // Requires a selected complication in the shared view model.
        val selectedComplicationId = mDianaCustomizeViewModel.complicationModelLiveData.value!!.complicationId
        this.coroutineScope.launch {
            currentPreset?.let {
                complications.forEach { complication ->
                    val data = it.complications.firstOrNull {
                        it.id == complication.complicationId && it.id != selectedComplicationId
                    }
                    if (data == null || complication.complicationId == "empty") {
                        resultList.add(complication)
                    }
                }
            }
            filteredComplications.value = resultList
        }
        return filteredComplications
    }

    /**
     * Registers this presenter with the view.
     */
    fun bindView() {
        view.setPresenter(this)
    }

    /**
     * Each of the four positions resolves to the id placed there, or "empty" if none; with no
     * preset all four are "empty". topId, bottomId, eId and wId come from top, bottom, right and
     * left.
     */
    override fun loadComplications() {
        val currentPreset = mDianaCustomizeViewModel.currentPresetLiveData.value
        currentPreset?.let {
            val topId: String =
                (it.complications.firstOrNull { it.position == "top" }?.id
                    ?: "empty")
            val bottomId: String =
                (it.complications.firstOrNull { it.position == "bottom" }?.id
                    ?: "empty")
            val eId: String =
                (it.complications.firstOrNull { it.position == "right" }?.id
                    ?: "empty")
            val wId: String =
                (it.complications.firstOrNull { it.position == "left" }?.id
                    ?: "empty")
            view.showComplicationDetails(topId, bottomId, eId, wId)
        } ?: run {
            view.showComplicationDetails(
                "empty",
                "empty",
                "empty",
                "empty"
            )
        }
    }

    /**
     * Shows the first denied permission code as subtitle; nothing is shown when permissions is
     * unset or all are granted.
     */
    override fun loadCategories() {
        permissions.value?.run {
            val permissionsRequired: Pair<String, Boolean>? = this.firstOrNull { !it.second }
            FLogger.local.d(TAG, "processRequiredPermission $permissionsRequired")
            permissionsRequired?.run {
                view.showSubtitle(this.first)
            }
        }
    }

    /**
     * Reads the stored settings string of the selected complication ("" if absent) and routes it
     * by id: "commute-time" to showIcon, "second-timezone" to showDescription, other ids do
     * nothing.
     */
    override fun saveComplicationSettings() {
        val complication = mDianaCustomizeViewModel.complicationModelLiveData.value
        complication?.run {
            val currentPreset = mDianaCustomizeViewModel.currentPresetLiveData.value
            val settings: String =
                currentPreset?.complications?.firstOrNull { complicationId == it.id }?.settings ?: ""
            when (complicationId) {
                "commute-time" -> {
                    view.showIcon(settings)
                }
                "second-timezone" -> {
                    view.showDescription(settings)
                }
            }
        }
    }

    /**
     * savePreset is called even when no entry matches, in which case the clone is saved unchanged.
     */
    override fun setComplicationData(complicationId: String, setting: Parcelable) {
        mDianaCustomizeViewModel.currentPresetLiveData.value?.run {
            val selectedPreset = this.clone()
            selectedPreset.complications.firstOrNull { it.id == complicationId }?.settings = gson.toJson(setting)
            FLogger.local.d(TAG, "update current preset with new setting $setting of $complicationId")
            mDianaCustomizeViewModel.savePreset(selectedPreset)
        }
    }

    /**
     * Decodes the selected complication's settings as ComplicationActivitySetting, sets the ring
     * flag and saves; nothing is saved if the entry is missing or Gson returns null for empty
     * settings.
     */
    override fun setLoading(isRingEnabled: Boolean) {
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let {
            val selectedPreset = it.clone()
            mDianaCustomizeViewModel.complicationModelLiveData.value?.run {
                val complication = this
                val currentComplication =
                    selectedPreset.complications.firstOrNull { it.id == complication.complicationId }
                currentComplication?.let {
                    val element: ComplicationActivitySetting? =
                        gson.fromJson(it.settings, ComplicationActivitySetting::class.java)
                    element?.let { settingData ->
                        settingData.isRingEnabled = isRingEnabled
                        it.settings = gson.toJson(settingData)
                        mDianaCustomizeViewModel.savePreset(selectedPreset)
                    }
                }
            }
        }
    }

    override fun selectComplication(category: String) {
        FLogger.local.d(TAG, "category change $category")
        // Re-emits through categoryName, which reloads the complication list for the new category.
        currentCategory.value = category
    }

    /**
     * If the chosen complication is not yet in the preset, the entry at the selected position is
     * replaced with it, keeping that entry's localUpdateAt; e.g. selected "top" holding A,
     * choosing C puts C on top. If it is already placed, the selection moves to its position
     * instead.
     */
    override fun removeComplication(newComplicationId: String) {
        val complication = mDianaCustomizeViewModel.getComplicationById(newComplicationId)
        FLogger.local.d(TAG, "onUserChooseComplication $complication")
        complication?.run {
            mDianaCustomizeViewModel.currentPresetLiveData.value?.run {
                val selectedPreset = this.clone()
                val settings: java.util.ArrayList<DianaPresetComplicationSetting> =
                    java.util.ArrayList<DianaPresetComplicationSetting>()
                // Requires a selected position in the shared view model.
                val selectedPos = mDianaCustomizeViewModel.selectedComplicationPos.value!!
                if (!mDianaCustomizeViewModel.hasComplication(newComplicationId)) {
                    for (item in selectedPreset.complications) {
                        if (item.position == selectedPos) {
                            settings.add(
                                DianaPresetComplicationSetting(
                                    selectedPos,
                                    newComplicationId,
                                    item.localUpdateAt
                                )
                            )
                        } else {
                            settings.add(item)
                        }
                    }
                    // The list is rebuilt in full so every position keeps its original order.
                    selectedPreset.complications.clear()
                    selectedPreset.complications.addAll(settings)
                    FLogger.local.d(TAG, "Update current preset=$selectedPreset")
                    mDianaCustomizeViewModel.savePreset(selectedPreset)
                } else {
                    this.complications.firstOrNull { it.id == newComplicationId }?.let {
                        mDianaCustomizeViewModel.setSelectedComplicationPos(it.position)
                    }
                }
            }
        }
    }

    /**
     * Must be called before start(), which reads the view model.
     */
    override fun setView(viewModel: DianaCustomizeViewModel) {
        this.mDianaCustomizeViewModel = viewModel
    }

    override fun start() {
        FLogger.local.d(TAG, "onStart")
        // Categories are fetched on defaultDispatcher and kept only if the view model has at least
        // one complication for them; each category id must be non-null.
        if (categories.isEmpty()) {
            this.coroutineScope.launch {
                val allCategories = withContext(this@ComplicationsPresenter.defaultDispatcher) {
                    categoryRepository.getAllCategories()
                }
                val cloneCategories = java.util.ArrayList<Category>()
                allCategories.forEach {
                    val complications = mDianaCustomizeViewModel.getComplicationsByCategory(it.id!!)
                    if (complications.isNotEmpty()) {
                        cloneCategories.add(it)
                    }
                }
                categories.clear()
                categories.addAll(cloneCategories)
                view.showCategories(categories)
            }
        } else {
            view.showCategories(categories)
        }

        // Follow the complication selected in the shared view model
        mDianaCustomizeViewModel.complicationModelLiveData
            .observe(view as ComplicationsFragment, Observer<Complication?> { complication ->
                FLogger.local.d(TAG, "onLiveDataChanged selectedComplication value=$complication")
                complication?.run {
                    selectedComplication.value = this
                }
            })
        categoryName.observeForever(categoryObserver)
        complicationsByCategory.observeForever(complicationsObserver)
        permissionsState.observeForever(permissionsObserver)
        setting.observeForever(settingObserver)
    }

    override fun stop() {
        view.let {
            // removeObservers drops every observer this fragment registered on that LiveData, not
            // only the one added in start().
            mDianaCustomizeViewModel.complicationModelLiveData.removeObservers(it as ComplicationsFragment)
        }
        complicationsByCategory.removeObserver(complicationsObserver)
        categoryName.removeObserver(categoryObserver)
        permissionsState.removeObserver(permissionsObserver)
        setting.removeObserver(settingObserver)
    }
}
