/*
 * Builds a developer-only settings screen as a list of expandable groups of tagged rows, and
 * routes each row by its tag through onItemClick or onItemLongClick to a preference write, a
 * device command, a dialog or another screen. onCreate reads the stored preferences for the active
 * serial, fills sectionList and hands it to the adapter. Later changes edit items inside
 * sectionList in place and then call notifyDataSetChanged. Firmware rows come from a background
 * load of the server firmware list for the device's sku, which is posted into the view model whose
 * observer rebuilds the FIRMWARE group. Front-light and heart-rate-mode results arrive through
 * communicateListener, registered in onResume and removed in onPause, which keeps or rolls back
 * the field's new value and hides the spinner.
 */
package com.portfolio.platform.ui.debug

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.app.ProgressDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrerio.blesdk.device.event.DeviceEventId
import androidx.appcompat.app.AlertDialog
import com.solrerio.blesdk.obfuscated.AlertDialogFragment
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.CheckableItem
import com.solrerio.blesdk.obfuscated.CommandResultManager
import com.solrerio.blesdk.obfuscated.DebugExpandableAdapter
import com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ExpandableGroup
import com.solrerio.blesdk.obfuscated.FirmwareDebugViewModel
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.MultiChoiceItem
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import androidx.lifecycle.Observer
import com.solrerio.blesdk.obfuscated.OtaToSpecificFirmwareUseCase
import com.solrerio.blesdk.obfuscated.ShakeFeedbackService
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.TextItem
import com.solrerio.blesdk.obfuscated.TitledItem
import androidx.lifecycle.ViewModelProviders
import com.solrerio.blesdk.obfuscated.WatchAppEvent
import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.getFirmwareBySku
import com.solrerio.blesdk.obfuscated.getHeartRateMode
import com.solrerio.blesdk.obfuscated.setHeartRateMode
import com.solrerio.blesdk.obfuscated.setLatestBundleFirmware
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.FirmwareFactory
import com.evlaria.frameworks.buttonservice.model.customrequest.ForceBackgroundRequest
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.evlaria.frameworks.buttonservice.utils.MicroAppEventLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.DebugFirmwareData
import com.portfolio.platform.data.model.DebugForceBackgroundRequestData
import com.portfolio.platform.data.model.Firmware
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.remote.GuestApiService
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.view.FlexibleButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Rows are told apart by their tagName string, so each tag used in onCreate must match a branch in
 * onItemClick, onItemLongClick or a lookup in this class, or clicks on that row do nothing.
 */
