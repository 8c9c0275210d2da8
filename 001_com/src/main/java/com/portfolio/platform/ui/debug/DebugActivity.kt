package com.portfolio.platform.ui.debug

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.solrerio.blesdk.obfuscated.r
import com.portfolio.platform.data.model.DebugFirmwareData
import com.portfolio.platform.data.model.Firmware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugActivity {
    object DialogDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    object ConfirmDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    object CancelDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    class FirmwareDownloadClickListener(
        private val firmware: Firmware,
        private val activity: DebugActivity,
        private val data: DebugFirmwareData
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The download runs on the IO dispatcher, away from the click thread. The view model
            // is refreshed after every state change so the list shows the current state.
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
     * Keeps the positive button enabled only while the text is a whole number from 1 to 100.
     */
    class RangeInputWatcher(private val dialog: r) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (s.isEmpty()) {
                okButton.isEnabled = false
            } else {
                val input = s.toString().trim()
                // Surrounding spaces are trimmed first, so " 50 " enables OK. Text that is not a
                // number, or is too large for an Int, parses to null and disables OK, as do "0"
                // and "101".
                val numberValue = input.toIntOrNull()
                okButton.isEnabled = numberValue != null && numberValue in 1..100
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    inner class ItemClickCoroutine {
        suspend fun run() {
            shakeFeedbackService.sendLogs(this@DebugActivity)
            delay(1000)
            // The toast and finish() are UI calls, so they run on the main dispatcher after
            // sendLogs returns and the one-second delay ends.
            withContext(Dispatchers.Main) {
                Toast.makeText(this@DebugActivity, "Log will be sent after 1 second", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    inner class ActiveDeviceCoroutine(private val activeDeviceSerial: String) {
        suspend fun run() {
            val activeDevice = deviceRepository.getDeviceBySerial(activeDeviceSerial)
            if (activeDevice != null) {
                // A device with no sku gives an empty targetSerial, which is then used for both
                // the preference lookup and the fetch.
                targetSerial = activeDevice.sku ?: ""
                val firmware = sharedPreferencesManager.getFirmwareForDevice(targetSerial)
                if (firmware != null) {
                    firmwareViewModel.setFirmware(firmware)
                }
                // The list fetch is skipped whenever the view model already reports firmware
                // loaded.
                if (!firmwareViewModel.isFirmwareLoaded()) {
                    firmwareViewModel.loadFirmware {
                        fetchFirmwareList(targetSerial)
                    }
                }
            }
        }
    }
}
