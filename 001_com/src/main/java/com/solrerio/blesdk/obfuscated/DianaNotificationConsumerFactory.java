/*
 * Produces DianaNotificationConsumer objects by calling the no-argument constructor and then
 * setting two fields through DianaNotificationConsumerMembersInjector's static setters. get calls
 * createComponent, which calls newInstance with the two stored providers.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.notification.DianaNotificationComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces DianaNotificationConsumer instances, built with new and then field-injected.
 */
public final class DianaNotificationConsumerFactory implements Factory<DianaNotificationConsumer> {
    private final Provider<DianaNotificationComponent> dianaNotificationComponentProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public DianaNotificationConsumerFactory(Provider<DianaNotificationComponent> provider, Provider<SharedPreferencesManager> provider2) {
        this.dianaNotificationComponentProvider = provider;
        this.mSharedPreferencesManagerProvider = provider2;
    }

    /**
     * The component is injected before the preferences manager; every call resolves both providers
     * anew and returns a new consumer, and the consumer's fields are unset until both setters have
     * run.
     */
    public static DianaNotificationConsumer newInstance(Provider<DianaNotificationComponent> provider, Provider<SharedPreferencesManager> provider2) {
        DianaNotificationConsumer consumer = new DianaNotificationConsumer();
        DianaNotificationConsumerMembersInjector.injectDianaNotificationComponent(consumer, provider.get());
        DianaNotificationConsumerMembersInjector.injectSharedPreferencesManager(consumer, provider2.get());
        return consumer;
    }

    /**
     * Equivalent to the constructor; the first provider supplies the component and the second
     * supplies the preferences manager.
     */
    public static DianaNotificationConsumerFactory create(Provider<DianaNotificationComponent> provider, Provider<SharedPreferencesManager> provider2) {
        return new DianaNotificationConsumerFactory(provider, provider2);
    }

    public DianaNotificationConsumer createComponent() {
        return newInstance(this.dianaNotificationComponentProvider, this.mSharedPreferencesManagerProvider);
    }

    @Override
    public DianaNotificationConsumer get() {
        return createComponent();
    }
}
