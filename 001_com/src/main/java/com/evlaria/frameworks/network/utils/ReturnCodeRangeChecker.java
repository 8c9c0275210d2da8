/*
 * Treats an integer return code as a success only when it falls between 200 and 299 inclusive.
 */
package com.evlaria.frameworks.network.utils;

public class ReturnCodeRangeChecker {
    public static boolean isSuccessReturnCode(int returnCode) {
        if (returnCode < 200 || returnCode > 299) {
            return false;
        }
        return true;
    }
}
