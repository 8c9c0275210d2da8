/*
 * Runs as both a started and a bound Android service. onCreate fills the fields from the app
 * component and then registers one non-exported receiver for two package-prefixed actions, and
 * that receiver dispatches each broadcast to onAsk, onMusicAction or onDeviceAppRequest.
 * Complication and commute micro app requests are handed to other services, while music actions
 * act on the phone's active controller and the result goes back through the watch's communicator.
 * Start commands only switch the foreground notification on or off, and losing the service or its
 * task broadcasts to RestartServiceReceiver.
 */
package com.portfolio.platform.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicResponseFactory;
import com.evlaria.frameworks.buttonservice.model.watchapp.response.NotifyMusicEventResponse;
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
import com.portfolio.platform.receiver.RestartServiceReceiver;
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService;
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.obfuscated.AlarmHelper;
import com.solrerio.blesdk.obfuscated.AppExecutors;
import com.solrerio.blesdk.obfuscated.AnalyticsHelper;
import com.solrerio.blesdk.obfuscated.ActivityStepHelper;
import com.solrerio.blesdk.obfuscated.EncryptValueKeyStoreUseCase;
import com.solrerio.blesdk.obfuscated.ManagedService;
import com.solrerio.blesdk.obfuscated.MusicControlComponent;
import com.solrerio.blesdk.obfuscated.MusicMediaActionSwitchMap;
import com.solrerio.blesdk.obfuscated.NotificationHelper;
import com.solrerio.blesdk.obfuscated.VerifySecretKeyUseCase;
import com.solrerio.blesdk.obfuscated.ServiceStateListener;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;
import com.solrerio.blesdk.obfuscated.UseCase;
import com.solrerio.blesdk.obfuscated.WatchAppHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The app's side of the watch connection. ServiceUtils starts it with START_FOREGROUND_ACTION
 * while a watch is active (it then runs in the foreground) and STOP_FOREGROUND_ACTION otherwise;
 * screens bind it while they show. The component fills its repositories and helpers
 * (MFDeviceServiceMembersInjector); UpdateVibrationStrengthLevelAction writes through them.
 * It answers the watch's requests that the button service hands on: weather and commute
 * complications, the commute micro app of a hybrid button and music control; and its sessions'
 * secret-key asks.
 */
public class MFDeviceService extends Service implements ServiceStateListener {
    public static final String TAG = "MFDeviceService";
    public static final String START_FOREGROUND_ACTION = "START_FOREGROUND_ACTION";
    public static final String STOP_FOREGROUND_ACTION = "STOP_FOREGROUND_ACTION";
    /**
     * Channel for the ongoing notification; it is created on Android O and later just before the
     * notification is posted.
     */
    private static final String CHANNEL_ID = "device_service";
    /**
     * Id of the foreground notification; stopForeground(true) removes it again.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Public so the app component can fill them in onCreate; the receiver is registered only after
     * that injection, so its handlers see them set.
     */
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

    /**
     * App id that marks the commute button among a hybrid preset's buttons in commuteSetting.
     */
    private static final String COMMUTE_TIME = "commute-time";

