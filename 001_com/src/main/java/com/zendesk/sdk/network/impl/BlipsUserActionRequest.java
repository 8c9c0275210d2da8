/*
 * Pairs one BlipsUserAction with the fields handed to BlipsRequest, and Gson writes the action
 * under the JSON key "userAction".
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

/**
 * Container for a Blips Request, containing a User Action
 */
class BlipsUserActionRequest extends BlipsRequest {

    @SerializedName("userAction")
    private BlipsUserAction userAction;

    BlipsUserActionRequest(String uuid, String token, String locale, Long timestamp, String brand, BlipsUserAction userAction) {
        super(uuid, token, locale, timestamp, brand);
        this.userAction = userAction;
    }

    BlipsUserAction getUserAction() {
        return userAction;
    }
}
