/*
 * Builds one worker of type T from a Context and WorkerParameters. ProvidingWorkerFactory calls
 * create.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator<T extends ListenableWorker> {
    T create(Context context, WorkerParameters workerParameters);
}
