/*
 * Drives the micro app picker of the hybrid customize screen through a chain of LiveData. The app
 * selected in the shared HybridCustomizeViewModel feeds selectedMicroAppLiveData, which in turn
 * sets the shown category, the filtered app list for that category and the permission state; once
 * every permission is granted, it also loads the app's stored setting. Each derived stream ends in
 * an observer that pushes its result to the view. setHybridViewModel must run before start, since
 * the lateinit view model is read there and by the transformations, and every start must be
 * matched by a stop. User choices are written back as a cloned preset through savePreset.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Parcelable
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.data.model.Ringtone
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.source.CategoryRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MicroAppsPresenter(
    private val view: MicroAppContract.View2,
    private val categoryRepository: CategoryRepository
) : MicroAppContract.Presenter() {

    companion object {
        private val TAG = MicroAppsPresenter::class.java.simpleName
    }

    private lateinit var hybridCustomizeViewModel: HybridCustomizeViewModel
    /**
     * Category cache filled by the first start; later starts show it again instead of reloading
     * from the repository.
     */
    private var categories = arrayListOf<Category>()
    private val selectedMicroAppLiveData = MutableLiveData<MicroApp>()
    private val selectedCategoryLiveData = MutableLiveData<String>()
    private val category2MicroAppsLiveData = MutableLiveData<List<MicroApp>>()
    /**
     * Each pair holds a required permission name and whether it is currently granted, in the order
     * the helper returns them.
     */
    private val permissionListLiveData = MutableLiveData<List<Pair<String, Boolean>>>()

    /**
     * Holds the micro app id, whether that app needs a setting, and the loaded setting, which
     * stays null when no setting is required or none is stored.
     */
    private val settingLiveData = MutableLiveData<Triple<String, Boolean, Parcelable?>>()

    /**
     * Picks the category to show whenever a new micro app is selected: the current category is
     * kept if the app belongs to it, otherwise the app's first category is used. With current
     * "weather" and app categories ["time", "weather"] it stays "weather"; with current "fitness"
     * it becomes "time". Because this returns selectedCategoryLiveData itself, later
     * onCategorySelected writes also flow through it.
     */
    private val categoryLiveData: LiveData<String> = selectedMicroAppLiveData.switchMap {
        if (it != null) {
            val currentCategory = selectedCategoryLiveData.value
            FLogger.local.d(TAG, "transform from selected microApp to category currentCategory=$currentCategory compsCategories=${it.categories}")
            val microAppCategories = it.categories
            if (currentCategory != null && microAppCategories.contains(currentCategory)) {
                selectedCategoryLiveData.value = currentCategory
            } else {
                selectedCategoryLiveData.value = microAppCategories[0]
            }
        }
        selectedCategoryLiveData
    }

    private val categoryObserver: Observer<String> = Observer {
        FLogger.local.d(TAG, "onLiveDataChanged category=$it")
        if (it != null) {
            view.scrollToCategory(it)
        }
    }

    /**
     * Rebuilds the list for a category by dropping apps already placed on another button of the
     * current preset, while the app at the selected position and the "empty" app are kept. With
     * preset buttons A, B, C and B selected, the list keeps B but hides A and C. If there is no
     * current preset, an empty list is published.
     */
    private val microAppsByCategoryLiveData = categoryLiveData.switchMap { category ->
        FLogger.local.d(TAG, "transform from category to list microApp with category=$category")
        val filteredMicroApps = hybridCustomizeViewModel.getMicroAppsByCategory(category)
        val validMicroApps = arrayListOf<MicroApp>()
        val currentPreset = hybridCustomizeViewModel.currentPreset.value
        val microAppId = hybridCustomizeViewModel.selectedMicroApp.value!!.id
        currentPreset?.let { preset ->
            filteredMicroApps.forEach {
                val microApp = it
                val selectedInMicroPreset = preset.buttons?.firstOrNull { setting ->
                    setting.appId == microApp.id && setting.appId != microAppId
                }
                // Don't show MicroApp that use in current preset
                if (selectedInMicroPreset == null || microApp.id == "empty") {
                    validMicroApps.add(microApp)
                }
            }
        }
        category2MicroAppsLiveData.value = validMicroApps
        category2MicroAppsLiveData
    }

    /**
     * Reapplies the selected app after each list refresh so the view's selection mark follows the
     * new list.
     */
    private val microAppsObserver = Observer<List<MicroApp>> {
        FLogger.local.d(TAG, "onLiveDataChanged microApps by category value=${it?.size}")
        if (it != null) {
            view.showMicroApps(it)
            hybridCustomizeViewModel.selectedMicroApp.value?.run {
                view.onMicroAppSelected(this)
            }
        }
    }

    /**
     * Loads required and granted permissions on the IO dispatcher, pairs each required one with
     * its granted flag and publishes the list. The setting check runs only when nothing is
     * missing: with required [A, B] and granted [A] the list is [(A, true), (B, false)] and no
     * setting is loaded.
     */
    private fun transformMicroApp(microApp: MicroApp) = coroutineScope.launch {
        val requiredPermissions = withContext(ioDispatcher) {
            MicroAppHelper.instance.getRequiredPermissions(microApp.id)
        }
        val grantedPermissions = withContext(ioDispatcher) {
            AppHelper.getGrantedPermissions()
        }
        val permissions = arrayListOf<Pair<String, Boolean>>()
        FLogger.local.d(TAG, "checkPermissionOf id=${microApp.id} grantedPermission ${grantedPermissions.size} requiredPermission ${requiredPermissions.size}")
        requiredPermissions.forEach {
            permissions.add(Pair(it, grantedPermissions.contains(it)))
        }
        permissionListLiveData.value = permissions
        if (permissions.isNotEmpty()) {
            // A count of ungranted entries at or below zero means every required permission is
            // granted.
            if (permissions.count { !it.second } <= 0) {
                checkSettingOfSelectedMicroApp(microApp.id!!)
            }
        } else checkSettingOfSelectedMicroApp(microApp.id!!)
    }

    /**
     * Each new selection starts a permission check; the coroutine's later write to
     * permissionListLiveData is what this stream emits.
     */
    private val permissionsTransformedLiveData: LiveData<List<Pair<String, Boolean>>> =
        selectedMicroAppLiveData.switchMap {
            transformMicroApp(it)
            permissionListLiveData
        }

    /**
     * When nothing is missing, clears the permission prompt and shows the app description.
     * Otherwise reports how many required permissions are granted and names the first missing one;
     * for the pairs above this is 1 of 2, with B named.
     */
    private val permissionsObserver = Observer<List<Pair<String, Boolean>>> { pairs ->
        if (pairs != null) {
            val permissionsRequired: Pair<String, Boolean>? = pairs.firstOrNull { !it.second }
            FLogger.local.d(TAG, "onLiveDataChanged permissionsRequired $permissionsRequired ")
            if (permissionsRequired == null) {
                view.showPermissionRequired(0, 0, "", "")
                hybridCustomizeViewModel.selectedMicroApp.value?.let {
                    view.showDetail(LanguageHelper.getLocalizedString(PortfolioApp.instance, it.descriptionKey, it.description))
                }
            } else {
                // Location permissions get a help text naming the active device
                val url = if (permissionsRequired.first == "ACCESS_FINE_LOCATION" ||
                    permissionsRequired.first == "LOCATION_SERVICE") {
                    String.format(LanguageHelper.getString(PortfolioApp.instance, R.string.ask), PortfolioApp.instance.getActiveDeviceSerial())
                } else ""

                val micFinish = pairs.count { it.second }
                view.showPermissionRequired(
                    micFinish,
                    pairs.size,
                    AppHelper.getPermissionName(permissionsRequired.first),
                    url
                )
            }
        }
    }

    /**
     * Requests only the first ungranted permission per call, so several missing permissions take
     * several calls.
     */
    override fun processRequiredPermission() {
        val permissions = permissionListLiveData.value
        permissions?.run {
            val permissionsRequired: Pair<String, Boolean>? = firstOrNull { !it.second }
            FLogger.local.d(TAG, "processRequiredPermission $permissionsRequired")
            if (permissionsRequired != null) view.requestPermission(permissionsRequired.first)
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "onStart")
        // The first start loads categories on the default dispatcher and keeps only those for
        // which the view model has at least one micro app.
        if (categories.isEmpty()) {
            coroutineScope.launch {
                val localCategories = withContext(defaultDispatcher) { categoryRepository.getAllCategories() }
                val tempList = arrayListOf<Category>()
                localCategories.forEach {
                    if (hybridCustomizeViewModel.getMicroAppsByCategory(it.id!!).isNotEmpty()) {
                        tempList.add(it)
                    }
                }
                categories.clear()
                categories.addAll(tempList)
                view.showCategories(categories)
            }
        } else {
            view.showCategories(categories)
        }
        // The view must be a MicroAppsFragment or this cast throws. Null selections are dropped, so
        // selectedMicroAppLiveData only ever holds non-null apps. Observing the view model's micro
        // app chain (selected position, its app id, the app) is what sets selectedMicroApp.
        hybridCustomizeViewModel.getMicroAppLiveData().observe(view as MicroAppsFragment, Observer { microApp ->
            FLogger.local.d(TAG, "onLiveDataChanged selectedMicroApp value=$microApp")
            if (microApp != null) {
                selectedMicroAppLiveData.value = microApp
            }
        })

        // observeForever keeps these observers active regardless of any lifecycle, so only stop
        // removes them. Registering the switchMap streams here is also what makes their
        // transformations run.
        categoryLiveData.observeForever(categoryObserver)
        microAppsByCategoryLiveData.observeForever(microAppsObserver)
        permissionsTransformedLiveData.observeForever(permissionsObserver)
        settingLiveData.observeForever(settingObserver)
    }

    /**
     * Removes the observers start added, including the one bound to the fragment.
     */
    override fun stop() {
        hybridCustomizeViewModel.getMicroAppLiveData().removeObservers(view as MicroAppsFragment)
        microAppsByCategoryLiveData.removeObserver(microAppsObserver)
        categoryLiveData.removeObserver(categoryObserver)
        permissionsTransformedLiveData.removeObserver(permissionsObserver)
        settingLiveData.removeObserver(settingObserver)
    }

    /**
     * Collects the app id on each of the three button positions, using "empty" where the preset
     * has no button for a position or there is no preset. For example, buttons top=A and bottom=C
     * give (A, empty, C).
     */
    override fun updatePresetButtons() {
        val presetTop = hybridCustomizeViewModel.currentPreset.value?.buttons?.firstOrNull { it.position == "top" }
        val topId = presetTop?.appId ?: "empty"
        val presetMiddle = hybridCustomizeViewModel.currentPreset.value?.buttons?.firstOrNull { it.position == "middle" }
        val middleId = presetMiddle?.appId ?: "empty"
        val presetBottom = hybridCustomizeViewModel.currentPreset.value?.buttons?.firstOrNull { it.position == "bottom" }
        val bottomId = presetBottom?.appId ?: "empty"
        view.navigateToSearchMicroApp(topId, middleId, bottomId)
    }

    /**
     * Opens the editor for the selected app with the setting string stored on its preset button,
     * falling back to an empty string when no button holds the app. Apps other than these three
     * open nothing.
     */
    override fun openSettingForSelectedMicroApp() {
        hybridCustomizeViewModel.selectedMicroApp.value?.let { microApp ->
            val currentPreset = hybridCustomizeViewModel.currentPreset.value
            val setting = currentPreset?.buttons?.firstOrNull { microApp.id == it.appId }?.settings ?: ""
            when (microApp.id) {
                MicroAppID.UAPP_COMMUTE_TIME.value -> {
                    view.navigateToCommuteTime(setting)
                }
                MicroAppID.UAPP_TIME2_ID.value -> {
                    view.navigateToSecondTimezone(setting)
                }
                MicroAppID.UAPP_RING_PHONE.value -> {
                    view.navigateToRingPhone(setting)
                }
            }
        }
    }

    /**
     * hasSettings runs on the launching context, and only the setting load moves to the IO
     * dispatcher. The result is published as one Triple so the observer sees the id, the
     * requirement and the setting together.
     */
    private fun checkSettingOfSelectedMicroApp(id: String) = coroutineScope.launch {
        var parcelable: Parcelable? = null
        val isRequired = MicroAppHelper.instance.hasSettings(id)
        if (isRequired) {
            parcelable = withContext(ioDispatcher) {
                hybridCustomizeViewModel.getSetting(id)
            }
        }
        FLogger.local.d(TAG, "checkSettingOfSelectedMicroApp id=$id settings=$parcelable")
        settingLiveData.value = Triple(id, isRequired, parcelable)
    }

    /**
     * For apps needing a setting, a missing setting shows the app title as subText, while a stored
     * one is cast by app id to give subSubText. A setting of an unexpected type makes the cast
     * throw; the exception is logged and both texts stay blank. Apps without settings get a plain
     * row and their description.
     */
    private val settingObserver = Observer<Triple<String, Boolean, Parcelable?>> {
        if (it != null) {
            FLogger.local.d(
                TAG, "onLiveDataChanged setting of ${it.first} isSettingRequired ${it.second} setting ${it.third} "
            )
            if (it.second) {
                var subText = ""
                var subSubText = ""
                if (it.third == null) {
                    subText = MicroAppHelper.instance.getMicroAppTitle(it.first)
                } else {
                    try {
                        when (it.first) {
                            MicroAppID.UAPP_COMMUTE_TIME.value -> {
                                subSubText = (it.third as CommuteTimeSetting).address
                            }
                            MicroAppID.UAPP_TIME2_ID.value -> {
                                subSubText = (it.third as SecondTimezoneSetting).timeZoneName
                            }
                            MicroAppID.UAPP_RING_PHONE.value -> {
                                subSubText = (it.third as Ringtone).ringtoneName ?: ""
                            }
                        }
                    } catch (e: Exception) {
                        FLogger.local.d(TAG, "exception when parse micro app setting $e")
                    }

                }
                view.updateSetting(true, it.first, subText, subSubText)
            } else {
                view.updateSetting(false, it.first, "", null)
                hybridCustomizeViewModel.selectedMicroApp.value?.let {
                    view.showDetail(LanguageHelper.getLocalizedString(PortfolioApp.instance, it.descriptionKey, it.description))
                }
            }
        }
    }

    fun bindView() {
        view.setPresenter(this)
    }

    /**
     * Writing the category id here drives categoryLiveData, so the view scrolls and the app list
     * is filtered again without any change of selection.
     */
    override fun onCategorySelected(category: Category) {
        FLogger.local.d(TAG, "category change $category")
        selectedCategoryLiveData.value = category.id
    }

    /**
     * Picking an app not yet in the preset swaps it onto the selected button of a cloned preset,
     * keeping that button's localUpdateAt, and saves the clone. Picking an app already placed
     * moves the selection to its button instead of placing it twice. With top=A, middle=B,
     * bottom=C and middle selected, choosing D saves A, D, C, while choosing C selects bottom.
     */
    override fun onUserChooseMicroApp(newMicroAppId: String) {
        val newMicroApp = hybridCustomizeViewModel.findMicroApp(newMicroAppId)
        FLogger.local.d(TAG, "onUserChooseMicroApp $newMicroApp")
        newMicroApp?.run {
            hybridCustomizeViewModel.currentPreset.value?.run {
                val savedPreset = this.clone()
                val updatedButtons = ArrayList<HybridPresetAppSetting>()
                val presetApp = hybridCustomizeViewModel.selectedMicroAppPos.value!!
                if (!hybridCustomizeViewModel.isMicroAppInPreset(newMicroAppId)) {
                    savedPreset.buttons?.forEach {
                        if (it.position == presetApp) {
                            updatedButtons.add(HybridPresetAppSetting(presetApp, newMicroAppId, it.localUpdateAt))
                        } else {
                            updatedButtons.add(it)
                        }
                    }
                    // The buttons are rebuilt into a new list and copied back, so the order of
                    // positions is unchanged.
                    savedPreset.buttons?.clear()
                    savedPreset.buttons?.addAll(updatedButtons)
                    FLogger.local.d(TAG, "Update current preset=$savedPreset")
                    hybridCustomizeViewModel.savePreset(savedPreset)
                } else {
                    val setting = this.buttons?.firstOrNull { setting ->
                        setting.appId == newMicroAppId
                    }
                    setting?.let {
                        hybridCustomizeViewModel.setSelectedMicroAppPos(setting.position)
                    }

                }
            }
        }
    }

    /**
     * Must be called before start, because the lateinit field is read there and in every
     * transformation.
     */
    override fun setHybridViewModel(viewModel: HybridCustomizeViewModel) {
        hybridCustomizeViewModel = viewModel
    }

    /**
     * Writes the setting string onto the clone's button for this app and saves the clone; when no
     * button holds the app, the clone is saved unchanged.
     */
    override fun updateMicroAppSetting(microAppId: String, setting: String) {
        val currentPreset = hybridCustomizeViewModel.currentPreset.value
        currentPreset?.clone()?.let {
            val presetSetting = it.buttons?.firstOrNull { it.appId == microAppId }
            presetSetting?.settings = setting
            FLogger.local.d(TAG, "update new setting $setting of $microAppId")
            hybridCustomizeViewModel.savePreset(it)
        }
    }
}
