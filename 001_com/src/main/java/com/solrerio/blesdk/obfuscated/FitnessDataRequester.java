/*
 * Declares a request for fitness data for a biometric profile, tracked as a progress task.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.config.BiometricProfile;
import com.solrerio.fitness.FitnessData;

public interface FitnessDataRequester {
    ProgressTask<FitnessData[]> requestFitnessData(BiometricProfile biometricProfile);
}
