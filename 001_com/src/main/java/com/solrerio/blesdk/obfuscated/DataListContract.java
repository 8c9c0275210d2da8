/*
 * Pairs a view that shows a list of sleep day items with its presenter, a CoroutineService
 * subclass.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.List;

public final class DataListContract {
    public interface View2 extends BaseView<Presenter> {
        void showItems(List<SleepDayAdapter.SleepUiData> items);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
