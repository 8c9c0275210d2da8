/*
 * Wraps Firebase Analytics in a lazily created process-wide helper and offers factories for trace
 * sessions and attribute builders bound to it. getOrCreateInstance builds the single instance
 * under a lock, and its init stores the FirebaseAnalytics handle in the companion. Every member
 * call forwards to Firebase through that shared handle. User id and user properties go to Firebase
 * directly, while events pass through doLogEvent, which sends them off the caller's thread. A
 * companion map keeps named trace sessions between putTrace, getTrace and removeTrace.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.SKUModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class AnalyticsHelper private constructor() {
    /**
     * The setter logs and forwards the new id to Firebase before storing it. Sessions created
     * later copy whatever value is current at their creation.
     */
    @Volatile
    var userId: String? = null
        set(value) {
            FLogger.local.d(TAG, "User id: $value")
            firebaseAnalytics?.setUserId(value)
            field = value
        }

    // setup firebase analytics
    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(PortfolioApp.instance)
    }

    /**
     * firebase analytics
     */
    fun setUserProperties(map: Map<String, String>?) {
        if (map == null || map.isEmpty()) {
            return
        }

        // firebase analytics
        for ((key, value) in map) {
            FLogger.local.d(TAG, "User property $key with value=$value")
            firebaseAnalytics?.setUserProperty(key, value)
        }
    }

    /**
     * firebase analytics only
     */
    fun setUserProperty(propertyName: String, value: String) {
        FLogger.local.d(TAG, "User property $propertyName with value=$value")
        firebaseAnalytics?.setUserProperty(propertyName, value)
    }

    /**
     * False when there is no current user; otherwise the user's diagnosticEnabled flag.
     */
    val isDiagnosticEnabled: Boolean
        get() {
            val user = ProviderManager.getInstance().getUserProvider().currentUser
            return user != null && user.diagnosticEnabled
        }

    // =================================================== mark - user properties =================================================
    fun setAuthNone() {
        setUserProperty("Auth", "None")
    }

    /**
     * @param optin true if the user opted in, false otherwise
     */
    fun setOptinUsage(optin: Boolean) {
        val propertyValue = if (optin) "Yes" else "No"
        setUserProperty("Optin_Usage", propertyValue)
    }

    /**
     * The attributes are collected on a builder bound to the shared instance and sent together by
     * push.
     */
    fun pushDeviceInfo(serialPrefix: String, activeDeviceName: String, firmwareVersion: String) {
        newAttributesBuilder()
            .putAttribute("serial_number_prefix", serialPrefix)
            .putAttribute("device_name", activeDeviceName)
            .putAttribute("firmware_version", firmwareVersion)
            .push()
    }

    fun logEvent(event: String) {
        FLogger.local.d(TAG, "Inside .analyticLogEvent event=$event")
        doLogEvent(event, null)
    }

    fun logEventWithParam(event: String, paramName: String, paramValue: String) {
        FLogger.local.d(TAG, "Inside .analyticLogEvent event=$event, name=$paramName, value=$paramValue")

        // firebase analytics
        val params = Bundle()
        params.putString(paramName, paramValue)
        doLogEvent(event, params)
    }

    fun logEventWithValue(event: String, value: String) {
        FLogger.local.d(TAG, "Inside .analyticLogEvent event=$event, value=$value")

        // firebase analytics
        val params = Bundle()
        // The event name doubles as the parameter key, so the bundle holds one entry named after
        // the event itself.
        params.putString(event, value)
        doLogEvent(event, params)
    }

    /**
     * A null or empty map logs nothing at all, unlike logEvent, which sends the event with no
     * parameters. Int values are stored as ints. Every other value is cast to String, so a null or
     * any other type makes the cast throw.
     */
    fun logEventWithParams(event: String, eventParams: Map<String, Any?>?) {
        FLogger.local.d(TAG, "Inside .analyticLogEvent event=$event, value=$eventParams")
        if (eventParams != null && !eventParams.isEmpty()) {
            val params = Bundle()
            for ((key, value1) in eventParams) {
                if (value1 is Int) {
                    params.putInt(key, value1)
                } else {
                    // Otherwise, cast to String as we currently only support Ints and Strings
                    params.putString(key, value1 as String)
                }
            }

            // firebase analytics
            doLogEvent(event, params)
        }
    }

    /**
     * All three values are stored as strings, with type turned into its decimal text; for example,
     * 2 becomes "2".
     */
    private fun buildParams(styleNumber: String, deviceName: String, type: Int): Map<String, String> {
        // firebase analytics
        val params = HashMap<String, String>()
        params["Style_Number"] = styleNumber
        params["Device_Name"] = deviceName
        params["Type"] = type.toString()
        return params
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        firebaseAnalytics?.setAnalyticsCollectionEnabled(enabled)
    }

    /**
     * A null model logs nothing. sku must be non-null, while a missing deviceName is sent as an
     * empty string.
     */
    fun logSyncStart(type: Int, model: SKUModel?) {
        model?.run {
            logEventWithParams("sync_start", buildParams(sku!!, deviceName ?: "", type))
        }
    }

    fun logSyncSuccess(styleNumber: String, deviceName: String, type: Int) {
        logEventWithParams("sync_success", buildParams(styleNumber, deviceName, type))
    }

    fun logSyncError(styleNumber: String, deviceName: String, type: Int) {
        logEventWithParams("sync_error", buildParams(styleNumber, deviceName, type))
    }

    /**
     * Each call launches a new coroutine on the IO dispatcher and returns at once. Events may
     * therefore reach Firebase in a different order than they were logged, and errors inside the
     * coroutine do not reach the caller.
     */
    private fun doLogEvent(event: String, params: Bundle?) {
        CoroutineScope(Dispatchers.IO).launch {
            firebaseAnalytics?.logEvent(event, params)
        }
    }

    companion object {
        private val TAG = AnalyticsHelper::class.java.simpleName
        /**
         * Set only by the instance constructor, so it stays null until getOrCreateInstance first
         * runs.
         */
        private var firebaseAnalytics: FirebaseAnalytics? = null
        /**
         * Plain map keyed by tracing key; putting a session under an existing key replaces the
         * earlier one.
         */
        private val TRACES: HashMap<String, AnalyticsSession> = HashMap()
        private var instance: AnalyticsHelper? = null

        /**
         * Creates a trace session; view appearance traces are created as TrackingSession.
         *
         * @param traceName The name of this trace
         * @return A session object to which you may add attributes.
         */
        fun createTrace(traceName: String): AnalyticsSession {
            // Both session kinds capture analytics.userId as it stands at creation, so a later
            // change to userId does not reach them.
            val analytics = getOrCreateInstance()

            return if ("view_appearance" == traceName) {
                TrackingSession(analytics, traceName, analytics.userId)
            } else {
                AnalyticsSession(analytics, traceName, analytics.userId)
            }
        }

        fun newAttributesBuilder(): AttributesBuilder {
            return AttributesBuilder(getOrCreateInstance())
        }

        fun newViewAppearanceTrace(): TrackingSession {
            val analytics = getOrCreateInstance()
            return TrackingSession(analytics, "view_appearance", analytics.userId)
        }

        /**
         * @param eventName The name of the event
         * @return an event bound to the shared helper instance
         */
        fun newNamedTrace(eventName: String): AnalyticsEvent {
            return AnalyticsEvent(getOrCreateInstance(), eventName)
        }

        fun getTrace(tracingKey: String): AnalyticsSession? {
            return TRACES[tracingKey]
        }

        fun putTrace(tracingKey: String, trace: AnalyticsSession) {
            TRACES[tracingKey] = trace
        }

        fun removeTrace(tracingKey: String) {
            TRACES.remove(tracingKey)
        }

        /**
         * Replaces every run of non-alphanumeric characters with an underscore.
         */
        fun sanitizeTraceName(input: String): String {
            // Example: "Home Screen!" becomes "Home_Screen_", and a run of several symbols
            // collapses to a single underscore.
            return input.replace("[^a-zA-Z0-9]+".toRegex(), "_")
        }

        fun getOrCreateInstance(): AnalyticsHelper {
            // Locking on the companion means concurrent first calls build exactly one instance.
            // The null fallback after the assignment cannot be reached inside the lock.
            synchronized(this) {
                if (instance == null) {
                    instance = AnalyticsHelper()
                }
                return instance ?: throw NullPointerException()
            }
        }
    }
}
