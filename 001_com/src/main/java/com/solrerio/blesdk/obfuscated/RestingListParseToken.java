/*
 * Gives restingListFromString the ArrayList<RestingWrapper> Type, keeping the element type past
 * erasure for parsing.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.fitnessdata.RestingWrapper;

import java.util.ArrayList;

public final class RestingListParseToken extends TypeToken<ArrayList<RestingWrapper>> {
    RestingListParseToken() {
    }
}
