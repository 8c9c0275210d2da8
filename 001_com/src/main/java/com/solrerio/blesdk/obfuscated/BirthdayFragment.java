/*
 * Shows a bottom-sheet dialog with day, month and year pickers and keeps a presenter in step with
 * them. The presenter sets the picker bounds through showRanges, which covers all three pickers,
 * and showGoal, which covers the day picker only. showRanges then preselects a date from the DAY,
 * MONTH and YEAR arguments, if there are any. Each picker change goes back to the presenter: day
 * to setMaxValue, month to setMinValue and year to setStepValue. Save passes to the presenter's
 * onSaveClick, and showDate publishes the chosen Date to an activity-scoped DateViewModel and
 * closes the dialog.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.lifecycle.ViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import com.portfolio.platform.R;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

public final class BirthdayFragment extends BottomDialogFragment implements SleepSettingsContract.SleepSettingsView {
    public static final Companion companion = new Companion(null);
    /**
     * Set once in the static block to the class's simple name. It is used as the log tag and is
     * returned by Companion.getTAG for the anonymous listeners.
     */
    private static final String TAG;

    /**
     * Created in onCreateView. Until then getBinding returns null, and every picker update in
     * showGoal and showRanges is then skipped without any error.
     */
    private AutoClearedValue<FragmentBirthdayBinding> binding;
    /**
     * Must be set through setPresenter or bindPresenter before the fragment resumes. onResume,
     * onStop and every listener throw UninitializedPropertyAccessException while it is null.
     */
    private SleepSettingsContract.SleepSettingsPresenterBase presenter;
    /**
     * Assigned in onViewCreated. showDate throws if it is called before the view has been created.
     */
    private DateViewModel userBirthDayViewModel;
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the fragment with no arguments. The preselect step in showRanges then does
         * nothing unless the caller adds DAY, MONTH and YEAR ints itself.
         */
        public final BirthdayFragment newInstance() {
            return new BirthdayFragment();
        }

        public final String getTAG() {
            return BirthdayFragment.TAG;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        String simpleName = BirthdayFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "BirthdayFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Static accessor that the anonymous listeners use. It reads the presenter at event time and
     * throws rather than returning null when none is set.
     */
    public static final SleepSettingsContract.SleepSettingsPresenterBase access$getPresenter$p(BirthdayFragment birthdayFragment) {
        SleepSettingsContract.SleepSettingsPresenterBase sleepSettingsPresenterBase = birthdayFragment.presenter;
        if (sleepSettingsPresenterBase != null) {
            return sleepSettingsPresenterBase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Returns null both when the view was never created and when AutoClearedValue holds nothing.
     * Callers treat null as "skip this update".
     */
    private final FragmentBirthdayBinding getBinding() {
        AutoClearedValue<FragmentBirthdayBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            return (FragmentBirthdayBinding) autoClearedValue.get();
        }
        return null;
    }

    /**
     * Casts without checking, so passing anything other than a SleepSettingsPresenterBase throws
     * ClassCastException.
     */
    public void bindPresenter(Object obj) {
        setPresenter((SleepSettingsContract.SleepSettingsPresenterBase) obj);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void setPresenter(SleepSettingsContract.SleepSettingsPresenterBase presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void showGoal(int from, int to) {
        FLogger.INSTANCE.getLocal().d(TAG, "Update day range: from " + from + " to " + to);
        FragmentBirthdayBinding binding = getBinding();
        if (binding != null) {
            NumberPicker numberPicker = binding.npDay;
            if (numberPicker != null) {
                Intrinsics.checkExpressionValueIsNotNull(numberPicker, "npDay");
                numberPicker.setMinValue(from);
                numberPicker.setMaxValue(to);
            }
        }
    }

    @Override
    public void showRanges(Pair<Integer, Integer> dayRange, Pair<Integer, Integer> monthRange, Pair<Integer, Integer> yearRange) {
        Intrinsics.checkParameterIsNotNull(dayRange, "dayRange");
        Intrinsics.checkParameterIsNotNull(monthRange, "monthRange");
        Intrinsics.checkParameterIsNotNull(yearRange, "yearRange");
        FragmentBirthdayBinding binding = getBinding();
        if (binding != null) {
            NumberPicker numberPicker = binding.npYear;
            if (numberPicker != null) {
                Intrinsics.checkExpressionValueIsNotNull(numberPicker, "npYear");
                numberPicker.setMinValue(((Number) yearRange.getFirst()).intValue());
                numberPicker.setMaxValue(((Number) yearRange.getSecond()).intValue());
            }
        }
        FragmentBirthdayBinding binding2 = getBinding();
        if (binding2 != null) {
            NumberPicker numberPicker2 = binding2.npMonth;
            if (numberPicker2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(numberPicker2, "npMonth");
                numberPicker2.setMinValue(((Number) monthRange.getFirst()).intValue());
                numberPicker2.setMaxValue(((Number) monthRange.getSecond()).intValue());
            }
        }
        FragmentBirthdayBinding binding3 = getBinding();
        if (binding3 != null) {
            NumberPicker numberPicker3 = binding3.npDay;
            if (numberPicker3 != null) {
                Intrinsics.checkExpressionValueIsNotNull(numberPicker3, "npDay");
                numberPicker3.setMinValue(((Number) dayRange.getFirst()).intValue());
                numberPicker3.setMaxValue(((Number) dayRange.getSecond()).intValue());
            }
        }
        // Preselect the date passed in the arguments and hand it to the presenter
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so a partial bundle preselects 0 for the
            // missing field.
            int day = arguments.getInt("DAY");
            int month = arguments.getInt("MONTH");
            int year = arguments.getInt("YEAR");
            NumberPicker dayPicker;
            NumberPicker monthPicker;
            NumberPicker yearPicker;
            FragmentBirthdayBinding binding4 = getBinding();
            if (!(binding4 == null || (dayPicker = binding4.npDay) == null)) {
                dayPicker.setValue(day);
            }
            FragmentBirthdayBinding binding5 = getBinding();
            if (!(binding5 == null || (monthPicker = binding5.npMonth) == null)) {
                monthPicker.setValue(month);
            }
            FragmentBirthdayBinding binding6 = getBinding();
            if (!(binding6 == null || (yearPicker = binding6.npYear) == null)) {
                yearPicker.setValue(year);
            }
            // The presenter gets the same mapping the picker listeners use: day to setMaxValue,
            // month to setMinValue, year to setStepValue. If no presenter is set, this throws
            // after the pickers have already been moved.
            SleepSettingsContract.SleepSettingsPresenterBase sleepSettingsPresenterBase = this.presenter;
            if (sleepSettingsPresenterBase != null) {
                sleepSettingsPresenterBase.setMaxValue(day);
                SleepSettingsContract.SleepSettingsPresenterBase sleepSettingsPresenterBase2 = this.presenter;
                if (sleepSettingsPresenterBase2 != null) {
                    sleepSettingsPresenterBase2.setMinValue(month);
                    SleepSettingsContract.SleepSettingsPresenterBase sleepSettingsPresenterBase3 = this.presenter;
                    if (sleepSettingsPresenterBase3 != null) {
                        sleepSettingsPresenterBase3.setStepValue(year);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style and theme must be set here, before onCreateDialog runs, because that method builds
        // the BottomSheetDialog with getTheme().
        setStyle(2, 2131886421);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FLogger.INSTANCE.getLocal().d(TAG, "onCreateDialog");
        View inflate = View.inflate(getContext(), R.layout.fragment_birthday, (ViewGroup) null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Context context = getContext();
        if (context != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(context, getTheme());
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated without attaching to the container (false), as a fragment's view must be. The
        // binding's root is returned, and the binding is kept for getBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_birthday, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.inflate(\u2026rthday, container, false)");
        FragmentBirthdayBinding fragmentBirthdayBinding = (FragmentBirthdayBinding) viewDataBinding;
        // Wrapping the binding ties it to this fragment. Later reads go through
        // AutoClearedValue.get, which the code treats as possibly null.
        this.binding = new AutoClearedValue<>(this, fragmentBirthdayBinding);
        return fragmentBirthdayBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        SleepSettingsContract.SleepSettingsPresenterBase sleepSettingsPresenterBase = this.presenter;
        if (sleepSettingsPresenterBase != null) {
            sleepSettingsPresenterBase.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SleepSettingsContract.SleepSettingsPresenterBase sleepSettingsPresenterBase = this.presenter;
        if (sleepSettingsPresenterBase != null) {
            sleepSettingsPresenterBase.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The ViewModel is scoped to the host activity, so other fragments of the same
            // activity that get DateViewModel this way share the date published in showDate.
            ViewModel viewModel = ViewModelProviders.of(activity).get(DateViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac\u2026DayViewModel::class.java)");
            this.userBirthDayViewModel = (DateViewModel) viewModel;
            FragmentBirthdayBinding binding = getBinding();
            if (binding != null) {
                NumberPicker numberPicker = binding.npMonth;
                if (numberPicker != null) {
                    DateFormatSymbols instance = DateFormatSymbols.getInstance(Locale.getDefault());
                    Intrinsics.checkExpressionValueIsNotNull(instance, "DateFormatSymbols.getInstance(Locale.getDefault())");
                    // Month labels come from the default locale's short month names.
                    numberPicker.setDisplayedValues(instance.getShortMonths());
                    // Each listener forwards the new value straight to the presenter and does no
                    // validation of its own.
                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                            FLogger.INSTANCE.getLocal().d(BirthdayFragment.companion.getTAG(), "Month was changed from " + oldValue + " to " + newValue);
                            BirthdayFragment.access$getPresenter$p(BirthdayFragment.this).setMinValue(newValue);
                        }
                    });
                }
            }
            FragmentBirthdayBinding binding2 = getBinding();
            if (binding2 != null) {
                NumberPicker numberPicker2 = binding2.npDay;
                if (numberPicker2 != null) {
                    numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                            FLogger.INSTANCE.getLocal().d(BirthdayFragment.companion.getTAG(), "Day was changed from " + oldValue + " to " + newValue);
                            BirthdayFragment.access$getPresenter$p(BirthdayFragment.this).setMaxValue(newValue);
                        }
                    });
                }
            }
            FragmentBirthdayBinding binding3 = getBinding();
            if (binding3 != null) {
                NumberPicker numberPicker3 = binding3.npYear;
                if (numberPicker3 != null) {
                    numberPicker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                            FLogger.INSTANCE.getLocal().d(BirthdayFragment.companion.getTAG(), "Year was changed from " + oldValue + " to " + newValue);
                            BirthdayFragment.access$getPresenter$p(BirthdayFragment.this).setStepValue(newValue);
                        }
                    });
                }
            }
            FragmentBirthdayBinding binding4 = getBinding();
            if (binding4 != null) {
                FlexibleButton flexibleButton = binding4.btnSave;
                if (flexibleButton != null) {
                    flexibleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The dialog does not close here. It closes in showDate, after the
                            // date has been published.
                            BirthdayFragment.access$getPresenter$p(BirthdayFragment.this).onSaveClick();
                        }
                    });
                }
            }
            FragmentBirthdayBinding binding5 = getBinding();
            if (binding5 != null) {
                FlexibleButton flexibleButton2 = binding5.btnCancel;
                if (flexibleButton2 != null) {
                    flexibleButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Cancel closes the dialog without publishing, so the date LiveData
                            // keeps its previous value.
                            BirthdayFragment.this.dismiss();
                        }
                    });
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when the fragment has no activity. In that case no listeners are installed
        // and the ViewModel is not fetched.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void showDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "birthday");
        FLogger.INSTANCE.getLocal().d("ProfileSetupFragment", "birthDay: " + date);
        DateViewModel dateViewModel = this.userBirthDayViewModel;
        if (dateViewModel != null) {
            dateViewModel.getDateLiveData().setValue(date);
            dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mUserBirthDayViewModel");
        throw null;
    }
}
