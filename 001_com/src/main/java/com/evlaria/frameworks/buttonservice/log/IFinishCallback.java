/*
 * Callback that FileLogWriter runs once its debug entry count reaches the set maximum.
 */
package com.evlaria.frameworks.buttonservice.log;

public interface IFinishCallback {
    void onFinish();
}
