/*
 * Base for Gson-written blips request bodies, holding version, channel, timestamp, user id and app
 * id from the constructor. schemaVersion is not a constructor parameter and starts as "1". All
 * fields are protected and non-final, so subclasses can change them.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

abstract class BlipsRequest {

    protected String version;
    protected String channel;
    protected String timestamp;
    /**
     * Boxed Long, so a request can carry no user id at all.
     */
    @SerializedName("userId") protected Long userId;
    @SerializedName("appId") protected String appId;

    @SerializedName("schemaVersion")
    protected String schemaVersion = "1";

    BlipsRequest(String version, String channel, String timestamp, Long userId, String appId) {
        this.version = version;
        this.channel = channel;
        this.timestamp = timestamp;
        this.userId = userId;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    String getChannel() {
        return channel;
    }

    String getSchemaVersion() {
        return schemaVersion;
    }

    String getTimestamp() {
        return timestamp;
    }

    Long getUserId() {
        return userId;
    }

    String getVersion() {
        return version;
    }
}
