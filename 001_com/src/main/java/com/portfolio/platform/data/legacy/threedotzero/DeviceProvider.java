package com.portfolio.platform.data.legacy.threedotzero;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.solrerio.wearables.fsl.BaseProvider;

import java.util.List;

/**
 * The 3.0 app's store of watches and their customization (mapping sets, micro apps, presets), read
 * once when the app upgrades from it.
 */
public interface DeviceProvider extends BaseProvider {
    List<DeviceModel> getAllDevice();

    void removeDevice(String deviceId);

    List<MappingSet> getMappingSetByType(MappingSet.MappingSetType type);

    MappingSet getActiveMappingSetByDeviceFamily(MFDeviceFamily deviceFamily);

    List<MicroApp> getListMicroApp(String serialNumber);

    ActivePreset getActivePreset(String serialNumber);

    List<SavedPreset> getAllSavedPresets();

    RecommendedPreset getDefaultPreset(String serialNumber);
}
