/*
 * Pairs the month view, which shows a map of values keyed by long and a selected date range, with
 * a presenter whose setDate picks the date shown.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;
import java.util.TreeMap;

public final class ActivityOverviewMonthContract {

    public interface View extends BaseView<Presenter> {
        void showMonthDetails(TreeMap<Long, Float> treeMap);

        void showSelectedDate(Date date, Date date2);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void setDate(Date date);
    }
}
