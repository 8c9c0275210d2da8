/*
 * Holds a preset's id, name, PresetItem list and active flag in fields that the constructor sets
 * once and that are exposed only through getters.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * A named preset of PresetItem entries with an active flag.
 */
public final class Preset {
    private String presetId;

    public final String getPresetId() {
        return presetId;
    }

    private String presetName;

    public final String getPresetName() {
        return presetName;
    }

    /**
     * The list passed to the constructor is stored and returned as the same object, so changes
     * made through either reference show in both.
     */
    private ArrayList<PresetItem> microApps;

    public final ArrayList<PresetItem> getMicroApps() {
        return microApps;
    }

    private boolean isActive;

    public final boolean isActive() {
        return isActive;
    }

    /**
     * A null id, name or list makes Intrinsics.checkNotNullParameter throw before any field is
     * assigned.
     */
    public Preset(String mPresetId, String mPresetName, ArrayList<PresetItem> mMicroApps, boolean isActive) {
        Intrinsics.checkNotNullParameter(mPresetId, "mPresetId");
        Intrinsics.checkNotNullParameter(mPresetName, "mPresetName");
        Intrinsics.checkNotNullParameter(mMicroApps, "mMicroApps");
        this.presetId = mPresetId;
        this.presetName = mPresetName;
        this.microApps = mMicroApps;
        this.isActive = isActive;
    }
}
