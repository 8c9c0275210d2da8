/*
 * Receives posted and removed system notifications and routes them by the active watch serial.
 * Serials that isDianaDevice accepts go straight to dianaNotificationComponent. Other supported
 * watches may first pass the notification to the hybrid message component, and then queue it. A
 * 500 ms debounce on the handler turns a burst into one filterQueue pass. That pass keeps at most
 * one notification per package, and processNotification builds deduplicated text, suppresses
 * repeats of the same package and id within 10 seconds, applies the DND preference and hands a
 * NotificationInfo to DevicePresenter. textBuffer and seenTexts are reused scratch state for each
 * call, while pastNotifications keeps records between passes.
 */
package com.portfolio.platform.service

import android.annotation.SuppressLint
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.SparseArray
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.AppHelper
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.DevicePresenter
import com.solrerio.blesdk.obfuscated.HybridMessageNotificationComponent
import com.solrerio.blesdk.obfuscated.MusicControlComponent
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.NotificationSource
import com.portfolio.platform.data.model.NotificationInfo
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.service.notification.DianaNotificationComponent
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("OverrideAbstract")
class FossilNotificationListenerService : NotificationListenerService() {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * filterQueue runs on that thread.
     */
    private val mHandler: Handler = Handler()

    /**
     * Reused buffer: collectTextInfo empties it, appendUniqueText fills it, and
     * processNotification reads it right after collectTextInfo returns.
     */
    private val textBuffer = StringBuilder()
    /**
     * Keyed by NotificationRecord.hashCode, which gives one slot per package and id pair; a newer
     * allowed record overwrites the slot, and cleanPastNotificationMap evicts entries older than
     * 10 s.
     */
    private val pastNotifications = SparseArray<NotificationRecord>()

    /**
     * These lateinit fields have no initializer here; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAppExecutors: AppExecutors
    lateinit var mHybridMessageNotificationComponent: HybridMessageNotificationComponent
    lateinit var dianaNotificationComponent: DianaNotificationComponent
    lateinit var mSharedPreferencesManager: SharedPreferencesManager

    /**
     * A snapshot of one processed notification. timestamp is the time of processing, not the post
     * time. equals also compares text, but hashCode, and so the pastNotifications key, uses only
     * package and id.
     */
    private class NotificationRecord(
            private val packageName: String,
            private val text: String,
            private val id: Int,
            val timestamp: Long
    ) {
        /**
         * -1 means "not computed yet"; if the real hash equals -1, it is simply computed again on
         * each call.
         */
        private var hashCode = -1

        override fun equals(other: Any?): Boolean {
            if (other != null && other is NotificationRecord) {
                return packageName == other.packageName
                        && text == other.text
                        && id == other.id
            }
            return false
        }

        override fun hashCode(): Int {
            if (hashCode == -1) {
                // The hash comes from the joined string; for example, package "com.app" with id 17
                // hashes "com.app17".
                hashCode = (packageName + id).hashCode()
            }
            return hashCode
        }

        override fun toString(): String {
            return "$id | $packageName | $text"
        }
    }

    /**
     * Holds the texts already added to textBuffer during the current collectTextInfo call, which
     * clears it at the start.
     */
    private val seenTexts = HashSet<String>()
    /**
     * Collects notifications between debounce runs; filterQueue copies it and then clears it.
     */
    private val notificationQueue = ConcurrentLinkedQueue<StatusBarNotification>()
    /**
     * One shared instance, so removeCallbacks in enqueueNotification can cancel a pending run
     * before posting it again.
     */
    private val queueRunnable = Runnable {
        FLogger.local.d(TAG, "Running runnable")
        filterQueue()
    }

    /**
     * Obtained at construction with this service as its argument; it is enabled 5 s after onCreate
     * and disabled in onDestroy.
     */
    private var musicControlComponent: MusicControlComponent = MusicControlComponent.getInstance(this)
    /**
     * Kept so onDestroy can cancel the delayed enable if the service is destroyed within those 5
     * s.
     */
    private var musicControlJob: Job? = null

