package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * Stand-in for the parser of the native FitnessAlgorithm library (not served; its activity file
 * format is the maker's): what the stand-in native create() hands back. No files parse to no
 * fitness data; files it can't read are reported as an unsupported format.
 */
public final class PlainFitnessAlgorithm extends FitnessAlgorithm {

    @Override
    public Result parse(ArrayList<BinaryFile> files, UserProfile userProfile) {
        return new Result(files.isEmpty() ? StatusCode.SUCCESS : StatusCode.UNSUPPORT_FILE_FORMAT,
                new ArrayList<FitnessData>(), new ArrayList<ActivitySample>());
    }
}
