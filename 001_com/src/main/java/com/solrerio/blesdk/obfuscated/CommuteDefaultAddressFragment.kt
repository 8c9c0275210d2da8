/*
 * Lets the user choose an address, either by picking a suggestion from an autocomplete field
 * backed by a Places client or by tapping a recently searched address, and passes the chosen text
 * to a presenter through searchPlaces. The presenter arrives through setPresenter, is started in
 * onResume and stopped in onPause, and drives the screen through setTitle, setAddress,
 * setPlacesClient, showPredictions and showError. The binding is built in onCreateView and read
 * back through binding.get(); most methods skip their work when that returns null, while setTitle
 * assumes it is present. A global-layout listener resizes the dropdown while the keyboard is up
 * and is removed in onDestroyView.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.google.android.libraries.places.api.net.PlacesClient

class CommuteDefaultAddressFragment : BaseFragment(),
    PlacesAutocompleteAdapter.LoadingStateListener, CommuteAddressContract.View {
    private lateinit var presenter: CommuteAddressContract.Presenter
    private var placesAdapter: PlacesAutocompleteAdapter? = null
    private var recentSearchAdapter: RecentSearchedAdapter? = null
    /**
     * Text handed to the presenter on back press: it is null until a suggestion is picked, reset
     * to null when a load starts with text in the field, and set to "" by the clear icon.
     */
    private var selectedAddress: String? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var binding: AutoClearedValue<AbstractPlaceSearchBinding>

    /**
     * Watches layout passes and, while the keyboard covers the window, stretches the autocomplete
     * dropdown down to the visible bottom edge.
     */
    private class KeyboardVisibilityListener(
        private val rootView: View,
        private val binding: AbstractPlaceSearchBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            // Example: a view height of 2000 with a visible bottom of 1100 gives 900, which is
            // above 300 (15%), so the keyboard counts as open.
            val heightDiff = screenHeight - rect.bottom

            // Consider keyboard 'open' if it hides more than 15% of the view.
            val isOpen = heightDiff > screenHeight * 0.15
            if (isOpen) {
                val locationOnScreen = IntArray(2)
                binding.dividerView.getLocationOnScreen(locationOnScreen)
                val activityRect = Rect()
                binding.root.getWindowVisibleDisplayFrame(activityRect)
                // Space from the divider down to the visible bottom: a divider at y=400 with a
                // visible bottom at 1100 gives a 700 px dropdown. When the keyboard is closed, the
                // last height is left unchanged.
                val dropDownHeight = activityRect.bottom - locationOnScreen[1]
                FLogger.local
                    .d(TAG, "observeKeyboard - isOpen=$isOpen - dropDownHeight=$dropDownHeight")
                binding.searchInput.dropDownHeight = dropDownHeight
            }
        }
    }

    override fun setPresenter(presenter: CommuteAddressContract.Presenter) {
        this.presenter = presenter
    }

    override fun setTitle(title: String) {
        val binding = this.binding.get()!!
        binding.headerText.text = title
    }

    /**
     * Text the user has already typed takes priority over the presenter's address, and it is
     * written back trimmed. If both are empty, the field is left as it is.
     */
    override fun setAddress(address: String) {
        if (!isActive()) {
            return
        }
        var binding = this.binding.get()
        binding?.let {
            val keyboardText = it.searchInput.text.trim()
            if (keyboardText.isNotEmpty()) {
                it.searchInput.setText(keyboardText)
            } else if (address.isNotEmpty()) {
                it.searchInput.setText(address)
            }
        }
    }

    /**
     * Creates a new adapter on each call and registers this fragment for its loading callbacks.
     * Existing input is written back trimmed with the cursor placed at the end. Otherwise the
     * recent list is shown.
     */
    override fun setPlacesClient(placesClient: PlacesClient) {
        if (!isActive()) {
            return
        }
        placesAdapter = PlacesAutocompleteAdapter(context!!, placesClient)
        placesAdapter?.setListener(this)
        var binding = this.binding.get()
        binding?.let {
            it.searchInput.setAdapter(placesAdapter)
            val keyboardText = it.searchInput.text.trim()
            if (keyboardText.isNotEmpty()) {
                it.searchInput.setText(keyboardText)
                it.searchInput.setSelection(keyboardText.length)
            } else {
                showRecentContainer()
            }
        }
    }

    /**
     * A non-null message goes back to the calling activity as the KEY_DEFAULT_PLACE extra with
     * RESULT_OK. With null, the activity finishes and no result is set here.
     */
    override fun showError(message: String?) {
        if (message != null) {
            val intent = Intent()
            intent.putExtra("KEY_DEFAULT_PLACE", message)
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Fills the recent-search list. An empty list hides the container with INVISIBLE, so it keeps
     * its layout space.
     */
    override fun showPredictions(recentSearchedList: List<String>) {
        showRecentContainer()
        if (recentSearchedList.isNotEmpty()) {
            recentSearchAdapter?.setAddresses(recentSearchedList.toList())
            var binding = this.binding.get()
            binding?.contentLinearLayout?.visibility = View.VISIBLE
        } else {
            var binding = this.binding.get()
            binding?.contentLinearLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * When a load starts and the field has text, the selection is dropped and the can't-find label
     * is shown. When loading ends, or the field is empty, the recent list is shown again.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        var binding = this.binding.get()
        binding?.let {
            if (isLoading) {
                if (!TextUtils.isEmpty(it.searchInput.text)) {
                    selectedAddress = null
                    showAddressError()
                    return
                }
            }
            showRecentContainer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: AbstractPlaceSearchBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_commute_time_settings_default_address, container, false, getDataBindingComponent())
        binding.searchInput.setDropDownBackgroundDrawable(
            ContextCompat.getDrawable(
                binding.searchInput.context,
                R.drawable.rounded_dropdown_dark_background_green_stroke
            )
        )
        // The tapped position is resolved against the adapter's predictions. The prediction's full
        // text, taken with no styling span, becomes the selection and is searched immediately.
        // Blank text is never searched.
        binding.searchInput.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                if (placesAdapter != null) {
                    val item = placesAdapter!!.getPrediction(position)
                    if (item != null) {
                        val placeId = item.getFullText(null)
                        FLogger.local
                            .i(CommuteTimeSettingsFragment.TAG, "Autocomplete item selected: $placeId")
                        selectedAddress = placeId.toString()
                        if (selectedAddress != null && selectedAddress!!.isNotEmpty()) {
                            presenter.searchPlaces(selectedAddress!!.trim())
                        }
                    }
                }
            }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon is shown only while the field holds text.
                binding.iconView.visibility = if (TextUtils.isEmpty(editable)) View.GONE else View.VISIBLE
            }
        })
        // The back key is acted on only at key-up and is consumed, so it triggers onActivityBackPressed
        // once per press.
        binding.searchInput.setOnKeyListener(View.OnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onActivityBackPressed()
                return@OnKeyListener true
            }
            false
        })
        binding.backArrowView.setOnClickListener {
            onActivityBackPressed()
        }
        binding.iconView.setOnClickListener {
            // The selection is set to "" rather than null, and that value is what onActivityBackPressed
            // passes on.
            selectedAddress = ""
            binding.searchInput.setText("")
            showRecentContainer()
        }
        // A tap on a recent address searches it directly and leaves selectedAddress unchanged.
        recentSearchAdapter = RecentSearchedAdapter()
        recentSearchAdapter!!.setListener(object : RecentSearchedAdapter.OnRecentAddressClickListener {
            override fun onRecentAddressClick(address: String) {
                presenter.searchPlaces(address.trim())
            }
        })
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = recentSearchAdapter
        val rootView = binding.root
        val viewTreeObserver = rootView.viewTreeObserver
        // The listener is also kept in a field so that onDestroyView can unregister it from the
        // same observer.
        val listener = KeyboardVisibilityListener(rootView, binding)
        keyboardListener = listener
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The binding is wrapped only after every listener is attached, so later get() calls see a
        // fully set-up view.
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super, while the view and its tree observer still exist.
        keyboardListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pairs with start in onResume, so the presenter runs only while the fragment is in the
        // foreground.
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * Whenever the binding exists, the current selection is sent on, which may be null or "". The
     * method always returns true, so the back event is consumed.
     */
    override fun onActivityBackPressed(): Boolean {
        var binding = this.binding.get()
        binding?.let {
            presenter.searchPlaces(this.selectedAddress?.trim())
        }
        return true
    }

    /**
     * Builds the message from the current input text and hides the list container with GONE so the
     * label takes its place.
     */
    fun showAddressError() {
        var binding = this.binding.get()
        binding?.let {
            it.labelText.text =
                PortfolioApp.instance.getString(R.string.commute_time_cant_find_address, it.searchInput.text)
            it.labelText.visibility = View.VISIBLE
            it.contentLinearLayout.visibility = View.GONE
        }
    }

    /**
     * Reverses showAddressError by showing the list container and hiding the label.
     */
    fun showRecentContainer() {
        var binding = this.binding.get()
        binding?.let {
            it.contentLinearLayout.visibility = View.VISIBLE
            it.labelText.visibility = View.GONE
        }
    }

    companion object {
        val TAG: String = CommuteDefaultAddressFragment::class.java.simpleName
        fun newInstance(): CommuteDefaultAddressFragment {
            return CommuteDefaultAddressFragment()
        }
    }
}
