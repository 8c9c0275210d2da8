/*
 * Supplies the contact list for dependency injection by reading it from a
 * NotificationHybridEveryoneModule. get calls createContactWrappers, which passes through the two
 * static provide methods to the module's getMContactWrappers.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import dagger.internal.Factory;

import java.util.ArrayList;

public final class ContactWrapperListFactory implements Factory<ArrayList<ContactWrapper>> {

    private NotificationHybridEveryoneModule module;

    public ContactWrapperListFactory(NotificationHybridEveryoneModule module) {
        this.module = module;
    }

    public static ArrayList<ContactWrapper> provideContactWrappers(NotificationHybridEveryoneModule instance) {
        return provideContactWrappersChecked(instance);
    }

    public static ArrayList<ContactWrapper> provideContactWrappersChecked(NotificationHybridEveryoneModule instance) {
        // Dagger's Preconditions.checkNotNull rejects a null list. The module already replaces a
        // null list with a new empty one, so this check does not fail when the list was never
        // given.
        return Preconditions.checkNotNull(instance.getMContactWrappers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArrayList<ContactWrapper> get() {
        return createContactWrappers();
    }

    public ArrayList<ContactWrapper> createContactWrappers() {
        return provideContactWrappers(module);
    }
}
