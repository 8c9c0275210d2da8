package com.solrerio.blesdk.obfuscated

/**
 * Step run by the migration manager after an app upgrade.
 */
suspend fun upgradeMigration() {
    // Fetches firmware for the currently active device; this is the only step run.
    SyncDevicesUseCase.getOrCreateInstance().downloadActiveDeviceFirmware()
}
