/*
 * Runs the weather setting screen: a list of the setting's locations with on/off toggles, plus a
 * search box that suggests places through a Places autocomplete adapter. onCreateView builds the
 * binding, wires the list, search box, keyboard listener and buttons, and stores the binding in an
 * AutoClearedValue. The presenter, set through setPresenter, must be present before onResume,
 * onPause or any listener that reaches it; otherwise an uninitialized-property exception is
 * thrown. The places adapter exists only after setPlacesClient runs, so until then suggestion
 * clicks do nothing. The back key, the back icon and activity back presses all lead to saving
 * through the presenter.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class WeatherSettingFragment extends BaseFragment implements PlacesAutocompleteAdapter.LoadingStateListener, WeatherSettingContract.View2 {
    /**
     * Set once in the static block to the simple class name. Listeners read it through
     * Companion.getTAG for logging; the host activity (Kotlin) reads it here.
     */
    public static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned only by setPresenter. Every read that finds it null throws the
     * uninitialized-property exception rather than returning null.
     */
    private WeatherSettingContract.Presenter mPresenter;
    /**
     * Assigned at the end of onCreateView, and reads before that throw. Callers treat a null
     * result from get() as no view and skip their work.
     */
    private AutoClearedValue<AbstractPickerBinding> mBinding;
    /**
     * Created in onCreateView. Besides holding the list, its presence gates both back-press saving
     * and place selection.
     */
    private WeatherLocationAdapter locationAdapter;
    /**
     * Stays null until setPlacesClient runs while the fragment is active, and each such call
     * replaces it.
     */
    private PlacesAutocompleteAdapter placesAdapter;
    /**
     * Maps view ids to views found under getView. It is filled lazily and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    static {
        String simpleName = WeatherSettingFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "WeatherSettingFragment::class.java.simpleName");
        TAG = simpleName;
    }

    public static final WeatherLocationAdapter getLocationAdapter(WeatherSettingFragment weatherSettingFragment) {
        return weatherSettingFragment.locationAdapter;
    }

    public static final PlacesAutocompleteAdapter getPlacesAdapter(WeatherSettingFragment weatherSettingFragment) {
        return weatherSettingFragment.placesAdapter;
    }

    /**
     * Lets the anonymous listeners in onCreateView reach the presenter, throwing instead of
     * returning null when setPresenter has not run.
     */
    public static final WeatherSettingContract.Presenter getPresenter(WeatherSettingFragment weatherSettingFragment) {
        WeatherSettingContract.Presenter presenter = weatherSettingFragment.mPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Writes a string resource, used as a format template with the current search text as its
     * single argument, into the header. It then shows the header and hides both the footer action
     * and the list. It does nothing while the binding is cleared.
     */
    private final void showNoResults() {
        AutoClearedValue<AbstractPickerBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        AbstractPickerBinding it = autoClearedValue.get();
        if (it != null) {
            FlexibleTextView flexibleTextView = it.tvHeader;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "it.tvHeader");
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String template = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820988);
            Intrinsics.checkExpressionValueIsNotNull(template, "LanguageHelper.getString\u2026xt__NothingFoundForInput)");
            Object[] args = new Object[1];
            AppCompatAutoCompleteTextView acSearch = it.acSearch;
            Intrinsics.checkExpressionValueIsNotNull(acSearch, "it.acSearch");
            // The Editable is passed as is, and String.format renders it through toString.
            args[0] = acSearch.getText();
            String format = String.format(template, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            flexibleTextView.setText(format);
            FlexibleTextView flexibleTextView2 = it.tvHeader;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "it.tvHeader");
            flexibleTextView2.setVisibility(View.VISIBLE);
            FlexibleTextView flexibleTextView3 = it.tvFooterAction;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView3, "it.tvFooterAction");
            flexibleTextView3.setVisibility(View.GONE);
            RecyclerView recyclerView = it.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "it.recyclerView");
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showNoResults: hides the header and shows the footer action and the list, skipping
     * all of this while the binding is cleared.
     */
    private final void showResults() {
        AutoClearedValue<AbstractPickerBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        AbstractPickerBinding it = autoClearedValue.get();
        if (it != null) {
            FlexibleTextView flexibleTextView = it.tvHeader;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView, "it.tvHeader");
            flexibleTextView.setVisibility(View.GONE);
            FlexibleTextView flexibleTextView2 = it.tvFooterAction;
            Intrinsics.checkExpressionValueIsNotNull(flexibleTextView2, "it.tvFooterAction");
            flexibleTextView2.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = it.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "it.recyclerView");
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or looks it up under the fragment's root and caches what
     * it finds. Without a root view it returns null and caches nothing. A null lookup is stored
     * but still causes a fresh lookup on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public boolean onActivityBackPressed() {
        AutoClearedValue<AbstractPickerBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Saves only when the view is alive and the location list exists. The method returns true
        // either way, so the press always counts as handled even when nothing was saved.
        if (autoClearedValue.get() != null && this.locationAdapter != null) {
            WeatherSettingContract.Presenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.onSaveSetting();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The listeners below capture this local binding, so they keep acting on it directly
        // instead of going through mBinding.
        final AbstractPickerBinding binding = (AbstractPickerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_weather_setting, viewGroup, false, getDataBindingComponent());
        AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = binding.acSearch;
        appCompatAutoCompleteTextView.setDropDownBackgroundDrawable(ContextCompat.getDrawable(appCompatAutoCompleteTextView.getContext(), 2131230821));
        // On a suggestion click, reads the prediction at that position. If the location list
        // exists and the place id is not empty, it clears the box, hands the full text, place id
        // and current session token to the presenter, then resets the adapter's token. Clicks that
        // fail these checks are only logged or ignored.
        appCompatAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlacesAutocompleteAdapter placesAutocompleteAdapter = WeatherSettingFragment.getPlacesAdapter(WeatherSettingFragment.this);
                if (placesAutocompleteAdapter != null) {
                    AutocompletePrediction prediction = placesAutocompleteAdapter.getPrediction(position);
                    if (prediction != null) {
                        SpannableString fullText = prediction.getFullText(null);
                        Intrinsics.checkExpressionValueIsNotNull(fullText, "item.getFullText(null)");
                        FLogger.INSTANCE.getLocal().i(WeatherSettingFragment.Companion.getTAG(), "Autocomplete item selected: " + fullText);
                        if (WeatherSettingFragment.getLocationAdapter(WeatherSettingFragment.this) != null && !TextUtils.isEmpty(prediction.getPlaceId())) {
                            binding.acSearch.setText("");
                            WeatherSettingContract.Presenter presenter = WeatherSettingFragment.getPresenter(WeatherSettingFragment.this);
                            String primaryText = fullText.toString();
                            Intrinsics.checkExpressionValueIsNotNull(primaryText, "primaryText.toString()");
                            String placeId = prediction.getPlaceId();
                            Intrinsics.checkExpressionValueIsNotNull(placeId, "item.placeId");
                            PlacesAutocompleteAdapter sessionAdapter = WeatherSettingFragment.getPlacesAdapter(WeatherSettingFragment.this);
                            if (sessionAdapter == null) {
                                Intrinsics.throwNpe();
                            }
                            // The token is read here, before resetSessionToken below, so the
                            // presenter receives the token of the session the prediction came
                            // from.
                            presenter.onPlaceSelected(primaryText, placeId, sessionAdapter.getSessionToken());
                            PlacesAutocompleteAdapter refreshAdapter = WeatherSettingFragment.getPlacesAdapter(WeatherSettingFragment.this);
                            if (refreshAdapter == null) {
                                Intrinsics.throwNpe();
                            }
                            refreshAdapter.resetSessionToken();
                        }
                    }
                }
            }
        });
        appCompatAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ImageView ivClear = binding.ivClear;
                Intrinsics.checkExpressionValueIsNotNull(ivClear, "binding.ivClear");
                int visibility;
                // 8 is View.GONE and 0 is View.VISIBLE, so the clear icon shows only while the box
                // holds text.
                if (TextUtils.isEmpty(charSequence)) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }
                ivClear.setVisibility(visibility);
            }
        });
        appCompatAutoCompleteTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                Intrinsics.checkExpressionValueIsNotNull(keyEvent, "keyEvent");
                // Back key released
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the released back key, so it is not handled a second
                    // time. The key-down event and all other keys return false and pass on.
                    WeatherSettingFragment.this.onActivityBackPressed();
                    return true;
                }
                return false;
            }
        });
        // This same instance is attached to the RecyclerView below. Its toggle callback forwards
        // the position and checked state to the presenter.
        this.locationAdapter = new WeatherLocationAdapter();
        WeatherLocationAdapter weatherLocationAdapter = this.locationAdapter;
        if (weatherLocationAdapter != null) {
            weatherLocationAdapter.setListener(new WeatherLocationAdapter.LocationListener() {
                @Override
                public void onEnableChanged(int position, boolean isChecked) {
                    WeatherSettingFragment.getPresenter(WeatherSettingFragment.this).onLocationChecked(position, isChecked);
                }
            });
        }
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.locationAdapter);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        // Resizes the suggestion dropdown while the keyboard is open; see SearchDropDownLayoutListener.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new SearchDropDownLayoutListener(root, binding));
        // The back icon takes the same path as a back press, so it saves through the presenter
        // rather than closing the screen itself.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WeatherSettingFragment.this.onActivityBackPressed();
            }
        });
        binding.ivClear.setOnClickListener(new ClearPlaceSearchClickListener(binding));
        // Stored last. Methods outside onCreateView reach the binding only through this field.
        this.mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed layout from being returned once a new
        // layout is created.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        WeatherSettingContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            // The presenter is stopped before super.onPause. With no presenter set, this throws
            // and super.onPause is never called.
            presenter.stop();
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        WeatherSettingContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            // Started after super.onResume, this pairs with the stop call in onPause.
            presenter.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void setPresenter(WeatherSettingContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.mPresenter = presenter;
    }

    @Override
    public void finishWithResult(boolean z) {
        // On true, puts the presenter's current setting into the result Intent as a Parcelable
        // under WEATHER_WATCH_APP_SETTING and sets RESULT_OK. On false no result is set here.
        // Either way the activity then finishes with its transition.
        if (z) {
            Intent intent = new Intent();
            WeatherSettingContract.Presenter presenter = this.mPresenter;
            if (presenter != null) {
                intent.putExtra("WEATHER_WATCH_APP_SETTING", (Parcelable) presenter.getWeatherSetting());
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.setResult(android.app.Activity.RESULT_OK, intent);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            activity2.supportFinishAfterTransition();
        }
    }

    @Override
    public void setPlacesClient(PlacesClient placesClient) {
        // Does nothing unless isActive holds. Otherwise it builds an autocomplete adapter for the
        // client, listens to its loading state and attaches it to the search box; a null context
        // throws.
        if (isActive()) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            this.placesAdapter = new PlacesAutocompleteAdapter(context, placesClient);
            PlacesAutocompleteAdapter placesAutocompleteAdapter = this.placesAdapter;
            if (placesAutocompleteAdapter != null) {
                placesAutocompleteAdapter.setListener(this);
            }
            AutoClearedValue<AbstractPickerBinding> autoClearedValue = this.mBinding;
            if (autoClearedValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            AbstractPickerBinding it = autoClearedValue.get();
            if (it != null) {
                AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = it.acSearch;
                if (appCompatAutoCompleteTextView != null) {
                    appCompatAutoCompleteTextView.setAdapter(this.placesAdapter);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showLocationDialog() {
        // Skipped when isActive is false. The dialog goes through the child fragment manager, so
        // it belongs to this fragment.
        if (isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            instance.showLocationMaximumReachedDialog(childFragmentManager);
        }
    }

    @Override
    public void showLocations(List<WeatherLocationWrapper> locations) {
        Intrinsics.checkParameterIsNotNull(locations, "locations");
        WeatherLocationAdapter weatherLocationAdapter = this.locationAdapter;
        if (weatherLocationAdapter != null) {
            // The list goes through CollectionUtils.toList before reaching the adapter. Before
            // onCreateView, while the adapter is null, the call does nothing.
            weatherLocationAdapter.setLocations(CollectionUtils.toList(locations));
        }
    }

    @Override
    public void onLoadingStateChanged(boolean z) {
        AutoClearedValue<AbstractPickerBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        AbstractPickerBinding it = autoClearedValue.get();
        if (it != null) {
            // A true flag with non-empty search text shows the no-results header; every other case
            // shows the list. Example: true with text "abc" gives the header, true with an empty
            // box gives the list, and false always gives the list.
            if (z) {
                AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = it.acSearch;
                Intrinsics.checkExpressionValueIsNotNull(appCompatAutoCompleteTextView, "it.acSearch");
                if (!TextUtils.isEmpty(appCompatAutoCompleteTextView.getText())) {
                    showNoResults();
                    return;
                }
            }
            showResults();
        }
    }

    /**
     * For Kotlin callers, which cannot reach the Companion class's members past the field of the
     * same name.
     */
    public static WeatherSettingFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Holds the factory and the tag accessor, and a single instance lives in the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker argument and only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WeatherSettingFragment newInstance() {
            return new WeatherSettingFragment();
        }

        public final String getTAG() {
            return WeatherSettingFragment.TAG;
        }
    }
}
