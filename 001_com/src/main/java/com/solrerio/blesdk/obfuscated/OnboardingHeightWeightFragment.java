/*
 * Onboarding screen that lets the user set height and weight on two ruler pickers, each paired
 * with a metric/imperial tab row. The presenter drives the display through showHeight and
 * showWeight, which pick the tab, unit, formatter, range and current value. User changes flow back
 * out through HeightValuePickerListener and WeightValuePickerListener, which convert ruler values
 * to centimetres and grams, and through the tab listeners, which report the chosen unit.
 * setPresenter must be called before the fragment resumes, because onResume and onPause call start
 * and stop on it without a null check.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.data.ProfileFormatter;
import com.portfolio.platform.enums.Unit;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;
import com.portfolio.platform.view.ruler.RulerValuePicker;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

public final class OnboardingHeightWeightFragment extends BaseFragment implements HeightWeightContract.HeightWeightView {
    public static final Companion Companion = new Companion();
    public static final String TAG;

    /**
     * Shortcut to Companion.newInstance; the fragment is created without arguments.
     */
    public static OnboardingHeightWeightFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Set through setPresenter; read by the picker listeners via getPresenter and by the tab and
     * click listeners below.
     */
    private HeightWeightContract.HeightWeightPresenterBase presenter;
    /**
     * Holds the inflated layout binding tied to this fragment; the view methods treat a null from
     * get as having no views and skip their work.
     */
    private AutoClearedValue<PickerBinding> binding;
    /**
     * Lazily created id-to-view cache used by findCachedView and emptied when the view is
     * destroyed.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final OnboardingHeightWeightFragment newInstance() {
            return new OnboardingHeightWeightFragment();
        }

        public final String getTAG() {
            return OnboardingHeightWeightFragment.TAG;
        }
    }

    static {
        String simpleName = OnboardingHeightWeightFragment.class.getSimpleName();
        if (simpleName == null) {
            throw new NullPointerException();
        }
        TAG = simpleName;
    }

    /**
     * Static accessor the picker listener classes use to reach the presenter; it returns null
     * before setPresenter runs.
     */
    public static final HeightWeightContract.HeightWeightPresenterBase getPresenter(OnboardingHeightWeightFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        PickerBinding pickerBinding = (PickerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_height_weight, viewGroup, false, getDataBindingComponent());
        this.binding = new AutoClearedValue<>(this, pickerBinding);
        AutoClearedValue<PickerBinding> fragmentValueHolder = this.binding;
        PickerBinding currentBinding = (PickerBinding) fragmentValueHolder.get();
        // Reading the value back at once makes a holder that failed to store it fail fast with
        // NullPointerException.
        if (currentBinding == null) {
            throw new NullPointerException();
        }
        return currentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so findCachedView cannot hand back views from the destroyed
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        HeightWeightContract.HeightWeightPresenterBase currentPresenter = this.presenter;
        // Throws NullPointerException if no presenter was set.
        currentPresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        HeightWeightContract.HeightWeightPresenterBase currentPresenter = this.presenter;
        currentPresenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AutoClearedValue<PickerBinding> fragmentValueHolder = this.binding;
        PickerBinding pickerBinding = (PickerBinding) fragmentValueHolder.get();
        if (pickerBinding != null) {
            // The height listener converts imperial total inches to centimetres before calling the
            // presenter.
            pickerBinding.heightPicker.setValuePickerListener(new HeightValuePickerListener(pickerBinding, this));
            pickerBinding.tabsOne.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    CharSequence text = tab.getText();
                    Unit unit = Unit.METRIC;
                    // Only the imperial tab label switches away from metric
                    if (Objects.equals(text, PortfolioApp.Companion.getInstance().getString(2131821092))) {
                        unit = Unit.IMPERIAL;
                    }
                    // This also runs when showHeight selects a different tab in code, so the
                    // presenter hears about the unit it has just displayed.
                    OnboardingHeightWeightFragment.this.presenter.setHeightUnit(unit);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // The weight listener turns the ruler's tenths of a kilogram or pound into grams.
            pickerBinding.weightPicker.setValuePickerListener(new WeightValuePickerListener(pickerBinding, this));
            pickerBinding.tabsTwo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    CharSequence text = tab.getText();
                    Unit unit = Unit.METRIC;
                    // Only the imperial tab label switches away from metric
                    if (Objects.equals(text, PortfolioApp.Companion.getInstance().getString(R.string.lb))) {
                        unit = Unit.IMPERIAL;
                    }
                    OnboardingHeightWeightFragment.this.presenter.setWeightUnit(unit);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            pickerBinding.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Goes straight to the summary step without calling submit.
                    OnboardingHeightWeightFragment.this.showSummary();
                }
            });
            pickerBinding.headerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The header text and the save button both submit through the presenter and
                    // differ only in the flag passed.
                    OnboardingHeightWeightFragment.this.presenter.submit(true);
                }
            });
            pickerBinding.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    OnboardingHeightWeightFragment.this.presenter.submit(false);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        AutoClearedValue<PickerBinding> fragmentValueHolder = this.binding;
        PickerBinding pickerBinding = (PickerBinding) fragmentValueHolder.get();
        if (pickerBinding != null) {
            DashBar dashBar = pickerBinding.progressBar;
            if (dashBar != null) {
                // The animation is handed to DashBarAnimator with a 500 ms argument; nothing
                // happens once the binding is gone.
                DashBarAnimator.companion.animateAlternate(dashBar, 500L);
            }
        }
    }

    @Override
    public void showHeight(int height, Unit unit) {
        // The height always arrives in centimetres; only how it is shown on the ruler depends on
        // the unit.
        switch (unit) {
            case METRIC:
                FLogger.INSTANCE.getLocal().d(TAG, "updateData height=" + height + " metric");
                AutoClearedValue<PickerBinding> fragmentValueHolder = this.binding;
                PickerBinding pickerBinding = (PickerBinding) fragmentValueHolder.get();
                if (pickerBinding != null) {
                    // Tab 0 is the metric tab and tab 1 the imperial one, matching the label check
                    // in the tab listener.
                    TabLayout.Tab tab = pickerBinding.tabsOne.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                    pickerBinding.heightPicker.setUnit(Unit.METRIC);
                    pickerBinding.heightPicker.setFormatter((RulerValuePicker.Formatter) new ProfileFormatter(-1));
                    // The ruler works in whole centimetres here, with bounds 100 and 251 passed to
                    // the picker.
                    pickerBinding.heightPicker.setRangeAndValue(100, 251, height);
                    return;
                }
                return;
            case IMPERIAL:
                FLogger.INSTANCE.getLocal().d(TAG, "updateData height=" + height + " imperial");
                AutoClearedValue<PickerBinding> fragmentValueHolder2 = this.binding;
                PickerBinding pickerBinding2 = (PickerBinding) fragmentValueHolder2.get();
                if (pickerBinding2 != null) {
                    TabLayout.Tab tab2 = pickerBinding2.tabsOne.getTabAt(1);
                    if (tab2 != null) {
                        tab2.select();
                    }
                    // Example: feet 5 and inches 10 from the conversion become feetToInches(5) +
                    // 10, the same total-inch value HeightValuePickerListener later splits with /
                    // 12 and % 12.
                    Pair<Integer, Integer> cmToFeetAndInches = UnitConverter.cmToFeetAndInches(height);
                    pickerBinding2.heightPicker.setUnit(Unit.IMPERIAL);
                    pickerBinding2.heightPicker.setFormatter((RulerValuePicker.Formatter) new ProfileFormatter(3));
                    RulerValuePicker rulerValuePicker3 = pickerBinding2.heightPicker;
                    int feetToInches = UnitConverter.feetToInches(cmToFeetAndInches.getFirst().intValue());
                    Integer second = cmToFeetAndInches.getSecond();
                    // Imperial bounds 40 and 99 are in total inches.
                    rulerValuePicker3.setRangeAndValue(40, 99, feetToInches + second.intValue());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void showSummary() {
        // Does nothing once the fragment is detached; otherwise starts the pairing instructions in
        // onboarding mode and finishes this activity so it leaves the back stack.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PairingInstructionsActivity.Companion.startOnboarding(activity, true);
            activity.finish();
        }
    }

    @Override
    public void showWeight(int weight, Unit unit) {
        // The weight always arrives in grams; both rulers work in tenths of the display unit so
        // one decimal place can be picked.
        switch (unit) {
            case METRIC:
                FLogger.INSTANCE.getLocal().d(TAG, "updateData weight=" + weight + " metric");
                AutoClearedValue<PickerBinding> fragmentValueHolder = this.binding;
                PickerBinding pickerBinding = (PickerBinding) fragmentValueHolder.get();
                if (pickerBinding != null) {
                    TabLayout.Tab tab = pickerBinding.tabsTwo.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                    // Example: 70500 g gives 70.5 kg, placed on the ruler as 705; bounds 350 and
                    // 2001 are likewise tenths of a kilogram.
                    float kilograms = ((float) weight) / 1000.0f;
                    pickerBinding.weightPicker.setUnit(Unit.METRIC);
                    pickerBinding.weightPicker.setFormatter((RulerValuePicker.Formatter) new ProfileFormatter(4));
                    pickerBinding.weightPicker.setRangeAndValue(350, 2001, Math.round(kilograms * 10));
                    return;
                }
                return;
            case IMPERIAL:
                FLogger.INSTANCE.getLocal().d(TAG, "updateData weight=" + weight + " imperial");
                AutoClearedValue<PickerBinding> fragmentValueHolder2 = this.binding;
                PickerBinding pickerBinding2 = (PickerBinding) fragmentValueHolder2.get();
                if (pickerBinding2 != null) {
                    TabLayout.Tab tab2 = pickerBinding2.tabsTwo.getTabAt(1);
                    if (tab2 != null) {
                        tab2.select();
                    }
                    // Example: a conversion result of 150.0 lb is placed on the ruler as 1500,
                    // with bounds 780 and 4401 in tenths of a pound.
                    float pounds = UnitConverter.gramsToPounds(weight);
                    pickerBinding2.weightPicker.setUnit(Unit.IMPERIAL);
                    pickerBinding2.weightPicker.setFormatter((RulerValuePicker.Formatter) new ProfileFormatter(4));
                    pickerBinding2.weightPicker.setRangeAndValue(780, 4401, Math.round(pounds * 10));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setPresenter(HeightWeightContract.HeightWeightPresenterBase presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the view with this id from the fragment's root, caching each lookup, or null when
     * the fragment has no view yet. A lookup that found nothing is stored as null and retried next
     * time, since a null entry counts as a miss.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
