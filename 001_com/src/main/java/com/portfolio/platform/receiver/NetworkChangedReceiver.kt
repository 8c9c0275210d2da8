/*
 * Handles connectivity broadcasts only when they arrive in the app's main process. It finds that
 * process by matching its own pid against the running-process list, then compares the process name
 * with the package name. It reads the network state on the calling thread. It then checks the
 * current user on an IO coroutine and may schedule PushPendingDataWorker. The repository is
 * injected in the initializer, before any broadcast is handled.
 */
package com.portfolio.platform.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Process
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.workers.PushPendingDataWorker
import javax.inject.Inject

class NetworkChangedReceiver : BroadcastReceiver() {
    @Inject
    lateinit var mUserRepository: UserRepository

    init {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    companion object {
        private val TAG = NetworkChangedReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        FLogger.local.d(TAG, "onReceive")
        val myPid = Process.myPid()
        var processInfo: ActivityManager.RunningAppProcessInfo? = null
        // If there is no ActivityManager, processInfo stays null and the broadcast is ignored.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            // A null process list ends handling at once.
            if (activityManager.runningAppProcesses == null) {
                return
            }
            // The loop stops at the first entry whose pid equals this process's pid.
            for (item in activityManager.runningAppProcesses) {
                FLogger.local.d(TAG, "onReceive processId=${item.pid}")
                if (item.pid == myPid) {
                    processInfo = item
                    break
                }
            }
        }
        // Only react when running in the app's main process
        if (processInfo != null) {
            // A secondary process named "com.x:remote" does not equal "com.x", so only the process
            // named exactly as the package goes on.
            if (!TextUtils.isEmpty(processInfo?.processName) && processInfo?.processName == PortfolioApp.instance.packageName) {
                FLogger.local.d(TAG, "onReceive processName=${processInfo?.processName}")
                // The network state is captured before the coroutine starts, so the coroutine sees
                // the state at the time of receipt.
                val isInternetAvailable = isNetworkAvailable(context)
                CoroutineScope(Dispatchers.IO).launch {
                    // The user lookup runs inside the IO coroutine rather than on the thread that
                    // delivered the broadcast.
                    val currentUser = mUserRepository.getCurrentUser()
                    if (currentUser != null && !isInternetAvailable) {
                        PushPendingDataWorker.scheduleUploadPendingData()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a ConnectivityManager exists and it reports an active network that is
     * connected. A missing manager or no active network both give false.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val info = connectivityManager.activeNetworkInfo
            return info != null && info.isConnected
        }
        return false
    }
}
