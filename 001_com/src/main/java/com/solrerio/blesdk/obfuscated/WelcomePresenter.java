/*
 * Forwards the welcome screen's two click actions back to its view, which performs the navigation;
 * start and stop do nothing. attachView registers this presenter with the view so the view can
 * route clicks here. The members injector calls it right after construction.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomePresenter extends WelcomeContract.Presenter {
    private static final String TAG;
    public static final WelcomePresenterCompanion Companion = new WelcomePresenterCompanion(null);
    private final WelcomeContract.WelcomeView view;

    public static final class WelcomePresenterCompanion {
        private WelcomePresenterCompanion() {
        }

        public WelcomePresenterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        TAG = WelcomePresenter.class.getSimpleName();
    }

    /**
     * The view must be non-null; it is kept for the presenter's whole lifetime.
     */
    public WelcomePresenter(WelcomeContract.WelcomeView welcomeView) {
        Intrinsics.checkParameterIsNotNull(welcomeView, "mView");
        this.view = welcomeView;
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void onCompatibleModelsClicked() {
        this.view.onCompatibleModelsClicked();
    }

    @Override
    public void onSignUpClicked() {
        this.view.onSignUpClicked();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
