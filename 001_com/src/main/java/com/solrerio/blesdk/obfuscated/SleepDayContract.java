/*
 * Defines the sleep day screen and its presenter. SleepDayView receives the date header, an empty
 * state, the day record, the list of session rows, and the heart rate chart data used by
 * SleepHeartRateAdapter. SleepDayPresenterBase extends CoroutineService and adds restoring from a
 * Bundle, setting the date, and starting or stopping tracking.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Bundle;

import com.portfolio.platform.data.model.room.sleep.MFSleepDay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SleepDayContract {

    public interface SleepDayView extends BaseView<SleepDayPresenterBase> {

        void showDate(Date date, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

        void showEmpty();

        void showSleepDay(MFSleepDay sleepDay);

        void showSleepSessions(List<SleepDayAdapter.SleepUiData> sessions);

        void showSleepSummaries(ArrayList<SleepHeartRateAdapter.SleepHeartRateUIData> heartRateData);
    }

    public static abstract class SleepDayPresenterBase extends CoroutineService {
        public abstract void restoreState(Bundle bundle);

        public abstract void setDate(Date date);

        public abstract void startTracking();

        public abstract void stopTracking();
    }
}
