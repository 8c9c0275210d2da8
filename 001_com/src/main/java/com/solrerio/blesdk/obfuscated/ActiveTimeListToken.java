/*
 * Captures List<? extends Long> as a Type for Gson.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ActiveTimeListToken extends TypeToken<List<? extends Long>> {
    ActiveTimeListToken() {
    }
}
