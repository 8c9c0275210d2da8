/*
 * Defines a sleep-settings presenter that takes min, max and step values and a save action. The
 * matching view shows a date, three value ranges and a goal.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;

import kotlin.Pair;

public interface SleepSettingsContract {
    abstract class SleepSettingsPresenterBase extends CoroutineService {
        public abstract void onSaveClick();

        public abstract void setMinValue(int minValue);

        public abstract void setMaxValue(int maxValue);

        public abstract void setStepValue(int stepValue);
    }

    interface SleepSettingsView extends BaseView<SleepSettingsPresenterBase> {
        void showDate(Date date);

        /**
         * Each of the three ranges arrives as a Pair of Integers.
         */
        void showRanges(Pair<Integer, Integer> average, Pair<Integer, Integer> step, Pair<Integer, Integer> maximum);

        /**
         * The goal is passed as two separate minute counts, one for night and one for naps.
         */
        void showGoal(int nightMinutes, int napMinutes);

    }
}
