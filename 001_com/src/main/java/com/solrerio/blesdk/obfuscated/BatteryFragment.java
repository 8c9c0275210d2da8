/*
 * Shows the replace-battery screen and sends two buttons to help pages in the browser.
 * onCreateView inflates the layout through data binding and wraps it in an AutoClearedValue.
 * onViewCreated then reads that binding back and attaches the click listeners, so onCreateView
 * must have run first. Each listener builds a help URL, logs it and passes it through openUrl to
 * launchBrowser, which hands a VIEW intent to launchIntent. A lazily built map caches findViewById
 * results and is emptied when the view is destroyed.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.StringCompanionObject;
import androidx.databinding.DataBindingUtil;
import androidx.core.util.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class BatteryFragment extends BaseFragment implements BatteryContract.View2 {
    /**
     * Single Companion instance, built through the marker constructor because the no-argument one
     * is private.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set once in the static block to the class's simple name and passed as the tag to
     * launchIntent.
     */
    private static final String TAG;

    public BatteryContract.Presenter presenter;
    /**
     * Wrapper around the inflated binding; stays null until onCreateView runs, and onViewCreated
     * throws if it is still null.
     */
    public AutoClearedValue<BaseButtonsTextBinding> binding;

    /**
     * Raw map from boxed view id to View, created on the first findCachedView call and cleared in
     * onDestroyView.
     */
    private HashMap cachedViews;

    static {
        String simpleName = BatteryFragment.class.getSimpleName();
        if (simpleName == null) {
            Intrinsics.throwNpe();
        }
        TAG = simpleName;
    }

    public static final void openUrl(BatteryFragment batteryFragment, String urlString) {
        batteryFragment.launchBrowser(urlString);
    }

    private final void launchBrowser(String url) {
        // Implicit VIEW intent for the parsed URL; launchIntent receives TAG alongside it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        String str = TAG;
        launchIntent(intent, str);
    }

    public void setPresenter(BatteryContract.Presenter presenter) {
        // Rejects null twice, first with the Kotlin parameter check and again with Preconditions,
        // before storing.
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter =  (BatteryContract.Presenter) Preconditions.checkNotNull(presenter);
        Intrinsics.checkExpressionValueIsNotNull(this.presenter, "Preconditions.checkNotNull(presenter)");
    }

    @Override
    public void clearViewCache(){
        if(cachedViews!= null){
            cachedViews.clear();
        }
    }

    public void onResult(Object data){
        // The cast throws ClassCastException if data is not a BatteryContract.Presenter.
        setPresenter((BatteryContract.Presenter)data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // A fresh inflater from the fragment's context is used; the passed inflater is only
        // null-checked.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        boolean z = false;
        // Inflated with a null parent and attach false, so the root comes back unattached and the
        // fragment framework adds it to its container.
        BaseButtonsTextBinding substitueBinding = (BaseButtonsTextBinding)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_replace_battery, (ViewGroup)null, z, this.getDataBindingComponent());
        this.binding = new AutoClearedValue<BaseButtonsTextBinding>(this, substitueBinding);
        Intrinsics.checkExpressionValueIsNotNull(substitueBinding, "binding");
        return substitueBinding.getRoot();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Drops cached views after super, so no later lookup returns a View from the destroyed
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AutoClearedValue<BaseButtonsTextBinding> mBinding = this.binding;
        if (mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        BaseButtonsTextBinding fragmentBatteryBinding = (BaseButtonsTextBinding)mBinding.get();
        // If the wrapper yields null here, no listeners are set and both buttons stay inert.
        if (fragmentBatteryBinding != null) {
            BaseButtonsTextBinding fragmentBatteryBinding3 = fragmentBatteryBinding;
            // For secondButton: builds the purchase-battery help URL from the current language,
            // logs it and opens it.
            View.OnClickListener onClickListener = (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
                    Object[] obj = new Object[1];
                    Locale locale = LanguageHelper.getLocale();
                    Intrinsics.checkExpressionValueIsNotNull(locale, "LanguageHelper.getLocale()");
                    obj[0] = locale.getLanguage();
                    String url = String.format("https://help.example/web/shop_battery", Arrays.copyOf(obj, obj.length));
                    Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Purchase Battery URL = ");
                    sb.append(url);
                    local.d("AboutFragment", sb.toString());
                    BatteryFragment.openUrl(BatteryFragment.this, url);
                }
            });

            fragmentBatteryBinding3.secondButton.setOnClickListener(onClickListener);
            // For firstButton: the same flow, but for the low-battery help URL and with a
            // different log prefix.
            View.OnClickListener onClickListener2 = (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
                    Object[] objArr = new Object[1];
                    Locale locale = LanguageHelper.getLocale();
                    Intrinsics.checkExpressionValueIsNotNull(locale, "LanguageHelper.getLocale()");
                    objArr[0] = locale.getLanguage();
                    String url = String.format("https://help.example/web/low_battery", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Need Help URL = ");
                    sb.append(url);
                    local.d("AboutFragment", sb.toString());
                    BatteryFragment.openUrl(BatteryFragment.this, url);
                }
            });
            fragmentBatteryBinding3.firstButton.setOnClickListener(onClickListener2);
        }
    }

    /**
     * Returns the View for id, searching the root view only on a cache miss; returns null without
     * caching anything when the fragment has no view yet.
     */
    public View findCachedView(int id){
        if(cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View)cachedViews.get(id);
        // A null from findViewById is stored but reads back as a miss, so such ids are searched
        // again on every call.
        if(view == null){
            View rootView = this.getView();
            if(rootView == null){
                return null;
            }
            view = rootView.findViewById(id);
            cachedViews.put(id,view);
        }
        return view;
    }

    public final static class Companion {
        private Companion() {

        }

        public final BatteryFragment newInstance() {
            return new BatteryFragment();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
