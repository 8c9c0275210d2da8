package com.portfolio.platform.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting;
import com.portfolio.platform.data.source.ActivitiesRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.ThirdPartyRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.enums.ServiceStatus;
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService;
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.obfuscated.AlarmHelper;
import com.solrerio.blesdk.obfuscated.AppExecutors;
import com.solrerio.blesdk.obfuscated.AnalyticsHelper;
import com.solrerio.blesdk.obfuscated.ApiErrorResponse;
import com.solrerio.blesdk.obfuscated.ApiResponse;
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse;
import com.solrerio.blesdk.obfuscated.ActivityStepHelper;
import com.solrerio.blesdk.obfuscated.EncryptValueKeyStoreUseCase;
import com.solrerio.blesdk.obfuscated.ManagedService;
import com.solrerio.blesdk.obfuscated.NotificationHelper;
import com.solrerio.blesdk.obfuscated.VerifySecretKeyUseCase;
import com.solrerio.blesdk.obfuscated.ServiceStateListener;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import com.solrerio.blesdk.obfuscated.WatchAppHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The app's side of the watch connection. ServiceUtils starts it with START_FOREGROUND_ACTION
 * while a watch is active (it then runs in the foreground) and STOP_FOREGROUND_ACTION otherwise;
 * screens bind it while they show. The component fills its repositories and helpers
 * (MFDeviceServiceMembersInjector); UpdateVibrationStrengthLevelAction writes through them.
 * It answers the watch's requests that the button service hands on: weather and commute
 * complications, and the commute micro app of a hybrid button.
 */
public class MFDeviceService extends Service implements ServiceStateListener {
    public static final String TAG = "MFDeviceService";
    public static final String START_FOREGROUND_ACTION = "START_FOREGROUND_ACTION";
    public static final String STOP_FOREGROUND_ACTION = "STOP_FOREGROUND_ACTION";
    private static final String CHANNEL_ID = "device_service";
    private static final int NOTIFICATION_ID = 1;

    public SharedPreferencesManager mSharedPreferencesManager;
    public DeviceRepository deviceRepository;
    public ActivitiesRepository mActivitiesRepository;
    public SummariesRepository mSummariesRepository;
    public SleepSessionsRepository mSleepSessionsRepository;
    public SleepSummariesRepository mSleepSummariesRepository;
    public UserRepository mUserRepository;
    public HybridPresetRepository hybridPresetRepository;
    public MicroAppRepository microAppRepository;
    public HeartRateSampleRepository heartRateSampleRepository;
    public HeartRateSummaryRepository heartRateSummaryRepository;
    public WorkoutSessionRepository workoutSessionRepository;
    public FitnessDataRepository mFitnessDataRepository;
    public GoalTrackingRepository mGoalTrackingRepository;
    public AppExecutors mAppExecutors;
    public AlarmHelper alarmHelper;
    public PortfolioApp mApp;
    public AnalyticsHelper eventTracking;
    public ThirdPartyRepository thirdPartyRepository;
    public NotificationHelper notificationHelper;
    public WatchAppHelper watchAppHelper;
    public ActivityStepHelper mFitnessHelper;
    public EncryptValueKeyStoreUseCase mEncryptValueKeyStoreUseCase;
    public VerifySecretKeyUseCase mVerifySecretKeyUseCase;

    private static final String COMMUTE_TIME = "commute-time";

