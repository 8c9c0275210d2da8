/*
 * Shows two checkable rows for assigning contacts to a hand group and passes every user action to
 * a NotificationHybridEveryoneContract.Presenter. setPresenter must run before the fragment
 * resumes or gets any click, permission or dialog callback, because each of those reads mPresenter
 * and throws when it is unset. onCreateView builds the data binding and keeps it in mBinding.
 * updateContactsState reads mBinding to set each row's label and checkbox from the presenter's
 * contact list. The presenter starts in onResume and stops in onPause. Its final selection returns
 * through returnSelectedContacts, which finishes the host activity with that list as the result.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrerio.wearables.fsl.contact.Contact;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;
import com.portfolio.platform.view.FlexibleTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the contract's view and as the listener for the dialogs it opens, so
 * confirm-reassign answers come back through onDialogFragmentResult.
 */
public final class NotificationHybridEveryoneFragment extends BaseFragment implements NotificationHybridEveryoneContract.View2, AlertDialogFragment.DialogListener {
    /**
     * Single holder of the factory method and the tag accessor, created with the class.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Builds a new fragment with no arguments. The presenter still has to be set through
     * setPresenter.
     */
    public static NotificationHybridEveryoneFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Set once in the static initializer to the class's simple name and used as the log tag.
     */
    public static final String TAG;
    /**
     * Created lazily by findViewByIdCached. It maps view ids to the views found for them and is
     * emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Null until onCreateView runs; updateContactsState throws if called before that.
     */
    private AutoClearedValue<CheckableRowsBinding> mBinding;
    /**
     * Assigned only through setPresenter, which rejects null.
     */
    private NotificationHybridEveryoneContract.Presenter mPresenter;

