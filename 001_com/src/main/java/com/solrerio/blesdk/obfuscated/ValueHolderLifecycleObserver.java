/*
 * Clears its ValueHolder on ON_DESTROY so the held value is not kept past the lifecycle owner's
 * end.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ValueHolderLifecycleObserver implements LifecycleObserver {
    /**
     * Must be assigned before ON_DESTROY fires, or onDestroy throws NullPointerException.
     */
    ValueHolder valueHolder;

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.valueHolder.setValue(null);
    }
}
