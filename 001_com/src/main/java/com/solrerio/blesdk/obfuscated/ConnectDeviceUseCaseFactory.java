/*
 * Supplies ConnectDeviceUseCase instances: create always returns the one shared factory, while
 * get, createUseCase and newInstance each build a new use case with no dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

public final class ConnectDeviceUseCaseFactory implements Factory {
    private static final ConnectDeviceUseCaseFactory INSTANCE = new ConnectDeviceUseCaseFactory();

    public static ConnectDeviceUseCase newInstance() {
        return new ConnectDeviceUseCase();
    }

    public static ConnectDeviceUseCaseFactory create() {
        return INSTANCE;
    }

    public ConnectDeviceUseCase createUseCase() {
        return newInstance();
    }

    @Override
    public Object get() {
        return this.createUseCase();
    }
}
