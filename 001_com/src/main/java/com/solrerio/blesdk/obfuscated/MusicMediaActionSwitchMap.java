/*
 * Maps each MusicMediaAction ordinal to a case number from 1 to 7, in the order play, pause,
 * toggle, next, previous, volume up, volume down. A switch on the action can then use this int
 * table. Constants not listed map to 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.model.watchapp.response.NotifyMusicEventResponse;

public final class MusicMediaActionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length, so every ordinal of the enum is a valid index.
        int[] mapping = new int[NotifyMusicEventResponse.MusicMediaAction.values().length];
        $EnumSwitchMapping$0 = mapping;
        mapping[NotifyMusicEventResponse.MusicMediaAction.PLAY.ordinal()] = 1;
        $EnumSwitchMapping$0[NotifyMusicEventResponse.MusicMediaAction.PAUSE.ordinal()] = 2;
        $EnumSwitchMapping$0[NotifyMusicEventResponse.MusicMediaAction.TOGGLE_PLAY_PAUSE.ordinal()] = 3;
        $EnumSwitchMapping$0[NotifyMusicEventResponse.MusicMediaAction.NEXT.ordinal()] = 4;
        $EnumSwitchMapping$0[NotifyMusicEventResponse.MusicMediaAction.PREVIOUS.ordinal()] = 5;
        $EnumSwitchMapping$0[NotifyMusicEventResponse.MusicMediaAction.VOLUME_UP.ordinal()] = 6;
        $EnumSwitchMapping$0[NotifyMusicEventResponse.MusicMediaAction.VOLUME_DOWN.ordinal()] = 7;
    }
}
