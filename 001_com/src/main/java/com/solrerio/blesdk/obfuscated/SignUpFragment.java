/*
 * Sign-up screen of a view/presenter pair. It inflates the form, forwards edits, focus changes and
 * clicks to SignUpContract.Presenter, and the presenter calls back through the View2 methods to
 * toggle the submit button, show errors, dialogs and progress, or start the next activity.
 * setPresenter must run before onResume and before any input event, because mPresenter is read
 * through accessors that throw while it is unset. mBinding is created in onCreateView and read by
 * most methods, and by SignUpKeyboardLayoutListener through getBinding. The presenter and the
 * tracking session opened in onViewCreated are started in onResume and stopped in onPause.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.SignUpSocialAuth;
import com.portfolio.platform.uirenew.home.HomeActivity;
import com.portfolio.platform.uirenew.login.LoginActivity;
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;
import com.portfolio.platform.uirenew.signup.verification.EmailOtpVerificationActivity;
import com.portfolio.platform.view.FlexibleButton;

import java.util.HashMap;

public final class SignUpFragment extends BaseFragment implements SignUpContract.View2 {
    /**
     * Single static Companion instance, used only to create fragments through newInstance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut for Companion.newInstance. It returns a fresh fragment with no arguments
     * set.
     */
    public static SignUpFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Holds the form binding from onCreateView onward. Any read while it is still null throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    private AutoClearedValue<BaseDashFormBinding> mBinding;
    /**
     * Set only through setPresenter. onResume, onPause and every input callback read it and throw
     * if it has not been set yet.
     */
    private SignUpContract.Presenter mPresenter;
    /**
     * Lazily created map from view id to the view found for it; clearViewCache empties it.
     */
    private HashMap viewCache;

    /**
     * Static accessor for other classes in this package, such as SignUpKeyboardLayoutListener. It
     * throws rather than return null when onCreateView has not yet assigned mBinding.
     */
    public static final AutoClearedValue getBinding(SignUpFragment fragment) {
        AutoClearedValue<BaseDashFormBinding> autoClearedValue = fragment.mBinding;
        if (autoClearedValue != null) {
            return autoClearedValue;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Shared submit path for the button click and the password DONE key; it reads both fields and
     * hands them to the presenter. It does nothing while the submit button is disabled, so
     * disableSignUpButton blocks the DONE key too. It also does nothing when the binding's get()
     * returns null.
     */
    private final void signUp() {
        AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue != null) {
            BaseDashFormBinding baseDashFormBinding2 = (BaseDashFormBinding) autoClearedValue.get();
            if (baseDashFormBinding2 != null) {
                FlexibleButton flexibleButton2 = baseDashFormBinding2.submitButton;
                Intrinsics.checkNotNullExpressionValue(flexibleButton2, "this.btContinue");
                if (flexibleButton2.isEnabled()) {
                    SignUpContract.Presenter basePresenter = this.mPresenter;
                    if (basePresenter != null) {
                        TextInputEditText textInputEditText = baseDashFormBinding2.inputEdit;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText, "etEmail");
                        // The email text is passed first and the password text second to
                        // onCredentialsEntered.
                        String valueOf = String.valueOf(textInputEditText.getText());
                        TextInputEditText textInputEditText2 = baseDashFormBinding2.secondInputEdit;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "etPassword");
                        basePresenter.onCredentialsEntered(valueOf, String.valueOf(textInputEditText2.getText()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    throw null;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Static entry that lets SignUpClickListener and the DONE-key listener reach the private
     * signUp.
     */
    public static final void performSignUp(SignUpFragment fragment) {
        fragment.signUp();
    }

    /**
     * The listeners set in onViewCreated call this when an event fires, not when they are created.
     * A presenter set after onViewCreated but before the first event is therefore still found.
     */
    public static final SignUpContract.Presenter getPresenter(SignUpFragment fragment) {
        SignUpContract.Presenter basePresenter = fragment.mPresenter;
        if (basePresenter != null) {
            return basePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public String getTAG() {
        return "SignUpFragment";
    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    /**
     * Called from onDestroyView. While viewCache has never been created, this does nothing.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view for an id and caches it until the next clearViewCache. When getView() is
     * null, as before the view exists or after it is destroyed, this returns null and caches
     * nothing. A null findViewById result is stored, but the cache then reads back null, so that
     * id is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(id));
        if (view2 != null) {
            return view2;
        }
        View view3 = getView();
        if (view3 == null) {
            return null;
        }
        View findViewById = view3.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Sets enabled, clickable and focusable together, although signUp checks only isEnabled. It is
     * skipped while isActive() is false, and a null binding from get() is ignored.
     */
    @Override
    public void enableSignUpButton() {
        if (isActive()) {
            AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
            if (autoClearedValue != null) {
                BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
                if (baseDashFormBinding != null) {
                    FlexibleButton flexibleButton = baseDashFormBinding.submitButton;
                    Intrinsics.checkNotNullExpressionValue(flexibleButton, "it.btContinue");
                    flexibleButton.setEnabled(true);
                    FlexibleButton flexibleButton2 = baseDashFormBinding.submitButton;
                    Intrinsics.checkNotNullExpressionValue(flexibleButton2, "it.btContinue");
                    flexibleButton2.setClickable(true);
                    FlexibleButton flexibleButton3 = baseDashFormBinding.submitButton;
                    Intrinsics.checkNotNullExpressionValue(flexibleButton3, "it.btContinue");
                    flexibleButton3.setFocusable(true);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Opens the progress dialog with text from a string resource; stopLoading calls
     * hideProgressDialog.
     */
    @Override
    public void startLoading() {
        String string = getString(2131821137);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Onboa\u2026Account_Text__PleaseWait)");
        showProgressDialog(string);
    }

    /**
     * Clearing the cache here stops views of the destroyed hierarchy from being returned after the
     * view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Mirror of onResume: it stops the presenter, then ends the tracking session with an empty
     * string if one exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        SignUpContract.Presenter basePresenter = this.mPresenter;
        if (basePresenter != null) {
            basePresenter.stop();
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.end("");
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * The presenter is started on each resume, so setPresenter must have run by then. The tracking
     * session comes from initTrackingSession in onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        SignUpContract.Presenter basePresenter = this.mPresenter;
        if (basePresenter != null) {
            basePresenter.start();
            TrackingSession trackingSession = getTrackingSession();
            if (trackingSession != null) {
                trackingSession.start();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Counterpart of enableSignUpButton that clears all three flags. With isEnabled false, signUp
     * ignores both the button and the DONE key.
     */
    @Override
    public void disableSignUpButton() {
        if (isActive()) {
            AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
            if (autoClearedValue != null) {
                BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
                if (baseDashFormBinding != null) {
                    FlexibleButton flexibleButton = baseDashFormBinding.submitButton;
                    Intrinsics.checkNotNullExpressionValue(flexibleButton, "it.btContinue");
                    flexibleButton.setEnabled(false);
                    FlexibleButton flexibleButton2 = baseDashFormBinding.submitButton;
                    Intrinsics.checkNotNullExpressionValue(flexibleButton2, "it.btContinue");
                    flexibleButton2.setClickable(false);
                    FlexibleButton flexibleButton3 = baseDashFormBinding.submitButton;
                    Intrinsics.checkNotNullExpressionValue(flexibleButton3, "it.btContinue");
                    flexibleButton3.setFocusable(false);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    // Shows the Weibo and WeChat buttons instead of Google and Facebook when set
    @Override
    public void setMarketingOptIn(boolean useWeiboAndWechat) {
        // Nothing changes while isActive() is false. Otherwise the two branches are exact
        // opposites, so after each call exactly one pair of the four buttons is visible.
        if (isActive()) {
            AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
            if (autoClearedValue != null) {
                BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
                if (baseDashFormBinding != null) {
                    if (useWeiboAndWechat) {
                        FloatingActionButton floatingActionButton = baseDashFormBinding.secondaryFab;
                        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "it.ivWeibo");
                        floatingActionButton.setVisibility(View.VISIBLE);
                        FloatingActionButton floatingActionButton2 = baseDashFormBinding.primaryFab;
                        Intrinsics.checkNotNullExpressionValue(floatingActionButton2, "it.ivWechat");
                        floatingActionButton2.setVisibility(View.VISIBLE);
                        ImageView imageView = baseDashFormBinding.secondIcon;
                        Intrinsics.checkNotNullExpressionValue(imageView, "it.ivGoogle");
                        imageView.setVisibility(View.GONE);
                        ImageView imageView2 = baseDashFormBinding.firstIcon;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "it.ivFacebook");
                        imageView2.setVisibility(View.GONE);
                        return;
                    }
                    FloatingActionButton floatingActionButton3 = baseDashFormBinding.secondaryFab;
                    Intrinsics.checkNotNullExpressionValue(floatingActionButton3, "it.ivWeibo");
                    floatingActionButton3.setVisibility(View.GONE);
                    FloatingActionButton floatingActionButton4 = baseDashFormBinding.primaryFab;
                    Intrinsics.checkNotNullExpressionValue(floatingActionButton4, "it.ivWechat");
                    floatingActionButton4.setVisibility(View.GONE);
                    ImageView imageView3 = baseDashFormBinding.secondIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "it.ivGoogle");
                    imageView3.setVisibility(View.VISIBLE);
                    ImageView imageView4 = baseDashFormBinding.firstIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView4, "it.ivFacebook");
                    imageView4.setVisibility(View.VISIBLE);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }

    /**
     * Must be called before the fragment resumes. A null presenter is rejected with an exception
     * naming "presenter".
     */
    @Override
    public void setPresenter(SignUpContract.Presenter basePresenter) {
        Intrinsics.checkNotNullParameter(basePresenter, "presenter");
        this.mPresenter = basePresenter;
    }

    /**
     * Animates dashBar's "progress" property from 0 to 10 over 500 ms; ObjectAnimator applies it
     * through the view's setProgress setter. Unlike most view methods here, it has no isActive
     * check.
     */
    @Override
    public void showEmailSignUp() {
        AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue != null) {
            BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
            if (baseDashFormBinding != null) {
                ObjectAnimator ofInt = ObjectAnimator.ofInt(baseDashFormBinding.dashBar, "progress", 0, 10);
                Intrinsics.checkNotNullExpressionValue(ofInt, "progressAnimator");
                ofInt.setDuration(500);
                ofInt.start();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Starts HomeActivity with the hosting activity as the Context. It does nothing when
     * getActivity() is null.
     */
    @Override
    public void showTermsDialog() {
        if (getActivity() != null) {
            HomeActivity.Companion companion = HomeActivity.COMPANION;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                companion.start((Context) activity);
                return;
            }
            // Reached only if getActivity() becomes null between the two calls above.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Hands the email auth data to EmailOtpVerificationActivity. It is skipped when the fragment
     * is inactive or has no activity.
     */
    @Override
    public void showEmailAuth(SignUpEmailAuth signUpEmailAuth) {
        Intrinsics.checkNotNullParameter(signUpEmailAuth, "emailAuth");
        if (isActive()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                EmailOtpVerificationActivity.Companion.start(activity, signUpEmailAuth);
            }
        }
    }

    /**
     * Shows a result on the email field. enableError turns the error state on or off, errorMessage
     * is set in both cases, and showIcon toggles leftIcon. leftIcon is handled in a second,
     * separate read of mBinding.
     */
    @Override
    public void showSignUpResult(boolean showIcon, boolean enableError, String errorMessage) {
        ImageView imageView;
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        if (isActive()) {
            AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
            if (autoClearedValue != null) {
                BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
                if (baseDashFormBinding != null) {
                    TextInputLayout textInputLayout = baseDashFormBinding.inputLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "it.inputEmail");
                    textInputLayout.setErrorEnabled(enableError);
                    TextInputLayout textInputLayout2 = baseDashFormBinding.inputLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "it.inputEmail");
                    textInputLayout2.setError(errorMessage);
                }
                AutoClearedValue<BaseDashFormBinding> autoClearedValue2 = this.mBinding;
                if (autoClearedValue2 != null) {
                    BaseDashFormBinding baseDashFormBinding2 = (BaseDashFormBinding) autoClearedValue2.get();
                    if (!(baseDashFormBinding2 == null || (imageView = baseDashFormBinding2.leftIcon) == null)) {
                        Intrinsics.checkNotNullExpressionValue(imageView, "it");
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        imageView.setVisibility(showIcon ? 0 : 8);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Runs only while isActive() is true. The dialog goes to the child fragment manager, so it
     * belongs to this fragment rather than to the activity.
     */
    @Override
    public void showErrorCode(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        if (isActive()) {
            AlertDialogHelper dialogUtils = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // Argument order here is (code, message, manager). showNetworkResponseErrorDialog below takes the
            // manager first.
            dialogUtils.showResponseErrorDialog(errorCode, errorMessage, childFragmentManager);
        }
    }

    /**
     * Starts profile setup with the social auth data, then finishes the hosting activity so that
     * Back does not return to sign-up. It has no isActive check; only a missing activity skips it.
     */
    @Override
    public void showSocialAuth(SignUpSocialAuth signUpSocialAuth) {
        Intrinsics.checkNotNullParameter(signUpSocialAuth, "socialAuth");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ProfileSetupActivity.ProfileSetupLauncher launcher = ProfileSetupActivity.ProfileSetupLauncher;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            launcher.startWithSocialAuth(activity, signUpSocialAuth);
            activity.finish();
        }
    }

    /**
     * Same guard as showErrorCode, but it shows the network response dialog instead.
     */
    @Override
    public void showWarning(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        if (isActive()) {
            AlertDialogHelper dialogUtils = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialogUtils.showNetworkResponseErrorDialog(childFragmentManager, errorCode, errorMessage);
        }
    }

    /**
     * Unlike showSignUpResult, this always enables the email error and runs without an isActive
     * check.
     */
    @Override
    public void showError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue != null) {
            BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
            if (baseDashFormBinding != null) {
                TextInputLayout textInputLayout = baseDashFormBinding.inputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "it.inputEmail");
                textInputLayout.setErrorEnabled(true);
                TextInputLayout textInputLayout2 = baseDashFormBinding.inputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "it.inputEmail");
                textInputLayout2.setError(errorMessage);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    // Sets the checked or unchecked icon on the two password requirement labels
    @Override
    public void showOptInState(boolean firstChecked, boolean secondChecked) {
        // Each flag picks one of two drawables for its label independently. The drawable goes in
        // the left slot, and the top, right and bottom slots are cleared.
        if (isActive()) {
            AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
            if (autoClearedValue != null) {
                BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
                if (baseDashFormBinding != null) {
                    if (firstChecked) {
                        // Drawables are loaded from the application instance, not the fragment's
                        // context, on every call.
                        baseDashFormBinding.firstLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231099), (Drawable) null, (Drawable) null, (Drawable) null);
                    } else {
                        baseDashFormBinding.firstLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230989), (Drawable) null, (Drawable) null, (Drawable) null);
                    }
                    if (secondChecked) {
                        baseDashFormBinding.secondLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231099), (Drawable) null, (Drawable) null, (Drawable) null);
                    } else {
                        baseDashFormBinding.secondLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230989), (Drawable) null, (Drawable) null, (Drawable) null);
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }

    /**
     * Calls hideProgressDialog to close the dialog opened by startLoading.
     */
    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    /**
     * Inflates the form, registers the keyboard listener and stores the binding. The listener is
     * attached before mBinding is assigned. That order works because the listener reads mBinding
     * only on a later layout pass, after this call returns.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_signup, viewGroup, false, getDataBindingComponent());
        Intrinsics.checkNotNullExpressionValue(baseDashFormBinding, "bindingLocal");
        View root = baseDashFormBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "bindingLocal.root");
        root.getViewTreeObserver().addOnGlobalLayoutListener(new SignUpKeyboardLayoutListener(root, this));
        // The binding is wrapped with this fragment as its owner, and every later access goes
        // through get() with a null check.
        this.mBinding = new AutoClearedValue<>(this, baseDashFormBinding);
        AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue != null) {
            BaseDashFormBinding baseDashFormBinding2 = (BaseDashFormBinding) autoClearedValue.get();
            if (baseDashFormBinding2 != null) {
                Intrinsics.checkNotNullExpressionValue(baseDashFormBinding2, "mBinding.get()!!");
                // Returns the root through mBinding rather than the local variable, and throws if
                // get() already yields null.
                return baseDashFormBinding2.getRoot();
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Wires each input of the form to the presenter or to navigation, then opens the tracking
     * session that onResume and onPause start and end. If get() returns null, no listeners are
     * set, but the tracking session is still opened.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AutoClearedValue<BaseDashFormBinding> autoClearedValue = this.mBinding;
        if (autoClearedValue != null) {
            BaseDashFormBinding baseDashFormBinding = (BaseDashFormBinding) autoClearedValue.get();
            if (baseDashFormBinding != null) {
                baseDashFormBinding.submitButton.setOnClickListener(new SignUpClickListener(baseDashFormBinding, this));
                // Every keystroke in the email field sends the full current text to
                // onEmailEntered.
                baseDashFormBinding.inputEdit.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable editable) {
                    }

                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onEmailEntered(String.valueOf(sequence));
                    }
                });
                // Gaining or losing focus on the email field is passed as a boolean to
                // onMarketingOptIn.
                baseDashFormBinding.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View v, boolean hasFocus) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onMarketingOptIn(hasFocus);
                    }
                });
                // Every keystroke in the password field sends the full current text to
                // onPasswordEntered.
                baseDashFormBinding.secondInputEdit.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable editable) {
                    }

                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onPasswordEntered(String.valueOf(sequence));
                    }
                });
                // Shows or hides the two password requirement labels as the field gains or loses
                // focus.
                baseDashFormBinding.secondInputEdit.setOnFocusChangeListener(new PasswordFocusListener(baseDashFormBinding));
                // The DONE key runs the same signUp as the button, so it follows the button's
                // enabled state. actionId is masked with 0xff to keep only the action part before
                // the comparison.
                baseDashFormBinding.secondInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // 6 is EditorInfo.IME_ACTION_DONE
                        if ((actionId & 0xff) == 6) {
                            FLogger.INSTANCE.getLocal().d("SignUpFragment", "Password DONE key, trigger sign up flow");
                            SignUpFragment.performSignUp(SignUpFragment.this);
                        }
                        // Returning false leaves the action unconsumed, so the editor's default
                        // handling still runs.
                        return false;
                    }
                });
                // A click on iconImage finishes the hosting activity.
                baseDashFormBinding.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        FragmentActivity activity = SignUpFragment.this.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
                // firstIcon, secondIcon, primaryFab and secondaryFab each forward a click to one
                // presenter method, without reading the form.
                baseDashFormBinding.firstIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onSignUpStarted();
                    }
                });
                baseDashFormBinding.secondIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onEmailSignUp();
                    }
                });
                baseDashFormBinding.primaryFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onTermsAccepted();
                    }
                });
                baseDashFormBinding.secondaryFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SignUpFragment.getPresenter(SignUpFragment.this).onSocialSignUp();
                    }
                });
                // Opens LoginActivity with the clicked view's context, then finishes this activity
                // so sign-up is not left on the back stack.
                baseDashFormBinding.footerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        LoginActivity.Companion companion = LoginActivity.Companion;
                        Intrinsics.checkNotNullExpressionValue(v, "it");
                        Context context = v.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "it.context");
                        companion.start(context);
                        FragmentActivity activity = SignUpFragment.this.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Runs after the listener setup, and also when get() gave null.
        initTrackingSession("sign_up_view");
    }

    /**
     * Creates fragments; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns a new fragment on each call, with no arguments bundle.
         */
        public final SignUpFragment newInstance() {
            return new SignUpFragment();
        }
    }
}
