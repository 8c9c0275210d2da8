/*
 * Gson exclusion strategy that skips any field annotated with ExcludeField and never skips a whole
 * class. Every other field is handled normally.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class ExcludeFieldStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        if (fieldAttributes.getAnnotation(ExcludeField.class) != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        return false;
    }
}
