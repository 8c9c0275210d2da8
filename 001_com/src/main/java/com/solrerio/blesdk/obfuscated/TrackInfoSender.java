/*
 * Contract for sending one TrackInfo, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.music.TrackInfo;

public interface TrackInfoSender {

    ProgressTask<Unit> sendTrackInfo(TrackInfo trackInfo);
}
