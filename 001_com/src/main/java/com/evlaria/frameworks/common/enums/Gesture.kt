package com.evlaria.frameworks.common.enums

import com.solrerio.blesdk.model.microapp.enumerate.MicroAppButton

/**
 * What the user does on a hybrid watch to start a micro-app: a press (single, double, triple, held
 * or not) of one of its buttons. The single presses are what the app maps; the earlier versions'
 * mappings also name the others (LegacyHelper).
 */
enum class Gesture(val button: MicroAppButton) {
    SAM_BT1_SINGLE_PRESS(MicroAppButton.TOP),
    SAM_BT1_SINGLE_PRESS_AND_HOLD(MicroAppButton.TOP),
    SAM_BT1_DOUBLE_PRESS(MicroAppButton.TOP),
    SAM_BT1_DOUBLE_PRESS_AND_HOLD(MicroAppButton.TOP),
    SAM_BT1_TRIPLE_PRESS(MicroAppButton.TOP),
    SAM_BT1_TRIPLE_PRESS_AND_HOLD(MicroAppButton.TOP),
    SAM_BT1_PRESSED(MicroAppButton.TOP),
    SAM_BT2_SINGLE_PRESS(MicroAppButton.MIDDLE),
    SAM_BT2_SINGLE_PRESS_AND_HOLD(MicroAppButton.MIDDLE),
    SAM_BT2_DOUBLE_PRESS(MicroAppButton.MIDDLE),
    SAM_BT2_DOUBLE_PRESS_AND_HOLD(MicroAppButton.MIDDLE),
    SAM_BT2_TRIPLE_PRESS(MicroAppButton.MIDDLE),
    SAM_BT2_TRIPLE_PRESS_AND_HOLD(MicroAppButton.MIDDLE),
    SAM_BT2_PRESSED(MicroAppButton.MIDDLE),
    SAM_BT3_SINGLE_PRESS(MicroAppButton.BOTTOM),
    SAM_BT3_SINGLE_PRESS_AND_HOLD(MicroAppButton.BOTTOM),
    SAM_BT3_DOUBLE_PRESS(MicroAppButton.BOTTOM),
    SAM_BT3_DOUBLE_PRESS_AND_HOLD(MicroAppButton.BOTTOM),
    SAM_BT3_TRIPLE_PRESS(MicroAppButton.BOTTOM),
    SAM_BT3_TRIPLE_PRESS_AND_HOLD(MicroAppButton.BOTTOM),
    SAM_BT3_PRESSED(MicroAppButton.BOTTOM)
}
