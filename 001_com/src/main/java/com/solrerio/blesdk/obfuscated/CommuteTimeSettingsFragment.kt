/*
 * Runs the commute-time settings screen: a search box with place autocomplete, a recent-address
 * list, home and work rows, a two-way format choice and an avoid-tolls switch. The presenter
 * pushes state in through the contract's view methods, and the fragment passes clicks back to the
 * presenter. Two pieces of state are shared across methods. selectedAddress holds the address the
 * user actually committed, and the alpha of two icons records the chosen format, which
 * saveSettings reads back. setPresenter must be called before the view is used, and the presenter
 * is started in onResume and stopped in onPause.
 */
package com.solrerio.blesdk.obfuscated

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.net.PlacesClient
import com.evlaria.frameworks.buttonservice.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.enums.DirectionBy
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity

class CommuteTimeSettingsFragment : BaseFragment(), PlacesAutocompleteAdapter.LoadingStateListener,
    CommuteTimeSettingsContract.View {

    private var recentSearchedAdapter: RecentSearchedAdapter? = null
    /**
     * Built only in setPlacesClient, so until a client arrives the dropdown has no adapter and
     * item clicks find no prediction.
     */
    private var placesAdapter: PlacesAutocompleteAdapter? = null
    private lateinit var presenter: CommuteTimeSettingsContract.Presenter
    /**
     * Every reader calls get() and returns early on null, so view updates that arrive while there
     * is no binding are dropped.
     */
    private lateinit var binding: AutoClearedValue<AbstractDefaultPlaceBinding>
    /**
     * Set only by picking a suggestion, tapping a recent address or the prefill in
     * showDurationError; any edit that makes the text differ resets it to null, and saveSettings
     * then sends an empty destination.
     */
    var selectedAddress: String? = null
    override fun setPresenter(presenter: CommuteTimeSettingsContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Ignored unless isActive. Re-setting the trimmed text with filtering off attaches it to the
     * new adapter without opening the dropdown, and moves the cursor to the end; blank text shows
     * the recent, home and work panels instead.
     */
    override fun setPlacesClient(placesClient: PlacesClient?) {
        if (isActive) {
            placesAdapter = PlacesAutocompleteAdapter(context!!, placesClient)
            placesAdapter?.setListener(this@CommuteTimeSettingsFragment)
            val binding = binding.get() ?: return
            binding.searchInput.run {
                setAdapter(placesAdapter)
                val searchText = text.trim()
                if (searchText.isNotEmpty()) {
                    setText(searchText, false)
                    setSelection(searchText.length)
                } else {
                    showRecentAddresses()
                }
            }
        }
    }

    /**
     * A null setting, or any format other than "eta" or "travel", leaves both alphas as they were.
     */
    override fun showCommuteTimeSetting(commuteTimeSetting: CommuteTimeSetting?) {
        FLogger.local.d(TAG, "showCommuteTimeSettings")
        when (commuteTimeSetting?.format) {
            "eta" -> {
                val binding = binding.get() ?: return
                binding.clearIconView.alpha = 1f
                binding.searchIconView.alpha = 0.5f
            }
            "travel" -> {
                val binding = binding.get() ?: return
                binding.searchIconView.alpha = 1f
                binding.clearIconView.alpha = 0.5f
            }
        }
    }

    /**
     * The format is read back from alpha: "eta" only if clearIconView is exactly 1f, otherwise
     * "travel". For example, after a "travel" setting clearIconView is 0.5f, so "travel" is sent.
     * The title is the trimmed typed text and the destination is selectedAddress, so typed but
     * unpicked text saves with destination "". It returns true even when no binding exists and
     * nothing is saved.
     */
    fun saveSettings(): Boolean {
        val binding = binding.get() ?: return true
        val destination = selectedAddress?.trim() ?: ""
        val format =
            if (binding.clearIconView.alpha == 1f) "eta" else "travel"
        val title = binding.searchInput.text.toString().trim()
        presenter.saveCommuteSetting(destination, title, DirectionBy.CAR, binding.toggleSwitch.isChecked, format)
        return true
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    fun showRecentAddresses() {
        val binding = binding.get() ?: return
        binding.labelText.visibility = View.GONE
        binding.contentLinearLayout.visibility = View.VISIBLE
        binding.commuteTimeHome.root.visibility = View.VISIBLE
        binding.commuteTimeWork.root.visibility = View.VISIBLE
    }

    /**
     * The message is built with the current search text as its format argument, and the recent,
     * home and work panels are hidden.
     */
    fun showAddressError() {
        val binding = binding.get() ?: return
        binding.labelText.text = PortfolioApp.instance.getString(R.string.commute_time_error_search_empty, binding.searchInput.text)
        binding.labelText.visibility = View.VISIBLE
        binding.contentLinearLayout.visibility = View.GONE
        binding.commuteTimeHome.root.visibility = View.GONE
        binding.commuteTimeWork.root.visibility = View.GONE
    }

    /**
     * Only "Home" and "Other" launch anything; any other type does nothing. Nothing here
     * reattaches the listener except setPlacesClient, which builds a new adapter.
     */
    override fun showAddress(addressType: String, address: String) {
        val bundle = Bundle().apply {
            putString("KEY_DEFAULT_PLACE", address)
            putString("AddressType", addressType)
        }
        when (addressType) {
            "Home" -> {
                placesAdapter?.setListener(null)
                CommuteTimeSettingsDefaultAddressActivity.launchWithBundle(this, bundle)
            }
            "Other" -> {
                placesAdapter?.setListener(null)
                CommuteTimeSettingsDefaultAddressActivity.launchWithBundleAlt(this, bundle)
            }
        }
    }

    /**
     * An empty list makes the panel INVISIBLE, so it keeps its layout space; a non-empty list is
     * copied before it is handed to the adapter.
     */
    override fun showPredictions(recentSearchedList: MutableList<String>) {
        showRecentAddresses()
        if (recentSearchedList.isNotEmpty()) {
            recentSearchedAdapter?.setAddresses(recentSearchedList.toMutableList())
            binding.get()?.contentLinearLayout?.visibility = View.VISIBLE
        } else {
            binding.get()?.contentLinearLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Loading with text present discards the committed address and shows the empty-search message;
     * otherwise the recent panels are restored.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        val binding = binding.get() ?: return
        if (isLoading && !TextUtils.isEmpty(binding.searchInput.text)) {
            selectedAddress = null
            showAddressError()
        } else {
            showRecentAddresses()
        }
    }

    override fun setAvoidTolls(areTollsAvoided: Boolean) {
        val binding = binding.get() ?: return
        binding.toggleSwitch?.isChecked = areTollsAvoided
    }

    /**
     * On true, the presenter's current setting goes back as a RESULT_OK extra; in both cases the
     * host activity finishes.
     */
    override fun setDirectionVisible(isSetDirectionEnable: Boolean) {
        if (isSetDirectionEnable) {
            val intent = Intent()
            intent.putExtra(
                "COMMUTE_TIME_SETTING",
                presenter.getCommuteTimeSetting() as Parcelable
            )
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        activity?.supportFinishAfterTransition()
    }

    /**
     * Fills the home row. Twelve dp are converted to pixels for the icon padding, and the tint
     * switches between active and disabled colours depending on whether the address is empty.
     */
    override fun showAddressError(userHomeDefaultAddress: String) {
        val binding = binding.get() ?: return
        binding.commuteTimeHome?.run {
            data.text = userHomeDefaultAddress
            val padding = SystemUtils2.dpIntToPx(12, this@CommuteTimeSettingsFragment.context!!).toInt()
            homeIcon.setPadding(padding, padding, padding, padding)
            if (userHomeDefaultAddress.isNotEmpty()) {
                homeIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(PortfolioApp.instance, R.color.activeColorPrimary))
                homeIcon.setImageResource(R.drawable.baseline_clear_24)
            } else {
                homeIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(PortfolioApp.instance, R.color.disabledCalendarDay))
                homeIcon.setImageResource(R.drawable.baseline_clear_24)
            }
        }
    }

    /**
     * Same as the home-row method above, but applied to the work row.
     */
    override fun showTitleError(userWorkDefaultAddress: String) {
        val binding = binding.get() ?: return
        binding.commuteTimeWork?.run {
            data.text = userWorkDefaultAddress
            val padding = SystemUtils2.dpIntToPx(12, this@CommuteTimeSettingsFragment.context!!).toInt()
            homeIcon.setPadding(padding, padding, padding, padding)
            if (userWorkDefaultAddress.isNotEmpty()) {
                homeIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(PortfolioApp.instance, R.color.activeColorPrimary))
                homeIcon.setImageResource(R.drawable.baseline_clear_24)
            } else {
                homeIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(PortfolioApp.instance, R.color.disabledCalendarDay))
                homeIcon.setImageResource(R.drawable.baseline_clear_24)
            }
        }
    }

    /**
     * Prefills only when the box is blank and the address is non-empty, so text the user has typed
     * is never overwritten.
     */
    override fun showDurationError(userCurrentAddress: String) {
        if (isActive) {
            val binding = binding.get() ?: return
            if (binding.searchInput.text.trim().isEmpty() && userCurrentAddress.isNotEmpty()) {
                binding.searchInput.setText(userCurrentAddress, false)
                selectedAddress = userCurrentAddress
            }
        }
    }

    /**
     * Code 111 updates the home row and 112 the work row, then both report the new address to the
     * presenter; a null Intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            111 -> {
                data?.run {
                    val homeAddress = getStringExtra("KEY_DEFAULT_PLACE")
                    showAddressError(homeAddress)
                    presenter.onAddressChanged(homeAddress)
                }
            }
            112 -> {
                data?.run {
                    val workAddress = getStringExtra("KEY_DEFAULT_PLACE")
                    showTitleError(workAddress)
                    presenter.onAddressChanged(workAddress)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: AbstractDefaultPlaceBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_commute_time_settings, container, false, getDataBindingComponent())
        binding.searchInput.run {
            setDropDownBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rounded_search_8dp))
            // Uses the prediction's full text; an empty text leaves both the box and
            // selectedAddress unchanged.
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    placesAdapter?.getPrediction(position)?.let { autoCompletePrediction ->
                        val primaryText = autoCompletePrediction.getFullText(null)
                        FLogger.local.i(TAG, "Autocomplete item selected: $primaryText")
                        val selectedText = primaryText.toString()
                        if (!TextUtils.isEmpty(selectedText)) {
                            selectedAddress = selectedText
                            binding.searchInput.setText(selectedText, false)
                        }
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // setText runs this watcher synchronously, so programmatic text changes pass
                    // through here too. Setting selectedAddress before or after setText both end
                    // with it matching the text.
                    if (selectedAddress != editable.toString()) {
                        selectedAddress = null
                    }
                    // The clear button iconView is visible only while there is text.
                    if (TextUtils.isEmpty(editable)) {
                        binding.iconView.visibility = View.GONE
                    } else {
                        binding.iconView.visibility = View.VISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            // Only the key-up of Back is consumed, and it saves; the key-down and all other keys
            // fall through to default handling.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    saveSettings()
                    true
                } else {
                    false
                }
            }
        }
        binding.backArrowView.setOnClickListener {
            saveSettings()
        }
        // The home and work rows share one layout and differ only in icon, label and which
        // presenter calls their two buttons make.
        binding.commuteTimeHome.run {
            addressIcon.setImageResource(R.drawable.ic_home_address)
            address.text = LanguageHelper.getString(PortfolioApp.instance, R.string.commute_time_home_address)
            actionButton.setOnClickListener {
                presenter.loadCommuteSetting()
            }
            homeIcon.setOnClickListener {
                presenter.stopLocationUpdates()
            }
        }
        binding.commuteTimeWork.run {
            addressIcon.setImageResource(R.drawable.ic_work_address)
            address.text = LanguageHelper.getString(PortfolioApp.instance, R.string.commute_time_work_address)
            actionButton.setOnClickListener {
                presenter.startLocationUpdates()
            }
            homeIcon.setOnClickListener {
                presenter.searchPlaces()
            }
        }
        // Setting empty text fires the watcher, which nulls selectedAddress and hides this button
        // before the presenter clears the setting.
        binding.iconView.setOnClickListener {
            binding.searchInput.setText("", false)
            presenter.clearCommuteSetting()
            showRecentAddresses()
        }
        recentSearchedAdapter = RecentSearchedAdapter().apply {
            setListener(object : RecentSearchedAdapter.OnRecentAddressClickListener {
                override fun onRecentAddressClick(address: String) {
                    // The watcher nulls selectedAddress during setText, then the next line
                    // restores it to the tapped address.
                    binding.searchInput.setText(address, false)
                    selectedAddress = address
                }
            })
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = recentSearchedAdapter
        }
        val view: View = binding.root
        // Runs on every layout pass of this root for as long as the view exists.
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(view, binding))
        // These clicks only report the choice; the icon alphas change only through
        // showCommuteTimeSetting.
        binding.clearIconView.setOnClickListener {
            presenter.onTitleChanged("eta")
        }
        binding.searchIconView.setOnClickListener {
            presenter.onTitleChanged("travel")
        }
        // Assigned last. Any presenter callback that reads binding before this line throws,
        // because the property is lateinit.
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    // While the soft keyboard is open, fits the autocomplete dropdown into the space above it.
    private class KeyboardVisibilityListener(
        private val view: View,
        private val dataBinding: AbstractDefaultPlaceBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The keyboard counts as open when more than 15% of the view lies below the visible frame.
         * For example, with a height of 2000 and a frame bottom of 1200, the difference is 800,
         * which exceeds 300. If the divider sits at screen y 400, the dropdown gets 1200 - 400 =
         * 800 px. When the keyboard closes, the last height stays in place.
         */
        override fun onGlobalLayout() {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val heightDiff: Int = view.height - r.bottom
            if (heightDiff > view.height * 0.15) {
                val location = intArrayOf(0, 0)
                dataBinding.dividerView.getLocationOnScreen(location)
                val rootViewRect = Rect()
                dataBinding.root.getWindowVisibleDisplayFrame(rootViewRect)
                val dropdownHeight = rootViewRect.bottom - location[1]
                FLogger.local.d(TAG, "observeKeyboard - isOpen=${true} - dropDownHeight=$dropdownHeight")
                dataBinding.searchInput.dropDownHeight = dropdownHeight
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // The presenter stops before the superclass pauses and starts only after the superclass
        // resumes, so it is running only between onResume and onPause.
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    companion object {
        /**
         * Shared log tag, also used by the nested keyboard listener.
         */
        val TAG: String = CommuteTimeSettingsFragment::class.java.simpleName
        fun newInstance(): CommuteTimeSettingsFragment {
            return CommuteTimeSettingsFragment()
        }
    }
}
