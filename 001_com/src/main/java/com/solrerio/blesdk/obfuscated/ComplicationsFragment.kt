/*
 * A screen for picking watch complications, acting as the view half of a presenter contract. It
 * shows two horizontal lists, categories in firstList and complications in secondList, plus a
 * detail text area and a settings header. Taps on the adapters and views go to the presenter,
 * which calls back the show methods to update the bound views or launch other screens. The
 * presenter must be supplied through setPresenter before onActivityCreated; it is started in
 * onResume and stopped in onPause. Results from launched screens come back through
 * onActivityResult and go to the presenter, and a denied fine-location permission leads to a
 * dialog.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import pub.devrel.easypermissions.EasyPermissions
import androidx.lifecycle.ViewModelProviders
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Category
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search.SearchSecondTimezoneActivity
import com.portfolio.platform.uirenew.home.customize.diana.complications.search.ComplicationSearchActivity
import javax.inject.Inject

class ComplicationsFragment : BaseFragment(), ComplicationsContract.View,
    AlertDialogFragment.DialogListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * binding.get() can return null, so every view access below goes through ?.run and does
     * nothing when it is null.
     */
    private lateinit var binding: AutoClearedValue<SettingsBinding>
    private lateinit var shareViewModel: DianaCustomizeViewModel
    /**
     * Set from outside through setPresenter. onActivityCreated, onResume and the click listeners
     * use it, so it must be assigned before any of them runs, or the lateinit access throws.
     */
    private lateinit var presenter: ComplicationsContract.Presenter
    /**
     * Both adapters are created in onViewCreated, so show methods that reach them before then
     * throw on the lateinit access.
     */
    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var complicationAdapter: ComplicationPickerAdapter

    companion object {
        private const val TAG = "ComplicationsFragment"
        private const val REQUEST_PERMISSION_FINE_LOCATION = 100
    }

    /**
     * Fills the detail texts with localized strings, using the complication's own name and
     * description as the fallback arguments, and scrolls the complication list to its entry.
     */
    private fun updateDetailComplication(complication: Complication) {
        binding.get()?.run {
            textFive.text = LanguageHelper.getLocalizedString(
                PortfolioApp.instance,
                complication.nameKey,
                complication.name
            )
            textOne.text = LanguageHelper.getLocalizedString(
                PortfolioApp.instance,
                complication.descriptionKey,
                complication.description
            )
            val scrollTo = complicationAdapter.indexOfComplication(complication.complicationId)
            FLogger.local.d(TAG, "updateDetailComplication complicationId=${complication.complicationId} scrollTo $scrollTo")

            // A negative index means the adapter has no entry for this id, so no scroll happens.
            if (scrollTo >= 0) {
                secondList.smoothScrollToPosition(scrollTo)
            }
        }
    }

    override fun showComplicationPicker(
        current: Int,
        total: Int,
        title: String,
        content: String
    ) {
        // Returns early when isActive is false, so calls that come in while the fragment is
        // inactive change no views.
        if (!isActive) {
            return
        }
        FLogger.local.d(TAG, "showPermissionRequired current $current total $total title $title content $content")
        binding.get()?.run {
            toggleSwitch.visibility = View.GONE
            headerLayout.visibility = View.GONE
            // Both step texts are hidden when there is nothing to count or the last step is
            // reached. For example, current 2 and total 2 hides both, while current 1 and total 3
            // shows the title and a counter formatted with 1 and 3.
            if (total == 0 || current == total) {
                textTwo.visibility = View.GONE
                textFour.visibility = View.GONE
            } else {
                textTwo.visibility = View.VISIBLE
                textTwo.text = title

                // An empty content keeps whatever textOne already shows.
                if (content.isNotEmpty()) {
                    textOne.text = content
                }
                // With total 1 the counter is hidden even though the title is shown.
                if (total > 1) {
                    textFour.visibility = View.VISIBLE
                    textFour.text =
                        String.format(LanguageHelper.getString(PortfolioApp.instance, R.string.permission_of), current, total)
                } else {
                    textFour.visibility = View.GONE
                }
            }
        }
    }

    override fun setPresenter(presenter: ComplicationsContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Only the location-permission dialog's confirm button acts: it opens the app info settings
     * through the host activity, which must be a BaseActivity for the cast to succeed.
     */
    override fun onDialogFragmentResult(tag: String, requestCode: Int, intent: Intent?) {
        when (tag) {
            "REQUEST_LOCATION_SERVICE_PERMISSION" -> {
                if (requestCode == R.id.tv_confirm) {
                    activity?.let {
                        (it as BaseActivity).goToAppInfoSetting()
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun showComplicationSettings(
        showSetting: Boolean,
        complicationId: String,
        emptySettingRequestContent: String,
        settings: Parcelable?
    ) {
        binding.get()?.run {
            textFour.visibility = View.GONE
            textTwo.visibility = View.GONE
            // When no setting applies, the whole header and the switch are hidden and nothing else
            // is changed.
            if (!showSetting) {
                headerLayout.visibility = View.GONE
                toggleSwitch.visibility = View.GONE
                return
            }
            headerLayout.visibility = View.VISIBLE
            // Clears any arrow left from a previous complication before the branches below add it
            // back for ids that have a setting screen.
            textThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // activity!! throws if the fragment is detached when this runs.
            textThree.compoundDrawablePadding = activity?.resources!!.getDimension(R.dimen.space_large).toInt()
            when (complicationId) {
                "second-timezone" -> {
                    toggleSwitch.visibility = View.GONE
                    imageIcon.visibility = View.GONE
                    textThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward, 0)
                    // A non-null settings value must be a SecondTimezoneSetting here, or the cast
                    // throws; null shows the prompt text instead.
                    if (settings != null) {
                        val secondTimezoneSetting = settings as SecondTimezoneSetting
                        textThree.text = secondTimezoneSetting.timeZoneName
                    } else {
                        textThree.text = emptySettingRequestContent
                    }
                }
                "commute-time" -> {
                    toggleSwitch.visibility = View.GONE
                    imageIcon.visibility = View.GONE
                    textThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward, 0)
                    // A non-null settings value must be a CommuteTimeSetting here. For any id
                    // other than the two handled, the header is shown, but toggleSwitch and
                    // imageIcon keep their earlier visibility.
                    if (settings != null) {
                        val commuteTimeSetting = settings as CommuteTimeSetting
                        textThree.text = commuteTimeSetting.address
                    } else {
                        textThree.text = emptySettingRequestContent
                    }
                }
                else -> {
                }
            }

        }

    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }

    /**
     * Only acts while isActive; it reuses the adapter's drag-stopped handling to refresh the list.
     */
    fun refreshComplications() {
        if (isActive) {
            complicationAdapter.onDragStopped()
        }
    }

    override fun showComplications(complications: List<Complication>) {
        complicationAdapter.replaceComplications(complications)
    }

    override fun showCategories(categories: List<Category>) {
        categoriesAdapter.replaceData(categories)
    }

    /**
     * A null selection leaves the list and the detail texts unchanged.
     */
    override fun showSelectedComplication(complication: Complication?) {
        if (complication == null) {
            return
        }
        complicationAdapter.setSelectedComplicationId(complication.complicationId)
        updateDetailComplication(complication)
    }

    override fun showComplicationDetails(
        topComplication: String,
        bottomComplication: String,
        rightComlication: String,
        leftComplication: String,
    ) {
        // The left and right ids are passed in the reverse of this method's parameter order, left
        // before right.
        ComplicationSearchActivity.launchWithComplications(
            this,
            topComplication,
            bottomComplication,
            leftComplication,
            rightComlication,
        )
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        FLogger.local.d(TAG, "onPermissionsGranted:$requestCode:" + perms.size)
    }

    /**
     * Only a denied fine-location permission leads to a dialog, and only when one of these perms is permanently denied
     * for these perms.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        FLogger.local.d(TAG, "onPermissionsDenied:$requestCode:" + perms.size)
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only ACCESS_FINE_LOCATION among the denied perms triggers a dialog; any other
            // permission is ignored.
            for (perm in perms) {
                when (perm) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> showPermissionDialog("ACCESS_FINE_LOCATION")
                }
            }
        }
    }

    /**
     * Looks up the category's index, then marks it selected in the adapter and scrolls firstList
     * to it. An index below zero does neither.
     */
    override fun showAppName(category: String) {
        binding.get()?.run {
            val scrollTo = categoriesAdapter.indexOfCategory(category)
            FLogger.local.d(TAG, "scrollToCategory category=$category scrollTo $scrollTo")

            if (scrollTo >= 0) {
                categoriesAdapter.selectCategory(scrollTo)
                firstList.smoothScrollToPosition(scrollTo)
            }
        }
    }

    override fun showTitle(content: String) {
        binding.get()?.run {
            textOne.text = content
        }
    }

    /**
     * Returns early when isActive is false. ACCESS_FINE_LOCATION starts a runtime permission
     * request, whose answer comes back through onPermissionsGranted or onPermissionsDenied.
     * LOCATION_SERVICE asks to turn on location, and activity!! throws if the fragment is
     * detached. Any other string does nothing.
     */
    override fun showSubtitle(permission: String) {
        if (!isActive) {
            return
        }
        when (permission) {
            "ACCESS_FINE_LOCATION" -> {
                AppHelper.requestPermission(this, REQUEST_PERMISSION_FINE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
            }
            "LOCATION_SERVICE" -> {
                AppHelper.enableLocationService(activity!!)
            }
        }
    }

    override fun showDescription(setting: String) {
        SearchSecondTimezoneActivity.launchWithSetting(this, setting)
    }

    override fun showIcon(setting: String) {
        CommuteTimeSettingsActivity.launcher.start(this, setting)
    }

    /**
     * Returns early when isActive is false. Dialogs are shown on the child fragment manager, and
     * the location-service dialog's confirm result returns to onDialogFragmentResult.
     */
    fun showPermissionDialog(permission: String) {
        if (!isActive) {
            return
        }
        when (permission) {
            "ACCESS_FINE_LOCATION" -> {
                childFragmentManager.let {
                    AlertDialogHelper.instance.showLocationServiceRequiredDialog(it)
                }
            }
            "LOCATION_SERVICE" -> {
                childFragmentManager.let {
                    AlertDialogHelper.instance.showTurnOnLocationGpsDialog(it)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the host activity, which must be a
        // DianaCustomizeEditActivity, so this fragment and others in that activity share one
        // instance.
        shareViewModel = ViewModelProviders.of(activity as DianaCustomizeEditActivity, viewModelFactory).get(
            DianaCustomizeViewModel::class.java
        )
        // This runs after the view exists, so presenter must already have been set by this point.
        presenter.setView(shareViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FLogger.local.d(TAG, "onActivityResult requestCode $requestCode")
        when (requestCode) {
            // This branch ignores resultCode and acts whenever data carries an id.
            // TextUtils.isEmpty is true for null, so the !! below only runs on a non-empty id.
            102 -> {
                data?.let {
                    val selectedComplicationId = data.getStringExtra("SEARCH_COMPLICATION_RESULT_ID")
                    if (!TextUtils.isEmpty(selectedComplicationId)) {
                        presenter.removeComplication(selectedComplicationId!!)
                    }
                }
            }
            100 -> {
                // The two settings branches need RESULT_OK and a non-null extra, then hand the
                // setting to the presenter under the matching complication id string.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val secondTimezoneSetting = data.getParcelableExtra<SecondTimezoneSetting>("SECOND_TIMEZONE")
                    if (secondTimezoneSetting != null) {
                        presenter.setComplicationData("second-timezone", secondTimezoneSetting)
                    }
                }
            }
            101 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val commuteTimeSetting = data.getParcelableExtra<CommuteTimeSetting>("COMMUTE_TIME_SETTING")
                    if (commuteTimeSetting != null) {
                        presenter.setComplicationData("commute-time", commuteTimeSetting)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with attachToRoot false because the returned root is attached by
        // the fragment manager.
        val binding = DataBindingUtil.inflate<SettingsBinding>(
            inflater,
            R.layout.fragment_complications,
            container,
            false,
            dataBindingComponent
        )
        // Injection runs here, so viewModelFactory is ready by the time onActivityCreated uses it.
        PortfolioApp.instance.applicationComponent
            .plus(ComplicationsViewHolder(this))
            .inject(this)
        this.binding = AutoClearedValue(this, binding)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter is stopped before super.onPause, which mirrors onResume, where it is started
     * after super.onResume.
     */
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * The adapters and listeners are created before being attached to the lists, so every tap
     * reaches the presenter. Selecting a complication calls removeComplication with its id, and
     * selecting a category calls selectComplication with the category id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        complicationAdapter = ComplicationPickerAdapter()
        complicationAdapter.setListener(object : ComplicationPickerAdapter.OnComplicationClickListener {
            override fun onComplicationSelected(complication: Complication) {
                presenter.removeComplication(complication.complicationId)
            }
        })

        categoriesAdapter = CategoriesAdapter()
        categoriesAdapter.setListener(object : CategoriesAdapter.CategoryListener {
            override fun onCategorySelected(category: Category) {
                FLogger.local.d(TAG, "onItemClicked category=${category}")
                presenter.selectComplication(category.id)
            }

            override fun onSearchClicked() {
                presenter.loadComplications()
            }
        })

        binding.get()?.run {
            with(firstList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = categoriesAdapter
            }
            with(secondList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = complicationAdapter
            }
            textTwo.setOnClickListener {
                presenter.loadCategories()
            }
            textThree.setOnClickListener { presenter.saveComplicationSettings() }
            // The switch's new checked state is read inside the click listener and passed to the
            // presenter.
            toggleSwitch.setOnClickListener { presenter.setLoading(toggleSwitch.isChecked) }
        }
    }

}
