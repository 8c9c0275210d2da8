/*
 * Declares a detail view that toggles its enabled state and shows a chart model plus a string
 * list, with its presenter.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.ArrayList;

public final class DetailContract {

    public interface View extends BaseView<Presenter> {

        void setEnabled(boolean z);

        void showDetail(BarChartHelper baseModel, ArrayList<String> arrayList);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
