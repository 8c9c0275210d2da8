package com.evlaria.frameworks.common.enums

import com.solrerio.blesdk.model.microapp.enumerate.MicroAppButton

/** What the user does on a hybrid watch to start a micro-app: a single press of one of its buttons. */
enum class Gesture(val button: MicroAppButton) {
    SAM_BT1_SINGLE_PRESS(MicroAppButton.TOP),
    SAM_BT2_SINGLE_PRESS(MicroAppButton.MIDDLE),
    SAM_BT3_SINGLE_PRESS(MicroAppButton.BOTTOM)
}
