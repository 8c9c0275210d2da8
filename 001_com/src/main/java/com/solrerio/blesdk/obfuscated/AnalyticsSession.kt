package com.solrerio.blesdk.obfuscated

/**
 * A timed analytics trace: start logs "<name>_start"; end logs "<name>_end" with the properties,
 * the user id, the duration in ms and the error code ("" = success). Events added while it runs
 * are logged at once, tagged with the trace name.
 */
open class AnalyticsSession(
    private val analytics: AnalyticsHelper,
    val traceName: String,
    private val userId: String?
) {
    private val properties: MutableMap<String, Any?> = LinkedHashMap()
    var startedAt: Long = 0L
        private set

    fun addProperty(name: String, value: String): AnalyticsSession {
        properties[name] = value
        return this
    }

    fun start() {
        startedAt = System.currentTimeMillis()
        analytics.logEvent(traceName + "_start")
    }

    fun addEvent(event: AnalyticsEvent) {
        event.putProperty("trace", traceName).push()
    }

    fun end(fromCache: Boolean, errorCode: String) {
        properties["from_cache"] = fromCache.toString()
        end(errorCode)
    }

    fun end(errorCode: String) {
        val params = LinkedHashMap(properties)
        if (userId != null) {
            params["user_id"] = userId
        }
        params["duration"] = (if (startedAt == 0L) 0L else System.currentTimeMillis() - startedAt).toString()
        params["error_code"] = errorCode
        analytics.logEventWithParams(traceName + "_end", params)
    }
}
