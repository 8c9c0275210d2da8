/*
 * Runs once a valid access token arrives: it parses the token, saves it if it changed, then posts
 * the pending activity time series. The post needs a stored data source with at least one self
 * link; the first link is attached to the series as extra JSON. Without such a link nothing is
 * posted and no callback fires. The request carries the uploader's client id as api-key and a
 * bearer header built from the saved token. Its result is handled on the main thread by
 * ResponseSuccessCallback or ResponseErrorCallback.
 */
package com.solrerio.blesdk.obfuscated;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.text.StringsKt;

import io.reactivex.functions.Consumer;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.ua.UAAccessToken;
import com.portfolio.platform.data.model.ua.UAActivityTimeSeries;
import com.portfolio.platform.data.model.ua.UADataSource;
import com.portfolio.platform.data.model.ua.UALink;
import com.portfolio.platform.data.model.ua.UALinks;
import com.portfolio.platform.underamour.UAValues;

import java.util.Arrays;
import java.util.List;

final class TimeSeriesCallback<T> implements Consumer<JsonObject> {

    final UAActivityTimeSeries $uaActivityTimeSeries;

    final UaCloudManager.SuccessCallback $uaCallback;
    final UaActivityUploader this$0;

    TimeSeriesCallback(UaActivityUploader uaActivityUploader, UAActivityTimeSeries uAActivityTimeSeries, UaCloudManager.SuccessCallback successCallback) {
        this.this$0 = uaActivityUploader;
        this.$uaActivityTimeSeries = uAActivityTimeSeries;
        this.$uaCallback = successCallback;
    }

    public final void handleResponse(JsonObject jsonObject) {
        if (jsonObject != null) {
            List list2 = null;
            UAAccessToken uAAccessToken = (UAAccessToken) new Gson().fromJson((JsonElement) jsonObject, UAAccessToken.class);
            // Store the token only when it differs from the saved one.
            if (!StringsKt.equals(UaSharedPref.Companion.getInstance().getAccessToken(), uAAccessToken.getAccessToken(), false)) {
                // Reached when the stored and new tokens differ under a case-sensitive comparison,
                // including when only one of them is null.
                UaSharedPref.Companion.getInstance().saveAccessToken(uAAccessToken, false);
            }
            UADataSource uaDataSource = UaSharedPref.Companion.getInstance().getUaDataSource();
            if (uaDataSource != null) {
                UALinks link = uaDataSource.getLink();
                if (link != null) {
                    list2 = link.getSelf();
                }
            }
            // A missing data source, missing links or an empty self list all end the method here
            // without posting.
            if (list2 != null && !list2.isEmpty()) {
                // The first self link is serialized to JSON and parsed back, giving a JsonObject
                // that setExtraJsonObject can store on the series.
                this.$uaActivityTimeSeries.setExtraJsonObject((JsonObject) new Gson().fromJson(new Gson().toJson(list2.get(0), UALink.class), JsonObject.class));
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                local.d(UaActivityUploader.TAG + "_postActivityTimeSeries", this.$uaActivityTimeSeries.getJsonData().toString());
                UaApi uaApi = UaActivityUploader.access$getUaApi$p(this.this$0);
                JsonObject jsonData = this.$uaActivityTimeSeries.getJsonData();
                String clientId = UaActivityUploader.access$getClientId$p(this.this$0);
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String value = UAValues.Authorization.BEARER.getValue();
                // The bearer template from UAValues is filled with the token read back from
                // preferences, so it reflects any save made above.
                Object[] objArr = {UaSharedPref.Companion.getInstance().getAccessToken()};
                String format = String.format(value, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                // retry(3) resubscribes up to three more times on error, so a failing post is sent
                // at most four times before ResponseErrorCallback runs. Results are delivered on
                // the Android main thread.
                uaApi.postActivityTimeSeries(jsonData, clientId, format).retry(3L).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSuccessCallback(list2, this), ResponseErrorCallback.INSTANCE);
            }
        }
    }

    @Override
    public void accept(JsonObject jsonObject) {
        handleResponse(jsonObject);
    }
}
