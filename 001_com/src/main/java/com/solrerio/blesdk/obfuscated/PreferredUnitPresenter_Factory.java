/*
 * Builds PreferredUnitPresenter instances from providers of the view, an UpdateUserUseCase and a
 * GetUserUseCase, then calls attachView on each new presenter through the members injector.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferredUnitPresenter_Factory implements Factory<PreferredUnitPresenter> {
    /**
     * This field provides the GetUserUseCase, the constructor's third argument; mUseCaseProvider
     * provides the UpdateUserUseCase, the second.
     */
    private Provider<GetUserUseCase> mUseCaseHandlerProvider;
    private Provider<UpdateUserUseCase> mUseCaseProvider;
    private Provider<PreferredUnitContract.View> mViewProvider;

    public PreferredUnitPresenter_Factory(Provider<GetUserUseCase> mUseCaseHandlerProvider,
            Provider<UpdateUserUseCase> mUseCaseProvider, Provider<PreferredUnitContract.View> mViewProvider) {
        this.mUseCaseHandlerProvider = mUseCaseHandlerProvider;
        this.mUseCaseProvider = mUseCaseProvider;
        this.mViewProvider = mViewProvider;
    }

    public static PreferredUnitPresenter provideInstance(Provider<PreferredUnitContract.View> provider, Provider<UpdateUserUseCase> provider2, Provider<GetUserUseCase> provider3) {
        PreferredUnitPresenter newInstance = new PreferredUnitPresenter(provider.get(), provider2.get(), provider3.get());
        PreferredUnitPresenter_MembersInjector.injectPresenter(newInstance);
        return newInstance;
    }

    /**
     * Skips injectPresenter, so attachView is not called on the returned presenter.
     */
    public static PreferredUnitPresenter newInstance(PreferredUnitContract.View view, UpdateUserUseCase updateUserUseCase, GetUserUseCase getUserUseCase) {
        return new PreferredUnitPresenter(view, updateUserUseCase, getUserUseCase);
    }

    @Override
    public PreferredUnitPresenter get() {
        return provideInstance(this.mViewProvider, this.mUseCaseProvider, this.mUseCaseHandlerProvider);
    }
}
