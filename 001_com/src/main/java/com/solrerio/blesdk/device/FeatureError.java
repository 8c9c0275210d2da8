/*
 * Wraps a FeatureErrorCode together with the Phase.Result it came from, as an SDK error that can
 * be logged as JSON. Companion.create derives the code from a phase result plus conversion options
 * and keeps that same result on the error. toJSONObject adds the phase result to the base error
 * JSON only when that result did not succeed.
 */
package com.solrerio.blesdk.device;

import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.HashMap;

import org.json.JSONObject;

public final class FeatureError extends com.solrerio.blesdk.error.Error {

    /**
     * Keys for the options map passed to Companion.create; the map is handed unchanged to
     * FeatureErrorCode.Companion.fromPhaseResult.
     */
    public enum PhaseResultToFeatureErrorConversionOption {
        HAS_SERVICE_CHANGED;
    }

    public static final Companion Companion = new Companion(null);
    private final FeatureErrorCode errorCode;
    private final Phase.Result phaseResult;

    public FeatureError(FeatureErrorCode errorCode, Phase.Result result) {
        // The code goes to the base error as its loggable code; Java requires this call to come
        // before the null checks below.
        super((CodedLoggable) errorCode);
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(result, "phaseResult");
        this.errorCode = errorCode;
        this.phaseResult = result;
    }

    // Falls back to a successful phase result when bit 1 of the mask is set.
    public FeatureError(FeatureErrorCode featureErrorCode, Phase.Result result, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(featureErrorCode, (i & 2) != 0 ? new Phase.Result(null, Phase.Result.ResultCode.SUCCESS, null, 5, null) : result);
    }

    @Override
    public FeatureErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final Phase.Result getPhaseResult() {
        return this.phaseResult;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // A successful phase result adds nothing, so an error built with the defaulting
        // constructor carries only the base error fields in its JSON.
        if (this.phaseResult.getResultCode() != Phase.Result.ResultCode.SUCCESS) {
            JsonUtils.putJsonKey(jsonObject, JSONKey.PHASE_RESULT, this.phaseResult.toJSONObject());
        }
        return jsonObject;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The same phaseResult both selects the error code and is stored on the error, so
         * getPhaseResult returns the input that produced the code.
         */
        public final FeatureError create(Phase.Result phaseResult, HashMap<PhaseResultToFeatureErrorConversionOption, Object> options) {
            Intrinsics.checkParameterIsNotNull(phaseResult, "phaseResult");
            Intrinsics.checkParameterIsNotNull(options, "options");
            return new FeatureError(FeatureErrorCode.Companion.fromPhaseResult(phaseResult, options), phaseResult);
        }
    }
}
