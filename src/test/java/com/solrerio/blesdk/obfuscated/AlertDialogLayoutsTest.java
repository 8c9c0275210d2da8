/*
 * Opens nine helper dialogs in one activity and runs the main looper so each fragment creates its
 * view. It then checks each dialog against the arguments the helper put in its bundle: every text
 * id paired with its string, every number picker id with its initial value, and the dash bar if
 * one is set. The bundle keys read here are shared by the helper and AlertDialogFragment, so
 * renaming one on either side breaks this test.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.portfolio.platform.R;
import com.portfolio.platform.data.model.DashbarData;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.NumberPickerLarge;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The dialogs of AlertDialogHelper, one for each layout they name by number, show through
 * AlertDialogFragment with each text, picker and dash bar that the helper sets found in
 * the layout under its id and type.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogLayoutsTest {

    @Test
    public void eachHelperDialogFindsTheViewsItSets() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so that themed attributes in the layouts resolve when they
        // inflate.
        controller.get().setTheme(R.style.AppTheme);
        FragmentManager fragments = controller.setup().get().getSupportFragmentManager();
        AlertDialogHelper helper = AlertDialogHelper.instance;
        helper.showGoalTrackingAddDialog(fragments, 9, 5, 1, new String[]{"AM", "PM"});
        helper.showMaxAlarmsDialog(fragments);
        helper.showGeneralErrorDialog(fragments);
        helper.showUnsavedChangeDialog(fragments);
        helper.showBluetoothOffDialog(fragments);
        helper.showNetworkResponseErrorDialog(fragments, 601, "");
        helper.showEmailOtpVerificationDialog(fragments, 2, 3, "someone@example.com");
        helper.showDeviceSetDataFailedDialog(fragments);
        helper.showUpdateFirmwareFailTroubleshootingDialog(fragments);
        // DialogFragment.show only queues each fragment transaction. Idling the looper commits
        // them and creates the views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // There is one fragment per show call above, nine in all.
        assertEquals(9, fragments.getFragments().size());
        for (Fragment dialog : fragments.getFragments()) {
            Bundle args = dialog.requireArguments();
            View root = dialog.requireView();
            // The layout's resource name is used only to make failure messages say which dialog
            // failed.
            String layout = dialog.getResources().getResourceEntryName(args.getInt("DIALOG_LAYOUT"));
            ArrayList<Integer> textIds = args.getIntegerArrayList("DIALOG_TEXT_IDS");
            // DIALOG_TEXT_IDS and DIALOG_TEXTS are parallel lists: the string at index i must be
            // the text of the view whose id is at index i.
            for (int i = 0; i < textIds.size(); i++) {
                View text = root.findViewById(textIds.get(i));
                assertTrue(layout + " has no text view " + textIds.get(i), text instanceof TextView);
                assertEquals(args.getStringArrayList("DIALOG_TEXTS").get(i), ((TextView) text).getText().toString());
            }
            Bundle pickers = args.getBundle("DIALOG_NUMBER_PICKERS");
            // Picker ids are stored as bundle keys in string form, so each is parsed back to an
            // int. The third element of its RANGE array is the value the picker must show.
            for (String id : pickers.keySet()) {
                View picker = root.findViewById(Integer.parseInt(id));
                assertTrue(layout + " has no picker " + id, picker instanceof NumberPickerLarge);
                assertEquals(pickers.getBundle(id).getIntArray("RANGE")[2], ((NumberPickerLarge) picker).getValue());
            }
            DashbarData dashbar = (DashbarData) args.getSerializable("DIALOG_DASHBAR");
            // A dialog without a dash bar leaves DIALOG_DASHBAR unset, so a null value skips the
            // dash bar check.
            if (dashbar != null) {
                View bar = root.findViewById(dashbar.getViewId());
                assertTrue(layout + " has no dash bar", bar instanceof DashBar);
            }
        }
    }
}
