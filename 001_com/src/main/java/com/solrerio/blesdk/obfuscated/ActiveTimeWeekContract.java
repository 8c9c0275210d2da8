/*
 * Week contract: the view takes a chart model, and the presenter adds no methods.
 */
package com.solrerio.blesdk.obfuscated;

public final class ActiveTimeWeekContract {
    public interface WeekView extends BaseView<WeekPresenter> {
        void showWeekDetails(BarChartHelper baseModel);
    }

    public static abstract class WeekPresenter extends CoroutineService {
    }
}
