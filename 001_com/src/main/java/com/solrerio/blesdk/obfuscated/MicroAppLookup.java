/*
 * Translates a numeric micro app key, passed as a short, into a MicroAppId and a MicroAppVariantId
 * through one fixed table built when the class loads. Both getters read the same table entry, so
 * one key always yields a matching id and variant. Both getters fall back to UNDEFINED when the
 * key is absent, so neither returns null.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId;
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId;

import java.util.HashMap;

import kotlin.Pair;

public final class MicroAppLookup {
    /**
     * Keys are Integers, while lookups arrive as shorts and are widened first. Entries are written
     * only in the static block, and each key appears once, so no entry overwrites another.
     */
    private static final HashMap<Integer, Pair<MicroAppId, MicroAppVariantId>> idMap;
    public static final com.solrerio.blesdk.obfuscated.MicroAppLookup INSTANCE = new com.solrerio.blesdk.obfuscated.MicroAppLookup();

    static {
        // Several keys share a MicroAppId and differ only in the variant; MUSIC_CONTROL alone has
        // six keys, 4609 to 4614. Every key lies between 1025 and 9218, inside the positive short
        // range, so each one can be reached through the getters.
        idMap = MapsKt.hashMapOf(
                TuplesKt.to(3073, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.RING_PHONE, MicroAppVariantId.STANDARD)),
                TuplesKt.to(6657, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.ALARM, MicroAppVariantId.STANDARD)),
                TuplesKt.to(6658, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.ALARM, MicroAppVariantId.SEQUENCED)),
                TuplesKt.to(7169, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.PROGRESS, MicroAppVariantId.STANDARD)),
                TuplesKt.to(7170, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.PROGRESS, MicroAppVariantId.SWEEP)),
                TuplesKt.to(7681, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.TWENTY_FOUR_HOUR, MicroAppVariantId.STANDARD)),
                TuplesKt.to(7682, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.TWENTY_FOUR_HOUR, MicroAppVariantId.SEQUENCED)),
                TuplesKt.to(1025, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.GOAL_TRACKING, MicroAppVariantId.STANDARD)),
                TuplesKt.to(4097, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.SELFIE, MicroAppVariantId.STANDARD)),
                TuplesKt.to(4609, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.MUSIC_CONTROL, MicroAppVariantId.PLAY_PAUSE)),
                TuplesKt.to(4610, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.MUSIC_CONTROL, MicroAppVariantId.NEXT)),
                TuplesKt.to(4611, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.MUSIC_CONTROL, MicroAppVariantId.PREVIOUS)),
                TuplesKt.to(4612, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.MUSIC_CONTROL, MicroAppVariantId.VOLUME_UP)),
                TuplesKt.to(4613, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.MUSIC_CONTROL, MicroAppVariantId.VOLUME_DOWN)),
                TuplesKt.to(4614, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.MUSIC_CONTROL, MicroAppVariantId.STANDARD)),
                TuplesKt.to(5121, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.DATE, MicroAppVariantId.STANDARD)),
                TuplesKt.to(5122, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.DATE, MicroAppVariantId.SEQUENCED)),
                TuplesKt.to(5633, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.TIME2, MicroAppVariantId.STANDARD)),
                TuplesKt.to(5634, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.TIME2, MicroAppVariantId.SEQUENCED)),
                TuplesKt.to(6145, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.ALERT, MicroAppVariantId.STANDARD)),
                TuplesKt.to(6146, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.ALERT, MicroAppVariantId.SEQUENCED)),
                TuplesKt.to(8193, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.STOPWATCH, MicroAppVariantId.STANDARD)),
                TuplesKt.to(9217, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.COMMUTE_TIME, MicroAppVariantId.TRAVEL)),
                TuplesKt.to(9218, new Pair<MicroAppId, MicroAppVariantId>(MicroAppId.COMMUTE_TIME, MicroAppVariantId.ETA)));
    }

    private MicroAppLookup() {
    }

    /**
     * The short is cast to int before the lookup so it boxes to an Integer and can equal a key; a
     * boxed Short would never equal an Integer key. Example: 4610 gives MUSIC_CONTROL, while 0 or
     * any negative short gives UNDEFINED because every key is positive.
     */
    public final MicroAppId getMicroAppId(short num) {
        final Pair<MicroAppId, MicroAppVariantId> pair = com.solrerio.blesdk.obfuscated.MicroAppLookup.idMap.get((int) num);
        MicroAppId microAppId;
        // A missing key leaves the pair null. Together, the two null checks turn both a missing
        // entry and a null first element into UNDEFINED.
        if (pair != null) {
            microAppId = pair.getFirst();
        }
        else {
            microAppId = null;
        }
        if (microAppId == null) {
            microAppId = MicroAppId.UNDEFINED;
        }
        return microAppId;
    }

    /**
     * Performs the same lookup as getMicroAppId but returns the pair's second element. For
     * example, 4610 gives NEXT, 9218 gives ETA, and an unknown key such as 1 gives UNDEFINED.
     */
    public final MicroAppVariantId getMicroAppVariantId(short num) {
        final Pair<MicroAppId, MicroAppVariantId> pair = com.solrerio.blesdk.obfuscated.MicroAppLookup.idMap.get((int) num);
        MicroAppVariantId microAppVariantId;
        if (pair != null) {
            microAppVariantId = pair.getSecond();
        }
        else {
            microAppVariantId = null;
        }
        if (microAppVariantId == null) {
            microAppVariantId = MicroAppVariantId.UNDEFINED;
        }
        return microAppVariantId;
    }
}
