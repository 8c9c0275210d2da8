/*
 * Declares two list writes of heart-rate samples, a LiveData read over a start and end date, and a
 * delete of all samples.
 */
package com.portfolio.platform.data.source.local.diana.heartrate;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample;

import java.util.Date;
import java.util.List;

/**
 * Room DAO of the heart-rate samples; HeartRateSampleDao_Impl holds the SQL.
 */
public interface HeartRateSampleDao {
    void upsertHeartRateSampleList(List<HeartRateSample> samples);

    void insertHeartRateSamples(List<HeartRateSample> samples);

    LiveData<List<HeartRateSample>> getHeartRateSamples(Date startDate, Date endDate);

    void deleteAllHeartRateSamples();
}
