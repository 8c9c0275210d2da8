package com.portfolio.platform;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Handler;
import android.os.Looper;
import com.solrerio.blesdk.obfuscated.ApiErrorResponse;
import com.solrerio.blesdk.obfuscated.ApiResponse;
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.util.Base64;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.ISyncSession;
import com.evlaria.frameworks.buttonservice.communite.ble.session.OtaSession;
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj;
import com.evlaria.frameworks.buttonservice.model.customrequest.CustomRequest;
import com.solrerio.blesdk.obfuscated.WatchAppEvent;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj;
import com.evlaria.frameworks.buttonservice.model.pairing.PairingResponse;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.buttonservice.ble.ScanService;
import com.evlaria.frameworks.buttonservice.communite.ble.ICalibrationSession;
import com.evlaria.frameworks.buttonservice.communite.ble.ISwitchDeviceSession;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.solrerio.blesdk.device.Device;
import com.solrerio.blesdk.adapter.ScanError;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.model.AppLogInfo;
import com.evlaria.frameworks.buttonservice.model.LocalizationData;
import com.evlaria.frameworks.buttonservice.model.calibration.HandCalibrationObj;
import com.evlaria.frameworks.buttonservice.model.UserBiometricData;
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;
import com.portfolio.platform.data.model.room.fitness.ActivitySettings;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;
import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.portfolio.platform.data.model.Installation;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.GuestApiService;
import com.portfolio.platform.enums.Gender;
import com.portfolio.platform.enums.Unit;
import com.solrerio.blesdk.obfuscated.ActivityStepHelper;
import com.solrerio.blesdk.obfuscated.AnalyticsHelper;
import com.solrerio.blesdk.obfuscated.AppExecutors;
import com.solrerio.blesdk.obfuscated.ProvidingWorkerFactory;
import com.solrerio.blesdk.obfuscated.UseCaseHandler;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.uirenew.login.LoginActivity;
import com.solrerio.blesdk.obfuscated.AlarmHelper;
import com.solrerio.blesdk.obfuscated.AppModule;
import com.solrerio.blesdk.obfuscated.ApplicationComponent;
import com.solrerio.blesdk.obfuscated.DeleteLogoutUserUseCase;
import com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter;
import com.solrerio.blesdk.obfuscated.PortfolioComponent;
import com.solrerio.blesdk.obfuscated.SyncRequest;
import com.solrerio.blesdk.obfuscated.UaCloudManager;
import com.solrerio.blesdk.obfuscated.UseCase;
import java.lang.ref.WeakReference;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.data.model.MFUser;
import com.solrerio.blesdk.obfuscated.CommandResultManager;
import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.solrerio.blesdk.obfuscated.ProviderManager;
import com.solrerio.blesdk.obfuscated.SdkManager;
import com.solrerio.blesdk.obfuscated.ServiceUtils;
import com.solrerio.blesdk.obfuscated.DateChangeReceiver;
import com.solrerio.blesdk.obfuscated.TimeChangeReceiver;
import com.solrerio.blesdk.obfuscated.TimeTickReceiver;
import com.portfolio.platform.receiver.NetworkChangedReceiver;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper;
import com.portfolio.platform.service.MFDeviceService;
import com.solrerio.blesdk.obfuscated.DianaSyncDataProcessor;
import com.solrerio.blesdk.obfuscated.HybridSyncDataProcessing;
import com.solrerio.fitness.FitnessData;
import java.util.ArrayList;
import kotlinx.coroutines.Dispatchers;
import org.joda.time.DateTime;

/**
 * The application: the program starts here. Screens, services and the SDK reach it through
 * {@link #instance} (PortfolioApp.Companion.getInstance() from Java); it builds the object graph
 * and fronts every call to the watch. Written in Java so that Kotlin callers reach each getter
 * both as a property and as getX().
 */
public class PortfolioApp extends Application implements Configuration.Provider {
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

    // ---- set by the application component (PortfolioAppMembersInjector) ----
    public SharedPreferencesManager sharedPreferencesManager;
    public UserRepository mUserRepository;
    public SummariesRepository mSummariesRepository;
    public SleepSummariesRepository mSleepSummariesRepository;
    public GuestApiService mGuestApiService;
    public AppExecutors mAppExecutors;
    public ApiServiceV2 mApiService;
    public UseCaseHandler mUseCaseHandler;
    public AnalyticsHelper mAnalyticsHelper;
    public ActivityStepHelper mFitnessHelper;
    public DianaPresetRepository mDianaPresetRepository;
    public ProvidingWorkerFactory mProvidingWorkerFactory;
    public WatchLocalizationRepository mWatchLocalizationRepository;
    public WatchFaceRepository mWatchFaceRepository;
    public AlarmHelper mAlarmHelper;
    public DeleteLogoutUserUseCase mDeleteLogoutUserUseCase;
    public UaCloudManager mUaCloudManager;
    public ApplicationEventListener mApplicationEventListener;
    public DeviceRepository mDeviceRepository;
    private PortfolioComponent applicationComponent;

    /**
     * The object graph: screens, services and receivers inject themselves from it.
     */
    public PortfolioComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * The Under Armour cloud link (connected apps): uploads and its sign-in state.
     */
    public UaCloudManager getUaCloudManager() {
        return mUaCloudManager;
    }

