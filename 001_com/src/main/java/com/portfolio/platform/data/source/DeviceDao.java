package com.portfolio.platform.data.source;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.Device;

import java.util.List;

/**
 * Room DAO of the watches linked to the user; DeviceDao_Impl holds the SQL.
 */
public interface DeviceDao {
    void addOrUpdateDevice(Device device);

    void addAllDevice(List<Device> devices);

    List<Device> getAllDevice();

    LiveData<List<Device>> getAllDeviceAsLiveData();

    Device getDeviceByDeviceId(String deviceId);

    LiveData<Device> getDeviceBySerialAsLiveData(String deviceId);

    void removeDeviceByDeviceId(String deviceId);

    void cleanUp();
}
