/*
 * Registers a device and its data source with the remote API, then posts the data-source priority.
 * ensureDeviceRegistered is the entry point: setDeviceKey must come first, and setClientId before
 * any request is built. If UaSharedPref already holds a device, it goes straight to
 * syncDataSource; otherwise it gets a valid token, sends the device request, saves the returned
 * device and then syncs. syncDataSource posts a data source embedding the saved device, saves the
 * response and hands its first self link to sendDataSource, which posts the priority. Each step
 * runs inside the previous step's subscriber, and any failure is only logged, which ends the
 * chain.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.text.StringsKt;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.ua.UAAccessToken;
import com.portfolio.platform.data.model.ua.UADataSource;
import com.portfolio.platform.data.model.ua.UADevice;
import com.portfolio.platform.data.model.ua.UAEmbedded;
import com.portfolio.platform.data.model.ua.UALink;
import com.portfolio.platform.data.model.ua.UALinks;
import com.portfolio.platform.underamour.UAValues;

import java.util.List;
import java.util.Locale;

public final class UaDataSourceManager {

    private UaApi uaApi;

    /**
     * Source of the token that each chain starts from; this class saves a changed token itself.
     */
    private UaAuthorizationManager uaAuthorizationManager;

    /**
     * ensureDeviceRegistered throws IllegalArgumentException while this is null.
     */
    private String deviceKey;

    /**
     * Null until setClientId. Each request below calls throwNpe if it is still unset when the
     * request is built.
     */
    private String clientId;

    /**
     * Builds a UADataSource whose embedded device list holds only the saved UADevice, then gets a
     * valid token. A token that differs from the stored one is saved. The data source is then
     * posted with a bearer header built from the stored token. The response is saved as the data
     * source, and if it has a self link, the first is sent on through postDataSource. A saved
     * device is required; otherwise throwNpe fires synchronously.
     */
    private final void syncDataSource() {
        UAEmbedded uaEmbedded = new UAEmbedded();
        UADevice uaDevice = UaSharedPref.Companion.getInstance()
                .getUaDevice();
        if(uaDevice==null) Intrinsics.throwNpe();
        List uaDeviceList = java.util.Arrays.asList(new UADevice[]{uaDevice});
        uaEmbedded.setDevice(uaDeviceList);
        final UADataSource uaDataSource = new UADataSource();
        uaDataSource.setEmbedded(uaEmbedded);
        uaAuthorizationManager.getValidAccessToken().subscribe(new Consumer() {
            @Override public void accept(Object o) {
                jsonObjectAccepted((JsonObject) o);
            }

            public final void jsonObjectAccepted(JsonObject JsonObject) {
                if(JsonObject!=null) {
                    UAAccessToken accessToken = new Gson().fromJson((JsonElement) JsonObject, UAAccessToken.class);
                    String currentAccessToken = UaSharedPref.Companion.getInstance()
                            .getAccessToken();
                    // The comparison is case-sensitive, and a stored null against a non-null new
                    // token counts as different, so a first token is saved. The header below reads
                    // the token back from UaSharedPref rather than using accessToken directly.
                    if ((!StringsKt.equals(currentAccessToken, accessToken.getAccessToken(), false))) {
                        UaSharedPref.Companion.getInstance().saveAccessToken(accessToken, false);
                    }

                    String clientId = UaDataSourceManager.this.clientId;
                    // The throw happens inside this consumer, where RxJava's lambda observer
                    // catches it and routes it to TokenRequestErrorLogger. The sync then stops
                    // with only a log line.
                    if (clientId == null) Intrinsics.throwNpe();

                    UaDataSourceManager.this.uaApi.postDataSource(uaDataSource, clientId,
                        java.lang.String.format(Locale.US, UAValues.Authorization.BEARER.getValue(),
                            UaSharedPref.Companion.getInstance()
                                    .getAccessToken())
                        )
                            .retry(3).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                                @Override public void accept(Object o) {
                                    jsonObjectAccepted((JsonObject) o);
                                }

                                public final void jsonObjectAccepted(JsonObject JsonObject) {
                                    if(JsonObject!=null) {
                                        FLogger.INSTANCE.getLocal()
                                            .d(UaDataSourceManager.TAG, JsonObject.toString());
                                        // The response is stored first, and the next lines read
                                        // the link back from the stored data source.
                                        UADataSource tempDataSource = new Gson().fromJson((JsonElement) JsonObject,UADataSource.class);
                                        UaSharedPref.Companion.getInstance()
                                                .saveDataSource(tempDataSource);

                                        List<UALink> selfList = null;
                                        UADataSource uaDataSource = UaSharedPref.Companion.getInstance().getUaDataSource();
                                        UALinks link;
                                        if   (uaDataSource != null && (link = uaDataSource.getLink()) != null) {
                                            selfList = link.getSelf();
                                        }

                                        // Only the first self link is used; with no self link, no
                                        // priority post is made.
                                        if(selfList!=null&& !selfList.isEmpty()) {
                                            UALink selfLink = selfList.get(0);
                                            Gson gson = new Gson();
                                            // Serialising the UALink and parsing the result yields
                                            // the raw link object that sendDataSource places in
                                            // its array.
                                            String json = gson.toJson(selfLink,UALink.class);
                                            JsonObject extraJsonObject = new Gson().fromJson(json,JsonObject.class);
                                            postDataSource(UaDataSourceManager.this,extraJsonObject);
                                        }
                                    }
                                }
                            }, SourceLinkErrorLogger.INSTANCE);
                }
            }
        }, TokenRequestErrorLogger.INSTANCE);
    }

    /**
     * Wraps the given link in a body of the form
     * {"priority_type":"activity","_links":{"data_source":[link]}}. It posts that body with the
     * client id and bearer token, and the outcome is only logged.
     */
    private final void sendDataSource(JsonObject JsonObject) {
        JsonObject priorityTypePostObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(JsonObject);
        JsonObject linksObject = new JsonObject();
        linksObject.add("data_source",jsonArray);
        priorityTypePostObject.add("priority_type", new JsonPrimitive("activity"));
        priorityTypePostObject.add("_links", linksObject);


        UaApi uaApi = this.uaApi;
        String authorization;
        // This runs inside syncDataSource's post consumer, so a missing clientId is routed to
        // SourceLinkErrorLogger.
        if(clientId==null)
            Intrinsics.throwNpe();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String value = UAValues.Authorization.BEARER.getValue();
        Object[] formatArgs = new Object[1];
        String accessToken = UaSharedPref.Companion.getInstance().getAccessToken();
        formatArgs[0] = accessToken;
        authorization = java.lang.String.format(locale, value, java.util.Arrays.copyOf(formatArgs,formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(authorization, "java.lang.String.format(locale, format, *args)");
        // The request is retried up to three more times, and both consumers only write to the log.
        uaApi.postDataSourcePriority(priorityTypePostObject, clientId, authorization).retry(3)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(DataSourcePostSuccessLogger.INSTANCE, DataSourcePostErrorLogger.INSTANCE);
    }

    /**
     * The deviceKey check comes first: when it is null, IllegalArgumentException is thrown and no
     * request is made. With a saved device, it syncs at once. Otherwise, after a valid token, it
     * calls deleteDevice with the key, saves the response as the UADevice and then starts
     * syncDataSource. The method returns before any response arrives.
     */
    public final void ensureDeviceRegistered() {
        if (deviceKey != null) {
            if (UaSharedPref.Companion.getInstance()
                    .getUaDevice() != null) {
                syncDataSource();
                return;
            }
            if (UaSharedPref.Companion.getInstance()
                    .getUaDevice()== null) {
                                uaAuthorizationManager.getValidAccessToken().subscribe( new Consumer() {
                                    @Override public void accept(Object o) {
                                        jsonObjectAccepted((JsonObject) o);
                                    }

                                    public final void jsonObjectAccepted(JsonObject JsonObject) {

                                        if(JsonObject !=null) {
                                            UAAccessToken accessToken = new Gson().fromJson((JsonElement) JsonObject, UAAccessToken.class);
                                            String currentAccessToken = UaSharedPref.Companion.getInstance()
                                                    .getAccessToken();

                                            // Same save-on-change rule as in syncDataSource.
                                            if ((!StringsKt.equals(currentAccessToken, accessToken.getAccessToken(), false))) {
                                                UaSharedPref.Companion.getInstance().saveAccessToken(accessToken, false);
                                            }

                                            String deviceKey = UaDataSourceManager.this.deviceKey;
                                            // These throws are routed by RxJava to
                                            // TokenErrorLogger, not back to the caller of
                                            // ensureDeviceRegistered.
                                            if (deviceKey == null) Intrinsics.throwNpe();
                                            String clientId = UaDataSourceManager.this.clientId;
                                            if (clientId == null) Intrinsics.throwNpe();

                                            UaDataSourceManager.this.uaApi.deleteDevice(deviceKey,
                                                    clientId,
                                                            java.lang.String.format(Locale.US,
                                                                    UAValues.Authorization.BEARER.getValue(),
                                                                               UaSharedPref.Companion.getInstance()
                                                                                       .getAccessToken()))
                                                    .retry(3)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer() {
                                                        @Override public void accept(Object o) {
                                                            jsonObjectAccepted((JsonObject) o);
                                                        }

                                                        public final void jsonObjectAccepted(JsonObject JsonObject) {
                                                            if(JsonObject!=null) {
                                                                FLogger.INSTANCE.getLocal().d(UaDataSourceManager.TAG, JsonObject.toString());
                                                                // syncDataSource later reads and embeds this saved
                                                                // device; without the save, it would throw on the
                                                                // missing device.
                                                                UADevice uaDevice = new Gson().fromJson((JsonElement) JsonObject,UADevice.class);
                                                                UaSharedPref.Companion.getInstance()
                                                                        .saveDevice(uaDevice);
                                                                UaDataSourceManager.startDataSourceSync(UaDataSourceManager.this);
                                                            }
                                                        }
                                                    }, DeviceErrorLogger.INSTANCE);
                                        }
                                    }
                                }, TokenErrorLogger.INSTANCE);
            }
            return;
        }
        throw new IllegalArgumentException("deviceKey must be set");
    }

    /**
     * Must be called before any request is built; a null value is rejected.
     */
    public final void setClientId(String clientId) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.clientId = clientId;
    }

    /**
     * Must be called before ensureDeviceRegistered; a null value is rejected.
     */
    public final void setDeviceKey(String deviceKey) {
        Intrinsics.checkNotNullParameter(deviceKey, "deviceKey");
        this.deviceKey = deviceKey;
    }

    /**
     * Static bridge that the nested consumers use to reach the private syncDataSource.
     */
    public static final void startDataSourceSync(UaDataSourceManager uaDataSourceManager) {
        uaDataSourceManager.syncDataSource();
    }

    public static final String getDeviceKey(UaDataSourceManager uaDataSourceManager) {
        return uaDataSourceManager.deviceKey;
    }

    public static final String getClientId(UaDataSourceManager uaDataSourceManager) {
        return uaDataSourceManager.clientId;
    }

    /**
     * bitFlags receives the JSON of the first self link found in syncDataSource.
     */
    public static final void postDataSource(UaDataSourceManager uaDataSourceManager, JsonObject bitFlags) {
        uaDataSourceManager.sendDataSource(bitFlags);
    }

    public static final UaApi getUaApi(UaDataSourceManager uaDataSourceManager) {
        return uaDataSourceManager.uaApi;
    }

    /**
     * clientId and deviceKey stay null until their setters are called.
     */
    public UaDataSourceManager(UaApi uaApi, UaAuthorizationManager uaAuthorizationManager) {
        Intrinsics.checkNotNullParameter(uaApi, "uaApi");
        Intrinsics.checkNotNullParameter(uaAuthorizationManager, "uaAuthorizationManager");
        this.uaApi                     = uaApi;
        this.uaAuthorizationManager = uaAuthorizationManager;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Log tag shared by every logger consumer in this chain.
     */
    static final String TAG = UaDataSourceManager.class.getSimpleName();
}
