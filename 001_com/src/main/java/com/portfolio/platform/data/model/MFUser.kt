/*
 * Keeps the signed-in user's session tokens, profile, body measures, unit choices and onboarding
 * flags as plain mutable properties with defaults. Its only logic is the static age calculation
 * from a birthday string.
 */
package com.portfolio.platform.data.model

import com.portfolio.platform.enums.Unit
import java.util.Calendar

/**
 * The signed-in user as the app keeps it: the tokens of the session, the profile and the units.
 */
class MFUser {
    var userId: String? = null
    var uid: String? = null
    var userAccessToken: String? = null
    var refreshToken: String? = null
    var accessTokenExpiresAt: String? = null
    var accessTokenExpiresIn: Int = 0
    var authType: String? = null
    var email: String? = null
    var username: String? = null
    var activeDeviceId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthday: String? = null
    var gender: String? = null
    var profilePicture: String? = null
    var brand: String? = null
    var registerDate: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var weightInGrams: Int = 0
    var heightInCentimeters: Int = 0
    var heightUnit: Unit = Unit.METRIC
    var weightUnit: Unit = Unit.METRIC
    var distanceUnit: Unit = Unit.METRIC
    var temperatureUnit: Unit = Unit.METRIC
    var home: String? = null
    var work: String? = null
    var useDefaultBiometric: Boolean = true
    var useDefaultGoals: Boolean = true
    var emailOptIn: Boolean = false
    var diagnosticEnabled: Boolean = false
    var isOnboardingComplete: Boolean = false
    var isRegistrationComplete: Boolean = false
    var integrations: List<String>? = null

    companion object {
        /**
         * Whole years from a birthday written yyyy-MM-dd to today; 0 when there is none.
         */
        @JvmStatic
        fun getAge(birthday: String?): Int {
            // Only the first ten characters are read, so anything after the date part is ignored.
            // Pieces that do not parse as integers are dropped.
            val parts = birthday?.take(10)?.split("-")?.mapNotNull { it.toIntOrNull() }
            // A null birthday, or fewer than three numeric pieces, gives 0.
            if (parts == null || parts.size < 3) {
                return 0
            }
            val today = Calendar.getInstance()
            var age = today.get(Calendar.YEAR) - parts[0]
            // Calendar.MONTH counts from 0, so 1 is added to compare it with the month written in
            // the string.
            val month = today.get(Calendar.MONTH) + 1
            // Takes a year off while this year's birthday is still ahead. For someone born on
            // month 6, day 15, checked on month 3, day 10 thirty-four years later, 34 becomes 33;
            // on month 6, day 15 itself it stays 34.
            if (month < parts[1] || (month == parts[1] && today.get(Calendar.DAY_OF_MONTH) < parts[2])) {
                age--
            }
            // A birthday later than today would give a negative age, so the result is clamped to
            // 0.
            return maxOf(age, 0)
        }
    }
}
