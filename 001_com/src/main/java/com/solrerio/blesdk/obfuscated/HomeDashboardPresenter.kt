/*
 * Shows today's activity, sleep, goal-tracking, goal-target and heart-rate data for the active
 * device and handles pull-to-sync. start calls loadData to build repository LiveData for one fixed
 * date, then observes each against the view's fragment. Each observer caches its value and calls
 * updateHomeInfo, which redraws everything at once. A coroutine reads statistics and stored
 * devices on ioDispatcher to pick the device info, feature flags and refresh state. refresh,
 * setSyncing and onSyncReceived share the volatile mIntendingSync flag. stop unregisters the
 * receiver and removes the observers that start attached.
 */
package com.solrerio.blesdk.obfuscated

import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.enums.Status
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class HomeDashboardPresenter(
    private val view: HomeDashboardContract.View2,
    private val mApp: PortfolioApp,
    private val deviceRepository: DeviceRepository,
    private val deviceSettingFactory: DeviceUseCaseRouter,
    private val summariesRepository: SummariesRepository,
    private val mGoalTrackingRepository: GoalTrackingRepository,
    private val sleepSummariesRepository: SleepSummariesRepository,
    private val heartRateSampleRepository: HeartRateSampleRepository
) : HomeDashboardContract.Presenter() {
    /**
     * Set by checkDeviceStatus when both the step total and the sleep total are zero or missing;
     * it stays false until that coroutine runs. updateHomeInfo uses it only together with an empty
     * serial.
     */
    private var noStatistics: Boolean = false
    /**
     * Live data
     */
    private var mActivitySummaryLiveData: LiveData<Resource<ActivitySummary>> = MutableLiveData()
    /**
     * Each LiveData field starts as an empty MutableLiveData so it is non-null before loadData
     * replaces it with a repository query for mDate.
     */
    private var mSleepSummaryLiveData: LiveData<Resource<MFSleepDay>> = MutableLiveData()
    private var mGoalTrackingSummaryLiveData: LiveData<Resource<GoalTrackingSummary>> = MutableLiveData()
    private var mGoalSettingTargetLiveData: LiveData<Resource<Int>> = MutableLiveData()
    private var mHeartRateSampleLiveData: LiveData<Resource<List<HeartRateSample>>> = MutableLiveData()
    /**
     * Support active device
     */
    private val currentSerial = mApp.getActiveDeviceSerial()
    /**
     * Both this type and currentSerial are read once at construction; refresh and
     * showLayoutBattery read the active serial again instead of using these fields.
     */
    private val currentDeviceType = FossilDeviceSerialPatternUtil.getDeviceBySerial(currentSerial)
    /**
     * Data
     */
    private var mSleepDay: MFSleepDay? = null
    /**
     * Latest values cached by the observers. They stay null until the first non-loading emission,
     * and updateHomeInfo passes them to the view as they are, nulls included.
     */
    private var mActivitySummary: ActivitySummary? = null
    private var mGoalTrackingSummary: GoalTrackingSummary? = null
    private var mHeartRateSamples: List<HeartRateSample>? = null
    private var mGoalSetting: Int? = null

    // Keys: 0 activity, 3 heart rate, 4 goal tracking, 5 sleep
    private var mFirstDBLoad = HashMap<Int, Boolean>()
    /**
     * Assigned only in loadData, so updateHomeInfo, which reads it, can run only after start has
     * called loadData; otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var mDate: Date

    private val mConnectionStateChangeReceiver = ConnectionStateReceiver()

    /**
     * The four repository reads run one after another on ioDispatcher; the view calls that follow
     * run back on coroutineScope's dispatcher.
     */
    private fun checkDeviceStatus() = coroutineScope.launch {
        val activityStatistic = withContext(ioDispatcher) {
            summariesRepository.getActivityStatisticAwait()
        }
        val sleepStatistic = withContext(ioDispatcher) {
            sleepSummariesRepository.getSleepStatisticAwait()
        }
        val totalDevices = withContext(ioDispatcher) {
            deviceRepository.getAllDevice()
        }
        val deviceName = withContext(ioDispatcher) {
            deviceRepository.getDeviceNameBySerial(currentSerial)
        }
        val isActiveDeviceConnected = PortfolioApp.instance.getGattState(currentSerial) == BluetoothProfile.STATE_CONNECTED
        // Missing statistics count as 0: steps 0 with sleeps null gives true, while steps 1200
        // with sleeps 0 gives false.
        noStatistics = (activityStatistic?.totalSteps ?: 0) == 0 && (sleepStatistic?.totalSleeps ?: 0) == 0
        FLogger.local.d(TAG, "checkDeviceStatus activity ${activityStatistic?.totalSteps} sleep ${sleepStatistic?.totalSleeps} totalDevices ${totalDevices.size}")
        // setFeatureVisibility's first two flags come out as (false, false) with no stored
        // devices, (true, false) when devices exist but none has exactly currentSerial as
        // deviceId, and (true, true) on a match.
        if (totalDevices.isNotEmpty()) {
            val activeDevice = totalDevices.find {
                it.deviceId == currentSerial
            }
            FLogger.local.d(TAG, "checkDeviceStatus activeDevice ${activeDevice?.deviceId} currentSerial $currentSerial")
            if (activeDevice != null) {
                FLogger.local.d(TAG, "checkDeviceStatus isActiveDeviceConnected $isActiveDeviceConnected")
                view.showDeviceInfo(currentSerial, deviceName)
                view.setFeatureVisibility(true, true, noStatistics)
            } else {
                view.showDeviceInfo(null, "")
                view.setFeatureVisibility(true, false, noStatistics)
            }
        } else {
            view.showDeviceInfo(null, "")
            view.setFeatureVisibility(false, false, noStatistics)
        }
        // The mode "release" takes the non-debug branch of showLayoutBattery, so the threshold
        // there is 10.
        showLayoutBattery("release")
        // Redraws with whatever the observers have cached so far, which may still be null.
        updateHomeInfo()
    }

    /**
     * Each observer only updates its own cached field and calls this, so every redraw sends the
     * full set of values together.
     */
    private fun updateHomeInfo() {
        FLogger.local.d(TAG, "updateHomeInfo")
        view.showSummaries(mActivitySummary, mSleepDay, mGoalTrackingSummary)
        // The result is null when no list has arrived, 0 when no sample has a resting value, and
        // otherwise the resting value of the last such sample in list order. For example, resting
        // values null, 58, 61 give 61.
        val restingHeartRate: Int? = mHeartRateSamples?.let { samples ->
            samples.findLast { it.resting != null }?.resting?.value ?: 0
        }
        view.showSummaryDetails(mActivitySummary, mSleepDay, mGoalTrackingSummary, mGoalSetting, restingHeartRate, (currentSerial.isEmpty() && noStatistics))
        view.showDate(mDate)
    }

    /**
     * Load data from local
     */
    private fun loadData() {
        FLogger.local.d(TAG, "loadData")
        // All five queries and showDate use this one instant until start runs again.
        mDate = Date()
        // A fresh map makes every flagged observer take its unconditional branch on the first
        // non-loading emission from the new LiveData.
        mFirstDBLoad = HashMap()
        /**
         * Init data then register observer
         * We need to observer after db finish query on start
         */
        mActivitySummaryLiveData = summariesRepository.getSummary(mDate)
        mSleepSummaryLiveData = sleepSummariesRepository.getSleepSummary(mDate)
        mGoalTrackingSummaryLiveData = mGoalTrackingRepository.getSummary(mDate)
        mGoalSettingTargetLiveData = mGoalTrackingRepository.getLastGoalSetting()
        // The same date is passed as both bounds of the range.
        mHeartRateSampleLiveData = heartRateSampleRepository.getHeartRateSamples(mDate, mDate, true)
        FLogger.local.d(TAG, "loadData - mDate=$mDate")
    }

    /**
     * Should call every time View is attached
     */
    fun attachView() {
        view.setPresenter(this)
    }

    /**
     * Should call every time View is detached
     */
    fun detachView() {
        view.showLoading()
    }

    /**
     * Starts a pull-to-sync for the active device unless there is none or it is in OTA mode
     */
    override fun refresh() {
        // This local serial shadows the field, so a device that became active after construction
        // is used here.
        val currentSerial = mApp.getActiveDeviceSerial()
        val currentDeviceSession = mApp.getCommunicateMode(currentSerial)
        FLogger.local.d(TAG, "Inside .onRefresh currentDeviceSession=$currentDeviceSession")
        when {
            // An empty serial, or a communicate mode equal to CommunicateMode.OTA.value, only
            // hides progress and starts no sync.
            TextUtils.isEmpty(currentSerial) || currentDeviceSession == CommunicateMode.OTA.value -> {
                view.setProgressVisible(false)
            }
            else -> {
                // Setting the flag before the sync starts means a later result 0 in onSyncReceived
                // does not call showNoDevice again.
                mIntendingSync = true
                view.showNoDevice()
                FLogger.remote.i(
                    FLogger.Component.APP,
                    FLogger.Session.OTHER,
                    mApp.getActiveDeviceSerial(),
                    TAG,
                    "[Sync Start] PULL TO SYNC")
                // Mode 12 is the same value onSyncReceived checks before it reads error codes from
                // a finished sync.
                mApp.startDeviceSync(deviceSettingFactory, false, 12)
            }
        }
    }

    override fun getActiveDevice(): FossilDeviceSerialPatternUtil.DEVICE? {
        return currentDeviceType
    }

    override fun setSyncing(isSyncing: Boolean) {
        mIntendingSync = isSyncing
    }

    /**
     * Changed only by onTabSelected; scrollToTab acts only when the requested position equals it.
     */
    private var selectedTab: Int = 0

    override fun getCurrentTab(): Int = selectedTab

    fun setLoading(loading: Boolean) {
        view.setSyncEnabled(loading)
    }

    override fun scrollToTab(position: Int) {
        if (position == selectedTab) {
            view.showSyncComplete()
        }
    }

    override fun onTabSelected(position: Int) {
        selectedTab = position
    }

    fun switchTab(position: Int) {
        view.showCurrentTab(position)
    }

    /**
     * Init receivers, listeners here
     * Start all flow here
     */
    override fun start() {
        FLogger.local.d(TAG, "start - this=${hashCode()}")
        // loadData has to come before the observe calls below, because it replaces the LiveData
        // objects they attach to.
        loadData()
        // The action is the package name followed by the ButtonService constant, so only
        // broadcasts built the same way reach the receiver.
        mApp.registerReceiver(mConnectionStateChangeReceiver, IntentFilter(mApp.packageName + ButtonService.ACTION_CONNECTION_STATE_CHANGE))
        // This coroutine runs alongside the observers, and both paths call updateHomeInfo, so
        // whichever finishes last makes the final redraw.
        checkDeviceStatus()
        /**
         * Observer data
         */
        mActivitySummaryLiveData.observe(view as HomeDashboardFragment, Observer<Resource<ActivitySummary>?> {
            FLogger.local.d(TAG, "start - mSummaryLiveData -- summary=$it, mFirstDBLoad=${mFirstDBLoad[0]}")
            // Loading emissions are skipped, so the cache is not overwritten while the query is
            // still running.
            if (it?.status == Status.DATABASE_LOADING) return@Observer
            val summary = it?.data
            when {
                // After the first delivery, a redraw happens only when the new summary differs by
                // equals. The first delivery always redraws, even when it is null.
                mFirstDBLoad[0] == true -> {
                    if (mActivitySummary != summary) {
                        mActivitySummary = summary
                        updateHomeInfo()
                    }
                }
                else -> {
                    mActivitySummary = summary
                    updateHomeInfo()
                    mFirstDBLoad[0] = true
                }
            }
        })
        mSleepSummaryLiveData.observe(view, Observer<Resource<MFSleepDay>?> {
            FLogger.local.d(TAG, "start - mSleepSummaryLiveData -- summary=$it, mFirstDBLoad=${mFirstDBLoad[5]}")
            if (it?.status == Status.DATABASE_LOADING) return@Observer
            val summary = it?.data
            when {
                mFirstDBLoad[5] == true -> {
                    if (mSleepDay != summary) {
                        mSleepDay = summary
                        updateHomeInfo()
                    }
                }
                else -> {
                    mSleepDay = summary
                    updateHomeInfo()
                    mFirstDBLoad[5] = true
                }
            }
        })
        mGoalTrackingSummaryLiveData.observe(view, Observer<Resource<GoalTrackingSummary>?> {
            FLogger.local.d(TAG, "start - mGoalTrackingSummaryLiveData -- summary=$it, mFirstDBLoad=${mFirstDBLoad[4]}")
            if (it?.status == Status.DATABASE_LOADING) return@Observer
            val summary = it?.data
            when {
                mFirstDBLoad[4] == true -> {
                    if (mGoalTrackingSummary != summary) {
                        mGoalTrackingSummary = summary
                        updateHomeInfo()
                    }
                }
                else -> {
                    mGoalTrackingSummary = summary
                    updateHomeInfo()
                    mFirstDBLoad[4] = true
                }
            }
        })
        // This observer has no first-load flag, so an initial null goal equals the cached null and
        // causes no redraw.
        mGoalSettingTargetLiveData.observe(view, Observer<Resource<Int>?> {
            FLogger.local.d(TAG, "start - mGoalSettingTargetLiveData -- resource=$it")
            if (it?.status == Status.DATABASE_LOADING) return@Observer
            val goal = it?.data
            FLogger.local.d(TAG, "start - mGoalSettingTargetLiveData -- goal=$goal")
            if (mGoalSetting != goal) {
                mGoalSetting = goal
                updateHomeInfo()
            }
        })
        // Here the resource is treated as non-null, and status is read from resourceStatus rather
        // than status.
        mHeartRateSampleLiveData.observe(view, Observer<Resource<List<HeartRateSample>>> { resource ->
            val status: Status? = resource.resourceStatus
            val data: List<HeartRateSample>? = resource.data
            FLogger.local.d(TAG, "start - mHeartRateSampleLiveData -- resource.status=$status, data.size=${data?.size}, mFirstDBLoad=${mFirstDBLoad[3]}")
            if (status == Status.DATABASE_LOADING) return@Observer
            when {
                mFirstDBLoad[3] == true -> {
                    // Lists are compared with equals, element by element, so a new list with equal
                    // elements causes no redraw.
                    if (mHeartRateSamples != data) {
                        mHeartRateSamples = data
                        updateHomeInfo()
                    }
                }
                else -> {
                    mHeartRateSamples = data
                    updateHomeInfo()
                    mFirstDBLoad[3] = true
                }
            }
        })
    }

    /**
     * Remove all listeners, receivers, extra flow here
     * Remove all code that can cause leak memory
     */
    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // All calls share one try block, so an exception from any of them skips the rest and is
        // only logged.
        try {
            mApp.unregisterReceiver(mConnectionStateChangeReceiver)
            mActivitySummaryLiveData.removeObservers(view as HomeDashboardFragment)
            mSleepSummaryLiveData.removeObservers(view as HomeDashboardFragment)
            mGoalTrackingSummaryLiveData.removeObservers(view as HomeDashboardFragment)
            mGoalSettingTargetLiveData.removeObservers(view as HomeDashboardFragment)
            mHeartRateSampleLiveData.removeObservers(view as HomeDashboardFragment)
            // This removes this fragment's observers from the app-wide active-serial LiveData as
            // well.
            PortfolioApp.instance.activeDeviceSerialLiveData.removeObservers(view as HomeDashboardFragment)
        } catch (e: Exception) {
            FLogger.local.e(TAG, "stop - e=$e")
        }
    }

    @Volatile
    private var mIntendingSync = false

    fun onSyncReceived(intent: Intent) {
        // Intents are ignored while the view is inactive, when the serial is empty or missing, and
        // when it differs from currentSerial; that comparison ignores case.
        if (!view.isActive()) return
        val serial = intent.getStringExtra("SERIAL")
        if (!TextUtils.isEmpty(serial)) {
            if (!serial.equals(currentSerial, ignoreCase = true)) return
            // Missing extras default to result 3 and mode 10. Result 3 matches no branch below, so
            // such an intent changes nothing.
            val syncResult = intent.getIntExtra("sync_result", 3)
            val mode = intent.getIntExtra(ButtonService.ORIGINAL_SYNC_MODE, 10)
            FLogger.local.d(TAG, "mSyncReceiver - syncStatus: $syncResult - mIntendingSync: $mIntendingSync")
            when (syncResult) {
                0 -> {
                    if (!mIntendingSync) {
                        mIntendingSync = true
                        view.showNoDevice()
                    }
                }
                1 -> {
                    mIntendingSync = false
                    view.setProgressVisible(true)
                }
                // Results 2 and 4 clear the flag and hide progress. Error codes are read only when
                // the sync mode was 12, the mode refresh passes to startDeviceSync.
                2, 4 -> {
                    mIntendingSync = false
                    view.setProgressVisible(false)
                    if (mode == 12) {
                        val lastErrorCode = intent.getIntExtra("LAST_ERROR_CODE", -1)
                        // A missing list becomes empty, so the permission conversion never
                        // receives null.
                        val errorCodes = intent.getIntegerArrayListExtra("LIST_ERROR_CODE") ?: arrayListOf()
                        // Code 1603 only hides progress again, and 1101, 1112 and 1113 turn the
                        // whole error list into permissions for the view. Any other code,
                        // including the -1 default, calls showSyncing.
                        when (lastErrorCode) {
                            1603 -> {
                                view.setProgressVisible(false)
                            }
                            1101, 1112, 1113 -> {
                                val permissions = PermissionCodes.convertBLEPermissionErrorCode(errorCodes)
                                view.setPermissions(*permissions.toTypedArray())
                            }
                            else -> {
                                view.showSyncing()
                            }
                        }
                    }
                }
                5 -> {
                    view.hideLoading()
                }
            }
        }
    }

    override fun updateDevice(activeId: String, updateFlag: Boolean) {
        mApp.confirmStopWorkout(activeId, updateFlag)
    }

    /**
     * This is a nested class, not an inner one, so it holds no presenter reference. A missing
     * state extra defaults to GATT_OFF's ordinal.
     */
    class ConnectionStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val deviceId = intent.getStringExtra("serial_number")
            val state = intent.getIntExtra("com.evlaria.fw.connectionstate", ConnectionStateChange.GATT_OFF.ordinal)
            FLogger.local.d(TAG, "mConnectionStateChangeReceiver: serial = $deviceId, state = $state")
        }
    }

    /**
     * Refresh is enabled only for a stored active device whose serial isDianaDevice rejects and
     * whose battery is above 0 and below the threshold. The threshold is LOW_BATTERY_LEVEL for
     * "debug" or "staging" and 10 for any other mode. For example, battery 15 enables refresh in
     * "debug" but not in "release", and 0 never does. With no stored device the view is left
     * untouched.
     */
    fun showLayoutBattery(mode: String) {
        coroutineScope.launch {
            val activeDevice = withContext(ioDispatcher) {
                // The active serial is read fresh here rather than taken from currentSerial.
                deviceRepository.getDeviceBySerial(PortfolioApp.instance.getActiveDeviceSerial())
            }
            if (activeDevice != null) {
                if (mode == "debug" || mode == "staging") {
                    if (!FossilDeviceSerialPatternUtil.isDianaDevice(activeDevice.deviceId) &&
                        activeDevice.batteryLevel < LOW_BATTERY_LEVEL &&
                        activeDevice.batteryLevel > 0) {
                        view.setRefreshEnabled(true)
                    } else {
                        view.setRefreshEnabled(false)
                    }
                } else {
                    if (!FossilDeviceSerialPatternUtil.isDianaDevice(activeDevice.deviceId) && activeDevice.batteryLevel < 10 && activeDevice.batteryLevel > 0) {
                        view.setRefreshEnabled(true)
                    } else {
                        view.setRefreshEnabled(false)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Kept in the companion so the nested ConnectionStateReceiver can log with it too.
         */
        val TAG = HomeDashboardPresenter::class.java.simpleName
        // Below this battery level a non-Diana watch counts as low, as on the profile tab.
        private const val LOW_BATTERY_LEVEL = 25
    }



}
