/*
 * Pairs a presenter that accepts a new unit for distance, height, temperature or weight with a
 * view that shows each unit, the loading state and errors. The two sides interact only through
 * these methods.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;

public interface PreferredUnitContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void changeDistanceUnit(Unit unit);

        public abstract void changeHeightUnit(Unit unit);

        public abstract void changeTemperatureUnit(Unit unit);

        public abstract void changeWeightUnit(Unit unit);
    }

    public interface View extends BaseView<Presenter> {
        void hideLoading();

        void showDistanceUnit(Unit unit);

        void showError(int i, String str);

        void showHeightUnit(Unit unit);

        void showLoading();

        void showTemperatureUnit(Unit unit);

        void showWeightUnit(Unit unit);
    }
}
