/*
 * Builds the screen's views in code and sends every tap to the presenter. The presenter answers
 * through the View2 methods below: images, step counter, loading, dialog and completion. Every
 * listener calls the presenter, so setPresenter must run before the view is created. The presenter
 * starts on resume and stops on pause, so hand control lasts only while the screen is in the
 * foreground, and the fragment always consumes the back key and passes it on.
 */
package com.solrerio.blesdk.obfuscated;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/**
 * The hand calibration screen of CalibrationActivity: the step counter, one picture per watch
 * hand (a tap picks that hand), the buttons that move it, Back and Done. CalibrationPresenter
 * drives it. fragment_calibration binds no view, so its few views are built here.
 */
public final class CalibrationFragment extends BasePermissionFragment implements CalibrationContract.View2 {
    public static final Companion companion = new Companion();
    /**
     * Set through setPresenter; every listener, the lifecycle callbacks and the back key handler
     * call it with no null check.
     */
    private CalibrationContract.Presenter mPresenter;
    private TextView progressText;
    /**
     * One slot per hand step, and the index matches the presenter's step. A slot that gets no
     * image stays hidden, as the third slot does for a watch with two hands.
     */
    private final ImageView[] styleImages = new ImageView[3];

    @Override
    public String getTAG() {
        return "CalibrationFragment";
    }

    @Override
    public void setPresenter(CalibrationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        progressText = new TextView(root.getContext());
        root.addView(progressText);
        for (int i = 0; i < styleImages.length; i++) {
            final int step = i;
            ImageView imageView = new ImageView(root.getContext());
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(v -> selectStyle(step));
            root.addView(imageView);
            styleImages[i] = imageView;
        }
        // moveButton takes its context from progressText, so these calls must come after
        // progressText is created.
        root.addView(moveButton("<", false));
        root.addView(moveButton(">", true));
        Button backButton = new Button(root.getContext());
        backButton.setText("Back");
        backButton.setOnClickListener(v -> mPresenter.back());
        root.addView(backButton);
        Button doneButton = new Button(root.getContext());
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> mPresenter.onDone());
        root.addView(doneButton);
        return root;
    }

    /** A press moves the chosen hand, counter-clockwise or clockwise. */
    private Button moveButton(String text, boolean clockwise) {
        Button button = new Button(progressText.getContext());
        button.setText(text);
        button.setOnClickListener(v -> mPresenter.moveHand(clockwise));
        return button;
    }

    /**
     * Exactly one flag is true. The presenter ignores false flags and any step past its hand
     * count, so a tap moves to that one hand only.
     */
    private void selectStyle(int step) {
        mPresenter.setFirstStyleEnabled(step == 0);
        mPresenter.setSecondStyleEnabled(step == 1);
        mPresenter.setThirdStyleEnabled(step == 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onPause() {
        // Stopping first lets the presenter unregister its observer and give hand control back
        // whenever the screen leaves the foreground.
        mPresenter.stop();
        super.onPause();
    }

    @Override
    public boolean onActivityBackPressed() {
        // Always consumed: the presenter either steps back one hand or, on the first hand, asks
        // through showDialog whether to leave.
        mPresenter.back();
        return true;
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Leaving on the first hand is confirmed first; the answer comes back to
     * onDialogFragmentResult.
     */
    @Override
    public void showDialog() {
        // Skipped when the fragment is not added or its activity is finishing.
        if (isActive()) {
            AlertDialogHelper.instance.showUnsavedChangeDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int actionId, android.content.Intent data) {
        // Any other action on this dialog leaves the screen as it is; other tags go on to the host
        // activity through the base class.
        if ("UNSAVED_CHANGE".equals(tag)) {
            // 2131362864 leaves without saving, as on the other screens of this dialog.
            if (actionId == 2131362864) {
                finish();
            }
            return;
        }
        super.onDialogFragmentResult(tag, actionId, data);
    }

    @Override
    public void showCompleted() {
        if (getContext() != null) {
            android.widget.Toast.makeText(getContext(), "Calibration done", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateProgress(int step, int total) {
        // step is 1-based: updateProgress(2, 3) shows "2/3" and marks only styleImages[1] as
        // selected. Locale.US keeps the digits ASCII.
        progressText.setText(String.format(Locale.US, "%d/%d", step, total));
        for (int i = 0; i < styleImages.length; i++) {
            styleImages[i].setSelected(i == step - 1);
        }
    }

    @Override
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showStyleOneImage(String uri) {
        showImage(0, uri);
    }

    @Override
    public void showStyleTwoImage(String uri) {
        showImage(1, uri);
    }

    @Override
    public void showStyleThreeImage(String uri) {
        showImage(2, uri);
    }

    private void showImage(int index, String uri) {
        // The presenter passes an android.resource URI string, and showing the image also makes
        // its slot visible.
        styleImages[index].setImageURI(Uri.parse(uri));
        styleImages[index].setVisibility(View.VISIBLE);
    }

    public static final class Companion {
        private Companion() {
        }

        public CalibrationFragment newInstance() {
            return new CalibrationFragment();
        }
    }
}
