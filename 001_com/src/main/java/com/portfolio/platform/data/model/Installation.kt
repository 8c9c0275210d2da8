package com.portfolio.platform.data.model

/**
 * The body of the call that registers this installation of the app with the server.
 */
class Installation(val fcmToken: String?)
