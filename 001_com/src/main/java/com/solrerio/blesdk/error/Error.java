/*
 * Base for error objects that carry a loggable code and serialize it to JSON under the error-code
 * key. Subclasses supply the code through the protected constructor. toJSONObject reads it back
 * through the overridable getErrorCode. If that lookup or the put throws, including on a null
 * code, the exception is logged and an object without the key is returned.
 */
package com.solrerio.blesdk.error;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.obfuscated.SdkLogger;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public abstract class Error extends JSONAbleObject {

    private final CodedLoggable errorCode;

    protected Error(CodedLoggable errorCode) {
        this.errorCode = errorCode;
    }

    public CodedLoggable getErrorCode() {
        return errorCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            JsonUtils.putJsonKey(jsonObject, JSONKey.ERROR_CODE, getErrorCode().getLogName());
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return jsonObject;
    }
}
