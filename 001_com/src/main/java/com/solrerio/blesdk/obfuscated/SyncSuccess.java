/*
 * Success result with no fields; receiving this type is itself the success signal.
 */
package com.solrerio.blesdk.obfuscated;

public final class SyncSuccess implements UseCase.ResponseValue {
    public SyncSuccess() {
    }
}
