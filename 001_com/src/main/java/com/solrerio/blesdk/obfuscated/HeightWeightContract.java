/*
 * Pairs the height-and-weight onboarding presenter with its view. The presenter receives values,
 * units and a submit action from the view. The view shows height, weight, a summary and loading
 * state.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;

public final class HeightWeightContract {

    public static abstract class HeightWeightPresenterBase extends CoroutineService {

        // View -> presenter
        public abstract void submit(boolean useDefaultValues);

        public abstract void setHeight(int height);

        public abstract void setWeight(int weight);

        public abstract void setHeightUnit(Unit heightUnit);

        public abstract void setWeightUnit(Unit weightUnit);
    }

    public interface HeightWeightView extends BaseView<HeightWeightPresenterBase> {

        /**
         * Each value arrives together with its unit, so the view gets both in one call.
         */
        void showHeight(int value, Unit unit);

        void showWeight(int value, Unit unit);

        void showSummary();

        void hideLoading();
    }
}
