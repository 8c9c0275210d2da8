/*
 * Factory that exposes the view held by a ContactGroupModule. get, getView and provideInstance
 * each end in provideView, which asks the module once per call, so no value is cached here.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContactGroupModuleProvideViewFactory implements Factory {
    private ContactGroupModule module;

    public ContactGroupModuleProvideViewFactory(ContactGroupModule module) {
        this.module = module;
    }

    public static ContactGroupContract.View provideInstance(ContactGroupModule contactGroupModule) {
        return provideView(contactGroupModule);
    }

    public static ContactGroupContract.View provideView(ContactGroupModule contactGroupModule) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module was built with a null view, so callers never receive null from this factory.
        return Preconditions.checkNotNull(contactGroupModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ContactGroupContract.View getView() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getView();
    }
}
