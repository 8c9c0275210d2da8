/*
 * Supplies, as a Dagger factory, the NotificationHybridEveryoneContract.View2 held by a
 * NotificationHybridEveryoneModule. get() passes through getPresenter and providePresenter to
 * providePresenterNonNull, which calls the module's getMView() on each request. A null result
 * makes Preconditions.checkNotNull throw NullPointerException instead of handing null to Dagger.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory {

    public static NotificationHybridEveryoneContract.View2 providePresenter(NotificationHybridEveryoneModule notificationHybridEveryoneModule) {
        return providePresenterNonNull(notificationHybridEveryoneModule);
    }

    public static NotificationHybridEveryoneContract.View2 providePresenterNonNull(NotificationHybridEveryoneModule notificationHybridEveryoneModule) {
        // The message given to Preconditions.checkNotNull names the non-@Nullable @Provides contract this value is
        // under.
        return Preconditions.checkNotNull(notificationHybridEveryoneModule.getMView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module is kept by reference, so each get() sees whatever view the module returns at that
     * moment.
     */
    private NotificationHybridEveryoneModule moduleProvider;

    public PresenterFactory(NotificationHybridEveryoneModule moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public NotificationHybridEveryoneContract.View2 getPresenter() {
        return providePresenter(moduleProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }

}
