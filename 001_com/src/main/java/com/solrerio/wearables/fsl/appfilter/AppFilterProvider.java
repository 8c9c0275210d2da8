package com.solrerio.wearables.fsl.appfilter;

import com.solrerio.wearables.fsl.BaseProvider;

import java.util.List;

/**
 * The stored app filters, by device family (the family's ordinal value).
 */
public interface AppFilterProvider extends BaseProvider {
    List<AppFilter> getAllAppFilters();

    List<AppFilter> getAllAppFilters(int deviceFamily);

    /**
     * The filter of the family with this type, or null.
     */
    AppFilter getAppFilterMatchingType(String type, int deviceFamily);

    void saveAppFilter(AppFilter appFilter);

    void removeAppFilter(AppFilter appFilter);
}
