/*
 * Runs member injection for NotificationHybridEveryonePresenter, which here consists only of
 * calling its setupPresenter method. injectMembers casts its argument, so passing any other type
 * throws ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class NotificationHybridEveryonePresenterMembersInjector implements MembersInjector {

    public static void injectPresenter(final NotificationHybridEveryonePresenter instance) {
        instance.setupPresenter();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenterMembers((NotificationHybridEveryonePresenter) instance);
    }

    public void injectPresenterMembers(NotificationHybridEveryonePresenter instance) {
        injectPresenter(instance);
    }

}
