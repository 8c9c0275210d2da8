package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.PortfolioApp
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider
import com.solrerio.wearables.fsl.appfilter.AppFilterProviderImp
import com.solrerio.wearables.fsl.contact.ContactProvider
import com.solrerio.wearables.fsl.contact.ContactProviderImp
import com.solrerio.wearables.fsl.location.LocationProvider
import com.solrerio.wearables.fsl.location.LocationProviderImp

/**
 * The app's local ORMLite stores, one of each, opened on first use in the app's context and
 * reached through the one instance (ProviderManager.instance / getInstance()).
 */
class ProviderManager private constructor() {

    private var serverSettingDbProvider: ServerSettingDbProvider? = null
    private var contactProvider: ContactProviderImp? = null
    private var appFilterProvider: AppFilterProviderImp? = null
    private var userProvider: UserProviderImp? = null
    private var firmwareProvider: FirmwareProviderImp? = null
    private var phoneFavoritesContactProvider: PhoneFavoritesContactProviderImp? = null
    private var locationProvider: LocationProviderImp? = null

    /** The latest firmware known for each device model (firmware.db). */
    @Synchronized
    fun getFirmwareProvider(): FirmwareProvider =
        firmwareProvider ?: FirmwareProviderImp(PortfolioApp.instance, FIRMWARE_DB).also { firmwareProvider = it }

    /** The signed-in user (user.db). */
    @Synchronized
    fun getUserProvider(): UserProvider =
        userProvider ?: UserProviderImp(PortfolioApp.instance, USER_DB).also { userProvider = it }

    /** The server settings kept on the phone (serverSetting.db). */
    @Synchronized
    fun getServerSettingProvider(): ServerSettingProvider =
        serverSettingDbProvider ?: ServerSettingDbProvider(PortfolioApp.instance, SERVER_SETTING_DB).also {
            serverSettingDbProvider = it
        }

    /** The contact groups whose calls and messages reach the watch (contact.db). */
    @Synchronized
    fun getContactProvider(): ContactProvider =
        contactProvider ?: ContactProviderImp(PortfolioApp.instance, CONTACT_DB).also { contactProvider = it }

    /** The apps whose notifications reach the watch (appFilter.db). */
    @Synchronized
    fun getAppFilterProvider(): AppFilterProvider =
        appFilterProvider ?: AppFilterProviderImp(PortfolioApp.instance, APP_FILTER_DB).also { appFilterProvider = it }

    /** The favorite contacts' numbers (phoneFavoritesContact.db). */
    @Synchronized
    fun getPhoneFavoritesContactProvider(): PhoneFavoritesContactProvider =
        phoneFavoritesContactProvider ?: PhoneFavoritesContactProviderImp(PortfolioApp.instance, PHONE_FAVORITES_CONTACT_DB).also {
            phoneFavoritesContactProvider = it
        }

    /** The last location of each watch (location.db). */
    @Synchronized
    fun getLocationProvider(): LocationProvider =
        locationProvider ?: LocationProviderImp(PortfolioApp.instance, LOCATION_DB).also { locationProvider = it }

    /** Forgets the open stores (on log-out), so the next user's are opened anew. */
    @Synchronized
    fun reset() {
        serverSettingDbProvider = null
        contactProvider = null
        appFilterProvider = null
        userProvider = null
        firmwareProvider = null
        phoneFavoritesContactProvider = null
        locationProvider = null
    }

    companion object {
        private const val SERVER_SETTING_DB = "serverSetting.db"
        private const val CONTACT_DB = "contact.db"
        private const val APP_FILTER_DB = "appFilter.db"
        private const val USER_DB = "user.db"
        private const val FIRMWARE_DB = "firmware.db"
        private const val PHONE_FAVORITES_CONTACT_DB = "phoneFavoritesContact.db"
        private const val LOCATION_DB = "location.db"

        @JvmField
        val instance = ProviderManager()

        @JvmStatic
        fun getInstance(): ProviderManager = instance

        fun getInstanceOrNull(): ProviderManager? = instance
    }
}
