package com.solrerio.blesdk.device.logic

import com.solrerio.blesdk.device.logic.phase.Phase
import java.util.Comparator

/**
 * Orders phases by ascending priority ordinal, so the lowest ordinals lead the running queue.
 */
internal object PhaseOrderComparator : Comparator<Phase> {
    override fun compare(o1: Phase, o2: Phase): Int {
        return o1.priority.ordinal - o2.priority.ordinal
    }
}
