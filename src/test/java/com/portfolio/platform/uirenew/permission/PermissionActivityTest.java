/*
 * Drives the permission activity through the `open` helper, which passes integer ids in
 * `EXTRA_LIST_PERMISSIONS`. One test grants the location permissions and then cycles the
 * lifecycle, expecting the activity to finish. The other disables Bluetooth, opens three ids and
 * clicks the button in each row. Each click must produce its own intent or permission request. The
 * `list` and `button` helpers search the view tree by type instead of by id.
 */
package com.portfolio.platform.uirenew.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Permissions: the screen lists the location permission while it is missing, and closes
 * once every permission it asks for is granted; opened for pairing with Bluetooth off, each row asks
 * for its own permission.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * `setup()` takes the activity through create, start and resume. The controller is returned so
     * that a test can drive later lifecycle steps.
     */
    private static ActivityController<PermissionActivity> open(Integer... ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putIntegerArrayListExtra("EXTRA_LIST_PERMISSIONS", new ArrayList<>(Arrays.asList(ids)));
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup();
    }

    /**
     * Depth-first, pre-order search that returns the first `RecyclerView` met, or null when the
     * tree holds none; a second list placed later in the tree is never reached.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void closesOnceLocationIsGranted() {
        ActivityController<PermissionActivity> controller = open(2);
        assertFalse(controller.get().isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // Granting through the shadow does not call into the activity, so the pause and resume
        // give it the chance to notice the new permissions.
        controller.pause().resume();

        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pairingsRowsEachAskForTheirPermissionWithBluetoothOff() {
        BluetoothAdapter.getDefaultAdapter().disable();
        PermissionActivity activity = open(1, 2, 3).get();
        // Running pending main-looper work lets anything posted during setup, such as filling the
        // adapter, happen before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list(activity.getWindow().getDecorView());
        assertEquals(3, rows.getAdapter().getItemCount());
        ShadowActivity screen = shadowOf(activity);

        // A `RecyclerView` binds view holders only after layout. The 1080×1920 size must fit all
        // three rows, or an off-screen row has no holder and `button` throws a
        // NullPointerException.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        button(rows, 0).performClick();
        // Row 0 starts the Bluetooth enable request for a result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, screen.getNextStartedActivityForResult().intent.getAction());
        button(rows, 1).performClick();
        // Row 1 asks for fine location alone; a request that also included coarse location would
        // fail this check.
        assertArrayEquals(new String[] {"android.permission.ACCESS_FINE_LOCATION"},
                screen.getLastRequestedPermission().requestedPermissions);
        button(rows, 2).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, screen.getNextStartedActivity().getAction());
    }

    /**
     * Looks only at the row's direct children and returns the first `Button`; a button nested
     * deeper is not found, and the `AssertionError` names the row position.
     */
    private static Button button(RecyclerView rows, int position) {
        ViewGroup row = (ViewGroup) rows.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Button) {
                return (Button) row.getChildAt(i);
            }
        }
        throw new AssertionError("row " + position + " has no button");
    }
}
