package com.solrerio.blesdk.obfuscated

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.InAppPermission
import com.portfolio.platform.data.model.Ringtone
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList
import java.util.TimeZone

/**
 * What the screens ask of the phone: which of the app's permissions (InAppPermission codes) are
 * granted, asking for one, the location settings, the installed apps, the time zones and the store.
 */
object AppHelper {

    /** An installed app that the launcher shows, with its icon as a resource uri. */
    class AppInfo(val identifier: String, val title: String, val uri: Uri? = null)

    private val manifestPermissions = mapOf(
        InAppPermission.ACCESS_FINE_LOCATION to Manifest.permission.ACCESS_FINE_LOCATION,
        InAppPermission.CAMERA to Manifest.permission.CAMERA,
        InAppPermission.READ_CONTACTS to Manifest.permission.READ_CONTACTS,
        InAppPermission.READ_PHONE_STATE to Manifest.permission.READ_PHONE_STATE,
        InAppPermission.READ_SMS to Manifest.permission.READ_SMS,
        InAppPermission.WRITE_EXTERNAL_STORAGE to Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun isLocationServiceOn(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** The InAppPermission codes that hold now. */
    @JvmStatic
    fun getGrantedPermissions(): Array<String> {
        val app = PortfolioApp.instance
        val granted = ArrayList<String>()
        for ((code, permission) in manifestPermissions) {
            if (isGranted(app, permission)) {
                granted.add(code)
            }
        }
        if (isLocationServiceOn(app)) {
            granted.add(InAppPermission.LOCATION_SERVICE)
        }
        if (isNotificationAccessGranted()) {
            granted.add(InAppPermission.NOTIFICATION_ACCESS)
        }
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
            granted.add(InAppPermission.BLUETOOTH)
        }
        return granted.toTypedArray()
    }

    /** The name a screen shows for an InAppPermission code: the system's label where it has one. */
    @JvmStatic
    fun getPermissionName(code: String): String {
        val permission = manifestPermissions[code]
        if (permission != null) {
            try {
                val packageManager = PortfolioApp.instance.packageManager
                return packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // falls back to the code below
            }
        }
        return code.lowercase().replace('_', ' ')
    }

    @JvmStatic
    fun hasCallLogPermission(context: Context): Boolean = isGranted(context, Manifest.permission.READ_CALL_LOG)

    @JvmStatic
    fun hasReadContactPermission(context: Context): Boolean = isGranted(context, Manifest.permission.READ_CONTACTS)

    @JvmStatic
    fun isNotificationAccessGranted(): Boolean = PortfolioApp.instance.isNotificationListenerEnabled

    /** Asks for the permissions; the answer reaches the fragment's EasyPermissions callbacks. */
    @JvmStatic
    fun requestPermission(fragment: Fragment, requestCode: Int, vararg permissions: String) {
        EasyPermissions.requestPermissions(fragment, "", requestCode, *permissions)
    }

    /** Opens the system's location settings, where the user turns the location service on. */
    @JvmStatic
    fun enableLocationService(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /** Every time zone the phone knows, named by its city. */
    @JvmStatic
    fun getSecondTimezoneList(): ArrayList<SecondTimezoneSetting> {
        val now = System.currentTimeMillis()
        val list = ArrayList<SecondTimezoneSetting>()
        for (id in TimeZone.getAvailableIDs()) {
            if (!id.contains('/') || id.startsWith("Etc/")) {
                continue
            }
            val city = id.substringAfterLast('/').replace('_', ' ')
            list.add(SecondTimezoneSetting(city, id, TimeZone.getTimeZone(id).getOffset(now) / 60000, ""))
        }
        return list
    }

    @JvmStatic
    fun getAllApps(context: Context): List<AppInfo> {
        val packageManager = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return packageManager.queryIntentActivities(launcher, 0)
            .map {
                val icon = Uri.parse("android.resource://${it.activityInfo.packageName}/${it.iconResource}")
                AppInfo(it.activityInfo.packageName, it.loadLabel(packageManager).toString(), icon)
            }
            .distinctBy { it.identifier }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Opens the app's page in the store app, or on the store's web site where no store app is. */
    @JvmStatic
    fun openInPlayStore(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (market.resolveActivity(context.packageManager) != null) {
            context.startActivity(market)
        } else {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** The phone's ringtones, by title, with the id of each in the system's ringtone list. */
    @JvmStatic
    fun getRingtones(): List<Ringtone> {
        val manager = RingtoneManager(PortfolioApp.instance)
        manager.setType(RingtoneManager.TYPE_RINGTONE)
        val ringtones = ArrayList<Ringtone>()
        val cursor = manager.cursor ?: return ringtones
        while (cursor.moveToNext()) {
            ringtones.add(Ringtone(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), cursor.getString(RingtoneManager.ID_COLUMN_INDEX)))
        }
        return ringtones
    }
}
