package com.solrerio.fitness;

/**
 * Status code
 */
public enum StatusCode {
    /**
     * Indicates the operation was successful
     */
    SUCCESS,
    /**
     * Unsupport file format
     */
    UNSUPPORT_FILE_FORMAT,
    /**
     * Unsupport special entry
     */
    UNSUPPORT_SPECIAL_ENTRY,
    /**
     * Invalid binary file
     */
    INVALID_BINARY_FILE,
    /**
     * Invalid entry
     */
    INVALID_ENTRY,
    /**
     * Invalid header
     */
    INVALID_HEADER,
}
