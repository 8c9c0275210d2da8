/*
 * Declares the storage operations for PinObject records: adding or updating one, and querying a
 * list by a string.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;
import com.portfolio.platform.data.model.PinObject;

import java.util.List;

public interface PinProvider extends BaseProvider {
    void addOrUpdatePin(PinObject pinObject);

    List<PinObject> queryPins(String str);
}
