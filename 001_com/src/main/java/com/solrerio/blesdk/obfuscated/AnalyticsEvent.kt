package com.solrerio.blesdk.obfuscated

/**
 * One named analytics event with its parameters, sent through the shared AnalyticsHelper on push.
 */
class AnalyticsEvent(private val analytics: AnalyticsHelper, val eventName: String) {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun putProperty(name: String, value: String): AnalyticsEvent {
        properties[name] = value
        return this
    }

    fun push() {
        if (properties.isEmpty()) {
            analytics.logEvent(eventName)
        } else {
            analytics.logEventWithParams(eventName, properties)
        }
    }
}
