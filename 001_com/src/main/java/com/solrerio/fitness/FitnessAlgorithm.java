package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * The fitness algorithm: parses the device's raw activity files into FitnessData. Its work is done
 * by the native library FitnessAlgorithm, which SdkManager loads.
 */
public abstract class FitnessAlgorithm {

    public abstract Result parse(ArrayList<BinaryFile> files, UserProfile userProfile);

    public static native FitnessAlgorithm create();
}
