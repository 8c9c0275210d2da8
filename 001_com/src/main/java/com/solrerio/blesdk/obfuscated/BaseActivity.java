package com.solrerio.blesdk.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: hosts a screen's fragment, binds the services the screen needs while
 * it is started, and receives the results of the dialogs its fragments show.
 */
public class BaseActivity extends AppCompatActivity implements AlertDialogFragment.DialogListener {
    private final Map<Class<?>, ServiceConnection> serviceConnections = new HashMap<>();
    /**
     * Whether the screen checks the watch connection when it resumes. Screens set it in onResume.
     */
    protected boolean checkConnectionOnResume = true;
    // Set by DeviceRepositoryMembersInjector (and the screens' injectors through it).
    public com.portfolio.platform.data.source.UserRepository mUserRepository;
    public SharedPreferencesManager sharedPreferencesManager;
    public com.portfolio.platform.data.source.DeviceRepository deviceRepository;
    public MigrationManager settings;
    public AppSettings sessionManager;

    public void addFragment(Fragment fragment, int containerViewId) {
        addFragment(fragment, fragment.getClass().getSimpleName(), containerViewId);
    }

    public void addFragment(Fragment fragment, String tag, int containerViewId) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, tag).commit();
    }

    /**
     * The no-internet dialog's settings action: opens the phone's network settings.
     */
    public void onNoInternetConnection() {
        startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * The back key goes first to the screen's fragments; the activity handles it when none did.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible() && ((BaseFragment) fragment).onActivityBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public void applyResumeState(boolean checkConnection) {
        this.checkConnectionOnResume = checkConnection;
    }

    /**
     * Binds the service until disconnectService is called for the same class.
     */
    public void connectService(Class<?> serviceClass) {
        if (serviceConnections.containsKey(serviceClass)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (bindService(new Intent(this, serviceClass), connection, Context.BIND_AUTO_CREATE)) {
            serviceConnections.put(serviceClass, connection);
        }
    }

    public void disconnectService(Class<?> serviceClass) {
        ServiceConnection connection = serviceConnections.remove(serviceClass);
        if (connection != null) {
            unbindService(connection);
        }
    }

    /**
     * Opens the system page of this app, where the user grants what the app was refused.
     */
    public void goToAppInfoSetting() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Results of the dialogs that the screen's fragments pass on; a screen that acts on one overrides
     * this.
     */
    @Override
    public void onDialogFragmentResult(String tag, int actionId, Intent data) {
    }
}
