/*
 * Builds an animation instruction from two hand animations and checks its bytes. It then writes
 * three kinds of instruction to a Parcel and reads each back with the base Instruction.CREATOR,
 * which must restore an object equal to the one written.
 */
package com.solrerio.blesdk.model.microapp.instruction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.solrerio.blesdk.model.microapp.animation.HandAnimation;
import com.solrerio.blesdk.model.microapp.enumerate.Direction;
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppHandId;
import com.solrerio.blesdk.model.microapp.enumerate.MovingType;
import com.solrerio.blesdk.model.microapp.enumerate.Speed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Micro-app instructions: the bytes sent to the watch, and the parcel that carries them between processes. */
@RunWith(RobolectricTestRunner.class)
public class InstructionTest {

    /**
     * The hour and minute hands move identically, so both animation blocks are the same three
     * bytes, 62 02 01.
     */
    private static AnimationInstr hourAndMinute() {
        return new AnimationInstr(new HandAnimation[]{
                new HandAnimation(MicroAppHandId.HOUR, Direction.COUNTER_CLOCK_WISE, MovingType.POSITION, Speed.QUARTER, (short) 0x0102),
                new HandAnimation(MicroAppHandId.MINUTE, Direction.COUNTER_CLOCK_WISE, MovingType.POSITION, Speed.QUARTER, (short) 0x0102)});
    }

    /**
     * The 8 parameter bytes are the two bytes 01 03 plus two three-byte animations: 2 + 3 + 3.
     */
    @Test
    public void headerHoldsParameterLengthAndIdThenTheHandMaskAndAnimations() {
        // 8 parameter bytes and id 0x09 give the header (8 << 7) | 9 = 0x0409, low byte first.
        assertArrayEquals(new byte[]{0x09, 0x04, 0x01, 0x03, 0x62, 0x02, 0x01, 0x62, 0x02, 0x01},
                hourAndMinute().getData());
    }

    @Test
    public void instructionsComeBackFromAParcelThroughTheBaseCreator() {
        // DelayInstr and StreamingInstr take different constructor arguments, so this one loop
        // covers three parcel layouts that the base creator must tell apart.
        for (Instruction instruction : new Instruction[]{hourAndMinute(), new DelayInstr(2.5), new StreamingInstr((byte) 7)}) {
            Parcel parcel = Parcel.obtain();
            instruction.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // Reading through Instruction.CREATOR rather than each subclass's own creator checks
            // that the written data identifies its subtype.
            assertEquals(instruction, Instruction.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
    }
}
