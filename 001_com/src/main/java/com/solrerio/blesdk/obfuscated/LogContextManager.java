/*
 * Holds the logging context that the log threads share: device information keyed by MAC address,
 * stored in encoded form in the SDK log preferences; session ids kept only in memory; and one
 * SystemInformation snapshot built at class load. The static initializer creates the default
 * session id and the snapshot, then restores the persisted device map. Both maps are Hashtables,
 * so each single get or put is synchronized and neither map accepts null keys or values.
 */
package com.solrerio.blesdk.obfuscated;

public final class LogContextManager {
    @org.jetbrains.annotations.NotNull
    public static final com.solrerio.blesdk.obfuscated.LogContextManager INSTANCE = new com.solrerio.blesdk.obfuscated.LogContextManager();
    /**
     * A random UUID generated once per class load. getSessionId returns it for any MAC address
     * that has no explicit session.
     */
    private static final java.lang.String defaultSessionId;
    private static final java.util.Hashtable<java.lang.String, com.solrerio.blesdk.device.DeviceInformation> deviceInfoMap = new java.util.Hashtable<>();
    private static final java.util.Hashtable<java.lang.String, java.lang.String> sessionIdMap = new java.util.Hashtable<>();
    @org.jetbrains.annotations.NotNull
    private static com.solrerio.blesdk.obfuscated.SystemInformation systemInformation;

    static {
        java.lang.String uuid = java.util.UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        defaultSessionId = uuid;
        com.solrerio.blesdk.obfuscated.LogContextManager logContextManager = INSTANCE;
        // Mask 32 selects the default osName, so the snapshot reports android. The time-zone
        // offset comes from SdkContext in minutes. The snapshot is built only once, so later
        // SdkContext changes do not reach it.
        systemInformation = new com.solrerio.blesdk.obfuscated.SystemInformation(com.solrerio.blesdk.obfuscated.SdkContext.INSTANCE.getOsVersion(), com.solrerio.blesdk.obfuscated.SdkContext.INSTANCE.getPhoneModel(), com.solrerio.blesdk.obfuscated.SdkContext.INSTANCE.getUserId(), com.solrerio.blesdk.obfuscated.SdkContext.INSTANCE.getTimeZoneOffsetMinutes(), "5.6.2-production-release", (java.lang.String) null, 32, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        // Runs after the Hashtable field initializers above, which execute in textual order. If
        // those fields were moved below this block, deviceInfoMap would still be null here.
        logContextManager.loadDeviceInfoMap();
    }

    private LogContextManager() {
    }

    /**
     * Serializes the entire map, encodes it with LogCodec and stores it under log.device.mapping
     * with apply, so the write is asynchronous. A missing preferences file or editor silently
     * skips saving.
     */
    private final void saveDeviceInfoMap() {
        java.lang.String json = deviceInfoMapToJson(deviceInfoMap).toString();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(json, "convertDeviceInfoMapToJS\u2026formationMaps).toString()");
        java.lang.String encoded = com.solrerio.blesdk.obfuscated.LogCodec.INSTANCE.encode(json);
        android.content.SharedPreferences preferences = com.solrerio.blesdk.obfuscated.SharedPreferenceUtilsKt.getSharedPreferences(com.solrerio.blesdk.setting.SharedPreferenceFileName.SDK_LOG_PREFERENCE);
        if (preferences != null) {
            android.content.SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                android.content.SharedPreferences.Editor editor2 = editor.putString("log.device.mapping", encoded);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }

    /**
     * Reverses saveDeviceInfoMap. JSON that fails to parse throws before clear, so the map keeps
     * its current entries, and the exception goes to SdkLogThread.logException.
     */
    private final void loadDeviceInfoMap() {
        android.content.SharedPreferences preferences = com.solrerio.blesdk.obfuscated.SharedPreferenceUtilsKt.getSharedPreferences(com.solrerio.blesdk.setting.SharedPreferenceFileName.SDK_LOG_PREFERENCE);
        if (preferences != null) {
            java.lang.String string = preferences.getString("log.device.mapping", (java.lang.String) null);
            if (string != null) {
                java.lang.String json = com.solrerio.blesdk.obfuscated.LogCodec.INSTANCE.decode(string);
                if (json != null) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                        deviceInfoMap.clear();
                        deviceInfoMap.putAll(parseDeviceInfoMap(jsonObject));
                    } catch (java.lang.Exception e) {
                        com.solrerio.blesdk.obfuscated.SdkLogThread.INSTANCE.logException(e);
                    }
                }
            }
        }
    }

