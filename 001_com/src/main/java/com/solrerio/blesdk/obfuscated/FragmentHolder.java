/*
 * Holds one Fragment reference; the package-private constructor limits creation to this package.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.fragment.app.Fragment;

public class FragmentHolder {
    private final Fragment fragment;

    FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
