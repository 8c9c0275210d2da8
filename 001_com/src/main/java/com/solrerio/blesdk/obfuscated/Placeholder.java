/*
 * Empty final class with no members, state or behavior.
 */
package com.solrerio.blesdk.obfuscated;

public final class Placeholder {
}
