/*
 * Builds the micro-app configuration file from the given mappings and supplies it as the file data
 * of a FileDataPhase. The file handle is fixed once, at construction, through FileHandleMapper.
 * loadFileData rebuilds the payload from the delegate's device information each time it is called.
 * getLogOption adds the mappings to the phase's log record.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.model.microapp.MicroAppMapping;
import com.solrerio.blesdk.model.microapp.configuration.MicroAppConfiguration;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class MicroAppConfigPhase extends FileDataPhase {
    private final MicroAppMapping[] mappings;

    public MicroAppConfigPhase(Peripheral peripheral, Phase.PhaseDelegate phaseDelegate, MicroAppMapping[] mappings) {
        // FileHandleMapper gives MICRO_APP a handle with sequence byte 0, so this call advances no
        // per-address counter.
        super(peripheral, phaseDelegate, PhaseId.CONFIGURE_MICRO_APP, true, FileHandleMapper.INSTANCE.getFileHandle(peripheral.getMacAddress(), FileType.MICRO_APP), new byte[0], 0.0f, null, 192, null);
        this.mappings = mappings;
    }

    @Override
    public byte[] loadFileData() {
        // The device information must already hold a micro-app version, because its major and
        // minor are read without a null check.
        Version microAppVersion = getDelegate().getDeviceInformation().getMicroAppVersion();
        byte[] data = new MicroAppConfiguration(this.mappings, new Version(microAppVersion.getMajor(), microAppVersion.getMinor())).getData();
        MicroAppFileHandler microAppFileHandler = MicroAppFileHandler.instance;
        short fileHandle = getFileHandle();
        // Falls back to the default file version from BleConstants when the device reported no
        // version for MICRO_APP.
        Version version = getDelegate().getDeviceInformation().getFilesVersion$blesdk_productionRelease().get(FileType.MICRO_APP);
        if (version == null) {
            version = BleConstants.INSTANCE.getDefaultFileVersion();
        }
        return microAppFileHandler.encodeFile(fileHandle, version, data);
    }

    @Override
    public JSONObject getLogOption() {
        // Logs the mappings under MICRO_APP_MAPPINGS, on top of whatever the parent's log option
        // already holds.
        return JsonExtensions.putJsonKey(super.getLogOption(), JSONKey.MICRO_APP_MAPPINGS, JsonArrayUtilsKt.toJSONArray((JSONAbleObject[]) this.mappings));
    }
}