    /**
     * Priority below -1 means PRIORITY_MIN (-2); such notifications are logged and never queued.
     */
    private fun enqueueNotification(notification: StatusBarNotification) {
        FLogger.local.d(TAG, "addNotificationToQueue()")
        if (notification.notification.priority < -1) {
            FLogger.local.d(TAG, "addNotificationToQueue() - Ignoring Min priority notification")
            if (!PortfolioApp.instance.isDebug) {
                printDebugInfo(notification)
            }
            return
        }

        notificationQueue.add(notification)
        // Removing and then posting again restarts the delay: posts at 0, 300 and 700 ms produce a
        // single filterQueue run at 1200 ms.
        mHandler.removeCallbacks(queueRunnable)
        mHandler.postDelayed(queueRunnable, 500)
    }

    /**
     * Returns true for any non-summary and for any notification before Lollipop. A summary counts
     * as alone only if no entry in list shares its groupKey or its Notification.group, compared
     * without regard to case. filterQueue passes the notifications already allowed in this pass,
     * so a summary that comes after an allowed member of its group is dropped.
     */
    private fun isAloneSummary(notification: StatusBarNotification, list: List<StatusBarNotification>): Boolean {
        val isAlone = if (!isSummary(notification)) {
            true
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            true
        } else {
            var isAlone = true
            for (i in 0 until list.size) {
                val groupKey_notification = notification.groupKey
                val groupKey_notificationInList = list[i].groupKey
                val group_notification = notification.notification.group
                val group_notificationInList = list[i].notification.group
                if (groupKey_notification != null && groupKey_notificationInList != null && groupKey_notification.equals(groupKey_notificationInList, true)) {
                    isAlone = false
                }
                if (group_notification != null && group_notificationInList != null && group_notification.equals(group_notificationInList, true)) {
                    isAlone = false
                }
            }
            isAlone
        }
        FLogger.local.d(TAG, "handleSummaryNotification() - isAlone = $isAlone")
        return isAlone
    }

    /**
     * The lookup uses only the hash, so a stored record with the same package and id blocks the
     * new one even if its text differs.
     */
    private fun isBlockedByIntervalTime(thisNotification: NotificationRecord): Boolean {
        FLogger.local.d(TAG, "isBlockedByIntervalTime() - thisNotification.hashCode() = ${thisNotification.hashCode()}")

        //
        // Take the hash-code of this notification and look for potentially duplicate
        //  notifications using it as a key.
        //
        val oldNotification = pastNotifications.get(thisNotification.hashCode())
        if (oldNotification != null) {
            //
            // If there is already a notification in the `pastNotifications` map with the
            //  same hash-code, then this is a duplicate. Prevent this double notification
            //  by checking the timestamps.  If it has been more than 'interval' milliseconds
            //  from the last notification, then allow it through and update the timestamp.
            //
            FLogger.local.d(TAG, "isBlockedByIntervalTime() - Have an old notification with the same hash")
            val timeSinceLastNotification = thisNotification.timestamp - oldNotification.timestamp
            val interval = 10000L
            // Example: a record stored at t=1000 and a new one at t=9000 give a gap of 8000 ≤
            // 10000, so the new one is blocked with 2000 ms left; at t=12000 the gap is 11000 and
            // it passes.
            if (timeSinceLastNotification <= interval) {
                val timeUntilNotificationIsLegible = Math.abs(interval - timeSinceLastNotification)
                FLogger.local.d(TAG, "isBlockedByIntervalTime() - Block duplicate in ${DateHelper.formatTimeShort(timeUntilNotificationIsLegible)}, notification: $thisNotification")
                return true
            } else {
                FLogger.local.d(TAG, "isBlockedByIntervalTime() - Older than $interval milliseconds. Allow update to this notification")
            }
        }
        return false
    }

