package com.solrerio.blesdk.obfuscated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.data.model.DashbarData;
import com.portfolio.platform.view.NumberPickerLarge;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's dialogs: a layout with its texts set. A click on one of its button views closes the
 * dialog and reports the view's id, with the bundle the dialog was shown with, to the fragment or
 * activity that showed it; then each id that the view's tag names (the ids on which other screens
 * reading the same dialog act), in turn.
 */
public class AlertDialogFragment extends DialogFragment {
    private static final String KEY_LAYOUT = "DIALOG_LAYOUT";
    private static final String KEY_TEXT_IDS = "DIALOG_TEXT_IDS";
    private static final String KEY_TEXTS = "DIALOG_TEXTS";
    private static final String KEY_SHOW_IMAGE = "DIALOG_SHOW_IMAGE";
    private static final String KEY_BACKGROUND = "DIALOG_BACKGROUND";
    private static final String KEY_BUTTON_IDS = "DIALOG_BUTTON_IDS";
    private static final String KEY_EXTRAS = "DIALOG_EXTRAS";
    private static final String KEY_PICKERS = "DIALOG_NUMBER_PICKERS";
    private static final String KEY_DASHBAR = "DIALOG_DASHBAR";
    private static final String EXTRA_NUMBER_PICKER_RESULTS = "EXTRA_NUMBER_PICKER_RESULTS";

    /**
     * Receives the id of the view that closed the dialog; data holds the dialog's bundle.
     */
    public interface DialogListener {
        void onDialogFragmentResult(String tag, int actionId, Intent data);
    }

    /**
     * Marks a host whose dialogs may be cancelled; no call reaches it on cancel.
     */
    public interface DialogCancelListener {
    }

    public static class Builder {
        private final int layoutId;
        private final ArrayList<Integer> textIds = new ArrayList<>();
        private final ArrayList<String> texts = new ArrayList<>();
        private final ArrayList<Integer> buttonIds = new ArrayList<>();
        private boolean cancelable = true;
        private Boolean showImage;
        private int backgroundColor;
        private final Bundle numberPickers = new Bundle();
        private DashbarData dashbarData;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setText(int viewId, String text) {
            textIds.add(viewId);
            texts.add(text);
            return this;
        }

        /**
         * The name AlertDialogHelper gives addButtonId: a click on the view closes the dialog.
         */
        public Builder hideView(int viewId) {
            return addButtonId(viewId);
        }

        /**
         * Shows or hides the image views of the layout; without a call they stay as laid out.
         */
        public Builder setShowImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        /**
         * The colour resource behind the dialog's layout, e.g. transparent for a full-screen card.
         */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        /**
         * A button with its label: a click on it closes the dialog and reports its id.
         */
        public Builder setButton(int viewId, String text) {
            setText(viewId, text);
            return addButtonId(viewId);
        }

        public Builder addButtonId(int viewId) {
            buttonIds.add(viewId);
            return this;
        }

        /**
         * A picker of the layout from min to max, set to value; the value picked is reported under
         * its id in the result's EXTRA_NUMBER_PICKER_RESULTS map.
         */
        public Builder addNumberPicker(int viewId, int min, int max, int value) {
            return addNumberPickerWithValues(viewId, min, max, value, null, null);
        }

        public Builder addNumberPickerWithValues(int viewId, int min, int max, int value, NumberPickerLarge.Formatter formatter, String[] displayedValues) {
            Bundle picker = new Bundle();
            picker.putIntArray("RANGE", new int[]{min, max, value});
            picker.putSerializable("FORMATTER", formatter);
            picker.putStringArray("VALUES", displayedValues);
            numberPickers.putBundle(String.valueOf(viewId), picker);
            return this;
        }

