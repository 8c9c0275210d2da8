/*
 * Empty base type for events such as CharacteristicDataEvent; it holds no state.
 */
package com.solrerio.blesdk.obfuscated;

public class BaseEvent {
}
