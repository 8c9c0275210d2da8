package com.evlaria.frameworks.buttonservice

import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator
import com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.evlaria.frameworks.buttonservice.model.pairing.PairingResponse
import com.solrerio.fitness.FitnessData

/**
 * What the app asks of the button service once it has bound it: the watches it keeps (paired
 * and active), the communicator that runs the sessions of one watch, and the answers to a pairing
 * session's questions.
 */
interface IButtonConnectivity {
    fun getDeviceProfile(serial: String): EvlariaDeviceProfile?

    fun setPairedSerial(serial: String, macAddress: String)

    fun removePairedSerial(serial: String)

    fun setActiveSerial(serial: String, macAddress: String)

    fun removeActiveSerial(serial: String)

    /** The communicator of that watch, made on first use. */
    fun getCommunicator(serial: String, macAddress: String): BleCommunicator

    fun sendPairingResponse(serial: String, pairingResponse: PairingResponse): Boolean

    /** The GATT connection state of that watch (BluetoothProfile.STATE_*); 0 while it has no communicator. */
    fun getGattState(serial: String): Int

    /** Closes the connection to that watch and forgets it as the active and a paired watch. */
    fun deviceUnlink(serial: String)

    /** The active watch's description that the service's remote log entries carry. */
    fun updateActiveDeviceInfoLog(activeDeviceInfo: ActiveDeviceInfo)

    /** The activity data that the syncs of that watch read and that the app has not saved yet. */
    fun getSyncData(serial: String): List<FitnessData>

    /** Drops the sync data kept for that watch (the app has saved it). */
    fun deleteDataFiles(serial: String)
}
