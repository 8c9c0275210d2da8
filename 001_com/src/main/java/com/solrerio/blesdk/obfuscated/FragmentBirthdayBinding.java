package com.solrerio.blesdk.obfuscated;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.NumberPicker;

/**
 * Holds the views of fragment_birthday that BirthdayFragment reads: the day, month and year pickers
 * and the cancel and save buttons. The subclass sets each field once.
 */
public abstract class FragmentBirthdayBinding extends ViewDataBinding {
    public final FlexibleButton btnCancel;
    public final FlexibleButton btnSave;
    public final NumberPicker npDay;
    public final NumberPicker npMonth;
    public final NumberPicker npYear;

    protected FragmentBirthdayBinding(DataBindingComponent bindingComponent, View view, int i,
                                      FlexibleButton btnCancel, FlexibleButton btnSave,
                                      NumberPicker npDay, NumberPicker npMonth, NumberPicker npYear) {
        super(bindingComponent, view, i);
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.npDay = npDay;
        this.npMonth = npMonth;
        this.npYear = npYear;
    }
}
