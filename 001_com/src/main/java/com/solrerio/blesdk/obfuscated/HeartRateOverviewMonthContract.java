/*
 * Declares the month page's contract: a view that shows a date range and a sorted TreeMap of
 * Integer values keyed by Long, and a model base class that receives the month date.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;
import java.util.TreeMap;

public final class HeartRateOverviewMonthContract {
  public interface MonthView extends BaseView<MonthDataModel> {
    void showDateRange(Date startWeekDate,
                       Date endWeekDate);

    void showHeartRateData(TreeMap<Long, Integer> heartRateSummaries);
  }

  public static abstract class MonthDataModel extends CoroutineService {
    public abstract void setDate(Date monthDate);
  }
}
