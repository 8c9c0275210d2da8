/*
 * Keeps PhoneFavoritesContact rows in an ORMLite table whose String id is the phone number. Each
 * write method fetches the DAO from the base provider's database helper and runs one statement,
 * catching any Exception so that a failing write does not reach the caller as an exception. The
 * schema methods give the base provider one entity at version 1 with no upgrade steps.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.j256.ormlite.dao.Dao
import com.portfolio.platform.data.model.PhoneFavoritesContact
import com.solrerio.wearables.fsl.shared.BaseDbProvider
import com.solrerio.wearables.fsl.shared.UpgradeCommand

/**
 * The phone numbers of favorite contacts whose calls and messages reach the watch
 * (phoneFavoritesContact.db). A failed write is logged.
 */
class PhoneFavoritesContactProviderImp(context: Context, dbName: String) : BaseDbProvider(context, dbName),
    PhoneFavoritesContactProvider {

    /**
     * A getter, so the DAO is looked up on each access rather than held.
     */
    private val dao: Dao<PhoneFavoritesContact, String>
        get() = databaseHelper.getDao(PhoneFavoritesContact::class.java)

    override fun savePhoneFavoritesContact(contact: PhoneFavoritesContact) {
        try {
            // Inserts the contact, or replaces the row whose id matches the contact's.
            dao.createOrUpdate(contact)
        } catch (e: Exception) {
            FLogger.local.e(TAG, "savePhoneFavoritesContact - e=$e")
        }
    }

    override fun removePhoneFavoritesContact(phoneNumber: String) {
        try {
            dao.deleteById(phoneNumber)
        } catch (e: Exception) {
            FLogger.local.e(TAG, "removePhoneFavoritesContact - e=$e")
        }
    }

    override fun clearPhoneFavoritesContacts() {
        try {
            // The delete builder has no where clause, so every row is deleted.
            dao.deleteBuilder().delete()
        } catch (e: Exception) {
            FLogger.local.e(TAG, "clearPhoneFavoritesContacts - e=$e")
        }
    }

    override fun getDbEntities(): Array<Class<*>> = arrayOf(PhoneFavoritesContact::class.java)

    override fun getDbUpgrades(): Map<Int, UpgradeCommand> = HashMap()

    override fun getDbVersion(): Int = 1

    override fun getDbPath(): String = databaseHelper.dbPath
}
