/*
 * Carries List<? extends GFitWODistance> as a full generic type, so Gson knows the element class
 * in both directions.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWODistance;

import java.util.List;

public final class GFitWODistancesTypeToken extends TypeToken<List<? extends GFitWODistance>> {
    GFitWODistancesTypeToken() {
    }
}
