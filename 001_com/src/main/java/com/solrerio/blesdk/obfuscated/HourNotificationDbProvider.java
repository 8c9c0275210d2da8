/*
 * Stores per-hour notification settings (hour, vibration flag, extra id, device family) through
 * ORMLite, at schema version 2. Reads go through getHourNotificationByExtraId, which filters by
 * extra id and device family and falls back to an extra-id-only query when that query fails. When
 * no row is found, it returns a default setting of hour 1 with vibration off. The version-2
 * upgrade reads the old table and expands each setting into one row per supported device family
 * through migrateHourNotifications. It then swaps in the rebuilt table.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HourNotificationDbProvider extends BaseDbProvider implements ProviderLookup {
    /**
     * Log tag shared by the provider and the nested upgrade task.
     */
    static final String TAG = "ekv";

    /**
     * Passes the context and string unchanged to BaseDbProvider; nothing else is set up here.
     */
    public HourNotificationDbProvider(Context context, String str) {
        super(context, str);
    }

    /**
     * Gets the ORMLite DAO for HourNotification from the inherited databaseHelper; both ORMLite
     * queries in this class go through it.
     */
    private Dao<HourNotification, Integer> getHourNotificationDao() throws SQLException {
        return this.databaseHelper.getDao(HourNotification.class);
    }

    // Copies each stored hour setting once per device family that has a matching app filter or contact group.
    static List<HourNotification> migrateHourNotifications(List<HourNotification> list) {
        List oldFrameworkFilters;
        List<ContactGroup> contactGroups;
        HourNotification findHourNotificationByExtraId;
        List<HourNotification> list2 = list;
        ArrayList arrayList = new ArrayList();
        // Null and empty input both give a new empty list, so the caller never receives null.
        if (list2 == null || list.isEmpty()) {
            return arrayList;
        }
        // Q_MOTION is skipped, so its app filters and contact groups produce no rows.
        for (MFDeviceFamily mFDeviceFamily : DeviceHelper.Companion.getSupportedDeviceFamilies()) {
            if (mFDeviceFamily != MFDeviceFamily.DEVICE_FAMILY_Q_MOTION) {
                List appFilters = NotificationFilterHelper.Companion.getAppFilters(mFDeviceFamily);
                oldFrameworkFilters = appFilters;
                // Contact groups are looked up by the family's ordinal, not its name.
                contactGroups = ProviderManager.Companion.getInstance().getContactProvider().getAllContactGroups(mFDeviceFamily.ordinal());
                if (!(oldFrameworkFilters == null || oldFrameworkFilters.isEmpty())) {
                    Iterator it = oldFrameworkFilters.iterator();
                    while (it.hasNext()) {
                        AppFilter appFilter = (AppFilter) it.next();
                        // A filter type with no stored setting whose extraId matches it, ignoring
                        // case, adds nothing.
                        HourNotification findHourNotificationByExtraId2 = findHourNotificationByExtraId(appFilter.getType(), list2);
                        if (findHourNotificationByExtraId2 != null) {
                            // A fresh object is built instead of changing the found one, so the
                            // same stored setting can be copied again unchanged for the next
                            // family.
                            HourNotification hourNotification = new HourNotification(findHourNotificationByExtraId2.getHour(), findHourNotificationByExtraId2.isVibrationOnly(), findHourNotificationByExtraId2.getExtraId(), findHourNotificationByExtraId2.getDeviceFamily());
                            ILocalFLogger local = FLogger.INSTANCE.getLocal();
                            String str = TAG;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Migrating 1.10.3 ... Checking deviceFamily=");
                            sb.append(mFDeviceFamily.name());
                            sb.append(" Found hands setting of app filter=");
                            sb.append(appFilter.getType());
                            local.d(str, sb.toString());
                            hourNotification.setDeviceFamily(mFDeviceFamily.name());
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(appFilter.getType());
                            sb2.append(mFDeviceFamily);
                            // The id is the filter type followed by the family enum's string form,
                            // so one setting copied into two families gets two distinct ids.
                            hourNotification.setId(sb2.toString());
                            arrayList.add(hourNotification);
                        }
                    }
                }
                if (contactGroups != null) {
                    if (!contactGroups.isEmpty()) {
                        Iterator it2 = contactGroups.iterator();
                        while (it2.hasNext()) {
                            ContactGroup contactGroup = (ContactGroup) it2.next();
                            // Only the first contact of each group is checked, its id compared as
                            // a decimal string against extraId; groups with a null or empty
                            // contact list are skipped.
                            if (!(contactGroup.getContacts() == null || contactGroup.getContacts().isEmpty() || (findHourNotificationByExtraId = findHourNotificationByExtraId(String.valueOf(((Contact) contactGroup.getContacts().get(0)).getContactId()), list2)) == null)) {
                                ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
                                String str2 = TAG;
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("Migrating 1.10.3 ... Checking deviceFamily=");
                                sb3.append(mFDeviceFamily.name());
                                sb3.append("Found hands setting of contactId=");
                                sb3.append(((Contact) contactGroup.getContacts().get(0)).getContactId());
                                local2.d(str2, sb3.toString());
                                HourNotification hourNotification3 = new HourNotification(findHourNotificationByExtraId.getHour(), findHourNotificationByExtraId.isVibrationOnly(), findHourNotificationByExtraId.getExtraId(), findHourNotificationByExtraId.getDeviceFamily());
                                hourNotification3.setDeviceFamily(mFDeviceFamily.name());
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append(((Contact) contactGroup.getContacts().get(0)).getContactId());
                                sb4.append(mFDeviceFamily.name());
                                // The id is the contact id followed by the family name; for
                                // example, contact 42 in a family named F gives "42F".
                                hourNotification3.setId(sb4.toString());
                                arrayList.add(hourNotification3);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Linear scan that returns the first setting whose extraId equals str ignoring case, or null
     * when none does; with repeated extraIds, later entries are never picked.
     */
    private static HourNotification findHourNotificationByExtraId(String str, List<HourNotification> list) {
        for (HourNotification hourNotification : list) {
            if (hourNotification.getExtraId().equalsIgnoreCase(str)) {
                return hourNotification;
            }
        }
        return null;
    }

    /**
     * Fallback that matches on extraId alone, so it returns the first such row from any family.
     * When no row matches or anything throws, it returns a default for the active device's family.
     */
    private HourNotification getHourNotificationByExtraIdOnly2(String str) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String str2 = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("getHourNotificationByExtraIdOnly() id = ");
        sb.append(str);
        local.d(str2, sb.toString());
        try {
            QueryBuilder queryBuilder = getHourNotificationDao().queryBuilder();
            queryBuilder.where().eq("extraId", str);
            HourNotification hourNotification = (HourNotification) queryBuilder.queryForFirst();
            if (hourNotification != null) {
                return hourNotification;
            }
            FLogger.INSTANCE.getLocal().d(TAG, "getHourNotificationByExtraIdOnly() - notification is null - return default notification for this action");
            // The default is only returned, not saved, so the next call builds it again.
            return new HourNotification(1, false, str, DeviceHelper.Companion.getDeviceFamily(PortfolioApp.Companion.getInstance().getActiveDeviceSerial()).name());
        } catch (Exception e) {
            ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
            String str3 = TAG;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Error inside ");
            sb2.append(TAG);
            sb2.append(".getHourNotificationByExtraIdOnly - e=");
            sb2.append(e);
            local2.e(str3, sb2.toString());
            return new HourNotification(1, false, str, DeviceHelper.Companion.getDeviceFamily(PortfolioApp.Companion.getInstance().getActiveDeviceSerial()).name());
        }
    }

    /**
     * Both extraId and deviceFamily must match. The default's family comes from the active
     * device's serial, not from the second argument.
     */
    @Override
    public HourNotification getHourNotificationByExtraId(String str, String str2) {
        try {
            QueryBuilder queryBuilder = getHourNotificationDao().queryBuilder();
            queryBuilder.where().eq("extraId", str).and().eq("deviceFamily", str2);
            HourNotification hourNotification = (HourNotification) queryBuilder.queryForFirst();
            if (hourNotification != null) {
                return hourNotification;
            }
            return new HourNotification(1, false, str, DeviceHelper.Companion.getDeviceFamily(PortfolioApp.Companion.getInstance().getActiveDeviceSerial()).name());
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str3 = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("Error inside ");
            sb.append(TAG);
            sb.append(".getHourNotificationByExtraId - e=");
            sb.append(e);
            local.e(str3, sb.toString());
            // On failure the lookup is retried without the family condition, and that retry also
            // returns a default on failure, so no path here returns null.
            return getHourNotificationByExtraIdOnly2(str);
        }
    }

    /**
     * HourNotification is the only entity class this database manages.
     */
    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{HourNotification.class};
    }

    /**
     * A new map is built on each call; its only entry is keyed 2, the number getDbVersion returns,
     * and holds the step that rebuilds the table.
     */
    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>() {
            {
                put(Integer.valueOf(2), new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase sQLiteDatabase) {
                        // The table rebuild runs on this thread, so this returns only after the
                        // upgrade is done.
                        HourNotificationUpgradeTask hourNotificationUpgradeTask = new HourNotificationUpgradeTask(sQLiteDatabase);
                        hourNotificationUpgradeTask.upgradeDatabase();
                    }
                });
            }
        };
    }

    /**
     * Kept equal to the single upgrade key in getDbUpgrades.
     */
    @Override
    public int getDbVersion() {
        return 2;
    }

    // Rebuilds the hourNotification table with an id and deviceFamily column (schema 1 -> 2).
    public static class HourNotificationUpgradeTask extends AsyncTask<Void, Void, Void> {
        /**
         * Database handle passed in by the upgrade command; the task runs its statements on it
         * directly and does not close it.
         */
        private final SQLiteDatabase db;

        public HourNotificationUpgradeTask(SQLiteDatabase sQLiteDatabase) {
            this.db = sQLiteDatabase;
        }

        /**
         * Steps run in a fixed order: read old rows, create the copy table, insert the migrated
         * rows, drop the old table, rename the copy. Any exception is logged and rethrown, so the
         * upgrade is not treated as done.
         */
        protected Void upgradeDatabase(Void... voidArr) {
            try {
                FLogger.INSTANCE.getLocal().d(HourNotificationDbProvider.TAG, "Inside upgrade db from 1 to 2");
                SQLiteDatabase sQLiteDatabase = this.db;
                // The first argument requests DISTINCT rows, so identical old rows collapse into
                // one before migration; only the four old columns are read.
                Cursor query = sQLiteDatabase.query(true, "hourNotification", new String[]{"extraId", "createdAt", "hour", "isVibrationOnly"}, null, null, null, null, null, null);
                ArrayList arrayList = new ArrayList();
                if (query != null) {
                    // On an empty cursor, moveToFirst fails and isAfterLast is already true, so
                    // the loop body never runs.
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        String string = query.getString(query.getColumnIndex("extraId"));
                        String string2 = query.getString(query.getColumnIndex("createdAt"));
                        int i = query.getInt(query.getColumnIndex("hour"));
                        boolean z = true;
                        // Only a stored 1 means vibration only; any other value reads as false.
                        if (query.getInt(query.getColumnIndex("isVibrationOnly")) != 1) {
                            z = false;
                        }
                        HourNotification hourNotification = new HourNotification();
                        hourNotification.setExtraId(string);
                        // createdAt is read as text and parsed as a long; a null or non-numeric
                        // value throws and fails the whole upgrade.
                        hourNotification.setCreatedAt(Long.valueOf(string2));
                        hourNotification.setHour(i);
                        hourNotification.setVibrationOnly(z);
                        arrayList.add(hourNotification);
                        query.moveToNext();
                    }
                    // The cursor is closed before any table is changed.
                    query.close();
                }
                FLogger.INSTANCE.getLocal().d(HourNotificationDbProvider.TAG, "Inside upgrade db from 1 to 2, creating hour notification copy table");
                // The copy table is created before the old one is dropped, so the old rows still
                // exist if this statement fails.
                this.db.execSQL("CREATE TABLE hour_notification_copy (id VARCHAR PRIMARY KEY, extraId VARCHAR, hour INTEGER, createdAt VARCHAR, isVibrationOnly INTEGER, deviceFamily VARCHAR);");
                List<HourNotification> arrayList2 = arrayList;
                // Old rows are replaced by their per-family copies. An old row whose extraId
                // matches no app filter type and no first contact id in any family does not reach
                // the new table.
                if (!arrayList.isEmpty()) {
                    arrayList2 = HourNotificationDbProvider.migrateHourNotifications(arrayList);
                }
                if (!arrayList2.isEmpty()) {
                    for (HourNotification hourNotification2 : arrayList2) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("extraId", hourNotification2.getExtraId());
                        contentValues.put("hour", Integer.valueOf(hourNotification2.getHour()));
                        contentValues.put("createdAt", Long.valueOf(hourNotification2.getCreatedAt()));
                        contentValues.put("deviceFamily", hourNotification2.getDeviceFamily());
                        contentValues.put("isVibrationOnly", Boolean.valueOf(hourNotification2.isVibrationOnly()));
                        contentValues.put("id", hourNotification2.getId());
                        ILocalFLogger local = FLogger.INSTANCE.getLocal();
                        String tag = HourNotificationDbProvider.TAG;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Insert new values ");
                        sb2.append(contentValues);
                        sb2.append(" into copy table");
                        local.d(tag, sb2.toString());
                        // insert returns -1 instead of throwing when a row is rejected, for
                        // example by a repeated id, and that result is not checked here.
                        this.db.insert("hour_notification_copy", (String) null, contentValues);
                    }
                }
                // Drop and rename come last, so the rebuilt table ends up under the name
                // hourNotification, the name the read step queried.
                this.db.execSQL("DROP TABLE hourNotification;");
                this.db.execSQL("ALTER TABLE hour_notification_copy RENAME TO hourNotification;");
                return null;
            } catch (Exception e) {
                ILocalFLogger local2 = FLogger.INSTANCE.getLocal();
                String errorTag = HourNotificationDbProvider.TAG;
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Error inside ");
                sb3.append(HourNotificationDbProvider.TAG);
                sb3.append(".upgrade - e=");
                sb3.append(e);
                local2.e(errorTag, sb3.toString());
                throw new RuntimeException(e);
            }
        }

        /**
         * AsyncTask entry point that runs the same upgrade on a background thread when the task is
         * executed rather than called directly.
         */
        @Override
        protected Void doInBackground(Void... voidArr) {
            return upgradeDatabase(voidArr);
        }
    }
}
