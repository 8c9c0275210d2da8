/*
 * Builds one hand animation and compares its bytes with a fixed expectation: the control byte 0x62
 * for counter-clockwise, POSITION and QUARTER, then the rotation 0x0102 written as 02 01.
 */
package com.solrerio.blesdk.model.microapp.animation;

import static org.junit.Assert.assertArrayEquals;

import com.solrerio.blesdk.model.microapp.enumerate.Direction;
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppHandId;
import com.solrerio.blesdk.model.microapp.enumerate.MovingType;
import com.solrerio.blesdk.model.microapp.enumerate.Speed;

import org.junit.Test;

/** The bytes that a hand animation sends to the watch: control byte, then rotation little-endian. */
public class HandAnimationTest {

    @Test
    public void encodesDirectionMovingTypeAndSpeedIntoTheControlByte() {
        HandAnimation animation = new HandAnimation(MicroAppHandId.values()[0], Direction.COUNTER_CLOCK_WISE,
                MovingType.POSITION, Speed.QUARTER, (short) 0x0102);
        assertArrayEquals(new byte[]{(byte) 0x62, 0x02, 0x01}, animation.getData());
    }
}
