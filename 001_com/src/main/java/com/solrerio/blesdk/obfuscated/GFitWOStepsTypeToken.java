/*
 * Captures List<? extends GFitWOStep> so the step element type reaches Gson intact.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOStep;

import java.util.List;

public final class GFitWOStepsTypeToken extends TypeToken<List<? extends GFitWOStep>> {
    GFitWOStepsTypeToken() {
    }
}
