/*
 * Singleton that returns the shared ContactsFilterQuery as a FilterQueryProvider. The private
 * constructor keeps instance as the only object.
 */
package com.solrerio.blesdk.obfuscated;

import android.widget.FilterQueryProvider;

public final class ContactFilterProvider {
    public static final ContactFilterProvider instance = new ContactFilterProvider();

    private ContactFilterProvider() {
    }

    public final FilterQueryProvider getFilterQueryProvider() {
        return (FilterQueryProvider) ContactsFilterQuery.instance;
    }
}
