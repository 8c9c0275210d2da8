/*
 * Pairs a calendar-style month view, fed a per-key value map and a date selection, with a
 * presenter told which month is shown.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;
import java.util.TreeMap;

public final class CaloriesMonthContract {

    public interface View extends BaseView<Presenter> {

        void showMonthDetails(TreeMap<Long, Float> map);

        void showSelectedDate(Date date, Date date2);
    }

    public static abstract class Presenter extends CoroutineService {

        public abstract void setDate(Date date);
    }
}
