/*
 * A data-binding component that wraps the Fragment it is constructed with in a FragmentHolder and
 * keeps that holder for its lifetime.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

public class FragmentHolderProvider implements DataBindingComponent {
    private final FragmentHolder fragmentHolder;

    public FragmentHolderProvider(Fragment fragment) {
        this.fragmentHolder = new FragmentHolder(fragment);
    }
}
