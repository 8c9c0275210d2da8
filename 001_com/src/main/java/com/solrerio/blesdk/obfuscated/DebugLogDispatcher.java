/*
 * Fans log messages out to registered listeners. The level helpers pass a fixed priority to
 * dispatch, which maps it to a LogLevel and forwards it only when that level appears in
 * enabledLevels. The listener set and the level array are process-wide statics shared by every
 * caller.
 */
package com.solrerio.blesdk.obfuscated;

public final class DebugLogDispatcher {
    @org.jetbrains.annotations.NotNull
    public static final com.solrerio.blesdk.obfuscated.DebugLogDispatcher INSTANCE = new com.solrerio.blesdk.obfuscated.DebugLogDispatcher();
    /**
     * Copy-on-write, so dispatch iterates a snapshot, and a listener that registers or unregisters
     * mid-loop cannot cause a ConcurrentModificationException.
     */
    private static final java.util.concurrent.CopyOnWriteArraySet<com.solrerio.blesdk.obfuscated.DebugLogListener> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();
    private static com.solrerio.blesdk.log.debuglog.LogLevel[] enabledLevels = new com.solrerio.blesdk.log.debuglog.LogLevel[0];

    private DebugLogDispatcher() {
    }

    /**
     * A priority that fromPriority cannot map yields null, and the message is dropped. The
     * timestamp is read once, so every listener receives the same value for one message.
     */
    public static void dispatch(int priority, @org.jetbrains.annotations.NotNull java.lang.String tag, @org.jetbrains.annotations.NotNull java.lang.String logContent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logContent, "logContent");
        long now = java.lang.System.currentTimeMillis();
        com.solrerio.blesdk.log.debuglog.LogLevel logLevel = com.solrerio.blesdk.log.debuglog.LogLevel.Companion.fromPriority(priority);
        if (logLevel != null && kotlin.collections.ArraysKt.contains(enabledLevels, logLevel)) {
            java.util.Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((com.solrerio.blesdk.obfuscated.DebugLogListener) it.next()).onLog(logLevel, tag, logContent, now);
            }
        }
    }

    /**
     * Each helper forwards a fixed priority to dispatch: 6 here, 4 in i and 3 in debug.
     */
    public static void error(@org.jetbrains.annotations.NotNull java.lang.String tag, @org.jetbrains.annotations.NotNull java.lang.String logContent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logContent, "logContent");
        INSTANCE.dispatch(6, tag, logContent);
    }

    public static void i(@org.jetbrains.annotations.NotNull java.lang.String tag, @org.jetbrains.annotations.NotNull java.lang.String logContent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logContent, "logContent");
        dispatch(4, tag, logContent);
    }

    public static void debug(@org.jetbrains.annotations.NotNull java.lang.String tag, @org.jetbrains.annotations.NotNull java.lang.String logContent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logContent, "logContent");
        INSTANCE.dispatch(3, tag, logContent);
    }
}
