/*
 * Lets the user choose a default home or work commute address. updateAddress should run before
 * start, because start reads the stored address type and default place to set the view's title and
 * initial text. start loads the saved recent searches into recentAddresses, creates a Places
 * client and fills the view. searchPlaces puts a new address at the front of that same list and
 * persists it. It then writes the address into the current user's home or work field, tries
 * updateUser with true, retries with false on an error response, and reports the outcome to the
 * view.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommuteTimeSettingsDefaultAddressPresenter(
    val mView: CommuteAddressContract.View,
    val mSharedPreferencesManager: SharedPreferencesManager,
    val mUserRepository: UserRepository
) : CommuteAddressContract.Presenter() {
    private var placesClient: PlacesClient? = null
    private var defaultPlace: String = ""
    /**
     * "Home" selects the home field and home title, and "Other" selects the work field. Any other
     * value, including null before updateAddress, leaves the user unchanged in searchPlaces and
     * shows the work title in start.
     */
    private var addressType: String? = null
    private val mHomeTitle =
        LanguageHelper.getString(PortfolioApp.instance, 2131820727)
    private val mWorkTitle =
        LanguageHelper.getString(PortfolioApp.instance, 2131820728)
    /**
     * Newest entry first, without duplicates; start replaces its contents with the stored list.
     */
    private val recentAddresses = ArrayList<String>()

    fun bindView() {
        mView.setPresenter(this)
    }

    /**
     * Only stores the values, so they take effect on the next start.
     */
    fun updateAddress(addressType: String, defaultPlace: String) {
        this.defaultPlace = defaultPlace
        this.addressType = addressType
    }

    override fun searchPlaces(address: String?) {
        FLogger.local.d(TAG, "onUserExit with address $address")
        if (address == null) {
            // A null address is reported as not saved without touching the recent list or the
            // user.
            mView.showError(null)
            return
        }
        coroutineScope.launch {
            var isAddressSaved = false
            // An empty address is not recorded but still continues, so it can overwrite the user's
            // field with an empty string.
            if (address.isNotEmpty()) {
                if (!recentAddresses.contains(address)) {
                    FLogger.local.d(TAG, "add $address to recent search list")
                    // Inserting at index 0 keeps the newest search first: [A, B] plus C becomes
                    // [C, A, B], while searching A again leaves the order as it was.
                    recentAddresses.add(0, address)
                    withContext(ioDispatcher) {
                        mSharedPreferencesManager.addressSearchedRecent = recentAddresses
                    }
                }
            }
            // Without a current user nothing is reported back to the view
            val user = withContext(ioDispatcher) {
                mUserRepository.getCurrentUser()
            } ?: return@launch
            user.let {
                var isChanged = false
                when (addressType) {
                    "Home" -> {
                        // When the address equals the current value, isChanged stays false, so no
                        // update runs and the view receives null.
                        isChanged = !TextUtils.equals(it.home, address)
                        it.home = address
                    }
                    "Other" -> {
                        isChanged = !TextUtils.equals(it.work, address)
                        it.work = address
                    }
                }
                if (isChanged) {
                    mView.showLoading()
                    val result = withContext(ioDispatcher) {
                        mUserRepository.updateUser(it, true)
                    }
                    when (result) {
                        is ApiSuccessResponse -> {
                            FLogger.local.d(TAG, "update UserRepository to remote DB success - home = ${it.home} - work = ${it.work} successfully")
                            isAddressSaved = true
                        }
                        is ApiErrorResponse -> {
                            FLogger.local.d(TAG, "update UserRepository to remote DB success - home = ${it.home} - work = ${it.work} failed")
                            // Update user to local UserRepository database
                            val updateToLocalUserResult = withContext(ioDispatcher) {
                                mUserRepository.updateUser(it, false)
                            }
                            // The address counts as saved if either the first call or the retry
                            // returns ApiSuccessResponse.
                            isAddressSaved = when (updateToLocalUserResult) {
                                is ApiSuccessResponse -> {
                                    FLogger.local.d(TAG, "update UserRepository to local DB success - home = ${it.home} - work = ${it.work} successfully")
                                    true
                                }
                                is ApiErrorResponse -> {
                                    FLogger.local.d(TAG, "update UserRepository to local DB success - home = ${it.home} - work = ${it.work} failed")
                                    false
                                }
                            }
                        }
                    }
                    mView.hideLoading()
                }
            }
            // The view gets the address on success and null otherwise.
            if (isAddressSaved) {
                mView.showError(address)
            } else {
                mView.showError(null)
            }
        }
    }

    override fun start() {
        coroutineScope.launch {
            val recentSearchedAddress = withContext(ioDispatcher) {
                mSharedPreferencesManager.addressSearchedRecent
            }
            recentAddresses.clear()
            recentAddresses.addAll(recentSearchedAddress)
            // A new client is created on every start.
            placesClient = Places.createClient(PortfolioApp.instance)
            mView.setPlacesClient(placesClient)
            if (addressType == "Home") {
                mView.setTitle(mHomeTitle)
            } else {
                mView.setTitle(mWorkTitle)
            }
            mView.setAddress(defaultPlace)
            mView.showPredictions(recentAddresses)
        }
    }

    override fun stop() {
        // Only the client reference is released here.
        placesClient = null
    }

    companion object {
        private val TAG = CommuteTimeSettingsDefaultAddressPresenter::class.java.simpleName
    }
}
