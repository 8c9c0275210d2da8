/*
 * Compares scanned-device pairs by their device's RSSI and treats null pairs as the larger value,
 * which puts them after every non-null pair.
 */
package com.solrerio.blesdk.obfuscated;

// Orders devices by descending signal strength; null entries go last.
final class RssiComparator<T> implements java.util.Comparator {

    public static final com.solrerio.blesdk.obfuscated.RssiComparator INSTANCE = new com.solrerio.blesdk.obfuscated.RssiComparator<>();

    public final int compareDevices(kotlin.Pair<com.evlaria.frameworks.buttonservice.model.ShineDevice, java.lang.String> pair, kotlin.Pair<com.evlaria.frameworks.buttonservice.model.ShineDevice, java.lang.String> pair2) {
        if (pair != null && pair2 != null) {
            // Example: RSSI -40 against -70 gives -(-40 - -70) = -30, so the -40 device sorts
            // first.
            return -(pair.getFirst().getRssi() - pair2.getFirst().getRssi());
        }
        int i = -1;
        int i2 = pair == null ? -1 : 1;
        if (pair2 != null) {
            i = 1;
        }
        // One null pair gives ±2 and two nulls give 0; for example, (null, x) yields -(-1 - 1) =
        // 2.
        return -(i2 - i);
    }

    @Override
    public int compare(java.lang.Object obj, java.lang.Object obj2) {
        return compareDevices((kotlin.Pair) obj, (kotlin.Pair) obj2);
    }
}
