/*
 * Supplies the Background type that fromJsonBackground hands to Gson when parsing.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.preset.Background;

public final class BackgroundFromJsonType extends TypeToken<Background> {
    BackgroundFromJsonType() {
    }
}
