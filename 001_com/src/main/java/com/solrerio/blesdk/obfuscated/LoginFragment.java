/*
 * Shows the email and password sign-in screen and passes user input to a LoginContract presenter,
 * which drives the screen back through the View2 callbacks implemented here. onCreateView inflates
 * the form, keeps its binding in an AutoClearedValue and installs the keyboard listener.
 * onViewCreated wires text, focus, editor-action and click listeners that call the presenter or
 * start other activities. onResume and onPause call start and stop on the presenter without a null
 * check, so setPresenter must run before the fragment resumes. The callbacks that touch the form
 * read the binding first and skip their work when it is null.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.SignUpSocialAuth;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.onboarding.forgotPassword.ForgotPasswordActivity;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;
import com.portfolio.platform.uirenew.signup.SignUpActivity;
import com.portfolio.platform.view.FlexibleButton;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment implements LoginContract.View2 {
    /**
     * Set in the static initializer to the class's simple name. The keyboard listener and the
     * password Done handler use it as their log tag.
     */
    public static final String TAG;
    public static final Companion Companion = new Companion(null);

    public static LoginFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Stored by setPresenter through attachPresenter and read by the lifecycle methods and every
     * listener. It stays null until set.
     */
    public LoginContract.Presenter presenter;
    /**
     * Assigned only in onCreateView. Until then the field itself is null, so the form callbacks
     * must not run before the view is created.
     */
    private AutoClearedValue<BaseFormBinding> binding;
    /**
     * Created on first use by _$_findCachedViewById, maps a view id to the view found for it, and
     * is emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Static bridge that lets KeyboardLayoutListener, in the same package, read the private
     * binding holder.
     */
    public static final AutoClearedValue access$getBinding$p(LoginFragment loginFragment) {
        return loginFragment.binding;
    }

    /**
     * Reads the email field and the password field as strings and hands both to
     * presenter.loginEmail. It does nothing when the binding is null. It is reached from the
     * submit button and from the password Done key, both through triggerLogin.
     */
    private final void performLogin() {
        AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
        BaseFormBinding baseFormBinding = (BaseFormBinding) autoClearedValue.get();
        if (baseFormBinding != null) {
            LoginContract.Presenter presenter2 = this.presenter;
            TextInputEditText textInputEditText = baseFormBinding.inputEdit;
            String valueOf = String.valueOf(textInputEditText.getText());
            TextInputEditText textInputEditText2 = baseFormBinding.secondInputEdit;
            presenter2.loginEmail(valueOf, String.valueOf(textInputEditText2.getText()));
        }
    }

    /**
     * Static entry point so LoginClickListener and the editor action listener can reach the
     * private performLogin.
     */
    public static final void triggerLogin(LoginFragment loginFragment) {
        loginFragment.performLogin();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public boolean hasLoadingOverlay() {
        return false;
    }

    @Override
    public void enableLoginButton() {
        BaseFormBinding baseFormBinding;
        FlexibleButton flexibleButton;
        AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
        // The button is enabled only when both the binding and its submit button are present;
        // disableLoginButton mirrors this.
        if ((baseFormBinding = (BaseFormBinding) autoClearedValue.get()) != null && (flexibleButton = baseFormBinding.submitButton) != null) {
            flexibleButton.setEnabled(true);
        }
    }

    @Override
    public void disableLoginButton() {
        BaseFormBinding baseFormBinding;
        FlexibleButton flexibleButton;
        AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
        if ((baseFormBinding = (BaseFormBinding) autoClearedValue.get()) != null && (flexibleButton = baseFormBinding.submitButton) != null) {
            flexibleButton.setEnabled(false);
        }
    }

    @Override
    public void showInputErrors() {
        // Runs only while isActive. The email layout gets a single space as its error, which puts
        // it in error state with no visible message. The password layout gets a localized message
        // that LanguageHelper looks up from a resource id using the application instance.
        if (isActive()) {
            AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
            BaseFormBinding baseFormBinding = (BaseFormBinding) autoClearedValue.get();
            if (baseFormBinding != null) {
                TextInputLayout textInputLayout2 = baseFormBinding.inputLayout;
                textInputLayout2.setError(" ");
                baseFormBinding.secondInputLayout.setError(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821062));
            }
        }
    }

    @Override
    public void navigateToHome() {
        // Starts the home screen, then finishes the host activity. Nothing happens when the
        // fragment is not attached to an activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            HomeActivity.COMPANION.start(activity);
            activity.finish();
        }
    }

    public final LoginContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void navigateToProfileSetup(SignUpSocialAuth signUpSocialAuth) {
        // Passes the social sign-in result to profile setup and finishes the host, in the same way
        // as navigateToHome.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ProfileSetupActivity.ProfileSetupLauncher profileSetupLauncher = ProfileSetupActivity.ProfileSetupLauncher;
            profileSetupLauncher.startWithSocialAuth(activity, signUpSocialAuth);
            activity.finish();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter2) {
        // Delegates to attachPresenter, which only stores the reference.
        attachPresenter(presenter2);
    }

    @Override
    public void setSocialLoginVisibility(boolean z) {
        BaseFormBinding baseFormBinding;
        AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
        if ((baseFormBinding = (BaseFormBinding) autoClearedValue.get()) != null) {
            // Exactly one pair of social buttons is left visible. When true, the two FABs show;
            // their handlers call loginWechat and loginWeibo. When false, the two icons show;
            // their handlers call loginFacebook and loginGoogle.
            if (z) {
                baseFormBinding.secondaryFab.setVisibility(View.VISIBLE);
                baseFormBinding.primaryFab.setVisibility(View.VISIBLE);
                baseFormBinding.secondIcon.setVisibility(View.GONE);
                baseFormBinding.firstIcon.setVisibility(View.GONE);
                return;
            }
            baseFormBinding.secondaryFab.setVisibility(View.GONE);
            baseFormBinding.primaryFab.setVisibility(View.GONE);
            baseFormBinding.secondIcon.setVisibility(View.VISIBLE);
            baseFormBinding.firstIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmailError(boolean z, String str) {
        TextInputLayout textInputLayout;
        // Skipped while inactive. z switches error display on the email layout, and str becomes
        // its error text.
        if (isActive()) {
            AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
            BaseFormBinding baseFormBinding = (BaseFormBinding) autoClearedValue.get();
            if (baseFormBinding != null && (textInputLayout = baseFormBinding.inputLayout) != null) {
                textInputLayout.setErrorEnabled(z);
                textInputLayout.setError(str);
            }
        }
    }

    public void attachPresenter(LoginContract.Presenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void navigateToForgotPassword(String str) {
        // Needs only a context and passes the email text along. Unlike the home and profile
        // routes, it does not finish the host.
        Context context = getContext();
        if (context != null) {
            ForgotPasswordActivity.ForgotPasswordLauncher.startWithEmail(context, str);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with attachToParent false, since the fragment framework adds the returned root
        // to the container itself.
        BaseFormBinding inflate = (BaseFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_signin, viewGroup, false, getDataBindingComponent());
        View root = inflate.getRoot();
        // The listener is registered before binding is assigned just below. This works because it
        // reads the binding only when a layout pass runs, which comes after this method returns.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(root, this));
        this.binding = new AutoClearedValue<>(this, inflate);
        AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
        BaseFormBinding baseFormBinding = (BaseFormBinding) autoClearedValue.get();
        return baseFormBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that a later view hierarchy never gets views from the destroyed
        // one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginContract.Presenter presenter2 = this.presenter;
        // Presenter stop here pairs with start in onResume, so the presenter is active only while
        // the fragment is resumed. The tracking session is ended with an empty string in the same
        // way.
        presenter2.stop();
        TrackingSession activityTracer = getTrackingSession();
        if (activityTracer != null) {
            activityTracer.end("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracking session started here was created by initTrackingSession in onViewCreated,
        // which always runs before the first resume.
        this.presenter.start();
        TrackingSession activityTracer = getTrackingSession();
        if (activityTracer != null) {
            activityTracer.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AutoClearedValue<BaseFormBinding> autoClearedValue = this.binding;
        BaseFormBinding baseFormBinding = (BaseFormBinding) autoClearedValue.get();
        if (baseFormBinding != null) {
            // All wiring below is skipped when the binding is null. The tracking session is still
            // created at the end.
            baseFormBinding.submitButton.setOnClickListener(new LoginClickListener(baseFormBinding, this));
            baseFormBinding.inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Each keystroke passes the whole current email text to the presenter, not
                    // just the change.
                    LoginFragment.this.getPresenter().onEmailChanged(String.valueOf(charSequence));
                }
            });
            baseFormBinding.inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View focusedView, boolean hasFocus) {
                    // Reports focus gain and loss of the email field.
                    LoginFragment.this.getPresenter().onEmailFocusChanged(hasFocus);
                }
            });
            baseFormBinding.secondInputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Each keystroke passes the whole current password text to the presenter.
                    LoginFragment.this.getPresenter().onPasswordChanged(String.valueOf(charSequence));
                }
            });
            baseFormBinding.iconImage.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    FragmentActivity activity = LoginFragment.this.getActivity();
                    if (activity != null) {
                        // This image closes the host activity, with no presenter call.
                        activity.finish();
                    }
                }
            });
            baseFormBinding.firstIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    LoginFragment.this.getPresenter().loginFacebook();
                }
            });
            baseFormBinding.secondIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    LoginFragment.this.getPresenter().loginGoogle();
                }
            });
            baseFormBinding.primaryFab.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    LoginFragment.this.getPresenter().loginWechat();
                }
            });
            baseFormBinding.secondaryFab.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    LoginFragment.this.getPresenter().loginWeibo();
                }
            });
            baseFormBinding.thirdLabel.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    FragmentActivity activity = LoginFragment.this.getActivity();
                    if (activity != null) {
                        // Opens sign-up and finishes the host. This label is one of the two that
                        // KeyboardLayoutListener hides while the keyboard is up.
                        SignUpActivity.Companion.start(activity);
                        activity.finish();
                    }
                }
            });
            baseFormBinding.firstLabel.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The presenter decides what follows; navigateToForgotPassword is the callback
                    // that opens that screen.
                    LoginFragment.this.getPresenter().forgotPassword();
                }
            });
            // Masking actionId with 0xff drops flag bits before comparing with Done. Returning
            // false leaves the event unconsumed, so the editor's default handling still runs after
            // login is triggered.
            baseFormBinding.secondInputEdit.setOnEditorActionListener(new OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // 6 is the IME "done" action
                    if ((actionId & 0xff) == 6) {
                        FLogger.INSTANCE.getLocal().d(Companion.getTAG(), "Password DONE key, trigger login flow");
                        triggerLogin(LoginFragment.this);
                    }
                    return false;
                }
            });
        }
        // Called after wiring even when the binding was null, so onResume and onPause always have
        // a session to start and end.
        initTrackingSession("login_view");
    }

    /**
     * On a cache miss it looks the id up under getView and stores the result. It returns null when
     * there is no view yet. A null result is stored too, but a null hit falls through, so it is
     * looked up again next time.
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
    public void startLoading() {
        // Shows a progress dialog with a localized message from a resource id. stopLoading hides
        // it.
        showProgressDialog(getString(2131821061));
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorDialog(int i, String str) {
        // Runs only while active. The dialog uses the child fragment manager, so it belongs to
        // this fragment rather than the activity.
        if (isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            instance.showResponseErrorDialog(i, str, childFragmentManager);
        }
    }

    public static final class Companion {
        /**
         * The public constructor takes an unused marker and delegates to the private one. The
         * static Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final LoginFragment newInstance() {
            return new LoginFragment();
        }

        public final String getTAG() {
            return LoginFragment.TAG;
        }

        private Companion() {
        }
    }

    static {
        // Runs once when the class loads, before any instance or Companion.getTAG call can read
        // TAG.
        String simpleName = LoginFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
