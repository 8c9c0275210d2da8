package com.solrerio.blesdk.obfuscated;

public final class SplashContract {

    public interface SplashContractView extends BaseView<SplashContractPresenter> {

        void showHome();

        void showOnboarding();

        void showTermsDialog();
    }

    /**
     * Declares nothing of its own. All presenter behavior comes from BasePresenter.
     */
    public abstract static class SplashContractPresenter extends BasePresenter {
    }

}
