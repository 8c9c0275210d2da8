/*
 * Dagger reaches the use case through get, which resolves deviceRepositoryProvider once and passes
 * the result to newInstance. create and newInstance let other code build the factory or the use
 * case directly. Each use case built has its own receiver and pending request, so separate
 * instances share no state.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UpdateVibrationLevelUseCase on every get.
 */
public final class UpdateVibrationLevelUseCase_Factory implements Factory<UpdateVibrationLevelUseCase> {
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public UpdateVibrationLevelUseCase_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public UpdateVibrationLevelUseCase get() {
        return newInstance(deviceRepositoryProvider.get());
    }

    public static UpdateVibrationLevelUseCase_Factory create(Provider<DeviceRepository> deviceRepositoryProvider) {
        return new UpdateVibrationLevelUseCase_Factory(deviceRepositoryProvider);
    }

    public static UpdateVibrationLevelUseCase newInstance(DeviceRepository deviceRepository) {
        return new UpdateVibrationLevelUseCase(deviceRepository);
    }
}
