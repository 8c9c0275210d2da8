/*
 * Builds one user-agent string when the class is first used and returns it through the single
 * INSTANCE.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Build;

import com.portfolio.platform.PortfolioApp;
import com.zendesk.sdk.R;

public final class UserAgentHolder {

    public static final UserAgentHolder INSTANCE = new UserAgentHolder();
    /**
     * The resulting format is "<app name>/Android##;4.1.1;<model>;Android <release>".
     * PortfolioApp.Companion.getInstance() is called during class initialization.
     */
    private static final String USER_AGENT = PortfolioApp.Companion.getInstance().getString(R.string.app_name) + "/Android" + "##" + ';' + "4.1.1" + ';' + Build.MODEL + ';' + "Android " + Build.VERSION.RELEASE;

    private UserAgentHolder() {
    }

    public final String getUserAgent() {
        return USER_AGENT;
    }
}
