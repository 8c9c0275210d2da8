package com.portfolio.platform;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.data.model.MFUser;
import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.solrerio.blesdk.obfuscated.ProviderManager;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;

import java.text.ParseException;
import java.util.Date;

/**
 * The application: the program starts here. Screens, services and the SDK reach it through
 * {@link #instance} (PortfolioApp.Companion.getInstance() from Java); it builds the object graph
 * and fronts every call to the watch. Written in Java so that Kotlin callers reach each getter
 * both as a property and as getX().
 */
public class PortfolioApp extends Application {
    public static final String TAG = "PortfolioApp";
    public static final Companion Companion = new Companion();
    public static PortfolioApp instance;

    public static final class Companion {
        private Companion() {
        }

        public PortfolioApp getInstance() {
            return instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public FossilBrand getBrand() {
        return FossilBrand.PORTFOLIO;
    }

    /**
     * The name the screens show for the watch brand: the app's own label.
     */
    public String getBrandName() {
        return getAppName();
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The language of the app's texts (e.g. "en"): the locale that the watch's localization file is
     * fetched for (WatchLocalizationRepository).
     */
    public String getPrefix() {
        return LanguageHelper.getLocale().getLanguage();
    }

    /**
     * The day the signed-in user registered (the profile's registerDate, yyyy-MM-dd); null while no
     * user is signed in or the profile has no date. Charts start there.
     */
    public Date getUserRegisterDate() {
        MFUser user = ProviderManager.Companion.getInstance().getUserProvider().getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getRegisterDate())) {
            return null;
        }
        try {
            return DateHelper.parseDate(user.getRegisterDate());
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public boolean isProductionBuild() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

    public boolean isAppInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    /**
     * Whether the user let this app read notifications (FossilNotificationListenerService).
     */
    public boolean isNotificationListenerEnabled() {
        String listeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(getPackageName());
    }

    // ---- obf-logic: the app settings that BackendUrlProvider reads ----
    private final com.solrerio.blesdk.obfuscated.AppSettings appSettings = new com.solrerio.blesdk.obfuscated.AppSettings();

    public com.solrerio.blesdk.obfuscated.AppSettings getAppSettings() {
        return appSettings;
    }

    // ---- the active watch: its serial, kept in the app's preferences and shown to observers ----
    private static final String KEY_ACTIVE_DEVICE_SERIAL = "activeDeviceSerial";
    private final MutableLiveData<String> activeDeviceSerialLiveData = new MutableLiveData<>();

    /**
     * The serial of the watch the user wears now; "" while none is paired.
     */
    public String getActiveDeviceSerial() {
        String serial = new SharedPreferencesManager(this).getStringValue(KEY_ACTIVE_DEVICE_SERIAL);
        return serial != null ? serial : "";
    }

    /**
     * Keeps the serial of the watch the user wears now ("" when it was removed) and shows it to
     * observers.
     */
    public void setActiveDeviceSerial(String serial) {
        new SharedPreferencesManager(this).setStringValue(KEY_ACTIVE_DEVICE_SERIAL, serial);
        activeDeviceSerialLiveData.postValue(serial);
    }

    /**
     * Emits the active serial whenever it is loaded anew (on first use and on each user change).
     */
    public MutableLiveData<String> getActiveDeviceSerialLiveData() {
        if (activeDeviceSerialLiveData.getValue() == null) {
            activeDeviceSerialLiveData.postValue(getActiveDeviceSerial());
        }
        return activeDeviceSerialLiveData;
    }

    /**
     * Called once a user signs in (UserRepository stored the user and its token): the user-keyed
     * state that the app fronts, the active watch's serial, is loaded anew for the signed-in user.
     */
    public void refreshUserComponent() {
        activeDeviceSerialLiveData.postValue(getActiveDeviceSerial());
    }
}
