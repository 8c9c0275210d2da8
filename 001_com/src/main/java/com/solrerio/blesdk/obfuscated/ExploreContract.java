/*
 * Pairs the Explore screen's presenter, a CoroutineService that can go home and set an
 * onboarding-flow switch, with a view that shows explores or an empty state.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.Explore;

import java.util.List;

public final class ExploreContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void goToHome();

        public abstract void setOnboardingFlow(boolean z);
    }

    public interface View2 extends BaseView<Presenter> {
        void showEmpty();

        void onExploreLoaded();

        void showExplores(List<? extends Explore> list);
    }
}
