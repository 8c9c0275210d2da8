/*
 * Wraps a feature error code together with the phase result it came from, so a failure can be
 * reported as JSON with its phase details. Callers can pass both values directly, or use the
 * companion's create, which derives the code from a phase result and an options map. They can also
 * pass only a code and get a placeholder successful result. Because toJSONObject leaves out
 * successful phase results, an error built from a code alone serializes with only the base error
 * fields.
 */
package com.solrerio.blesdk.device;

import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.HashMap;

import org.json.JSONObject;

public final class FeatureError extends com.solrerio.blesdk.error.Error {

    public static final FeatureErrorCompanion Companion = new FeatureErrorCompanion((DefaultConstructorMarker) null);
    public final FeatureErrorCode errorCode;
    public final Phase.Result phaseResult;

    @Override // com.solrerio.blesdk.error.Error
    public FeatureErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Override // com.solrerio.blesdk.error.Error
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // Only a failed phase result is added, so the placeholder UNKNOWN/SUCCESS result from the
        // code-only constructor adds nothing to the JSON.
        if (this.phaseResult.getResultCode() != Phase.Result.ResultCode.SUCCESS) {
            JsonUtils.put(jsonObject, JSONKey.PHASE_RESULT, this.phaseResult.toJSONObject());
        }
        return jsonObject;
    }

    /**
     * Keys for the options map given to create, which passes the map on, together with the result,
     * to FeatureErrorCode's conversion.
     */
    public enum PhaseResultToFeatureErrorConversionOption {
        HAS_SERVICE_CHANGED
    }

    public FeatureError(FeatureErrorCode featureErrorCode, Phase.Result result) {
        super(featureErrorCode);
        Intrinsics.checkParameterIsNotNull(featureErrorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(result, "phaseResult");
        this.errorCode = featureErrorCode;
        this.phaseResult = result;
    }

    public final Phase.Result getPhaseResult() {
        return this.phaseResult;
    }

    public static final class FeatureErrorCompanion {
        public FeatureErrorCompanion() {
        }

        public final FeatureError create(Phase.Result result, HashMap<PhaseResultToFeatureErrorConversionOption, Object> options) {
            Intrinsics.checkParameterIsNotNull(result, "phaseResult");
            Intrinsics.checkParameterIsNotNull(options, "options");
            // The code is computed from the same result that is then stored, so the error code and
            // the attached phase result always come from one source.
            return new FeatureError(FeatureErrorCode.Companion.toFeatureErrorCode(result, options), result);
        }

        public FeatureErrorCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * An error that no phase result stands behind: it carries a successful one.
     */
    public FeatureError(FeatureErrorCode featureErrorCode) {
        this(featureErrorCode, null, 2, null);
    }

    // Bit 2 of the mask marks a missing phase result, which defaults to a successful one
    public FeatureError(FeatureErrorCode featureErrorCode, Phase.Result result, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With the mask 2 passed by the code-only constructor, the result argument is ignored and
        // a new UNKNOWN/SUCCESS result is built; with a mask of 0 the given result is used as is.
        this(featureErrorCode, (i & 2) != 0 ? new Phase.Result(PhaseId.UNKNOWN, Phase.Result.ResultCode.SUCCESS) : result);
    }
}
