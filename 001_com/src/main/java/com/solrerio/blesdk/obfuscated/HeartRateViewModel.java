/*
 * Holds one observable Integer in a ViewModel; callers observe and set it through the returned
 * MutableLiveData.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class HeartRateViewModel extends ViewModel {
    private final MutableLiveData<Integer> intLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> getIntLiveData() {
        return this.intLiveData;
    }
}
