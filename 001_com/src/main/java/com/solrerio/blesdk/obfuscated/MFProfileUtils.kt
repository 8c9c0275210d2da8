package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.content.SharedPreferences
import com.portfolio.platform.enums.Unit

/**
 * The signed-in user's profile as the 1.x versions of the app kept it (their "MFProfile"
 * preferences), read once by MigrationManager when the app upgrades from such a version.
 */
class MFProfileUtils private constructor() {

    private fun profile(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun string(context: Context, key: String): String? = profile(context).getString(key, null)

    private fun unit(context: Context, key: String): Unit =
        Unit.values().firstOrNull { it.value.equals(string(context, key), true) } ?: Unit.METRIC

    fun getUserToken(context: Context): String? = string(context, "userToken")

    fun getUserId(context: Context): String? = string(context, "userId")

    fun getRegisteredDate(context: Context): String? = string(context, "registeredDate")

    fun getFirstName(context: Context): String? = string(context, "firstName")

    fun getLastName(context: Context): String? = string(context, "lastName")

    fun getCreatedAt(context: Context): String? = string(context, "createdAt")

    fun getUpdatedAt(context: Context): String? = string(context, "updatedAt")

    fun getEmail(context: Context): String? = string(context, "email")

    fun getAuthType(context: Context): String? = string(context, "authType")

    /** In grams, as text. */
    fun getWeight(context: Context): String? = string(context, "weight")

    /** In centimetres, as text. */
    fun getHeight(context: Context): String? = string(context, "height")

    /** "true" or "false", as text; empty when the version did not keep it. */
    fun isRegisterComplete(context: Context): String? = string(context, "registerComplete")

    fun getDistanceUnit(context: Context): Unit = unit(context, "distanceUnit")

    fun getHeightUnit(context: Context): Unit = unit(context, "heightUnit")

    fun getWeightUnit(context: Context): Unit = unit(context, "weightUnit")

    /** The birthday (yyyy-MM-dd) under the name the 1.x versions gave it. */
    fun getAge(context: Context): String? = string(context, "age")

    fun getGender(context: Context): String? = string(context, "gender")

    fun getProfilePic(context: Context): String? = string(context, "profilePic")

    fun getOnboardingComplete(context: Context): Boolean = profile(context).getBoolean("onboardingComplete", false)

    fun getIntegrations(context: Context): List<String> =
        string(context, "integrations")?.split(",")?.filter { it.isNotBlank() } ?: emptyList()

    fun getEmailOptIn(context: Context): Boolean = profile(context).getBoolean("emailOptIn", false)

    fun getDiagnosticEnabled(context: Context): Boolean = profile(context).getBoolean("diagnosticEnabled", false)

    companion object {
        private const val PREFS_NAME = "MFProfile"
        private val instance = MFProfileUtils()

        @JvmStatic
        fun getInstance(): MFProfileUtils = instance
    }
}
