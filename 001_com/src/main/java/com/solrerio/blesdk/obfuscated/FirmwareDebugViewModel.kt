/*
 * Holds firmware debug state for a screen: a list of debug firmware entries filled by suspend
 * loaders that callers pass in, and the currently selected firmware, both exposed as LiveData.
 * Loaders run on the main dispatcher in a scope owned by the view model, and onCleared cancels
 * that scope, so pending loads stop when the view model is cleared.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.portfolio.platform.data.model.DebugFirmwareData
import com.portfolio.platform.data.model.Firmware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FirmwareDebugViewModel : ViewModel() {
    val firmwares = MutableLiveData<List<DebugFirmwareData>>()
    val firmwareLiveData = MutableLiveData<Firmware>()
    /**
     * SupervisorJob lets one failed load end without cancelling the other loads in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Each call launches in this ViewModel's scope; the block's result replaces the firmwares
     * value.
     */
    fun loadFirmware(block: suspend () -> List<DebugFirmwareData>) = scope.launch {
        // setValue must run on the main thread, which Dispatchers.Main provides; if the block
        // throws, the list keeps its old value.
        firmwares.setValue(block.invoke())
    }

    /**
     * A null list and an empty list both give false.
     */
    fun hasFirmwares() = firmwares.value != null && firmwares.value!!.isNotEmpty()

    fun selectFirmware(firmware: Firmware) {
        firmwareLiveData.setValue(firmware)
    }

    /**
     * Each LiveData is set to its current value again, so every active observer is notified once
     * more.
     */
    fun refresh() {
        firmwares.setValue(firmwares.value)
        firmwareLiveData.setValue(firmwareLiveData.value)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
