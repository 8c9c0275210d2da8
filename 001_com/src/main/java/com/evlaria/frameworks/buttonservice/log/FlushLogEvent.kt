package com.evlaria.frameworks.buttonservice.log

/**
 * Markers that BufferLogWriter queues among the log events and never writes: a flush hands the
 * buffer file on at once, a finish tells the debug callback that the queue before it is written.
 */
class FlushLogEvent : LogEvent(
    FLogger.LogLevel.INFO, System.currentTimeMillis(), "", "", "", "", "", "", "", "",
    FLogger.Component.APP, FLogger.Session.OTHER, "", ""
)

class FinishLogEvent : LogEvent(
    FLogger.LogLevel.INFO, System.currentTimeMillis(), "", "", "", "", "", "", "", "",
    FLogger.Component.APP, FLogger.Session.OTHER, "", ""
)
