/*
 * Starts, binds and unbinds Android services through a Companion holder, logging each step. Start
 * and bind calls build an explicit intent for the given service class. When no action is given,
 * the action is START_FOREGROUND_ACTION if PortfolioApp reports a non-empty active device serial,
 * and STOP_FOREGROUND_ACTION otherwise. Each platform call is wrapped so any exception is logged
 * and swallowed, so callers get no signal of failure.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

public final class ServiceUtils {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Any exception from bindService is logged and dropped, and the boolean result of
         * bindService is not used.
         */
        private final void bindServiceInternal(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
            FLogger.INSTANCE.getLocal().d("ServiceUtils", "bindService - context=" + context + ", intent=" + intent + ", serviceConnection=" + serviceConnection + ", flags=" + i);
            try {
                context.bindService(intent, serviceConnection, i);
            } catch (Exception e) {
                FLogger.INSTANCE.getLocal().e("ServiceUtils", "bindService() - e=" + e);
            }
        }

        /**
         * ContextCompat calls startForegroundService on newer platform levels and startService on
         * older ones; failures are logged, not thrown.
         */
        private final void startForegroundServiceByIntent(Context context, Intent intent) {
            FLogger.INSTANCE.getLocal().d("ServiceUtils", "startForegroundServiceByIntent - intent=" + intent);
            try {
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e) {
                FLogger.INSTANCE.getLocal().e("ServiceUtils", "startForegroundServiceByIntent() - e=" + e);
            }
        }

        /**
         * Exceptions from unbindService, for example unbinding a connection that was never bound,
         * are logged and ignored.
         */
        public final void unbindService(Context context, ServiceConnection serviceConnection) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(serviceConnection, "serviceConnection");
            FLogger.INSTANCE.getLocal().d("ServiceUtils", "unbindService() - serviceConnection = " + serviceConnection);
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                FLogger.INSTANCE.getLocal().e("ServiceUtils", "unbindService() - e=" + e);
            }
        }

        /**
         * Default-argument bridge: bit 4 of the mask marks the action as omitted, so it becomes an
         * empty string and startForegroundService then picks the action from the device serial.
         */
        public static /* synthetic */ void startForegroundService$default(Companion companion, Context context, Class cls, String str, int i, Object obj) {
            if ((i & 4) != 0) {
                str = "";
            }
            companion.startForegroundService(context, cls, str);
        }

        /**
         * Binds without starting the service and sets no action on the intent.
         */
        public final <T extends Service> void bindService(Context context, Class<T> cls, ServiceConnection serviceConnection, int i) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(cls, "service");
            Intrinsics.checkParameterIsNotNull(serviceConnection, "serviceConnection");
            FLogger.INSTANCE.getLocal().d("ServiceUtils", "bindButtonServiceConnection() - serviceConnection=" + serviceConnection + ", flags=" + i);
            bindServiceInternal(context, new Intent(context, cls), serviceConnection, i);
        }

        /**
         * Starts the service first, then binds with the same intent, so the bind carries the
         * action chosen from the device serial. A failed start is only logged, and the bind is
         * still attempted.
         */
        public final <T extends Service> void startAndBindService(Context context, Class<T> cls, ServiceConnection serviceConnection, int i) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(cls, "service");
            Intrinsics.checkParameterIsNotNull(serviceConnection, "serviceConnection");
            String str = !TextUtils.isEmpty((CharSequence) PortfolioApp.Companion.getInstance().getActiveDeviceSerial()) ? "START_FOREGROUND_ACTION" : "STOP_FOREGROUND_ACTION";
            FLogger.INSTANCE.getLocal().d("ServiceUtils", "startAndBindServiceConnection() - serviceConnection=" + serviceConnection + " - service = " + cls + " - flag = " + i + " - action = " + str);
            Intent intent = new Intent(context, cls);
            intent.setAction(str);
            startForegroundServiceByIntent(context, intent);
            bindServiceInternal(context, intent, serviceConnection, i);
        }

        /**
         * A non-empty action argument is used as given. An empty one is replaced by the
         * serial-based action, so an empty serial with an empty argument yields an intent carrying
         * STOP_FOREGROUND_ACTION.
         */
        public final <T extends Service> void startForegroundService(Context context, Class<T> cls, String str) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(cls, "service");
            Intrinsics.checkParameterIsNotNull(str, "foregroundAction");
            String str2 = !TextUtils.isEmpty((CharSequence) PortfolioApp.Companion.getInstance().getActiveDeviceSerial()) ? "START_FOREGROUND_ACTION" : "STOP_FOREGROUND_ACTION";
            if (TextUtils.isEmpty((CharSequence) str)) {
                str = str2;
            }
            FLogger.INSTANCE.getLocal().d("ServiceUtils", "startForegroundService() - context = " + context + ", service = " + cls + " - foregroundAction = " + str);
            Intent intent = new Intent(context, cls);
            intent.setAction(str);
            startForegroundServiceByIntent(context, intent);
        }
    }
}
