/*
 * Builds the header shown above a pull-to-sync layout, with the device name, a sync status line, a
 * last-synced line and a device image. The layout reports state changes to onStateChanged, which
 * updates the status text and then calls updateStaticInfo again with the serial and name kept from
 * the previous call. updateStaticInfo must run once with real values before any of this shows
 * device details; until then an empty serial shows only the empty-device text.
 */
package com.solrerio.blesdk.obfuscated

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.cloudimage.CloudImageHelper
import com.portfolio.platform.cloudimage.Constants
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.view.FlexibleTextView
import com.portfolio.platform.view.swiperefreshlayout.CustomSwipeRefreshLayout
import java.util.Calendar

class SyncHeadView : LinearLayout, CustomSwipeRefreshLayout.OnStateChangedListener {

    private var deviceSerial: String? = null
    private var deviceName: String? = null

    /**
     * Glide request manager tied to the application instance, used to load the downloaded device
     * image.
     */
    internal var mRequestManager: RequestManager = Glide.with(PortfolioApp.instance)

    private var mContainer: ViewGroup? = null
    private var nameText: FlexibleTextView? = null
    private var statusText: FlexibleTextView? = null
    private var lastSyncedText: FlexibleTextView? = null
    private var emptyText: FlexibleTextView? = null
    internal var ivDevice: ImageView? = null

    constructor(context: Context) : super(context) {
        // ViewGroups skip onDraw by default; this turns drawing on for this view.
        this.setWillNotDraw(false)
        initViews()
    }

    private fun initViews() {
        // The layout is inflated without a parent, so the MATCH_PARENT params are supplied when
        // the container is added below.
        mContainer = LayoutInflater.from(context).inflate(R.layout.view_portfolio_sync_head, null) as ViewGroup
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        nameText = mContainer!!.findViewById(R.id.tv_device_name)
        statusText = mContainer!!.findViewById(R.id.tv_status)
        lastSyncedText = mContainer!!.findViewById(R.id.tv_last_sync)
        emptyText = mContainer!!.findViewById(R.id.tv_empty_device)
        ivDevice = mContainer!!.findViewById(R.id.iv_device)
        addView(mContainer, params)
    }

    override fun onStateChanged(currentState: CustomSwipeRefreshLayout.State, lastState: CustomSwipeRefreshLayout.State) {
        val curState = currentState.getRefreshState()
        val lState = lastState.getRefreshState()

        // The early return skips the text update and updateStaticInfo when the refresh state has
        // not changed.
        if (curState == lState) {
            return
        }
        val context = context
        // The status text follows the pull-to-sync state reported by the layout
        when (curState) {
            0 -> statusText?.text = LanguageHelper.getString(context, R.string.Platform_PullToSync_AppName_Label__PullToSync)
            1 -> if (lState != 1) {
                statusText?.text = LanguageHelper.getString(context, R.string.Platform_PullToSync_AppName_Label__ReleaseToSync)
            }
            2 -> statusText?.text = LanguageHelper.getString(context, R.string.Platform_PullToSync_AppName_Label__Syncing)
            3 -> statusText?.text = LanguageHelper.getString(context, R.string.Platform_PullToSync_AppName_Label__Syncing___1)
        }
        updateStaticInfo(deviceSerial, deviceName)
    }

    fun updateStaticInfo(deviceSerial: String?, deviceName: String?) {
        var lastSyncText: String?
        FLogger.INSTANCE.local.d("HeadViewCard", "updateStaticInfo - deviceSerial=$deviceSerial")
        // These stored values are what onStateChanged passes back in on each state change.
        this.deviceSerial = deviceSerial
        this.deviceName = deviceName
        val context = PortfolioApp.instance
        // TextUtils.isEmpty is true for null, so every later line in this method runs with a
        // non-null serial.
        if (TextUtils.isEmpty(deviceSerial)) {
            emptyText?.visibility = View.VISIBLE
        } else {
            emptyText?.visibility = View.GONE
            nameText?.text = deviceName
            val lastSync = SharedPreferencesManager(context).getLastSyncTime(context.getActiveDeviceSerial())
            // A stored time of zero or less means no sync has been recorded, so the empty hour and
            // minute placeholder is shown.
            lastSyncText = if (lastSync <= 0) {
                LanguageHelper.getString(context, R.string.empty_hour_min)
            } else {
                val lastSyncCalendar = Calendar.getInstance()
                lastSyncCalendar.timeInMillis = lastSync
                val isToday = DateHelper.isToday(lastSyncCalendar.time)
                if (isToday) {
                    String.format(LanguageHelper.getString(context, 2131820891), DateHelper.formatTimeOfDay(lastSyncCalendar.time))
                } else {
                    val now = Calendar.getInstance()
                    val delta = now.timeInMillis - lastSync
                    // Integer division drops partial hours: 5,400,000 ms since the sync gives 1.
                    val hoursGone = delta / 3600000
                    if (hoursGone < 24) {
                        String.format(LanguageHelper.getString(context, R.string.s_h_ago), hoursGone.toString())
                    } else {
                        // From 24 hours up, the whole hours still go into the same format: 30 hours gives 30.
                        String.format(LanguageHelper.getString(context, R.string.s_h_ago), hoursGone.toString())
                    }
                }
            }
            // The text from any branch above is wrapped in the last-sync template before it is
            // shown.
            lastSyncText = String.format(LanguageHelper.getString(context, R.string.last_sync_text), lastSyncText!!)

            lastSyncedText?.text = lastSyncText

            var imageRefId: String? = deviceSerial
            imageRefId?.let { serial ->
                val placeHolder = DeviceHelper.getImageResId(serial, DeviceHelper.ImageStyle.SMALL)
                val builder = CloudImageHelper.instance.with()
                builder.setSerialNumber(serial)
                        .setSerialPrefix(DeviceHelper.getSerialPrefix(serial))
                        .setType(Constants.DeviceType.TYPE_LARGE).setPlaceHolder(ivDevice!!, placeHolder).setImageCallback(object : CloudImageHelper.OnImageCallbackListener {
                    override fun onImageCallback(serial: String, filePath: String) {
                        // The callback replaces the placeholder with the downloaded file, loaded
                        // through Glide.
                        mRequestManager.load(filePath).into(ivDevice!!)
                    }
                }).download()
            }
        }
    }

    companion object {
    }
}
