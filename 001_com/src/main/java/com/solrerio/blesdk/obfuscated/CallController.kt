/*
 * Ends and answers phone calls on the device through one shared instance. endCall2 first tries
 * TelecomManager.endCall on Android P and later and returns if that succeeds. If the platform is
 * older or that call throws, it reaches the "phone" system service by reflection and invokes
 * endCall on the ITelephony interface. acceptCall answers the ringing call through TelecomManager.
 * Both methods get the system service from PortfolioApp.instance, so the application object must
 * exist before either is called.
 */
package com.solrerio.blesdk.obfuscated

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp

class CallController private constructor() {

    companion object {
        private val TAG = CallController::class.java.simpleName

        /**
         * Holds the lazily created instance; setInstance can replace it or clear it with null,
         * after which getOrCreateInstance builds a fresh one.
         */
        private var instance: CallController? = null

        /**
         * Creates the instance on first use; it is synchronized so that concurrent first calls
         * inside this method build just one.
         */
        @Synchronized
        fun getOrCreateInstance(): CallController {
            if (getInstance() == null) {
                setInstance(CallController())
            }
            return getInstance()!!
        }

        fun setInstance(callController: CallController?) {
            instance = callController
        }

        fun getInstance(): CallController? {
            return instance
        }
    }

    @SuppressLint("MissingPermission", "PrivateApi")
    fun endCall2(){
        // TelecomManager.endCall only exists from API 28, so older devices go straight to the
        // reflective path; an exception here also falls through to it instead of returning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val telecomManager =
                    PortfolioApp.instance.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                telecomManager.endCall()
                return
            } catch (e: Exception) {
                FLogger.INSTANCE.getLocal().e("reject >= P", e.stackTrace.toString())
            }
        }
        // Fall back to ending the call through the hidden ITelephony interface
        try {
            val telephonyClass = Class.forName("com.android.internal.telephony.ITelephony")
            val classes = telephonyClass.classes
            // The first nested class of ITelephony supplies the static asInterface used below to
            // wrap the phone service binder.
            val clazz = classes[0]
            val serviceManagerClazz = Class.forName("android.os.ServiceManager")
            val serviceManagerNativeClazz = Class.forName("android.os.ServiceManagerNative")
            val getService = serviceManagerClazz.getMethod("getService", *arrayOf(String::class.java as Class<*>))
            val tempInterfaceMethod = serviceManagerNativeClazz.getMethod(
                "asInterface",
                *arrayOf(IBinder::class.java as Class<*>)
            )
            // A local Binder with a null interface is passed to ServiceManagerNative.asInterface
            // to get a ServiceManager proxy, whose getService then looks up the binder registered
            // as "phone".
            val binder = Binder()
            binder.attachInterface(null, "fake")
            val serviceManagerObject = tempInterfaceMethod.invoke(null, binder)
            val retbinder = getService.invoke(serviceManagerObject, "phone") as IBinder
            val serviceMethod = clazz.getMethod("asInterface", IBinder::class.java)
            val telephonyObject = serviceMethod.invoke(null, retbinder)
            telephonyClass.getMethod("endCall").invoke(telephonyObject)
        } catch (e: Exception) {
            // Reflection failures, such as a missing hidden class or method, are only printed, so
            // the call stays active and nothing is reported to the caller.
            e.printStackTrace()
        }
    }

    /**
     * acceptRingingCall needs API 26, and there is no version check or catch here, so callers must
     * guard the SDK level and will receive any exception.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    fun acceptCall() {
        val telecomManager =
            PortfolioApp.instance.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        telecomManager.acceptRingingCall()
    }
}
