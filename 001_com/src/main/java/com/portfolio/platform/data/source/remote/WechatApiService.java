/*
 * Retrofit call that exchanges a WeChat OAuth2 code, app id and secret for a WechatToken with GET
 * oauth2/access_token, sending all four values as query parameters.
 */
package com.portfolio.platform.data.source.remote;

public abstract interface WechatApiService {
    
    @retrofit2.http.GET("oauth2/access_token")
    public abstract retrofit2.Call<com.portfolio.platform.data.WechatToken> getWechatToken(@retrofit2.http.Query("appid")
    java.lang.String appId, @retrofit2.http.Query("secret")
    java.lang.String secret, @retrofit2.http.Query("code")
    java.lang.String code, @retrofit2.http.Query("grant_type")
    java.lang.String grantType);
}
