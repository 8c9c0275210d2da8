/*
 * Supplies the FirmwareFileRepository from the button service source package by calling
 * AppModule.provideFirmwareFileRepository on each get(). The factory holds only the module.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;

import dagger.internal.Factory;

public final class FirmwareFileRepositoryFactory implements Factory<FirmwareFileRepository> {
    private final AppModule appModule;

    public FirmwareFileRepositoryFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public FirmwareFileRepository get() {
        return provideFirmwareFileRepository(appModule);
    }

    public static FirmwareFileRepository provideFirmwareFileRepository(AppModule instance) {
        return proxyProvideFirmwareFileRepository(instance);
    }

    public static FirmwareFileRepositoryFactory create(AppModule instance) {
        return new FirmwareFileRepositoryFactory(instance);
    }

    public static FirmwareFileRepository proxyProvideFirmwareFileRepository(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFirmwareFileRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
