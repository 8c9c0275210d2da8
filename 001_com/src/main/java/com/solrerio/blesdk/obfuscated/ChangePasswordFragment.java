/*
 * Drives a change-password form with old, new and repeat fields. Every edit runs isValid, which
 * updates the rule hints and field errors and decides whether the save button is enabled. Saving
 * passes the old and new passwords to the presenter, which reports back through the loading,
 * success, failure and server-error callbacks. An old password the presenter rejects is stored, so
 * that same value keeps an error shown and blocks saving until the field changes. The presenter is
 * started in onResume and stopped in onPause, so setPresenter must run before the fragment
 * resumes.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import androidx.core.util.Preconditions;
import androidx.core.content.ContextCompat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.ProgressButton;
import com.portfolio.platform.view.RTLImageView;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

public final class ChangePasswordFragment extends BaseFragment implements ChangePasswordContract.View {
    private static final String TAG;
    // At least one digit and one letter
    private static final Pattern PASSWORD_PATTERN;
    public static final Companion Companion = new Companion();
    private ChangePasswordContract.Presenter mPresenter;
    private TextInputEditText mEdtOld;
    private TextInputEditText mEdtNew;
    private TextInputEditText mEdtRepeat;
    private TextInputLayout mTvOldError;
    private TextInputLayout mTvNewError;
    private TextInputLayout mTvRepeatError;
    private ProgressButton mSaveButton;
    private FlexibleTextView mTvCheckChar;
    private FlexibleTextView mTvCheckCombine;
    private RTLImageView mBackButton;
    // Old password that the last change attempt was rejected for
    private String mWrongOldPassword;
    /**
     * Starts true, so losing focus before any validation hides the hints. After that, isValid sets
     * it from the length and pattern rules only.
     */
    private boolean mIsNewPasswordValid = true;
    /**
     * Created lazily by findCachedViewById to map view ids to views, and emptied in onDestroyView.
     */
    private HashMap mViewCache;
    private AutoClearedValue<FormInputBinding> mBinding;

    static {
        TAG = ChangePasswordFragment.class.getSimpleName();
        // The two lookaheads each need a digit and an ASCII letter somewhere in the text, and ".+"
        // needs at least one character. For example, "abc1" matches, while "abcdefg" and "1234567"
        // do not.
        PASSWORD_PATTERN = Pattern.compile("((?=.*\\d)(?=.*[a-zA-Z]).+)");
    }

    /**
     * The old password is read from secondInput and the new one from firstInput. This must run
     * before any listener or isValid call, because both use these fields without null checks.
     */
    private final void bindViews(FormInputBinding formInputBinding) {
        this.mEdtOld = formInputBinding.secondInput;
        this.mEdtNew = formInputBinding.firstInput;
        this.mEdtRepeat = formInputBinding.thirdInput;
        this.mTvOldError = formInputBinding.secondInputLayout;
        this.mTvNewError = formInputBinding.firstInputLayout;
        this.mTvRepeatError = formInputBinding.thirdInputLayout;
        this.mSaveButton = formInputBinding.submitButton;
        this.mTvCheckChar = formInputBinding.titleText;
        this.mTvCheckCombine = formInputBinding.subtitleText;
        this.mBackButton = formInputBinding.backIcon;
        this.mSaveButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing focus fires the new-field focus listener, which hides the hints when
                // the field is valid or empty. isValid then runs again, so a stale enabled state
                // cannot submit input that fails the rules.
                mEdtRepeat.clearFocus();
                mEdtOld.clearFocus();
                mEdtNew.clearFocus();
                view.setFocusable(true);
                if (isValid()) {
                    mPresenter.changePassword(mEdtOld.getEditableText().toString(),
                            mEdtNew.getEditableText().toString());
                }
            }
        });
        this.mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Finishes the activity only if it exists and is neither finishing nor destroyed.
                if (getActivity() != null) {
                    FragmentActivity activity = getActivity();
                    if (!activity.isFinishing()) {
                        if (getActivity().isDestroyed()) {
                            return;
                        }
                        getActivity().finish();
                    }
                }
            }
        });
        // Each of the three watchers runs isValid after every edit, so the button's enabled state
        // follows all fields. Editing the old field away from the rejected value also clears its
        // error.
        this.mEdtOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mSaveButton.setEnabled(isValid());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEdtNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mSaveButton.setEnabled(isValid());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.mEdtNew.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mTvCheckChar.setVisibility(View.VISIBLE);
                    mTvCheckCombine.setVisibility(View.VISIBLE);
                    return;
                }
                // On focus loss the hints are hidden only when the field is empty or valid, so a
                // failing rule stays on screen.
                if (mEdtNew.getEditableText().length() == 0 || mIsNewPasswordValid) {
                    mTvCheckChar.setVisibility(View.GONE);
                    mTvCheckCombine.setVisibility(View.GONE);
                }
            }
        });
        this.mEdtRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mSaveButton.setEnabled(isValid());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Turns the old-password error on with its message, or off with an empty message.
     */
    private final void showOldPasswordError(boolean show) {
        this.mTvOldError.setErrorEnabled(show);
        if (show) {
            this.mTvOldError.setError(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821218));
            return;
        }
        this.mTvOldError.setError("");
    }

    /**
     * The new password fails if it is shorter than 7 characters or does not match
     * PASSWORD_PATTERN. "abc1234" passes both rules, and "abcdefg" fails only the pattern. The
     * method returns true only if the new password passes, old and new are both non-empty and
     * differ, repeat equals new, and old is not the rejected value. Along the way it updates the
     * hint icons, the three error layouts and mIsNewPasswordValid.
     */
    private final boolean isValid() {
        String oldPassword = this.mEdtOld.getEditableText().toString();
        String newPassword = this.mEdtNew.getEditableText().toString();
        String repeatPassword = this.mEdtRepeat.getEditableText().toString();
        boolean valid;
        if (newPassword.length() >= 7) {
            // Each hint gets one of two drawables, one for a passing rule and one for a failing
            // rule.
            this.mTvCheckChar.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231043), null, null, null);
            valid = true;
        } else {
            this.mTvCheckChar.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230989), null, null, null);
            valid = false;
        }
        if (PASSWORD_PATTERN.matcher(newPassword).matches()) {
            this.mTvCheckCombine.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231043), null, null, null);
        } else {
            this.mTvCheckCombine.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131230989), null, null, null);
            valid = false;
        }
        // An empty old field clears its error. Otherwise the error shows only while the text
        // equals the rejected password.
        if (oldPassword.length() == 0) {
            this.mTvOldError.setErrorEnabled(false);
            this.mTvOldError.setError("");
        } else {
            if (Objects.equals(this.mWrongOldPassword, oldPassword)) {
                this.mTvOldError.setErrorEnabled(true);
                this.mTvOldError.setError(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821218));
            } else {
                this.mTvOldError.setErrorEnabled(false);
                this.mTvOldError.setError("");
            }
            // Flags a new password that equals the old one, but only when the new field is
            // non-empty.
            if (!(newPassword.length() == 0) && Objects.equals(newPassword, oldPassword)) {
                this.mTvNewError.setErrorEnabled(true);
                this.mTvNewError.setError(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821127));
            } else {
                this.mTvNewError.setErrorEnabled(false);
                this.mTvNewError.setError("");
            }
        }
        // An empty new field clears both the new and repeat errors, overriding the check above.
        if (newPassword.length() == 0) {
            this.mTvNewError.setErrorEnabled(false);
            this.mTvNewError.setError("");
            this.mTvRepeatError.setErrorEnabled(false);
            this.mTvRepeatError.setError("");
        }
        // A repeat mismatch is flagged only when both repeat and new are non-empty. An empty new
        // field with text in repeat leaves the errors cleared above.
        if (!(repeatPassword.length() == 0) && !Objects.equals(repeatPassword, newPassword)) {
            if (!(newPassword.length() == 0) && !Objects.equals(repeatPassword, newPassword)) {
                this.mTvRepeatError.setErrorEnabled(true);
                this.mTvRepeatError.setError(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821221));
            }
        } else {
            this.mTvRepeatError.setErrorEnabled(false);
            this.mTvRepeatError.setError("");
        }
        this.mIsNewPasswordValid = valid;
        // On success, any leftover new or repeat errors are cleared.
        if (this.mIsNewPasswordValid && !(oldPassword.length() == 0) && !(newPassword.length() == 0)
                && !Objects.equals(oldPassword, newPassword) && Objects.equals(newPassword, repeatPassword)
                && !Objects.equals(oldPassword, this.mWrongOldPassword)) {
            this.mTvNewError.setErrorEnabled(false);
            this.mTvNewError.setError("");
            this.mTvRepeatError.setErrorEnabled(false);
            this.mTvRepeatError.setError("");
            return true;
        }
        // Force the hints visible so a failing rule shows even when the new field has no focus.
        if (!this.mIsNewPasswordValid && !(newPassword.length() == 0)) {
            // Hints are forced visible only when the new field has text that fails a rule.
            this.mTvCheckChar.setVisibility(View.VISIBLE);
            this.mTvCheckCombine.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void setPresenter(ChangePasswordContract.Presenter presenter) {
        // Throws at once on a null presenter instead of failing later in onResume.
        Object checked = Preconditions.checkNotNull(presenter);
        this.mPresenter = (ChangePasswordContract.Presenter) checked;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.mViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (!activity.isFinishing()) {
                FragmentActivity activity2 = getActivity();
                if (!activity2.isDestroyed()) {
                    getActivity().finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showLoading() {
        // Both loading toggles do nothing unless isActive reports true.
        if (isActive()) {
            this.mSaveButton.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (isActive()) {
            this.mSaveButton.showNormal();
        }
    }

    @Override
    public void onChangePasswordSuccess() {
        if (!isActive()) {
            return;
        }
        // Shows a long toast and then finishes the hosting activity.
        String message = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821121);
        android.widget.Toast.makeText(getContext(), message, android.widget.Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void onChangePasswordFailed() {
        if (!isActive()) {
            return;
        }
        // Records the rejected old text. Because isValid compares against it, saving stays blocked
        // until the old field changes.
        this.mSaveButton.setEnabled(false);
        this.mWrongOldPassword = this.mEdtOld.getEditableText().toString();
        showOldPasswordError(true);
    }

    @Override
    public void showPasswordChangedDialog() {
        if (!isActive()) {
            return;
        }
        AlertDialogHelper dialogManager = AlertDialogHelper.instance;
        // Uses the fragment manager here, while showServerError uses the child fragment manager.
        dialogManager.showWrongFormatPasswordDialog(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and without attaching, because the fragment framework attaches
        // the returned root.
        FormInputBinding binding = (FormInputBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_profile_change_pass, null, false, getDataBindingComponent());
        bindViews(binding);
        this.mBinding = new AutoClearedValue<>(this, binding);
        // Starts disabled, and the text watchers enable it once all fields pass isValid.
        this.mSaveButton.setEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter while paused, and onResume starts it again.
        this.mPresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mPresenter.start();
    }

    /**
     * Returns null if the fragment has no view. Otherwise it looks up the id and caches the
     * result, so later calls skip findViewById unless the lookup gave null.
     */
    public View findCachedViewById(int id) {
        if (this.mViewCache == null) {
            this.mViewCache = new HashMap();
        }
        View view = (View) this.mViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.mViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showServerError(int errorCode, String message) {
        if (!isActive()) {
            return;
        }
        AlertDialogHelper dialogManager = AlertDialogHelper.instance;
        FragmentManager childFragmentManager = getChildFragmentManager();
        dialogManager.showResponseErrorDialog(errorCode, message, childFragmentManager);
    }

    /**
     * Holds the factory method newInstance, which returns a new fragment with no arguments.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ChangePasswordFragment newInstance() {
            return new ChangePasswordFragment();
        }
    }
}
