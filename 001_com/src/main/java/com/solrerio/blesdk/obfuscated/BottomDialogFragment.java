/*
 * A bottom-sheet dialog fragment that logs its lifecycle, closes itself when the back key is
 * released, and passes dismissal on to its parent fragment or host context if either implements
 * DialogInterface.OnDismissListener. onAttach picks that listener. setupDialog styles the window
 * from the dim, gravity, height and focus fields and registers this fragment as the dialog's key
 * listener. onKey then sends back presses through dismissOnBack to dismiss, and show adds the
 * fragment only when it is not already added.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.util.HashMap;

public class BottomDialogFragment extends BottomSheetDialogFragment implements DialogInterface.OnKeyListener, View.OnKeyListener {
    public static final Companion Companion = new Companion();
    private static final String TAG;
    /**
     * Emptied in onDestroyView through clearViewCache; a null map is tolerated there.
     */
    private HashMap _$_findViewCache;
    private AnalyticsHelper config;
    /**
     * Window dim level that setupDialog applies unless noDim is set, in which case 0 is used
     * instead.
     */
    private float dimAmount = 0.3f;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Window height passed to setLayout; -1 is ViewGroup.LayoutParams.MATCH_PARENT, so by default
     * the sheet takes the full height, and the width is always full.
     */
    private int height = -1;
    /**
     * 80 is Gravity.BOTTOM, applied as the window gravity in setupDialog.
     */
    private int mGravity = 80;
    private boolean noDim;
    /**
     * When true, setupDialog sets flag 32 (FLAG_NOT_TOUCH_MODAL) so touches outside the window
     * reach the windows behind it.
     */
    private boolean notFocusable;

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        TAG = BottomDialogFragment.class.getSimpleName();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Shared back-key handler for both onKey overloads; returning true marks the key as consumed,
     * and subclasses can override it to change what back does.
     */
    public boolean dismissOnBack() {
        dismiss();
        return true;
    }

    @Override
    public void dismiss() {
        FLogger.INSTANCE.getLocal().d(TAG, "dismiss");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Removing the fragment with a state-loss commit and then calling
            // dismissAllowingStateLoss lets this run after the host has saved its state without
            // the IllegalStateException a plain commit would throw.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                FragmentTransaction nextTransaction = transaction.remove(this);
                if (nextTransaction != null) {
                    nextTransaction.commitAllowingStateLoss();
                }
            }
        }
        super.dismissAllowingStateLoss();
    }

    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        Fragment fragment = parentFragment;
        // The parent fragment is preferred; the host context is used only when there is no parent
        // or the parent does not implement the interface, and otherwise the listener stays null.
        if (!(parentFragment instanceof DialogInterface.OnDismissListener)) {
            fragment = null;
        }
        DialogInterface.OnDismissListener listener = (DialogInterface.OnDismissListener) fragment;
        if (listener == null) {
            Context hostContext = context;
            if (!(hostContext instanceof DialogInterface.OnDismissListener)) {
                hostContext = null;
            }
            listener = (DialogInterface.OnDismissListener) hostContext;
        }
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.config = AnalyticsHelper.Companion.getOrCreateInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FLogger.INSTANCE.getLocal().d(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FLogger.INSTANCE.getLocal().d(TAG, "onDetach");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The super call runs first so the fragment finishes its own dismissal before the resolved
        // listener is told.
        super.onDismiss(dialogInterface);
        FLogger.INSTANCE.getLocal().d(TAG, "onDismiss");
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP and key code 4 is KEYCODE_BACK, so only the release of
        // back dismisses; the press and all other keys return false and pass through.
        if (keyEvent != null && keyEvent.getAction() == 1 && i == 4) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(getClass().getSimpleName(), "onKey KEYCODE_BACK");
            return dismissOnBack();
        }
        return false;
    }

    /**
     * The same check, for key events from any view that has this fragment set as its key listener.
     */
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getAction() == 1 && i == 4) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(getClass().getSimpleName(), "onKey KEYCODE_BACK");
            return dismissOnBack();
        }
        return false;
    }

    @Override
    public void setupDialog(Dialog dialog, int i) {
        Window window;
        Window window2;
        Window window3;
        Window window4;
        Window window5;
        // Each window call is guarded because getWindow can return null.
        if (this.noDim) {
            if (!(dialog == null || (window5 = dialog.getWindow()) == null)) {
                window5.setDimAmount(0.0f);
            }
        } else if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setDimAmount(this.dimAmount);
        }
        if (!(dialog == null || (window4 = dialog.getWindow()) == null)) {
            window4.setGravity(this.mGravity);
        }
        if (!(dialog == null || (window3 = dialog.getWindow()) == null)) {
            window3.setLayout(-1, this.height);
        }
        if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
            window2.setBackgroundDrawableResource(R.color.transparent);
        }
        if (this.notFocusable && dialog != null) {
            Window window6 = dialog.getWindow();
            if (window6 != null) {
                window6.setFlags(32, 32);
            }
        }
        if (dialog != null) {
            // Registering here is what makes onKey(DialogInterface, ...) receive back presses from
            // the dialog.
            dialog.setOnKeyListener(this);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        FLogger.INSTANCE.getLocal().d(str, "show");
        // Skipped when already added, so repeated calls do not stack copies. Any fragment holding
        // the same tag is removed in the same transaction, and the transaction goes on the back
        // stack.
        if (!isActive()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existing = fragmentManager.findFragmentByTag(str);
            if (existing != null) {
                transaction.remove(existing);
            }
            transaction.addToBackStack((String) null);
            show(transaction, str);
            // The transaction runs at once instead of later, so isAdded, and with it isActive, is
            // already true for the next show call.
            fragmentManager.executePendingTransactions();
        }
    }
}
