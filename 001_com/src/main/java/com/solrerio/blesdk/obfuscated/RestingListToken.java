/*
 * Gives restingToString the ArrayList<RestingWrapper> Type so Gson knows each element's class.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.fitnessdata.RestingWrapper;

import java.util.ArrayList;

public final class RestingListToken extends TypeToken<ArrayList<RestingWrapper>> {
    RestingListToken() {
    }
}
