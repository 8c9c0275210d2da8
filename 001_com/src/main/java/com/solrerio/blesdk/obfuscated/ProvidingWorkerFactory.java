/*
 * Creates WorkManager workers by finding a WorkerCreator provider for the requested class name in
 * an injected map. createWorker scans the map entries in iteration order and takes the first key
 * that is the named class or a subclass of it. It then gets a creator from that entry's provider
 * and has it build the worker. An unmatched name throws IllegalArgumentException.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

public final class ProvidingWorkerFactory extends WorkerFactory {
    private final Map<Class<? extends ListenableWorker>, Provider<WorkerCreator<? extends ListenableWorker>>> workerFactoryMap;

    public ProvidingWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<WorkerCreator<? extends ListenableWorker>>> map) {
        Intrinsics.checkNotNullParameter(map, "workerFactoryMap");
        this.workerFactoryMap = map;
    }

    @Override
    public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Object obj;
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Iterator<Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerCreator<? extends ListenableWorker>>>> it = this.workerFactoryMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerCreator<? extends ListenableWorker>>> entry = (Map.Entry) obj;
            try {
                // The named class is loaded again for every entry. If two keys both extend the
                // named class, whichever entry the map iterates first wins.
                if (Class.forName(workerClassName).isAssignableFrom(entry.getKey())) {
                    break;
                }
            } catch (ClassNotFoundException e) {
                // A name that cannot be loaded escapes as ClassNotFoundException through
                // sneakyThrow. With an empty map, forName is never called, and the
                // IllegalArgumentException below is thrown instead.
                throw sneakyThrow(e);
            }
        }
        Map.Entry entry2 = (Map.Entry) obj;
        if (entry2 != null) {
            Provider provider = (Provider) entry2.getValue();
            // A matched entry whose provider is null also ends in the IllegalArgumentException
            // below.
            if (provider != null) {
                return ((WorkerCreator) provider.get()).create(context, workerParameters);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("could not find worker: ");
        sb.append(workerClassName);
        throw new IllegalArgumentException(sb.toString());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
