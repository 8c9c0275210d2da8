/*
 * Defines six log severities, each pairing a numeric priority (2 through 7, in declaration order)
 * with a one-character symbol. The static Companion instance offers a reverse lookup from priority
 * back to a level.
 */
package com.solrerio.blesdk.log.debuglog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LogLevel {
    VERBOSE(2, 'V'),
    DEBUG(3, 'D'),
    INFO(4, 'I'),
    WARN(5, 'W'),
    ERROR(6, 'E'),
    ASSERT(7, 'A');

    public static final Companion Companion = new Companion(null);
    private final int priority;
    private final char symbol;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans values() in order and returns the first level whose priority matches. Any number
         * outside 2..7, such as 0 or 8, yields null, so callers must handle a missing level.
         */
        public final LogLevel fromPriority(int priority) {
            for (LogLevel logLevel : LogLevel.values()) {
                if (logLevel.getPriority() == priority) {
                    return logLevel;
                }
            }
            return null;
        }
    }

    private LogLevel(int priority, char symbol) {
        this.priority = priority;
        this.symbol = symbol;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final char getSymbol() {
        return this.symbol;
    }
}
