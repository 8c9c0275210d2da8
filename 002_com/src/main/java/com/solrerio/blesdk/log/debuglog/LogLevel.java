/*
 * Pairs each android.util.Log priority constant with a one-letter symbol, and the Companion finds
 * a level from its numeric priority.
 */
package com.solrerio.blesdk.log.debuglog;

import android.util.Log;

public enum LogLevel {
    VERBOSE(Log.VERBOSE, 'V'),

    DEBUG(Log.DEBUG, 'D'),

    INFO(Log.INFO, 'I'),

    WARN(Log.WARN, 'W'),

    ERROR(Log.ERROR, 'E'),

    ASSERT(Log.ASSERT, 'A'),
    ;

    public final int priority;
    public final char symbol;

    private LogLevel(int priority, char symbol) {
        this.priority = priority;
        this.symbol = symbol;
    }

    /**
     * @return the priority
     */
    public final int getPriority() {
        return priority;
    }

    /**
     * @return the symbol
     */
    public final char getSymbol() {
        return symbol;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Scans values() in declaration order and returns the first level with that priority;
         * fromPriority(Log.WARN) gives WARN, while any other number such as 0 gives null.
         */
        public final LogLevel fromPriority(int priority) {
            for (LogLevel type : values()) {
                if (type.getPriority() == priority) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Single shared instance through which callers reach fromPriority, since the Companion
     * constructor is private.
     */
    public static final Companion Companion = new Companion();
}
