/*
 * Table-driven 32-bit checksum behind the java.util.zip.Checksum interface. A running register
 * starts with all bits set. Each byte fed through update is folded into it with one lookup in the
 * 256-entry static table and an 8-bit right shift, and getValue reads the register as an unsigned
 * number. reset restores the starting state, so one instance can checksum several buffers in turn.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.zip.Checksum;

public final class Crc32Checksum implements Checksum {

    /**
     * The Companion declares no members and exists only as this static instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The running register; -1 has all 32 bits set, and reset restores this value.
     */
    private int crc = -1;
    /**
     * Filled once in the static initializer with 256 entries, one for each possible low byte of
     * (crc ^ input), so any index built with & 0xFF is in range.
     */
    private static final int[] CRC_TABLE;

    @Override
    public long getValue() {
        // The & 0xFFFFFFFFL keeps only the low 32 bits of what NumbersKt.toUnsignedLong returns,
        // so the result lies in 0..4294967295.
        return NumbersKt.toUnsignedLong(crc) & 0xFFFFFFFFL;
    }

    public void reset() {
        crc = -1;
    }

    public void update(int value) {
        // Only the low 8 bits of value count. Example: with crc at -1 (0xFFFFFFFF) and value 0x41,
        // the index is 0xFF ^ 0x41 = 0xBE (190), and the new register is CRC_TABLE[190] ^
        // 0x00FFFFFF, because the unsigned shift brings zeros into the top byte.
        crc = CRC_TABLE[(crc ^ value) & 0xFF] ^ (crc >>> 8);
    }

    /**
     * Folds in b[off] through b[off + len - 1] in order; len 0 leaves the register unchanged.
     */
    public void update(byte[] b, int off, int len) {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || off > b.length - len) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            for (int l = off; l < len + off; l++) {
                // This is the same step as update(int); the & 0xFF keeps the index in 0..255
                // whatever NumbersKt.unsignedValue returns.
                crc = CRC_TABLE[(crc ^ NumbersKt.unsignedValue(b[l])) & 0xFF] ^ (crc >>> 8);
            }
            this.crc = crc;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Entries above Integer.MAX_VALUE are written as long literals and cast to int, which
        // keeps their 32-bit pattern as negative ints, so the XOR in update works on the same
        // bits.
        CRC_TABLE = new int[]{
                0, (int) 4067132163L, (int) 3778769143L, 324072436,
                (int) 3348797215L, 904991772, 648144872, (int) 3570033899L,
                (int) 2329499855L, 2024987596, 1809983544, (int) 2575936315L,
                1296289744, (int) 3207089363L, (int) 2893594407L, 1578318884,
                274646895, (int) 3795141740L, (int) 4049975192L, 51262619,
                (int) 3619967088L, 632279923, 922689671, (int) 3298075524L,
                (int) 2592579488L, 1760304291, 2075979607, (int) 2312596564L,
                1562183871, (int) 2943781820L, (int) 3156637768L, 1313733451,
                549293790, (int) 3537243613L, (int) 3246849577L, 871202090,
                (int) 3878099393L, 357341890, 102525238, (int) 4101499445L,
                (int) 2858735121L, 1477399826, 1264559846, (int) 3107202533L,
                1845379342, (int) 2677391885L, (int) 2361733625L, 2125378298,
                820201905, (int) 3263744690L, (int) 3520608582L, 598981189,
                (int) 4151959214L, 85089709, 373468761, (int) 3827903834L,
                (int) 3124367742L, 1213305469, 1526817161, (int) 2842354314L,
                2107672161, (int) 2412447074L, (int) 2627466902L, 1861252501,
                1098587580, (int) 3004210879L, (int) 2688576843L, 1378610760,
                (int) 2262928035L, 1955203488, 1742404180, (int) 2511436119L,
                (int) 3416409459L, 969524848, 714683780, (int) 3639785095L,
                205050476, (int) 4266873199L, (int) 3976438427L, 526918040,
                1361435347, (int) 2739821008L, (int) 2954799652L, 1114974503,
                (int) 2529119692L, 1691668175, 2005155131, (int) 2247081528L,
                (int) 3690758684L, 697762079, 986182379, (int) 3366744552L,
                476452099, (int) 3993867776L, (int) 4250756596L, 255256311,
                1640403810, (int) 2477592673L, (int) 2164122517L, 1922457750,
                (int) 2791048317L, 1412925310, 1197962378, (int) 3037525897L,
                (int) 3944729517L, 427051182, 170179418, (int) 4165941337L,
                746937522, (int) 3740196785L, (int) 3451792453L, 1070968646,
                1905808397, (int) 2213795598L, (int) 2426610938L, 1657317369,
                (int) 3053634322L, 1147748369, 1463399397, (int) 2773627110L,
                (int) 4215344322L, 153784257, 444234805, (int) 3893493558L,
                1021025245, (int) 3467647198L, (int) 3722505002L, 797665321,
                (int) 2197175160L, 1889384571, 1674398607, (int) 2443626636L,
                1164749927, (int) 3070701412L, (int) 2757221520L, 1446797203,
                137323447, (int) 4198817972L, (int) 3910406976L, 461344835,
                (int) 3484808360L, 1037989803, 781091935, (int) 3705997148L,
                (int) 2460548119L, 1623424788, 1939049696, (int) 2180517859L,
                1429367560, (int) 2807687179L, (int) 3020495871L, 1180866812,
                410100952, (int) 3927582683L, (int) 4182430767L, 186734380,
                (int) 3756733383L, 763408580, 1053836080, (int) 3434856499L,
                (int) 2722870694L, 1344288421, 1131464017, (int) 2971354706L,
                1708204729, (int) 2545590714L, (int) 2229949006L, 1988219213,
                680717673, (int) 3673779818L, (int) 3383336350L, 1002577565,
                (int) 4010310262L, 493091189, 238226049, (int) 4233660802L,
                (int) 2987750089L, 1082061258, 1395524158, (int) 2705686845L,
                1972364758, (int) 2279892693L, (int) 2494862625L, 1725896226,
                952904198, (int) 3399985413L, (int) 3656866545L, 731699698,
                (int) 4283874585L, 222117402, 510512622, (int) 3959836397L,
                (int) 3280807620L, 837199303, 582374963, (int) 3504198960L,
                68661723, (int) 4135334616L, (int) 3844915500L, 390545967,
                1230274059, (int) 3141532936L, (int) 2825850620L, 1510247935,
                (int) 2395924756L, 2091215383, 1878366691, (int) 2644384480L,
                (int) 3553878443L, 565732008, 854102364, (int) 3229815391L,
                340358836, (int) 3861050807L, (int) 4117890627L, 119113024,
                1493875044, (int) 2875275879L, (int) 3090270611L, 1247431312,
                (int) 2660249211L, 1828433272, 2141937292, (int) 2378227087L,
                (int) 3811616794L, 291187481, 34330861, (int) 4032846830L,
                615137029, (int) 3603020806L, (int) 3314634738L, 939183345,
                1776939221, (int) 2609017814L, (int) 2295496738L, 2058945313,
                (int) 2926798794L, 1545135305, 1330124605, (int) 3173225534L,
                (int) 4084100981L, 17165430, 307568514, (int) 3762199681L,
                888469610, (int) 3332340585L, (int) 3587147933L, 665062302,
                2042050490, (int) 2346497209L, (int) 2559330125L, 1793573966,
                (int) 3190661285L, 1279665062, 1595330642, (int) 2910671697L
        };
    }
}
