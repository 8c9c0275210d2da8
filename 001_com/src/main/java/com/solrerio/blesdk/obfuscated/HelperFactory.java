/*
 * Dagger factory shared as one static instance. Each get() builds a new Helper through
 * createHelper, so callers never receive the same Helper.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<Helper> {
    private static final HelperFactory instance = new HelperFactory();

    public Helper get() {
        return createHelper();
    }

    public static HelperFactory getInstance() {
        return instance;
    }

    public static Helper createHelper() {
        return new Helper();
    }
}
