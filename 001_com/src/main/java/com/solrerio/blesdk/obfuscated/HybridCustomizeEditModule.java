package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds what HybridCustomizeEditActivity hands to the graph: the edit view, the preset id and the
 * selected micro-app position.
 */
public final class HybridCustomizeEditModule {
    private final CustomizeEditContract.View view;
    private final String presetId;
    private final String microAppPos;

    public HybridCustomizeEditModule(CustomizeEditContract.View view, String presetId, String microAppPos) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.presetId = presetId;
        this.microAppPos = microAppPos;
    }

    public final CustomizeEditContract.View getView() {
        return this.view;
    }

    public final String getPresetId() {
        return this.presetId;
    }

    public final String getMicroAppPos() {
        return this.microAppPos;
    }
}
