/*
 * Holds one observable Date in a ViewModel; callers observe and set it through the returned
 * MutableLiveData.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

public final class DateViewModel extends ViewModel {
    private final MutableLiveData<Date> dateLiveData = new MutableLiveData<>();

    public final MutableLiveData<Date> getDateLiveData() {
        return this.dateLiveData;
    }
}
