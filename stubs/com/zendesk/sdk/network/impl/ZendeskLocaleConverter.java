/* Stand-in for the Zendesk support SDK (not served by any registry): only the members the app and its Zendesk pieces call */
package com.zendesk.sdk.network.impl;

import java.util.Locale;

/** Locale to the support server's tag: language, and the region where there is one (en-us). */
class ZendeskLocaleConverter {
    String toZendeskLocaleString(Locale locale) {
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : (locale.getLanguage() + "-" + country).toLowerCase(Locale.US);
    }
}
