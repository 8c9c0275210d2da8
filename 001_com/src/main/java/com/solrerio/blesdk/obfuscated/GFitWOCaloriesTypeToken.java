/*
 * Captures List<? extends GFitWOCalorie> so Gson reads and writes calorie elements with their full
 * type.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOCalorie;

import java.util.List;

public final class GFitWOCaloriesTypeToken extends TypeToken<List<? extends GFitWOCalorie>> {
    GFitWOCaloriesTypeToken() {
    }
}
