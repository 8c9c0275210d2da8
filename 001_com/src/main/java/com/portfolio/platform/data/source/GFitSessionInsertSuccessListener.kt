/*
 * Handles a successful Google Fit session insert. It starts a background database transaction
 * built from this listener, then increments the counter passed in by the caller. When the count
 * reaches the list size, it resumes the waiting coroutine with null.
 * GFitSessionInsertFailureListener counts the same way, so a mix of successes and failures still
 * completes the batch.
 */
package com.portfolio.platform.data.source

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class GFitSessionInsertSuccessListener(
    private val gFitWorkoutSession: GFitWorkoutSession,
    private val googleSignInAccount: GoogleSignInAccount,
    private val countSizeOfList: Ref.IntRef,
    private val sizeOfGFitWorkoutSessionList: Int,
    private val continuation: CancellableContinuation<Unit?>,
    private val repository: ThirdPartyRepository,
    private val gFitWorkoutSessionList: MutableList<GFitWorkoutSession>,
    private val activeDeviceSerial: String

) : OnSuccessListener<Void> {

    override fun onSuccess(result: Void?) {
        FLogger.local.d("ThirdPartyRepository", "GFitWorkoutSession insert was successful!")
        // The save runs fire-and-forget in a new IO scope, so the count and resume below do not
        // wait for it. The caller may go on before the local save has finished.
        CoroutineScope(Dispatchers.IO).launch {
            repository.mThirdPartyDatabase.runInTransaction(GFitSessionSaveTransaction(this@GFitSessionInsertSuccessListener))
        }

        // The count rises on the callback's own thread right after the launch, not inside the
        // launched block.
        countSizeOfList.element++

        // Resume only once every session of the list has been handled
        if (countSizeOfList.element >= sizeOfGFitWorkoutSessionList) {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
