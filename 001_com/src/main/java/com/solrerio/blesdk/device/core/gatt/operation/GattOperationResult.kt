/*
 * Represents the outcome of a GATT operation as a result code paired with the raw Bluetooth GATT
 * status. Raw statuses pass through ResultCode.fromId via GattResult.fromStatus. The JSON form
 * always carries the code's lowercase name, and it adds the raw status only when that status is
 * not GATT_SUCCESS.
 */
package com.solrerio.blesdk.device.core.gatt.operation

import android.bluetooth.BluetoothGatt
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

open class GattOperationResult(val gattResult: GattResult) {

    /**
     * The status defaults to 0, which equals GATT_SUCCESS, so results built without a status
     * produce JSON that has no status field.
     */
    class GattResult(val resultCode: ResultCode, val bluetoothGattStatus: Int = 0) : JSONAbleObject() {

        override fun toJSONObject(): JSONObject {
            val jsonObject = JSONObject()
            try {
                jsonObject.putJsonKey(JSONKey.RESULT_CODE, resultCode.logName)
                if (bluetoothGattStatus != BluetoothGatt.GATT_SUCCESS) {
                    jsonObject.putJsonKey(JSONKey.GATT_STATUS, bluetoothGattStatus)
                }
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
            return jsonObject
        }

        enum class ResultCode(val id: Int) {
            SUCCESS(BluetoothGatt.GATT_SUCCESS),
            GATT_NULL(1),
            CHARACTERISTIC_NOT_FOUND(2),
            DESCRIPTOR_NOT_FOUND(3),
            START_FAIL(4),
            GATT_ERROR(5),
            BLUETOOTH_OFF(6),
            /**
             * The HID-related codes sit in the 0x01xx range, apart from the small GATT-level
             * codes.
             */
            HID_PROXY_NOT_CONNECTED(0x0100),
            HID_FAIL_TO_INVOKE_PRIVATE_METHOD(0x0101),
            HID_INPUT_DEVICE_DISABLED(0x0102),
            HID_UNKNOWN_ERROR(0x01ff);

            internal val logName: String = this.name.lowercase(Locale.US)

            companion object {
                // Only 0, -1 and the four HID ids are matched. For example, -1 gives BLUETOOTH_OFF
                // even though that code's own id is 6, while 133 gives GATT_ERROR. Ids 1 through 6
                // are also unmatched and fall to GATT_ERROR.
                fun fromId(id: Int): ResultCode {
                    return when(id) {
                        0x00 -> SUCCESS
                        -1 -> BLUETOOTH_OFF
                        0x100 -> HID_PROXY_NOT_CONNECTED
                        0x101 -> HID_FAIL_TO_INVOKE_PRIVATE_METHOD
                        0x102 -> HID_INPUT_DEVICE_DISABLED
                        0x1ff -> HID_UNKNOWN_ERROR
                        else -> GATT_ERROR
                    }
                }
            }
        }

        companion object {
            /**
             * The raw status is kept unchanged alongside the mapped code. For example,
             * fromStatus(133) yields GATT_ERROR with status 133.
             */
            fun fromStatus(gattStatus: Int): GattResult {
                return GattResult(ResultCode.fromId(gattStatus), gattStatus)
            }
        }
    }
}
