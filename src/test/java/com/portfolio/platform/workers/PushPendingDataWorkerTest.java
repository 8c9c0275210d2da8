package com.portfolio.platform.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import cloudapi.CloudApiServer;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.data.model.room.sleep.MFSleepSession;
import com.portfolio.platform.data.model.room.sleep.SleepDistribution;
import com.portfolio.platform.data.source.PortfolioDatabaseModule;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Upload pending data: losing the network has NetworkChangedReceiver (registered by PortfolioApp,
 * injected by the app's component) schedule PushPendingDataWorker with WorkManager for a signed-in user,
 * to run once the network is back; the worker, built by the app's ProvidingWorkerFactory as WorkManager
 * builds it, pushes a pending goal-tracking row to the cloud API (its stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class PushPendingDataWorkerTest {
    private final PortfolioApp app = PortfolioApp.Companion.getInstance();
    private final CloudApiServer server = CloudApiClient.INSTANCE.startServer();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        server.stop();
        background.shutdownNow();
    }

    /** Runs the call off the main thread (Room refuses it there) while the main looper turns. */
    private <T> T offMain(Callable<T> call) throws Exception {
        Future<T> result = background.submit(call);
        for (int i = 0; i < 3000 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get(1, TimeUnit.SECONDS);
    }

    /** Makes the worker through the app's factory, as WorkManager does, and runs it once. */
    private ListenableWorker.Result runWorker() throws Exception {
        ExecutorService workers = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, workers, new WorkManagerTaskExecutor(workers),
                app.mProvidingWorkerFactory, null, null);
        PushPendingDataWorker worker = (PushPendingDataWorker) app.mProvidingWorkerFactory.createWorker(app,
                PushPendingDataWorker.class.getName(), parameters);
        ListenableWorker.Result result = offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> worker.doWork(continuation)));
        workers.shutdownNow();
        return result;
    }

    private void signIn() throws Exception {
        offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> CloudApiClient.INSTANCE.signedIn(new SharedPreferencesManager(app), continuation)));
    }

    @Test
    public void losingTheNetworkSchedulesTheUpload() throws Exception {
        signIn();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Android's network change broadcast, which reaches only the receiver PortfolioApp registers
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        WorkManager workManager = WorkManager.getInstance(app);
        assertFalse(offMain(() -> {
            for (int i = 0; i < 200 && workManager.getWorkInfosForUniqueWork(PushPendingDataWorker.TAG).get().isEmpty(); i++) {
                Thread.sleep(10);
            }
            return workManager.getWorkInfosForUniqueWork(PushPendingDataWorker.TAG).get().isEmpty();
        }));
    }

    @Test
    public void theWorkerPushesAPendingGoalTrackingRow() throws Exception {
        signIn();
        // the upload runs once the migration is recorded, under the key the worker reads (the user's id)
        new SharedPreferencesManager(app).setAppUpgraded(true, app.getCurrentUserId());
        GoalTrackingDatabase database = new PortfolioDatabaseModule().provideGoalTrackingDatabase(app);
        GoalTrackingDao dao = database.getGoalTrackingDao();
        DateTime now = DateTime.now();
        offMain(() -> {
            dao.addGoalTrackingRawDataList(Collections.singletonList(
                    new GoalTrackingData(UUID.randomUUID().toString(), now, 0, new Date(), now.getMillis(), now.getMillis())));
            return null;
        });
        assertEquals(1, (int) offMain(() -> dao.getPendingGoalTrackingDataList().size()));

        ListenableWorker.Result result = runWorker();
        assertEquals(ListenableWorker.Result.success(), result);
        assertEquals(0, (int) offMain(() -> dao.getPendingGoalTrackingDataList().size()));
        database.close();
    }

    @Test
    public void aPushedNightBringsBackItsDaySummary() throws Exception {
        // the file the app's component opened at its start, before any sign-in
        SleepDatabase database = new PortfolioDatabaseModule().provideSleepDatabase(app);
        signIn();
        new SharedPreferencesManager(app).setAppUpgraded(true, app.getCurrentUserId());
        SleepDao dao = database.sleepDao();
        DateTime now = DateTime.now().withMillisOfSecond(0);
        int end = (int) (now.getMillis() / 1000); // the watch's times are in seconds
        SleepDistribution night = new SleepDistribution(30, 300, 150);
        MFSleepSession session = new MFSleepSession(now.getMillis(), now.toDate(), "W0000001", end, end, 0.8, 0,
                end - 480 * 60, end, 450, night, null, null, null, night, "[]", null, now, now, 0);
        session.setPinType(1); // not yet on the server
        offMain(() -> {
            dao.upsertSleepSession(session);
            return null;
        });

        runWorker();

        // the night went up, and the summary of its day came back from the cloud for the day's screens
        assertEquals(0, (int) offMain(() -> dao.getPendingSleepSessions().size()));
        String day = DateHelper.formatDate(now.toDate());
        assertEquals(1, (int) offMain(() -> dao.getSleepDays(day, day).size()));
        database.close();
    }
}
