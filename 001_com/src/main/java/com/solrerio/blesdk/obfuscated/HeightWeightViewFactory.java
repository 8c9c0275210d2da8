/*
 * Supplies the HeightWeightView held by a HeightWeightViewModule. get, provideInstance and
 * provideView all lead to provideViewNonNull, which reads the module's view on every call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeightWeightViewFactory implements Factory<HeightWeightContract.HeightWeightView> {
    private final HeightWeightViewModule module;

    public HeightWeightViewFactory(HeightWeightViewModule module) {
        this.module = module;
    }

    @Override
    public HeightWeightContract.HeightWeightView get() {
        return provideInstance();
    }

    public HeightWeightContract.HeightWeightView provideInstance() {
        return provideView(module);
    }

    public static HeightWeightContract.HeightWeightView provideView(HeightWeightViewModule instance) {
        return provideViewNonNull(instance);
    }

    public static HeightWeightContract.HeightWeightView provideViewNonNull(HeightWeightViewModule instance) {
        // A module built with a null view fails here with a NullPointerException carrying this
        // message, rather than failing later at first use.
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
