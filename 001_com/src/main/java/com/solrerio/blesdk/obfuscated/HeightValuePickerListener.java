/*
 * Relays the height ruler's selected value to the onboarding fragment's presenter in centimetres,
 * and greys out the height unit tabs while the picker is loading.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.material.tabs.TabLayout;
import com.portfolio.platform.enums.Unit;
import com.portfolio.platform.view.ruler.RulerValuePicker;

public final class HeightValuePickerListener implements ValuePickerListener {

    final PickerBinding binding;

    final OnboardingHeightWeightFragment fragment;

    HeightValuePickerListener(PickerBinding pickerBinding, OnboardingHeightWeightFragment onboardingHeightWeightFragment) {
        this.binding = pickerBinding;
        this.fragment = onboardingHeightWeightFragment;
    }

    @Override
    public void onItemRemoved(int value) {
    }

    @Override
    public void onItemSelected(int value) {
        RulerValuePicker rulerValuePicker = this.binding.heightPicker;
        // In metric mode the ruler value is already whole centimetres, as set up by showHeight,
        // and passes through unchanged.
        if (rulerValuePicker.getUnit() == Unit.METRIC) {
            OnboardingHeightWeightFragment.getPresenter(this.fragment).setHeight(value);
            return;
        }
        // Imperial values are total inches
        int feet = value / 12;
        OnboardingHeightWeightFragment.getPresenter(this.fragment).setHeight(Math.round(UnitConverter.feetAndInchesToCm(feet, ((float) value) % 12.0f)));
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        TabLayout tabLayout = this.binding.tabsOne;
        TabLayoutUtils.setTabsEnabled(tabLayout, !loading);
    }
}
