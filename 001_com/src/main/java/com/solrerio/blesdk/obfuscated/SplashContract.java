package com.solrerio.blesdk.obfuscated;

public final class SplashContract {

    public interface SplashContractView extends BaseView<SplashContractPresenter> {

        void navigateToHome();

        void navigateToWelcome();

        void navigateToProfileSetup();
    }

    /**
     * Declares nothing of its own. All presenter behavior comes from CoroutineService.
     */
    public abstract static class SplashContractPresenter extends CoroutineService {
    }

}
