/*
 * Marks a field, readable through reflection at runtime, that ExcludeFieldStrategy drops from Gson
 * serialization.
 */
package com.solrerio.blesdk.obfuscated;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeField {
}
