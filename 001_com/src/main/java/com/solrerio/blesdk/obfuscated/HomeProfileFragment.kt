/*
 * Renders a user profile screen that a presenter fills through view callbacks. The presenter
 * arrives through setPresenter, and callbacks such as updateUser, showBests,
 * showActivityStatistic, showSleepStatistic and setToggles write into the data binding held in
 * mBinding, skipping their view writes whenever mBinding.get() returns null. onCreateView builds
 * the binding, the Glide request manager and the device adapter before onViewCreated wires click
 * handlers that mostly start other activities. onResume and onPause start and stop the presenter
 * and the tracking session. Logout passes through a confirmation dialog whose answer reaches
 * onDialogFragmentResult and then mPresenter.logOut.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evlaria.frameworks.buttonservice.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.ActivityStatistic
import com.portfolio.platform.data.SleepStatistic
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.enums.AuthType
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.uirenew.connectedapps.ConnectedAppsActivity
import com.portfolio.platform.uirenew.home.profile.about.AboutActivity
import com.portfolio.platform.uirenew.home.profile.battery.ReplaceBatteryActivity
import com.portfolio.platform.uirenew.home.profile.edit.ProfileEditActivity
import com.portfolio.platform.uirenew.home.profile.goal.ProfileGoalEditActivity
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity
import com.portfolio.platform.uirenew.home.profile.opt.ProfileOptInActivity
import com.portfolio.platform.uirenew.home.profile.password.ProfileChangePasswordActivity
import com.portfolio.platform.uirenew.home.profile.unit.PreferredUnitActivity
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity
import com.portfolio.platform.uirenew.watchsetting.WatchSettingActivity
import com.portfolio.platform.uirenew.welcome.WelcomeActivity
import androidx.constraintlayout.widget.ConstraintSet
import pub.devrel.easypermissions.AfterPermissionGranted
import java.util.Locale
import kotlin.math.roundToInt

class HomeProfileFragment : BaseFragment(),
        ToggleListener,
        DeviceAdapter.OnDeviceSettingsClickListener,
        ActivityBestContract.ActivityBestView,
        AlertDialogFragment.DialogListener {
    /**
     * Created lazily by findCachedView and emptied by clearViewCache in onDestroyView, so views
     * from a destroyed view hierarchy are not handed out again.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Stays null until onCreateView builds it with an empty list, which is why showBests and
     * showEmpty reach it only through safe calls.
     */
    private var adapter: DeviceAdapter? = null
    /**
     * Every callback treats get() as nullable and checks it before writing, so late presenter
     * updates never touch a missing binding.
     */
    private lateinit var mBinding: AutoClearedValue<ScrollableContentBindingBase>
    /**
     * Set only through setPresenter. onPause and onResume check isInitialized first, but
     * onActivityResult, onDialogFragmentResult and doCameraTask use it directly, so they need
     * setPresenter to have run.
     */
    lateinit var mPresenter: ActivityBestContract.ActivityBestPresenter
    /**
     * Assigned in onCreateView and shared by the device adapter and the avatar loading in
     * updateUser, so nothing may use it before onCreateView runs.
     */
    private lateinit var mGlideRequests: GlideRequests

    override fun setPresenter(presenter: ActivityBestContract.ActivityBestPresenter) {
        mPresenter = presenter
    }

    /**
     * The adapter gets the list even when the binding is gone. The empty state is chosen by list
     * size: an empty list shows layoutCardD and hides imageA, and a list with one or more devices
     * does the reverse. textE1 switches between two strings by the same test.
     */
    override fun showBests(devices: ArrayList<HomeProfilePresenter.DeviceItem>) {
        adapter?.setDevices(devices)
        val binding = mBinding.get()
        if (binding != null) {
            if (devices.isEmpty()) {
                binding.textE1.text = LanguageHelper.getString(PortfolioApp.instance, 2131821206)
                binding.let {
                    it.layoutCardD.visibility = View.VISIBLE
                    it.imageA.visibility = View.GONE
                }
            } else {
                binding.textE1.text = LanguageHelper.getString(PortfolioApp.instance, 2131821308)
                binding.let {
                    it.layoutCardD.visibility = View.GONE
                    it.imageA.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each of the three best-day entries is filled on its own, with a formatted value and date, or
     * with the placeholder string and a blank date when that entry is null. A null statistic
     * blanks all three. The active-time layout switch below runs even when the binding is null,
     * but both layout helpers check the binding again.
     */
    override fun showActivityStatistic(statistic: ActivityStatistic?) {
        val binding = mBinding.get()
        if (binding != null) {
            if (statistic != null) {
                val stepsBestDay = statistic.stepsBestDay
                val activeTimeBestDay = statistic.activeTimeBestDay
                val caloriesBestDay = statistic.caloriesBestDay
                val valueNull = LanguageHelper.getString(context, 2131821450)
                if (stepsBestDay != null) {
                    binding.textAutoA.text = NumberFormatUtils.formatNumber(stepsBestDay.value)
                    binding.textE2.text = DateHelper.formatMediumDate(stepsBestDay.date)
                } else {
                    binding.textAutoA.text = valueNull
                    binding.textE2.text = ""
                }
                if (activeTimeBestDay != null) {
                    binding.textAutoB.text = NumberFormatUtils.formatNumber(activeTimeBestDay.value)
                    binding.textF2.text = DateHelper.formatMediumDate(activeTimeBestDay.date)
                } else {
                    binding.textAutoB.text = valueNull
                    binding.textF2.text = ""
                }
                if (caloriesBestDay != null) {
                    // Calories are rounded to the nearest whole number before formatting, so
                    // 1234.6 shows as 1235.
                    binding.textAutoC.text = NumberFormatUtils.formatNumber(caloriesBestDay.value.roundToInt())
                    binding.textG1.text = DateHelper.formatMediumDate(caloriesBestDay.date)
                } else {
                    binding.textAutoC.text = valueNull
                    binding.textG1.text = ""
                }
            } else {
                val valueEmpty = LanguageHelper.getString(context, 2131821450)
                binding.textAutoA.text = valueEmpty
                binding.textAutoC.text = valueEmpty
                binding.textAutoB.text = valueEmpty
                binding.textE2.text = ""
                binding.textG1.text = ""
                binding.textF2.text = ""
            }
        }
        FLogger.local.d("HomeProfileFragment", "active serial =" + PortfolioApp.instance.getActiveDeviceSerial())
        // The active device serial decides the card layout: a serial that isDianaDevice accepts
        // gets the grid with the active time card, and any other serial gets the layout without
        // it.
        if (DeviceIdentityUtils.isDianaDevice(PortfolioApp.instance.getActiveDeviceSerial())) {
            showActiveTime()
        } else {
            hideActiveTime()
        }
    }

    /**
     * Writes only the steps row, the same two views that showActivityStatistic fills from
     * stepsBestDay, so whichever of the two calls runs last decides what is shown.
     */
    override fun showActivityDailyBest(activityDailyBest: ActivityBestContract.ActivityDailyBest) {
        val binding = mBinding.get()
        if (binding != null) {
            binding.textAutoA.text = NumberFormatUtils.formatNumber(activityDailyBest.value.toInt())
            binding.textE2.text = DateHelper.formatMediumDate(activityDailyBest.date)
        }
    }

    /**
     * Fills the sleep row and returns early only when both the statistic and its sleepTimeBestDay
     * are present. Either one being null falls through to the placeholder text and a blank date.
     */
    override fun showSleepStatistic(statistic: SleepStatistic?) {
        val binding = mBinding.get()
        if (binding != null) {
            if (statistic != null) {
                val sleepTimeBestDay = statistic.sleepTimeBestDay
                if (sleepTimeBestDay != null) {
                    binding.textG2.text = DayOfWeekFormatter.formatSleep(sleepTimeBestDay.value)
                    binding.textG3.text = DateHelper.formatMediumDate(sleepTimeBestDay.date)
                    return
                }
            }
            binding.textG2.text = LanguageHelper.getString(context, 2131821451)
            binding.textG3.text = ""
        }
    }

    // Arranges the stat cards without the active time card.
    private fun hideActiveTime() {
        val binding = mBinding.get()
        if (binding != null) {
            // Only layoutCardB is hidden. The remaining cards are repositioned by rewriting
            // constraints on layoutCardA.
            binding.layoutCardB.visibility = View.GONE
            val constraintSet = ConstraintSet()
            // Cloning first keeps every existing constraint of layoutCardA, so only the
            // connections set below change.
            constraintSet.clone(binding.layoutCardA)
            // vFirstA and vSecondA share the top row side by side, chained to each other's start
            // and end. vSecondB sits below vFirstA with the same horizontal bounds.
            constraintSet.connect(R.id.vFirstA, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.vFirstA, ConstraintSet.END, R.id.vSecondA, ConstraintSet.START)
            constraintSet.connect(R.id.vFirstA, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(R.id.vFirstA, ConstraintSet.BOTTOM, R.id.vSecondB, ConstraintSet.TOP)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.START, R.id.vFirstA, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.TOP, R.id.vFirstA, ConstraintSet.TOP)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.BOTTOM, R.id.vFirstA, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.START, R.id.vFirstA, ConstraintSet.START)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.END, R.id.vFirstA, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.TOP, R.id.vFirstA, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // Nothing changes on screen until applyTo writes the edited constraints back to the
            // layout.
            constraintSet.applyTo(binding.layoutCardA)
        }
    }

    // Arranges the stat cards in a grid that includes the active time card.
    private fun showActiveTime() {
        val binding = mBinding.get()
        if (binding != null) {
            // The card is shown again and layoutCardA is rebuilt from its current constraints into
            // a two-by-two arrangement.
            binding.layoutCardB.visibility = View.VISIBLE
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layoutCardA)
            // Top row: vFirstA and vSecondA2 side by side. Bottom row: vSecondA under vFirstA and
            // vSecondB under vSecondA2, with vSecondB's top and bottom tied to vSecondA's so both
            // cells share one row height.
            constraintSet.connect(R.id.vFirstA, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.vFirstA, ConstraintSet.END, R.id.vSecondA2, ConstraintSet.START)
            constraintSet.connect(R.id.vFirstA, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(R.id.vFirstA, ConstraintSet.BOTTOM, R.id.vSecondB, ConstraintSet.TOP)
            constraintSet.connect(R.id.vSecondA2, ConstraintSet.START, R.id.vFirstA, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondA2, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondA2, ConstraintSet.TOP, R.id.vFirstA, ConstraintSet.TOP)
            constraintSet.connect(R.id.vSecondA2, ConstraintSet.BOTTOM, R.id.vFirstA, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.START, R.id.vFirstA, ConstraintSet.START)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.END, R.id.vFirstA, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.TOP, R.id.vFirstA, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.vSecondA, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.START, R.id.vSecondA2, ConstraintSet.START)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.END, R.id.vSecondA2, ConstraintSet.END)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.TOP, R.id.vSecondA, ConstraintSet.TOP)
            constraintSet.connect(R.id.vSecondB, ConstraintSet.BOTTOM, R.id.vSecondA, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.layoutCardA)
        }
    }

    /**
     * There are three outcomes. If enableSignUpEmail is false, layoutCardC is hidden whatever
     * enableSignUpSocial is. If both flags are true, the first text is formatted with "25%" and
     * buttonAction is hidden. If only the email flag is true, a different text pair is shown with
     * buttonAction visible.
     */
    override fun setToggles(enableSignUpEmail: Boolean, enableSignUpSocial: Boolean) {
        val binding = mBinding.get()
        if (binding != null) {
            if (enableSignUpEmail) {
                if (enableSignUpSocial) {
                    binding.textG4.text = String.format((LanguageHelper.getString(PortfolioApp.instance, 2131821000)), "25%")
                    binding.textG5.text = (LanguageHelper.getString(PortfolioApp.instance, 2131821353))
                    binding.buttonAction.visibility = View.GONE
                } else {
                    binding.textG4.text = LanguageHelper.getString(PortfolioApp.instance, 2131821009)
                    binding.textG5.text = LanguageHelper.getString(PortfolioApp.instance, 2131821008)
                    binding.buttonAction.visibility = View.VISIBLE
                }
                binding.layoutCardC.visibility = View.VISIBLE
            } else {
                binding.layoutCardC.visibility = View.GONE
            }
        }
    }

    /**
     * Called by DeviceAdapter, which receives this fragment as its settings listener in
     * onCreateView. activity!! throws if a click arrives while the fragment is detached.
     */
    override fun onSettingsClick(serial: String) {
        FLogger.local.d("HomeProfileFragment", "user select $serial")
        WatchSettingActivity.companion.start(activity!!, serial)
    }


    /**
     * Visibility changes go straight to setTracking, so the session starts when the screen is
     * shown and ends when it is hidden. The safe calls do nothing while trackingSession is null.
     */
    override fun onVisibilityChanged(isVisible: Boolean) = setTracking(isVisible)

    override fun setTracking(result: Boolean) {
        if (result) {
            trackingSession?.start()
        } else {
            trackingSession?.end("")
        }
    }

    override fun getTAG(): String = "HomeProfileFragment"

    override fun isTrackingEnabled(): Boolean = false

    override fun showEmpty() {
        adapter?.refreshFirstItem()
    }

    override fun requestPermissions(vararg permissionCodes: PermissionCodes) {
        // PermissionManager takes an ArrayList, so the vararg array is copied into one.
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun showLoading() {
        showProgressDialog()
    }


    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Both error dialogs go through childFragmentManager and are shown only while isActive()
     * returns true. Otherwise the error is dropped silently.
     */
    override fun showResponseErrorDialog(code: Int, message: String) {
        if (isActive()) {
            val fragmentManager = childFragmentManager
            AlertDialogHelper.instance.showResponseErrorDialog(code, message, fragmentManager)
        }
    }

    override fun showChildDialog() {
        if (isActive()) {
            val fragmentManager = childFragmentManager
            AlertDialogHelper.instance.showGeneralErrorDialog(fragmentManager)
        }
    }

    override fun updateUser(user: MFUser) {
        FLogger.local.d("HomeProfileFragment", "updateUser")
        if (!isActive()) {
            return
        }
        // The whole update is skipped when the binding is gone. The subtitle keeps its old text
        // when registerDate is null or empty, and otherwise takes the first four characters of
        // registerDate.
        mBinding.get()?.let {
            it.textHeader.text = "${user.firstName} ${user.lastName}"
            if (!TextUtils.isEmpty(user.registerDate)) {
                it.textSubtitle.text = String.format(LanguageHelper.getString(PortfolioApp.instance, 2131821306), user.registerDate!!.substring(0, 4))
            }
            val url = user.profilePicture
            val fullName = "${user.firstName} ${user.lastName}"

            // Only http and https URLs go through setImageUrl with a transparent border. Any other
            // value, including null or empty, is loaded by Glide as a UriKey built from
            // profilePicture and the full name, cropped to a circle, with a border width of 3 and
            // a drawable background.
            if (!TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                val circleImageView = it.avatarA
                circleImageView.setImageUrl(
                    mGlideRequests,
                    url, fullName
                )
                it.avatarA.borderColor = ContextCompat.getColor(context!!, R.color.transparent)
            } else {
                mGlideRequests.load(
                    UriKey(
                        user.profilePicture,
                        fullName
                    )
                ).apply(RequestOptions().transform(CircleCrop()))
                    .into(it.avatarA)
                with(it.avatarA) {
                    borderColor = ContextCompat.getColor(this@HomeProfileFragment.context!!, 2131099829)
                    borderWidth = 3
                    background = ContextCompat.getDrawable(this@HomeProfileFragment.context!!, 2131231244)
                }
            }
            FLogger.local.d("HomeProfileFragment", "isUseDefaultBiometric = " + user.useDefaultBiometric)
            FLogger.local.d("HomeProfileFragment", "weightInGrams = " + user.weightInGrams)
            FLogger.local.d("HomeProfileFragment", "heightInCentimeters = " + user.heightInCentimeters)
            // Weight shows a converted number only when weightInGrams is non-zero and
            // useDefaultBiometric is false. Otherwise it shows the placeholder string with the
            // unit. For example, metric 70000 g goes through gramsToKilograms, is formatted to one
            // decimal and is followed by the lower-cased kg label. Both branches lower-case the
            // label with the default locale.
            val weightDefault = PortfolioApp.instance.getString(2131821450)
            val weight = if (user.weightUnit == Unit.IMPERIAL) {
                if (user.weightInGrams != 0 && !user.useDefaultBiometric) {
                    val lbWeightCurrentIndex = NumberFormatUtils.formatNumber(UnitConverter.gramsToPounds(user.weightInGrams.toFloat()), 1)
                    val lb = (LanguageHelper.getString(PortfolioApp.instance, R.string.lb)).toLowerCase()
                    String.format("%s %s", lbWeightCurrentIndex, lb)
                } else {
                    val lb = (LanguageHelper.getString(PortfolioApp.instance, R.string.lb)).toLowerCase()
                    String.format("%s %s", weightDefault, lb)
                }
            } else {
                if (user.weightInGrams != 0 && !user.useDefaultBiometric) {
                    val kgWeightCurrentIndex = NumberFormatUtils.formatNumber(UnitConverter.gramsToKilograms(user.weightInGrams.toFloat()), 1)
                    val kg = (LanguageHelper.getString(PortfolioApp.instance, R.string.kg)).lowercase(Locale.getDefault())
                    String.format("%s %s", kgWeightCurrentIndex, kg)
                } else {
                    val kg = (LanguageHelper.getString(PortfolioApp.instance, R.string.kg)).lowercase(Locale.getDefault())
                    String.format("%s %s", weightDefault, kg)
                }
            }
            val heightDefault = PortfolioApp.instance.getString(2131821450)
            // Imperial height comes from the feet and inches pair of cmToFeetAndInches, each part
            // truncated with toInt before being formatted into the feet-and-inches template. The
            // fallback puts the placeholder into a separate format string, while metric prints
            // whole centimetres followed by the lower-cased unit.
            val height = if (user.heightUnit == Unit.IMPERIAL) {
                if (user.heightInCentimeters != 0 && !user.useDefaultBiometric) {
                    val imperialHeight = UnitConverter.cmToFeetAndInches(user.heightInCentimeters.toFloat())
                    val ftAndInFormat = LanguageHelper.getString(PortfolioApp.instance, R.string.ft_and_in_format)
                    String.format(ftAndInFormat, imperialHeight.first.toInt().toString(), imperialHeight.second.toInt().toString())
                } else {
                    val invalid = LanguageHelper.getString(PortfolioApp.instance, 2131821640)
                    String.format(invalid, heightDefault)
                }
            } else {
                if (user.heightInCentimeters != 0 && !user.useDefaultBiometric) {
                    val cmUnit = (LanguageHelper.getString(PortfolioApp.instance, R.string.cm_unit)).lowercase(Locale.getDefault())
                    String.format("%s %s", user.heightInCentimeters.toString(), cmUnit)
                } else {
                    val cmUnit = (LanguageHelper.getString(PortfolioApp.instance, R.string.cm_unit)).lowercase(Locale.getDefault())
                    String.format("%s %s", heightDefault, cmUnit)
                }
            }
            // Weight and height share one line, separated by a comma.
            it.textDetail.text = "$weight, $height"
            // textFooter opens the change-password screen (see onViewCreated), so it and its
            // divider appear only for email accounts.
            if (user.authType == AuthType.EMAIL.value) {
                it.textFooter.visibility = View.VISIBLE
                it.viewDivider.visibility = View.VISIBLE
            } else {
                it.textFooter.visibility = View.GONE
                it.viewDivider.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The result of the base onCreateView is discarded and replaced by this layout.
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding =
            DataBindingUtil.inflate<ScrollableContentBindingBase>(inflater, R.layout.fragment_home_profile, container, false, dataBindingComponent)
        mGlideRequests = GlideHelper.with(this)
        // The adapter gets this fragment as its settings click listener, which routes device
        // settings taps to onSettingsClick.
        adapter = DeviceAdapter(arrayListOf(), mGlideRequests, this, PortfolioApp.instance)
        this.mBinding = AutoClearedValue(this, binding)
        // Reading back through mBinding right after it is assigned, so the !! cannot fail here.
        return mBinding.get()!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // The presenter is injected from outside, so the lifecycle checks whether it exists
        // instead of assuming it. The tracking session is started and ended here as well as in
        // setTracking.
        if (this::mPresenter.isInitialized) {
            mPresenter.stop()
        }
        trackingSession?.end("")
    }

    override fun onResume() {
        super.onResume()
        if (this::mPresenter.isInitialized) {
            mPresenter.start()
        }
        trackingSession?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1234 reaches the presenter. Every other result is
        // ignored after super.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1234 -> {
                        mPresenter.onActivityResultReceived(data)
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Click wiring needs the binding created in onCreateView. Each launcher goes through
        // activity?.let, so a click while detached does nothing. textValueE opens the logout
        // confirmation, and its answer comes back through onDialogFragmentResult.
        mBinding.get()?.let { binding ->
            binding.avatarA.setOnClickListener {
                this@HomeProfileFragment.doCameraTask()
            }
            binding.textValueE.setOnClickListener {
                AlertDialogHelper.instance.showConfirmLogoutAccountDialog(childFragmentManager)
            }
            binding.imageArrow.setOnClickListener {
                activity?.let { fragmentActivity ->
                    ProfileEditActivity.start(fragmentActivity)
                }
            }
            // imageA and layoutCardD, the two views that showBests switches between, open the same
            // pairing instructions screen with false.
            binding.imageA.setOnClickListener {
                activity?.let { fragmentActivity ->
                    PairingInstructionsActivity.start(fragmentActivity, false)
                }
            }
            binding.layoutCardD.setOnClickListener {
                activity?.let { fragmentActivity ->
                    PairingInstructionsActivity.start(fragmentActivity, false)
                }
            }
            binding.textLabelA.setOnClickListener {
                activity?.let { fragmentActivity ->
                    ProfileGoalEditActivity.start(fragmentActivity)
                }
            }
            binding.textFooter.setOnClickListener {
                activity?.let { fragmentActivity ->
                    ProfileChangePasswordActivity.start(fragmentActivity)
                }
            }
            binding.textLabelB.setOnClickListener {
                activity?.let { fragmentActivity ->
                    PreferredUnitActivity.start(fragmentActivity)
                }
            }
            binding.textValueC.setOnClickListener {
                activity?.let { fragmentActivity ->
                    HelpActivity.start(fragmentActivity)
                }
            }
            binding.textValueA.setOnClickListener {
                activity?.let { fragmentActivity ->
                    AboutActivity.start(fragmentActivity)
                }
            }
            binding.textValueB.setOnClickListener {
                activity?.let { fragmentActivity ->
                    ConnectedAppsActivity.launch(fragmentActivity)
                }
            }
            binding.textValueD.setOnClickListener {
                activity?.let { fragmentActivity ->
                    ProfileOptInActivity.start(fragmentActivity)
                }
            }
            binding.buttonAction.setOnClickListener {
                activity?.let { fragmentActivity ->
                    ReplaceBatteryActivity.start(fragmentActivity)
                }
            }
            binding.listItems.adapter = adapter
            binding.listItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Nested scrolling is off, so the device list moves with the surrounding scrolling
            // content instead of scrolling on its own.
            binding.listItems.isNestedScrollingEnabled = false
        }
        // The tracking session is created only after the views are wired. Until then the safe
        // calls in setTracking, onPause and onResume do nothing.
        initTrackingSession("profile_view")
    }

    /**
     * Opens the welcome screen as a new task and finishes the host activity. It does nothing if
     * the fragment is already detached.
     */
    override fun onWelcomeRequested() {
        val activity = activity ?: return
        WelcomeActivity.startNewTask(activity)
        activity.finish()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * getOrPut caches only views that were found. When the fragment has no view or the id is
     * missing, the non-local return gives null without storing anything, so a later call looks
     * again.
     */
    fun findCachedView(viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache.getOrPut(viewId) {
            view?.findViewById(viewId) ?: return null
        }
    }

    override fun onDialogFragmentResult(
        tag: String,
        resultCode: Int,
        resultData: Intent?,
    ) {
        // An empty tag, or a missing activity, drops the result completely, including the call to
        // super. Logout runs only when the tag is CONFIRM_LOGOUT_ACCOUNT and resultCode equals
        // that exact id. Other tags go to super.
        if (tag.isEmpty()) return
        activity?.let {
            when (tag) {
                "CONFIRM_LOGOUT_ACCOUNT" -> {
                    if (resultCode == 2131362942) {
                        mPresenter.logOut()
                    }
                }
                else -> super.onDialogFragmentResult(tag, resultCode, resultData)
            }
        }
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 122 are
     * granted. The presenter's onCloseRequested runs only when checkPermissionsForFeature returns
     * true for EDIT_AVATAR.
     */
    @AfterPermissionGranted(122)
    private fun doCameraTask() {
        if (PermissionManager.instance.checkPermissionsForFeature(activity, "EDIT_AVATAR", true)) {
            mPresenter.onCloseRequested()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments. The presenter must still be supplied through
         * setPresenter.
         */
        fun newInstance() = HomeProfileFragment()
    }
}
