package com.solrerio.blesdk.device

import android.bluetooth.BluetoothDevice
import android.os.Parcelable
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.event.DeviceEvent
import com.solrerio.blesdk.error.Error
import java.util.Locale

/**
 * Every implementation must be Parcelable, so a Device can be written to a Parcel and carried in a
 * Bundle or Intent.
 */
interface Device : Parcelable {

    enum class HIDState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING;

        /**
         * Locale.US keeps the lowercase form the same on every device. Under a Turkish default
         * locale, "DISCONNECTING" would get dotless i's. For example, CONNECTED always gives
         * "connected".
         */
        internal val logName: String = name.lowercase(Locale.US)

        companion object HIDStateConverter {

            /**
             * Initialize a HIDState instance based on Peripheral hid state
             */
            internal fun fromPeripheral(peripheralState: Peripheral.HIDState): HIDState {
                // There is no else branch, so adding a Peripheral.HIDState constant stops this
                // from compiling until it is mapped here.
                return when (peripheralState) {
                    Peripheral.HIDState.DISCONNECTED -> DISCONNECTED
                    Peripheral.HIDState.CONNECTING -> CONNECTING
                    Peripheral.HIDState.CONNECTED -> CONNECTED
                    Peripheral.HIDState.DISCONNECTING -> DISCONNECTING
                }
            }
        }
    }

    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        UPGRADING_FIRMWARE,
        DISCONNECTING;

        /**
         * This uses the same Locale.US lowercasing, so UPGRADING_FIRMWARE becomes
         * "upgrading_firmware".
         */
        internal val logName: String = name.lowercase(Locale.US)
    }

    enum class BondState {
        BOND_NONE,
        BONDING,
        BONDED;

        internal val logName: String = name.lowercase(Locale.US)

        companion object BondStateConverter {

            /**
             * Initialize a BondState instance based on Peripheral bond state
             */
            internal fun fromPeripheral(peripheralBondState: Peripheral.BondState): BondState {
                // This mapping is exhaustive in the same way, so a new Peripheral.BondState
                // constant must be mapped here too.
                return when (peripheralBondState) {
                    Peripheral.BondState.BOND_NONE -> BOND_NONE
                    Peripheral.BondState.BONDING -> BONDING
                    Peripheral.BondState.BONDED -> BONDED
                }
            }

            /**
             * Map an Android bond state value to a BondState; unknown values become BOND_NONE.
             */
            internal fun fromBluetoothState(state: Int): BondState {
                // Only the three Android constants are matched. Any other Int falls through to
                // BOND_NONE instead of throwing.
                return when (state) {
                    BluetoothDevice.BOND_NONE -> BOND_NONE
                    BluetoothDevice.BOND_BONDING -> BONDING
                    BluetoothDevice.BOND_BONDED -> BONDED
                    else -> BOND_NONE
                }
            }
        }
    }

    interface DeviceListener {
        /**
         *  Notify the device state has changed.
         */
        fun onDeviceStateChanged(device: Device, newState: State, prevState: State)

        /**
         *  Notify new event received from the device.
         */
        fun onEventReceived(device: Device, event: DeviceEvent)
    }

    interface DeviceErrorListener {
        /*
         * Notify the device got error.
         */
        fun onError(device: Device, error: Error)
    }

    /**
     * Get the device information
     */
    val deviceInformation: DeviceInformation

    /**
     * The state of this device.
     */
    val state: State

    /**
     * The bond state of this device.
     */
    val bondState: BondState

    /**
     * Add a device listener.
     */
    fun addListener(listener: DeviceListener)

    /**
     * Remove a device listener added before.
     */
    fun removeListener(listener: DeviceListener)

    /**
     * Whether the device is active.
     */
    val isActive: Boolean

    /**
     * Get the specific device's capability.
     */
    fun <T> getCapability(capabilityClass: Class<T>): T?
}
