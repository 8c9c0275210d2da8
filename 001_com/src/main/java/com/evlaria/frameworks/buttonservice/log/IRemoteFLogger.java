/*
 * Contract for the cloud logger, whose messages are tagged with a Component, a Session and a
 * device serial. init takes the same settings that FLogger.init collects, with isDebuggable worked
 * out from the app's flags. After init, the three update methods each replace one of the app,
 * device or cloud settings. flush takes no arguments.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder;
import com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo;
import com.evlaria.frameworks.buttonservice.log.model.AppLogInfo;
import com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig;

import java.io.File;
import java.util.List;

public interface IRemoteFLogger {

    void init(
        String sessionName,
        AppLogInfo appLogInfo,
        ActiveDeviceInfo info,
        CloudLogConfig config,
        Context context,
        boolean enable,
        boolean isDebuggable
    );

    void setPrintToConsole(boolean isPrintToConsole);

    List<File> exportAppLogs();

    /**
     * Start logging this session
     */
    void startSession(FLogger.Session session, String logMessage, String serial);

    void d(
        FLogger.Component component,
        FLogger.Session session,
        String logMessage,
        String serial,
        String functionName
    );

    void i(
        FLogger.Component component,
        FLogger.Session session,
        String logMessage,
        String serial,
        String functionName
    );

    /**
     * Unlike the other logging calls, it takes a total event count and no function name.
     */
    void summary(
        int totalEventCount,
        FLogger.Component component,
        FLogger.Session session,
        String logMessage,
        String serial
    );

    void e(
        FLogger.Component component,
        FLogger.Session session,
        String message,
        String hardwareVersion,
        String serial
    );

    /**
     * Takes the five-argument form's values plus an ErrorCodeBuilder step and an error code
     * string.
     */
    void e(
        FLogger.Component component,
        FLogger.Session session,
        String message,
        String hardwareVersion,
        String serial,
        ErrorCodeBuilder.Step errorStep,
        String errorCode
    );

    void flush();

    void updateAppLogInfo(AppLogInfo appLogInfo);

    void updateActiveDeviceInfo(ActiveDeviceInfo activeDeviceInfo);

    void updateCloudLogConfig(CloudLogConfig cloudLogConfig);
}
