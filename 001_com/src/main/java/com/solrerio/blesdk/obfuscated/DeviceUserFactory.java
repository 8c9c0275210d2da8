/*
 * Dagger factory that builds a VerifySecretKeyUseCase from four providers: device repository, user
 * repository, value decryption and the app. get calls createInstance, which passes the stored
 * providers to newInstance. newInstance resolves each provider once per call, so each get yields a
 * new use case, though the dependencies inside it are shared if the providers cache them.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUserFactory implements Factory {

    /**
     * Only stores the providers. Nothing is resolved until get is called.
     */
    public DeviceUserFactory(Provider<DeviceRepository> deviceRepositoryProvider, Provider<UserRepository> mUserRepositoryProvider, Provider<DecryptValueUseCase> decryptValueUseCaseProvider, Provider<PortfolioApp> mAppProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.decryptValueUseCaseProvider = decryptValueUseCaseProvider;
        this.mAppProvider = mAppProvider;
    }

    /**
     * Static twin of the constructor, used by generated component code.
     */
    public static DeviceUserFactory create(Provider<DeviceRepository> provider, Provider<UserRepository> provider2, Provider<DecryptValueUseCase> provider3, Provider<PortfolioApp> provider4) {
        return new DeviceUserFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The providers are resolved in argument order, and that order must match the
     * VerifySecretKeyUseCase constructor's parameters.
     */
    public static VerifySecretKeyUseCase newInstance(Provider<DeviceRepository> provider, Provider<UserRepository> provider2, Provider<DecryptValueUseCase> provider3, Provider<PortfolioApp> provider4) {
        return new VerifySecretKeyUseCase(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public VerifySecretKeyUseCase createInstance() {
        return newInstance(this.deviceRepositoryProvider, this.mUserRepositoryProvider, this.decryptValueUseCaseProvider, this.mAppProvider);
    }

    /**
     * Untyped Factory entry point. Callers cast the result to VerifySecretKeyUseCase.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<UserRepository> mUserRepositoryProvider;
    private final Provider<DecryptValueUseCase> decryptValueUseCaseProvider;
    private final Provider<PortfolioApp> mAppProvider;
}
