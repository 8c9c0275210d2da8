/*
 * Declares storage operations for DeviceFile records selected by device MAC address, file type and
 * file index, with the isCompleted flag narrowing some of them; the deletes return an int row
 * count and insert returns a long.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.database.entity.DeviceFile;

import java.util.List;

public interface DeviceFileDao {
    int deleteFilesByDevice(String deviceMacAddress);

    int deleteFilesByType(String deviceMacAddress, byte fileType);

    int deleteUncompletedFile(String deviceMacAddress, byte fileType, byte fileIndex);

    List<DeviceFile> getUncompletedFile(String deviceMacAddress, byte fileType, byte fileIndex);

    List<DeviceFile> getFiles(String deviceMacAddress, byte fileType);

    List<DeviceFile> getUncompletedFiles(String deviceMacAddress, byte fileType);

    long insert(DeviceFile deviceFile);
}
