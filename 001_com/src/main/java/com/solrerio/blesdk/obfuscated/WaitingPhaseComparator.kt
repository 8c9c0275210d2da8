/*
 * Orders phases by their priority's ordinal, lowest first, for the scheduler's waiting-phase
 * queue.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.logic.phase.Phase
import java.util.Comparator

internal object WaitingPhaseComparator : Comparator<Phase> {
    override fun compare(lhs: Phase, rhs: Phase): Int {
        return lhs.priority.ordinal - rhs.priority.ordinal
    }
}
