/*
 * Bottom dialog with a title and three selectable labels, each with its own check icon, that
 * forwards taps to its presenter. onCreateView inflates the binding, wires the label taps to
 * changeSettingsType with indexes 0, 1 and 2 and the status icon to dismissal, then holds the
 * binding in an AutoClearedValue. The presenter starts in onResume, stops in onPause, and calls
 * back through setTitle and showSelectedType. setPresenter or setPresenterObject has to run before
 * the fragment resumes or any tap arrives, because mPresenter is used without a null check.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.portfolio.platform.view.FlexibleTextView;

import java.util.HashMap;

public final class NotificationSettingsFragment extends BottomDialogFragment implements NotificationSettingsContract.View {
    private static final String TAG;
    public static final Companion COMPANION = new Companion(null);
    /**
     * Handed to DataBindingUtil.inflate so the binding is created with a component built from this
     * fragment.
     */
    private final DataBindingComponent dataBindingComponent = (DataBindingComponent) new FragmentHolderProvider(this);
    /**
     * Assigned in onCreateView; readers null-check the value from get() before touching any view.
     */
    private AutoClearedValue<ThreeLabelBinding> mBinding;
    private NotificationSettingsContract.Presenter mPresenter;
    private HashMap mViewCache;

    static {
        TAG = NotificationSettingsFragment.class.getSimpleName();
    }

    /**
     * INVISIBLE rather than GONE keeps each icon's space in the layout, so the labels do not shift
     * when checks change.
     */
    private final void hideAllChecks() {
        ThreeLabelBinding notificationSettingsBinding = this.mBinding.get();
        if (notificationSettingsBinding != null) {
            notificationSettingsBinding.iconOne.setVisibility(View.INVISIBLE);
            notificationSettingsBinding.iconTwo.setVisibility(View.INVISIBLE);
            notificationSettingsBinding.iconThree.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.mViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Untyped entry point that casts to the contract's Presenter; any other type throws
     * ClassCastException.
     */
    public void setPresenterObject(Object presenter) {
        setPresenter((NotificationSettingsContract.Presenter) presenter);
    }

    /**
     * Passes the flag straight to the presenter, so the presenter must already be set.
     */
    public final void setIsCall(boolean z) {
        this.mPresenter.setIsCall(z);
    }

    @Override // com.solrerio.blesdk.obfuscated.NotificationSettingsContract.View
    public void setTitle(String str) {
        FlexibleTextView flexibleTextView;
        ThreeLabelBinding notificationSettingsBinding = this.mBinding.get();
        // Writes the title only when both the binding and its title view exist; otherwise the call
        // does nothing.
        if (!(notificationSettingsBinding == null || (flexibleTextView = notificationSettingsBinding.titleText) == null)) {
            flexibleTextView.setText(str);
        }
    }

    @Override // com.solrerio.blesdk.obfuscated.NotificationSettingsContract.View
    public void showSelectedType(int i) {
        // Clearing first leaves at most one check visible. For example, i = 1 hides all three and
        // then shows iconTwo. Any value outside 0 to 2 leaves every check hidden.
        hideAllChecks();
        ThreeLabelBinding notificationSettingsBinding = this.mBinding.get();
        if (notificationSettingsBinding != null) {
            if (i == 0) {
                ImageView imageView = notificationSettingsBinding.iconOne;
                imageView.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                notificationSettingsBinding.iconTwo.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                notificationSettingsBinding.iconThree.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the root is returned to the fragment machinery, which
        // attaches it itself.
        ThreeLabelBinding notificationSettingsBinding = (ThreeLabelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_settings_type, viewGroup, false, this.dataBindingComponent);
        // The label indexes 0, 1 and 2 match the values showSelectedType tests, so a tap and its
        // check icon share one number.
        notificationSettingsBinding.valueOne.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NotificationSettingsFragment.this.mPresenter.changeSettingsType(0);
            }
        });
        notificationSettingsBinding.valueTwo.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NotificationSettingsFragment.this.mPresenter.changeSettingsType(1);
            }
        });
        notificationSettingsBinding.valueThree.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NotificationSettingsFragment.this.mPresenter.changeSettingsType(2);
            }
        });
        // The status icon closes the dialog; dismissAllowingStateLoss lets this run even after the
        // fragment's state has been saved.
        notificationSettingsBinding.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NotificationSettingsFragment.this.dismissAllowingStateLoss();
            }
        });
        // Wrapped after all listeners are set, tying the binding's lifetime to this fragment.
        this.mBinding = new AutoClearedValue<>(this, notificationSettingsBinding);
        return notificationSettingsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        // The presenter stops before the superclass pause, the reverse of onResume, where it
        // starts after super.onResume.
        this.mPresenter.stop();
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.mPresenter.start();
    }

    public void setPresenter(NotificationSettingsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns a bare fragment; a presenter still has to be supplied through setPresenter
         * before it resumes.
         */
        public final NotificationSettingsFragment newInstance() {
            return new NotificationSettingsFragment();
        }

        public final String getTAG() {
            return NotificationSettingsFragment.TAG;
        }
    }
}
