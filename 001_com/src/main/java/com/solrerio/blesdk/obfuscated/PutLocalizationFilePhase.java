/*
 * Uploads a localization file to the device by passing its file handle and raw data to
 * FileDataPhase. The file object is kept so the phase can return its locale string as the default
 * result and add the file's JSON to the log options.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.model.file.LocalizationFile;
import com.solrerio.blesdk.setting.JSONKey;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class PutLocalizationFilePhase extends FileDataPhase {
    /**
     * Supplies the locale string and the log JSON; its handle and data are read only once, in the
     * constructor.
     */
    private final LocalizationFile localizationFile;

    public PutLocalizationFilePhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate, @NotNull LocalizationFile localizationFile) {
        // 192 is the Kotlin default-argument mask, with bits 64 and 128 set, so the two values
        // before it, 0.0f and null, are ignored and FileDataPhase's defaults are used instead.
        super(peripheral, phaseDelegate, PhaseId.PUT_LOCALIZATION_FILE, true, localizationFile.getFileHandle$blesdk_productionRelease(), localizationFile.getData(), 0.0f, null, 192, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
        Intrinsics.checkNotNullParameter(localizationFile, "localizationFile");
        this.localizationFile = localizationFile;
    }

    @Override
    @NotNull
    public Object getDefaultResult() {
        // The phase result is the locale string, not a transfer status.
        return PutLocalizationFilePhase.this.getLocaleString();
    }

    @Override
    public JSONObject getLogOption() {
        return JsonUtils.putJsonKey(super.getLogOption(), JSONKey.LOCALIZATION_FILE, this.localizationFile.toJSONObject());
    }

    @NotNull
    public String getLocaleString() {
        return this.localizationFile.getLocaleString();
    }
}
