/*
 * Supplies the Background type that toJsonBackground hands to Gson when writing.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.preset.Background;

public final class BackgroundToJsonType extends TypeToken<Background> {
    BackgroundToJsonType() {
    }
}
