/*
 * Table indexed by InstructionId ordinal that gives twelve constants the case numbers 1 to 12, in
 * the order listed. Any constant not listed keeps 0, which matches none of those cases. The array
 * is sized by values().length, so every ordinal has a slot.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.model.microapp.enumerate.InstructionId;

/**
 * Maps InstructionId ordinals to switch case indices.
 */
public final class InstructionIdSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[InstructionId.values().length];

    static {
        $EnumSwitchMapping$0[InstructionId.ANIMATION.ordinal()] = 1;
        $EnumSwitchMapping$0[InstructionId.CLOSE.ordinal()] = 2;
        $EnumSwitchMapping$0[InstructionId.SWITCH_ACTIVITY.ordinal()] = 3;
        $EnumSwitchMapping$0[InstructionId.START_CRITICAL.ordinal()] = 4;
        $EnumSwitchMapping$0[InstructionId.END_CRITICAL.ordinal()] = 5;
        $EnumSwitchMapping$0[InstructionId.REMAP.ordinal()] = 6;
        $EnumSwitchMapping$0[InstructionId.START_REPEAT.ordinal()] = 7;
        $EnumSwitchMapping$0[InstructionId.END_REPEAT.ordinal()] = 8;
        $EnumSwitchMapping$0[InstructionId.DELAY.ordinal()] = 9;
        $EnumSwitchMapping$0[InstructionId.VIBE.ordinal()] = 10;
        $EnumSwitchMapping$0[InstructionId.STREAM.ordinal()] = 11;
        $EnumSwitchMapping$0[InstructionId.HID.ordinal()] = 12;
    }
}
