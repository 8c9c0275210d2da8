/*
 * Contract for the on-device logger: tagged messages at four levels written to local storage, plus
 * the list of log files available for export.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

import java.io.File;
import java.util.List;

public interface ILocalFLogger {

    void init(Context context, String localPrefix, boolean enable);

    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);

    List<File> exportAppLogs();
}
