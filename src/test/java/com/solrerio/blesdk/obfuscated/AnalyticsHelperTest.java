package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The traces that sync, pairing and the weather complication keep open across
 * calls: stored by key until removed; only the view-appearance trace is a TrackingSession.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    @Test
    public void tracesAreKeptByKeyAndViewAppearanceIsATrackingSession() {
        AnalyticsHelper.Companion helper = AnalyticsHelper.Companion;
        AnalyticsSession sync = helper.createTrace("sync_session");
        assertFalse(sync instanceof TrackingSession);
        assertTrue(helper.createTrace("view_appearance") instanceof TrackingSession);

        helper.putTrace("sync_session", sync);
        sync.start();
        assertSame(sync, helper.getTrace("sync_session"));
        helper.removeTrace("sync_session");
        assertNull(helper.getTrace("sync_session"));

        // the optional-error event of a trace is named after the trace's key
        assertEquals("chance_of_rain", helper.sanitizeTraceName("chance-of-rain"));
    }
}
