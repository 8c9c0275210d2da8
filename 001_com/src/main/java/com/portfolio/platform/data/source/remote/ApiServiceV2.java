/*
 * Declares the Retrofit contract for the platform's main REST API: user profile and settings,
 * activity, heart-rate, goal, sleep and workout data, devices, alarms, watch presets and apps,
 * plus assorted RPC and asset calls. Retrofit builds the implementation from these annotations,
 * and each method only returns a Call, so no request is sent until the caller executes or enqueues
 * it. Most list reads page through offset and limit query values and unwrap into ApiResponse. Many
 * writes take a JsonObject that the caller builds, so the JSON shape is the caller's
 * responsibility. Relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.portfolio.platform.data.source.remote;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import com.google.gson.JsonObject;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import retrofit2.http.Url;
import com.portfolio.platform.data.Activity;
import com.portfolio.platform.data.ActivityStatistic;
import com.portfolio.platform.data.ServerFitnessData;
import com.portfolio.platform.data.ServerWorkoutSession;
import com.portfolio.platform.data.SleepStatistic;
import com.portfolio.platform.data.User;
import com.portfolio.platform.data.model.Category;
import com.portfolio.platform.data.model.Device;
import com.portfolio.platform.data.model.GoalSetting;
import com.portfolio.platform.data.model.Installation;
import com.portfolio.platform.data.model.SKUModel;
import com.portfolio.platform.data.model.ServerSettingList;
import com.portfolio.platform.data.model.diana.Complication;
import com.portfolio.platform.data.model.diana.WatchApp;
import com.portfolio.platform.data.model.diana.heartrate.HeartRate;
import com.portfolio.platform.data.model.diana.preset.DianaPreset;
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset;
import com.portfolio.platform.data.model.diana.preset.WatchFace;
import com.portfolio.platform.data.model.goaltracking.response.GoalDailySummary;
import com.portfolio.platform.data.model.goaltracking.response.GoalEvent;
import com.portfolio.platform.data.model.room.fitness.ActivityRecommendedGoals;
import com.portfolio.platform.data.model.room.fitness.ActivitySettings;
import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset;
import com.portfolio.platform.data.model.room.microapp.MicroApp;
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant;
import com.portfolio.platform.data.model.room.sleep.MFSleepSettings;
import com.portfolio.platform.data.model.room.sleep.SleepRecommendedGoal;
import com.portfolio.platform.data.model.setting.WatchLocalization;
import com.portfolio.platform.data.source.local.alarm.Alarm;

import retrofit2.Call;

public interface ApiServiceV2 {
//    users
    @PUT("users/me/installations")
    Call<Installation> insertInstallation(
            @Body Installation installation
    );

    /**
     * Profile read and PATCH share one path, and the PATCH sends the caller's JsonObject exactly
     * as it was built.
     */
    @GET("users/me/profile")
    Call<User> getUser();
    @PATCH("users/me/profile")
    Call<User> updateUser(
            @Body JsonObject downSyncBody
    );
    /**
     * Call<Void> discards any response body, so success or failure is read from the HTTP status
     * alone.
     */
    @DELETE("users/me")
    Call<Void> deleteUser();
    @GET("users/me/activity-settings")
    Call<ActivitySettings> getActivitySetting();

    @PATCH("users/me/activity-settings")
    Call<ActivitySettings> updateActivitySetting(
            @Body JsonObject downSyncBody
    );

    @GET("users/me/activity-statistic")
    Call<ActivityStatistic> getActivityStatistic();

    /**
     * Dates and paging go out as query parameters. Retrofit leaves a null date String out of the
     * URL, while the int offset and limit are always sent. A caller paging by 100 would pass
     * offset 0, then 100, then 200.
     */
    @GET("users/me/activities")
    Call<ApiResponse<Activity>> getActivities(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @POST("users/me/activities")
    Call<ApiResponse<Activity>> insertActivities(
            @Body JsonObject downSyncBody
    );

    /**
     * This call and fetchDailyHeartRateSummaries below hit the same endpoint with the same
     * queries. This one has the converter map the reply into ApiResponse, while the other hands
     * back the untouched JsonObject.
     */
    @GET("users/me/heart-rate-daily-summaries")
    Call<ApiResponse<JsonObject>> getDailyHeartRateSummaries(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @GET("users/me/heart-rate-daily-summaries")
    Call<JsonObject> fetchDailyHeartRateSummaries(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @GET("users/me/heart-rates")
    Call<ApiResponse<HeartRate>> getHeartRateSamples(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @GET("users/me/goal-settings")
    Call<GoalSetting> getGoalSetting();

    @PATCH("users/me/goal-settings")
    Call<GoalSetting> upsertGoalSetting(
            @Body JsonObject downSyncBody
    );

    @GET("users/me/goal-daily-summaries")
    Call<ApiResponse<GoalDailySummary>> getGoalTrackingSummaries(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * The date fills the {date} path segment and is URL-encoded by Retrofit, unlike the range
     * queries above.
     */
    @GET("users/me/goal-daily-summaries/{date}")
    Call<GoalDailySummary> getGoalTrackingSummary(
            @Path("date") String date
    );

    @GET("users/me/goal-events")
    Call<ApiResponse<GoalEvent>> getGoalTrackingDataList(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @POST("users/me/goal-events")
    Call<JsonObject> insertGoalTrackingDataList(
            @Body JsonObject downSyncBody
    );

    @HTTP(method = "DELETE", path = "users/me/goal-events", hasBody = true)
    Call<GoalEvent> deleteGoalTrackingData(
            @Body JsonObject downSyncBody
    );

    /**
     * Sleep sessions, sleep summaries and activity summaries return a raw JsonObject rather than
     * ApiResponse, so their callers walk the JSON themselves.
     */
    @GET("users/me/sleep-sessions")
    Call<JsonObject> getSleepSessions(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("offset") int offset, @Query("limit") int limit);

    @GET("users/me/sleep-daily-summaries")
    Call<JsonObject> getSleepSummaries(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("offset") int offset, @Query("limit") int limit);

    @GET("users/me/activity-daily-summaries")
    Call<JsonObject> getSummaries(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("offset") int offset, @Query("limit") int limit);

    @POST("users/me/sleep-sessions")
    Call<JsonObject> insertSleepSessions(@Body JsonObject sleepInsertBody);

    @GET("users/me/sleep-settings")
    Call<MFSleepSettings> getSleepSetting();

    @PATCH("users/me/sleep-settings")
    Call<MFSleepSettings> setSleepSetting(@Body JsonObject body);

    @GET("users/me/sleep-statistic")
    Call<SleepStatistic> getSleepStatistic();

    @GET("users/me/devices/{deviceId}")
    Call<Device> getDevice(
            @Path("deviceId") String deviceId
    );
    /**
     * Unlike the other list reads, device listing takes no paging or filter parameters.
     */
    @GET("users/me/devices")
    Call<ApiResponse<Device>> getDevices();
    @GET("users/me/devices/latest-active")
    Call<Device> getLastActiveDevice();
    /**
     * The typed Device body is serialized by the converter, and only the HTTP status comes back.
     */
    @PUT("users/me/devices")
    Call<Void> linkDevice(@Body Device data);

    @PATCH("users/me/devices/{deviceId}")
    Call<Void> updateDevice(
            @Path("deviceId") String deviceId,
            @Body Device data
    );
    @DELETE("users/me/devices/{deviceId}")
    Call<Void> deleteDevice(
            @Path("deviceId") String deviceId
    );

    /**
     * The id fills the {id} segment, and the read and the PATCH share one path that returns a raw
     * JsonObject.
     */
    @GET("users/me/devices/{id}/secret-key")
    Call<JsonObject> getDeviceSecretKey(@Path("id") String id);
    @PATCH("users/me/devices/{id}/secret-key")
    Call<JsonObject> updateDeviceSecretKey(
            @Path("id") String id,
            @Body JsonObject downSyncangelog
    );

    /**
     * Alarms are fetched with a limit and no offset, so this method cannot ask for any later page.
     */
    @GET("users/me/alarms")
    Call<ApiResponse<Alarm>> getAlarms(
            @Query("limit") int limit
    );

    @PATCH("users/me/alarms")
    Call<ApiResponse<Alarm>> upsertAlarms(
            @Body JsonObject downSyncBody
    );

    /**
     * Alarms can be deleted one at a time by the id in the path, or several at once through the
     * bodied DELETE below.
     */
    @DELETE("users/me/alarms/{id}")
    Call<Void> deleteAlarm(
            @Path("id") String id
    );

    @HTTP(method = "DELETE", path = "users/me/alarms", hasBody = true)
    Call<ApiResponse<JsonObject>> deleteAlarms(
            @Body JsonObject downSyncBody
    );

//    diana
    @GET("diana-complication-apps")
    Call<ApiResponse<Complication>> getAllComplication(
            @Query("serialNumber") String serialNumber
    );

    /**
     * Each catalogue read is filtered by serialNumber, and a null serial number drops that query
     * from the URL.
     */
    @GET("diana-pusher-apps")
    Call<ApiResponse<WatchApp>> getAllWatchApp(
            @Query("serialNumber") String serialNumber
    );

    /**
     * A path that starts with a slash resolves from the host root and replaces any path in the
     * base URL, so this call and the localization call ignore the base URL's path segments.
     */
    @GET("/v2/diana-watch-faces")
    Call<ApiResponse<WatchFace>> getWatchFaces(
            @Query("serialNumber") String serialNumber
    );

    /**
     * The query key contains a dot and is sent literally as metadata.locale.
     */
    @GET("/v2/assets/diana-watch-localizations")
    Call<ApiResponse<WatchLocalization>> getWatchLocalizationData(
            @Query("metadata.locale") String locale
    );

    @GET("users/me/diana-presets")
    Call<ApiResponse<DianaPreset>> getDianaPresetList(
            @Query("serialNumber") String serialNumber
    );

    /**
     * Upsert uses PATCH and replace uses PUT on the same path, so the HTTP verb is the only
     * difference on the wire.
     */
    @PATCH("users/me/diana-presets")
    Call<ApiResponse<DianaPreset>> upsertDianaPresetList(
            @Body JsonObject downSyncBody
    );

    @PUT("users/me/diana-presets")
    Call<ApiResponse<DianaPreset>> replaceDianaPresetList(
            @Body JsonObject downSyncBody
    );

    @HTTP(method = "DELETE", path = "users/me/diana-presets", hasBody = true)
    Call<Void> batchDeleteDianaPresetList(
            @Body JsonObject downSyncBody
    );

    @GET("diana-recommended-presets")
    Call<ApiResponse<DianaRecommendPreset>> getDianaRecommendPresetList(
            @Query("serialNumber") String serialNumber
    );

//    hybrid
    @GET("hybrid-apps")
    Call<ApiResponse<MicroApp>> getAllMicroApp(
            @Query("serialNumber") String serialNumber
    );

    /**
     * Variants need the serial number plus a major and a minor number, all passed as Strings.
     */
    @GET("hybrid-app-variants")
    Call<ApiResponse<MicroAppVariant>> getAllMicroAppVariant(
        @Query("serialNumber") String serialNumber,
        @Query("majorNumber") String majorNumber,
        @Query("minorNumber") String minorNumber
    );

    @GET("users/me/hybrid-presets")
    Call<ApiResponse<HybridPreset>> getHybridPresetList(
            @Query("serialNumber") String serialNumber
    );

    @PATCH("users/me/hybrid-presets")
    Call<ApiResponse<HybridPreset>> upsertHybridPresetList(
            @Body JsonObject downSyncBody
    );

    @HTTP(method = "DELETE", path = "users/me/hybrid-presets", hasBody = true)
    Call<Void> batchDeleteHybridPresetList(
            @Body JsonObject downSyncBody
    );

    @PUT("users/me/hybrid-presets")
    Call<ApiResponse<HybridPreset>> replaceHybridPresetList(
            @Body JsonObject downSyncBody
    );

    @GET("hybrid-recommended-presets")
    Call<ApiResponse<HybridRecommendPreset>> getHybridRecommendPresetList(
            @Query("serialNumber") String serialNumber
    );

//    others
    @GET("rpc/activity/get-recommended-goals")
    Call<ActivityRecommendedGoals> getRecommendedGoalsRaw(
            @Query("age") int ageInYear,
            @Query("weightInGrams") int weightInGram,
            @Query("heightInCentimeters") int heightInCentimetres,
            @Query("gender") String gender
    );

    @GET("rpc/sleep/get-recommended-goals")
    Call<SleepRecommendedGoal> getRecommendedSleepGoalRaw(
            @Query("age") int ageInYears,
            @Query("weightInGrams") int weightInGrams,
            @Query("heightInCentimeters") int heightInCentimeters,
            @Query("gender") String gender
    );

    /**
     * Coordinates are passed as Strings, so their formatting is left to the caller.
     */
    @GET("weather-info")
    Call<JsonObject> getWeather(@Query("lat") String lat, @Query("lng") String lng, @Query("temperatureUnit") String temperatureUnit);

    /**
     * Parameter order here is limit then offset, the reverse of the date-range reads, so callers
     * must follow this signature.
     */
    @GET("server-settings")
    Call<ServerSettingList> getServerSettingList(@Query("limit") int limit, @Query("offset") int offset);


    @GET("app-categories")
    Call<ApiResponse<Category>> getCategories();

    /**
     * Both pairing-key RPCs POST a caller-built JsonObject and return the reply unparsed.
     */
    @POST("rpc/device/generate-pairing-key")
    Call<JsonObject> generatePairingKey(@Body JsonObject downSyncBody);

    @POST("rpc/device/swap-pairing-keys")
    Call<JsonObject> swapPairingKey(@Body JsonObject downSyncBody);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Asset paging uses a size key instead of limit, and Retrofit omits any metadata filter that
     * is null.
     */
    @GET("assets/app-sku-images")
    Call<ApiResponse<JsonObject>> getDeviceAssets(
            @Query("size") int size,
            @Query("offset") int offset,
            @Query("metadata.serialNumber") String serialNumber,
            @Query("metadata.feature") String feature,
            @Query("metadata.resolution") String resolution,
            @Query("metadata.platform") String platform
    );

    /**
     * ApiResponse serves here as the outgoing request body rather than as a reply wrapper.
     */
    @POST("users/me/fitness-files")
    Call<JsonObject> insertFitnessDataFiles(@Body ApiResponse<ServerFitnessData> body);

    @GET("users/me/workout-sessions")
    Call<ApiResponse<ServerWorkoutSession>> getWorkoutSessions(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Like server settings, SKUs take limit before offset.
     */
    @GET("skus")
    Call<ApiResponse<SKUModel>> getSkus(@Query("limit") int limit, @Query("offset") int offset);
}
