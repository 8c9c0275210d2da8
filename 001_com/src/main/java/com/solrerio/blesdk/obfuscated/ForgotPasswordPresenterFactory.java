/*
 * Produces ForgotPasswordPresenter objects for Dagger. get() reads the view and
 * ResetPasswordUseCase providers, constructs a new presenter and runs initialize on it, which
 * registers the presenter with its view through setPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {

    private Provider<ForgotPasswordContract.View2> mViewProvider;

    private Provider<ResetPasswordUseCase> mResetPasswordUseCaseProvider;

    public ForgotPasswordPresenterFactory(Provider<ForgotPasswordContract.View2> viewProvider, Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
        this.mViewProvider = viewProvider;
        this.mResetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    }

    /**
     * Construction only; the view is not told about the presenter until initialize runs.
     */
    public static ForgotPasswordPresenter newInstance(ForgotPasswordContract.View2 view2, ResetPasswordUseCase resetPasswordUseCase) {
        return new ForgotPasswordPresenter(view2, resetPasswordUseCase);
    }

    /**
     * initialize must follow the constructor, because the presenter hands itself to the view and
     * must be fully built first. Each call reads both providers once.
     */
    public static ForgotPasswordPresenter createInstance(Provider<ForgotPasswordContract.View2> provider, Provider<ResetPasswordUseCase> provider2) {
        ForgotPasswordPresenter newInstance = newInstance(provider.get(), provider2.get());
        ForgotPasswordPresenterMembersInjector.initialize(newInstance);
        return newInstance;
    }

    public ForgotPasswordPresenter createPresenter() {
        return createInstance(this.mViewProvider, this.mResetPasswordUseCaseProvider);
    }

    @Override
    public ForgotPasswordPresenter get() {
        return createPresenter();
    }
}