    /**
     * Works through the snapshot in arrival order. A notification is allowed only if it passes
     * isAloneSummary and no earlier allowed notification in this pass came from the same package.
     * Allowed notifications are added to processedNotifications before processNotification runs,
     * so a later one from that package is dropped even when processNotification rejects the first.
     */
    private fun filterQueue() {
        FLogger.local.d(TAG, "filterQueue() - queue size = ${notificationQueue.size} items")

        // The copy gives the loop a fixed list, while new posts during the pass start a fresh
        // queue and a fresh timer.
        val notificationsToWorkOn = ArrayList<StatusBarNotification>(notificationQueue)
        val processedNotifications = ArrayList<StatusBarNotification>()
        notificationQueue.clear()
        val processedPackages: HashSet<String> = HashSet()

        val n = notificationsToWorkOn.size
        for (i in 0 until n) {
            val notification = notificationsToWorkOn[i]
            FLogger.local.d(TAG, "filterQueue() - Looking at:")

            var willAllowProcessing: Boolean = isAloneSummary(notification, processedNotifications)

            if (isDuplicated(notification, processedNotifications)) {
                willAllowProcessing = false
            }

            if (processedPackages.contains(notification.packageName)) {
                FLogger.local.d(TAG, "filterQueue() - This notification is processing")
                willAllowProcessing = false
            }

            if (willAllowProcessing) {
                FLogger.local.d(TAG, "filterQueue() - Allowing notification to process...")
                processedNotifications.add(notification)
                if (processNotification(notification)) {
                    processedPackages.add(notification.packageName)
                }
            } else {
                FLogger.local.d(TAG, "filterQueue() - Blocking notification from processing")
            }
        }
    }

    /**
     * Decided only by the flag stored in mSharedPreferencesManager; the system's own DND state is
     * not read here.
     */
    private fun isBlockedByDND(): Boolean {
        val blocked = mSharedPreferencesManager.isDndEnabled()
        FLogger.local.d(TAG, "isBlockedByDND() = $blocked")
        return blocked
    }

    /**
     * Runs only after a notification is forwarded. Keys are gathered first and removed afterwards,
     * because removing from a SparseArray while indexing with keyAt would shift later positions.
     */
    private fun cleanPastNotificationMap() {
        val timestamp = System.currentTimeMillis()
        val size = pastNotifications.size()
        FLogger.local.d(TAG, "cleanPastNotificationMap() - Size = $size")

        val keysToRemove = LinkedList<Int>()

        for (i in 0 until size) {
            val key = pastNotifications.keyAt(i)
            if (pastNotifications.get(key) != null) {
                // Entries older than the timeout are dropped
                val timestampLastNotification = pastNotifications.get(key).timestamp
                // This is the same 10 s as the window in isBlockedByIntervalTime, so only records
                // that can no longer block anything are evicted.
                val timeout = 10000L
                if (timestamp - timestampLastNotification > timeout) {
                    FLogger.local.d(TAG, "cleanPastNotificationMap() - Adding key to remove - key = $key")
                    keysToRemove.add(key)
                }
            }
        }

        for (key in keysToRemove) {
            FLogger.local.d(TAG, "cleanPastNotificationMap() - Dumping old notification")
            pastNotifications.remove(key)
        }
    }

    private fun isSummary(notification: StatusBarNotification): Boolean {
        // Infix `and` binds tighter than `==`, so this tests whether the FLAG_GROUP_SUMMARY bit is
        // set.
        return notification.notification.flags and Notification.FLAG_GROUP_SUMMARY == Notification.FLAG_GROUP_SUMMARY
    }

