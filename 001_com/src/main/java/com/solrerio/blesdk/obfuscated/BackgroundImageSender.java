/*
 * Contract for sending one background image configuration, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.background.BackgroundImageConfig;

public interface BackgroundImageSender {

    ProgressTask<Unit> sendBackgroundImage(BackgroundImageConfig config);
}
