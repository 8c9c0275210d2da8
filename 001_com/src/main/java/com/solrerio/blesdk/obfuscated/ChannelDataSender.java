/*
 * Contract for sending raw bytes on a given Channel, returning a CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.enumerate.Channel;

public interface ChannelDataSender {

    CancellableTask<Unit> sendOnChannel(byte[] data, Channel channel);
}
