package com.portfolio.platform.enums

/**
 * How the user signed in; [value] is what the user record keeps.
 */
enum class AuthType(val value: String) {
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    WECHAT("wechat"),
    WEIBO("weibo")
}
