/*
 * Declares watch face storage keyed by device serial: fetch or observe a serial's faces, look one
 * up by id, insert in bulk, or delete all faces for a serial.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.diana.preset.WatchFace;

import java.util.List;

public interface WatchFaceDao {
    void deleteWatchFacesWithSerial(String serial);

    WatchFace getWatchFaceWithId(String id);

    LiveData<List<WatchFace>> getWatchFacesLiveData(String serial);

    List<WatchFace> getWatchFacesWithSerial(String serial);

    void insertAllWatchFaces(List<WatchFace> watchFaces);
}
