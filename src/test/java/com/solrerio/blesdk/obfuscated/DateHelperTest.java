package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The day rules that sync ranges and the day/week/month screens rest on: a day's bounds, the
 * same-day check and the UTC time stamps sent to the server.
 */
public class DateHelperTest {

    @Test
    public void dayBoundsAndSameDay() {
        Calendar noon = Calendar.getInstance();
        noon.set(2020, Calendar.MARCH, 7, 12, 30, 0);
        Date start = DateHelper.getStartOfDay(noon.getTime());
        Date end = DateHelper.getEndOfDay(noon.getTime());

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        assertEquals(0, startCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, startCal.get(Calendar.MINUTE));
        assertEquals(7, startCal.get(Calendar.DAY_OF_MONTH));
        assertTrue(end.after(noon.getTime()));
        assertTrue(DateHelper.isSameDay(start, end));

        Date nextMorning = new Date(end.getTime() + 1000L);
        assertFalse(DateHelper.isSameDay(start, nextMorning));
        assertFalse(DateHelper.isSameDay(start, null));
    }

    @Test
    public void utcIsoStamp() {
        assertEquals("1970-01-01T00:00:01.500Z", DateHelper.formatUtcIso(new Date(1500L)));
    }
}
