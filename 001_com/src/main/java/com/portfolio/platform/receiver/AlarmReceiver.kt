package com.portfolio.platform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.UserRepository
import com.solrerio.blesdk.obfuscated.AlarmEvents
import com.solrerio.blesdk.obfuscated.AlarmHelper
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fires when an alarm that AlarmHelper scheduled has rung on the watch: a one-time alarm that
 * has passed is turned off (pin type 2, pushed to the server with the next pending request), and
 * the next alarm is scheduled.
 */
class AlarmReceiver : BroadcastReceiver() {
    lateinit var alarmHelper: AlarmHelper
    lateinit var mSharedPreferencesManager: SharedPreferencesManager
    lateinit var alarmsRepository: AlarmsRepository
    lateinit var deviceRepository: DeviceRepository
    lateinit var mUserRepository: UserRepository

    override fun onReceive(context: Context, intent: Intent) {
        FLogger.local.d(TAG, "onReceive - action=${intent.action}")
        PortfolioApp.instance.applicationComponent.inject(this)
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                alarmsRepository.getActiveAlarms().filter { AlarmHelper.shouldDeactivate(it) }.forEach {
                    it.isActive = false
                    it.pinType = 2
                    alarmsRepository.updateAlarm(it)
                    // the alerts screens shown now turn the alarm off in their lists too
                    PortfolioApp.postEvent(AlarmEvents.SetAlarmEvent(it.uri, true))
                }
                alarmHelper.setupAlarms(context)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        private const val TAG = "AlarmReceiver"
    }
}