        public Builder setDashbarData(DashbarData dashbarData) {
            this.dashbarData = dashbarData;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogFragment create() {
            Bundle args = new Bundle();
            args.putInt(KEY_LAYOUT, layoutId);
            args.putIntegerArrayList(KEY_TEXT_IDS, textIds);
            args.putStringArrayList(KEY_TEXTS, texts);
            if (showImage != null) {
                args.putBoolean(KEY_SHOW_IMAGE, showImage);
            }
            args.putInt(KEY_BACKGROUND, backgroundColor);
            args.putIntegerArrayList(KEY_BUTTON_IDS, buttonIds);
            args.putBundle(KEY_PICKERS, numberPickers);
            args.putSerializable(KEY_DASHBAR, dashbarData);
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * The dialog for the given tag, to be shown under that tag once its style is set.
         */
        public AlertDialogFragment create(String tag) {
            return create();
        }

        public AlertDialogFragment show(FragmentManager fragmentManager, String tag) {
            return show(fragmentManager, tag, null);
        }

        public AlertDialogFragment show(FragmentManager fragmentManager, String tag, Bundle extras) {
            AlertDialogFragment dialog = create();
            if (extras != null) {
                dialog.requireArguments().putBundle(KEY_EXTRAS, extras);
            }
            dialog.show(fragmentManager, tag);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View root = inflater.inflate(args.getInt(KEY_LAYOUT), container, false);
        ArrayList<Integer> textIds = args.getIntegerArrayList(KEY_TEXT_IDS);
        ArrayList<String> texts = args.getStringArrayList(KEY_TEXTS);
        for (int i = 0; i < textIds.size(); i++) {
            View view = root.findViewById(textIds.get(i));
            if (view instanceof TextView) {
                ((TextView) view).setText(texts.get(i));
            }
        }
        if (args.containsKey(KEY_SHOW_IMAGE)) {
            showImages(root, args.getBoolean(KEY_SHOW_IMAGE) ? View.VISIBLE : View.GONE);
        }
        Bundle pickers = args.getBundle(KEY_PICKERS);
        for (String id : pickers.keySet()) {
            View view = root.findViewById(Integer.parseInt(id));
            if (view instanceof NumberPickerLarge) {
                NumberPickerLarge picker = (NumberPickerLarge) view;
                Bundle values = pickers.getBundle(id);
                int[] range = values.getIntArray("RANGE");
                picker.setMinValue(range[0]);
                picker.setMaxValue(range[1]);
                picker.setDisplayedValues(values.getStringArray("VALUES"));
                picker.setFormatter((NumberPickerLarge.Formatter) values.getSerializable("FORMATTER"));
                picker.setValue(range[2]);
            }
        }
        DashbarData dashbar = (DashbarData) args.getSerializable(KEY_DASHBAR);
        if (dashbar != null && root.findViewById(dashbar.getViewId()) instanceof ProgressBar) {
            ProgressBar bar = root.findViewById(dashbar.getViewId());
            bar.setMax(dashbar.getTotal());
            bar.setProgress(dashbar.getProgress());
        }
        for (int id : args.getIntegerArrayList(KEY_BUTTON_IDS)) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this::onButtonClick);
            }
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        int colorRes = requireArguments().getInt(KEY_BACKGROUND);
        if (colorRes != 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(colorRes);
        }
    }

    private static void showImages(View view, int visibility) {
        if (view instanceof ImageView) {
            view.setVisibility(visibility);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                showImages(group.getChildAt(i), visibility);
            }
        }
    }

    private void onButtonClick(View button) {
        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(button.getId());
        if (button.getTag() != null) {
            for (String name : button.getTag().toString().split(" ")) {
                answers.add(getResources().getIdentifier(name, "id", requireContext().getPackageName()));
            }
        }
        Intent data = new Intent();
        Bundle extras = requireArguments().getBundle(KEY_EXTRAS);
        if (extras != null) {
            data.putExtras(extras);
        }
        HashMap<Integer, Integer> picked = new HashMap<>();
        for (String id : requireArguments().getBundle(KEY_PICKERS).keySet()) {
            View view = getView() == null ? null : getView().findViewById(Integer.parseInt(id));
            if (view instanceof NumberPickerLarge) {
                picked.put(Integer.parseInt(id), ((NumberPickerLarge) view).getValue());
            }
        }
        data.putExtra(EXTRA_NUMBER_PICKER_RESULTS, picked);
        String tag = getTag() == null ? "" : getTag();
        DialogListener listener = listener(DialogListener.class);
        dismissAllowingStateLoss();
        if (listener != null) {
            for (int answer : answers) {
                listener.onDialogFragmentResult(tag, answer, data);
            }
        }
    }

    /**
     * The fragment that showed the dialog (through its child fragment manager), else the activity.
     */
    private <T> T listener(Class<T> type) {
        Fragment parent = getParentFragment();
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        return null;
    }
}
