package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.ua.UADataSource;

/**
 * Endpoints of the UA service. Every call except requestAccessToken carries an authorization
 * value.
 */
public interface UaApi {

    /**
     * This shares its path with refreshAccessToken. grant_type, together with either code or
     * refresh_token, decides which OAuth 2.0 flow runs.
     */
    @hlr("oauth2/access_token/")
    @hlh
    gpz<dmh> requestAccessToken(@hlf("grant_type") String grantType, @hlf("client_id") String clientId, @hlf("client_secret") String clientSecret, @hlf("code") String code, @hll("Content-Type") String contentType, @hll("Api-Key") String apiKey);

    @hlr("oauth2/access_token/")
    @hlh
    gpz<dmh> refreshAccessToken(@hlf("grant_type") String grantType, @hlf("client_id") String clientId, @hlf("client_secret") String clientSecret, @hlf("refresh_token") String refreshToken, @hll("Content-Type") String contentType, @hll("api-key") String apiKey, @hll("authorization") String authorization);

    @hlr("allday_activity_timeseries/")
    gpz<hko<dmh>> postActivityTimeSeries(@hld dmh jsonObject, @hll("api-key") String apiKey, @hll("authorization") String authorization);

    @hlr("data_source/")
    gpz<dmh> postDataSource(@hld UADataSource dataSource, @hll("api-key") String apiKey, @hll("authorization") String authorization);

    @hlr("data_source_priority/")
    gpz<dmh> postDataSourcePriority(@hld dmh jsonObject, @hll("api-key") String apiKey, @hll("authorization") String authorization);

    /**
     * pk is substituted into the path, so it must be non-empty for the path to stay well formed.
     */
    @hli("device/{pk}/")
    gpz<dmh> deleteDevice(@hlv("pk") String pk, @hll("api-key") String apiKey, @hll("authorization") String authorization);

    @hle("oauth2/connection/")
    gpz<dmh> disconnectDataSource(@hlw("user_id") String userId, @hlw("client_id") String clientId, @hll("api-key") String apiKey, @hll("authorization") String authorization);
}
