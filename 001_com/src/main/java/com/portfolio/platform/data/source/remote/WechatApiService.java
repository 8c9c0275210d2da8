package com.portfolio.platform.data.source.remote;

public abstract interface WechatApiService {
    
    /**
     * Exchanges an authorization code for a WechatToken. All four arguments are sent as query
     * parameters.
     */
    @com.solrerio.blesdk.obfuscated.ApiPath("oauth2/access_token")
    public abstract retrofit2.Call<com.portfolio.platform.data.WechatToken> getWechatToken(@com.solrerio.blesdk.obfuscated.QueryParam("appid")
    java.lang.String appId, @com.solrerio.blesdk.obfuscated.QueryParam("secret")
    java.lang.String secret, @com.solrerio.blesdk.obfuscated.QueryParam("code")
    java.lang.String code, @com.solrerio.blesdk.obfuscated.QueryParam("grant_type")
    java.lang.String grantType);
}
