/*
 * Pairs a weekly heart rate view, fed two parallel lists, with its CoroutineService-based
 * presenter.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.List;

public final class HeartRateWeekContract {
    public interface View2 extends BaseView<Presenter> {
        void showWeekData(
                List<Integer> list1,
                List<String> list2
        );
    }

    public static abstract class Presenter extends CoroutineService {
    }

}
