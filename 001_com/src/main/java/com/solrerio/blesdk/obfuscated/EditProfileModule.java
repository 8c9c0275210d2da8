/*
 * An empty final class with no fields or methods.
 */
package com.solrerio.blesdk.obfuscated;

public final class EditProfileModule {
}
