/*
 * Sets four fields of a ProfileSetupPresenter and then binds it. injectPresenter fetches the email
 * sign-up use case, the social sign-up use case, GetUserUseCase and AnalyticsHelper from
 * providers. It assigns them through the static inject helpers and calls initPresenter, which
 * invokes bindView. ProfileSetupPresenterFactory reuses these static helpers on the presenters it
 * constructs.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSetupPresenterMembersInjector implements MembersInjector<ProfileSetupPresenter> {
    public ProfileSetupPresenterMembersInjector(Provider<SignUpEmailUseCase> syncProvider, Provider<SignUpSocialUseCase> dbProvider, Provider<GetUserUseCase> unitProvider, Provider<AnalyticsHelper>
            settingsProvider) {
        this.syncProvider = syncProvider;
        this.dbProvider = dbProvider;
        this.unitProvider = unitProvider;
        this.settingsProvider = settingsProvider;
    }

    private Provider<SignUpEmailUseCase> syncProvider;
    private Provider<SignUpSocialUseCase> dbProvider;

    private Provider<GetUserUseCase> unitProvider;

    private Provider<AnalyticsHelper> settingsProvider;

    /**
     * Providers are queried on every call, so injecting again may replace these fields with new
     * instances.
     */
    public void injectPresenter(ProfileSetupPresenter presenter) {
        injectSync(presenter, syncProvider.get());
        injectDb(presenter, dbProvider.get());
        injectUnit(presenter, unitProvider.get());
        injectSettings(presenter, settingsProvider.get());
        // Binding follows the four assignments, so it never runs with one of these fields still
        // unset.
        initPresenter(presenter);
    }


    public static void injectSync(ProfileSetupPresenter presenter, SignUpEmailUseCase signUpEmailUseCase) {
        presenter.mSignUpEmailUseCase = signUpEmailUseCase;
    }

    public static void injectDb(ProfileSetupPresenter presenter, SignUpSocialUseCase signUpSocialUseCase) {
        presenter.mSignUpSocialUseCase = signUpSocialUseCase;
    }

    /**
     * The GetUserUseCase lands in the presenter's sessionHelper field.
     */
    public static void injectUnit(ProfileSetupPresenter presenter, GetUserUseCase sessionHelper) {
        presenter.sessionHelper = sessionHelper;
    }

    public static void injectSettings(ProfileSetupPresenter presenter, AnalyticsHelper analyticsHelper) {
        presenter.mAnalyticsHelper = analyticsHelper;
    }

    /**
     * This is the shared final step for both this injector and the factory.
     */
    public static void initPresenter(ProfileSetupPresenter presenter) {
        presenter.bindView();
    }

    @Override
    public void injectMembers(ProfileSetupPresenter instance) {
        injectPresenter(instance);
    }
}
