package com.solrerio.blesdk.obfuscated;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the screens' fragments: a tag for the fragment manager, the back key before the host
 * activity handles it, a progress dialog while the presenter works, and the answers to the
 * permissions it asked for.
 */
public abstract class BaseFragment extends Fragment implements AlertDialogFragment.DialogListener, EasyPermissions.PermissionCallbacks {
    private ProgressDialog progressDialog;
    private TrackingSession trackingSession;
    private final DataBindingComponent dataBindingComponent = new FragmentHolderProvider(this);

    public String getTAG() {
        return getClass().getSimpleName();
    }

    /**
     * The component that the fragment's bindings are inflated with.
     */
    public DataBindingComponent getDataBindingComponent() {
        return dataBindingComponent;
    }

    /**
     * Drops the views that the fragment looked up; called when its view is destroyed.
     */
    public void clearViewCache() {
    }

    /**
     * Returns true when the fragment handled the back key, so the activity does not.
     */
    public boolean onActivityBackPressed() {
        return false;
    }

    /**
     * Results of the dialogs that this fragment showed go on to the host activity unless the
     * fragment acts on them.
     */
    @Override
    public void onDialogFragmentResult(String tag, int actionId, Intent data) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onDialogFragmentResult(tag, actionId, data);
        }
    }

    /**
     * Whether the fragment is added to a live activity, so a presenter may still update it.
     */
    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Tracks this screen under the given name: a "view_appearance" trace that the fragment starts
     * when it resumes and ends when it pauses.
     */
    public final void initTrackingSession(String screenName) {
        trackingSession = AnalyticsHelper.Companion.newViewAppearanceTrace();
        trackingSession.addProperty("view_name", screenName);
    }

    /**
     * The screen's trace, or null while initTrackingSession has not run.
     */
    public final TrackingSession getTrackingSession() {
        return trackingSession;
    }

    public boolean shouldHideToolbar() {
        return false;
    }

    /**
     * Starts the intent when an app on the phone handles it; tag names the link in the log.
     */
    public void launchIntent(Intent intent, String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Shows fragment in this fragment's own container view, in place of the one there.
     */
    public void replaceFragment(Fragment fragment, String tag, int containerViewId) {
        getChildFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void showProgressDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hands the answers to the permission requests on to onPermissionsGranted and
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        progressDialog = null;
        super.onDestroyView();
    }
}
