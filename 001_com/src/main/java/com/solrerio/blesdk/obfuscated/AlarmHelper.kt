package com.solrerio.blesdk.obfuscated

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.receiver.AlarmReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps the phone's wake-up for the watch's alarms: AlarmReceiver is woken when the next one-time
 * alarm rings, so that it can be turned off once it has passed.
 */
class AlarmHelper(
    private val mContext: Context,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mUserRepository: UserRepository,
    private val mAlarmsRepository: AlarmsRepository
) {

    /**
     * Schedules AlarmReceiver at the next ring of the active one-time alarms, or cancels it when
     * there is none.
     */
    fun setupAlarms(context: Context) {
        val now = System.currentTimeMillis()
        val next = mAlarmsRepository.getActiveAlarms().filter { !it.isRepeated }
            .map { nextRing(it, now) }.minOrNull()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = receiverIntent(context)
        FLogger.local.d(TAG, "setupAlarms - next=$next")
        if (next == null) {
            alarmManager.cancel(pendingIntent)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent)
        }
    }

    /**
     * After the alarms were changed: schedules again off the main thread.
     */
    fun refreshAlarms(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            setupAlarms(context)
        }
    }

    private fun receiverIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(context, REQUEST_CODE, Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        private const val TAG = "AlarmHelper"
        private const val REQUEST_CODE = 1000
        private val DAYS = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")

        /**
         * A one-time alarm that is still on and has rung since it was last saved.
         */
        @JvmStatic
        fun shouldDeactivate(alarm: Alarm): Boolean {
            if (alarm.isRepeated || !alarm.isActive) {
                return false
            }
            val savedAt = try {
                DateHelper.parseIsoToDate(alarm.updatedAt).time
            } catch (e: Exception) {
                FLogger.local.e(TAG, "shouldDeactivate - bad updatedAt=${alarm.updatedAt}")
                return false
            }
            return nextRing(alarm, savedAt) <= System.currentTimeMillis()
        }

        /**
         * The Calendar day of a day name as the server sends it ("mon" gives Calendar.MONDAY).
         */
        @JvmStatic
        fun parseDay(day: String): Int {
            val index = DAYS.indexOf(day.trim().take(3).lowercase(Locale.US))
            return if (index < 0) 0 else Calendar.SUNDAY + index
        }

        /** The first time after [from] (ms) at which the alarm's hour and minute come round. */
        private fun nextRing(alarm: Alarm, from: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.time = Date(from)
            calendar.set(Calendar.HOUR_OF_DAY, alarm.hour)
            calendar.set(Calendar.MINUTE, alarm.minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            if (calendar.timeInMillis <= from) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            return calendar.timeInMillis
        }
    }
}
