/*
 * Handles a failed Google Fit session insert. It logs the error and counts the failure toward the
 * shared counter, the same way GFitSessionInsertSuccessListener counts a success. Because of this,
 * the coroutine waiting on the whole batch still resumes once every session has answered.
 */
package com.portfolio.platform.data.source

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class GFitSessionInsertFailureListener(
    private val googleSignInAccount: GoogleSignInAccount,
    private val countSizeOfList: Ref.IntRef,
    private val sizeOfGFitWorkoutSessionList: Int,
    private val continuation: CancellableContinuation<Unit?>,
    private val repository: ThirdPartyRepository,
    private val gFitWorkoutSessionList: MutableList<GFitWorkoutSession>,
    private val activeDeviceSerial: String
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        FLogger.local.e("ThirdPartyRepository", "There was a problem inserting the session: ${it.printStackTrace()}")
        // A failure advances the count just like a success does. With 3 sessions, 2 inserted and 1
        // failed, the count reaches 3 and the caller resumes.
        countSizeOfList.element++

        if (countSizeOfList.element >= sizeOfGFitWorkoutSessionList) {
            // Checking isActive skips a continuation that was cancelled or already resumed,
            // because resuming it a second time throws.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

}
