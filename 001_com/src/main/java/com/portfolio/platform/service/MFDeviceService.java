package com.portfolio.platform.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;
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
import com.solrerio.blesdk.obfuscated.AlarmHelper;
import com.solrerio.blesdk.obfuscated.AppExecutors;
import com.solrerio.blesdk.obfuscated.EventTracker;
import com.solrerio.blesdk.obfuscated.FitnessHelper;
import com.solrerio.blesdk.obfuscated.NotificationHandler;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import com.solrerio.blesdk.obfuscated.WatchAppHelper;

/**
 * The app's side of the watch connection. ServiceUtils starts it with START_FOREGROUND_ACTION
 * while a watch is active (it then runs in the foreground) and STOP_FOREGROUND_ACTION otherwise;
 * screens bind it while they show. The component fills its repositories and helpers
 * (MFDeviceServiceMembersInjector); UpdateVibrationStrengthLevelAction writes through them.
 */
public class MFDeviceService extends Service {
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
    public EventTracker eventTracking;
    public ThirdPartyRepository thirdPartyRepository;
    public NotificationHandler notificationHelper;
    public WatchAppHelper watchAppHelper;
    public FitnessHelper mFitnessHelper;

    private final IBinder binder = new LocalBinder();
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
