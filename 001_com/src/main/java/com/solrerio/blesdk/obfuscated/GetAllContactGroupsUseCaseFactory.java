/*
 * Supplies GetAllContactGroupsUseCase objects to dependency injection: one shared factory, but
 * each get call builds a fresh use case with no arguments.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

public final class GetAllContactGroupsUseCaseFactory implements Factory {
    /**
     * The factory keeps no state, so this single instance serves every create caller.
     */
    private static final GetAllContactGroupsUseCaseFactory instance = new GetAllContactGroupsUseCaseFactory();

    public static GetAllContactGroupsUseCaseFactory create() {
        return instance;
    }

    public static GetAllContactGroupsUseCase newInstance() {
        return new GetAllContactGroupsUseCase();
    }

    public GetAllContactGroupsUseCase getInstance() {
        return newInstance();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return getInstance();
    }
}
