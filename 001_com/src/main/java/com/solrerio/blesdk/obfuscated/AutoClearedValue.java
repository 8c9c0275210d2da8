/*
 * Holds a value tied to a fragment and sets it to null when that fragment's view is destroyed. It
 * does this through a lifecycle callback registered on the fragment's manager, and the callback
 * removes itself after firing once. If the fragment has no manager when this object is built,
 * nothing is registered and the value is never cleared.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class AutoClearedValue<T> {

    public AutoClearedValue(Fragment fragment, T t) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            // Drops the held value once the owning fragment reports this lifecycle event
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewDestroyed(FragmentManager manager, Fragment callbackFragment) {
                    // The manager reports events for all of its fragments, so only the owning one
                    // may clear the value.
                    if (Objects.equals(callbackFragment, fragment)) {
                        AutoClearedValue.this.value = null;
                        // Unregistering keeps a recreated view from clearing a value that no
                        // longer exists and stops the callback from piling up on the manager.
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, false);
        }
        this.value = t;
    }

    public T get() {
        return this.value;
    }

    /**
     * After the view is destroyed get returns null, so callers must check for null.
     */
    T value;
}