    /**
     * The graph is built as soon as the application has its context: receivers that the manifest
     * names inject themselves in their constructors (NotificationReceiver).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // The local stores open in this application's files: any left from an earlier application in
        // this process (a test's) would keep the signed-in user where this one can't read it back.
        ProviderManager.getInstance().reset();
        applicationComponent = ApplicationComponent.builder().appModule(new AppModule(this)).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent.inject(this);
        SdkManager.INSTANCE.init(this);
        setCurrentUserId(getCurrentUserId());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mApplicationEventListener);
        startWorkManager();
        ContextCompat.registerReceiver(this, bleResponseReceiver,
                new IntentFilter(getPackageName() + ButtonService.Companion.getACTION_SERVICE_BLE_RESPONSE()),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, serviceAskReceiver,
                new IntentFilter(getPackageName() + ButtonService.Companion.getACTION_SERVICE_ASK()),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Android hands the minute tick and the network changes only to receivers registered at run time
        IntentFilter tick = new IntentFilter(Intent.ACTION_TIME_TICK);
        ContextCompat.registerReceiver(this, new TimeTickReceiver(), tick, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, new TimeChangeReceiver(), tick, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, new DateChangeReceiver(), tick, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, new NetworkChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        bindButtonService();
    }

    public FossilBrand getBrand() {
        return FossilBrand.PORTFOLIO;
    }

    /**
     * The brand of the watches this app sells: the app's own.
     */
    public FossilBrand getDeviceBrand() {
        return getBrand();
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
        MFUser user = getCurrentUser();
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

    // ---- s9-review: members the alerts presenters call ----
    private static final java.util.Set<Object> eventSubscribers = new java.util.concurrent.CopyOnWriteArraySet<>();

    /**
     * The subscriber's public methods marked @Subscribe get the events posted from now on.
     */
    public static void registerSubscriber(Object subscriber) {
        eventSubscribers.add(subscriber);
    }

    public static void unregisterSubscriber(Object subscriber) {
        eventSubscribers.remove(subscriber);
    }

    /**
     * Hands the event, on the main thread, to each registered @Subscribe method whose one
     * parameter takes it.
     */
    public static void postEvent(Object event) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (Object subscriber : eventSubscribers) {
                for (java.lang.reflect.Method method : subscriber.getClass().getMethods()) {
                    Class<?>[] parameters = method.getParameterTypes();
                    if (method.isAnnotationPresent(com.solrerio.blesdk.obfuscated.Subscribe.class)
                            && parameters.length == 1 && parameters[0].isInstance(event)) {
                        try {
                            method.invoke(subscriber, event);
                        } catch (ReflectiveOperationException e) {
                            FLogger.INSTANCE.getLocal().e("PortfolioApp", "postEvent - " + method.getName() + " failed: " + e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Whether the active watch is connected and ready for commands.
     */
    public boolean isDeviceReady() {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        return communicator != null && communicator.isDeviceReady();
    }

    /**
     * Connects the active watch again, so that the commands that follow reach it.
     */
    public void refreshDevice() {
        String serial = getActiveDeviceSerial();
        if (!serial.isEmpty()) {
            connectDevice(serial);
        }
    }

    /**
     * Fills in the phone's contact photo (photoThumbUri) of each contact kept for notifications
     * that has none, and notes in the preferences whether every kept contact has one now.
     */
    public void loadContactData() {
        com.solrerio.wearables.fsl.contact.ContactProvider provider = ProviderManager.getInstance().getContactProvider();
        boolean allContactHaveIcon = true;
        for (com.solrerio.wearables.fsl.contact.ContactGroup group : provider.getAllContactGroups()) {
            for (com.solrerio.wearables.fsl.contact.Contact contact : group.getContacts()) {
                if (TextUtils.isEmpty(contact.getPhotoThumbUri())) {
                    String photo = phoneContactPhoto(contact.getContactId());
                    if (photo != null) {
                        contact.setPhotoThumbUri(photo);
                        provider.saveContact(contact);
                    } else {
                        allContactHaveIcon = false;
                    }
                }
            }
        }
        getSharedPreferencesManager().setAllContactHaveIcon(allContactHaveIcon);
    }

    private String phoneContactPhoto(int contactId) {
        try (android.database.Cursor cursor = getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI,
                new String[] {android.provider.ContactsContract.Contacts.PHOTO_THUMBNAIL_URI},
                android.provider.ContactsContract.Contacts._ID + " = ?", new String[] {String.valueOf(contactId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SecurityException e) {
            return null;
        }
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

    // ---- the button service, bound for the app's life: every call to a watch goes through it ----
    private static IButtonConnectivity buttonConnectivity;
    private static final String KEY_MAC_ADDRESS = "macAddress_";
    private String secretKeyDeviceRequestDone = "";
    private final ServiceConnection buttonServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            buttonConnectivity = service instanceof ButtonService.LocalBinder
                    ? ((ButtonService.LocalBinder) service).getService() : null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            buttonConnectivity = null;
        }
    };

    /**
     * Hands each session result that the button service broadcasts on to the use cases waiting for
     * its mode (CommandResultManager).
     */
    private final BroadcastReceiver bleResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommunicateMode mode = CommunicateMode.values()[intent.getIntExtra(ButtonService.Companion.getSERVICE_BLE_PHASE(), 0)];
            String serial = intent.getStringExtra(ButtonService.Companion.getSERIAL());
            if (mode == CommunicateMode.SYNC) {
                // the sync data is saved off the main thread; the use cases hear of the end once it is
                mAppExecutors.networkIO().execute(() -> {
                    onSyncSessionEnd(serial, intent);
                    new Handler(Looper.getMainLooper()).post(() ->
                            CommandResultManager.INSTANCE.postResult(mode, new CommandResultManager.BleResult(mode, serial, intent)));
                });
                return;
            } else if (mode == CommunicateMode.OTA) {
                // the firmware update screens read its end as OTA_RESULT
                intent.putExtra("OTA_RESULT", intent.getIntExtra(ButtonService.Companion.getSERVICE_ACTION_RESULT(), -1) == ServiceActionResult.SUCCEEDED.ordinal());
            }
            CommandResultManager.INSTANCE.postResult(mode, new CommandResultManager.BleResult(mode, serial, intent));
        }
    };

    // ---- sync session end ----

    /**
     * A watch's sync session ended: its result goes on under the keys that the sync use cases and
     * screens read ("sync_result" 1 success, 2 failure, with the error codes), and a success is the
     * watch's last sync, its data saved before the use cases hear of it.
     */
    private void onSyncSessionEnd(String serial, Intent intent) {
        boolean success = intent.getIntExtra(ButtonService.Companion.getSERVICE_ACTION_RESULT(), -1) == ServiceActionResult.SUCCEEDED.ordinal();
        if (success) {
            saveSyncData(serial);
        }
        intent.putExtra("sync_result", success ? 1 : 2);
        intent.putExtra("LAST_ERROR_CODE", intent.getIntExtra(ButtonService.Companion.getLAST_DEVICE_ERROR_STATE(), -1));
        intent.putIntegerArrayListExtra("LIST_ERROR_CODE", intent.getIntegerArrayListExtra(ButtonService.Companion.getLIST_PERMISSION_CODES()));
        SharedPreferencesManager preferences = new SharedPreferencesManager(this);
        if (success) {
            preferences.setLastSyncTime(serial, System.currentTimeMillis(), true);
        }
        preferences.setSyncSessionActive(false);
    }

    /**
     * Answers the sessions' asks that the app takes from the server: the random key of a watch
     * whose pairing exchanges keys (the server gives it in URL-safe Base64), then the server's
     * answer to the random numbers that the watch gave back (swapped for them, in Base64).
     */
    private final BroadcastReceiver serviceAskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra(ButtonService.Companion.getSERIAL());
            String ask = intent.getStringExtra(ButtonService.Companion.getASK_ACTION());
            boolean randomKey = BleCommunicator.ASK_RANDOM_KEY.equals(ask);
            if (!randomKey && !BleCommunicator.ASK_SECRET_KEY.equals(ask)) {
                return;
            }
            String randomKeyFromDevice = intent.getStringExtra("randomKeyFromDevice");
            mAppExecutors.networkIO().execute(() -> {
                ApiResponse<String> key;
                try {
                    key = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> randomKey
                            ? mDeviceRepository.generatePairingKey(serial, continuation)
                            : mDeviceRepository.swapPairingKey(randomKeyFromDevice, serial, continuation));
                } catch (InterruptedException e) {
                    return;
                }
                final ApiResponse<String> answer = key;
                new Handler(Looper.getMainLooper()).post(() -> {
                    BleCommunicator communicator = communicator(serial);
                    byte[] value = answer instanceof ApiSuccessResponse ? Base64.decode(((ApiSuccessResponse<String>) answer).getResponse(),
                            randomKey ? Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP : Base64.DEFAULT) : null;
                    int code = answer instanceof ApiErrorResponse ? ((ApiErrorResponse<String>) answer).getCode() : 0;
                    if (communicator != null && randomKey) {
                        communicator.onReceiveServerRandomKey(value, code);
                    } else if (communicator != null) {
                        communicator.onReceiveServerSecretKey(value, code);
                    }
                });
            });
        }
    };

    public void bindButtonService() {
        ServiceUtils.Companion.startAndBindService(this, ButtonService.class, buttonServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * The bound button service; null until it is bound.
     */
    public static IButtonConnectivity getButtonConnectivity() {
        return buttonConnectivity;
    }

    /**
     * The communicator of that watch; null while the service is not bound or no serial is given.
     */
    public BleCommunicator communicator(String serial) {
        if (buttonConnectivity == null || TextUtils.isEmpty(serial)) {
            return null;
        }
        String macAddress = new SharedPreferencesManager(this).getStringValue(KEY_MAC_ADDRESS + serial);
        return buttonConnectivity.getCommunicator(serial, macAddress != null ? macAddress : "");
    }

    /**
     * Pairs the watch at that address (LinkDeviceUseCase): the button service runs the pairing
     * session, whose steps come back as LINK results.
     */
    public void connectDevice(String serial, String macAddress) {
        new SharedPreferencesManager(this).setStringValue(KEY_MAC_ADDRESS + serial, macAddress);
        BleCommunicator communicator = communicator(serial);
        UserProfile userProfile = getUserProfile();
        if (communicator != null && userProfile != null) {
            communicator.startPairingSession(userProfile);
        }
    }

    /**
     * Has the button service connect to the watch at the user's request (FORCE_CONNECT); the result
     * comes back as the service's broadcast.
     */
    public void connectDevice(String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startConnectionDeviceSession(true);
        }
    }

    /**
     * Keeps the watch's address for its serial, here and in the button service.
     */
    public void setPairedSerial(String serial, String macAddress) {
        new SharedPreferencesManager(this).setStringValue(KEY_MAC_ADDRESS + serial, macAddress);
        if (buttonConnectivity != null) {
            buttonConnectivity.setPairedSerial(serial, macAddress);
        }
    }

    /**
     * Forgets the watch: the button service drops it as the active and a paired watch, and it is
     * no longer the active watch here.
     */
    public void removeDeviceData(String serial) {
        if (buttonConnectivity != null) {
            buttonConnectivity.removeActiveSerial(serial);
            buttonConnectivity.removePairedSerial(serial);
        }
        if (serial.equals(getActiveDeviceSerial())) {
            setActiveDeviceSerial("");
        }
    }

    /**
     * The GATT state of that watch (BluetoothProfile.STATE_*); 0 while the service is not bound.
     */
    public int getGattState(String serial) {
        return buttonConnectivity != null ? buttonConnectivity.getGattState(serial) : 0;
    }

    /**
     * The signed-in user; null while none is.
     */
    public MFUser getCurrentUser() {
        return ProviderManager.Companion.getInstance().getUserProvider().getCurrentUser();
    }

    /**
     * Starts a sync session with the watch; false when the service is not bound.
     */
    public boolean startSync(String serial, UserProfile userProfile) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.startSyncingSession(userProfile);
    }

    public boolean startDeviceSync(String serial, UserProfile userProfile) {
        return startSync(serial, userProfile);
    }

    /**
     * The mode (CommunicateMode value) of the session the watch runs now; IDLE's while it runs none.
     */
    public int getCommunicateMode(String serial) {
        BleCommunicator communicator = communicator(serial);
        BleSession session = communicator != null ? communicator.getCurrentSession() : null;
        return (session != null ? session.getCommunicateMode() : CommunicateMode.IDLE).getValue();
    }

    public String getCurrentUserId() {
        MFUser user = getCurrentUser();
        return user != null && user.getUserId() != null ? user.getUserId() : "";
    }

    /**
     * Whether the signed-in user went through the whole onboarding.
     */
    public boolean isOnboardingFinished() {
        MFUser user = getCurrentUser();
        return user != null && user.isOnboardingComplete();
    }

    public boolean isSyncing(String serial) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.getCurrentSession() instanceof ISyncSession;
    }

    public boolean sendPairingResponseToDevice(String serial, PairingResponse pairingResponse) {
        return buttonConnectivity != null && buttonConnectivity.sendPairingResponse(serial, pairingResponse);
    }

    /**
     * Whether the active watch is taking a firmware update now.
     */
    public boolean isDeviceOtaing() {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        return communicator != null && communicator.getCurrentSession() instanceof OtaSession;
    }

    /**
     * The prefix of the active watch's serial that names its model (5 characters for Q Motion, else
     * 6); "" while no watch is active.
     */
    public String getActiveDeviceSerialPrefix() {
        String serial = getActiveDeviceSerial();
        if (serial.length() < 5) {
            return "";
        }
        return serial.substring(0, Math.min(serial.length(), FossilDeviceSerialPatternUtil.isQMotion(serial) ? 5 : 6));
    }

    /**
     * The part after the user id in the key store alias of a watch's secret key: the active watch.
     */
    public String getKeySuffix() {
        return getActiveDeviceSerial();
    }

    /**
     * The watch whose secret key was last fetched from the server (the active one until then).
     */
    public String getMSecretKeyDeviceRequestDone() {
        return TextUtils.isEmpty(secretKeyDeviceRequestDone) ? getActiveDeviceSerial() : secretKeyDeviceRequestDone;
    }

    /**
     * The server gave the secret key of that watch: it goes to the watch's communicator.
     */
    public void setMSecretKeyDeviceRequestDone(String secretKey, String serial) {
        secretKeyDeviceRequestDone = serial;
        saveSecretKey(secretKey, serial);
    }

    /**
     * Hands the watch's secret key (Base64) to its communicator, which encrypts the session with it.
     */
    public void saveSecretKey(String secretKey, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null && !TextUtils.isEmpty(secretKey)) {
            communicator.setSecretKey(Base64.decode(secretKey, Base64.NO_WRAP));
        }
    }

