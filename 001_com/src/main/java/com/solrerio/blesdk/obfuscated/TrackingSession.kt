package com.solrerio.blesdk.obfuscated

/**
 * The "view_appearance" trace of a screen: started on resume, ended on pause.
 */
class TrackingSession(analytics: AnalyticsHelper, traceName: String, userId: String?) :
    AnalyticsSession(analytics, traceName, userId)
