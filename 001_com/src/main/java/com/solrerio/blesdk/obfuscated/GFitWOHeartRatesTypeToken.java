/*
 * Captures List<? extends GFitWOHeartRate> so Gson keeps the heart-rate element class when
 * converting.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOHeartRate;

import java.util.List;

public final class GFitWOHeartRatesTypeToken extends TypeToken<List<? extends GFitWOHeartRate>> {
    GFitWOHeartRatesTypeToken() {
    }
}