    private final java.util.HashMap<java.lang.String, com.solrerio.blesdk.device.DeviceInformation> parseDeviceInfoMap(org.json.JSONObject jsonObject) {
        java.util.HashMap<java.lang.String, com.solrerio.blesdk.device.DeviceInformation> parsedMap = new java.util.HashMap<>();
        java.util.Iterator keys = jsonObject.keys();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(keys, "jsonObject.keys()");
        while (keys.hasNext()) {
            java.lang.String key = (java.lang.String) keys.next();
            // checkBluetoothAddress accepts only upper-case, colon-separated addresses such as
            // 00:11:22:AA:BB:CC. Any other key, including a lower-case one, is skipped.
            if (android.bluetooth.BluetoothAdapter.checkBluetoothAddress(key)) {
                org.json.JSONObject deviceInfoJson = jsonObject.optJSONObject(key);
                if (deviceInfoJson != null) {
                    // An entry whose value is not an object, or that fromJSONObject rejects with
                    // null, is dropped instead of failing the whole load.
                    com.solrerio.blesdk.device.DeviceInformation deviceInformation = com.solrerio.blesdk.device.DeviceInformation.Companion.fromJSONObject(deviceInfoJson);
                    if (deviceInformation != null) {
                        parsedMap.put(key, deviceInformation);
                    }
                }
            }
        }
        return parsedMap;
    }

    /**
     * Builds one JSON member per MAC address, holding that device's toJSONObject form.
     */
    private final org.json.JSONObject deviceInfoMapToJson(java.util.Map<java.lang.String, com.solrerio.blesdk.device.DeviceInformation> map) {
        org.json.JSONObject result = new org.json.JSONObject();
        for (java.lang.String key : map.keySet()) {
            com.solrerio.blesdk.device.DeviceInformation deviceInformation = map.get(key);
            if (deviceInformation != null) {
                try {
                    result.put(key, deviceInformation.toJSONObject());
                } catch (org.json.JSONException e) {
                    // Only a null key throws; the key here is never null.
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    /**
     * Merges the new information into any existing entry through DeviceInformation.merge, with the
     * stored value first. It then re-serializes and persists every device on each call.
     */
    public final void putDeviceInformation(@org.jetbrains.annotations.NotNull java.lang.String macAddress, @org.jetbrains.annotations.NotNull com.solrerio.blesdk.device.DeviceInformation deviceInformation) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deviceInformation, "deviceInformation");
        java.util.Map<java.lang.String, com.solrerio.blesdk.device.DeviceInformation> map = deviceInfoMap;
        com.solrerio.blesdk.device.DeviceInformation keyDeviceInformation = map.get(macAddress);
        com.solrerio.blesdk.device.DeviceInformation merged = deviceInformation;
        if (keyDeviceInformation != null) {
            merged = com.solrerio.blesdk.device.DeviceInformation.Companion.merge(keyDeviceInformation, deviceInformation);
        }
        map.put(macAddress, merged);
        saveDeviceInfoMap();
    }

    @org.jetbrains.annotations.Nullable
    public final com.solrerio.blesdk.device.DeviceInformation getDeviceInformation(@org.jetbrains.annotations.NotNull java.lang.String macAddress) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        // Returns null for a MAC that was never stored. The lookup is exact, so the key must match
        // the case used when storing.
        return deviceInfoMap.get(macAddress);
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String getSessionId(@org.jetbrains.annotations.NotNull java.lang.String macAddress) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        // Example: after setSessionId(mac, s), this returns s; for any other MAC it returns
        // defaultSessionId.
        java.lang.String sessionId = sessionIdMap.get(macAddress);
        return sessionId != null ? sessionId : defaultSessionId;
    }

    @org.jetbrains.annotations.NotNull
    public final com.solrerio.blesdk.obfuscated.SystemInformation getSystemInformation() {
        return systemInformation;
    }

    /**
     * Session ids exist only in sessionIdMap and are not persisted. A second call for the same MAC
     * replaces the first.
     */
    public final void setSessionId(@org.jetbrains.annotations.NotNull java.lang.String macAddress, @org.jetbrains.annotations.NotNull java.lang.String sessionId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        sessionIdMap.put(macAddress, sessionId);
    }
}
