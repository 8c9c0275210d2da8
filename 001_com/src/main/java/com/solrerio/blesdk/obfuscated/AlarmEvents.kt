package com.solrerio.blesdk.obfuscated

/**
 * Events about the watch's alarms that the alerts presenters handle: SetAlarmEvent tells that
 * setting the alarm with this uri on the watch has ended, successfully or not.
 */
object AlarmEvents {
    data class SetAlarmEvent(val uri: String, val isSuccess: Boolean)
}
