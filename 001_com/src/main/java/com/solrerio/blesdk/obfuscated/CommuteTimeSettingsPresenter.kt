/*
 * A presenter for the commute-time settings screen that holds one CommuteTimeSetting parsed from
 * JSON and changes it as the user chooses home, work or typed addresses. It also keeps up to five
 * recently searched addresses in shared preferences. loadSettingFromJson has to run first, because
 * every update goes through a nullable setting and does nothing while it is null. start loads the
 * current user in the background, so the home and work methods see no user until that coroutine
 * finishes. The skipAddressUpdate flag links the calls that show a stored address to the next
 * onAddressChanged callback.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.DirectionBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommuteTimeSettingsPresenter(
    private val view: CommuteTimeSettingsContract.View,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val userRepository: UserRepository
) : CommuteTimeSettingsContract.Presenter() {

    /**
     * Created in start and set to null in stop.
     */
    private var placesClient: PlacesClient? = null
    private val gson = Gson()
    /**
     * Stays null until loadSettingFromJson runs, and is never null after that.
     */
    private var commuteTimeSetting: CommuteTimeSetting? = null
    /**
     * Filled by the coroutine in start, so it is null before that coroutine completes.
     */
    private var user: MFUser? = null
    private val recentAddresses = arrayListOf<String>()
    // Set when the view is asked to show a stored address, so the next address callback is ignored
    private var skipAddressUpdate = false

    /**
     * The setting's fields change right away, while the recent-address list is updated later in a
     * coroutine. directionBy is only written to the log here.
     */
    override fun saveCommuteSetting(displayInfo: String, address: String, directionBy: DirectionBy, avoidTolls: Boolean, format: String) {
        FLogger.local.d(TAG, "saveCommuteTimeSetting - displayInfo=$displayInfo, address=$address, directionBy=${directionBy.type}, avoidTolls=$avoidTolls, format=$format")
        view.showLoading()
        //Update settings
        commuteTimeSetting?.apply {
            // A non-empty displayInfo stores the address that was passed in. An empty displayInfo
            // with a non-empty address leaves the stored address as it was.
            if (displayInfo.isEmpty()) {
                if (address.isEmpty()) {
                    this.address = displayInfo
                }
            } else {
                this.address = address
            }
            this.avoidTolls = avoidTolls
            this.format = format
        }
        // The loading indicator stays up until the preferences write finishes, and is hidden only
        // after that.
        coroutineScope.launch {
            var searchedRecent = withContext(ioDispatcher) {
                sharedPreferencesManager.addressSearchedRecent
            }
            // Keep at most the 5 most recent searched addresses
            if (!searchedRecent.contains(address) && displayInfo.isNotEmpty() && address.isNotEmpty()) {
                (searchedRecent as MutableList).add(0, address)
                // Example: [a,b,c,d,e] becomes [f,a,b,c,d,e] after saving f, and subList(0, 5)
                // trims it to [f,a,b,c,d].
                if (searchedRecent.size > 5) {
                    searchedRecent = searchedRecent.subList(0, 5)
                }
                withContext(ioDispatcher) {
                    sharedPreferencesManager.addressSearchedRecent = searchedRecent
                }
            }
            view.hideLoading()
            view.setDirectionVisible(true)
        }
    }

    override fun start() {
        placesClient = Places.createClient(PortfolioApp.instance)
        view.setPlacesClient(placesClient)
        // This runs straight away from the parsed setting, before any user data has loaded.
        commuteTimeSetting?.let {
            if (!TextUtils.isEmpty(it.address)) {
                view.showDurationError(it.address)
            }
            view.setAvoidTolls(it.avoidTolls)
        }
        coroutineScope.launch {
            user = withContext(ioDispatcher) {
                userRepository.getCurrentUser()
            }
            val recentSearchedAddress = withContext(ioDispatcher) {
                sharedPreferencesManager.addressSearchedRecent
            }
            // The list is cleared first so that calling start again does not add the same
            // addresses twice.
            recentAddresses.clear()
            recentAddresses.addAll(recentSearchedAddress)
            // Nothing is shown when no user is returned. A missing home or work value is passed on
            // as an empty string.
            user?.let {
                view.showAddressError(it.home ?: "")
                view.showTitleError(it.work ?: "")
            }
            view.showPredictions(recentAddresses)
            view.showCommuteTimeSetting(commuteTimeSetting)
        }
    }

    fun attachView() {
        view.setPresenter(this)
    }


    override fun loadCommuteSetting() {
        // A user that has not loaded yet counts as empty too. Clearing the flag lets the next
        // onAddressChanged apply the address the user enters.
        if (TextUtils.isEmpty(user?.home)) {
            skipAddressUpdate = false
            view.showAddress("Home", "")
            return
        }
        commuteTimeSetting?.apply {
            this.address = user?.home ?: ""
        }
        view.setDirectionVisible(true)
    }

    override fun startLocationUpdates() {
        // Works like loadCommuteSetting, but uses the work address with the "Other" label. Past
        // this check, user and work are both non-null.
        if (TextUtils.isEmpty(user?.work)) {
            skipAddressUpdate = false
            view.showAddress("Other", "")
            return
        }
        commuteTimeSetting?.apply {
            this.address = user!!.work!!
        }
        view.setDirectionVisible(true)
    }

    override fun stopLocationUpdates() {
        // The flag is set only when a setting exists. Unlike loadCommuteSetting, this does not
        // change the setting's address.
        commuteTimeSetting?.run {
            skipAddressUpdate = true
            view.showAddress("Home", user?.home ?: "")
        }
    }

    override fun searchPlaces() {
        commuteTimeSetting?.run {
            skipAddressUpdate = true
            view.showAddress("Other", user?.work ?: "")
        }
    }

    override fun getCommuteTimeSetting(): CommuteTimeSetting? {
        return commuteTimeSetting
    }

    override fun clearCommuteSetting() {
        commuteTimeSetting?.run {
            this.address = ""
        }
    }

    override fun onAddressChanged(address: String) {
        // One set flag swallows exactly one callback, then resets itself.
        if (skipAddressUpdate) {
            skipAddressUpdate = false
            return
        }
        commuteTimeSetting?.apply {
            // An empty address is ignored, so the previous address is kept.
            if (!TextUtils.isEmpty(address)) {
                this.address = address
                view.showDurationError(address)
            }
        }
    }

    override fun onTitleChanged(format: String) {
        FLogger.local.d(TAG, "updateFormatType, format = $format")
        commuteTimeSetting?.format = format
        // Pushes the updated format back to the view right away.
        view.showCommuteTimeSetting(commuteTimeSetting)
    }

    fun loadSettingFromJson(setting: String) {
        try {
            // A parse exception and a null result both fall back to a default CommuteTimeSetting.
            commuteTimeSetting = gson.fromJson(setting, CommuteTimeSetting::class.java)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "exception when parse commute time setting $e")
            commuteTimeSetting = CommuteTimeSetting()
        }
        if (commuteTimeSetting == null) {
            commuteTimeSetting = CommuteTimeSetting()
        }
    }

    override fun stop() {
        // Only the Places client is dropped. The setting, user and recent addresses stay for the
        // next start.
        placesClient = null
    }

    companion object {
        private val TAG = CommuteTimeSettingsPresenter::class.java.simpleName
    }
}
