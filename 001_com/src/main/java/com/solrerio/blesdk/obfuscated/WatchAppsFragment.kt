/*
 * Shows a horizontal list of categories (recyclerViewA), a horizontal list of watch apps
 * (recyclerViewB) and a block of detail text views, and hands every user action to a
 * WatchAppsContract.Presenter. The presenter calls back into the show* methods, which update the
 * adapters or the bound views. onCreateView injects dependencies and keeps the binding.
 * onViewCreated builds both adapters, and onActivityCreated gives the presenter the
 * DianaCustomizeViewModel shared across the activity. The presenter is started in onResume and
 * stopped in onPause. Results from the search and weather setting screens come back through
 * onActivityResult and are passed on to the presenter.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.ViewModel
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather.WeatherSettingActivity
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.search.WatchAppSearchActivity
import javax.inject.Inject
import pub.devrel.easypermissions.EasyPermissions

class WatchAppsFragment : BaseFragment(), WatchAppsContract.View2, AlertDialogFragment.DialogListener {

    /**
     * Filled by the inject call in onCreateView and first read in onActivityCreated, so injection
     * must happen before that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var mShareViewModel: DianaCustomizeViewModel
    private lateinit var mPresenter: WatchAppsContract.Presenter
    /**
     * The AutoClearedValue wrapper means get() can return null, so every view update goes through
     * ?.let and is skipped when there is no binding.
     */
    private lateinit var mBinding: AutoClearedValue<AbstractDetailBinding>
    /**
     * Both adapters are lateinit and created in onViewCreated, so a presenter callback such as
     * showWatchApps or showCategories that arrives earlier would throw.
     */
    private lateinit var mWatchAppAdapter: WatchAppsAdapter
    private lateinit var mCategoriesAdapter: CategoriesAdapter

    fun isShowPermissionError(): Boolean {
        return false
    }

    /**
     * The app's name and description go into tvTitleA and tvTitleB, with the localisation key and
     * the plain text both passed to LanguageHelper. A negative index from indexOfWatchApp means
     * the app is not in the list, so the list is not scrolled.
     */
    private fun updateDetailComplication(app: WatchApp) {
        mBinding.get()?.let { portfolioBinding ->
            portfolioBinding.tvTitleA.text =
                LanguageHelper.getLocalizedString(PortfolioApp.instance, app.nameKey, app.name)
            portfolioBinding.tvTitleB.text =
                LanguageHelper.getLocalizedString(PortfolioApp.instance, app.descriptionKey, app.description)
            val findIndex = mWatchAppAdapter.indexOfWatchApp(app.watchappId)
            FLogger.local
                .d("ComplicationsFragment", "updateDetailComplication watchAppId=${app.watchappId} scrollTo $findIndex")
            if (findIndex >= 0) {
                portfolioBinding.recyclerViewB.scrollToPosition(findIndex)
            }
        }
    }

    /**
     * Returns early when the fragment is not active, so late presenter calls do nothing. tvTitleD
     * is always hidden here, so this method and showInstallState take turns on the same detail
     * area, and the last call decides what shows.
     */
    override fun showWatchAppDetail(current: Int, total: Int, title: String, content: String) {
        if (!isActive()) {
            return
        }
        FLogger.local
            .d(TAG, "showPermissionRequired current $current total $total title $title content $content")
        mBinding.get()?.let { portfolioBinding ->
            portfolioBinding.tvTitleD.visibility = View.GONE
            // Example: with current=3 and total=3, or with total=0, both the title and the counter
            // are hidden. With current=1 and total=3, both are shown. With current=0 and total=1,
            // the title shows but the counter stays hidden.
            if (total == 0 || current == total) {
                portfolioBinding.tvTitleC.visibility = View.GONE
                portfolioBinding.tvDetail.visibility = View.GONE
            } else {
                portfolioBinding.tvTitleC.visibility = View.VISIBLE
                portfolioBinding.tvTitleC.text = title
                // An empty content keeps the description that updateDetailComplication already put
                // in tvTitleB.
                if (content.isNotEmpty()) {
                    portfolioBinding.tvTitleB.text = content
                }
                if (total > 1) {
                    portfolioBinding.tvDetail.visibility = View.VISIBLE
                    val textFormat = LanguageHelper.getString(
                        PortfolioApp.instance,
                        R.string.permission_of
                    )
                    // permission_of must take two format arguments, filled in this order: current,
                    // then total.
                    val textValue = String.format(textFormat, current, total)
                    portfolioBinding.tvDetail.text = textValue
                } else {
                    portfolioBinding.tvDetail.visibility = View.GONE
                }
            }
        }
    }

    override fun setPresenter(presenter: WatchAppsContract.Presenter) {
        mPresenter = presenter
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onDialogFragmentResult(tag: String, resultCode: Int, extras: Intent?) {
        // Only the REQUEST_NOTIFICATION_ACCESS dialog acts, and only when the tv_ok button
        // produced the result. It then opens the system notification listener settings. Every
        // other tag or button is ignored.
        when (tag) {
            "REQUEST_NOTIFICATION_ACCESS" -> {
                when (resultCode) {
                    R.id.tv_ok -> {
                        startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        FLogger.local.d(TAG, "onPermissionsGranted:$requestCode:${perms.size}")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        FLogger.local.d(TAG, "onPermissionsDenied:$requestCode:${perms.size}")

        // Denials that are not permanent are only logged. After a permanent denial, a
        // fine-location entry in the list opens the explanation dialog through showErrorMessage.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            perms.forEach {
                when (it) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> showErrorMessage("ACCESS_FINE_LOCATION")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request code 101 the result code is not checked, only that data is present. A
            // null or empty SEARCH_WATCH_APP_RESULT_ID is dropped. Any other id goes to
            // searchWatchApps, the same call made when a watch app in the list is tapped.
            101 -> {
                data?.let {
                    val selectedWatchAppId = data.getStringExtra("SEARCH_WATCH_APP_RESULT_ID")
                    if (!TextUtils.isEmpty(selectedWatchAppId)) {
                        selectedWatchAppId?.let {
                            mPresenter.searchWatchApps(it)
                        }
                    }
                }

            }
            105 -> {
                // For request code 105, the parcelable setting is used only when the result is
                // RESULT_OK. It is then passed to selectWatchApp with the fixed id "weather".
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val setting = data.getParcelableExtra<WeatherWatchAppSetting>("WEATHER_WATCH_APP_SETTING")
                    if (setting != null) {
                        mPresenter.selectWatchApp("weather", setting)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Hides the counter and tvTitleC first, so only tvTitleD can show. Example: with
     * installing=true and settings=null, TextUtils.isEmpty is true, so tvTitleD shows
     * emptySettingRequestContent.
     */
    override fun showInstallState(
        installing: Boolean,
        watchAppId: String,
        emptySettingRequestContent: String,
        settings: String?
    ) {
        FLogger.local
            .d(TAG, "updateSetting of watchAppId $watchAppId requestContent $emptySettingRequestContent setting $settings")
        mBinding.get()?.let { portfolioBinding ->
            portfolioBinding.tvDetail.visibility = View.GONE
            portfolioBinding.tvTitleC.visibility = View.GONE
            if (installing) {
                portfolioBinding.tvTitleD.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(settings)) {
                    portfolioBinding.tvTitleD.text = settings
                } else {
                    portfolioBinding.tvTitleD.text = emptySettingRequestContent
                }
            } else {
                portfolioBinding.tvTitleD.visibility = View.GONE
            }
        }
    }

    override fun showCategories(categories: List<Category>) {
        mCategoriesAdapter.replaceData(categories)
    }

    override fun showWatchApps(watchApps: List<WatchApp>) {
        mWatchAppAdapter.setWatchApps(watchApps)
    }

    /**
     * Select the watch app and scroll the recycle view to show it
     */
    override fun showSelectedWatchApp(watchApp: WatchApp?) {
        if (watchApp != null) {
            mWatchAppAdapter.setSelectedWatchAppId(watchApp.watchappId)
            updateDetailComplication(watchApp)
        }
    }

    /**
     * Looks up the category by its string in the categories adapter. If the index is 0 or more,
     * that category is marked selected and recyclerViewA scrolls to it. If it is not found, the
     * list and the selection stay as they were.
     */
    override fun showWatchAppName(category: String) {
        mBinding.get()?.let { portfolioBinding ->
            val findIndex = mCategoriesAdapter.indexOfCategory(category)
            FLogger.local.d(TAG, "scrollToCategory category=$category scrollTo $findIndex")
            if (findIndex >= 0) {
                mCategoriesAdapter.selectCategory(findIndex)
                portfolioBinding.recyclerViewA.smoothScrollToPosition(findIndex)
            }
        }
    }

    /**
     * The isActive check keeps drag events that arrive when the fragment is not active from
     * reaching the adapter.
     */
    fun notifyDragStopped() {
        if (isActive()) {
            mWatchAppAdapter.onDragStopped()
        }
    }

    /**
     * Takes the same three keys as showErrorMessage. This method asks for the permission (request
     * code 100), opens the notification listener settings or calls enableLocationService, while
     * showErrorMessage only shows a dialog. Unknown keys do nothing.
     */
    override fun showWatchAppId(permission: String) {
        if (!isActive()) {
            return
        }
        when (permission) {
            "ACCESS_FINE_LOCATION" -> {
                AppHelper.requestPermission(this, 100, Manifest.permission.ACCESS_FINE_LOCATION)
            }
            "NOTIFICATION_ACCESS" -> {
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
            "LOCATION_SERVICE" -> {
                AppHelper.enableLocationService(activity!!)
            }
            else -> {

            }
        }
    }

    /**
     * The dialogs go on childFragmentManager. The notification access dialog's result comes back
     * through onDialogFragmentResult.
     */
    override fun showErrorMessage(permission: String) {
        if (!isActive()) {
            return
        }
        when (permission) {
            "ACCESS_FINE_LOCATION" -> {
                AlertDialogHelper.instance.showLocationServiceRequiredDialog(childFragmentManager)
            }
            "NOTIFICATION_ACCESS" -> {
                AlertDialogHelper.instance.showRequestNotificationAccessDialog(childFragmentManager)
            }
            "LOCATION_SERVICE" -> {
                AlertDialogHelper.instance.showTurnOnLocationGpsDialog(childFragmentManager)
            }
            else -> {
            }
        }
    }

    /**
     * Writes to tvTitleB, the same view that holds the watch app's description in
     * updateDetailComplication.
     */
    override fun showCategoryTitle(content: String) {
        mBinding.get()?.let { binding ->
            binding.tvTitleB.text = content
        }
    }

    /**
     * Passes the setting string unchanged to WeatherSettingActivity.start, with this fragment as
     * the first argument.
     */
    override fun showSearchText(setting: String) {
        WeatherSettingActivity.start(this, setting)
    }

    override fun showPreviewInfo(topWatchApp: String, middleWatchApp: String, bottomWatchApp: String) {
        // Passes the three strings through unchanged, in the order top, middle, bottom.
        WatchAppSearchActivity.start(this, topWatchApp, middleWatchApp, bottomWatchApp)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host is any other activity. Because the ViewModel is scoped to
        // the activity, every fragment of that activity gets the same instance.
        val activity = activity as DianaCustomizeEditActivity
        mShareViewModel = ViewModelProviders.of(activity, viewModelFactory)
            .get(DianaCustomizeViewModel::class.java)
        // mPresenter must already be set through setPresenter here, or the lateinit access throws.
        mPresenter.setDisplayData(mShareViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AbstractDetailBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_watch_apps, container, false, dataBindingComponent
        )
        // Adds a WatchAppsModule built with this fragment to the application component, then
        // injects the fields.
        PortfolioApp.instance.applicationComponent.plus(WatchAppsModule(this)).inject(this)
        this.mBinding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // stop runs before super.onPause and start runs after super.onResume, so the presenter
        // only works while the fragment is resumed.
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // New adapters are built each time the view is created. A tap on a watch app sends its
        // watchappId to searchWatchApps.
        mWatchAppAdapter = WatchAppsAdapter()
        mWatchAppAdapter.setListener(object : WatchAppsAdapter.OnWatchAppClickListener {
            override fun onWatchAppClick(watchApp: WatchApp) {
                mPresenter.searchWatchApps(watchApp.watchappId)
            }
        })

        mCategoriesAdapter = CategoriesAdapter()
        mCategoriesAdapter.setListener(object : CategoriesAdapter.CategoryListener {
            override fun onCategorySelected(category: Category) {
                mPresenter.selectCategory(category)
            }

            override fun onSearchClicked() {
                // The search action in the categories list calls loadCategories.
                mPresenter.loadCategories()
            }

        })

        mBinding.get()?.apply {
            // Both lists scroll horizontally and are not reversed.
            recyclerViewA.layoutManager = LinearLayoutManager(recyclerViewA.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerViewA.adapter = mCategoriesAdapter
            recyclerViewB.layoutManager = LinearLayoutManager(recyclerViewB.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerViewB.adapter = mWatchAppAdapter
            // A tap on tvTitleC calls loadWatchApps, and a tap on tvTitleD calls loadRecentApps.
            // Each works only while that view is visible.
            tvTitleC.setOnClickListener {
                mPresenter.loadWatchApps()
            }
            tvTitleD.setOnClickListener {
                mPresenter.loadRecentApps()
            }
        }
    }

    companion object {
        private const val TAG = "WatchAppsFragment"
    }
}
