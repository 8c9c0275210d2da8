/*
 * Drives a watch-app picker for the preset being edited. It turns the view model's selected watch
 * app into a category, a filtered list of apps for that category, a permission check and a setting
 * check, and pushes each result to the view. Data flows through chained switchMap LiveData:
 * selectedWatchAppLiveData feeds both selectedCategoryLiveData, which feeds
 * watchAppsByCategoryLiveData, and permissionsRequired, whose coroutine may then fill
 * settingLiveData. setDisplayData must run before start, because the transformations and observers
 * read viewModel. User actions change a clone of the current preset and hand it to
 * viewModel.savePreset.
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
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.data.source.CategoryRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.arch.core.util.Function
import kotlin.Pair
import kotlin.Triple

class WatchAppsPresenter(
	private val view: WatchAppsContract.View2,
	private val categoryRepository: CategoryRepository
) : WatchAppsContract.Presenter() {

	/**
	 * Set only by setDisplayData; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var viewModel: DianaCustomizeViewModel
	private val gson by lazy { Gson() }
	private val permissionTransformation by lazy { PermissionTransformation() }

	//data
	//permission required
	private val permissionLiveData = MutableLiveData<List<Pair<String, Boolean>>>()

	//data, categories
	private val categories = mutableListOf<Category>()

	//data, watch app
	private val watchAppsLiveData = MutableLiveData<List<WatchApp>>()

	//settings, string, is required, settings
	private val settingLiveData = MutableLiveData<Triple<String, Boolean, Parcelable?>>()

	/**
	 * Holds the last non-null value copied from viewModel.watchAppModelLiveData by the observer
	 * registered in start; both the category chain and the permission chain start here.
	 */
	private val selectedWatchAppLiveData = MutableLiveData<WatchApp>()

	/**
	 * Category id, written either by selectCategory or by the switchMap below when a new watch app
	 * is selected.
	 */
	private val currentCategoryLiveData = MutableLiveData<String>()
	/**
	 * Keeps the current category if the new app belongs to it, otherwise switches to the app's
	 * first category. For example, current "weather" with app categories ["tools","weather"] stays
	 * "weather", while current "fitness" becomes "tools". The same currentCategoryLiveData is
	 * returned every time, so later selectCategory writes also flow downstream.
	 */
	private val selectedCategoryLiveData: LiveData<String> = selectedWatchAppLiveData.switchMap { watchApp ->
		if (watchApp != null) {
			val currentCategory = currentCategoryLiveData.value
			val watchAppCategories = watchApp.categories
			FLogger.local.d(
				TAG, "transform from selected WatchApp to category" +
					" currentCategory=$currentCategory" +
					" watchAppCategories=$watchAppCategories"
			)
			// Writing back the same value still notifies observers, so the app list is rebuilt
			// even when the category does not change.
			if (currentCategory != null && watchAppCategories.contains(currentCategory)) {
				currentCategoryLiveData.value = currentCategory
			} else {
				currentCategoryLiveData.value = watchAppCategories[0]
			}
		}
		currentCategoryLiveData
	}
	private val categoryObserver = Observer<String> { category ->
		FLogger.local.d(TAG, "onLiveDataChanged category=$category")
		if (category != null) {
			view.showWatchAppName(category)
		}
	}

	/**
	 * Builds the apps selectable in a category. An app is kept if no preset entry has its id, if
	 * its id equals selectedWatchAppPos, or if it is "empty". With preset ids [weather, timer,
	 * empty], selectedWatchAppPos "timer" and category apps [weather, timer, stopwatch], the
	 * result is [timer, stopwatch]. With no current preset, the list is empty.
	 */
	private val watchAppsByCategoryLiveData: LiveData<List<WatchApp>> = selectedCategoryLiveData.switchMap { category ->
		FLogger.local.d(TAG, "transform from category to list watchapps with category=$category")
		val watchAppsByCategory = viewModel.getWatchAppsByCategory(category)
		val filtered = mutableListOf<WatchApp>()
		val currentPreset = viewModel.currentPresetLiveData.value
		val selectedWatchAppPos = viewModel.watchAppModelLiveData.value!!.watchappId
		if (currentPreset != null) {
			for (watchApp in watchAppsByCategory) {
				// A watch app already placed on another button is hidden, except the empty one
				val existing = currentPreset.watchapps.firstOrNull {
					it.id == watchApp.watchappId && it.id != selectedWatchAppPos
				}
				if (existing == null || watchApp.watchappId == "empty") {
					filtered.add(watchApp)
				}
			}
		}
		// The shared watchAppsLiveData is updated and returned, so every category yields the same
		// LiveData instance.
		watchAppsLiveData.value = filtered
		watchAppsLiveData
	}
	/**
	 * Re-marks the selected app after each list refresh so the selection stays visible in the new
	 * list.
	 */
	private val watchAppsObserver = Observer<List<WatchApp>> { watchApps ->
		FLogger.local.d(TAG, "onLiveDataChanged WatchApps by category value=${watchApps?.size}")
		if (watchApps != null) {
			view.showWatchApps(watchApps)
			val selectedWatchApp = viewModel.watchAppModelLiveData.value
			if (selectedWatchApp != null) {
				view.showSelectedWatchApp(selectedWatchApp)
			}
		}
	}
	/**
	 * Reports the first ungranted permission with counts. For [(A,true),(B,false),(C,false)] the
	 * view gets 1 granted of 3, plus B's display name and an info text chosen by B's key; keys not
	 * matched by the when get an empty info string.
	 */
	private val permissionObserver = Observer<List<Pair<String, Boolean>>> { permissionsRequired ->
		if (permissionsRequired != null) {
			val firstMissPermission = permissionsRequired.firstOrNull {
				val isGrantedPermission = it.second
				!isGrantedPermission
			}
			FLogger.local.d(TAG, "onLiveDataChanged permissionsRequired $firstMissPermission ")
			if (firstMissPermission != null) {
				val permissionInfo = when (firstMissPermission.first) {
					"ACCESS_FINE_LOCATION",
					"LOCATION_SERVICE" -> {
						val ask = LanguageHelper.getString(PortfolioApp.instance, R.string.ask)
						String.format(ask, PortfolioApp.instance.getAppName())
					}
					"NOTIFICATION_ACCESS" -> {
						LanguageHelper.getString(PortfolioApp.instance, 2131821679)
					}
					else -> {
						""
					}
				}
				val numberGrantedPermissions = permissionsRequired.count { it.second }
				val permissionName = AppHelper.getPermissionName(firstMissPermission.first)
				view.showWatchAppDetail(numberGrantedPermissions, permissionsRequired.size, permissionName, permissionInfo)
			} else {
				// No permission is pending, including when the list is empty: the detail is
				// cleared with zeros and the selected app's localized description is shown as the
				// title.
				view.showWatchAppDetail(0, 0, "", "")
				val selectedWatchApp = viewModel.watchAppModelLiveData.value
				if (selectedWatchApp != null) {
					val title = LanguageHelper.getLocalizedString(PortfolioApp.instance, selectedWatchApp.descriptionKey, selectedWatchApp.description)
					view.showCategoryTitle(title)
				}
			}
		}
	}
	/**
	 * When a setting is required, the install state is shown as true. With no parsed setting, the
	 * description comes from WatchAppHelper. For "weather", the location addresses are joined with
	 * "; ", so A, B and C become "A; B; C".
	 */
	private val settingObserver = Observer<Triple<String, Boolean, Parcelable?>> { settingTriple ->
		if (settingTriple != null) {
			FLogger.local.d(TAG, "onLiveDataChanged setting of ${settingTriple.first} isSettingRequired ${settingTriple.second} setting ${settingTriple.third} ")
			val isSettingRequired = settingTriple.second
			if (isSettingRequired) {
				var installedDescription = ""
				var address = ""
				if (settingTriple.third == null) {
					installedDescription = WatchAppHelper.getWatchAppSetting(settingTriple.first)
				} else {
					try {
						when (settingTriple.first) {
							"weather" -> {
								val weatherWatchAppSetting = settingTriple.third as WeatherWatchAppSetting
								for (wrapper in weatherWatchAppSetting.locations) {
									address += "${wrapper.address}${if (weatherWatchAppSetting.locations.indexOf(wrapper) < weatherWatchAppSetting.locations.lastIndex) {
										"; "
									} else {
										""
									}}"
								}
							}
						}
					} catch (e: Exception) {
						FLogger.local.d(TAG, "exception when parse micro app setting $e")
					}
				}
				view.showInstallState(true, settingTriple.first, installedDescription, address)
			} else {
				// Not-required settings pass a null address, unlike the required branch, which
				// passes a string that may be empty.
				view.showInstallState(false, settingTriple.first, "", null)
				val selectedWatchApp = viewModel.watchAppModelLiveData.value
				if (selectedWatchApp != null) {
					val title = LanguageHelper.getLocalizedString(PortfolioApp.instance, selectedWatchApp.descriptionKey, selectedWatchApp.description)
					view.showCategoryTitle(title)
				}
			}
		}
	}

	fun attachView() {
		view.setPresenter(this)
	}

	/**
	 * Looks at the first ungranted entry of the last permission list. Only NOTIFICATION_ACCESS is
	 * checked again live, and every other key counts as given. If the permission is still missing,
	 * an error is shown and the method returns; otherwise the view gets the permission key. If the
	 * list is null or fully granted, nothing happens.
	 */
	override fun loadWatchApps() {
		val permissions = permissionLiveData.value
		if (permissions != null) {
			val permissionItem = permissions.firstOrNull {
				val isGrantedPermission = it.second
				!isGrantedPermission
			}
			FLogger.local.d(TAG, "processRequiredPermission $permissionItem")
			if (permissionItem != null) {
				val givenPermission = when (permissionItem.first) {
					"NOTIFICATION_ACCESS" -> {
						AppHelper.isNotificationAccessGranted()
					}
					else -> {
						true
					}
				}
				if (!givenPermission) {
					view.showErrorMessage(permissionItem.first)
					return
				}
				view.showWatchAppId(permissionItem.first)
			}
		}
	}

	/**
	 * Sends the preview the app id at each of the top, middle and bottom positions; a missing
	 * position or a missing preset gives "empty".
	 */
	override fun loadCategories() {
		val currentPreset = viewModel.currentPresetLiveData.value
		if (currentPreset != null) {
			val topAppId = currentPreset.watchapps.firstOrNull { it.position == "top" }?.id
				?: "empty"
			val middleAppId = currentPreset.watchapps.firstOrNull { it.position == "middle" }?.id
				?: "empty"
			val bottomAppId = currentPreset.watchapps.firstOrNull { it.position == "bottom" }?.id
				?: "empty"
			view.showPreviewInfo(topAppId, middleAppId, bottomAppId)
		} else {
			view.showPreviewInfo(
				"empty",
				"empty",
				"empty"
			)
		}
	}

	/**
	 * The destructured first component of the selected app is matched against preset entry ids.
	 * For "weather" the saved settings string of that entry is shown as search text, or "" when no
	 * entry or preset exists.
	 */
	override fun loadRecentApps() {
		val selectedWatchApp = viewModel.watchAppModelLiveData.value
		if (selectedWatchApp != null) {
			val (selectedPos) = selectedWatchApp
			val savedSettings = viewModel.currentPresetLiveData.value?.let {
				val setting = it.watchapps.firstOrNull { watchApp -> watchApp.id == selectedPos }
				setting?.settings ?: ""
			} ?: ""
			val id = selectedWatchApp.watchappId
			when (id) {
				"weather" -> {
					view.showSearchText(savedSettings)
				}
			}
		}
	}

	override fun selectCategory(category: Category) {
		FLogger.local.d(TAG, "category change $category")
		// Because selectedCategoryLiveData returns this same LiveData, the new id flows straight
		// into the app-list switchMap.
		currentCategoryLiveData.value = category.id
	}

	/**
	 * The setting is stored as Gson JSON in the clone's entry whose id matches. If no entry
	 * matches, the clone is saved without changes.
	 */
	override fun selectWatchApp(watchAppId: String, setting: Parcelable) {
		val currentPreset = viewModel.currentPresetLiveData.value
		if (currentPreset != null) {
			val cloneOfPreset = currentPreset.clone()
			val watchAppSetting = cloneOfPreset.watchapps.firstOrNull { watchApp -> watchApp.id == watchAppId }
			watchAppSetting?.settings = gson.toJson(setting)
			FLogger.local.d(TAG, "update current preset with new setting $setting of $watchAppId")
			viewModel.savePreset(cloneOfPreset)
		}
	}

	/**
	 * Puts the chosen app at the selected position, keeping the order of the other entries and the
	 * replaced entry's localUpdateAt. If the app already sits at another position, selection moves
	 * to that position and the preset is left unchanged.
	 */
	override fun searchWatchApps(watchappId: String) {
		val watchApp = viewModel.getWatchAppById(watchappId)
		FLogger.local.d(TAG, "onUserChooseWatchApp $watchApp")
		if (watchApp != null) {
			val currentPreset = viewModel.currentPresetLiveData.value
			if (currentPreset != null) {
				val cloneOfPreset = currentPreset.clone()
				val watchApps = mutableListOf<DianaPresetWatchAppSetting>()
				val selectedWatchAppPos = viewModel.selectedWatchAppPos.value!!
				val isContained = viewModel.hasWatchAppAtOtherPos(watchappId, selectedWatchAppPos)
				if (!isContained) {
					cloneOfPreset.watchapps.forEach {
						if (it.position == selectedWatchAppPos) {
							watchApps.add(DianaPresetWatchAppSetting(selectedWatchAppPos, watchappId, it.localUpdateAt))
						} else {
							watchApps.add(it)
						}
					}
					// The rebuilt list replaces the clone's contents in place before saving.
					cloneOfPreset.watchapps.clear()
					cloneOfPreset.watchapps.addAll(watchApps)
					FLogger.local.d("DianaCustomizeEditPresenter", "Update current preset=$cloneOfPreset")
					viewModel.savePreset(cloneOfPreset)
				} else {
					// The watch app is already on another button: select that button instead
					val newPos = currentPreset.watchapps.firstOrNull {
						it.id == watchappId
					}
					if (newPos != null) {
						viewModel.setSelectedWatchAppPos(newPos.position)
					}
				}
			}
		}
	}

	override fun setDisplayData(viewModel: DianaCustomizeViewModel) {
		this.viewModel = viewModel
	}

	/**
	 * Categories are fetched once per presenter on defaultDispatcher and kept only if at least one
	 * watch app belongs to them. Later starts reuse the cached list.
	 */
	override fun start() {
		FLogger.local.d(TAG, "onStart")
		val catData = viewModel.watchAppModelLiveData
		if (categories.isEmpty()) {
			coroutineScope.launch {
				val result = withContext(defaultDispatcher) {
					categoryRepository.getAllCategories()
				}
				val categoriesLocal = mutableListOf<Category>()
				result.forEach { category ->
					if (viewModel.getWatchAppsByCategory(category.id!!).isNotEmpty()) {
						categoriesLocal.add(category)
					}
				}
				categories.clear()
				categories.addAll(categoriesLocal)
				view.showCategories(categories)
			}
		} else {
			view.showCategories(categories)
		}

		// Bound to the fragment's lifecycle, so the view must be a WatchAppsFragment. Null values
		// are skipped, which keeps the last selected app in the chain.
		catData.observe(view as WatchAppsFragment, Observer<WatchApp?> {
			FLogger.local.d(
				TAG,
				"onLiveDataChanged selectedWatchApp value=$it"
			)
			if (it != null) {
				selectedWatchAppLiveData.value = it
			}
		})
		// observeForever keeps each chain active outside any lifecycle, so stop must remove every
		// one of these observers.
		selectedCategoryLiveData.observeForever(categoryObserver)
		watchAppsByCategoryLiveData.observeForever(watchAppsObserver)
		// permissionsRequired is declared further down, but it is already initialized because
		// start runs after construction.
		permissionsRequired.observeForever(permissionObserver)
		settingLiveData.observeForever(settingObserver)
	}

	override fun stop() {
		val catData = viewModel.watchAppModelLiveData
		// Removes the selected-app observer that start registered with the fragment as owner.
		catData.removeObservers(view as WatchAppsFragment)
		watchAppsByCategoryLiveData.removeObserver(watchAppsObserver)
		selectedCategoryLiveData.removeObserver(categoryObserver)
		permissionsRequired.removeObserver(permissionObserver)
		settingLiveData.removeObserver(settingObserver)
	}

	/**
	 * Parses the saved setting on ioDispatcher only when the app requires one, then posts (id,
	 * isRequired, settings) for settingObserver.
	 */
	private fun checkSettingOfSelectedWatchApp(watchAppId: String) = coroutineScope.launch {
		val isRequired = WatchAppHelper.requiresSetting(watchAppId)
		var settings: Parcelable? = null
		if (isRequired) {
			settings = withContext(ioDispatcher) {
				viewModel.parseWatchAppSetting(watchAppId)
			}
		}
		FLogger.local.d(TAG, "checkSettingOfSelectedWatchApp id=$watchAppId settings=$settings")
		settingLiveData.value = Triple(watchAppId, isRequired, settings)
	}

	companion object {
		private const val TAG = "WatchAppsPresenter"
	}

	/**
	 * Each selection runs PermissionTransformation, which returns the shared permissionLiveData
	 * and fills it asynchronously.
	 */
	private val permissionsRequired =
		selectedWatchAppLiveData.switchMap { permissionTransformation.apply(it) }

	/**
	 * Pairs each required permission with whether the granted list contains it, so required [A,B]
	 * with granted [B] gives [(A,false),(B,true)]. Here one permission is pending, so the setting
	 * check is skipped. An empty required list goes straight to the setting check.
	 * permissionLiveData is returned before the coroutine fills it, so observers first see the
	 * previous value.
	 */
	inner class PermissionTransformation : Function<WatchApp, MutableLiveData<List<Pair<String, Boolean>>>> {
		override fun apply(watchApp: WatchApp): MutableLiveData<List<Pair<String, Boolean>>> {
			coroutineScope.launch {
				var requiredPermission = withContext(ioDispatcher) {
					WatchAppHelper.getRequiredPermissions(watchApp.watchappId!!)
				}
				val grantedPermission = withContext(ioDispatcher) {
					AppHelper.getGrantedPermissions()
				}

				val result = mutableListOf<Pair<String, Boolean>>()

				FLogger.local.d(
					TAG,
					"checkPermissionOf watchAppId=${watchApp.watchappId} " +
						"grantedPermission ${grantedPermission.size} " +
						"requiredPermission ${requiredPermission.size}"
				)

				if (requiredPermission.isNotEmpty()) {
					requiredPermission.forEach {
						result.add(Pair(it, grantedPermission.contains(it)))
					}
				}

				permissionLiveData.value = result

				// Settings are only checked once every required permission is granted
				if (result.isNotEmpty()) {
					val pendingPermissionNum = result.count {
						val isGrantedPermission = it.second
						!isGrantedPermission
					}
					if (pendingPermissionNum <= 0) {
						checkSettingOfSelectedWatchApp(watchApp.watchappId!!)
					}
				} else {
					checkSettingOfSelectedWatchApp(watchApp.watchappId!!)
				}
			}
			return permissionLiveData
		}
	}
}