    /**
     * The phone's time zone or its offset changed: the active watch takes the current time again.
     */
    public void handleTimeZoneChange() {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        if (communicator != null) {
            communicator.startUpdateCurrentTime();
        }
    }

    public void confirmStopWorkout(String serial, boolean isStop) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.confirmStopWorkout(serial, isStop);
        }
    }

    /**
     * Answers a watch's request for a complication's data (weather, commute time ...).
     */
    public void sendDeviceAppResponse(DeviceAppResponse deviceAppResponse, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSendDeviceAppResponse(deviceAppResponse, false);
        }
    }

    public void sendNotification(String serial, NotificationBaseObj notification) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSendNotification(notification);
        }
    }

    // The settings below go to the watch at once (set*) or with its next sync or connection
    // (setAuto*); the watch's answer comes back as the button service's broadcast.

    public void setListAlarms(String serial, List<AlarmSetting> alarms) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetMultipleAlarmsSession(alarms);
        }
    }

    public void setActiveAlarms(List<AlarmSetting> alarms) {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        if (communicator != null) {
            communicator.startSetAutoMultiAlarms(alarms);
        }
    }

    public void setInactiveNudgeData(String serial, InactiveNudgeData inactiveNudgeData) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetInactiveNudgeConfigSession(inactiveNudgeData);
        }
    }

    public void setDailyStepGoal(String serial, int stepGoal) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetStepGoal(stepGoal);
        }
    }

    /**
     * The hybrid watch's buttons; the time the command was handed on, null when it was not.
     */
    public Long setMicroAppSetting(String serial, List<? extends BLEMapping> mappings) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.startSetLinkMappingSession(mappings) ? System.currentTimeMillis() : null;
    }

    public void setAutoMapping(String serial, List<? extends BLEMapping> mappings) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetAutoMapping(mappings);
        }
    }

    public void setSecondTimezoneId(String secondTimezoneId) {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        if (communicator != null) {
            communicator.startSetSecondTimezoneSession(secondTimezoneId);
        }
    }

    public void setSecondTimezone(String secondTimezoneId) {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        if (communicator != null) {
            communicator.startSetAutoSecondTimezone(secondTimezoneId);
        }
    }

    public void setPresetApps(WatchAppMappingSettings watchApps, ComplicationAppMappingSettings complications,
                              BackgroundConfig backgroundConfig, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetPresetApps(watchApps, complications, backgroundConfig);
        }
    }

    public void setAutoComplicationAppSettings(ComplicationAppMappingSettings settings, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetAutoComplicationApps(settings);
        }
    }

    public void setAutoWatchAppSettings(WatchAppMappingSettings settings, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetAutoWatchApps(settings);
        }
    }

    public void setAutoNotificationFilterSettings(AppNotificationFilterSettings settings, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetAutoNotificationFilterSettings(settings);
        }
    }

    /**
     * Sends the notification filters to the watch now; the time they were handed on.
     */
    public long setNotificationFilterSettings(AppNotificationFilterSettings settings, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetNotificationFilterSettings(settings);
        }
        return System.currentTimeMillis();
    }

    public void setAutoUserBiometricData(UserProfile userProfile) {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        if (communicator != null) {
            communicator.startSetAutoBiometricData(userProfile.getUserBiometricData());
        }
    }

    /**
     * The app's preferences: the injected manager, a new one on the same file before injection.
     */
    public SharedPreferencesManager getSharedPreferencesManager() {
        return sharedPreferencesManager != null ? sharedPreferencesManager : new SharedPreferencesManager(this);
    }

    /**
     * Text of the sync service's notification: when the active watch last synced, or the default
     * text while no watch has synced.
     */
    public String getNotificationContent() {
        String serial = getActiveDeviceSerial();
        long lastSync = TextUtils.isEmpty(serial) ? 0 : getSharedPreferencesManager().getLastSyncTime(serial);
        if (lastSync <= 0) {
            return LanguageHelper.getString(this, R.string.fossil_notification_bar_string);
        }
        return String.format(LanguageHelper.getString(this, R.string.last_sync_text),
                DateHelper.formatTimeOfDay(new Date(lastSync)));
    }

    /**
     * Registers the push token that FossilFirebaseInstanceIDService kept with the server
     * (users/me/installations); runs on the caller's thread.
     */
    public void registerFcmToken() {
        String token = getSharedPreferencesManager().getStringValue("fcmToken");
        try {
            retrofit2.Response<Installation> response = mApiService.insertInstallation(new Installation(token)).execute();
            FLogger.INSTANCE.getLocal().d(TAG, "registerFcmToken - code=" + response.code());
        } catch (java.io.IOException e) {
            FLogger.INSTANCE.getLocal().e(TAG, "registerFcmToken - " + e);
        }
    }

    /**
     * What the watch takes about the signed-in user: body data, units, today's goals and progress
     * (from the summaries kept here); null while no user is signed in.
     */
    public UserProfile getUserProfile() {
        MFUser user = getCurrentUser();
        if (user == null) {
            return null;
        }
        UserBiometricData.BiometricGender gender = Gender.MALE.getValue().equals(user.getGender())
                ? UserBiometricData.BiometricGender.MALE
                : Gender.FEMALE.getValue().equals(user.getGender())
                ? UserBiometricData.BiometricGender.FEMALE : UserBiometricData.BiometricGender.UNSPECIFIED;
        UserBiometricData biometricData = new UserBiometricData(MFUser.getAge(user.getBirthday()), gender,
                user.getHeightInCentimeters() / 100f, user.getWeightInGrams() / 1000f,
                UserBiometricData.BiometricWearingPosition.UNSPECIFIED_WRIST);
        UserDisplayUnit displayUnit = new UserDisplayUnit(
                user.getTemperatureUnit() == Unit.IMPERIAL ? UserDisplayUnit.TemperatureUnit.F : UserDisplayUnit.TemperatureUnit.C,
                user.getDistanceUnit() == Unit.IMPERIAL ? UserDisplayUnit.DistanceUnit.MILE : UserDisplayUnit.DistanceUnit.KM);
        ActivitySummary today = mSummariesRepository != null ? mSummariesRepository.getSummary(Calendar.getInstance()) : null;
        ActivitySettings goals = mSummariesRepository != null ? mSummariesRepository.getCurrentActivitySettings() : null;
        long stepGoal = goals != null ? goals.getCurrentStepGoal() : 0;
        int activeTimeGoal = goals != null ? goals.getCurrentActiveTimeGoal() : 0;
        long caloriesGoal = goals != null ? goals.getCurrentCaloriesGoal() : 0;
        int sleepGoal = mSleepSummariesRepository != null ? mSleepSummariesRepository.getCurrentLastSleepGoal() : 0;
        return new UserProfile(biometricData, stepGoal, today != null ? (long) today.getSteps() : 0,
                activeTimeGoal, today != null ? today.getActiveTime() : 0, caloriesGoal,
                today != null ? (long) today.getCalories() : 0, today != null ? (long) today.getDistance() : 0,
                displayUnit, sleepGoal, 0, 0, 0, null, false, 0, 0, System.currentTimeMillis());
    }

    /**
     * Sends the watch text file of the app's language (localization_PREFIX.*, which
     * WatchLocalizationRepository keeps in the app's files) to the active watch.
     */
    public void setLocalization() {
        File[] files = new File(getFilesDir(), "localization").listFiles();
        String name = "localization_" + getPrefix() + ".";
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        if (files == null || communicator == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(name)) {
                communicator.startSetLocalizationData(new LocalizationData(file.getPath(), ""));
                return;
            }
        }
    }

    /**
     * The watch becomes the active one: kept here, shown to observers and the button service's
     * active watch.
     */
    public void saveActiveDevice(String serial, String macAddress) {
        new SharedPreferencesManager(this).setStringValue(KEY_MAC_ADDRESS + serial, macAddress);
        if (buttonConnectivity != null) {
            buttonConnectivity.setActiveSerial(serial, macAddress);
        }
        setActiveDeviceSerial(serial);
    }

    /**
     * Stops the pairing of that watch: its waiting sessions are dropped.
     */
    public void cancelPairDevice(String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.cleanUp();
        }
    }

    /**
     * The pairing finished: the watch stays paired at that address and is the active one now; its
     * GATT state now.
     */
    public int getConnectionStateChange(String serial, String macAddress) {
        saveActiveDevice(serial, macAddress);
        return getGattState(serial);
    }

    /**
     * The button service forgets a watch whose pairing failed.
     */
    public void removePendingPairedSerial(String serial) {
        if (buttonConnectivity != null) {
            buttonConnectivity.removePairedSerial(serial);
        }
    }

    /**
     * A watch taken over from another account (force link) whose pairing failed: its address is
     * no longer kept here.
     */
    public void unstealSerialFlag(String serial) {
        new SharedPreferencesManager(this).getPreferences().edit().remove(KEY_MAC_ADDRESS + serial).apply();
    }

    /**
     * Starts the switch-device session on the new watch; false when it could not start.
     */
    public boolean switchActiveDevice(String newActiveSerial) {
        BleCommunicator communicator = communicator(newActiveSerial);
        UserProfile userProfile = getUserProfile();
        return communicator != null && userProfile != null && communicator.startSwitchDeviceSession(userProfile);
    }

    /**
     * Makes that watch the active one without a session (its address must be known); false when
     * it is not.
     */
    public boolean forceSwitchDevice(String serial) {
        String macAddress = new SharedPreferencesManager(this).getStringValue(KEY_MAC_ADDRESS + serial);
        if (TextUtils.isEmpty(serial) || TextUtils.isEmpty(macAddress)) {
            return false;
        }
        saveActiveDevice(serial, macAddress);
        return true;
    }

    /**
     * Hands the server's answer to linking the watch to the session that waits for it (switching
     * or pairing).
     */
    public void onLinkServerResult(String serial, boolean success, int errorCode) {
        BleCommunicator communicator = communicator(serial);
        BleSession session = communicator != null ? communicator.getCurrentSession() : null;
        if (session instanceof ISwitchDeviceSession) {
            ((ISwitchDeviceSession) session).onLinkServerSuccess(success, errorCode);
        } else {
            sendPairingResponseToDevice(serial, PairingResponse.CREATOR.buildPairingLinkServerResponse(success, errorCode));
        }
    }

    /**
     * The watch took the switch: it is the active one now.
     */
    public void onSwitchDeviceSucceeded(String serial) {
        String macAddress = new SharedPreferencesManager(this).getStringValue(KEY_MAC_ADDRESS + serial);
        saveActiveDevice(serial, macAddress != null ? macAddress : "");
    }

    /**
     * Logs a step of a session with the watch to the remote log.
     */
    public void logCommunication(CommunicateMode communicateMode, String serial, String message) {
        FLogger.INSTANCE.getRemote().i(FLogger.Component.APP,
                communicateMode == CommunicateMode.LINK ? FLogger.Session.PAIR
                        : communicateMode == CommunicateMode.SYNC ? FLogger.Session.SYNC : FLogger.Session.OTHER,
                serial, TAG, "[" + communicateMode + "] " + message);
    }

    /**
     * Whether the active watch is free for a sync started by the app (no sync or update running).
     */
    public boolean canAutoSync() {
        String serial = getActiveDeviceSerial();
        return !TextUtils.isEmpty(serial) && !isSyncing(serial) && !isDeviceOtaing();
    }

    /**
     * Called once a user signed in and the user's data is loaded.
     */
    public void initAfterLogin() {
        refreshUserComponent();
        setCurrentUserId(getCurrentUserId());
    }

    /**
     * The remote log and the BLE SDK (its database is the user's) name the signed-in user from now on.
     */
    public void setCurrentUserId(String userId) {
        SdkManager.INSTANCE.setUserId(userId != null ? userId : "");
        FLogger.INSTANCE.getRemote().updateAppLogInfo(new AppLogInfo(userId != null ? userId : "", getAppVersion(),
                "android", Build.VERSION.RELEASE, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "",
                ""));
    }

    /**
     * WorkManager builds the app's workers (PushPendingDataWorker ...) through the component's
     * worker factory; it starts on first use with this configuration.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        if (mProvidingWorkerFactory != null) {
            builder.setWorkerFactory(mProvidingWorkerFactory);
        }
        return builder.build();
    }

    /**
     * Starts the work manager (with this app's configuration) if it did not run yet.
     */
    public WorkManager startWorkManager() {
        return WorkManager.getInstance(this);
    }

    // ---- calibration of an analog watch's hands ----

    /**
     * Starts the calibration session (the hands move under the app's control); false when it
     * could not start.
     */
    public boolean enterCalibrationMode(String serial) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.startCalibrationSession();
    }

    private ICalibrationSession calibrationSession(String serial) {
        BleCommunicator communicator = communicator(serial);
        BleSession session = communicator != null ? communicator.getCurrentSession() : null;
        return session instanceof ICalibrationSession ? (ICalibrationSession) session : null;
    }

    /**
     * The hands go to their zero, from where the user moves each one (moveHand).
     */
    public boolean resetHandsPosition(String serial) {
        ICalibrationSession session = calibrationSession(serial);
        return session != null && session.handleResetHandsPosition();
    }

    /**
     * Moves one hand as the user presses.
     */
    public boolean moveHand(String serial, HandCalibrationObj handCalibrationObj) {
        ICalibrationSession session = calibrationSession(serial);
        return session != null && session.handleMoveHandRequest(handCalibrationObj);
    }

    /**
     * The watch keeps the hands where the user set them.
     */
    public boolean applyHandPosition(String serial) {
        ICalibrationSession session = calibrationSession(serial);
        return session != null && session.handleApplyHandsPosition();
    }

    /**
     * Ends the calibration: the watch takes its hands back.
     */
    public boolean releaseHandControl(String serial) {
        ICalibrationSession session = calibrationSession(serial);
        return session != null && session.handleReleaseHandControl();
    }

    // ---- scanning for watches to pair ----
    private static final long SCAN_TIMEOUT = 60000L;
    private ScanService scanService;

    /**
     * Scans for watches (a minute at most); each one found is broadcast locally as
     * SCAN_DEVICE_FOUND with the ShineDevice under "device".
     */
    public void deviceStartScan() {
        deviceStopScan();
        scanService = new ScanService(this, new ScanService.Callback() {
            @Override
            public void onDeviceFound(Device device, int rssi) {
                Intent intent = new Intent("SCAN_DEVICE_FOUND");
                intent.putExtra("device", new ShineDevice(device.getDeviceInformation().getSerialNumber(),
                        device.getDeviceInformation().getName(), device.getDeviceInformation().getMacAddress(), rssi));
                LocalBroadcastManager.getInstance(PortfolioApp.this).sendBroadcast(intent);
            }

            @Override
            public void onScanFail(ScanError scanError) {
                FLogger.INSTANCE.getLocal().e(TAG, "scan failed " + scanError);
            }
        }, SCAN_TIMEOUT);
        scanService.startScanWithAutoStopTimer();
    }

    public void deviceStopScan() {
        if (scanService != null) {
            scanService.stopScan();
            scanService = null;
        }
    }

    /**
     * A session that was logged under one key (e.g. a pairing before the watch's serial was
     * known) goes on under the new key.
     */
    public void changePendingLogKey(CommunicateMode oldMode, String oldKey, CommunicateMode newMode, String newKey) {
        FLogger.INSTANCE.getRemote().startSession(newMode == CommunicateMode.LINK ? FLogger.Session.PAIR
                : newMode == CommunicateMode.SYNC ? FLogger.Session.SYNC : FLogger.Session.OTHER, newKey, TAG);
    }

    // ---- debug screen ----

    /**
     * Turns the watch's front light on or off; the time the command was handed on, 0 when it was
     * not.
     */
    public long setFrontLightEnable(String serial, boolean enable) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.startSetFrontLightEnable(enable) ? System.currentTimeMillis() : 0L;
    }

    /**
     * Sends a raw request (e.g. ForceBackgroundRequest) to the watch.
     */
    public void sendCustomRequest(String serial, CustomRequest request) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.sendCustomCommand(request);
        }
    }

    // ---- debug screen (s9-debug): watch-app events, simulated disconnections, default settings ----

    /**
     * Hands a watch-app event to the app as the button service hands on the watch's own requests
     * (its device-app request broadcast).
     */
    public static void postEvent(WatchAppEvent event) {
        PortfolioApp app = Companion.getInstance();
        Intent intent = new Intent(app.getPackageName() + ButtonService.Companion.getACTION_DEVICE_APP_REQUEST()).setPackage(app.getPackageName());
        intent.putExtras(event.getExtras());
        intent.putExtra(ButtonService.Companion.getSERIAL(), event.getSerial());
        intent.putExtra(ButtonService.Companion.getDEVICE_EVENT(), event.getDeviceEventId());
        app.sendBroadcast(intent);
    }

    /**
     * Drops the active watch's connection after delay seconds for duration seconds, then connects
     * again; repeat more times, delayEachTime seconds apart.
     */
    public void simulateDisconnection(int delay, int duration, int repeat, int delayEachTime) {
        String serial = getActiveDeviceSerial();
        new Thread(() -> {
            try {
                Thread.sleep(delay * 1000L);
                for (int i = 0; i <= repeat; i++) {
                    BleCommunicator communicator = communicator(serial);
                    if (communicator == null) {
                        return;
                    }
                    FLogger.INSTANCE.getLocal().d(TAG, "simulateDisconnection - " + serial + " " + (i + 1) + "/" + (repeat + 1));
                    communicator.getBleAdapter().closeConnection(FLogger.Session.OTHER, true);
                    Thread.sleep(duration * 1000L);
                    communicator.startConnectionDeviceSession(false);
                    Thread.sleep(delayEachTime * 1000L);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }).start();
    }

    /**
     * Writes the active watch's device configuration again from the user's profile, as the app sets
     * it on a new watch (its implicit config).
     */
    public void resetDeviceSettingToDefault() {
        BleCommunicator communicator = communicator(getActiveDeviceSerial());
        UserProfile userProfile = getUserProfile();
        if (communicator != null && userProfile != null) {
            communicator.startSetImplicitDeviceConfig(userProfile);
        }
    }

    public void setAutoBackgroundImageConfig(BackgroundConfig backgroundConfig, String serial) {
        BleCommunicator communicator = communicator(serial);
        if (communicator != null) {
            communicator.startSetAutoBackgroundImageConfig(backgroundConfig);
        }
    }

    /**
     * Starts reading the watch's signal strength (the result comes back as the service's
     * broadcast); false when it could not start.
     */
    public boolean readRssi(String serial) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.startGetRssiSession();
    }

    public boolean setVibrationStrength(String serial, VibrationStrengthObj vibrationStrength) {
        BleCommunicator communicator = communicator(serial);
        return communicator != null && communicator.startSetVibrationStrengthSession(vibrationStrength);
    }

    /**
     * The language tag the server gets with each call (e.g. "en_US").
     */
    public String getLocale() {
        return LanguageHelper.getLocale().toString();
    }

    // ---- sign-out: the state this app keeps for the signed-in user goes ----

    /**
     * The user was removed: no watch is active (here and in the button service) and the remote
     * log names no user.
     */
    public void onUserCleared() {
        String serial = getActiveDeviceSerial();
        if (buttonConnectivity != null && !TextUtils.isEmpty(serial)) {
            buttonConnectivity.removeActiveSerial(serial);
        }
        setActiveDeviceSerial("");
        setCurrentUserId("");
    }

    /**
     * Forgets the watches' addresses and the last secret-key request kept here.
     */
    public void clearCachedData() {
        secretKeyDeviceRequestDone = "";
        SharedPreferencesManager preferences = new SharedPreferencesManager(this);
        for (String key : preferences.getPreferences().getAll().keySet()) {
            if (key.startsWith(KEY_MAC_ADDRESS)) {
                preferences.getPreferences().edit().remove(key).apply();
            }
        }
    }

    /**
     * Stops what still runs for the signed-in user: a scan for watches.
     */
    public void resetLocalState() {
        deviceStopScan();
    }

    /**
     * Syncs the active watch with the sync use case its family needs (the router picks it);
     * syncMode 13 is a full sync.
     */
    public void startDeviceSync(DeviceUseCaseRouter deviceUseCaseRouter, boolean isNewDevice, int syncMode) {
        String serial = getActiveDeviceSerial();
        if (!TextUtils.isEmpty(serial)) {
            deviceUseCaseRouter.getSyncUseCase(serial).executeUseCase(new SyncRequest(syncMode, serial, isNewDevice), null);
        }
    }

    /**
     * The server refused the session (the token could not be renewed): the user's local data is
     * cleared and the sign-in screen opens.
     */
    public void forceLogout(ServerError serverError) {
        FLogger.INSTANCE.getLocal().e(TAG, "forceLogout " + (serverError != null ? serverError.getMessage() : ""));
        mDeleteLogoutUserUseCase.executeUseCase(new DeleteLogoutUserUseCase.Params(2, new WeakReference<>(null)),
                new UseCase.UseCaseCallback<DeleteLogoutUserUseCase.SuccessResult, DeleteLogoutUserUseCase.ErrorResult>() {
                    @Override
                    public void onSuccess(DeleteLogoutUserUseCase.SuccessResult responseValue) {
                        // from the application, outside any activity: the sign-in screen opens in a new task
                        startActivity(new Intent(PortfolioApp.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                    @Override
                    public void onError(DeleteLogoutUserUseCase.ErrorResult errorValue) {
                    }
                });
    }

    // ---- sync data hand-on ----

    /**
     * A sync of that watch ended well: the activity data that the button service kept from its
     * syncs goes into the local repositories (those the component gives MFDeviceService, which the
     * processors take) through the processor of the watch's family, picked as DeviceUseCaseRouter
     * picks the sync use case (hybrid for SAM watches, Diana otherwise). The sync reads no
     * real-time step count (-1: the stored one stays). Saving ends with deleteDataFiles.
     */
    private void saveSyncData(String serial) {
        if (buttonConnectivity == null) {
            return;
        }
        MFDeviceService repositories = new MFDeviceService();
        getApplicationComponent().inject(repositories);
        FossilDeviceSerialPatternUtil.DEVICE family = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial);
        boolean hybrid = family == FossilDeviceSerialPatternUtil.DEVICE.SAM || family == FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI
                || family == FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM;
        try {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> {
                MFUser user = getCurrentUser();
                if (user == null) {
                    return null;
                }
                DateTime syncTime = DateTime.now();
                List<FitnessDataWrapper> data = new ArrayList<>();
                for (FitnessData fitnessData : buttonConnectivity.getSyncData(serial)) {
                    data.add(new FitnessDataWrapper(fitnessData, serial, syncTime));
                }
                repositories.mFitnessDataRepository.saveFitnessData(data);
                long seconds = syncTime.getMillis() / 1000;
                if (hybrid) {
                    return HybridSyncDataProcessing.INSTANCE.saveSyncResult(HybridSyncDataProcessing.INSTANCE.buildSyncResult(
                                    serial, data, user, getUserProfile(), seconds, -1, this), serial,
                            repositories.mSleepSessionsRepository, repositories.mSummariesRepository,
                            repositories.mSleepSummariesRepository, repositories.mFitnessDataRepository,
                            repositories.mActivitiesRepository, repositories.hybridPresetRepository,
                            repositories.mGoalTrackingRepository, repositories.thirdPartyRepository,
                            repositories.mUserRepository, this, repositories.mFitnessHelper, continuation);
                }
                return DianaSyncDataProcessor.INSTANCE.saveSyncResult(DianaSyncDataProcessor.INSTANCE.buildSyncResult(
                                serial, data, user, getUserProfile(), seconds, -1, this), serial,
                        repositories.mSleepSessionsRepository, repositories.mSummariesRepository,
                        repositories.mSleepSummariesRepository, repositories.heartRateSampleRepository,
                        repositories.heartRateSummaryRepository, repositories.workoutSessionRepository,
                        repositories.mFitnessDataRepository, repositories.mActivitiesRepository,
                        repositories.thirdPartyRepository, this, repositories.mFitnessHelper, continuation);
            });
        } catch (InterruptedException e) {
            FLogger.INSTANCE.getLocal().e(TAG, "saveSyncData - interrupted " + e);
        }
    }

    /**
     * Drops the sync data that the button service keeps for that watch: the processors call it
     * once they have saved it.
     */
    public void deleteDataFiles(String serial) {
        if (buttonConnectivity != null) {
            buttonConnectivity.deleteDataFiles(serial);
        }
    }

    /** The Diana processor's name for deleteDataFiles. */
    public void deleteAllDataLogFile(String serial) {
        deleteDataFiles(serial);
    }
}
