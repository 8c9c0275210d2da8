/*
 * Keeps the Diana presets for each watch serial in the local DAO and mirrors them to the remote
 * data source. Edits are written locally first, then the full list for that serial is uploaded,
 * and the server's reply overwrites the local rows. Downloads first call executePendingRequest and
 * fetch from the server only if that succeeds, so unsent local changes are pushed before server
 * data is stored. Deleting removes the local row at once and, on a failed server delete, stores
 * the preset again with pinType 3 for a later sync.
 */
package com.portfolio.platform.data.source

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset
import com.portfolio.platform.data.source.local.diana.DianaPresetDao
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource
import java.util.Date

/**
 * Keeps Diana presets in the local database in sync with the server.
 * Changes are saved locally before they are sent to the server, and
 * successful server responses are written back to the local database.
 */

class DianaPresetRepository(
    private val mDianaPresetDao: DianaPresetDao,
    private val mDianaPresetRemoteDataSource: DianaPresetRemoteDataSource
) {

    companion object {
        /**
         * Log tag used by every FLogger call in this repository.
         */
        val TAG = DianaPresetRepository::class.java.simpleName
    }

    /**
     * Clears both local preset tables without contacting the server.
     */
    fun cleanUp() {
        mDianaPresetDao.clearDianaPresetTable()
        mDianaPresetDao.clearDianaRecommendPresetTable()
    }

    fun getPresetListAsLiveData(serial: String): LiveData<List<DianaPreset>> {
        return mDianaPresetDao.getAllPresetAsLiveData(serial)
    }

    fun getPresetList(serial: String): ArrayList<DianaPreset> {
        return mDianaPresetDao.getAllPreset(serial) as ArrayList<DianaPreset>
    }

    suspend fun downloadPresetList(serial: String): ApiResponse<List<DianaPreset>> {
        FLogger.local.d(TAG, "downloadPresetList serial $serial")
        // Pending local changes are pushed first, because a successful download is written over
        // the local rows and would otherwise replace edits the server never received.
        val resonse = executePendingRequest(serial)
        return when (resonse) {
            is ApiSuccessResponse -> {
                val download = mDianaPresetRemoteDataSource.downloadDianaPresetList(serial)
                return when (download) {
                    is ApiSuccessResponse -> {
                        FLogger.local.d(TAG, "downloadPresetList success isFromCache ${download.isFromCache}")
                        // Only a fresh server response is stored, and a cached one is returned
                        // unchanged.
                        if (!download.isFromCache) {
                            mDianaPresetDao.upsertPresetList(download.response!!)
                        }
                        return ApiSuccessResponse(download.response, download.isFromCache)
                    }
                    is ApiErrorResponse -> {
                        FLogger.local.d(TAG, "downloadPresetList fail!! ${download.code} serverCode ${download.serverError?.code}")
                        ApiErrorResponse(download.code, download.serverError)
                    }
                }
            }
            is ApiErrorResponse -> return ApiErrorResponse(600001, null)
        }
    }

    /**
     * Returns nothing, so a failure is only logged and the caller cannot tell whether the
     * recommended presets were refreshed.
     */
    suspend fun downloadRecommendPresetList(serial: String) {
        FLogger.local.d(TAG, "downloadRecommendPresetList - serial=$serial")
        val downloadRecommendPreset = mDianaPresetRemoteDataSource.downloadDianaRecommendPresetList(serial)
        when (downloadRecommendPreset) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "downloadRecommendPresetList - serial=$serial success isFromCache ${downloadRecommendPreset.isFromCache}")
                if (!downloadRecommendPreset.isFromCache) {
                    mDianaPresetDao.upsertDianaRecommendPresetList(downloadRecommendPreset.response!!)
                }
            }
            is ApiErrorResponse -> FLogger.local.d(TAG, "downloadRecommendPresetList - serial=$serial failed!!! ${downloadRecommendPreset.code} serverError=${downloadRecommendPreset.serverError?.code}")
        }
    }

    fun getActivePresetBySerial(serial: String): DianaPreset? {
        return mDianaPresetDao.getActivePresetBySerial(serial)
    }

    fun getActivePresetBySerialLiveData(serial: String): LiveData<DianaPreset>? {
        return mDianaPresetDao.getActivePresetBySerialLiveData(serial)
    }

    fun getRecommendPresetList(serial: String): List<DianaRecommendPreset> {
        return mDianaPresetDao.getDianaRecommendPresetList(serial)
    }

    fun getPresetById(id: String): DianaPreset? {
        return mDianaPresetDao.getPresetById(id)
    }

    suspend fun upsertPreset(preset: DianaPreset) {
        FLogger.local.d(TAG, "upsertPreset $preset pinType ${preset.pinType}")
        // Stamps the edit with the current time as a UTC ISO string before the list is built.
        preset.updatedAt = DateHelper.formatUtcIso(Date(System.currentTimeMillis()))
        val presets = mDianaPresetDao.getAllPreset(preset.serialNumber) as ArrayList<DianaPreset>
        // If the serial has no stored presets, the method returns without saving or uploading
        // anything.
        if (presets.isEmpty()) {
            return
        }
        val localPreset = presets.find { it.id == preset.id }
        val activePreset = presets.find { it.isActive }
        // A preset already stored with pinType 1 keeps 1, a stored one with any other value gets
        // 2, and a preset not yet stored gets 1. For example, a stored value of 3 becomes 2.
        preset.pinType = if (localPreset != null && localPreset.pinType != 1) 2 else 1
        // Keeps one active preset. When the incoming preset is active and differs from the current
        // active one, the old one is switched off and marked 2 unless its pinType is 1.
        if (activePreset != null && activePreset.id != preset.id && preset.isActive) {
            activePreset.isActive = false
            if (activePreset.pinType != 1) {
                activePreset.pinType = 2
            }
        }
        // Rebuilds the full list for the serial with the incoming preset in place of its stored
        // copy. For example, updating B in stored [A, B, C] gives [A, C, B].
        val listPreset = ArrayList<DianaPreset>()
        for (localItem in presets) {
            if (localItem.id != preset.id) {
                listPreset.add(localItem)
            }
        }
        listPreset.add(preset)
        upsertPresetList(listPreset)
    }

    suspend fun upsertPresetList(listPreset: List<DianaPreset>) {
        FLogger.local.d(TAG, "upsertPresetList")
        // The local write happens before the upload, so the change is kept locally even when the
        // upload fails.
        mDianaPresetDao.upsertPresetList(listPreset)
        val uploadResponse = mDianaPresetRemoteDataSource.upsertDianaPresetList(listPreset)
        when (uploadResponse) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "upsertPresetList success")
                mDianaPresetDao.upsertPresetList(uploadResponse.response!!)
            }
            is ApiErrorResponse -> {
                // On failure nothing is retried here, and the rows written above stay as they are.
                FLogger.local.d(TAG, "upsertPresetList fail!! ${uploadResponse.code} serverCode ${uploadResponse.serverError?.code}")
            }
        }
    }

    suspend fun deletePresetById(id: String) {
        val localPreset = mDianaPresetDao.getPresetById(id)
        FLogger.local.d(TAG, "delete preset ${localPreset?.name} pinType ${localPreset?.pinType}")
        localPreset?.run {
            // The local row goes first. The server is asked to delete only when pinType is not 1,
            // so a preset with pinType 1 is removed only locally.
            mDianaPresetDao.deletePreset(localPreset.id)
            if (localPreset.pinType != 1) {
                val deleteResponse = mDianaPresetRemoteDataSource.deleteDianaPreset(localPreset)
                when (deleteResponse) {
                    is ApiSuccessResponse -> {
                        FLogger.local.d(TAG, "deletePreset success")
                    }
                    // save temporary in case fail to sync
                    is ApiErrorResponse -> {
                        FLogger.local.d(TAG, "deletePreset fail!! ${deleteResponse.code} serverCode ${deleteResponse.serverError?.code}")
                        // The preset is written back with pinType 3, so it reappears locally until
                        // a later sync removes it.
                        localPreset.pinType = 3
                        mDianaPresetDao.upsertPreset(localPreset)
                    }
                }
            }
        }
    }

    // Sends the whole local preset list to the server when some presets are still pending
    suspend fun executePendingRequest(serial: String): ApiResponse<List<DianaPreset>> {
        val pendingPreset = mDianaPresetDao.getAllPendingPreset(serial)
        FLogger.local.d(TAG, "executePendingRequest pendingPreset=$pendingPreset of $serial")
        // With nothing pending this reports success with an empty list, which lets
        // downloadPresetList go on to download.
        if (pendingPreset.isEmpty()) {
            FLogger.local.d(TAG, "executePendingRequest success no pending")
            return ApiSuccessResponse(response = java.util.ArrayList())
        }
        val listPreset = mDianaPresetDao.getAllPreset(serial)
        // Sends every stored preset for the serial, not just the pending ones, as a replacement
        // list.
        val uploadResponse = mDianaPresetRemoteDataSource.replaceDianaPresetList(listPreset)
        return when (uploadResponse) {
            is ApiSuccessResponse -> {
                mDianaPresetDao.upsertPresetList(uploadResponse.response!!)
                // Runs only after the server's list has been stored, so preset rows with the
                // delete pinType are cleared once the server has accepted the replacement.
                mDianaPresetDao.removeAllDeletePinTypePreset()
                FLogger.local.d(TAG, "executePendingRequest success sync with server")
                ApiSuccessResponse(response = uploadResponse.response)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "executePendingRequest fail to sync with server ${uploadResponse.code}")
                // The error is passed through unchanged, but downloadPresetList turns it into code
                // 600001.
                ApiErrorResponse(uploadResponse.code, uploadResponse.serverError)
            }
        }
    }
}