class DebugActivity : BaseActivity(), DebugExpandableAdapter.ItemClickListener {
    /**
     * launch only builds an explicit intent with no extras, so every value the screen shows is
     * read fresh in onCreate.
     */
    companion object Starter {
        private const val TAG = "DebugActivity"

        fun launch(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The injected fields are filled by applicationComponent.inject in onCreate; reading any of
     * them before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dianaPresetRepository: DianaPresetRepository
    @Inject
    lateinit var deviceSettingFactory: DeviceUseCaseRouter
    @Inject
    lateinit var guestApiService: GuestApiService
    @Inject
    lateinit var shakeFeedbackService: ShakeFeedbackService
    @Inject
    lateinit var otaToSpecificFirmwareUseCase: OtaToSpecificFirmwareUseCase
    @Inject
    lateinit var firmwareFileRepository: FirmwareFileRepository

    /**
     * The adapter is given the same ExpandableGroup objects held in sectionList, so editing an
     * item found through sectionList changes what the list shows once notifyDataSetChanged runs.
     */
    val adapter = DebugExpandableAdapter()
    /**
     * Groups are found by their title string ("OTHER", "FIRMWARE", "SIMULATION"), so renaming a
     * group title breaks every lookup that uses it.
     */
    val sectionList = ArrayList<ExpandableGroup>()
    private lateinit var firmwareViewModel: FirmwareDebugViewModel
    /**
     * Holds the device's sku rather than its serial; it stays empty until the background lookup
     * started in onCreate finishes, and it keys both the firmware list request and the saved
     * latest bundle firmware.
     */
    private var targetSerial: String = ""

    /**
     * Set from preferences in onCreate before any command result can arrive; communicateListener
     * reloads it from preferences when a heart-rate-mode command fails.
     */
    lateinit var heartRateMode: HeartRateMode
    /**
     * Set to the new checkbox value before the command is sent; communicateListener writes it to
     * preferences on success or reloads it from preferences on failure.
     */
    var frontLightEnabled: Boolean = false

    /**
     * Handles only SET_HEART_RATE_MODE and SET_FRONT_LIGHT_ENABLE results; any other mode falls
     * through both checks and is ignored.
     */
    private val communicateListener = object : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            if (communicateMode == CommunicateMode.SET_HEART_RATE_MODE) {
                // The -1 default is used when the extra is absent, and since enum ordinals start
                // at 0 it can never match SUCCEEDED, so a missing result counts as a failure.
                val serviceActionResult =
                    intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1)
                if (serviceActionResult == ServiceActionResult.SUCCEEDED.ordinal) {
                    mSharedPreferencesManager.setHeartRateMode(heartRateMode)
                    // The row exists only for serials that passed the device check in onCreate;
                    // when it is absent the safe calls give null and the text update is skipped,
                    // while the preference is still saved.
                    val item = sectionList.firstOrNull { it.title == "OTHER" }?.listItems?.firstOrNull { listItem ->
                        listItem.tagName == "SWITCH HEART RATE MODE"
                    } as TextItem?
                    item?.setText(heartRateMode.name)
                    adapter.notifyDataSetChanged()
                } else {
                    // Only the field is reloaded on failure; the row text is left alone because it
                    // is changed only on success.
                    heartRateMode = mSharedPreferencesManager.getHeartRateMode(
                        PortfolioApp.instance.activeDeviceSerial
                    )
                }
                // Closes the spinner opened by showLoading, and the return keeps the front-light
                // branch from also running.
                hideLoading()
                return
            }
            if (communicateMode == CommunicateMode.SET_FRONT_LIGHT_ENABLE) {
                val serviceActionResult =
                    intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1)
                // On success only the preference is written; the checkbox already shows the new
                // value because the user's tap set it.
                if (serviceActionResult == ServiceActionResult.SUCCEEDED.ordinal) {
                    mSharedPreferencesManager.setFrontLightEnabled(frontLightEnabled)
                } else {
                    frontLightEnabled = mSharedPreferencesManager.isFrontLightEnabled(
                        PortfolioApp.instance.activeDeviceSerial
                    )
                    // On failure the checkbox is set back to the stored value so the row matches
                    // the watch again.
                    val item = sectionList.firstOrNull { it.title == "OTHER" }?.listItems?.firstOrNull { listItem ->
                        listItem.tagName == "FRONT LIGHT ENABLE"
                    } as CheckableItem?
                    item?.setChecked(frontLightEnabled)
                    adapter.notifyDataSetChanged()
                }
                hideLoading()
                return
            }
        }

    }

    @Inject
    lateinit var mSharedPreferencesManager: SharedPreferencesManager

    /**
     * The order of steps matters: inject before any preference read, read the stored values before
     * building rows that show them, and set the adapter before the observers can deliver firmware
     * data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        // Must come before the preference reads below, since mSharedPreferencesManager is a
        // lateinit injected field.
        PortfolioApp.instance.applicationComponent.inject(this)
        // May be empty when no watch is active; the firmware load below is then skipped and the
        // FIRMWARE group keeps its placeholder row.
        val serial = PortfolioApp.instance.activeDeviceSerial
        heartRateMode = mSharedPreferencesManager.getHeartRateMode(serial)
        frontLightEnabled = mSharedPreferencesManager.isFrontLightEnabled(serial)

        // Each row is built with the same string twice; the first is the tag matched in
        // onItemClick, the second the title shown.
        val appSection = ArrayList<TitledItem>()
        appSection.add(TitledItem("VIEW LOG", "VIEW LOG"))
        appSection.add(TitledItem("SEND LOG", "SEND LOG"))
        appSection.add(TitledItem("RESET UAPP LOG FILES", "RESET UAPP LOG FILES"))
        sectionList.add(ExpandableGroup("LOG", "LOG", appSection))

        val settingSection = ArrayList<TitledItem>()
        settingSection.add(TitledItem("CLEAR DATA", "CLEAR DATA"))
        settingSection.add(TitledItem("GENERATE PRESET DATA", "GENERATE PRESET DATA"))
        sectionList.add(ExpandableGroup("DATA", "DATA", settingSection))

        val androidSettingSection = ArrayList<TitledItem>()
        androidSettingSection.add(TitledItem("BLUETOOTH SETTING", "BLUETOOTH SETTING"))
        sectionList.add(ExpandableGroup("ANDROID SETTINGS", "ANDROID SETTINGS", androidSettingSection))

        val simulationSection = ArrayList<TitledItem>()
        simulationSection.add(TitledItem("START MINDFULNESS PRACTICE", "START MINDFULNESS PRACTICE"))
        simulationSection.add(TitledItem("WATCH APP MUSIC CONTROL", "WATCH APP MUSIC CONTROL"))
        simulationSection.add(TitledItem("SIMULATE DISCONNECTION", "SIMULATE DISCONNECTION"))
        // With a stored battery level of 15 the row text reads "Battery level: 15".
        val title =
            String.format("Battery level: %d", mSharedPreferencesManager.getBatteryLevel())
        simulationSection.add(
            TextItem(
                "TRIGGER LOW BATTERY EVENT",
                "TRIGGER LOW BATTERY EVENT",
                title
            )
        )
        sectionList.add(ExpandableGroup("SIMULATION", "SIMULATION", simulationSection))

        val firmwareSection = ArrayList<TitledItem>()
        firmwareSection.add(TitledItem("FIRMWARE_LOADING", "FIRMWARE_LOADING"))
        sectionList.add(ExpandableGroup("FIRMWARE", "FIRMWARE", firmwareSection))

        val other = ArrayList<TitledItem>()
        other.add(TitledItem("SYNC", "SYNC"))

        // The spinner shows visibleName in list order, and the same list is attached as row data,
        // so a spinner position of 1 maps back to SET_MULTI_ALARM.
        val forceBackgroundRequestVisibleDatas = listOf(
            DebugForceBackgroundRequestData("Notification Filter Background",
                ForceBackgroundRequest.BackgroundRequestType.SET_NOTIFICATION_FILTER),
            DebugForceBackgroundRequestData("Alarms Background",
                ForceBackgroundRequest.BackgroundRequestType.SET_MULTI_ALARM),
            DebugForceBackgroundRequestData("Device Configuration Background",
                ForceBackgroundRequest.BackgroundRequestType.SET_CONFIG_FILE)
        )
        other.add(
            MultiChoiceItem("FORCE_BACKGROUND_REQUEST", "FORCE_BACKGROUND_REQUEST",
                forceBackgroundRequestVisibleDatas.map { it.visibleName }.toMutableList(), "Send")
                .apply {
                    // The list stored here comes back as the data argument of onItemClick, where
                    // it is indexed by the selected spinner position.
                    setData(forceBackgroundRequestVisibleDatas)
                }
        )
        other.add(TitledItem("WEATHER_WATCH_APP_TAP", "WEATHER_WATCH_APP_TAP"))
        other.add(TitledItem("RESET DEVICE SETTING IN FIRMWARE TO DEFAULT", "RESET DEVICE SETTING IN FIRMWARE TO DEFAULT"))
        other.add(TitledItem("RESET_DELAY_OTA_TIMESTAMP", "RESET_DELAY_OTA_TIMESTAMP"))
        other.add(CheckableItem("SKIP OTA", "SKIP OTA", mSharedPreferencesManager.isSkipOta()))
        other.add(
            CheckableItem(
                "SHOW ALL DEVICES",
                "SHOW ALL DEVICES",
                mSharedPreferencesManager.isShowAllDevices()
            )
        )
        // The checkbox is inverted from the preference: checked means sync is disabled, and the
        // click handler negates the value again before saving it.
        other.add(
            CheckableItem(
                "DISABLE HW_LOG SYNC",
                "DISABLE HW_LOG SYNC",
                !mSharedPreferencesManager.isHwLogSyncEnabled()
            )
        )
        other.add(
            CheckableItem(
                "DISABLE AUTO SYNC",
                "DISABLE AUTO SYNC",
                !mSharedPreferencesManager.isAutoSyncEnabled()
            )
        )
        other.add(
            CheckableItem(
                "SHOW DISPLAY DEVICE INFO",
                "SHOW DISPLAY DEVICE INFO",
                mSharedPreferencesManager.isShowDisplayDeviceInfo()
            )
        )
        // The tag and the title differ here: the title is a placeholder that
        // updateLatestFirmwareTitle replaces, while lookups match the unchanged tag.
        other.add(
            CheckableItem(
                "CONSIDER AS LATEST BUNDLE FIRMWARE",
                "CONSIDER AS LATEST BUNDLE FIRMWARE:No Firmware",
                mSharedPreferencesManager.isConsiderAsLatestBundleFirmware()
            )
        )
        other.add(
            CheckableItem(
                "APPLY NEW NOTIFICATION FILTER",
                "APPLY NEW NOTIFICATION FILTER",
                mSharedPreferencesManager.isApplyNewNotificationFilter()
            )
        )
        // The front-light and heart-rate rows are added only when the serial-pattern check accepts
        // the serial; for other watches the lookups in communicateListener find nothing.
        if (FossilDeviceSerialPatternUtil.isDianaDevice(serial)) {
            other.add(
                CheckableItem(
                    "FRONT LIGHT ENABLE",
                    "FRONT LIGHT ENABLE",
                    frontLightEnabled
                )
            )
            other.add(TextItem("SWITCH HEART RATE MODE", "SWITCH HEART RATE MODE", heartRateMode.name))
        }
        sectionList.add(ExpandableGroup("OTHER", "OTHER", other, true))
        adapter.setGroups(sectionList)
        adapter.setItemClickListener(this)
        // Inside apply, a bare adapter means RecyclerView.adapter, so the activity's adapter must
        // be named with this@DebugActivity.
        findViewById<RecyclerView>(R.id.debug_list).apply {
            layoutManager = LinearLayoutManager(baseContext)
            adapter = this@DebugActivity.adapter
            adapter!!.notifyDataSetChanged()
        }
        //get latest fw
        firmwareViewModel = ViewModelProviders.of(this).get(FirmwareDebugViewModel::class.java)
        // Both observers are bound to this activity's lifecycle, so updates run on the main thread
        // only while the screen is active.
        firmwareViewModel.firmwares.observe(this, Observer {
            updateFirmwareList(it)
        })
        firmwareViewModel.firmwareLiveData.observe(this, Observer {
            updateLatestFirmwareTitle(it)
        })
        if(!TextUtils.isEmpty(serial)) {
            // The lookup and the network call run off the main thread, which is why postValue is
            // used instead of setValue.
            CoroutineScope(Dispatchers.IO).launch {
                // A missing device or sku gives "", loadFirmware then returns an empty list, and
                // updateFirmwareList returns early, keeping the FIRMWARE_LOADING row.
                targetSerial = deviceRepository.getDeviceBySerial(serial)?.sku ?: ""
                firmwareViewModel.firmwares.postValue(loadFirmware(targetSerial))
            }
        }
    }

    /**
     * Replaces every row in the FIRMWARE group with one row per firmware, each tagged "FIRMWARE",
     * titled with its version and carrying its DebugFirmwareData for the click handlers.
     */
    private fun updateFirmwareList(firmwares: List<DebugFirmwareData>?) {
        // An empty or null list leaves the current rows, including the loading placeholder,
        // untouched.
        if (firmwares.isNullOrEmpty()) {
            return
        }
        val firmwareSection = sectionList.firstOrNull { it.title == "FIRMWARE" }
        // Clearing also removes the FIRMWARE_LOADING placeholder added in onCreate.
        firmwareSection?.listItems?.clear()
        for (fw in firmwares) {
            val firmware = fw.firmware
            // state: 0 = not downloaded, 1 = downloading, 2 = downloaded
            val status: String = when (fw.state) {
                1 -> "Downloading"
                2 -> "Downloaded"
                else -> ""
            }
            // All firmware rows share the tag "FIRMWARE", so the click handlers tell them apart by
            // the attached data rather than the tag.
            val firmwareItem = TextItem("FIRMWARE", firmware.versionNumber, status)
            firmwareItem.setData(fw)
            firmwareSection?.listItems?.add(firmwareItem)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A null firmware is ignored; for version "1.2.3" the row title becomes "CONSIDER AS LATEST
     * BUNDLE FIRMWARE: 1.2.3".
     */
    private fun updateLatestFirmwareTitle(firmware: Firmware?) {
        firmware?.let {
            val otherSection = sectionList.firstOrNull { it.title == "OTHER" }
            val item = otherSection?.listItems?.firstOrNull { it.tagName == "CONSIDER AS LATEST BUNDLE FIRMWARE" }
            item?.setTitle("CONSIDER AS LATEST BUNDLE FIRMWARE: ${firmware.versionNumber}")
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Paired with the registration in onResume, so command results are delivered to
     * communicateListener only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        CommandResultManager.unregisterObservers(
            this.communicateListener,
            CommunicateMode.SET_HEART_RATE_MODE,
            CommunicateMode.SET_FRONT_LIGHT_ENABLE,
        )
    }

    override fun onResume() {
        super.onResume()
        CommandResultManager.registerObservers(
            this.communicateListener,
            CommunicateMode.SET_HEART_RATE_MODE,
            CommunicateMode.SET_FRONT_LIGHT_ENABLE,
        )
        CommandResultManager.dispatchModes(
            CommunicateMode.SET_HEART_RATE_MODE,
            CommunicateMode.SET_FRONT_LIGHT_ENABLE,
        )
    }

    /**
     * The tag picks the branch and unknown tags do nothing; data carries the row's attached
     * object, and bundle carries the checkbox state or spinner position where the row has one.
     */
    override fun onItemClick(
        tagName: String,
        groupIndex: Int,
        childIndex: Int,
        data: Any?,
        bundle: Bundle?
    ) {
        when (tagName) {
            "BLUETOOTH SETTING" -> {
                val intent = Intent()
                // This action string is the value of Settings.ACTION_BLUETOOTH_SETTINGS and opens
                // the system Bluetooth screen.
                intent.action = "android.settings.BLUETOOTH_SETTINGS"
                startActivity(intent)
            }
            "VIEW LOG" -> {
                LogcatActivity.launch(this)
            }
            "SEND LOG" -> {
                // The coroutine is not tied to the activity's lifecycle, so sending the log
                // carries on even if the screen is closed.
                CoroutineScope(Dispatchers.IO).launch {
                    shakeFeedbackService.sendLog(this@DebugActivity)
                }
            }
            "TRIGGER LOW BATTERY EVENT" -> {
                // Asks for a battery level, saves it to preferences and updates the row text; the
                // value is only stored here.
                val builder = AlertDialog.Builder(this)
                // Set up the input
                val input = EditText(this)
                input.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
                input.inputType = InputType.TYPE_CLASS_NUMBER
                builder.setView(input)
                builder.setTitle("Custom dialog")
                builder.setMessage("Enter battery level between 1-100")
                builder.setPositiveButton("Done", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // Input " 42 " is trimmed to 42, saved, and the row text becomes "Battery
                        // level: 42".
                        val batteryLevel = input.text.toString().trim().toInt()
                        mSharedPreferencesManager.setBatteryLevel(batteryLevel)
                        // Looks the row up by title rather than tag, which works only because both
                        // strings are the same; first throws NoSuchElementException if no row
                        // matches.
                        sectionList.first { it.title == "SIMULATION" }.listItems.first { it.title == "TRIGGER LOW BATTERY EVENT" }.also {
                            val item = it as TextItem
                            item.setText(String.format("Battery level: %d", batteryLevel))
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
                // The dialog has to be shown before getButton is called, because AlertDialog
                // creates its buttons when it is first shown and getButton returns null until
                // then.
                val dialog = builder.create()

                dialog.show()

                // Get the Dialog to get the Button from it.
                val buttonOK = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

                // Start with the Done button disabled.
                buttonOK.isEnabled = false
                // Runs after every edit, so Done follows the current field contents.
                input.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Done stays disabled unless the field holds a whole number from 1 to 100,
                        // which keeps other text away from toInt() in the click handler.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled =
                            s.toString().trim().toIntOrNull()?.let { it in 1..100 } == true
                    }
                })
            }
            "SIMULATE DISCONNECTION" -> {
                // Collects four numbers for a simulated disconnection and sends them only when all
                // pass the final range check.
                val builder = AlertDialog.Builder(this)
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.layout_debug_simulate_disconnection, null)
                builder.setView(view)
                val dialog = builder.create()
                dialog.show()
                val etDelay = view.findViewById<EditText>(R.id.et_delay)
                val etDuration = view.findViewById<EditText>(R.id.et_duration)
                val etRepeat = view.findViewById<EditText>(R.id.et_repeat)
                val etDelayEachTime = view.findViewById<EditText>(R.id.et_delay_each_time)
                val button = view.findViewById<FlexibleButton>(R.id.button)
                // Each filter rejects keystrokes that would push its field outside the given
                // bound, so the delay, duration and repeat fields never hold more than 65535.
                etDelay.filters = arrayOf<InputFilter>(RangeInputFilter(0.0, 65535.0))
                etDuration.filters = arrayOf<InputFilter>(RangeInputFilter(0.0, 65535.0))
                etRepeat.filters = arrayOf<InputFilter>(RangeInputFilter(0.0, 65535.0))
                etDelayEachTime.filters = arrayOf<InputFilter>(RangeInputFilter(0.0, 4294967.0))
                button.setOnClickListener {
                    val delayText = etDelay.text.toString()
                    val durationText = etDuration.text.toString()
                    val repeatText = etRepeat.text.toString()
                    val delayEachTimeText = etDelayEachTime.text.toString()
                    // A blank or unparsable field becomes 0, so leaving every field empty sends
                    // four zeros.
                    val delay = try {
                        delayText.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    val duration = try {
                        durationText.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    val repeat = try {
                        repeatText.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    val delayEachTime = try {
                        delayEachTimeText.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    // Every value must be at most 65535 for the command to be sent; otherwise a
                    // toast is shown and the dialog stays open.
                    if (delay <= 65535 && duration <= 65535 && repeat <= 65535 && delayEachTime <= 65535) {
                        PortfolioApp.instance.simulateDisconnection(delay, duration, repeat, delayEachTime)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(this, "Value should be in range [0, 65535]", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            "WATCH APP MUSIC CONTROL" -> {
                finish()
            }
            "GENERATE HEART RATE DATA" -> {
                finish()
            }
            "CLEAR DATA" -> {
                // The dialog reports its result through onDialogFragmentResult under the tag
                // "CONFIRM_CLEAR_DATA", passing the id of the clicked view.
                val data = AlertDialogFragment.Builder(R.layout.dialog_warning)
                    .setText(R.id.tv_title, "ARE YOU SURE?")
                    .setText(R.id.tv_message, "** This will NOT happen on production **")
                    .setText(R.id.tv_ok, "OK")
                    .addButtonId(R.id.tv_ok)
                    .create("CONFIRM_CLEAR_DATA")
                data.setCancelable(true)
                data.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog)
                data.show(supportFragmentManager, "CONFIRM_CLEAR_DATA")
            }
            "FIRMWARE" -> {
                // State 2 (downloaded) asks to confirm an OTA and state 0 offers a download; state
                // 1 (downloading) makes no choice, so taps are ignored while a download runs.
                val data = data as DebugFirmwareData?
                data?.let {
                    if (it.state == 2) {
                        showOtaConfirm(it.firmware)
                    } else if (it.state == 0) {
                        showDownloadDialog(data)
                    }
                }
            }
            "RESET DEVICE SETTING IN FIRMWARE TO DEFAULT" -> {
                PortfolioApp.instance.resetDeviceSettingToDefault()
            }
            "RESET_DELAY_OTA_TIMESTAMP" -> {
                // Delete delay ota timestamp
                mSharedPreferencesManager.setDelayOtaTimestamp(PortfolioApp.instance.activeDeviceSerial, -1L)
            }
            "WEATHER_WATCH_APP_TAP" -> {
                // Posts a tap event for the active serial with the weather watch app's event
                // ordinal and an empty bundle.
                PortfolioApp.postEvent(WatchAppEvent.Tap(PortfolioApp.instance.activeDeviceSerial, DeviceEventId.WEATHER_WATCH_APP.ordinal, Bundle()))
            }
            "SKIP OTA" -> {
                // These checkbox branches need the adapter to pass a bundle; a null bundle makes
                // the !! throw.
                mSharedPreferencesManager.setSkipOta(bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
            }
            "SHOW ALL DEVICES" -> {
                mSharedPreferencesManager.setShowAllDevices(bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
                // Rebuilds the device filter list so the new setting takes effect without a
                // restart.
                DeviceHelper.getInstanceOrCreate().initFilterList()
            }
            "DISABLE HW_LOG SYNC" -> {
                // Checked means "disable", so the saved enabled flag is the negated checkbox
                // value.
                mSharedPreferencesManager.setHwLogSyncEnabled(!bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
            }
            "DISABLE AUTO SYNC" -> {
                mSharedPreferencesManager.setAutoSyncEnabled(!bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
            }
            "SHOW DISPLAY DEVICE INFO" -> {
                mSharedPreferencesManager.setShowDisplayDeviceInfo(bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
                // Reads the setting back from preferences to decide whether to show or hide the
                // device info line.
                if (mSharedPreferencesManager.isShowDisplayDeviceInfo()) {
                    showDeviceInfo()
                } else {
                    hideDeviceInfo()
                }
            }
            "CONSIDER AS LATEST BUNDLE FIRMWARE" -> {
                mSharedPreferencesManager.setConsiderAsLatestBundleFirmware(bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
            }
            "APPLY NEW NOTIFICATION FILTER" -> {
                mSharedPreferencesManager.setApplyNewNotificationFilter(bundle?.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)!!)
            }
            "FRONT LIGHT ENABLE" -> {
                // Unlike the branches above, a missing bundle or key is skipped here instead of
                // throwing.
                if (bundle != null && bundle.containsKey("DEBUG_BUNDLE_IS_CHECKED")) {
                    val spamMode = bundle.getBoolean("DEBUG_BUNDLE_IS_CHECKED", false)
                    // The field is set before the command is sent so communicateListener can save
                    // it on success or roll it back on failure.
                    frontLightEnabled = spamMode
                    showLoading()
                    val action = PortfolioApp.instance.setFrontLightEnable(
                        PortfolioApp.instance.activeDeviceSerial,
                        spamMode
                    )
                    // When the service reports that the call could not be executed, the spinner is
                    // hidden here instead of waiting for communicateListener.
                    if (action == ButtonService.TIME_STAMP_FOR_NON_EXECUTABLE_METHOD) {
                        hideLoading()
                    }
                }
            }
            "SYNC" -> {
                PortfolioApp.instance.startDeviceSync(deviceSettingFactory, false, 12)
            }
            "RESET UAPP LOG FILES" -> {
                MicroAppEventLogger.resetLogFiles()
            }
            "GENERATE PRESET DATA" -> {
                // Each call builds a list of label and time pairs for days, weeks and months; the
                // lists are built and logged only.
                getListDay()
                getListWeek()
                getListMonth()
            }
            "FORCE_BACKGROUND_REQUEST" -> {
                // The position is read only when the bundle has the key; it indexes the
                // DebugForceBackgroundRequestData list attached to the row in onCreate.
                if (bundle != null && bundle.containsKey("DEBUG_BUNDLE_SPINNER_SELECTED_POS")) {
                    val index = bundle.getInt("DEBUG_BUNDLE_SPINNER_SELECTED_POS")
                    // Force background request
                    val backgroundRequest = (data as MutableList<*>?)?.get(index) as? DebugForceBackgroundRequestData
                    // A position outside the list throws in get, and an element of another type
                    // gives null here, in which case nothing is sent.
                    if (backgroundRequest != null) {
                        PortfolioApp.instance.sendCustomRequest(
                            PortfolioApp.instance.activeDeviceSerial,
                            ForceBackgroundRequest(backgroundRequest.backgroundRequestType))
                    }
                }
            }
        }
    }

    /**
     * Only firmware rows react; a long press on a downloaded firmware offers to make it the latest
     * bundle firmware.
     */
    override fun onItemLongClick(
        tagName: String,
        groupIndex: Int,
        childIndex: Int,
        data: Any?,
        bundle: Bundle?
    ) {
        when (tagName) {
            "FIRMWARE" -> {
                val firmwareInfo = data as DebugFirmwareData?
                firmwareInfo?.let {
                    val checksum = it.firmware.checksum
                    val version = it.firmware.versionNumber
                    // Checks the repository instead of the row state, so a file downloaded since
                    // the list was built still counts.
                    if (firmwareFileRepository.isDownloaded(version, checksum)) {
                        showLatestFirmwareConfirm(firmwareInfo.firmware)
                    } else {
                        FLogger.local.d(TAG, "Firmware hasn't been downloaded. Could not be set as latest firmware.")
                    }
                }
            }
        }
    }

    /**
     * which holds the id of the view the user clicked, so comparing it to R.id.tv_ok tells OK
     * apart from other buttons.
     */
    override fun onDialogFragmentResult(tagName: String, which: Int, data: Intent?) {
        when (tagName) {
            "CONFIRM_CLEAR_DATA" -> {
                val buttonType: Int = which
                if (buttonType == R.id.tv_ok) {
                    DebugClearDataWarningActivity.launch(this)
                }
            }
            "SWITCH HEART RATE MODE" -> {
                val buttonType: Int = which
                // The radio results map is read only when OK was pressed and the extra is present.
                if (buttonType == R.id.tv_ok && data != null && data.hasExtra("EXTRA_RADIO_GROUPS_RESULTS")) {
                    val results = data.getSerializableExtra("EXTRA_RADIO_GROUPS_RESULTS") as HashMap<*, *>?
                }
            }
        }
    }

    /**
     * Confirming starts the OTA for the active watch and then closes this screen.
     */
    private fun showOtaConfirm(firmware: Firmware) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm OTA")
        builder.setMessage("Are you sure you want OTA to firmware ${firmware.versionNumber}?")
        // The order is start OTA, dismiss the dialog, then finish the activity.
        builder.setPositiveButton("Confirm", DialogInterface.OnClickListener(fun(dialog: DialogInterface, which: Int) {
            startOtaToFirmware(firmware)
            dialog.dismiss()
            finish()
        }))
        builder.setNegativeButton("Cancel", ConfirmDismissListener)
        builder.create()
        builder.show()
    }

    /**
     * Confirming saves the firmware as the latest bundle firmware for the current sku and selects
     * it in the view model, whose firmwareLiveData observer then retitles the "CONSIDER AS LATEST
     * BUNDLE FIRMWARE" row.
     */
    private fun showLatestFirmwareConfirm(firmware: Firmware) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm Latest Firmware")
        builder.setMessage("Are you sure you want to use firmware ${firmware.versionNumber} as the bundle latest firmware?")
        builder.setPositiveButton("Confirm", DialogInterface.OnClickListener(fun(dialog: DialogInterface, which: Int) {
            // targetSerial is the sku, so a confirm made before the sku lookup finishes saves the
            // firmware under "".
            mSharedPreferencesManager.setLatestBundleFirmware(firmware, targetSerial)
            firmwareViewModel.selectFirmware(firmware)
            dialog.dismiss()
        }))
        builder.setNegativeButton("Cancel", CancelDismissListener)
        builder.create()
        builder.show()
    }

    /**
     * Builds firmware data from the version, model and checksum and starts the OTA use case for
     * the active serial; the callback is null, so no result is handled on this screen.
     */
    private fun startOtaToFirmware(firmware: Firmware) {
        val deviceSerial = PortfolioApp.instance.activeDeviceSerial
        val firmwareData = FirmwareFactory.getInstance().createFirmwareData(firmware.versionNumber, firmware.deviceModel, firmware.checksum)
        val requestValue = OtaToSpecificFirmwareUseCase.RequestValues(deviceSerial, firmwareData)
        otaToSpecificFirmwareUseCase.executeUseCase(requestValue, null)
    }

    /**
     * progressDialog is created on first use and reused; deviceInfoView is created on first show
     * and kept while the screen lives.
     */
    private var progressDialog: ProgressDialog? = null
    private var deviceInfoView: TextView? = null

    // The spinner shown while a command to the watch waits for its result
    private fun showLoading() {
        // Made non-cancelable so the user cannot close it before communicateListener or the
        // non-executable check hides it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply { setCancelable(false) }
        }
        progressDialog?.show()
    }

    /**
     * Does nothing when no spinner was ever created.
     */
    private fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * A line at the top of the screen with the active watch's serial, model and firmware.
     */
    private fun showDeviceInfo() {
        // The serial is shown right away; the sku and firmware revision are added once the device
        // lookup finishes off the main thread.
        val serial = PortfolioApp.instance.activeDeviceSerial
        // The view is added once with addContentView over the existing layout and reused on later
        // calls.
        val view = deviceInfoView ?: TextView(this).also {
            addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            deviceInfoView = it
        }
        view.text = serial
        view.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val device = deviceRepository.getDeviceBySerial(serial)
            withContext(Dispatchers.Main) {
                // A missing device leaves only the serial followed by two spaces, because both
                // missing parts become "".
                view.text = "$serial ${device?.sku ?: ""} ${device?.firmwareRevision ?: ""}"
            }
        }
    }

    /**
     * Only hides the view, so a later showDeviceInfo reuses it.
     */
    private fun hideDeviceInfo() {
        deviceInfoView?.visibility = View.GONE
    }

    /**
     * Shared stateless button listeners: this one dismisses, CancelDismissListener cancels, and
     * DialogDismissListener dismisses while allowing a null dialog.
     */
    object ConfirmDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
        }

    }

    object CancelDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.cancel()
        }

    }

    object DialogDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            di?.dismiss()
        }

    }

    /**
     * Both buttons of this dialog only close it.
     */
    private fun showDownloadDialog(data: DebugFirmwareData) {
        val firmware = data.firmware
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm Download")
        builder.setMessage("Are you sure you want download to firmware ${firmware.versionNumber}?")
        builder.setPositiveButton("Confirm", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        builder.setNegativeButton("Cancel", DialogDismissListener)
        builder.create()
        builder.show()
    }

    /**
     * Returns 32 pairs, since 0..31 is inclusive, for today and the 31 days before it, newest
     * first, each a day-of-week label with the time in milliseconds.
     */
    private fun getListDay(): LinkedList<Pair<String, Long>> {
        val calendar = Calendar.getInstance()
        val list = LinkedList<Pair<String, Long>>()
        for (i in 0..31) {
            list.add(getDayOfWeekLabel(calendar.time))
            calendar.add(Calendar.DATE, -1)
            FLogger.local.d(TAG, "getListDay - calendar=${calendar.time}")
        }
        return list
    }

    /**
     * Returns 53 pairs stepping back seven days each time, each labelled with the range of days of
     * its week.
     */
    private fun getListWeek(): LinkedList<Pair<String, Long>> {
        val calendar = Calendar.getInstance()
        val list = LinkedList<Pair<String, Long>>()
        for (i in 0..52) {
            list.add(getWeekRangeLabel(calendar.time))
            calendar.add(Calendar.DATE, -7)
            FLogger.local.d(TAG, "getListWeek - calendar=${calendar.time}")
        }
        return list
    }

    /**
     * Returns 13 pairs stepping back one month each time; these also use the day-of-week label.
     */
    private fun getListMonth(): LinkedList<Pair<String, Long>> {
        val calendar = Calendar.getInstance()
        val list = LinkedList<Pair<String, Long>>()
        for (i in 0..12) {
            list.add(getDayOfWeekLabel(calendar.time))
            calendar.add(Calendar.MONTH, -1)
            FLogger.local.d(TAG, "getListMonth - calendar=${calendar.time}")
        }
        return list
    }

    // Localized day-of-week label paired with the time of the given date
    private fun getDayOfWeekLabel(date: Date): Pair<String, Long> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val timeInMillis = calendar.timeInMillis
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820950), timeInMillis)
            Calendar.MONDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820949), timeInMillis)
            Calendar.TUESDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820952), timeInMillis)
            Calendar.WEDNESDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820954), timeInMillis)
            Calendar.THURSDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820953), timeInMillis)
            Calendar.FRIDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820948), timeInMillis)
            Calendar.SATURDAY -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820951), timeInMillis)
            else -> Pair(LanguageHelper.getString(PortfolioApp.instance, 2131820950), timeInMillis)
        }
    }

    // "firstDay-lastDay" label of the week containing the given date
    private fun getWeekRangeLabel(date: Date): Pair<String, Long> {
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = date
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek + 6)
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)
        // The paired time is the original date's, not the start of its week.
        return Pair("$startDay-$endDay", date.time)
    }

    /**
     * An empty model returns an empty list with no network call; otherwise the firmware list is
     * requested for the app version, the model and "android".
     */
    suspend fun loadFirmware(deviceModel: String): List<DebugFirmwareData> {
        if (deviceModel.isEmpty()) {
            FLogger.local.d(TAG, ".loadFirmware(), device model is empty. Return empty list")
            return ArrayList()
        }
        var firmwareList: MutableList<DebugFirmwareData> = ArrayList()
        val firmwareDeferred =
            guestApiService.getFirmwares(PortfolioApp.instance.appVersion, deviceModel, "android")
        val result = firmwareDeferred.await()
        FLogger.local.d(TAG, ".loadFirmware(), response$result")
        when (result) {
            is ApiSuccessResponse -> {
                // A null response or item list leaves firmwareList empty, the same as an error
                // response.
                val firmwares: List<Firmware>? = result.response?.get_items()
                firmwares?.forEach { f ->
                    var state = 0
                    // Each firmware starts at state 0 and becomes 2 when its file is already
                    // stored; state 1 is never set here.
                    if (firmwareFileRepository.isDownloaded(f.versionNumber, f.checksum)) {
                        state = 2
                    }
                    firmwareList.add(DebugFirmwareData(f, state))
                }
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, ".loadFirmware(), fail with code=${result.code}, message=${result.serverError?.message}")
            }
        }
        return firmwareList
    }

    // Rejects edits that would leave the field outside [min, max]
    inner class RangeInputFilter(private var min: Double, private var max: Double) : InputFilter {
        /**
         * Inclusive check that accepts the bounds in either order, so (0, 65535) and (65535, 0)
         * both accept 65535 and both reject 70000.
         */
        private fun isInRange(a: Double, b: Double, value: Double): Boolean {
            if (b > a) {
                if (value >= a && value <= b) {
                    return true
                }
            } else if (value >= b && value <= a) {
                return true
            }
            return false
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            try {
                // Removes the replaced span from the current text and then inserts the new text at
                // dstart; typing "3" after "655" gives "6553", which is in range, so null keeps
                // the edit.
                val remaining = dest.toString().substring(0, dstart) +
                    dest.toString().substring(dend, dest.toString().length)
                val newValue = remaining.substring(0, dstart) + source.toString() +
                    remaining.substring(dstart, remaining.length)
                // Text that is not a number, such as "-", throws here and the edit is rejected by
                // the return below.
                val input = newValue.toDouble()
                if (isInRange(min, max, input)) {
                    return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning "" replaces the typed text with nothing; for a deletion the typed text is
            // already empty, so clearing the field still goes through.
            return ""
        }
    }

    /**
     * On click the row is marked 1 and refreshed; the download runs off the main thread and then
     * sets the state to 2 if a file came back, or 0 if not, and refreshes again.
     */
    class FirmwareDownloadClickListener(
        private val firmware: Firmware,
        private val activity: DebugActivity,
        private val data: DebugFirmwareData
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            CoroutineScope(Dispatchers.Default).launch {
                val downloadedFile = withContext(Dispatchers.IO) {
                    activity.firmwareFileRepository.downloadFirmware(
                        firmware.versionNumber,
                        firmware.downloadUrl,
                        firmware.checksum
                    )
                }
                // State 2 when the file was downloaded, 0 otherwise
                data.state =
                    if (downloadedFile != null) 2 else 0
                activity.firmwareViewModel.refresh()
            }
            // State 1 while the download is running
            data.state = 1
            activity.firmwareViewModel.refresh()
        }
    }

    /**
     * Enables OK only for a trimmed whole number from 1 to 100: "0" and "abc" disable it, "100"
     * enables it, and an empty field disables it.
     */
    class RangeInputWatcher(private val dialog: AlertDialog) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (s.isEmpty()) {
                okButton.isEnabled = false
            } else {
                val input = s.toString().trim()
                val numberValue = input.toIntOrNull()
                okButton.isEnabled = numberValue != null && numberValue in 1..100
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Sends the log, waits one second, then shows a toast and closes the screen on the main
     * thread.
     */
    inner class ItemClickCoroutine {
        suspend fun run() {
            shakeFeedbackService.sendLog(this@DebugActivity)
            delay(1000)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@DebugActivity, "Log will be sent after 1 second", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    /**
     * Looks up the active device, stores its sku, selects any firmware saved for that sku, and
     * asks the view model to load the list only when it has none.
     */
    inner class ActiveDeviceCoroutine(private val activeDeviceSerial: String) {
        suspend fun run() {
            val activeDevice = deviceRepository.getDeviceBySerial(activeDeviceSerial)
            if (activeDevice != null) {
                targetSerial = activeDevice.sku ?: ""
                val firmware = sharedPreferencesManager.getFirmwareBySku(targetSerial)
                if (firmware != null) {
                    firmwareViewModel.selectFirmware(firmware)
                }
                if (!firmwareViewModel.hasFirmwares()) {
                    // This activity's loadFirmware for the current sku is passed in as the loader.
                    firmwareViewModel.loadFirmware {
                        loadFirmware(targetSerial)
                    }
                }
            }
        }
    }
}
