/*
 * Has no members, so an implementing class takes on no methods.
 */
package com.solrerio.blesdk.obfuscated;

public interface EventReceiverRegistry {
}
