package com.solrerio.blesdk.obfuscated

/**
 * Collects user attributes and hands them to AnalyticsHelper as user properties on push.
 */
class AttributesBuilder(private val analytics: AnalyticsHelper) {
    private val attributes: MutableMap<String, String> = LinkedHashMap()

    fun putAttribute(name: String, value: String): AttributesBuilder {
        attributes[name] = value
        return this
    }

    fun push() {
        analytics.setUserProperties(attributes)
    }
}
