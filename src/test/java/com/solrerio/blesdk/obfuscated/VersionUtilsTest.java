package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rule the start-up migration rests on: the last version name is compared with "2.0.0" and
 * "4.0.0" part by part as numbers, and a missing name counts as newer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {

    @Test
    public void versionNamesCompareByNumberPartsAndEmptyNamesAreNewer() {
        assertEquals(-1, VersionUtils.compareVersionNames("1.9.12", "2.0.0"));
        assertEquals(1, VersionUtils.compareVersionNames("10.0.0", "4.0.0"));
        assertEquals(0, VersionUtils.compareVersionNames("4.0", "4.0.0"));
        assertEquals(1, VersionUtils.compareVersionNames("", "2.0.0"));
        assertEquals(-1, VersionUtils.compareVersionNames("2.0.0", null));
    }
}
