/*
 * Dagger factory that returns a new TravelTimeUseCase on every get().
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

public final class TravelTimeUseCaseFactory implements Factory {
    /**
     * One shared factory. Only the factory is shared, not the use cases it creates.
     */
    private static final TravelTimeUseCaseFactory INSTANCE = new TravelTimeUseCaseFactory();


    public static TravelTimeUseCase create() {
        return new TravelTimeUseCase();
    }

    public static TravelTimeUseCaseFactory getInstance() {
        return INSTANCE;
    }

    public TravelTimeUseCase newTravelTimeUseCase() {
        return create();
    }

    @Override
    public Object get() {
        return newTravelTimeUseCase();
    }
}
