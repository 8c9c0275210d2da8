/*
 * Shows the About screen and turns taps on its back icon and three text rows into actions: closing
 * the host activity or opening a web page in a browser. onCreateView inflates the layout into a
 * binding held by AutoClearedValue, and onViewCreated wires the click listeners onto that binding.
 * onResume and onPause start and stop the presenter, which must have been set through setPresenter
 * or onResult before the fragment resumes. Dialog results are forwarded to the host activity when
 * it is a BaseActivity.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import androidx.core.util.Preconditions;
import com.portfolio.platform.R;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class AboutFragment extends BaseFragment implements AboutContract.AboutView, AlertDialogFragment.DialogListener {
    public static final Companion COMPANION = new Companion(null);
    public AboutContract.AboutPresenter presenter;
    /**
     * Lazily created cache of views looked up by id in findViewById; it is emptied in
     * onDestroyView so views from a destroyed hierarchy are not returned.
     */
    private HashMap viewCache;
    /**
     * Holds the inflated binding; it is set in onCreateView and read in onViewCreated, which
     * throws if it was never set.
     */
    public AutoClearedValue<ItemBinding> binding;

    /**
     * Static bridge the click listeners use to reach the private openBrowser.
     */
    public static final void openUrl(AboutFragment aboutFragment, String str) {
        aboutFragment.openBrowser(str);
    }

    private final void openBrowser(String str) {
        // Builds a VIEW intent for the parsed URI and hands it to launchIntent with this
        // fragment's tag.
        launchIntent(new Intent("android.intent.action.VIEW", Uri.parse(str)), getTAG());
    }

    public void setPresenter(AboutContract.AboutPresenter aboutPresenter) {
        // Rejects null twice, first with the Kotlin parameter check and then with Preconditions,
        // before storing, so this method never sets presenter to null.
        Intrinsics.checkParameterIsNotNull(aboutPresenter, "presenter");
        Object checked = Preconditions.checkNotNull(aboutPresenter);
        Intrinsics.checkExpressionValueIsNotNull(checked, "Preconditions.checkNotNull(presenter)");
        this.presenter = (AboutContract.AboutPresenter) checked;
    }

    @Override
    public void onDialogFragmentResult(String tag, int i, Intent intent) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        FLogger.INSTANCE.getLocal().d("AboutFragment", "Inside .onDialogFragmentResult with TAG=" + tag);
        Object activity = getActivity();
        // Forwards the result only when the host is a BaseActivity; otherwise, including when the
        // fragment is detached and getActivity returns null, the result is dropped after logging.
        BaseActivity baseActivity = (BaseActivity) (!(activity instanceof BaseActivity) ? null : activity);
        if (baseActivity != null) {
            baseActivity.onDialogFragmentResult(tag, i, intent);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onResult(Object obj) {
        // Casts the incoming object to the presenter type and stores it through setPresenter, so a
        // wrong type throws ClassCastException.
        setPresenter((AboutContract.AboutPresenter) obj);
    }

    public void finish() {
        FragmentActivity activity = getActivity();
        // Does nothing when the fragment is not attached to an activity.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflates with a LayoutInflater from getContext rather than the one passed in, and with
        // no parent, so the root is not attached here.
        ItemBinding itemBinding = (ItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_about, null, false, getDataBindingComponent());
        this.binding = new AutoClearedValue<>(this, itemBinding);
        Intrinsics.checkExpressionValueIsNotNull(itemBinding, "binding");
        return itemBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the presenter is stopped on every pause and started on every
        // resume, and a missing presenter raises an uninitialized-property exception instead of a
        // null pointer.
        AboutContract.AboutPresenter aboutPresenter = this.presenter;
        if (aboutPresenter != null) {
            aboutPresenter.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AboutContract.AboutPresenter aboutPresenter = this.presenter;
        if (aboutPresenter != null) {
            aboutPresenter.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        AutoClearedValue<ItemBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ItemBinding itemBinding = autoClearedValue.get();
        // If the binding is null, no listeners are attached and the screen does not respond to
        // taps.
        if (itemBinding != null) {
            // The back icon closes the whole host activity, not just this fragment.
            itemBinding.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AboutFragment.this.finish();
                }
            });
            // The help pages are localized by the language code in the URL
            itemBinding.firstTextView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] args = new Object[1];
                    // The language is read at click time, so a locale change after the view is
                    // created still takes effect; for example, a French locale puts "fr" in place
                    // of %s.
                    Locale locale = LanguageHelper.getLocale();
                    Intrinsics.checkExpressionValueIsNotNull(locale, "LanguageHelper.getLocale()");
                    args[0] = locale.getLanguage();
                    String url = String.format("https://help.vendor.example/hc/%s/articles/210312606", Arrays.copyOf(args, args.length));
                    Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                    FLogger.INSTANCE.getLocal().d("AboutFragment", "Privacy Policy URL = " + url);
                    AboutFragment.openUrl(AboutFragment.this, url);
                }
            });
            // Same steps as the first row, with a different article number.
            itemBinding.secondTextView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] args = new Object[1];
                    Locale locale = LanguageHelper.getLocale();
                    Intrinsics.checkExpressionValueIsNotNull(locale, "LanguageHelper.getLocale()");
                    args[0] = locale.getLanguage();
                    String url = String.format("https://help.vendor.example/hc/%s/articles/210312186", Arrays.copyOf(args, args.length));
                    Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                    FLogger.INSTANCE.getLocal().d("AboutFragment", "Term Of Use URL = " + url);
                    AboutFragment.openUrl(AboutFragment.this, url);
                }
            });
            itemBinding.thirdTextView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] args = new Object[1];
                    Locale locale = LanguageHelper.getLocale();
                    Intrinsics.checkExpressionValueIsNotNull(locale, "LanguageHelper.getLocale()");
                    args[0] = locale.getLanguage();
                    String url = String.format("https://static.maker.example/web/open-source-licenses", Arrays.copyOf(args, args.length));
                    Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                    FLogger.INSTANCE.getLocal().d("AboutFragment", "Open Source Licenses URL = " + url);
                    AboutFragment.openUrl(AboutFragment.this, url);
                }
            });
        }
    }

    /**
     * Returns the cached view for the id when one is present; otherwise it looks the id up in the
     * current root view and caches the result, null included. With no root view it returns null
     * without caching.
     */
    public View findViewById(int i) {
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a fragment with no arguments; the presenter is supplied later through
         * setPresenter.
         */
        public final AboutFragment newInstance() {
            return new AboutFragment();
        }
    }
}