    /**
     * Passes every back press to the presenter and always returns true once a presenter is set.
     * Without one it throws.
     */
    @Override
    public boolean onActivityBackPressed() {
        NotificationHybridEveryoneContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onBackPressed();
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void setPresenter(NotificationHybridEveryoneContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.mPresenter = presenter;
    }

    @Override
    public void onDialogFragmentResult(String tag, int actionId, Intent intent) {
        Bundle bundle;
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // Only the confirm-reassign dialog is handled. The tag must pass both the hash comparison
        // and the string equality, and the action id must equal 2131362942. Any other tag or
        // action, a null intent, missing extras, or no value under the wrapper key is ignored
        // without notice.
        if (tag.hashCode() == 1018078562 && tag.equals("CONFIRM_REASSIGN_CONTACT")) {
            if (actionId == 2131362942) {
                if (intent != null) {
                    bundle = intent.getExtras();
                } else {
                    bundle = null;
                }
                if (bundle != null) {
                    Serializable serializable = bundle.getSerializable("CONFIRM_REASSIGN_CONTACT_CONTACT_WRAPPER");
                    if (serializable != null) {
                        // If something other than a ContactWrapper was stored under that key, this
                        // cast throws ClassCastException.
                        ContactWrapper contactWrapper = (ContactWrapper) serializable;
                        NotificationHybridEveryoneContract.Presenter presenter = this.mPresenter;
                        if (presenter != null) {
                            presenter.onConfirmReassign(contactWrapper);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                            throw null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        FLogger.INSTANCE.getLocal().d(TAG, ".Inside onPermissionsDenied");
        for (String perm : perms) {
            FLogger.INSTANCE.getLocal().d(TAG, "Permission Denied : " + perm);
        }
        // Ordinary denials are only logged. The dialog appears only when EasyPermissions reports
        // at least one of the permissions as permanently denied and the fragment is still active.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied((Fragment) this, perms) && isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            instance.showContactPhoneSmsPermissionDialog(childFragmentManager);
        }
    }

    /**
     * Every grant, whatever the request code or permission list, reaches the presenter as one
     * onPermissionGranted call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        FLogger.INSTANCE.getLocal().d(TAG, ".Inside onPermissionsGranted");
        NotificationHybridEveryoneContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onPermissionGranted();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onResume() {
        // super.onResume runs first, so the view from onCreateView is in place before the
        // presenter starts.
        super.onResume();
        NotificationHybridEveryoneContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void onPause() {
        // The presenter stops before super.onPause, the reverse of the order in onResume. With no
        // presenter set, the exception is thrown and super.onPause never runs.
        NotificationHybridEveryoneContract.Presenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.stop();
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflates the layout through data binding with this fragment's binding component. The
        // listeners below read mPresenter at click time, so they always use the presenter that is
        // current when the user taps.
        CheckableRowsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_hybrid_everyone, container, false, getDataBindingComponent());
        // The icon works as a back button and reaches the same presenter call as the system back
        // press.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationHybridEveryoneContract.Presenter presenter = NotificationHybridEveryoneFragment.this.mPresenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                }
                presenter.onBackPressed();
            }
        });
        // A tap only reports the toggle; it does not read the box's new checked state.
        // updateContactsState later sets the box from the data.
        binding.firstCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationHybridEveryoneContract.Presenter presenter = NotificationHybridEveryoneFragment.this.mPresenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                }
                presenter.onFirstGroupToggled();
            }
        });
        binding.secondCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationHybridEveryoneContract.Presenter presenter = NotificationHybridEveryoneFragment.this.mPresenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                }
                presenter.onSecondGroupToggled();
            }
        });
        // The binding is stored wrapped together with this fragment, and every later read goes
        // through get, which can return null.
        AutoClearedValue<CheckableRowsBinding> autoClearedValue = new AutoClearedValue<>(this, binding);
        this.mBinding = autoClearedValue;
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Empties the view cache after the view is gone, so views from the old hierarchy are not
        // returned later.
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void showReassignDialog(ContactWrapper contactWrapper) {
        Intrinsics.checkParameterIsNotNull(contactWrapper, "contactWrapper");
        // Does nothing unless the fragment is active. The dialog gets the contact's current hand
        // group and the presenter's request code, and its answer returns through
        // onDialogFragmentResult.
        if (isActive()) {
            AlertDialogHelper instance = AlertDialogHelper.instance;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            int currentHandGroup = contactWrapper.getCurrentHandGroup();
            NotificationHybridEveryoneContract.Presenter presenter = this.mPresenter;
            if (presenter != null) {
                instance.showConfirmReassignContactDialog(childFragmentManager, contactWrapper, currentHandGroup, presenter.getRequestCode());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        }
    }

    @Override
    public void updateContactsState(List<ContactWrapper> contactWrappers, int handGroup) {
        // A wrapper whose contact id is -100 sets the first row, and one with -200 sets the
        // second. Wrappers with another id or no contact are skipped. A row whose contact is in a
        // different hand group shows the formatted label and an unchecked box. A row whose contact
        // is in handGroup hides its label and checks the box. Example: with handGroup 2, a -100
        // contact in group 3 and a -200 contact in group 2, label one shows 3, is visible and
        // unchecked, while label two is empty, gone and checked.
        Intrinsics.checkParameterIsNotNull(contactWrappers, "listContactWrapper");
        boolean firstFound = false;
        boolean secondFound = false;
        for (ContactWrapper contactWrapper : contactWrappers) {
            Contact contact = contactWrapper.getContact();
            // If the list holds several -100 wrappers, each one rewrites the first row in turn and
            // the last one wins. firstFound only records that at least one was seen.
            if (contact != null && contact.getContactId() == -100) {
                if (contactWrapper.getCurrentHandGroup() != handGroup) {
                    AutoClearedValue<CheckableRowsBinding> textBinding = this.mBinding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding textRows = textBinding.get();
                    if (textRows != null) {
                        FlexibleTextView textView = textRows.labelOne;
                        if (textView != null) {
                            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                            // The format string is read through LanguageHelper from the app
                            // instance, not from this fragment, and gets the contact's hand group
                            // as its only argument.
                            String assignedFormat = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820608);
                            Intrinsics.checkExpressionValueIsNotNull(assignedFormat, "LanguageHelper.getString\u2026s_Text__AssignedToNumber)");
                            Object[] args = {Integer.valueOf(contactWrapper.getCurrentHandGroup())};
                            String text = String.format(assignedFormat, Arrays.copyOf(args, args.length));
                            Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
                            textView.setText(text);
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> visibilityBinding = this.mBinding;
                    if (visibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding visibilityRows = visibilityBinding.get();
                    if (visibilityRows != null) {
                        FlexibleTextView visibilityView = visibilityRows.labelOne;
                        if (visibilityView != null) {
                            // The first label is made visible only on this path; every other path
                            // hides it.
                            visibilityView.setVisibility(View.VISIBLE);
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> checkBinding = this.mBinding;
                    if (checkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding checkRows = checkBinding.get();
                    if (checkRows != null) {
                        AppCompatCheckBox checkBox = checkRows.firstCheck;
                        if (checkBox != null) {
                            checkBox.setChecked(false);
                        }
                    }
                } else {
                    AutoClearedValue<CheckableRowsBinding> textBinding = this.mBinding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding textRows = textBinding.get();
                    if (textRows != null) {
                        FlexibleTextView textView = textRows.labelOne;
                        if (textView != null) {
                            textView.setText("");
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> visibilityBinding = this.mBinding;
                    if (visibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding visibilityRows = visibilityBinding.get();
                    if (visibilityRows != null) {
                        FlexibleTextView visibilityView = visibilityRows.labelOne;
                        if (visibilityView != null) {
                            visibilityView.setVisibility(View.GONE);
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> checkBinding = this.mBinding;
                    if (checkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding checkRows = checkBinding.get();
                    if (checkRows != null) {
                        AppCompatCheckBox checkBox = checkRows.firstCheck;
                        if (checkBox != null) {
                            checkBox.setChecked(true);
                        }
                    }
                }
                // Marks the first row as handled and skips the -200 test, because the contact id
                // already matched -100.
                firstFound = true;
                continue;
            }
            Contact secondContact = contactWrapper.getContact();
            // Same three steps as for the first row, applied to labelTwo and secondCheck.
            if (secondContact != null && secondContact.getContactId() == -200) {
                if (contactWrapper.getCurrentHandGroup() != handGroup) {
                    AutoClearedValue<CheckableRowsBinding> textBinding = this.mBinding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding textRows = textBinding.get();
                    if (textRows != null) {
                        FlexibleTextView textView = textRows.labelTwo;
                        if (textView != null) {
                            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                            String assignedFormat = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820608);
                            Intrinsics.checkExpressionValueIsNotNull(assignedFormat, "LanguageHelper.getString\u2026s_Text__AssignedToNumber)");
                            Object[] args = {Integer.valueOf(contactWrapper.getCurrentHandGroup())};
                            String text = String.format(assignedFormat, Arrays.copyOf(args, args.length));
                            Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
                            textView.setText(text);
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> visibilityBinding = this.mBinding;
                    if (visibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding visibilityRows = visibilityBinding.get();
                    if (visibilityRows != null) {
                        FlexibleTextView visibilityView = visibilityRows.labelTwo;
                        if (visibilityView != null) {
                            visibilityView.setVisibility(View.VISIBLE);
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> checkBinding = this.mBinding;
                    if (checkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding checkRows = checkBinding.get();
                    if (checkRows != null) {
                        AppCompatCheckBox checkBox = checkRows.secondCheck;
                        if (checkBox != null) {
                            checkBox.setChecked(false);
                        }
                    }
                } else {
                    AutoClearedValue<CheckableRowsBinding> textBinding = this.mBinding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding textRows = textBinding.get();
                    if (textRows != null) {
                        FlexibleTextView textView = textRows.labelTwo;
                        if (textView != null) {
                            textView.setText("");
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> visibilityBinding = this.mBinding;
                    if (visibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding visibilityRows = visibilityBinding.get();
                    if (visibilityRows != null) {
                        FlexibleTextView visibilityView = visibilityRows.labelTwo;
                        if (visibilityView != null) {
                            visibilityView.setVisibility(View.GONE);
                        }
                    }
                    AutoClearedValue<CheckableRowsBinding> checkBinding = this.mBinding;
                    if (checkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }
                    CheckableRowsBinding checkRows = checkBinding.get();
                    if (checkRows != null) {
                        AppCompatCheckBox checkBox = checkRows.secondCheck;
                        if (checkBox != null) {
                            checkBox.setChecked(true);
                        }
                    }
                }
                secondFound = true;
            }
        }
        // A row with no matching contact is reset to empty, hidden and unchecked. So an empty list
        // clears both rows, and state left from an earlier call does not linger.
        if (!firstFound) {
            AutoClearedValue<CheckableRowsBinding> textBinding = this.mBinding;
            if (textBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CheckableRowsBinding textRows = textBinding.get();
            if (textRows != null) {
                FlexibleTextView textView = textRows.labelOne;
                if (textView != null) {
                    textView.setText("");
                }
            }
            AutoClearedValue<CheckableRowsBinding> visibilityBinding = this.mBinding;
            if (visibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CheckableRowsBinding visibilityRows = visibilityBinding.get();
            if (visibilityRows != null) {
                FlexibleTextView visibilityView = visibilityRows.labelOne;
                if (visibilityView != null) {
                    visibilityView.setVisibility(View.GONE);
                }
            }
            AutoClearedValue<CheckableRowsBinding> checkBinding = this.mBinding;
            if (checkBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CheckableRowsBinding checkRows = checkBinding.get();
            if (checkRows != null) {
                AppCompatCheckBox checkBox = checkRows.firstCheck;
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
        }
        // Same reset for the second row when no -200 contact was seen.
        if (!secondFound) {
            AutoClearedValue<CheckableRowsBinding> textBinding = this.mBinding;
            if (textBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CheckableRowsBinding textRows = textBinding.get();
            if (textRows != null) {
                FlexibleTextView textView = textRows.labelTwo;
                if (textView != null) {
                    textView.setText("");
                }
            }
            AutoClearedValue<CheckableRowsBinding> visibilityBinding = this.mBinding;
            if (visibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CheckableRowsBinding visibilityRows = visibilityBinding.get();
            if (visibilityRows != null) {
                FlexibleTextView visibilityView = visibilityRows.labelTwo;
                if (visibilityView != null) {
                    visibilityView.setVisibility(View.GONE);
                }
            }
            AutoClearedValue<CheckableRowsBinding> checkBinding = this.mBinding;
            if (checkBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            CheckableRowsBinding checkRows = checkBinding.get();
            if (checkRows != null) {
                AppCompatCheckBox checkBox = checkRows.secondCheck;
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    static {
        // Runs once when the class loads, so TAG is set before any instance logs.
        String simpleName = NotificationHybridEveryoneFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "NotificationHybridEveryo\u2026nt::class.java.simpleName");
        TAG = simpleName;
    }

    public void clearFindViewByIdCache() {
        // Does nothing when the cache was never created.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks the id up in the current view and remembers the result. With no view yet, it returns
     * null and caches nothing. A null result is stored, but it reads back as a miss, so the search
     * runs again on the next call.
     */
    public View findViewByIdCached(int id) {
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

    @Override
    public void returnSelectedContacts(ArrayList<ContactWrapper> contactWrappersSelected) {
        // Puts the selected list under CONTACT_DATA, sets RESULT_OK and finishes the host
        // activity. When the fragment has no activity, neither step runs.
        Intrinsics.checkParameterIsNotNull(contactWrappersSelected, "contactWrappersSelected");
        Intent intent = new Intent();
        intent.putExtra("CONTACT_DATA", contactWrappersSelected);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(android.app.Activity.RESULT_OK, intent);
        }
        FragmentActivity currentActivity = getActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    /**
     * The overload that takes a DefaultConstructorMarker only forwards to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NotificationHybridEveryoneFragment newInstance() {
            return new NotificationHybridEveryoneFragment();
        }

        /**
         * Gives the same TAG value that the static initializer set.
         */
        public final String getTAG() {
            return NotificationHybridEveryoneFragment.TAG;
        }
    }
}