    /**
     * Matches on package name only; any earlier entry from the same app counts, whatever its id or
     * text.
     */
    private fun isDuplicated(notification: StatusBarNotification, list: List<StatusBarNotification>): Boolean {
        for (i in 0 until list.size) {
            if (notification.packageName == list[i].packageName) {
                FLogger.local.d(TAG, "isDuplicated() - Notification is duplicated")
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds textBuffer from the text extras in NOTIFICATION_TEXT_KEYS order, then the ticker
     * text, and skips empty and non-CharSequence values. It returns the extras so the caller can
     * read the title. Example: title "Ann", text "Hi there" and big text "Hi there" give " Ann Hi
     * there".
     */
    private fun collectTextInfo(notification: Notification): Bundle {
        FLogger.local.d(TAG, "collectTextInfo()")
        val extras = notification.extras
        textBuffer.setLength(0)
        seenTexts.clear()
        for (key in NOTIFICATION_TEXT_KEYS) {
            val character = extras.get(key)
            FLogger.local.d(TAG, "  Looking at $key : $character : class ${character?.javaClass?.simpleName ?: "null"}")
            if (character is CharSequence && !TextUtils.isEmpty(character)) {
                FLogger.local.d(TAG, "  Adding $key with value of $character")
                appendUniqueText(character.toString())
            }
        }
        FLogger.local.d(TAG, "  Ticker Text = ${notification.tickerText}")
        if (!TextUtils.isEmpty(notification.tickerText)) {
            appendUniqueText(notification.tickerText.toString())
        }
        return extras
    }

    /**
     * Only writes to the log; the group and key fields are logged on Lollipop or later only.
     */
    private fun logNotificationDetails(notification: StatusBarNotification) {
        val data = notification.notification
        FLogger.local.d(TAG, "............")
        FLogger.local.d(TAG, "  Notification Posted: ${notification.packageName}")
        FLogger.local.d(TAG, "  Id: ${notification.id}")
        FLogger.local.d(TAG, "  Post Time: ${notification.postTime}")
        FLogger.local.d(TAG, "  Tag: ${notification.tag}")
        FLogger.local.d(TAG, "  Content: ${data.extras}")
        FLogger.local.d(TAG, "  Notification Priority: ${data.priority}")
        FLogger.local.d(TAG, "  Notification Flags: ${Integer.toBinaryString(data.flags)}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FLogger.local.d(TAG, "  Group Key: ${notification.groupKey}")
            FLogger.local.d(TAG, "  Key: ${notification.key}")
            FLogger.local.d(TAG, "  Notification Group: ${data.group}")
            FLogger.local.d(TAG, "  Notification Sort Key: ${data.sortKey}")
        }
        FLogger.local.d(TAG, "  isSummary = ${isSummary(notification)}")
        FLogger.local.d(TAG, "............")
    }

    /**
     * Returns true only when the notification reached DevicePresenter, and filterQueue uses that
     * to mark the package. The steps run in order: null checks, progress check, text collection,
     * interval check, recording, DND check, app label lookup, hand-off and map cleanup. The record
     * is stored before the DND check, so a notification blocked by DND still blocks a repeat
     * within 10 s.
     */
    private fun processNotification(notification: StatusBarNotification?): Boolean {
        if (notification == null) {
            FLogger.local.d(TAG, "processNotification() - sbn is null ")
            return false
        }

        if (notification.notification == null) {
            FLogger.local.d(TAG, "processNotification() - sbn.getNotification() is null ")
            return false
        }

        //
        // Progress notifications (and ones without extras) are not processed.
        //
        val extras = notification.notification.extras
        // EXTRA_PROGRESS_MAX is read with a default of 0; any non-zero maximum marks a progress
        // notification.
        if (extras == null || extras.getInt(Notification.EXTRA_PROGRESS_MAX, 0) != 0) {
            FLogger.local.d(TAG, "processNotification() - Ignoring Progress notification")
            return false
        }

        printDebugInfo(notification)

        // collectTextInfo must run before textBuffer is read below, because it rebuilds the
        // buffer. The title falls back to "" when it is absent.
        val title = collectTextInfo(notification.notification).getCharSequence(Notification.EXTRA_TITLE, "").toString()

        // Trimming characters `<= ' '` removes the leading space that appendUniqueText always
        // adds, along with any control characters at either end.
        val stripped = textBuffer.toString().trim { it <= ' ' }
        //
        // Create a notification record, which we will use to store this notification along with other relevant information.
        //  We will later use this information to determine if we have received an (near) identical one in the recent past.
        //
        val pack = notification.packageName
        // The timestamp is the current time during the filter pass, so the 10 s window starts
        // after the debounce delay, not at the post time.
        val nr = NotificationRecord(pack, stripped, notification.id, System.currentTimeMillis())

        //
        // Check to see if we should block this notification based on an interval time. Only one identical
        //  notification is let through every 10 seconds.
        //
        if (isBlockedByIntervalTime(nr)) {
            return false
        }

        // Only reached after the interval check has passed, so this either adds a new slot or
        // replaces a record older than 10 s.
        pastNotifications.put(nr.hashCode(), nr)

        if (isBlockedByDND()) {
            // Handed to the networkIO() executor instead of running on this thread.
            reportBlockedNotification(notification)
            return false
        }

        val packageManager: PackageManager = this.packageManager
        var applicationName: String
        try {
            val applicationInfo = packageManager.getApplicationInfo(notification.packageName, PackageManager.GET_META_DATA)
            // The String cast and a missing package can both throw; in either case the name falls
            // back to an empty string.
            applicationName = packageManager.getApplicationLabel(applicationInfo) as String
        } catch (e: Exception) {
            FLogger.local.e(TAG, "processNotification() - Could not find app name - ex = $e")
            applicationName = ""
        }
        FLogger.local.d(TAG, "processNotification() - We are going to analyze this notification from: $applicationName, string = $stripped")
        val notificationInfo = NotificationInfo(NotificationSource.OS, title, stripped, notification.packageName, applicationName)
        DevicePresenter.getInstance().handleNotification(notificationInfo)
        cleanPastNotificationMap()
        return true
    }

    private fun reportBlockedNotification(notification: StatusBarNotification) {
        mAppExecutors.networkIO().execute(BlockedNotificationReporter(notification))
    }

    /**
     * Builds one multi-line log entry; title, subtext and text print as "null" when absent, while
     * a missing ticker prints as empty.
     */
    private fun printDebugInfo(notification: StatusBarNotification) {
        val pack = notification.packageName
        val notificationData = notification.notification
        val extras = notificationData.extras
        val tickerText = if (!TextUtils.isEmpty(notificationData.tickerText)) notificationData.tickerText.toString() else ""
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)
        val subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT)
        val info = "Notification info:" + "\n" +
                "  package name: " + pack + "\n" +
                "  ticker: " + tickerText + "\n" +
                "  title: " + title + "\n" +
                "  subtext: " + subText + "\n" +
                "  text: " + text
        FLogger.local.d(TAG, "printDebugInfo() - $info")
    }

    /**
     * Skips a string that equals, or is contained in, one already added. A shorter string added
     * earlier is never replaced, so order matters: "Hi" then "Hi there" gives " Hi Hi there",
     * while the reverse order gives " Hi there".
     */
    private fun appendUniqueText(s: String) {
        //
        // If the 's' string is already in the seenTexts set, don't process it at all
        //
        if (seenTexts.contains(s)) {
            return
        }

        //
        // Check to see if we have already added a longer/more detailed version of the string.
        //  If this is the case, just don't take it.
        //
        for (seen in seenTexts) {
            if (seen.contains(s)) {
                return
            }
        }

        //
        // If neither of the above two cases are true, add a space, add the string, and add it
        //  to the `seenTexts` set.
        //
        textBuffer.append(' ').append(s)
        seenTexts.add(s)
    }

    /**
     * Injection runs first here. The coroutine waits 5 s on the main dispatcher and enables music
     * control only if notification listener access is granted at that point.
     */
    override fun onCreate() {
        super.onCreate()
        PortfolioApp.instance.applicationComponent.inject(this)
        FLogger.local.d(TAG, "onCreate() - Notification Listener Service permission ${PortfolioApp.instance.isNotificationListenerEnabled()}")
        musicControlJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000L)
            if (PortfolioApp.instance.isNotificationListenerEnabled()) {
                FLogger.local.d(TAG, "onCreate() - enable Music Control Component.")
                musicControlComponent.enableNotificationListener(this@FossilNotificationListenerService)
            }
        }

