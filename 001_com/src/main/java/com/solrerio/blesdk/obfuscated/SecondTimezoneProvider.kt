package com.solrerio.blesdk.obfuscated

import android.content.Context
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.j256.ormlite.dao.Dao
import com.portfolio.platform.data.legacy.threedotzero.LegacySecondTimezoneSetting
import com.solrerio.wearables.fsl.shared.BaseDbProvider
import com.solrerio.wearables.fsl.shared.UpgradeCommand

/**
 * The earlier app versions' second time zones (secondTimezone.db): the active one is what the
 * upgrade (MigrationManager) puts on the second-time-zone button of the migrated presets.
 */
class SecondTimezoneProvider(context: Context, dbName: String) : BaseDbProvider(context, dbName) {

    /** The row marked active; null when there is none or the store cannot be read. */
    val activeSecondTimezone: LegacySecondTimezoneSetting?
        get() = try {
            databaseHelper.getDao<Dao<LegacySecondTimezoneSetting, String>, LegacySecondTimezoneSetting>(
                LegacySecondTimezoneSetting::class.java
            ).queryBuilder().where().eq(LegacySecondTimezoneSetting.COLUMN_IS_ACTIVE, true).queryForFirst()
        } catch (e: Exception) {
            FLogger.local.e(TAG, "activeSecondTimezone - e=$e")
            null
        }

    override fun getDbEntities(): Array<Class<*>> = arrayOf(LegacySecondTimezoneSetting::class.java)

    override fun getDbUpgrades(): Map<Int, UpgradeCommand> = HashMap()

    override fun getDbVersion(): Int = 1

    override fun getDbPath(): String = databaseHelper.dbPath
}
