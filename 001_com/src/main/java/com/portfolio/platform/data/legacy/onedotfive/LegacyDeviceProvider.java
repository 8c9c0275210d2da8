package com.portfolio.platform.data.legacy.onedotfive;

import com.solrerio.wearables.fsl.BaseProvider;

import java.util.List;

/**
 * The 1.5 app's per-user store of watches and favorite mapping sets (LegacyDeviceProviderImp).
 */
public interface LegacyDeviceProvider extends BaseProvider {
    List<LegacyDeviceModel> getAllDevice();

    List<FavoriteMappingSet> getAllFavoriteMappingSet();

    LegacyDeviceModel getDeviceById(String deviceId);
}
