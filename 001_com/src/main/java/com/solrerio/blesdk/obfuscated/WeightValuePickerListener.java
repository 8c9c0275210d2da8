/*
 * Relays the weight ruler's selected value to the onboarding fragment's presenter in grams, and
 * disables the weight unit tabs while the picker is loading.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;
import com.portfolio.platform.view.ruler.RulerValuePicker;

public final class WeightValuePickerListener implements ValuePickerListener {

    final PickerBinding binding;

    final OnboardingHeightWeightFragment fragment;

    WeightValuePickerListener(PickerBinding pickerBinding, OnboardingHeightWeightFragment onboardingHeightWeightFragment) {
        this.binding = pickerBinding;
        this.fragment = onboardingHeightWeightFragment;
    }

    @Override
    public void onItemRemoved(int value) {
    }

    @Override
    public void onItemSelected(int value) {
        RulerValuePicker rulerValuePicker = this.binding.weightPicker;
        // Metric ruler values are tenths of a kilogram. Example: 705 gives 70.5 kg, times 1000 is
        // 70500 g.
        if (rulerValuePicker.getUnit() == Unit.METRIC) {
            OnboardingHeightWeightFragment.getPresenter(this.fragment).setWeight(Math.round(1000.0f * (((float) value) / 10.0f)));
            return;
        }
        // Imperial ruler values are tenths of a pound; 1500 becomes 150.0 lb before conversion to
        // grams and rounding.
        float grams = UnitConverter.poundsToGrams(((float) value) / 10.0f);
        OnboardingHeightWeightFragment.getPresenter(this.fragment).setWeight(Math.round(grams));
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        TabLayoutUtils.setTabsEnabled(this.binding.tabsTwo, !loading);
    }
}
