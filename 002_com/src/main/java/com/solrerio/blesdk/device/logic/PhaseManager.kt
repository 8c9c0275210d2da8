/*
 * Schedules phases against a resource pool. Added phases wait in a pending queue, and each one
 * moves to the running queue once no running phase blocks it and the pool's allocate accepts it;
 * its callback is then told that resources were allocated. Each started phase gets a done listener
 * that runs the pending scan again, so a phase that finishes can let waiting ones start.
 * removePhase releases the phase in the pool and drops it from every collection. The stop methods
 * end phases with a given result code, chosen either by a predicate or by a list of exempt phase
 * ids.
 */
package com.solrerio.blesdk.device.logic

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.ResourceQuota
import java.util.PriorityQueue
import java.util.Hashtable

internal class PhaseManager(private var resourcePool: ResourceQuota) {

    interface PhaseCallback {
        fun onResourceAllocated()
    }

    /**
     * Both queues sort by priority ordinal, with the lowest ordinal at the head.
     */
    private val pendingPhases = PriorityQueue<Phase>(
        PhasePriorityComparator
    )
    private val runningPhases = PriorityQueue<Phase>(
        PhaseOrderComparator
    )
    /**
     * Holds the callback that startPendingPhases calls when its phase moves to running; an entry
     * is dropped only in removePhase.
     */
    private val phaseCallbacks: Hashtable<Phase, PhaseCallback> = Hashtable()
    private val lock = Object()

    fun getAllPhases(): ArrayList<Phase> = synchronized(lock) {
        val phases = ArrayList<Phase>()
        phases.addAll(pendingPhases)
        phases.addAll(runningPhases)
        phases
    }

    fun getPendingPhases(): Array<Phase> = synchronized(lock) {
        pendingPhases.toTypedArray()
    }

    fun getRunningPhases(): Array<Phase> = synchronized(lock) {
        runningPhases.toTypedArray()
    }

    /**
     * Decides whether a phase may start, and reserves its resources in the pool when it can. For a
     * phase that needs TRANSFER_DATA, each running transfer phase with a lower priority ordinal is
     * stopped with INTERRUPTED and still blocks this attempt. Any running phase that is not
     * compatible also blocks it. Because of the short-circuit &&, the pool is asked only when
     * nothing blocks.
     */
    fun canStartPhase(phase: Phase): Boolean {
        val hasTransferResource = phase.requiredResources.contains(ResourceType.TRANSFER_DATA)
        if (hasTransferResource) {
            var hasIncompatibleTransferPhase = false
            runningPhases.forEach {
                if (it.requiredResources.contains(ResourceType.TRANSFER_DATA) && it.priority < phase.priority) {
                    it.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
                    hasIncompatibleTransferPhase = true
                }
                if (!it.isCompatibleWith(phase)) {
                    hasIncompatibleTransferPhase = true
                }
            }
            return !hasIncompatibleTransferPhase && resourcePool.allocate(phase)
        } else {
            val hasIncompatiblePhase = runningPhases.find { !it.isCompatibleWith(phase) }
            return hasIncompatiblePhase == null && resourcePool.allocate(phase)
        }
    }

    fun addPhase(targetPhase: Phase, resourceAllocationCallback: PhaseCallback) {
        pendingPhases.add(targetPhase)
        phaseCallbacks[targetPhase] = resourceAllocationCallback
        startPendingPhases()
    }

    fun setResourcePool(resourcePool: ResourceQuota) = synchronized(lock) {
        this.resourcePool = resourcePool
    }

    private fun startPendingPhases() {
        val iterator = pendingPhases.iterator()
        while (iterator.hasNext()) {
            val phase = iterator.next()
            // Phases whose result code has moved past NOT_START are left in the queue and skipped.
            if (phase.result.resultCode == Phase.Result.ResultCode.NOT_START) {
                if (canStartPhase(phase)) {
                    iterator.remove()
                    runningPhases.add(phase)
                    phase.addOnDoneListener {
                        startPendingPhases()
                    }
                    phaseCallbacks[phase]?.onResourceAllocated()
                }
            }
        }
    }

    fun removePhase(targetPhase: Phase) {
        resourcePool.release(targetPhase)
        pendingPhases.remove(targetPhase)
        runningPhases.remove(targetPhase)
        phaseCallbacks.remove(targetPhase)
    }

    /**
     * Loops over a toList snapshot, so removing items from the queue during the loop cannot break
     * the iteration.
     */
    fun stopPendingPhases(resultCode: Phase.Result.ResultCode, condition: ((phase: Phase) -> Boolean)) {
        pendingPhases.toList().forEach {
            if (condition(it)) {
                it.stopWithResultCode(resultCode)
                pendingPhases.remove(it)
            }
        }
    }

    fun stopAllPhases(resultCode: Phase.Result.ResultCode, exceptions: Array<PhaseId>) {
        stopMatchingPhases(resultCode) {
            !exceptions.contains(it.phaseId2)
        }
    }

    fun stopRunningPhases(resultCode: Phase.Result.ResultCode, condition: ((phase: Phase) -> Boolean)) {
        runningPhases.toList().forEach {
            if (condition(it)) {
                it.stopWithResultCode(resultCode)
                runningPhases.remove(it)
            }
        }
    }

    fun stopAllRunningPhases(resultCode: Phase.Result.ResultCode, exceptions: Array<PhaseId>) {
        stopRunningPhases(resultCode) {
            !exceptions.contains(it.phaseId2)
        }
    }

    fun stopMatchingPhases(resultCode: Phase.Result.ResultCode, condition: ((phase: Phase) -> Boolean)) {
        stopRunningPhases(resultCode, condition)
        stopPendingPhases(resultCode, condition)
    }
}
