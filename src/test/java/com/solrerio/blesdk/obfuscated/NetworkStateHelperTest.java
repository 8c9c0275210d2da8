package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.NetworkState;
import com.portfolio.platform.helper.PagingRequestHelper;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The paging status that the sleep and goal-tracking summary screens show while their pages load.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateHelperTest {

    @Test
    public void aFailedPageRequestShowsItsMessageAndASucceededOneShowsLoaded() {
        PagingRequestHelper failing = new PagingRequestHelper(Runnable::run);
        LiveData<NetworkState> failingState = NetworkStateHelperKt.createStatusLiveData(failing);
        failing.runRequest(PagingRequestHelper.RequestType.INITIAL, recorder -> recorder.recordFailure(new IOException("offline")));
        ShadowLooper.idleMainLooper();
        assertEquals(NetworkState.error("offline"), failingState.getValue());

        PagingRequestHelper succeeding = new PagingRequestHelper(Runnable::run);
        LiveData<NetworkState> succeedingState = NetworkStateHelperKt.createStatusLiveData(succeeding);
        succeeding.runRequest(PagingRequestHelper.RequestType.AFTER, PagingRequestHelper.Request2.Recorder::recordSuccess);
        ShadowLooper.idleMainLooper();
        assertEquals(NetworkState.LOADED, succeedingState.getValue());
    }
}
