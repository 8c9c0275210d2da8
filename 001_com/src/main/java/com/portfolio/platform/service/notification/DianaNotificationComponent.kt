/*
 * Turns posted app notifications, phone calls and SMS/MMS into notification objects and sends
 * them, or their removal, to the active device. A posted StatusBarNotification is parsed into a
 * NotificationStatus; dispatchNotification then picks routeNotification or processNotificationAdd
 * according to a shared-preference switch. Both paths end in handleNewNotification, which queues
 * the item, gives it a persisted index and sends it unless the Do Not Disturb schedule covers the
 * current minute. Removals find the queued entry by id and package and send a REMOVED event
 * carrying the same index. A static per-package configuration table decides which apps are handled
 * and which skip the priority check.
 */
package com.portfolio.platform.service.notification

import android.app.Notification
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.solrerio.blesdk.obfuscated.AppHelper
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.wearables.fsl.contact.Contact
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase
import com.portfolio.platform.helper.DeviceHelper
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The preferences manager both chooses the routing path and stores the running notification index;
 * the two databases supply the DND schedule and the contact-based call and message settings.
 */
class DianaNotificationComponent(private val mSharedPreferencesManager: SharedPreferencesManager,
                                 mDNDndSettingsDatabase: DNDSettingsDatabase,
                                 mNotificationSettingsDatabase: NotificationSettingsDatabase) {

    /**
     * Extra test that routeNotification applies to the default SMS app's notifications before
     * treating them as SMS; only the tag takes part in the match.
     */
    class TagFilter {
        private var mTag: String = ""
        private var mPackageName: String = ""

        constructor()

        constructor(packageName: String, tag: String) {
            this.mPackageName = packageName
            this.mTag = tag
        }

        /**
         * Case-insensitive substring test on the notification id built by buildId, for example
         * "12:sms_channel" matches the tag "SMS"; an empty tag, as the no-argument constructor
         * leaves it, matches every id.
         */
        fun matchesTag(realId: String): Boolean {
            val ignoreCase = true
            return realId.contains(mTag, ignoreCase)
        }
    }

    /**
     * Flattened notification that the queue stores and device messages are built from; the
     * no-argument constructor leaves every field at its default for subclasses to fill.
     */
    open class NotificationStatus {
        var packageName: String = ""
        var notificationId: String = ""
        var uniqueId: Int = 0
        var sender: String = ""
        var text: String = ""
        var title: String = ""
        var postTime: Long = 0L
        var groupSummary: Boolean = false
        var isOngoing: Boolean = false
        var downloadEvent: Boolean = false
        var priority: Int = 0

        constructor()

        constructor(sbn: StatusBarNotification) {
            // The id becomes "<sbn id>:<tag>", for example "12:null" with no tag, so reposts with
            // the same id and tag share it, and removal matching depends on it.
            this.notificationId = buildId(sbn.id.toLong(), sbn.tag)
            this.packageName = sbn.packageName
            // Configured apps use their configured name; any other package falls back to its label
            // from the package manager, used only when the notification carries no title.
            val appName: String = appConfigs[this.packageName]?.notificationApp?.appName ?: getAppLabel(this.packageName)
            // The default is returned only when the title key is absent, so the app name stands in
            // for a missing title.
            this.title = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE, appName).toString()
            this.sender = sanitizeText(this.title)
            // Whitespace-only or missing big text counts as empty, so the short EXTRA_TEXT is used
            // instead, with "empty" when that key is absent too.
            val isEmptyMessage = sbn.notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.isBlank() ?: true
            if (!isEmptyMessage) {
                val bigText = sbn.notification.extras?.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
                this.text = sanitizeText(bigText)
            } else {
                val smallText = sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT, "empty").toString()
                this.text = sanitizeText(smallText)
            }
            this.groupSummary = hasGroupSummaryFlag(sbn)
            this.isOngoing = hasOngoingEventFlag(sbn)
            this.postTime = sbn.notification.`when`
            this.priority = sbn.notification.priority
            // A non-zero maximum progress marks a progress-bar notification; both dispatch paths
            // drop these for ordinary apps.
            this.downloadEvent = sbn.notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX, 0) != 0
            // For messages, a ticker of the form "Team: hi there" overrides the sender and text
            // parsed above, giving sender "Team" and text "hi there"; a ticker with no colon
            // leaves them unchanged.
            if (isMessageNotification(sbn)) {
                val tokenIndex = sbn.notification.tickerText?.indexOf(':', ignoreCase = false) ?: -1
                if (tokenIndex != -1) {
                    this.sender = sbn.notification.tickerText?.subSequence(0, tokenIndex).toString().trim()
                    this.text = sbn.notification.tickerText?.subSequence(tokenIndex + 1, sbn.notification.tickerText?.length ?: 0).toString().trim()
                }
            }
        }

        /**
         * A constant hash keeps hashing consistent with equals below, which compares only id and
         * post time; lookups such as the queue's contains rely on equals alone.
         */
        override fun hashCode(): Int {
            return 0
        }

        /**
         * Two statuses are equal when both notificationId and postTime match, so a repost with a
         * new post time is not a duplicate.
         */
        override fun equals(other: Any?): Boolean {
            return if (other != null && other is NotificationStatus) {
                notificationId == other.notificationId && postTime == other.postTime
            } else {
                false
            }
        }

        private fun hasGroupSummaryFlag(notification: StatusBarNotification): Boolean {
            // Bit test: true only when the group-summary flag bit is set, whatever the other flags
            // are.
            return notification.notification.flags and Notification.FLAG_GROUP_SUMMARY == Notification.FLAG_GROUP_SUMMARY
        }

        private fun hasOngoingEventFlag(notification: StatusBarNotification): Boolean {
            return notification.notification.flags and Notification.FLAG_ONGOING_EVENT == Notification.FLAG_ONGOING_EVENT
        }

        /**
         * A tag containing sms, mms or rcs in any case counts as a message; otherwise the
         * notification category must be CATEGORY_MESSAGE.
         */
        private fun isMessageNotification(notification: StatusBarNotification): Boolean {
            val tag = notification.tag
            if (tag != null && (tag.contains("sms", true)
                        || tag.contains("mms", true) || tag.contains("rcs", true))) {
                return true
            }
            return TextUtils.equals(notification.notification.category, Notification.CATEGORY_MESSAGE)
        }

        private fun getAppLabel(packageName: String): String {
            // Fallback label is the last dot-separated segment, so "com.example.chat" gives "chat"
            // when the package cannot be found.
            val c = packageName.split(".").toTypedArray()
            var label = c[c.size - 1]
            val pm = PortfolioApp.instance.packageManager
            val ai: ApplicationInfo? = try {
                pm.getApplicationInfo(packageName, 0)
            } catch (ex: PackageManager.NameNotFoundException) {
                FLogger.local.e("NotificationStatus", ex.message)
                return label
            }
            label = if (ai != null) pm.getApplicationLabel(ai).toString() else label
            return label
        }

        /**
         * Removes every character in the Unicode "other" categories (control, format and similar)
         * and then trims characters at or below space from both ends.
         */
        private fun sanitizeText(input: String): String {
            var input = input
            val regex = "\\p{C}"
            val replacement = ""
            input = input.replace(regex.toRegex(), replacement)
            // Two-phase scan: first advance startIndex past leading blanks, then move endIndex
            // back over trailing ones; "  Hi \n" loses the newline to the regex and becomes "Hi".
            // Empty or all-blank input ends with startIndex one past endIndex and returns "".
            var startIndex = 0
            var endIndex = input.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val match = input[index] <= ' '
                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    endIndex--
                }
            }
            return input.subSequence(startIndex, endIndex + 1).toString()
        }

        /**
         * Joins the two parts with a colon; a null tag is written out as the text "null".
         */
        protected fun buildId(postTime: Long, tag: String?): String {
            return "$postTime:$tag"
        }
    }

    /**
     * Synthetic status for a phone call, built from the call's number and display name rather than
     * from a status-bar notification.
     */
    class PhoneCallNotificationStatus : NotificationStatus {
        var phoneNumber: String? = null
            private set

        constructor() : super() {}

        constructor(packageName: String, sender: String, phoneNumber: String, message: String, startDate: Date)
            : super() {
            // The id is the call start time in milliseconds plus ":null", for example "5000:null",
            // and the post time is that same start time.
            notificationId = buildId(startDate.time, null)
            this.packageName = packageName
            title = sender
            this.sender = sender
            text = message
            postTime = startDate.time
            this.phoneNumber = phoneNumber
        }

        /**
         * Field-by-field copy kept as currentPhoneCall; removal later needs only its
         * notificationId and packageName, which match the queued entry.
         */
        fun copy(): PhoneCallNotificationStatus {
            val phoneCallNotificationStatus = PhoneCallNotificationStatus()
            phoneCallNotificationStatus.notificationId = notificationId
            phoneCallNotificationStatus.uniqueId = uniqueId
            phoneCallNotificationStatus.packageName = packageName
            phoneCallNotificationStatus.sender = sender
            phoneCallNotificationStatus.text = text
            phoneCallNotificationStatus.title = title
            phoneCallNotificationStatus.postTime = postTime
            phoneCallNotificationStatus.downloadEvent = downloadEvent
            phoneCallNotificationStatus.groupSummary = groupSummary
            phoneCallNotificationStatus.isOngoing = isOngoing
            phoneCallNotificationStatus.phoneNumber = phoneNumber
            return phoneCallNotificationStatus
        }
    }

    /**
     * Synthetic status for an SMS/MMS received on the older path, timed by the receive time.
     */
    class SmsNotificationStatus : NotificationStatus {

        constructor() : super() {}

        constructor(sender: String, message: String, receivedDate: Long)
            : super() {
            notificationId = buildId(receivedDate, null)
            // Using the configured messages package makes the messages app config apply when this
            // status is processed.
            packageName = DianaNotificationObj.AApplicationName.MESSAGES.packageName
            title = sender
            this.sender = sender
            text = message
            postTime = receivedDate
        }
    }

    /**
     * In-memory list of notifications already sent, plus a counter of unique indexes kept in
     * shared preferences so indexes continue across restarts; both public methods lock on the
     * queue.
     */
    class NotificationQueue(mSharedPref: SharedPreferencesManager) {

        private val notifications: MutableList<NotificationStatus> = ArrayList()
        private val sharedPreferences: SharedPreferencesManager = mSharedPref
        private var lastIndex: Int = sharedPreferences.getLastNotificationIndex()

        private val nextIndex: Int
            get() {
                // A negative stored value restarts numbering at 0.
                val nextIndex = if (lastIndex < 0) 0 else lastIndex
                return nextIndex
            }

        private fun setLastIndex(lastIndex: Int) {
            // A value of Int.MAX_VALUE is reset to 0 before being stored; a stored negative value
            // is turned into 0 by nextIndex.
            val index = if (lastIndex >= Int.MAX_VALUE) 0 else lastIndex
            this.lastIndex = index
            sharedPreferences.setLastNotificationIndex(this.lastIndex)
        }

        /**
         * Removes and returns every entry with this id and package; the caller sends one REMOVED
         * event per returned entry, and an empty list means nothing is sent.
         */
        fun removeMatchingNotifications(realId: String, packageName: String): List<NotificationStatus> {
            synchronized(this) {
                val tempList: List<NotificationStatus> = notifications
                    .filter { it.notificationId == realId && it.packageName == packageName }
                this.notifications.removeAll(tempList)
                return tempList
            }
        }

        /**
         * Returns the stored status with its new unique index, or null when it is a duplicate or
         * was merged into an existing entry, in which case nothing is sent.
         */
        fun addNotificationStatus(notificationStatus: NotificationStatus): NotificationStatus? {
            synchronized(this) {
                return when {
                    // Duplicate means same notificationId and postTime according to equals.
                    notifications.contains(notificationStatus) -> {
                        null
                    }
                    // Notifications from the default SMS app get an extra text-based merge, as the
                    // same message can arrive under another id.
                    notificationStatus.packageName.equals(Telephony.Sms
                            .getDefaultSmsPackage(PortfolioApp.instance), ignoreCase = true) -> {
                        // Matches an entry with the same text, ignoring case, whose post time is
                        // equal to or at most 1 ms before the new one, or any time after it, since
                        // the difference may be negative. Example: old 1000 and new 1001 merge;
                        // old 1000 and new 1005 do not; old 2000 and new 1000 merge.
                        val oldNotification = notifications.firstOrNull {
                            val postTime = notificationStatus.postTime - it.postTime
                            it.text.equals(notificationStatus.text, ignoreCase = true)
                                    && (it.postTime == notificationStatus.postTime || postTime <= 1L)
                        }
                        // The merged entry takes the new id and time so a later removal by the new
                        // id still finds it.
                        oldNotification?.let {
                            it.notificationId = notificationStatus.notificationId
                            it.postTime = notificationStatus.postTime
                            return null
                        }
                        // Index is assigned before adding, then the counter advances and is saved;
                        // the lock keeps two callers from taking the same index.
                        notificationStatus.uniqueId = nextIndex
                        notifications.add(notificationStatus)
                        setLastIndex(nextIndex + 1)
                        notificationStatus
                    }
                    else -> {
                        notificationStatus.uniqueId = nextIndex
                        notifications.add(notificationStatus)
                        setLastIndex(nextIndex + 1)
                        notificationStatus
                    }
                }
            }
        }
    }

    /**
     * Per-package handling rule built once in the companion object; only notificationApp and the
     * priority-bypass flag are read in this class.
     */
    class AppConfig(private val id: Int,
                    val notificationApp: DianaNotificationObj.AApplicationName,
                    private val hasSpecialHandling: Boolean,
                    private val bypassesPriority: Boolean) {

        /**
         * When true, notifications from this app pass regardless of their priority.
         */
        fun shouldBypassPriority(): Boolean {
            return bypassesPriority
        }
    }

    private val dndSettingsDatabase: DNDSettingsDatabase = mDNDndSettingsDatabase
    private val notificationSettingsDatabase: NotificationSettingsDatabase = mNotificationSettingsDatabase
    internal val TAG: String = DianaNotificationComponent::class.java.simpleName
    private val notificationQueue: NotificationQueue = NotificationQueue(mSharedPreferencesManager)
    /**
     * DND window bounds in minutes since midnight, 1380 and 1140 by default; they keep whatever
     * the last schedule rows set until overwritten.
     */
    private var dndStartMinutes: Int = 23 * 60
    private var dndEndMinutes: Int = 19 * 60
    /**
     * The ringing call being shown on the device, kept so a later pick-up, miss or new ring can
     * remove it.
     */
    private var currentPhoneCall: PhoneCallNotificationStatus? = null
    private var phoneCallObserver: PhoneCallObserver? = null

    /**
     * Locks on the component so parsing paths never enqueue in parallel; the preference is read on
     * each call, so switching paths takes effect at once.
     */
    private fun dispatchNotification(notification: NotificationStatus) {
        synchronized(this) {
            if (mSharedPreferencesManager.isNewSolutionEnabled()) {
                routeNotification(notification)
            } else {
                processNotificationAdd(notification)
            }
        }
    }

    private fun logNotification(notification: NotificationStatus, type: NotificationBaseObj.ANotificationType?) {
        FLogger.local.d(TAG, "  Notification Posted: " + notification.packageName)
        FLogger.local.d(TAG, "  Id: " + notification.notificationId)
        FLogger.local.d(TAG, "  Sender: " + notification.sender)
        FLogger.local.d(TAG, "  Title: " + notification.title)
        FLogger.local.d(TAG, "  Text: " + notification.text)
        FLogger.local.d(TAG, "  Summary: " + notification.groupSummary)
        FLogger.local.d(TAG, "  IsOngoing: " + notification.isOngoing)
        FLogger.local.d(TAG, "  When: " + notification.postTime)
        FLogger.local.d(TAG, "  Priority: " + notification.priority)
        FLogger.local.d(TAG, "  Type: " + type?.name)
        FLogger.local.d(TAG, "  IsDownloadEvent: " + notification.downloadEvent)
    }

    /**
     * Bypassing configs always pass; otherwise only priority PRIORITY_MIN (-2) is refused, so -1
     * and above pass.
     */
    private fun isNotificationAllowed(notification: NotificationStatus, appConfig: AppConfig): Boolean {
        if (appConfig.shouldBypassPriority()) {
            return true
        }
        return if (notification.priority > Notification.PRIORITY_MIN) {
            true
        } else false
    }

    /**
     * Returns true, meaning suppress, only when DND is enabled and the current minute falls inside
     * the scheduled window; DND disabled always returns false.
     */
    private fun isDndScheduleTimeValid(): Boolean {
        if (mSharedPreferencesManager.isDndEnabled()) {
            val cal = Calendar.getInstance()
            cal.time = DateHelper.getStartOfDay(cal.time)
            val midnight = cal.time
            val currentTime = Calendar.getInstance().time
            // Minutes elapsed since the start of today, for example 10:30 gives 630.
            val currentMinutesOfDay = ((currentTime.time - midnight.time) / 60000).toInt()
            val dndScheduledTimeModels = dndSettingsDatabase.getDNDScheduledTimeDao().getListDNDScheduledTimeModel()
            if (!dndScheduledTimeModels.isNullOrEmpty()) {
                for (dndScheduledTimeModel in dndScheduledTimeModels) {
                    // A row with hour type 0 sets the start minute and any other value sets the
                    // end; with several rows of one type the last one wins.
                    val (_, minute, hourType) = dndScheduledTimeModel
                    if (hourType == 0) {
                        dndStartMinutes = minute
                    } else {
                        dndEndMinutes = minute
                    }
                }
            }

            // check and ignore the notification
            FLogger.local.d(TAG, "currentMinutesOfDay = ${formatMinutes(currentMinutesOfDay)} -- " +
                    "mDNDStartTime = ${formatMinutes(dndStartMinutes)} -- " +
                    "mDNDEndTime = ${formatMinutes(dndEndMinutes)}")
            // Same-day window: inclusive at both ends, so start 540 and end 1020 suppress from 540
            // through 1020.
            if (dndEndMinutes > dndStartMinutes) {
                FLogger.local.d(TAG, "case mDNDEndTime greater than mDNDStartTime")
                if (dndStartMinutes.toLong() <= currentMinutesOfDay
                        && dndEndMinutes.toLong() >= currentMinutesOfDay) {
                    FLogger.local.d(TAG, "isDNDScheduleTimeValid() - DND Schedule is valid - ignore notification ")
                    return true
                }
            } else if (dndEndMinutes < dndStartMinutes) {
                FLogger.local.d(TAG, "case mDNDEndTime smaller than mDNDStartTime")
                // Overnight window: suppress when the minute is at or after the start or at or
                // before the end. With start 1380 and end 1140, minute 1400 and minute 600 are
                // suppressed, minute 1200 is not.
                if (!(dndStartMinutes > currentMinutesOfDay || 24 * 60 < currentMinutesOfDay)
                        || !(0 > currentMinutesOfDay || dndEndMinutes.toLong() < currentMinutesOfDay)) {
                    FLogger.local.d(TAG, "isDNDScheduleTimeValid() - DND Schedule is valid - ignore notification ")
                    return true
                }
            } else {
                // Equal start and end are treated as a window covering the whole day.
                FLogger.local.d(TAG, "case mDNDEndTime equals mDNDStartTime")
                FLogger.local.d(TAG, "isDNDScheduleTimeValid() - DND Schedule is valid - ignore notification ")
                return true
            }
        }
        FLogger.local.d(TAG, "isDNDScheduleTimeValid() - DND Schedule is not valid - show notification ")
        return false
    }

    //use old algorithm to dispatch notification
    private fun processNotificationAdd(notification: NotificationStatus) {
        // Older path: the package must be configured, the notification must be ongoing or not a
        // group summary, pass the priority check and not be a progress notification.
        val appConfig = appConfigs[notification.packageName]
        if (appConfig != null && (notification.isOngoing || !notification.groupSummary)
                && isNotificationAllowed(notification, appConfig) && !notification.downloadEvent) {
            FLogger.local.d(TAG, "processNotificationAdd() supported............")
            logNotification(notification, appConfig.notificationApp.notificationType)
            handleNewNotification(notification, appConfig)
        } else {
            FLogger.local.d(TAG, "processNotificationAdd() app not supported............")
            logNotification(notification, appConfig?.notificationApp?.notificationType)
        }
    }

    private fun handleNewNotification(notification: NotificationStatus, appConfig: AppConfig) {
        // Queue first, so duplicates are dropped before DND is checked; a suppressed notification
        // still stays queued and can later produce a REMOVED event.
        val uniqueNotification = notificationQueue.addNotificationStatus(notification)
        if (uniqueNotification != null) {
            val isDndScheduleTimeValid = isDndScheduleTimeValid()
            if (!isDndScheduleTimeValid) {
                // Items whose sender and text are both blank are kept in the queue but never sent.
                if (uniqueNotification.sender.isBlank() && uniqueNotification.text.isBlank()) {
                    return
                }
                sendToDevice(uniqueNotification, appConfig)
            }
        } else {
            FLogger.local.d(TAG, "processNotificationAdd() - this notification existed.")
        }
    }

    /**
     * Registers only with call-log permission, watching the call log URI without descendants;
     * otherwise phoneCallObserver stays null.
     */
    private fun registerPhoneCallObserver(context: Context) {
        val hasPermission = AppHelper.hasCallLogPermission(context)
        if (hasPermission) {
            phoneCallObserver = PhoneCallObserver()
            context.contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, false, phoneCallObserver as PhoneCallObserver)
            FLogger.local.d(TAG, "registerPhoneCallObserver success")
        }
    }

    private fun unregisterPhoneCallObserver(context: Context) {
        FLogger.local.d(TAG, "unregisterPhoneCallObserver")
        try {
            if (phoneCallObserver == null) {
                return
            }
            // Setting the field to null afterwards lets a second unregister return early; errors
            // from the resolver are only logged.
            context.contentResolver.unregisterContentObserver(phoneCallObserver as PhoneCallObserver)
            phoneCallObserver = null
        } catch (e: Exception) {
            FLogger.local.d(TAG, "unregisterPhoneCallObserver e=$e")
        }
    }

    private fun formatMinutes(minutes: Int): String? {
        if (minutes >= 0) {
            // Minutes are not zero-padded, so 605 gives "10:5"; negatives give "invalid time".
            return (minutes / 60).toString() + ":" + minutes % 60
        }
        return "invalid time"
    }

    /**
     * Observes the call log to process missed and hung-up calls
     */
    inner class PhoneCallObserver : ContentObserver(null) {

        /**
         * Baseline call-log entry; only entries with a larger id than this are acted on, so
         * entries already present before registration are skipped.
         */
        private var lastCallEntry: CallLogEntry = CallLogEntry()

        init {
            // The baseline is loaded off the main thread, and an empty log leaves the default
            // entry with id -1.
            CoroutineScope(Dispatchers.Default).launch {
                lastCallEntry = queryLatestCallLog() ?: CallLogEntry()
            }
        }

        private fun checkAndProcessMissedCall() {
            val context = PortfolioApp.instance.applicationContext
            // Without call-log permission the change is ignored and the baseline is not advanced.
            if (!AppHelper.hasCallLogPermission(context)) {
                FLogger.local.d(TAG, "processMissedCall() is not executed because permissions has not granted")
                return
            }
            // Each change triggers a fresh query of the newest call; the baseline always moves to
            // it, so the same entry is never handled twice.
            CoroutineScope(Dispatchers.Default).launch {
                val currentCallEntry = queryLatestCallLog()
                if (currentCallEntry != null) {
                    if (lastCallEntry.id < currentCallEntry.id) {
                        when {
                            // A new missed call is processed as MISSED; rejected, blocked and
                            // incoming (answered) calls are treated as PICKED so the ringing
                            // notification is dismissed. Other types only advance the baseline.
                            currentCallEntry.type == CallLog.Calls.MISSED_TYPE -> {
                                FLogger.local.d(TAG, "processMissedCall - number = " + currentCallEntry.number)
                                processPhoneCall(currentCallEntry.number, Date(), PhoneStateEnum.MISSED)
                            }
                            (currentCallEntry.type == CallLog.Calls.REJECTED_TYPE || currentCallEntry.type == CallLog.Calls.BLOCKED_TYPE
                                    || currentCallEntry.type == CallLog.Calls.INCOMING_TYPE) -> {
                                FLogger.local.d(TAG, "processHangUpCall - number = " + currentCallEntry.number)
                                processPhoneCall(currentCallEntry.number, Date(), PhoneStateEnum.PICKED)
                            }
                        }
                    }
                    lastCallEntry = currentCallEntry
                }
            }
        }

        private fun queryLatestCallLog(): CallLogEntry? {
            try {
                // The sort clause is sorted by date descending and limited to one row, giving the
                // newest entry only; a null cursor yields null.
                val cursor = PortfolioApp.instance.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE), null, null,
                        CallLog.Calls.DATE + " DESC LIMIT 1") ?: return null
                // Returns null when the log is empty or any read throws.
                cursor.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val idIndex = cursor.getColumnIndex(CallLog.Calls._ID)
                        val id = cursor.getLong(idIndex)
                        val numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER)
                        val number = cursor.getString(numberIndex)
                        val typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE)
                        val type = cursor.getInt(typeIndex)
                        val dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE)
                        val date = cursor.getLong(dateIndex)
                        return CallLogEntry(id, number, type, date)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FLogger.local.e(TAG, e.message)
                return null
            }

            return null
        }

        /**
         * Both overloads funnel into the same check, so a change notified through either is
         * handled once.
         */
        override fun onChange(selfChange: Boolean) {
            checkAndProcessMissedCall()
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            checkAndProcessMissedCall()
        }

        /**
         * Snapshot of one call-log row; id orders entries and type selects the call outcome.
         */
        inner class CallLogEntry(
                val id: Long = -1,
                val number: String = "",
                val type: Int = 0,
                private val date: Long = 0
        )
    }

    /**
     * Common functions
     */
    private fun sendToDevice(notification: NotificationStatus, appConfig: AppConfig) {
        FLogger.local.d(TAG, "sendToDevice() - sender = " + notification.sender + " - text = " + notification.text)
        val deviceId: String = getActiveDeviceId()
        val uniqueId = notification.uniqueId
        // The queued unique index goes to the device so a later REMOVED event can refer to the
        // same item; the flag is ALLOW_USER_ACTION when the device helper permits it, otherwise
        // IMPORTANT.
        PortfolioApp.instance.sendNotification(deviceId, DianaNotificationObj(uniqueId, appConfig.notificationApp.notificationType, appConfig.notificationApp, notification.title, notification.sender, notification.text, listOf(if (DeviceHelper.isAllowUserAction()) NotificationBaseObj.ANotificationFlag.ALLOW_USER_ACTION else NotificationBaseObj.ANotificationFlag.IMPORTANT)))
    }

    private fun isSenderInContactGroups(sender: String): Boolean {
        // Compares the sender against the display name of the first contact in each group for the
        // Diana device family, ignoring case.
        val allContactGroups = ProviderManager.getInstance().getContactProvider().getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.value)

        if (allContactGroups.isNullOrEmpty()) {
            return false
        }
        for (contactGroup in allContactGroups) {
            val contact = contactGroup.contacts[0] as Contact
            val displayName = contact.displayName
            if (displayName.equals(sender, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun readDisplayNameFromPhoneNumber(phoneNumber: String): String {
        var displayName: String = phoneNumber
        val context = PortfolioApp.instance
        if (!AppHelper.hasReadContactPermission(PortfolioApp.instance)) {
            FLogger.local.d(TAG, "readDisplayNameFromPhoneNumber(), number=$phoneNumber, no read contact permission.")
            return displayName
        }
        // Looks the number up through the contacts phone-lookup filter; the number itself is
        // returned when permission is missing, no row matches or reading fails.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber))
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, projection, null, null, null)
        // The use block closes the cursor on this branch; the close below covers an empty or null
        // cursor.
        if (cursor != null && cursor.count > 0) {
            cursor.use {
                try {
                    val nameIndex = 0
                    it.moveToFirst()
                    displayName = it.getString(nameIndex)
                    FLogger.local.d(TAG, "readDisplayNameFromPhoneNumber(), number=$phoneNumber, displayName=$displayName")
                } catch (e: Exception) {
                    FLogger.local.d(TAG, "readDisplayNameFromPhoneNumber(), exception while read display name, ex=$e")
                }
            }
            return displayName
        }
        cursor?.close()
        FLogger.local.d(TAG, "readDisplayNameFromPhoneNumber(), number=$phoneNumber, no display name.")
        return displayName
    }

    private fun hasPhoneNumberInContactGroups(phoneNumber: String): Boolean {
        // Unlike the name check, this asks each group for a contact holding the number, so it
        // matches by number.
        val allContactGroups = ProviderManager.getInstance().getContactProvider().getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.value)
        if (allContactGroups.isNullOrEmpty()) {
            return false
        } else {
            for (contactGroup in allContactGroups as MutableList<ContactGroup>) {
                val contact = contactGroup.getContactWithPhoneNumber(phoneNumber)
                if (contact != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Message setting, read from the row with isCall false: type 0 allows all, 1 only senders
     * named in contact groups, 2 none, any other or a missing row allows.
     */
    private fun isMessageFromAllowedContact(sender: String): Boolean {
        var isValid = true
        var type = 0
        val notificationSettings = notificationSettingsDatabase.getNotificationSettingsDao().getNotificationSettingsWithIsCallNoLiveData(false)
        notificationSettings?.let {
            type = it.settingsType
            isValid = when (type) {
                0 -> true
                1 -> isSenderInContactGroups(sender)
                2 -> false
                else -> true
            }
        }

        FLogger.local.d(TAG, "isAllowMessageFromContactName() - " +
                "from sender $sender is $isValid, type = type = $type")
        return isValid
    }

    /**
     * Same rule as the message check but matches by phone number, reading the call or message
     * setting row according to isCall.
     */
    private fun isAllowCallOrMessageEvent(sender: String, isCall: Boolean): Boolean {
        var isValid = true
        var type = 0
        val notificationSettings = notificationSettingsDatabase.getNotificationSettingsDao()
            .getNotificationSettingsWithIsCallNoLiveData(isCall)
        notificationSettings?.let {
            type = it.settingsType
            isValid = when (type) {
                0 -> true
                1 -> hasPhoneNumberInContactGroups(sender)
                2 -> false
                else -> true
            }

        }

        FLogger.local.d(TAG, "isAllowCallOrMessageEvent() - " +
                "from sender $sender is $isValid because type = type = $type")
        return isValid
    }

    /**
     * Calls are pushed through processNotificationAdd directly, because routeNotification refuses
     * the phone configs. Each call runs in its own coroutine.
     */
    fun processPhoneCall(phoneNumber: String, startTime: Date, state: PhoneStateEnum): Job = CoroutineScope(Dispatchers.Default).launch {
        // Each state runs inside its own coroutine, so the call-state steps below are not
        // serialized with one another.
        when (state) {
            PhoneStateEnum.RINGING -> {
                if (!isAllowCallOrMessageEvent(phoneNumber, true)) {
                    return@launch
                }
                // Unregister first so a repeated ring never leaves two observers registered.
                unregisterPhoneCallObserver(PortfolioApp.instance.applicationContext)
                registerPhoneCallObserver(PortfolioApp.instance.applicationContext)
                val sender = readDisplayNameFromPhoneNumber(phoneNumber)
                // Removes any earlier ringing call from the device before showing the new one.
                currentPhoneCall?.let {
                    processNotificationRemoved(it)
                }
                val phoneCall = PhoneCallNotificationStatus(DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName, sender, phoneNumber, "Incoming Call", startTime)
                // The copy is taken before processNotificationAdd assigns the queue index; that is
                // enough because removal matches on id and package only.
                currentPhoneCall = phoneCall.copy()
                processNotificationAdd(phoneCall)
            }
            // Removes the ringing notification only when the number matches the current call; the
            // observer is unregistered either way.
            PhoneStateEnum.PICKED -> {
                currentPhoneCall?.let {
                    if (it.phoneNumber != phoneNumber) {
                        return@let
                    }
                    val dismissPhoneCall = PhoneCallNotificationStatus(DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName, "", phoneNumber, "", startTime)
                    dismissPhoneCall.notificationId = it.notificationId
                    dismissPhoneCall.uniqueId = it.uniqueId
                    processNotificationRemoved(dismissPhoneCall)
                    currentPhoneCall = null
                }
                unregisterPhoneCallObserver(PortfolioApp.instance.applicationContext)
            }
            // Dismisses the matching ringing call, then adds a missed-call notification stamped
            // with the current time and stops observing the call log.
            PhoneStateEnum.MISSED -> {
                if (!isAllowCallOrMessageEvent(phoneNumber, true)) {
                    return@launch
                }
                currentPhoneCall?.let {
                    if (it.phoneNumber != phoneNumber) {
                        return@let
                    }
                    val dismissPhoneCall = PhoneCallNotificationStatus(DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName, "", phoneNumber, "", startTime)
                    dismissPhoneCall.uniqueId = it.uniqueId
                    dismissPhoneCall.notificationId = it.notificationId
                    processNotificationRemoved(dismissPhoneCall)
                    currentPhoneCall = null
                }
                val sender = readDisplayNameFromPhoneNumber(phoneNumber)
                val missCall = PhoneCallNotificationStatus(DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL.packageName, sender, phoneNumber, "Missed Call", Calendar.getInstance().time)
                processNotificationAdd(missCall)
                unregisterPhoneCallObserver(PortfolioApp.instance.applicationContext)
            }
            else -> {
            }
        }
    }

    /**
     * Serial of the active device; every send and removal is addressed to it.
     */
    fun getActiveDeviceId(): String {
        return PortfolioApp.instance.activeDeviceSerial
    }

    fun processSmsMms(phoneNumber: String, content: String, receivedTime: Long): Job = CoroutineScope(Dispatchers.Default).launch {
        // Under the newer path SMS arrive through the notification listener instead, so this entry
        // point does nothing.
        if (mSharedPreferencesManager.isNewSolutionEnabled()) {
            return@launch
        }
        FLogger.local.d(TAG, "Process SMS/MMS by old solution")
        if (!isAllowCallOrMessageEvent(phoneNumber, false)) {
            return@launch
        }
        val sender = readDisplayNameFromPhoneNumber(phoneNumber)
        val smsNotification = SmsNotificationStatus(sender, content, receivedTime)
        dispatchNotification(smsNotification)
    }

    /**
     * Locks on the component like dispatchNotification, so a removal cannot interleave with an
     * enqueue from the same component.
     */
    fun processNotificationRemoved(notification: NotificationStatus) {
        synchronized(this) {
            // Notifications from the default SMS app fall back to the messages config, matching
            // how routeNotification classifies them.
            val appConfig = appConfigs[notification.packageName]
                    ?: if (notification.packageName == Telephony.Sms.getDefaultSmsPackage(PortfolioApp.instance)) {
                        appConfigs[DianaNotificationObj.AApplicationName.MESSAGES.packageName]
                    } else null
            // Group summaries are ignored unless ongoing, the same filter as used when adding.
            if (appConfig != null && (notification.isOngoing || !notification.groupSummary)) {
                FLogger.local.d(TAG, "processNotificationRemoved() supported............")
                FLogger.local.d(TAG, "  Notification Posted: " + notification.packageName)
                FLogger.local.d(TAG, "  Id: " + notification.notificationId)
                FLogger.local.d(TAG, "  Sender: " + notification.sender)
                FLogger.local.d(TAG, "  Title: " + notification.title)
                FLogger.local.d(TAG, "  Text: " + notification.text)
                FLogger.local.d(TAG, "  Summary: " + notification.groupSummary)
                FLogger.local.d(TAG, "  IsOngoing: " + notification.isOngoing)
                FLogger.local.d(TAG, "  When: " + notification.postTime)
                FLogger.local.d(TAG, "  IsDownloadEvent: " + notification.downloadEvent)
                // Each removed entry gets its own REMOVED event carrying its original unique
                // index; an empty result sends nothing.
                val toRemove = notificationQueue.removeMatchingNotifications(notification.notificationId, notification.packageName)
                for (currentNotification in toRemove) {
                    val deviceId: String = getActiveDeviceId()
                    val uniqueId = currentNotification.uniqueId
                    PortfolioApp.instance.sendNotification(deviceId, DianaNotificationObj(uniqueId, NotificationBaseObj.ANotificationType.REMOVED, appConfig.notificationApp, currentNotification.title, currentNotification.sender, currentNotification.text, listOf(NotificationBaseObj.ANotificationFlag.IMPORTANT)))
                }
            } else {
                FLogger.local.d(TAG, "processNotificationRemoved() not supported............")
                FLogger.local.d(TAG, "  Notification Posted: " + notification.packageName)
                FLogger.local.d(TAG, "  Id: " + notification.notificationId)
                FLogger.local.d(TAG, "  Sender: " + notification.sender)
                FLogger.local.d(TAG, "  Title: " + notification.title)
                FLogger.local.d(TAG, "  Text: " + notification.text)
                FLogger.local.d(TAG, "  Summary: " + notification.groupSummary)
                FLogger.local.d(TAG, "  IsOngoing: " + notification.isOngoing)
                FLogger.local.d(TAG, "  When: " + notification.postTime)
                FLogger.local.d(TAG, "  IsDownloadEvent: " + notification.downloadEvent)
            }
        }
    }

    /**
     * Parsing and dispatch run off the caller's thread on the Default dispatcher.
     */
    fun processAppNotification(sbn: StatusBarNotification): Job = CoroutineScope(Dispatchers.Default).launch {
        val notification = NotificationStatus(sbn)
        dispatchNotification(notification)
    }

    /**
     * Removal matches on notificationId and package only, both rebuilt from the sbn id, tag and
     * package, so a freshly parsed status finds the queued entry.
     */
    fun processAppNotificationRemoved(sbn: StatusBarNotification): Job = CoroutineScope(Dispatchers.Default).launch {
        val notification = NotificationStatus(sbn)
        appConfigs[notification.packageName]?.apply {
            notification.sender = notificationApp.appName
        }
        processNotificationRemoved(NotificationStatus(sbn))
    }

    /**
     * Call states fed to processPhoneCall; END falls into the empty branch and does nothing.
     */
    enum class PhoneStateEnum {
        RINGING,
        PICKED,
        MISSED,
        END
    }

//  routing action

    private fun routeNotification(notification: NotificationStatus) {
        // The default SMS app's notifications count as SMS when it has no tag filter or its id
        // contains the filter tag; otherwise the app's own config, if any, is used.
        var isSmsNotification = false
        val appConfig = if (notification.packageName == Telephony.Sms.getDefaultSmsPackage(PortfolioApp.instance)) {
            // message handling
            val tagFilter = tagFilters[notification.packageName]
            if (tagFilter == null || tagFilter.matchesTag(notification.notificationId)) {
                isSmsNotification = true
                appConfigs[DianaNotificationObj.AApplicationName.MESSAGES.packageName]
            } else {
                appConfigs[notification.packageName]
            }
        } else {
            appConfigs[notification.packageName]
        }

        appConfig?.apply {
            // Phone configs are refused here; calls reach the device only through
            // processPhoneCall.
            if (notificationApp == DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL
                    || notificationApp == DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL) {
                FLogger.local.d(TAG, "processNotificationAdd() app not supported............")
                return
            }
            when {
                // SMS path checks priority and whether the sender's name is allowed by the message
                // setting; summary and progress flags are not checked here.
                isSmsNotification && isNotificationAllowed(notification, appConfig)
                        && isMessageFromAllowedContact(notification.sender) -> {
                    FLogger.local.d(TAG, "processNotificationAdd() supported - handle for sms - new solution")
                    handleNewNotification(notification, appConfig)
                }
                // Non-SMS path uses the same filters as processNotificationAdd.
                !isSmsNotification && (notification.isOngoing || !notification.groupSummary)
                        && isNotificationAllowed(notification, appConfig) && !notification.downloadEvent -> {
                    FLogger.local.d(TAG, "processNotificationAdd() supported............")
                    handleNewNotification(notification, appConfig)
                }
                else -> {
                    FLogger.local.d(TAG, "processNotificationAdd() app not supported............")
                }
            }
            // Logged for every configured package, handled or not; unconfigured packages skip this
            // block and are not logged.
            logNotification(notification, notificationApp.notificationType)
        }
    }

    companion object {
        /**
         * Shared by all instances and keyed by package name; the tag filters are keyed the same
         * way.
         */
        private val appConfigs = HashMap<String, AppConfig>()
        private val tagFilters = HashMap<String, TagFilter>()

        /**
         * Returns the live map, so changes made by callers affect every instance.
         */
        fun getAppConfigs(): HashMap<String, AppConfig> {
            return appConfigs
        }

        /**
         * Filled once when the class loads; the phone entries and four others bypass the priority
         * check.
         */
        init {
            appConfigs[DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.packageName] = AppConfig(0x01, DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL, false, true)
            appConfigs[DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL.packageName] = AppConfig(0x02, DianaNotificationObj.AApplicationName.PHONE_MISSED_CALL, false, true)
            appConfigs[DianaNotificationObj.AApplicationName.MESSAGES.packageName] = AppConfig(0x03, DianaNotificationObj.AApplicationName.MESSAGES, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.HANGOUTS.packageName] = AppConfig(0x04, DianaNotificationObj.AApplicationName.HANGOUTS, false, true)
            appConfigs[DianaNotificationObj.AApplicationName.GOOGLE_CALENDAR.packageName] = AppConfig(0x05, DianaNotificationObj.AApplicationName.GOOGLE_CALENDAR, false, true)
            appConfigs[DianaNotificationObj.AApplicationName.GMAIL.packageName] = AppConfig(0x06, DianaNotificationObj.AApplicationName.GMAIL, false, true)
            appConfigs[DianaNotificationObj.AApplicationName.WHATSAPP.packageName] = AppConfig(0x07, DianaNotificationObj.AApplicationName.WHATSAPP, true, true)
            appConfigs[DianaNotificationObj.AApplicationName.FACEBOOK.packageName] = AppConfig(0x08, DianaNotificationObj.AApplicationName.FACEBOOK, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.MESSENGER.packageName] = AppConfig(0x08, DianaNotificationObj.AApplicationName.MESSENGER, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.TWITTER.packageName] = AppConfig(0x09, DianaNotificationObj.AApplicationName.TWITTER, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.INSTAGRAM.packageName] = AppConfig(0x0A, DianaNotificationObj.AApplicationName.INSTAGRAM, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.SNAPCHAT.packageName] = AppConfig(0x0B, DianaNotificationObj.AApplicationName.SNAPCHAT, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.WECHAT.packageName] = AppConfig(0x0C, DianaNotificationObj.AApplicationName.WECHAT, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.WEIBO.packageName] = AppConfig(0x0D, DianaNotificationObj.AApplicationName.WEIBO, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.LINE.packageName] = AppConfig(0x0E, DianaNotificationObj.AApplicationName.LINE, false, false)
            appConfigs[DianaNotificationObj.AApplicationName.GOOGLE_FIT.packageName] = AppConfig(0x0F, DianaNotificationObj.AApplicationName.GOOGLE_FIT, false, false)
            // Registers a tag filter for one package that requires "SMS" in the notification id,
            // applied only when that package is the default SMS app.
            tagFilters["com.facebook.orca"] = TagFilter("com.facebook.orca", "SMS")
        }
    }
}
