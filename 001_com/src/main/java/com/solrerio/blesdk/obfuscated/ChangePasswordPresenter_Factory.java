/*
 * Builds ChangePasswordPresenter instances from three providers, then runs the members-injection
 * step so each new presenter is registered on its view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
    private Provider<UseCaseHandler> mUseCaseHandlerProvider;
    private Provider<ChangePasswordUseCase> mChangePasswordUseCaseProvider;
    private Provider<ChangePasswordContract.View> mViewProvider;

    /**
     * The providers arrive in handler, use case, view order, but get passes them to
     * provideInstance in view, use case, handler order to match the presenter constructor.
     */
    public ChangePasswordPresenter_Factory(Provider<UseCaseHandler> mUseCaseHandlerProvider,
            Provider<ChangePasswordUseCase> mChangePasswordUseCaseProvider,
            Provider<ChangePasswordContract.View> mViewProvider) {
        this.mUseCaseHandlerProvider = mUseCaseHandlerProvider;
        this.mChangePasswordUseCaseProvider = mChangePasswordUseCaseProvider;
        this.mViewProvider = mViewProvider;
    }

    /**
     * Each call asks every provider for a value, constructs a new presenter, then calls
     * injectPresenter, which calls attachView.
     */
    public static ChangePasswordPresenter provideInstance(Provider<ChangePasswordContract.View> provider, Provider<ChangePasswordUseCase> provider2, Provider<UseCaseHandler> provider3) {
        ChangePasswordPresenter newInstance = new ChangePasswordPresenter(provider.get(), provider2.get(), provider3.get());
        ChangePasswordPresenter_MembersInjector.injectPresenter(newInstance);
        return newInstance;
    }

    /**
     * Unlike provideInstance this skips injectPresenter, so the result is not set on its view
     * until attachView is called.
     */
    public static ChangePasswordPresenter newInstance(ChangePasswordContract.View view, ChangePasswordUseCase changePasswordUseCase, UseCaseHandler useCaseHandler) {
        return new ChangePasswordPresenter(view, changePasswordUseCase, useCaseHandler);
    }

    @Override
    public ChangePasswordPresenter get() {
        return provideInstance(this.mViewProvider, this.mChangePasswordUseCaseProvider, this.mUseCaseHandlerProvider);
    }
}
