/*
 * Runs the micro-app picking screen of a hybrid watch customize editor. A horizontal category
 * strip and a horizontal micro-app strip pass user choices to a presenter, and the presenter calls
 * back through the View2 methods to fill both lists, show the chosen app's name and description,
 * and turn the spare text rows into setting or permission prompts. Dependency injection runs in
 * onCreateView, and the presenter gets the activity's shared HybridCustomizeViewModel in
 * onActivityCreated. The presenter is started in onResume and stopped in onPause. Results from the
 * setting and search screens return through onActivityResult and go back to the presenter as JSON
 * settings or a chosen id.
 */
package com.solrerio.blesdk.obfuscated

import pub.devrel.easypermissions.EasyPermissions
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.data.model.Ringtone
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search.SearchSecondTimezoneActivity
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity
import com.portfolio.platform.uirenew.home.customize.hybrid.search.SearchMicroAppActivity
import com.portfolio.platform.uirenew.permission.PermissionActivity
import javax.inject.Inject

class MicroAppsFragment : BaseFragment(), MicroAppContract.View2,
    AlertDialogFragment.DialogListener {

    /**
     * Every UI method reads the binding through get() and does nothing when it returns null, so
     * late presenter callbacks after the view is gone change nothing.
     */
    private lateinit var mBinding: AutoClearedValue<ScrollListBaseBinding>
    /**
     * Assigned through setPresenter. The lifecycle methods and every listener use it, so any of
     * them running before it is assigned throws for an uninitialized lateinit.
     */
    private lateinit var mPresenter: MicroAppContract.Presenter
    private lateinit var mMicroAppAdapter: MicroAppAdapter
    private lateinit var mCategoriesAdapter: CategoriesAdapter
    /**
     * Obtained in onActivityCreated from the activity's provider, so it is the instance shared
     * with the host activity rather than one owned by this fragment.
     */
    private lateinit var mShareViewModel: HybridCustomizeViewModel
    /**
     * Filled by the inject call in onCreateView, which runs before onActivityCreated reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Only apps that have a setting show secondText. It shows the setting, or
     * emptySettingRequestContent when the setting is null or empty; for example, a setting of ""
     * shows the prompt text instead. Both permission rows are hidden first, so a setting row
     * replaces any pending permission prompt.
     */
    override fun updateSetting(
        isSettingMicroApp: Boolean,
        microAppId: String,
        emptySettingRequestContent: String,
        setting: String?
    ) {
        FLogger.INSTANCE.getLocal().d(
            "MicroAppsFragment",
            "updateSetting of microAppId $microAppId requestContent $emptySettingRequestContent setting $setting"
        )
        val binding = mBinding.get()
        if (binding != null) {
            binding.fourthText.visibility = View.GONE
            binding.thirdText.visibility = View.GONE
            if (isSettingMicroApp) {
                binding.secondText.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(setting)) {
                    binding.secondText.text = setting
                } else {
                    binding.secondText.text = emptySettingRequestContent
                }
            } else {
                binding.secondText.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing is pending when total is 0 or current equals total, so the permission rows are
     * hidden and secondText is left as it was. Otherwise secondText gives way to the title in
     * thirdText. For current 1 and total 3, fourthText shows the formatted counter; for total 1 it
     * stays hidden.
     */
    override fun showPermissionRequired(current: Int, total: Int, title: String, content: String) {
        if (!isActive) {
            return
        }
        FLogger.INSTANCE.getLocal().d("MicroAppsFragment", "showPermissionRequired current $current total $total title $title content $content")
        mBinding.get()?.let {
            if (total == 0 || current == total) {
                it.thirdText.visibility = View.GONE
                it.fourthText.visibility = View.GONE
                return
            }
            it.secondText.visibility = View.GONE
            it.thirdText.visibility = View.VISIBLE
            it.thirdText.text = title
            // An empty content keeps whatever description firstText already shows.
            if (content.isNotEmpty()) {
                it.firstText.text = content
            }
            if (total > 1) {
                it.fourthText.visibility = View.VISIBLE
                it.fourthText.text =
                    String.format(
                        LanguageHelper.getString(PortfolioApp.instance, R.string.permission_of),
                        current,
                        total
                    )
            } else {
                it.fourthText.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a permission name from the presenter to the matching system step, and any other name is
     * ignored. isActive is checked before the non-null assertions on activity and context below.
     */
    override fun requestPermission(permission: String) {
        if (!isActive) {
            return
        }
        when (permission) {
            "LOCATION_SERVICE" -> {
                AppHelper.enableLocationService(activity!!)
            }
            "ACCESS_FINE_LOCATION" -> {
                AppHelper.requestPermission(
                    this,
                    100,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            "NOTIFICATION_ACCESS" -> {
                PermissionActivity.start(
                    context!!,
                    arrayListOf(10)
                )
            }
        }
    }

    /**
     * The three current slot ids go to the search screen. A result carrying
     * SEARCH_MICRO_APP_RESULT_ID is handled in onActivityResult.
     */
    override fun navigateToSearchMicroApp(topMicroApp: String, middleMicroApp: String, bottomMicroApp: String) {
        SearchMicroAppActivity.start(
            this,
            topMicroApp,
            middleMicroApp,
            bottomMicroApp
        )
    }

    /**
     * The setting launchers receive this fragment itself. onActivityResult below reads the extras
     * those screens return and turns them into settings.
     */
    override fun navigateToRingPhone(setting: String) {
        SearchRingPhoneActivity.launchWithRingtone(this, setting)
    }

    override fun navigateToSecondTimezone(setting: String) {
        SearchSecondTimezoneActivity.launchWithSetting(this, setting)
    }

    override fun navigateToCommuteTime(setting: String) {
        CommuteTimeSettingsActivity.launcher.start(this, setting)
    }

    override fun showDetail(content: String) {
        mBinding.get()?.let {
            it.firstText.text = content
        }
    }

    override fun showCategories(categories: List<Category>) {
        mCategoriesAdapter.replaceData(categories)
    }

    override fun showMicroApps(microApps: List<MicroApp>) {
        mMicroAppAdapter.setData(microApps)
    }

    /**
     * An unknown category gives a negative index and is ignored. Otherwise the category is marked
     * selected and the strip scrolls to it with animation.
     */
    override fun scrollToCategory(category: String) {
        mBinding.get()?.let {
            val scrollTo = mCategoriesAdapter.indexOfCategory(category)
            FLogger.INSTANCE.getLocal().d("MicroAppsFragment", "scrollToCategory category=$category scrollTo $scrollTo")
            if (scrollTo >= 0) {
                mCategoriesAdapter.selectCategory(scrollTo)
                it.primaryList.smoothScrollToPosition(scrollTo)
            }
        }
    }

    /**
     * A null selection leaves both the highlight and the detail text unchanged.
     */
    override fun onMicroAppSelected(microAppSelected: MicroApp?) {
        microAppSelected?.let { microAppSelected1 ->
            mMicroAppAdapter.setSelectedId(microAppSelected1.id)
            showMicroAppDetail(microAppSelected1)
        }
    }

    /**
     * Ends the adapter's drag state only while the fragment is active, so it is skipped when the
     * fragment is inactive.
     */
    fun refreshMicroAppList() {
        if (isActive) {
            mMicroAppAdapter.onDragStopped()
        }
    }

    /**
     * Only the REQUEST_LOCATION_SERVICE_PERMISSION dialog is handled, and only when the result
     * equals the constant below. The host is cast to BaseActivity, which throws for any other
     * activity type.
     */
    override fun onDialogFragmentResult(tag: String, result: Int, data: Intent?) {
        when (tag) {
            "REQUEST_LOCATION_SERVICE_PERMISSION" -> {
                if (result == 2131362942) {
                    activity?.let { (it as BaseActivity).goToAppInfoSetting() }
                }
            }
        }
    }

    /**
     * The title and description are looked up by nameKey and descriptionKey, with name and
     * description passed as fallbacks. The micro-app strip then jumps to the app without
     * animation, and an id missing from the adapter gives a negative index and no scroll.
     */
    private fun showMicroAppDetail(microAppSelected: MicroApp) {
        mBinding.get()?.let {
            it.titleText.text = LanguageHelper.getLocalizedString(
                PortfolioApp.instance,
                microAppSelected.nameKey,
                microAppSelected.name
            )
            it.firstText.text = LanguageHelper.getLocalizedString(
                PortfolioApp.instance,
                microAppSelected.descriptionKey,
                microAppSelected.description
            )
            val scrollTo = mMicroAppAdapter.indexOfMicroApp(microAppSelected.id)
            FLogger.INSTANCE.getLocal().d("MicroAppsFragment", "updateDetailMicroApp microAppId=${microAppSelected.id} scrollTo $scrollTo")
            if (scrollTo >= 0) {
                it.secondaryList.scrollToPosition(scrollTo)
            }
        }
    }

    override fun setPresenter(presenter: MicroAppContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun getTAG(): String = "MicroAppsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the root to the fragment framework. The
        // fragment's dataBindingComponent is passed along with the layout.
        val binding =
            DataBindingUtil.inflate<ScrollListBaseBinding>(
                inflater,
                R.layout.fragment_micro_app,
                container,
                false,
                dataBindingComponent
            )
        // Builds a subcomponent around a module that holds this fragment and injects into it. This
        // fills viewModelFactory before onActivityCreated needs it.
        PortfolioApp.instance.applicationComponent.plus(
            MicroAppPresenterModule(this)
        ).inject(this)
        // The binding is kept only inside AutoClearedValue, and later code reaches it through
        // get().
        mBinding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter is stopped before super.onPause and started after super.onResume, so it runs
     * only between those two points.
     */
    override fun onPause() {
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    /**
     * Both adapters are created here, after onCreateView has stored mBinding, and both strips use
     * horizontal linear layouts. Taps on list items become presenter calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mMicroAppAdapter = MicroAppAdapter().apply {
            setListener(object : MicroAppAdapter.OnMicroAppClickListener {
                override fun onMicroAppClick(microApp: MicroApp) {
                    mPresenter.onUserChooseMicroApp(microApp.id)
                }
            })
        }
        mCategoriesAdapter = CategoriesAdapter().apply {
            setListener(object : CategoriesAdapter.CategoryListener {
                override fun onCategorySelected(category: Category) {
                    FLogger.INSTANCE.getLocal().d(
                        "MicroAppsFragment",
                        "onItemClicked category=$category"
                    )
                    mPresenter.onCategorySelected(category)
                }

                // The strip's search entry does not launch search itself. It only calls
                // updatePresetButtons on the presenter.
                override fun onSearchClicked() {
                    mPresenter.updatePresetButtons()
                }
            })
        }
        mBinding.get()?.let { binding ->
            binding.primaryList.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mCategoriesAdapter
            }
            binding.secondaryList.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mMicroAppAdapter
            }
            // thirdText shows the permission title, so tapping it moves on with the required
            // permission. secondText shows the setting, so tapping it opens that app's setting
            // screen.
            binding.thirdText.setOnClickListener {
                mPresenter.processRequiredPermission()
            }
            binding.secondText.setOnClickListener {
                mPresenter.openSettingForSelectedMicroApp()
            }
        }
    }

    /**
     * Dialogs go into the child fragment manager. Only these two names show a dialog, and any
     * other name does nothing.
     */
    override fun showPermissionDialog(permission: String) {
        if (!isActive) {
            return
        }
        when (permission) {
            "ACCESS_FINE_LOCATION" -> {
                AlertDialogHelper.instance.showLocationServiceRequiredDialog(childFragmentManager)
            }

            "LOCATION_SERVICE" -> {
                AlertDialogHelper.instance.showTurnOnLocationGpsDialog(childFragmentManager)
            }
        }
    }

    /**
     * Acts only when EasyPermissions reports that at least one of perms is permanently denied. In
     * that case each ACCESS_FINE_LOCATION entry shows the location dialog once, so a duplicated
     * entry shows it twice.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        FLogger.INSTANCE.getLocal().d("MicroAppsFragment", "onPermissionsDenied:$requestCode:${perms.size}")
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            for (perm in perms) {
                // Both conditions must hold, and the string equality alone decides which entry
                // counts as fine location.
                if ((perm.hashCode() == -1888586689) && (perm == Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showPermissionDialog("ACCESS_FINE_LOCATION")
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        FLogger.INSTANCE.getLocal().d("MicroAppsFragment", "onPermissionsGranted:$requestCode:${perms.size}")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by another activity.
        // Scoping the provider to the activity gives every fragment there the same
        // HybridCustomizeViewModel.
        val activity = activity as HybridCustomizeEditActivity
        mShareViewModel = ViewModelProviders.of(
            activity,
            viewModelFactory
        ).get(HybridCustomizeViewModel::class.java)
        mPresenter.setHybridViewModel(mShareViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FLogger.INSTANCE.getLocal().d(
            "MicroAppsFragment",
            "onActivityResult requestCode $requestCode resultCode $resultCode"
        )
        // Each request code reads one specific extra. A result other than RESULT_OK, missing data
        // or a null extra is ignored, so the presenter only receives complete settings.
        when (requestCode) {
            // The second timezone setting is serialized with GsonExtension, while the ringtone and
            // commute settings use their own toJsonString. Each setting is stored under its fixed
            // micro-app id.
            100 -> {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    val secondTimezoneSetting: SecondTimezoneSetting? =
                        data.getParcelableExtra("SECOND_TIMEZONE")
                    if (secondTimezoneSetting != null) {
                        mPresenter.updateMicroAppSetting(
                            MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value,
                            GsonExtension.toJsonString(secondTimezoneSetting)
                        )
                    }
                }
            }
            104 -> {
                if (null != data && resultCode == Activity.RESULT_OK) {
                    val ringtone: Ringtone? =
                        data.getParcelableExtra<Ringtone>("KEY_SELECTED_RINGPHONE")
                    if (ringtone != null) {
                        mPresenter.updateMicroAppSetting(
                            MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.value,
                            ringtone.toJsonString()
                        )
                    }
                }
            }
            101 -> {
                if (null != data && resultCode == Activity.RESULT_OK) {
                    val commuteTimeSetting: CommuteTimeSetting? =
                        data.getParcelableExtra("COMMUTE_TIME_SETTING")
                    if (commuteTimeSetting != null) {
                        mPresenter.updateMicroAppSetting(
                            MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.value,
                            commuteTimeSetting.toJsonString()
                        )
                    }
                }
            }
            // Unlike the other codes, 102 does not check resultCode. Any returned data with a
            // non-empty id is treated as the user's choice, the same as tapping that app in the
            // strip.
            102 -> {
                if (null != data) {
                    val selectedMicroAppId: String? =
                        data.getStringExtra("SEARCH_MICRO_APP_RESULT_ID")
                    if (!TextUtils.isEmpty(selectedMicroAppId) && selectedMicroAppId != null) {
                        mPresenter.onUserChooseMicroApp(selectedMicroAppId)
                    }
                }
            }
        }
    }

    companion object {
    }
}
