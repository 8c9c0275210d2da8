/*
 * Contract for sending one MusicEvent, returning a CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.music.MusicEvent;

public interface MusicEventSender {

    CancellableTask<Unit> sendMusicEvent(MusicEvent musicEvent);
}
