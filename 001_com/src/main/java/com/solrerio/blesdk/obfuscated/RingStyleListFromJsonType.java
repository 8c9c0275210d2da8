/*
 * Captures ArrayList<RingStyleItem> so fromJsonRingStyles gets RingStyleItem elements from Gson.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.preset.RingStyleItem;

import java.util.ArrayList;

public final class RingStyleListFromJsonType extends TypeToken<ArrayList<RingStyleItem>> {
    RingStyleListFromJsonType() {
    }
}