    /**
     * Returned by every onBind; clients reach this instance through getService.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * The checks run in order: a broadcast carrying an ask action goes to onAsk, else a
     * music-control event goes to onMusicAction, and anything else goes to onDeviceAppRequest,
     * which starts nothing for an event id it does not handle.
     */
    private final BroadcastReceiver deviceAppRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(ButtonService.Companion.getASK_ACTION())) {
                onAsk(intent.getStringExtra(ButtonService.Companion.getSERIAL()), intent.getStringExtra(ButtonService.Companion.getASK_ACTION()),
                        intent.getStringExtra(BleCommunicator.SECRET_KEY));
                return;
            }
            // A missing event id reads as -1, which matches no ordinal, so such intents fall
            // through to onDeviceAppRequest.
            if (intent.getIntExtra(ButtonService.Companion.getDEVICE_EVENT(), -1) == DeviceEventId.MUSIC_CONTROL.ordinal()) {
                // The action extra is an ordinal that indexes MusicMediaAction.values(); a missing
                // extra defaults to NONE.
                onMusicAction(intent.getStringExtra(ButtonService.Companion.getSERIAL()), NotifyMusicEventResponse.MusicMediaAction.values()[
                        intent.getIntExtra(ButtonService.Companion.getMUSIC_ACTION_EVENT(), NotifyMusicEventResponse.MusicMediaAction.NONE.ordinal())]);
                return;
            }
            onDeviceAppRequest(intent.getStringExtra(ButtonService.Companion.getSERIAL()),
                    intent.getIntExtra(ButtonService.Companion.getDEVICE_EVENT(), -1));
        }
    };
    /**
     * True from startInForeground until the stop action, so stopForeground is only called when the
     * service actually entered the foreground.
     */
    private boolean inForeground;

    /**
     * The local-broadcast action under which the watch's location ("device_location", "SERIAL")
     * reaches the find-device screen.
     */
    public static String getLocationReceiverFilter() {
        return PortfolioApp.Companion.getInstance().getPackageName() + ".DEVICE_LOCATION";
    }

    /**
     * Bound clients in this process call getService to use the running instance directly.
     */
    public class LocalBinder extends Binder {
        public MFDeviceService getService() {
            return MFDeviceService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FLogger.INSTANCE.getLocal().d(TAG, "onCreate");
        // Injection comes before registration because the receiver can fire as soon as it is
        // registered and its handlers use the injected fields.
        PortfolioApp.Companion.getInstance().getApplicationComponent().inject(this);
        // Both actions are prefixed with this app's package name, and the receiver is not
        // exported, so broadcasts from other apps are not delivered to it.
        IntentFilter filter = new IntentFilter(getPackageName() + ButtonService.Companion.getACTION_DEVICE_APP_REQUEST());
        filter.addAction(getPackageName() + ButtonService.Companion.getACTION_SERVICE_ASK());
        ContextCompat.registerReceiver(this, deviceAppRequestReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the service is torn down.
        unregisterReceiver(deviceAppRequestReceiver);
        super.onDestroy();
        // RestartServiceReceiver starts the watch services again
        sendBroadcast(new Intent(this, RestartServiceReceiver.class));
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task sends the same restart broadcast as onDestroy.
        sendBroadcast(new Intent(this, RestartServiceReceiver.class));
    }

    /**
     * Starts the service that answers a watch request: the weather complications get the
     * temperature or the chance of rain, the commute complication and micro app the travel time.
     */
    void onDeviceAppRequest(String serial, int deviceEventId) {
        FLogger.INSTANCE.getLocal().d(TAG, "onDeviceAppRequest - serial=" + serial + ", event=" + deviceEventId);
        // Without a serial nothing is started.
        if (serial == null) {
            return;
        }
        // Both weather events go to the same service and are told apart only by the action extra,
        // TEMPERATURE or RAIN_CHANCE.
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
     * The watch's music control: the action goes to the phone's active player (play, pause, toggle,
     * next, previous, volume up and down), and its outcome back to the watch.
     */
    void onMusicAction(String serial, NotifyMusicEventResponse.MusicMediaAction action) {
        // With no active controller nothing is attempted and NO_MUSIC_PLAYER is reported.
        MusicControlComponent.MusicController player = MusicControlComponent.getInstance(this).getActiveController();
        // Stays SUCCESS for any action that reaches one of the handled cases; the status reflects
        // only whether the action was recognised.
        NotifyMusicEventResponse.MusicMediaStatus status = NotifyMusicEventResponse.MusicMediaStatus.SUCCESS;
        if (player == null) {
            status = NotifyMusicEventResponse.MusicMediaStatus.NO_MUSIC_PLAYER;
        } else {
            // The switch map turns the action into cases 1 to 7, and any action outside those
            // cases is reported as FAIL_TO_TRIGGER.
            switch (MusicMediaActionSwitchMap.$EnumSwitchMapping$0[action.ordinal()]) {
                case 1:
                    player.play();
                    break;
                case 2:
                    player.pause();
                    break;
                case 3:
                    // Toggle pauses only when the controller reports STATE_PLAYING; any other
                    // state, such as paused, stopped or buffering, leads to play.
                    if (player.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    break;
                case 4:
                    player.skipToNext();
                    break;
                case 5:
                    player.skipToPrevious();
                    break;
                case 6:
                    // Volume is moved one step per action, in AudioManager's raise or lower
                    // direction.
                    player.adjustVolume(AudioManager.ADJUST_RAISE);
                    break;
                case 7:
                    player.adjustVolume(AudioManager.ADJUST_LOWER);
                    break;
                default:
                    status = NotifyMusicEventResponse.MusicMediaStatus.FAIL_TO_TRIGGER;
                    break;
            }
        }
        // The response echoes the watch's action together with the status; if the serial has no
        // communicator, nothing is sent.
        BleCommunicator communicator = mApp.communicator(serial);
        if (communicator != null) {
            communicator.startSendMusicAppResponse(MusicResponseFactory.INSTANCE.createMusicEventResponse(action, status));
        }
    }

    /**
     * The secret-key asks of a watch's sessions: its current key (the server's, else the one the
     * phone keeps) goes to its communicator; a key that the watch has just exchanged is kept in the
     * phone's key store (under userId:serial) and on the server.
     */
    void onAsk(String serial, String ask, String secretKey) {
        // Only these two asks are handled, and any other ask value is ignored.
        if (BleCommunicator.ASK_CURRENT_SECRET_KEY.equals(ask)) {
            // Asynchronous: the key reaches the communicator only in the success callback, which
            // may come after this method returns.
            mVerifySecretKeyUseCase.executeUseCase(new VerifySecretKeyUseCase.VerifySecretKeyRequest(serial),
                    new UseCase.UseCaseCallback<VerifySecretKeyUseCase.VerifySecretKeySuccess, VerifySecretKeyUseCase.VerifySecretKeyError>() {
                        @Override
                        public void onSuccess(VerifySecretKeyUseCase.VerifySecretKeySuccess response) {
                            BleCommunicator communicator = mApp.communicator(serial);
                            if (communicator != null) {
                                // An empty or missing key is passed on as null; otherwise the
                                // Base64 text, written without line breaks, is decoded to the raw
                                // key bytes.
                                communicator.onReceiveCurrentSecretKey(TextUtils.isEmpty(response.getSecretKey()) ? null
                                        : Base64.decode(response.getSecretKey(), Base64.NO_WRAP));
                            }
                        }

                        @Override
                        public void onError(VerifySecretKeyUseCase.VerifySecretKeyError error) {
                            // the session goes on without a key once its wait ends
                        }
                    });
        } else if (BleCommunicator.EXCHANGE_SECRET_KEY_SUCCESS.equals(ask)) {
            // The key store entry is keyed by user id and serial joined with a colon, so user u1
            // and watch S1 give u1:S1. No callback is passed, so the outcome is not observed here.
            mEncryptValueKeyStoreUseCase.executeUseCase(
                    new EncryptValueKeyStoreUseCase.Params(mApp.getCurrentUserId() + ":" + serial, secretKey), null);
            // The server update runs on the network executor and blocks that thread until the
            // suspending repository call returns; an interrupt is only logged.
            mAppExecutors.networkIO().execute(() -> {
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> deviceRepository.updateDeviceSecretKey(serial, secretKey, continuation));
                } catch (InterruptedException e) {
                    FLogger.INSTANCE.getLocal().e(TAG, "updateDeviceSecretKey - " + e);
                }
            });
        }
    }

    /**
     * The settings of the commute button of the watch's active hybrid preset, or null.
     */
    private String commuteSetting(String serial) {
        // Walks the active preset's buttons in order and returns the settings of the first commute
        // button. No preset, no button list or no commute button gives null, and
        // CommuteTimeService then finishes without asking for a travel time.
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

    /**
     * These listener callbacks only log and change no state.
     */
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
        // A null intent, which Android passes when it recreates a sticky service, is treated as
        // having no action, so it changes nothing.
        String action = intent != null ? intent.getAction() : null;
        FLogger.INSTANCE.getLocal().d(TAG, "onStartCommand - action=" + action);
        if (START_FOREGROUND_ACTION.equals(action)) {
            startInForeground();
        } else if (STOP_FOREGROUND_ACTION.equals(action) && inForeground) {
            stopForeground(true);
            inForeground = false;
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        FLogger.INSTANCE.getLocal().d(TAG, "onBind - intent=" + intent);
        return binder;
    }

    /**
     * Returns the injected repository, which is set once onCreate has run.
     */
    public DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }

    private void startInForeground() {
        // Notification channels exist only on O and later, where a notification needs a channel to
        // be shown; creating the channel again with the same id does not duplicate it.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_LOW));
        }
        // A minimal ongoing notification with the app's icon and label, posted to a low-importance
        // channel so it makes no sound.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
        // Posting this notification is what moves the service into the foreground; inForeground is
        // set afterwards so STOP_FOREGROUND_ACTION knows there is something to undo.
        startForeground(NOTIFICATION_ID, notification);
        inForeground = true;
    }
}
