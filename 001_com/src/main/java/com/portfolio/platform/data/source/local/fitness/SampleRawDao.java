/*
 * Declares the operations on stored raw activity samples: upserting a list, deleting every sample,
 * reading samples by a UA pin type, and reading pending samples, either all or between two dates.
 */
package com.portfolio.platform.data.source.local.fitness;

import com.portfolio.platform.data.model.room.fitness.SampleRaw;
import java.util.Date;
import java.util.List;

/**
 * Room DAO; SampleRawDao_Impl holds the SQL.
 */
public abstract class SampleRawDao {
    public abstract void upsertListActivitySample(List<SampleRaw> list);

    public abstract void deleteAllActivitySamples();

    public abstract List<SampleRaw> getListActivitySampleByUaType(int uaPinType);

    public abstract List<SampleRaw> getPendingActivitySamples();

    public abstract List<SampleRaw> getPendingActivitySamples(Date startDate, Date endDate);
}
