/*
 * Brings one peripheral from unconnected to ready as a single phase. It connects within a time
 * budget and retries on failure, then discovers services and checks for the required custom
 * service. It subscribes each supported characteristic in turn, publishes resource quotas, raises
 * the MTU and reads device information. If no OTA update is needed, it bonds when required, sets
 * the payload size, aborts open files, sets connection parameters and requests service discovery.
 * Each step starts the next from its request or sub-phase callback, so the callback chain fixes
 * the order. phaseResult, deviceInformation, characteristicIndex and discoverAttempts are shared
 * across these steps, and failures go through handleResult, which disconnects before finishing.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.Phase.Result
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.FileHandleRequest
import com.solrerio.blesdk.obfuscated.GetOptimalPayloadRequest
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.RequestMtuRequest
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.RequestDiscoverServiceRequest
import com.solrerio.blesdk.obfuscated.ResourceAllocator
import com.solrerio.blesdk.obfuscated.CreateBondPhase
import com.solrerio.blesdk.obfuscated.SubscribeCharacteristicRequest
import com.solrerio.blesdk.obfuscated.ConnectRequest
import com.solrerio.blesdk.obfuscated.DisconnectRequest
import com.solrerio.blesdk.obfuscated.DiscoverServicesRequest
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

internal class MakeDeviceReadyPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    val options: HashMap<MakeDeviceReadyOption, Any> = HashMap(),
    phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.MAKE_DEVICE_READY, phaseUuid) {

    enum class MakeDeviceReadyOption() {
        CONNECTION_TIME_OUT,
        AUTO_CONNECT;

        /**
         * Lower-cased with Locale.US, so a default locale with unusual case rules cannot change
         * the logged name.
         */
        internal val logName: String = name.toLowerCase(Locale.US)
    }

    /**
     * Holds only the peripheral's name and MAC address until readDeviceInformation replaces it
     * with the fetched result.
     */
    var deviceInformation: DeviceInformation = DeviceInformation(peripheral.deviceName, peripheral.macAddress, "", "", "")
        private set

    private val resourceTypes = arrayListOf<ResourceType>()

    /**
     * Reset in onStart; it anchors both the connection time budget and connectDuration.
     */
    private var startTime = System.currentTimeMillis()

    private var connectDuration = 0L

    /**
     * Counts discoverService calls; a failed subscription triggers rediscovery only while this is
     * below 2, so discovery runs at most twice.
     */
    private var discoverAttempts = 0

    private val requiredServiceUuids = listOf(BleConstants.customServiceUuid)

    companion object {

        // Discovered characteristics not in this list are never subscribed; subscription follows
        // discovery order, not this order.
        private val SUPPORTED_CHARACTERISTICS = arrayListOf(
            CharacteristicId.DC,
            CharacteristicId.FTC,
            CharacteristicId.FTD,
            CharacteristicId.AUTHENTICATION,
            CharacteristicId.ASYNC,
            CharacteristicId.FTD_1
        )
    }

    private val characteristicsToSubscribe = CopyOnWriteArrayList<CharacteristicId>()

    /**
     * Advances only after a successful subscription.
     */
    private var characteristicIndex = 0

    private var connectStartTime: Long = 0

    private var connectEndTime: Long = 0

    /**
     * Set after every failed connect attempt and read by shouldAutoConnect for the next attempt.
     */
    private var shouldRetryConnect = false

    /**
     * Only the first ConnectRequest of a run has logging enabled; later retries are silent.
     */
    private var firstConnectAttempt = false

    override val defaultResult: DeviceInformation
        get() {
        return deviceInformation
    }

    override fun onStart() {
        startTime = System.currentTimeMillis()
        firstConnectAttempt = true
        tryConnect()
    }

    override fun onPeripheralStateChanged(newState: Peripheral.State) {
        when (newState) {
            // A null request or sub-phase counts as done, so the phase stops here only when
            // nothing is in flight; otherwise the running request's error path handles the drop.
            Peripheral.State.DISCONNECTED -> if (currentRequest?.isDone() != false && subPhase?.isDone != false) {
                stopWithResultCode(ResultCode.CONNECTION_DROPPED)
            }
            else -> {
            }
        }
    }

    /**
     * Retries until the budget goes negative: each failure disconnects silently and calls this
     * again, and phaseResult keeps the last error so that finishing here reports it. BLUETOOTH_OFF
     * ends the retries as a terminating error. A remaining time of exactly 0 still makes an
     * attempt.
     */
    private fun tryConnect() {
        val shouldAutoConnect = shouldAutoConnect()
        val remainingConnectTime = getRemainingConnectTime(shouldAutoConnect)
        if (remainingConnectTime < 0) {
            finish(phaseResult)
            return
        }
        connectStartTime = System.currentTimeMillis()
        executeRequest(ConnectRequest(peripheral, shouldAutoConnect, remainingConnectTime).apply {
            logEnabled = firstConnectAttempt
            firstConnectAttempt = false
        }, actionOnSuccess = {
            handler.postDelayed({
                // Discovery starts 1600 ms after a successful connect rather than immediately.
                discoverService()
            }, 1600L)
        }, actionOnError = { request ->
            connectEndTime = System.currentTimeMillis()
            phaseResult = phaseResult.copy(resultCode = ResultCode.fromRequestResult(request.result), requestResult = request.result)
            // A fast failure with GATT status 133 makes the next attempt use auto connect
            shouldRetryConnect = connectEndTime - connectStartTime < 1000 && request.result.commandResult.gattResult.bluetoothGattStatus == 0x85
            executeRequest(DisconnectRequest(peripheral).apply { logEnabled = false }, actionOnSuccess = {}, actionOnError = {
            }, actionOnDone = {
                tryConnect()
            })
        }, isTerminatedRequestError = { requestResult ->
            requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
        }, actionOnDone = {
            connectDuration = (System.currentTimeMillis() - startTime)
        })
    }

    /**
     * Elvis binds tighter than ||, so this is the retry flag OR the AUTO_CONNECT option, where a
     * missing option counts as false.
     */
    private fun shouldAutoConnect(): Boolean = shouldRetryConnect || options[MakeDeviceReadyOption.AUTO_CONNECT] as Boolean? ?: false

    /**
     * Without a CONNECTION_TIME_OUT option the budget is 30000 ms. A value of 0 means only the
     * configured maximum applies to each attempt. Otherwise, with a 30000 ms timeout and 12000 ms
     * elapsed, the result is min(18000, maximum). Once elapsed exceeds the timeout the result is
     * negative and tryConnect finishes.
     */
    private fun getRemainingConnectTime(shouldAutoConnect: Boolean): Long {
        val connectionTimeOut = options[MakeDeviceReadyOption.CONNECTION_TIME_OUT] as Long? ?: 30000L
        val maxConnectionTimeOut = BlePhaseConfig.getTimeoutMillis(shouldAutoConnect)
        return if (connectionTimeOut == 0L) {
            maxConnectionTimeOut
        } else {
            minOf((connectionTimeOut - (System.currentTimeMillis() - startTime)), maxConnectionTimeOut)
        }
    }

    private fun discoverService() {
        ++discoverAttempts
        executeRequest(DiscoverServicesRequest(peripheral), actionOnSuccess = {
            val request = it as DiscoverServicesRequest
            val discoveredServices = request.services.toList()
            val discoveredCharacteristics = request.characteristics.toList()

            val resultCode = if (discoveredServices.containsAll(requiredServiceUuids)) {
                Logger.i(tagName, "Discovered Characteristic: ${discoveredCharacteristics.joinToString(transform = {
                    it.name
                })}")
                // Rebuilds the subscription list from this discovery, which matters when discovery
                // runs a second time.
                filterSupportedCharacteristics(discoveredCharacteristics)
                // Subscription leads on to the rest of the setup, so SUCCESS here is not reported;
                // only a missing service is handled below.
                subscribeNextCharacteristic()
                ResultCode.SUCCESS
            } else {
                Logger.w(tagName, "Discovered Services: ${discoveredServices.joinToString(transform = {
                    it.toString()
                })}")
                ResultCode.LACK_OF_SERVICE
            }

            if (resultCode != ResultCode.SUCCESS) {
                handleResult(phaseResult.copy(resultCode = resultCode))
            }
        }, actionOnError = {
            handleResult(phaseResult.copy(resultCode = ResultCode.fromRequestResult(it.result), requestResult = it.result))
        })
    }

    private fun filterSupportedCharacteristics(discoveredCharacteristics: List<CharacteristicId>) {
        characteristicsToSubscribe.clear()
        characteristicsToSubscribe.addAll(discoveredCharacteristics.filter {
            SUPPORTED_CHARACTERISTICS.contains(it)
        })
    }

    /**
     * Recurses through success callbacks, one request at a time. When the index reaches the list
     * size (at once for an empty list), it publishes quotas and moves on to MTU.
     */
    private fun subscribeNextCharacteristic() {
        Logger.i(tagName, "subscribeNextCharacteristic")
        if (characteristicIndex >= characteristicsToSubscribe.size) {
            updateResourceQuota()
            requestMtu()
            return
        }
        val characteristicId = characteristicsToSubscribe[characteristicIndex]
        executeRequest(SubscribeCharacteristicRequest(characteristicId, true, peripheral), actionOnSuccess = {
            ++characteristicIndex
            subscribeNextCharacteristic()
        }, actionOnError = {
            if (discoverAttempts < 2) {
                // Clears the failed request so that a disconnect during the 10000 ms wait meets
                // the idle check in onPeripheralStateChanged and stops the phase.
                currentRequest = null
                handler.postDelayed({
                    discoverService()
                }, 10000L)
            } else {
                handleResult(phaseResult.copy(resultCode = ResultCode.fromRequestResult(it.result), requestResult = it.result))
            }
        })
    }

    private fun requestMtu() {
        // Asks for an MTU of 512; the setup continues to device information whether or not it is
        // granted.
        executeRequest(RequestMtuRequest(512, peripheral), actionOnSuccess = {
            readDeviceInformation()
        }, actionOnError = {
            readDeviceInformation()
        })
    }

    /**
     * DEVICE_INFORMATION gets the largest Int quota, and each subscribed characteristic adds its
     * weight to its own resource type. The pool is then handed to the phase manager.
     */
    private fun updateResourceQuota() {
        val builder = ResourceAllocator.Builder()
        builder.setQuota(ResourceType.DEVICE_INFORMATION, 0x7fffffff)
        for (characteristicId in characteristicsToSubscribe) {
            builder.addQuota(characteristicId.resourceType, characteristicId.resourceTypeQuotaWeight)
        }
        delegate.phaseManager.updateResourcePool(builder.build())
    }

    private fun readDeviceInformation() {

        // When needsOtaUpdate holds, the phase finishes successfully at this point and skips
        // bonding and every later step. A sub-phase error is passed on under this phase's id.
        executeSubPhase(FetchDeviceInformationPhase(peripheral, delegate, phaseUuid), actionOnSuccess = {
            deviceInformation = (it as FetchDeviceInformationPhase).defaultResult
            if (BlePhaseConfig.needsOtaUpdate(deviceInformation)) {
                handleResult(phaseResult.copy(resultCode = ResultCode.SUCCESS))
            } else {
                createBond()
            }
        }, actionOnError = {
            handleResult(it.phaseResult.copy(phaseId = id))
        })
    }

    private fun createBond() {
        when (deviceInformation.bondRequired) {
            // NO_REQUIRE skips bonding entirely; only REQUIRE runs the bond sub-phase.
            DeviceInformation.BondRequirement.NO_REQUIRE -> getOptimalPayload()
            DeviceInformation.BondRequirement.REQUIRE -> executeSubPhase(CreateBondPhase(peripheral, delegate, phaseUuid), actionOnSuccess = { getOptimalPayload() }, actionOnError = {
                handleResult(it.phaseResult.copy(phaseId = id))
            })
        }
    }

    private fun getOptimalPayload() {
        // On success the reported optimal payload becomes the peripheral's max MTU value; either
        // way actionOnDone continues to abortAllFiles.
        executeRequest(GetOptimalPayloadRequest(peripheral), actionOnSuccess = {
            val getOptimalPayloadRequest = (it as GetOptimalPayloadRequest)
            peripheral.setMaxMtuValue(getOptimalPayloadRequest.optimalPayload)
        }, actionOnError = {
            // A failure is ignored, the setup goes on
        }, actionOnDone = {
            abortAllFiles()
        })
    }

    private fun abortAllFiles() {
        // Sends a file-handle request with the mask for all file types; its outcome is ignored and
        // the chain goes on.
        executeRequest(FileHandleRequest(FileType.ALL_FILE.fileHandleMask, peripheral), actionOnSuccess = {
        }, actionOnError = {
        }, actionOnDone = {
            trySetConnectionParams()
        })
    }

    /**
     * A successful result finishes directly. Any other result is stored first, so that disconnect
     * can finish with it after the link is torn down.
     */
    private fun handleResult(phaseResult: Result) {
        if (phaseResult.resultCode == ResultCode.SUCCESS) {
            finish(phaseResult)
        } else {
            this.phaseResult = phaseResult
            disconnect()
        }
    }

    private fun trySetConnectionParams() {
        // Connection parameters come from the fetched device information; the sub-phase's outcome
        // is ignored.
        executeSubPhase(TrySetConnectionParamsPhase(peripheral, delegate, phaseUuid, BlePhaseConfig.getConnectionParameters(deviceInformation)), actionOnSuccess = {

        }, actionOnError = {
        }, actionOnDone = {
            requestDiscoverService()
        })
    }

    private fun requestDiscoverService() {
        // The last step of the chain: whatever this request returns, the phase then reports
        // SUCCESS.
        executeRequest(RequestDiscoverServiceRequest(peripheral), actionOnSuccess = {
        }, actionOnError = {
        }, actionOnDone = {
            handleResult(phaseResult.copy(resultCode = ResultCode.SUCCESS))
        })
    }

    /**
     * Finishes with the stored phaseResult whether or not the disconnect succeeds.
     */
    private fun disconnect() {
        executeRequest(DisconnectRequest(peripheral), actionOnSuccess = {
        }, actionOnError = {
        }, actionOnDone = {
            finish(phaseResult)
        })
    }

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    override val logData: JSONObject
        get() = JsonUtils.put(JsonUtils.put(super.logData, JSONKey.DEVICE_INFO, deviceInformation.toJSONObject()), JSONKey.CONNECT_DURATION, connectDuration)

    override fun isConflictingWith(otherPhase: Phase): Boolean {
        // Conflicts with its own sub-phases and with any phase that declares no required
        // resources.
        return containsSubPhase(otherPhase) || otherPhase.requiredResources.isEmpty()
    }

    override fun canContinueRequest(request: Request): Boolean {
        // Of all request types, only CREATE_BOND is allowed to continue; every other request
        // returns false.
        return when (request.requestId) {
            RequestId.CREATE_BOND -> true
            else -> false
        }
    }
}
