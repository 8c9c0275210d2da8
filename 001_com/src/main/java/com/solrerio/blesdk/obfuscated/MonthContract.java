/*
 * Groups the month screen's contract: the view can toggle its chart, take a TreeMap of Long keys
 * to Float values, which iterates in ascending key order, and show a range between two dates. The
 * model takes a date.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;
import java.util.TreeMap;

public final class MonthContract {

    public interface MonthView extends BaseView<MonthModel> {
        void setChartVisible(boolean z);

        void showChartData(TreeMap<Long, Float> treeMap);

        void showDateRange(Date date, Date date2);
    }

    public static abstract class MonthModel extends CoroutineService {
        public abstract void setDate(Date date);
    }
}
