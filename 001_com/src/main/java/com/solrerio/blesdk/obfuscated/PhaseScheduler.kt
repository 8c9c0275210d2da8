/*
 * Schedules phases through two priority queues. A new phase waits until no active phase blocks it
 * and the resource allocator grants it resources. It then moves to the active queue and its
 * registered callback is told. Each started phase reruns the waiting pass when done. Stop helpers
 * end phases with a result code and take them off the queues. removePhase releases the phase's
 * resources and forgets it.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import java.util.PriorityQueue
import java.util.Hashtable

class PhaseScheduler(resourcePool: ResourceAllocator) {

    interface ResourceAllocationCallback {
        fun onResourceAllocated()
    }

    private val waitingPhases: PriorityQueue<Phase> = PriorityQueue<Phase>(WaitingPhaseComparator)
    private val activePhases: PriorityQueue<Phase> = PriorityQueue<Phase>(ActivePhaseComparator)

    /**
     * An entry stays until removePhase, so stopping a phase does not drop its callback.
     */
    private val callbacks: Hashtable<Phase, ResourceAllocationCallback> = Hashtable()

    private val lock = Object()

    /**
     * updateResourcePool can swap this out, and later canStartPhase calls use the new pool.
     */
    private var resourcePool = resourcePool

    fun updateResourcePool(resourcePool: ResourceAllocator) {
        synchronized(lock) {
            this.resourcePool = resourcePool
        }
    }

    /**
     * Waiting phases come first, then active ones; PriorityQueue iteration is not in priority
     * order, so neither part is sorted.
     */
    fun getAllPhases(): ArrayList<Phase> {
        synchronized(lock) {
            val temp = ArrayList<Phase>()
            temp.addAll(waitingPhases)
            temp.addAll(activePhases)

            return temp
        }
    }

    fun getWaitingPhases(): Array<Phase> {
        synchronized(lock) {
            return waitingPhases.toTypedArray()
        }
    }

    fun getActivePhases(): Array<Phase> {
        synchronized(lock) {
            return activePhases.toTypedArray()
        }
    }

    /**
     * A phase may start only if every active phase's isConflictingWith returns true for it. A file
     * phase also interrupts every active file phase whose priority ordinal is lower. For example,
     * an active file phase at ordinal 0 is interrupted by a new one at ordinal 2, and that
     * interruption alone blocks the new phase in this pass.
     */
    private fun canStartPhase(phase: Phase): Boolean {
        if (phase is BaseFilePhase) {
            var isConflicted = false
            activePhases.toList().forEach { activePhase ->
                // Active file phases whose priority sorts before the new one are interrupted.
                if (activePhase is BaseFilePhase && activePhase.priority < phase.priority) {
                    activePhase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
                    isConflicted = true
                }
                if (!activePhase.isConflictingWith(phase)) {
                    isConflicted = true
                }
            }
            // Short-circuiting means allocateResource is called only when no conflict was found,
            // so blocked phases request no resources.
            return !isConflicted && resourcePool.allocateResource(phase)
        } else {
            // A non-file phase never interrupts anything; it is blocked by the first active phase
            // whose isConflictingWith returns false.
            val conflictPhase = activePhases.firstOrNull { activePhase ->
                !activePhase.isConflictingWith(phase)
            }
            return (conflictPhase == null) && resourcePool.allocateResource(phase)
        }
    }

    fun startWaitingPhases() {
        // A sorted copy is iterated, so queue changes during the loop are allowed. The checks skip
        // phases removed earlier in this pass and phases already stopped.
        waitingPhases.sortedWith(WaitingPhaseComparator).forEach { phase ->
            if (waitingPhases.contains(phase) && phase.phaseResult.resultCode == Phase.Result.ResultCode.NOT_START) {
                if (canStartPhase(phase)) {
                    waitingPhases.remove(phase)
                    activePhases.add(phase)

                    // Finishing a phase reruns the pass, giving phases it blocked another chance.
                    phase.addOnDone {
                        startWaitingPhases()
                    }
                    // The callback fires only after the phase is active; a phase with no callback
                    // entry is started silently.
                    callbacks[phase]?.onResourceAllocated()
                }
            }
        }
    }

    /**
     * A snapshot is iterated so that matching phases can be removed. Unlike removePhase, this does
     * not release resources or drop callbacks.
     */
    fun applyToActivePhases(resultCode: Phase.Result.ResultCode, condition: (phase: Phase) -> Boolean) {
        activePhases.toList().forEach { phase ->
            if (condition(phase)) {
                phase.stopWithResultCode(resultCode)
                activePhases.remove(phase)
            }
        }
    }

    private fun applyToWaitingPhases(resultCode: Phase.Result.ResultCode, condition: (phase: Phase) -> Boolean) {
        waitingPhases.toList().forEach { phase ->
            if (condition(phase)) {
                phase.stopWithResultCode(resultCode)
                waitingPhases.remove(phase)
            }
        }
    }

    fun applyToAllPhases(resultCode: Phase.Result.ResultCode, condition: (phase: Phase) -> Boolean) {
        // Active phases are stopped before waiting ones.
        applyToActivePhases(resultCode, condition)
        applyToWaitingPhases(resultCode, condition)
    }

    fun stopActivePhasesExcept(resultCode: Phase.Result.ResultCode, exceptions: Array<PhaseId>) {
        applyToActivePhases(resultCode) {
            // Phases whose id is in exceptions keep running; all others matching are stopped.
            !exceptions.contains(it.id)
        }
    }

    fun stopAllPhasesExcept(resultCode: Phase.Result.ResultCode, exceptions: Array<PhaseId>) {
        applyToAllPhases(resultCode) {
            !exceptions.contains(it.id)
        }
    }

    fun addPhase(targetPhase: Phase, resourceAllocationCallback: ResourceAllocationCallback) {
        waitingPhases.add(targetPhase)
        callbacks[targetPhase] = resourceAllocationCallback
        // The new phase may start, and its callback may fire, before addPhase returns.
        startWaitingPhases()
    }

    fun removePhase(targetPhase: Phase) {
        // Resources are released before the phase leaves the queues. This works whether it was
        // waiting or active, and the phase is not stopped.
        resourcePool.releaseResource(targetPhase)
        waitingPhases.remove(targetPhase)
        activePhases.remove(targetPhase)
        callbacks.remove(targetPhase)
    }
}