    private final IBinder binder = new LocalBinder();
    private final BroadcastReceiver deviceAppRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDeviceAppRequest(intent.getStringExtra(ButtonService.Companion.getSERIAL()),
                    intent.getIntExtra(ButtonService.Companion.getDEVICE_EVENT(), -1));
        }
    };
    private final BroadcastReceiver serviceAskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onServiceAsk(intent.getStringExtra(ButtonService.Companion.getSERIAL()),
                    intent.getStringExtra(ButtonService.Companion.getASK_ACTION()), intent);
        }
    };
    private boolean inForeground;

    /**
     * The local-broadcast action under which the watch's location ("device_location", "SERIAL")
     * reaches the find-device screen.
     */
    public static String getLocationReceiverFilter() {
        return PortfolioApp.Companion.getInstance().getPackageName() + ".DEVICE_LOCATION";
    }

    public class LocalBinder extends Binder {
        public MFDeviceService getService() {
            return MFDeviceService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FLogger.INSTANCE.getLocal().d(TAG, "onCreate");
        PortfolioApp.Companion.getInstance().getApplicationComponent().inject(this);
        ContextCompat.registerReceiver(this, deviceAppRequestReceiver,
                new IntentFilter(getPackageName() + ButtonService.Companion.getACTION_DEVICE_APP_REQUEST()),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, serviceAskReceiver,
                new IntentFilter(getPackageName() + ButtonService.Companion.getACTION_SERVICE_ASK()),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(deviceAppRequestReceiver);
        unregisterReceiver(serviceAskReceiver);
        super.onDestroy();
    }

    /**
     * Starts the service that answers a watch request: the weather complications get the
     * temperature or the chance of rain, the commute complication and micro app the travel time.
     */
    void onDeviceAppRequest(String serial, int deviceEventId) {
        FLogger.INSTANCE.getLocal().d(TAG, "onDeviceAppRequest - serial=" + serial + ", event=" + deviceEventId);
        if (serial == null) {
            return;
        }
        if (deviceEventId == DeviceEventId.WEATHER_COMPLICATION.ordinal()) {
            startService(new Intent(this, ComplicationWeatherService.class).putExtra("action", "TEMPERATURE"));
        } else if (deviceEventId == DeviceEventId.CHANCE_OF_RAIN_COMPLICATION.ordinal()) {
            startService(new Intent(this, ComplicationWeatherService.class).putExtra("action", "RAIN_CHANCE"));
        } else if (deviceEventId == DeviceEventId.COMMUTE_TIME_COMPLICATION.ordinal()) {
            ComplicationCommuteTimeService.Companion.startService(this, this);
        } else if (deviceEventId == DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP.ordinal()
                || deviceEventId == DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP.ordinal()) {
            CommuteTimeService.start(this, serial, deviceEventId, commuteSetting(serial));
        }
    }

    /**
     * A watch's session waits for the server in its key exchange: the server's random key, then the
     * watch's answer swapped by the server, go back to the watch's communicator (Base64 on the wire).
     */
    void onServiceAsk(String serial, String action, Intent intent) {
        IButtonConnectivity buttonService = PortfolioApp.getButtonConnectivity();
        if (serial == null || buttonService == null) {
            return;
        }
        BleCommunicator communicator = buttonService.getCommunicator(serial, "");
        boolean random = BleCommunicator.ASK_RANDOM_KEY.equals(action);
        if (!random && !BleCommunicator.ASK_SECRET_KEY.equals(action)) {
            return;
        }
        String fromDevice = intent.getStringExtra("randomKeyFromDevice");
        mAppExecutors.networkIO().execute(() -> {
            ApiResponse<String> key;
            try {
                key = (ApiResponse<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> random
                        ? deviceRepository.generatePairingKey(serial, continuation)
                        : deviceRepository.swapPairingKey(fromDevice, serial, continuation));
            } catch (InterruptedException e) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (random) {
                    communicator.onReceiveServerRandomKey(keyBytes(key), errorCode(key));
                } else {
                    communicator.onReceiveServerSecretKey(keyBytes(key), errorCode(key));
                }
            });
        });
    }

    private static byte[] keyBytes(ApiResponse<String> response) {
        return response instanceof ApiSuccessResponse && ((ApiSuccessResponse<String>) response).getResponse() != null
                ? Base64.decode(((ApiSuccessResponse<String>) response).getResponse(), Base64.NO_WRAP) : null;
    }

    private static int errorCode(ApiResponse<String> response) {
        return response instanceof ApiErrorResponse ? ((ApiErrorResponse<String>) response).getCode() : 0;
    }

    /**
     * The settings of the commute button of the watch's active hybrid preset, or null.
     */
    private String commuteSetting(String serial) {
        HybridPreset preset = hybridPresetRepository.getActivePresetBySerial(serial);
        if (preset != null && preset.getButtons() != null) {
            for (HybridPresetAppSetting button : preset.getButtons()) {
                if (COMMUTE_TIME.equals(button.getAppId())) {
                    return button.getSettings();
                }
            }
        }
        return null;
    }

    @Override
    public void onServiceStarted(ManagedService managedService) {
        FLogger.INSTANCE.getLocal().d(TAG, "onServiceStarted - " + managedService);
    }

    @Override
    public void onServiceStopped(ManagedService managedService) {
        FLogger.INSTANCE.getLocal().d(TAG, "onServiceStopped - " + managedService);
    }

    @Override
    public void onStatusChanged(int serviceId, ServiceStatus serviceStatus) {
        FLogger.INSTANCE.getLocal().d(TAG, "onStatusChanged - serviceId=" + serviceId + ", status=" + serviceStatus);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        FLogger.INSTANCE.getLocal().d(TAG, "onStartCommand - action=" + action);
        if (START_FOREGROUND_ACTION.equals(action)) {
            startInForeground();
        } else if (STOP_FOREGROUND_ACTION.equals(action) && inForeground) {
            stopForeground(true);
            inForeground = false;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        FLogger.INSTANCE.getLocal().d(TAG, "onBind - intent=" + intent);
        return binder;
    }

    public DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }

    private void startInForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        inForeground = true;
    }
}
