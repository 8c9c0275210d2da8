/*
 * Empty marker response value signalling success; it carries no data.
 */
package com.solrerio.blesdk.obfuscated;

public final class GetHybridDeviceSettingSuccessResponse implements UseCase.ResponseValue {
}
