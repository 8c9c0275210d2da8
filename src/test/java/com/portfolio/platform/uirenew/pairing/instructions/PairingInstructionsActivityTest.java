/*
 * Opens the pairing-instructions activity in onboarding mode and presses the dialog's positive
 * button twice. The first press comes before the test enables anything and must open the
 * permission screen with a list of ids. Between presses, Robolectric shadows enable the Bluetooth
 * adapter, grant fine location to the application and enable the GPS provider. The second press
 * must then open the pairing screen.
 */
package com.portfolio.platform.uirenew.pairing.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.databinding.DataBindingUtil;

import com.portfolio.platform.uirenew.pairing.scanning.PairingActivity;
import com.portfolio.platform.uirenew.permission.PermissionActivity;
import com.solrerio.blesdk.obfuscated.DialogActionsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Pairing instructions: "pair" opens the permission screen while Bluetooth and location are
 * off, and the pairing screen once they are on.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingInstructionsActivityTest {

    @Test
    public void pairOpensThePairingScreenOnlyWithBluetoothAndLocation() {
        Context app = RuntimeEnvironment.getApplication();
        PairingInstructionsActivity activity = Robolectric.buildActivity(PairingInstructionsActivity.class,
                new Intent(app, PairingInstructionsActivity.class).putExtra("IS_ONBOARDING_FLOW", true)).setup().get();
        DialogActionsBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(com.jawbone.upplatformsdk.R.id.content).requireView());

        binding.positiveButton.performClick();
        // Taking the intent off the shadow's queue here means the later read sees only what the
        // second press started.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());
        // `List.equals` compares in order, so the same three ids in another order would fail.
        assertEquals(Arrays.asList(1, 2, 3), asked.getIntegerArrayListExtra("EXTRA_LIST_PERMISSIONS"));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Only the GPS provider is enabled; other location providers are left as they are.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        binding.positiveButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
    }
}
