/* Stand-in for the Weibo sign-in SDK (not served by any registry): a sign-in service is not rebuilt */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
