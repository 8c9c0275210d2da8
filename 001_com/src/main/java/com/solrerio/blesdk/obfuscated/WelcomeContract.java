/*
 * Defines the welcome screen's view and presenter, which share the two actions for compatible
 * models and sign-up.
 */
package com.solrerio.blesdk.obfuscated;

public interface WelcomeContract {

    public interface WelcomeView extends BaseView<Presenter> {
        void onCompatibleModelsClicked();

        void onSignUpClicked();
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void onCompatibleModelsClicked();

        public abstract void onSignUpClicked();
    }
}
