/*
 * Kotlin suspend function as seen from Java: returns either COROUTINE_SUSPENDED or a list of
 * LogEvent.
 */
package com.evlaria.frameworks.buttonservice.log;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface IRemoteLogWriter {

    Object sendLog(List<LogEvent> logs, Continuation<? super List<LogEvent>> continuation);
}
