/*
 * Shows a dialog where the user edits a name and then confirms or cancels. Companion.newInstance
 * stores the starting name and a RenameListener. onCreateView binds the edit text, the rename text
 * view and the clear icon, fills in the starting name, and adds a text watcher. The watcher keeps
 * newName as the trimmed text and toggles the rename view and the icon. onClick routes taps to
 * dismissWithResult, which reports onCancel or onRename(newName) and then dismisses. The views
 * must be bound in onCreateView before any click or edit reaches them.
 */
package com.solrerio.blesdk.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.HashMap;

public final class RenameDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The single Companion instance. Dialogs are created through companion.newInstance so that
     * listener and newName are set.
     */
    public static final Companion companion = new Companion(null);
    private FlexibleEditText renameEditText;
    private FlexibleTextView renameTextView;
    private ImageView clearNameIcon;
    /**
     * Assigned only in newInstance. If it is null, dismissWithResult just dismisses and no
     * callback fires.
     */
    private RenameListener listener;
    /**
     * Starts as the name given to newInstance and is replaced by the trimmed text on every edit.
     * It is the value onRename receives and the value that gates the rename tap.
     */
    private String newName;
    private HashMap viewCache;

    public interface RenameListener {
        void onCancel();

        void onRename(String name);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The listener must be non-null, but the name may be null. In that case the edit text
         * starts empty and the rename tap is ignored until non-blank text is typed.
         */
        public final RenameDialogFragment newInstance(String name, RenameListener renameListener) {
            Intrinsics.checkParameterIsNotNull(renameListener, "listener");
            RenameDialogFragment renameDialogFragment = new RenameDialogFragment();
            renameDialogFragment.listener = renameListener;
            renameDialogFragment.newName = name;
            return renameDialogFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * cancelled true calls onCancel; false calls onRename with newName. The dialog is dismissed in
     * both cases, after the callback returns.
     */
    private final void dismissWithResult(boolean cancelled) {
        RenameListener renameListener = this.listener;
        if (renameListener != null) {
            if (cancelled) {
                renameListener.onCancel();
            } else {
                String str = this.newName;
                // onClick calls this with false only after checking that newName is not empty. So
                // from onClick this branch, which throws through Intrinsics.throwNpe, is not
                // reached.
                if (str != null) {
                    renameListener.onRename(str);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        dismiss();
    }

    /**
     * Empties the view cache map if one exists; a null map is left alone.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            // This id is the view given a click listener at the end of onCreateView; tapping it
            // cancels.
            if (id != 2131362207) {
                if (id != 2131362300) {
                    // Same id as clearNameIcon. setText("") fires the text watcher, which sets
                    // newName to "", disables renameTextView and hides the icon.
                    if (id == 2131362432) {
                        FlexibleEditText flexibleEditText = this.renameEditText;
                        if (flexibleEditText != null) {
                            flexibleEditText.setText("");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("fetRename");
                            throw null;
                        }
                    }
                } else if (!TextUtils.isEmpty(this.newName)) {
                    // Same id as renameTextView. Confirms only when newName is non-empty. For
                    // example, after typing "   " the watcher stored "", so the tap does nothing.
                    dismissWithResult(false);
                }
            } else {
                dismissWithResult(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle is called here, before onCreateDialog builds the dialog, so the style applies
        // to that dialog.
        setStyle(1, 16973830);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkExpressionValueIsNotNull(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        onCreateDialog.requestWindowFeature(1);
        // The window changes are skipped when the dialog has no window; the dialog is still
        // returned.
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
        }
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_rename_dialog, viewGroup);
        // Each lookup is checked non-null before its cast. A layout without the id throws an
        // IllegalStateException that names the expression.
        View findViewById = inflate.findViewById(2131362149);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.fet_rename)");
        this.renameEditText = (FlexibleEditText) findViewById;
        View findViewById2 = inflate.findViewById(2131362300);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.ftv_rename)");
        this.renameTextView = (FlexibleTextView) findViewById2;
        View findViewById3 = inflate.findViewById(2131362432);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.iv_clear_name)");
        this.clearNameIcon = (ImageView) findViewById3;
        // The starting name is set before the text watcher is attached, so the watcher does not
        // run for it. newName stays untrimmed: "  Home " reaches onRename as is if confirmed
        // without edits. The clear icon's visibility is set by hand below.
        String str = this.newName;
        if (str != null) {
            FlexibleEditText flexibleEditText = this.renameEditText;
            if (flexibleEditText != null) {
                flexibleEditText.setText(str);
                FlexibleEditText flexibleEditText2 = this.renameEditText;
                if (flexibleEditText2 != null) {
                    // Puts the cursor after the last character, at index 4 for "Home".
                    flexibleEditText2.setSelection(str.length());
                    CharSequence charSequence = str;
                    // Visibility follows the raw length, not the trimmed text. A starting name of
                    // "  " shows the icon and also lets the rename tap confirm it.
                    boolean isEmpty = true;
                    if (charSequence.length() != 0) {
                        isEmpty = false;
                    }
                    if (isEmpty) {
                        ImageView imageView = this.clearNameIcon;
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivClearName");
                            throw null;
                        }
                    } else {
                        ImageView imageView2 = this.clearNameIcon;
                        if (imageView2 != null) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivClearName");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fetRename");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fetRename");
                throw null;
            }
        }
        FlexibleEditText flexibleEditText3 = this.renameEditText;
        if (flexibleEditText3 != null) {
            flexibleEditText3.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    Intrinsics.checkParameterIsNotNull(text, "text");
                    // Leading and trailing characters up to ' ' are dropped from the name
                    newName = text.toString().trim();
                    // Example: if the field reads " Bob ", newName is "Bob", renameTextView is
                    // enabled and the icon is shown. If it reads "   ", newName is "", the view is
                    // disabled and the icon is hidden.
                    boolean hasName = !TextUtils.isEmpty(newName);
                    FlexibleTextView flexibleTextView = renameTextView;
                    if (flexibleTextView != null) {
                        flexibleTextView.setEnabled(hasName);
                        ImageView imageView = clearNameIcon;
                        if (imageView != null) {
                            if (hasName) {
                                imageView.setVisibility(View.VISIBLE);
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ivClearName");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ftvRename");
                    throw null;
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    Intrinsics.checkParameterIsNotNull(text, "text");
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    Intrinsics.checkParameterIsNotNull(text, "text");
                }
            });
            // Taps on the clear icon, the rename view and the cancel view all go to this
            // fragment's onClick, which tells them apart by id.
            ImageView imageView3 = this.clearNameIcon;
            if (imageView3 != null) {
                imageView3.setOnClickListener(this);
                FlexibleTextView flexibleTextView = this.renameTextView;
                if (flexibleTextView != null) {
                    flexibleTextView.setOnClickListener(this);
                    // The layout must contain this id, because the result of findViewById is used
                    // without a null check.
                    inflate.findViewById(2131362207).setOnClickListener(this);
                    return inflate;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ftvRename");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivClearName");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fetRename");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
