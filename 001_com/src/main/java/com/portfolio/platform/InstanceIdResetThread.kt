/*
 * Deletes the Firebase instance ID off the caller's thread; an IOException is only logged locally.
 */
package com.portfolio.platform

import com.google.firebase.iid.FirebaseInstanceId
import com.evlaria.frameworks.buttonservice.log.FLogger
import java.io.IOException

class InstanceIdResetThread : Thread() {
    override fun run() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        } catch (e: IOException) {
            // The thread ends silently, so callers never learn whether deletion failed.
            FLogger.local.e(PortfolioApp.TAG, e.toString())
        }
    }
}
