package com.portfolio.platform.underamour

/**
 * The fixed values of the Under Armour OAuth2 and data API calls.
 */
class UAValues {
    enum class Authorization(val value: String) {
        BEARER("Bearer %s")
    }

    enum class GrantType(val value: String) {
        AUTHORIZATION_CODE("authorization_code"),
        REFRESH_TOKEN("refresh_token")
    }

    enum class ContentType(val value: String) {
        X_WWW_FORM_URLENCODED("application/x-www-form-urlencoded")
    }

    companion object {
        /**
         * A token that expires within this many milliseconds is refreshed first (five minutes).
         */
        val tokenExpiryThreshold: Long = 5 * 60 * 1000L
    }
}
