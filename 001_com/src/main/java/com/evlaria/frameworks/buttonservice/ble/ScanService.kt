package com.evlaria.frameworks.buttonservice.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.MFLog
import com.evlaria.frameworks.buttonservice.log.MFLogManager
import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.adapter.ScanError
import com.solrerio.blesdk.adapter.filter.DeviceScanFilter
import com.solrerio.blesdk.device.Device

/**
 * One BLE scan for watches through the SDK's adapter: it reports each watch found to its callback
 * and stops by itself after the timeout (milliseconds). It also rebuilds a watch from its serial
 * and address without scanning.
 */
class ScanService(private val context: Context, private val callback: Callback?, private val timeout: Long) {

    interface Callback {
        fun onDeviceFound(device: Device, rssi: Int)

        fun onScanFail(scanError: ScanError)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val stopRunnable = Runnable { stopScan() }
    private var activeDeviceLog: MFLog? = null
    private var isScanning = false

    private val leScanCallback = object : BluetoothLeAdapter.LeScanCallback {
        override fun onDeviceFound(device: Device, rssi: Int) {
            callback?.onDeviceFound(device, rssi)
        }

        override fun onStartScanFailed(scanError: ScanError) {
            activeDeviceLog?.error("Scan failed: $scanError")
            isScanning = false
            handler.removeCallbacks(stopRunnable)
            callback?.onScanFail(scanError)
        }
    }

    /** Scan lines go to the session log of that watch, when one is open. */
    fun setActiveDeviceLog(serial: String) {
        activeDeviceLog = MFLogManager.getInstance(context).getActiveLog(serial)
    }

    fun startScanWithAutoStopTimer() {
        FLogger.local.d(TAG, "startScan, timeout=$timeout")
        activeDeviceLog?.log("Start scan, timeout=$timeout")
        isScanning = true
        BluetoothLeAdapter.startScan(DeviceScanFilter(), leScanCallback)
        handler.removeCallbacks(stopRunnable)
        handler.postDelayed(stopRunnable, timeout)
    }

    fun stopScan() {
        handler.removeCallbacks(stopRunnable)
        if (isScanning) {
            activeDeviceLog?.log("Stop scan")
        }
        isScanning = false
        BluetoothLeAdapter.stopScan(leScanCallback)
    }

    fun buildDeviceBySerial(serial: String, macAddress: String): Device? =
        BluetoothLeAdapter.retrieveDevice(serial, macAddress)

    companion object {
        private const val TAG = "ScanService"
    }
}
