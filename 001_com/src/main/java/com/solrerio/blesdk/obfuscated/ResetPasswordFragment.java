/*
 * Drives the forgot-password screen by inflating the form layout, wiring its buttons and input to
 * a ForgotPasswordContract presenter, and exposing View2 callbacks that the presenter uses to
 * update the form. Input flows from inputField, whose every text change goes to updateEmail, and
 * from two click listeners that send the field's text to sendResetEmail. The presenter answers by
 * toggling the send button, showing errors or dialogs, or revealing the success panel. The
 * presenter must be supplied through setPresenter or bindPresenter before onResume, which calls
 * start on it. The binding is held in an AutoClearedValue, and most callbacks skip their work when
 * it yields null.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.uirenew.signup.SignUpActivity;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.HashMap;

public final class ResetPasswordFragment extends BaseFragment implements ForgotPasswordContract.View2 {
    /**
     * Simple class name, set in the static block below and returned by both getTAG methods.
     */
    public static final String TAG;
    public static final Companion Companion = new Companion();

    /**
     * Same as Companion.newInstance: a fresh fragment with no arguments whose presenter still has
     * to be set before it resumes.
     */
    public static ResetPasswordFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Lazily created map from view id to looked-up View, filled by getCachedView and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;

    /**
     * Created in onCreateView; every later reader goes through get() and, apart from onCreateView
     * itself, checks the result for null.
     */
    private AutoClearedValue<ScrollFormLayoutBinding> binding;

    /**
     * Set only through setPresenter or bindPresenter, and read directly by onResume and through
     * access$getMPresenter$p by the listeners and the text watcher, so it must be set before the
     * view is resumed or touched.
     */
    private ForgotPasswordContract.Presenter mPresenter;

    static {
        TAG = ResetPasswordFragment.class.getSimpleName();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResetPasswordFragment newInstance() {
            return new ResetPasswordFragment();
        }

        public final String getTAG() {
            return ResetPasswordFragment.TAG;
        }
    }

    /**
     * Static reader of the private presenter, used by SendLinkClickListener,
     * ResendLinkClickListener and the text watcher; it returns whatever is currently set, possibly
     * null.
     */
    public static final ForgotPasswordContract.Presenter access$getMPresenter$p(ResetPasswordFragment resetPasswordFragment) {
        return resetPasswordFragment.mPresenter;
    }

    /**
     * Leaves the map allocated but empty, so getCachedView refills it on the next lookups.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public boolean isLoadingCancelable() {
        return false;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void setEmailError(boolean z) {
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            FlexibleTextView flexibleTextView = scrollFormLayoutBinding.labelThree;
            if (flexibleTextView != null) {
                if (z) {
                    flexibleTextView.setVisibility(View.VISIBLE);
                    return;
                }
                flexibleTextView.setVisibility(View.GONE);
            }
        }
    }

    public void setPresenter(ForgotPasswordContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showEmail(String str) {
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            TextInputEditText textInputEditText = scrollFormLayoutBinding.inputField;
            if (textInputEditText != null) {
                textInputEditText.setText(str);
                textInputEditText.requestFocus();
                KeyboardHelper keyboardHelper = KeyboardHelper.INSTANCE;
                Context context = textInputEditText.getContext();
                keyboardHelper.showKeyboard(textInputEditText, context);
            }
        }
    }

    @Override
    public void showEmailEmpty() {
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            FlexibleButton flexibleButton = scrollFormLayoutBinding.secondaryButton;
            flexibleButton.setEnabled(false);
            flexibleButton.setClickable(false);
            flexibleButton.setFocusable(false);
        }
    }

    @Override
    public void showEmailValid() {
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            FlexibleButton flexibleButton = scrollFormLayoutBinding.secondaryButton;
            flexibleButton.setEnabled(true);
            flexibleButton.setClickable(true);
            flexibleButton.setFocusable(true);
        }
    }

    @Override
    public void showEmailMessage(String str) {
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            TextInputLayout textInputLayout = scrollFormLayoutBinding.inputLayout;
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(str);
        }
    }

    @Override
    public void showErrorMessage(int i, String str) {
        AlertDialogHelper dialogManager = AlertDialogHelper.instance;
        FragmentManager childFragmentManager = getChildFragmentManager();
        dialogManager.showResponseErrorDialog(i, str, childFragmentManager);
    }

    @Override
    public void showResetSuccess() {
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            ConstraintLayout constraintLayout = scrollFormLayoutBinding.contentLayout;
            // Success screen already shown: only remind the user that the instructions were resent
            if (constraintLayout.getVisibility() == 0) {
                // The text comes from LanguageHelper for the fixed id, using the application
                // instance as context, and is shown as a long toast.
                String string = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821116);
                android.widget.Toast.makeText(getContext(), string, android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            scrollFormLayoutBinding.rootLayout.setVisibility(View.GONE);
            scrollFormLayoutBinding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the view with id i under getView() once and reuses the stored result: the first
     * call for an id runs findViewById and stores it, and the second returns the stored View. With
     * no fragment view it returns null and stores nothing; a null lookup is stored, but it reads
     * back as a miss, so it is retried.
     */
    public View getCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void startLoading() {
        showProgressDialog();
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflates fragment_forgot_password with this fragment's data binding component, not
        // attached to the container, because the fragment manager adds the returned root itself.
        ScrollFormLayoutBinding scrollFormLayoutBinding = (ScrollFormLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_forgot_password, viewGroup, false, getDataBindingComponent());
        this.binding = new AutoClearedValue<>(this, scrollFormLayoutBinding);
        ScrollFormLayoutBinding scrollFormLayoutBinding2 = this.binding.get();
        // Read back through get() with no null check, directly after being set.
        return scrollFormLayoutBinding2.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so that lookups after a new onCreateView do not return views from
        // the destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not just the first, and a null mPresenter here throws
        // NullPointerException.
        this.mPresenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ScrollFormLayoutBinding scrollFormLayoutBinding = this.binding.get();
        if (scrollFormLayoutBinding != null) {
            // primaryButton, iconOne and iconTwo all just finish the host activity if the fragment
            // is still attached to one.
            scrollFormLayoutBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = ResetPasswordFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            // secondaryButton and labelOne both send the current input text, but only
            // secondaryButton is switched on and off by showEmailEmpty and showEmailValid.
            scrollFormLayoutBinding.secondaryButton.setOnClickListener(new SendLinkClickListener(scrollFormLayoutBinding, this));
            scrollFormLayoutBinding.labelOne.setOnClickListener(new ResendLinkClickListener(scrollFormLayoutBinding, this));
            scrollFormLayoutBinding.iconOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = ResetPasswordFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            scrollFormLayoutBinding.labelThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens sign-up with the clicked view's context, then finishes the host
                    // activity so it is not left beneath sign-up.
                    SignUpActivity.Companion signUpLauncher = SignUpActivity.Companion;
                    signUpLauncher.start(view.getContext());
                    FragmentActivity activity = ResetPasswordFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            scrollFormLayoutBinding.iconTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = ResetPasswordFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            scrollFormLayoutBinding.inputField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                // Reports every edit to the presenter, turning a null sequence or a null toString
                // into an empty string so updateEmail always gets a non-null value; typing a@b
                // sends a, then a@, then a@b.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    ForgotPasswordContract.Presenter access$getMPresenter$p = ResetPasswordFragment.access$getMPresenter$p(ResetPasswordFragment.this);
                    String str;
                    if (charSequence == null || (str = charSequence.toString()) == null) {
                        str = "";
                    }
                    access$getMPresenter$p.updateEmail(str);
                }
            });
        }
    }

    /**
     * Untyped entry point that casts obj to ForgotPasswordContract.Presenter, so an object of any
     * other type throws ClassCastException.
     */
    public void bindPresenter(Object obj) {
        setPresenter((ForgotPasswordContract.Presenter) obj);
    }
}
