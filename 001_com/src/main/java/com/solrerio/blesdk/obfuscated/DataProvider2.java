/*
 * Marker interface that adds no members to BaseProvider, only a distinct type.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;

public interface DataProvider2 extends BaseProvider {
}
