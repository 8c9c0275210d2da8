package com.solrerio.blesdk.error;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.ErrorCode;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.obfuscated.SdkLogger;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for SDK errors. Its JSON form carries only the error code's log name.
 */
public abstract class Error extends JSONAbleObject {

    public final ErrorCode errorCode;

    public Error(ErrorCode errorCode) {
        Intrinsics.b(errorCode, "errorCode");
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            JsonUtils.put(jsonObject, JSONKey.ERROR_CODE, getErrorCode().getLogName());
        } catch (JSONException e) {
            // A failed put is logged rather than thrown, so the caller gets an empty object.
            SdkLogger.INSTANCE.logException(e);
        }
        return jsonObject;
    }
}