        FLogger.local.d(TAG, "onCreate() - Notification Listener Service Created")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps a pending delayed enable from running after
        // disableNotificationListener.
        musicControlJob?.cancel()
        musicControlComponent.disableNotificationListener()
        FLogger.local.d(TAG, "onDestroy() - Notification Listener Service Destroyed")
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        FLogger.local.d(TAG, "onListenerConnected()")
        // Stored in the companion, so isConnected is shared by the whole process and can be
        // queried without a service instance.
        listenerConnected = true
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        FLogger.local.d(TAG, "onListenerDisconnected()")
        listenerConnected = false
    }

    /**
     * Unsupported watches drop every notification. Diana serials skip the queue, the DND check and
     * the deduplication here. For other watches, the hybrid message component gets the raw
     * notification at once when it is enabled and the DND preference is off. The notification is
     * queued for the debounced path in every case.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        FLogger.local.d(TAG, "onNotificationPosted() - Receive notification with permission enable is ${AppHelper.isNotificationAccessGranted()}")
        val serial = PortfolioApp.instance.activeDeviceSerial
        if (!DeviceHelper.isSupportedWatch(serial)) {
            FLogger.local.d(TAG, "onNotificationPosted() - Device is not supported")
            return
        }
        if (FossilDeviceSerialPatternUtil.isDianaDevice(serial)) {
            logNotificationDetails(sbn)
            printDebugInfo(sbn)
            dianaNotificationComponent.processAppNotification(sbn)
            return
        }
        if (mSharedPreferencesManager.isHybridMessageNotificationEnabled()) {
            val blocked = isBlockedByDND()
            if (!blocked)
                mHybridMessageNotificationComponent.onNotificationPosted(sbn)
        }
        enqueueNotification(sbn)
    }

    /**
     * Only Diana serials get removal events; for other watches, a removal is only logged.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
        FLogger.local.d(TAG, "onNotificationRemoved()")
        if (FossilDeviceSerialPatternUtil.isDianaDevice(PortfolioApp.instance.activeDeviceSerial)) {
            logNotificationDetails(sbn)
            printDebugInfo(sbn)
            dianaNotificationComponent.processAppNotificationRemoved(sbn)
        }
    }

    /**
     * Only logs; the return value comes from the superclass.
     */
    override fun onStartCommand(intent: Intent, flags: Int, starId: Int): Int {
        FLogger.local.d(TAG, "onStartCommand() - Notification Listener Service Started")
        return super.onStartCommand(intent, flags, starId)
    }

    companion object {
        internal val TAG = FossilNotificationListenerService::class.java.simpleName
        /**
         * Starts false and changes only in the listener connect and disconnect callbacks.
         */
        private var listenerConnected = false

        // All the fields in a notification that might have text to parse
        private val NOTIFICATION_TEXT_KEYS = arrayOf(
                Notification.EXTRA_TITLE,
                Notification.EXTRA_TITLE_BIG,
                Notification.EXTRA_TEXT,
                Notification.EXTRA_SUB_TEXT,
                Notification.EXTRA_INFO_TEXT,
                Notification.EXTRA_SUMMARY_TEXT,
                Notification.EXTRA_BIG_TEXT
        )

        fun isConnected(): Boolean {
            return listenerConnected
        }

        /**
         * Turns the component off and on without killing the app, and on N or later also requests
         * a rebind; any exception is logged and swallowed.
         */
        fun tryReconnectNotificationService() {
            FLogger.local.d(TAG, "tryReconnectNotificationService()")
            try {
                val notifiComponentName = ComponentName(PortfolioApp.instance as Context, FossilNotificationListenerService::class.java)
                toggleNotificationListenerService(notifiComponentName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FLogger.local.d(TAG, "tryReconnectNotificationService() - requestRebind")
                    NotificationListenerService.requestRebind(notifiComponentName)
                }
            } catch (e: Exception) {
                FLogger.local.d(TAG, "tryReconnectNotificationService() - ex = $e")
            }

        }

        private fun toggleNotificationListenerService(notifiComponentName: ComponentName) {
            FLogger.local.d(TAG, "toggleNotificationListenerService()")
            val pm = PortfolioApp.instance.packageManager
            // Disable comes before enable, so the component is always left enabled when both calls
            // succeed.
            pm.setComponentEnabledSetting(notifiComponentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            pm.setComponentEnabledSetting(notifiComponentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }
    }
}
