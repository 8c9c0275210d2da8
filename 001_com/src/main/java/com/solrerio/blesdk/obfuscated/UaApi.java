/*
 * Retrofit service interface whose methods return RxJava Observables that perform the HTTP call
 * when subscribed. Paths are relative to the base URL of the Retrofit instance that creates it.
 * Token requests send form-encoded fields. The other calls send a JSON body or query values along
 * with api-key and authorization headers.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.JsonObject;
import com.portfolio.platform.data.model.ua.UADataSource;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UaApi {

    /**
     * Exchanges an authorization code for a token; the content type and key travel as headers, not
     * form fields.
     */
    @POST("oauth2/access_token/")
    @FormUrlEncoded
    Observable<JsonObject> requestAccessToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("code") String code, @Header("Content-Type") String contentType, @Header("Api-Key") String apiKey);

    /**
     * Same endpoint as requestAccessToken, but it sends a refresh_token field and an authorization
     * header; HTTP treats the lower-case header names the same.
     */
    @POST("oauth2/access_token/")
    @FormUrlEncoded
    Observable<JsonObject> refreshAccessToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("refresh_token") String refreshToken, @Header("Content-Type") String contentType, @Header("api-key") String apiKey, @Header("authorization") String authorization);

    /**
     * Wrapping the result in Response lets callers read the HTTP status and body, because a
     * non-2xx status is emitted as a Response instead of as an error.
     */
    @POST("allday_activity_timeseries/")
    Observable<Response<JsonObject>> postActivityTimeSeries(@Body JsonObject jsonObject, @Header("api-key") String apiKey, @Header("authorization") String authorization);

    @POST("data_source/")
    Observable<JsonObject> postDataSource(@Body UADataSource dataSource, @Header("api-key") String apiKey, @Header("authorization") String authorization);

    @POST("data_source_priority/")
    Observable<JsonObject> postDataSourcePriority(@Body JsonObject jsonObject, @Header("api-key") String apiKey, @Header("authorization") String authorization);

    @GET("device/{pk}/")
    Observable<JsonObject> deleteDevice(@Path("pk") String pk, @Header("api-key") String apiKey, @Header("authorization") String authorization);

    /**
     * Sends user_id and client_id as query parameters, since this DELETE carries no body.
     */
    @DELETE("oauth2/connection/")
    Observable<JsonObject> disconnectDataSource(@Query("user_id") String userId, @Query("client_id") String clientId, @Header("api-key") String apiKey, @Header("authorization") String authorization);
}
