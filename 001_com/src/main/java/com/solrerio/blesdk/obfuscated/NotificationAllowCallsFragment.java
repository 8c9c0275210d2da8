/*
 * Bottom dialog for picking one of three calls/messages combinations for a list position, and for
 * reporting the pick when it closes. setSettings is expected before the dialog is shown; without
 * it the position stays -1 and both flags stay false. Row clicks set the flags and the check
 * icons. showSelection redraws the icons from the flags when the view is created and on each
 * resume. onDismiss calls the DismissListener only if a flag differs from its initial value.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;

public final class NotificationAllowCallsFragment extends BottomDialogFragment {
    /**
     * Simple class name, set once in the static initializer and read through Companion.getTAG.
     */
    private static final String TAG;
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /**
     * Not assigned anywhere in this class, which is why clearFindViewByIdCache checks it for null.
     */
    private HashMap viewCache;
    private final androidx.databinding.DataBindingComponent bindingComponent = new FragmentHolderProvider(this);
    /**
     * Null until onCreateView assigns it, so showSelection must not run before the view exists;
     * later the wrapped binding may be null, which showSelection checks.
     */
    private AutoClearedValue<StatusIconBaseBinding> mBinding;
    private DismissListener dismissListener;
    /**
     * Position passed back to the listener; -1 until setSettings supplies one.
     */
    private int position = -1;
    private boolean isCallsAllowed;
    private boolean isMessagesAllowed;
    /**
     * Choice given to setSettings and never changed by clicks, so onDismiss can tell whether the
     * user changed anything.
     */
    private boolean initialCallsAllowed;
    private boolean initialMessagesAllowed;

    /**
     * Receives the position and the final flags when the dialog closes with a choice different
     * from the one it opened with.
     */
    public interface DismissListener {
        void onDismissed(int position, boolean callsAllowed, boolean messagesAllowed);
    }

    public static final class Companion {

        /**
         * Returns a dialog with default settings; setSettings and setOnDismissListener still have
         * to be called on it.
         */
        public final NotificationAllowCallsFragment newInstance() {
            return new NotificationAllowCallsFragment();
        }

        public final String getTAG() {
            return NotificationAllowCallsFragment.TAG;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        String simpleName = NotificationAllowCallsFragment.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * Clears the view cache if one exists; onDestroyView calls it so that cached lookups do not
     * outlive the destroyed views.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static setters used by the row click listeners; they touch only the current flags, so the
     * initial values stay intact for the comparison in onDismiss.
     */
    public static final void setMessagesAllowed(NotificationAllowCallsFragment fragment, boolean messagesAllowed) {
        fragment.isMessagesAllowed = messagesAllowed;
    }

    public static final void setCallsAllowed(NotificationAllowCallsFragment fragment, boolean callsAllowed) {
        fragment.isCallsAllowed = callsAllowed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Runs when the dialog is dismissed and also when the close icon calls it directly. Example:
     * opened with calls true and messages false, then the second row is tapped, giving true and
     * true; that differs, so the listener receives the position with true, true.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only report when the selection differs from the one the dialog was opened with
        if (!(this.initialCallsAllowed == this.isCallsAllowed && this.initialMessagesAllowed == this.isMessagesAllowed)) {
            DismissListener dismissListener = this.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDismissed(this.position, this.isCallsAllowed, this.isMessagesAllowed);
            }
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSelection();
    }

    // Shows the check mark that matches the current calls/messages selection.
    private final void showSelection() {
        StatusIconBaseBinding binding;
        // Both flags true shows iconSecond and calls alone shows iconFirst. Every other case,
        // messages alone or both false, falls through to iconThird. Each branch leaves the icons
        // untouched when the binding is null.
        if (this.isMessagesAllowed && this.isCallsAllowed) {
            AutoClearedValue<StatusIconBaseBinding> autoClearedValue = this.mBinding;
            binding = autoClearedValue.get();
            if (binding != null) {
                ImageView imageView = binding.iconSecond;
                imageView.setVisibility(View.VISIBLE);
                binding.iconFirst.setVisibility(View.INVISIBLE);
                binding.iconThird.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (this.isCallsAllowed) {
            AutoClearedValue<StatusIconBaseBinding> autoClearedValue2 = this.mBinding;
            binding = autoClearedValue2.get();
            if (binding != null) {
                binding.iconSecond.setVisibility(View.INVISIBLE);
                binding.iconFirst.setVisibility(View.VISIBLE);
                binding.iconThird.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        AutoClearedValue<StatusIconBaseBinding> autoClearedValue3 = this.mBinding;
        binding = autoClearedValue3.get();
        if (binding != null) {
            binding.iconSecond.setVisibility(View.INVISIBLE);
            binding.iconFirst.setVisibility(View.INVISIBLE);
            binding.iconThird.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false keeps the inflater from adding the view to viewGroup; the root is returned
        // to the fragment at the end.
        final StatusIconBaseBinding binding = (StatusIconBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_allow_calls_and_messages, viewGroup, false, this.bindingComponent);
        // The fourth icon closes the dialog through onDismiss with the current dialog, so the
        // change check and the listener call run as for any other dismissal.
        binding.iconFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationAllowCallsFragment.this.onDismiss(NotificationAllowCallsFragment.this.getDialog());
            }
        });
        // Must be assigned before showSelection, which reads the binding through mBinding.
        this.mBinding = new AutoClearedValue<>(this, binding);
        showSelection();
        // Second row: calls and messages both allowed.
        binding.labelSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4 is View.INVISIBLE, so the click acts only when this row is not already
                // selected; tapping the selected row again changes nothing.
                if (binding.iconSecond.getVisibility() == 4) {
                    binding.iconSecond.setVisibility(View.VISIBLE);
                    binding.iconFirst.setVisibility(View.INVISIBLE);
                    binding.iconThird.setVisibility(View.INVISIBLE);
                    setMessagesAllowed(NotificationAllowCallsFragment.this, true);
                    setCallsAllowed(NotificationAllowCallsFragment.this, true);
                }
            }
        });
        // First row: calls only.
        binding.labelFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.iconFirst.getVisibility() == 4) {
                    binding.iconFirst.setVisibility(View.VISIBLE);
                    binding.iconSecond.setVisibility(View.INVISIBLE);
                    binding.iconThird.setVisibility(View.INVISIBLE);
                    setCallsAllowed(NotificationAllowCallsFragment.this, true);
                    setMessagesAllowed(NotificationAllowCallsFragment.this, false);
                }
            }
        });
        // Third row: messages only.
        binding.labelThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.iconThird.getVisibility() == 4) {
                    binding.iconThird.setVisibility(View.VISIBLE);
                    binding.iconSecond.setVisibility(View.INVISIBLE);
                    binding.iconFirst.setVisibility(View.INVISIBLE);
                    setMessagesAllowed(NotificationAllowCallsFragment.this, true);
                    setCallsAllowed(NotificationAllowCallsFragment.this, false);
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * A null listener is allowed; onDismiss then reports nothing.
     */
    public final void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Sets the current and the initial flags to the same values, so closing without a tap reports
     * nothing. showSelection reads these flags in onCreateView and onResume, so call this before
     * the dialog is shown.
     */
    public final void setSettings(int position, boolean callsAllowed, boolean messagesAllowed) {
        this.position = position;
        this.isCallsAllowed = callsAllowed;
        this.isMessagesAllowed = messagesAllowed;
        this.initialCallsAllowed = callsAllowed;
        this.initialMessagesAllowed = messagesAllowed;
    }
}
