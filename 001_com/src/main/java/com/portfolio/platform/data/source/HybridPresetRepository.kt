/*
 * Keeps the hybrid presets of each device serial in a local DAO and syncs them with a remote data
 * source. Writes go to the local tables first and then to the server, and a successful server
 * reply is upserted over the local rows. The pinType field carries sync state: presets with
 * pinType 1 are deleted locally without a server call, and a failed server delete stores the
 * preset again with pinType 3. downloadPresetList always runs executePendingRequest first, which
 * pushes the full local list whenever the DAO reports pending presets.
 */
package com.portfolio.platform.data.source

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao
import com.portfolio.platform.data.source.remote.HybridPresetRemoteDataSource
import java.util.ArrayList
import java.util.Date

class HybridPresetRepository constructor(
        private val mHybridPresetDao: HybridPresetDao,
        private val mHybridPresetRemoteDataSource: HybridPresetRemoteDataSource) {

    fun getPresetListAsLiveData(serial: String): LiveData<List<HybridPreset>> {
        return mHybridPresetDao.getAllPresetAsLiveData(serial)
    }

    /**
     * The local upsert runs before the network call, so observers of getPresetListAsLiveData see
     * the change even when the server fails. On success the server's returned list is written over
     * the local rows. On error nothing is rolled back and the local edit stays.
     */
    suspend fun upsertHybridPresetList(presetList: List<HybridPreset>) {
        FLogger.local.d(TAG, "upsertHybridPresetList")
        mHybridPresetDao.upsertPresetList(presetList)
        val upsertPinPreset = mHybridPresetRemoteDataSource.upsertHybridPresetList(presetList)
        if (upsertPinPreset is ApiSuccessResponse) {
            FLogger.local.d(TAG, "upsertHybridPresetList success ${upsertPinPreset.response!!}")
            mHybridPresetDao.upsertPresetList(upsertPinPreset.response!!)
        } else if (upsertPinPreset is ApiErrorResponse) {
            FLogger.local.d(TAG, "upsertHybridPresetList fail!! ${upsertPinPreset.code} serverCode ${upsertPinPreset.serverError?.code}")
        }
    }

    fun getActivePresetBySerial(serial: String): HybridPreset? {
        return mHybridPresetDao.getActivePresetBySerial(serial)
    }

    /**
     * An unknown id returns silently. The local row is removed first. Presets with pinType 1 never
     * reach the server. If the server delete fails, the same preset is written back with pinType 3
     * so it stays in the table.
     */
    suspend fun deletePresetById(id: String) {
        val preset = mHybridPresetDao.getPresetById(id)
        FLogger.local.d(TAG, "deletePresetById ${preset?.name} pinType ${preset?.pinType}")
        if (preset == null) {
            return
        }
        mHybridPresetDao.deletePreset(preset.id)
        if (preset.pinType == 1) {
            return
        }
        val deletePreset = mHybridPresetRemoteDataSource.deletePreset(preset)
        if (deletePreset is ApiSuccessResponse) {
            FLogger.local.d(TAG, "deletePreset success")
        } else if (deletePreset is ApiErrorResponse) {
            FLogger.local.d(TAG, "deletePreset fail!! ${deletePreset.code} serverCode ${deletePreset.serverError?.code}")
            preset.pinType = 3
            mHybridPresetDao.upsertPreset(preset)
        }
    }

    /**
     * updatedAt is stamped before anything else. If the serial has no stored presets, the method
     * returns and nothing is saved. A preset whose stored pinType is 1, or whose id is not stored,
     * gets pinType 1, and any other stored preset gets 2. For example, a stored preset with
     * pinType 3 that is edited here becomes 2.
     */
    suspend fun upsertHybridPreset(hybridPreset: HybridPreset) {
        FLogger.local.d(TAG, "upsertHybridPreset ${hybridPreset.toString()} pinType ${hybridPreset.pinType}")
        hybridPreset.updatedAt = DateHelper.formatDate(Date())
        val presetList = mHybridPresetDao.getAllPreset(hybridPreset.serialNumber) as ArrayList<HybridPreset>
        if (presetList.isEmpty()) {
            return
        }
        val oldPreset = presetList.firstOrNull { it.id == hybridPreset.id }
        val activePreset = presetList.firstOrNull { it.isActive }
        if (oldPreset == null || oldPreset.pinType == 1) {
            hybridPreset.pinType = 1
        } else {
            hybridPreset.pinType = 2
        }
        // When the incoming preset is active and a different preset is currently active, that one
        // is deactivated, so at most these two are not both marked active. It is moved to pinType
        // 2 unless it is 1.
        if (activePreset != null) {
            if (activePreset.id != hybridPreset.id && hybridPreset.isActive) {
                activePreset.isActive = false
                if (activePreset.pinType != 1) {
                    activePreset.pinType = 2
                }
            }
        }
        // The old copy is filtered out and the new one is appended, so the list holds each id once
        // before the whole list goes through upsertHybridPresetList.
        val editedPresetList = presetList.filter {
            it.id != hybridPreset.id
        } as ArrayList<HybridPreset>
        editedPresetList.add(hybridPreset)
        upsertHybridPresetList(editedPresetList)
    }

    /**
     * Only the local preset and recommend-preset tables are cleared, and the server is not called.
     */
    fun cleanUp() {
        mHybridPresetDao.clearAllPresetTable()
        mHybridPresetDao.clearAllRecommendPresetTable()
    }

    fun getPresetById(id: String): HybridPreset? {
        return mHybridPresetDao.getPresetById(id)
    }

    /**
     * Recommend presets are stored only when the reply is not from cache. Errors are logged and
     * nothing is returned to the caller.
     */
    suspend fun downloadRecommendPresetList(serial: String) {
        FLogger.local.d(TAG, "downloadRecommendPresetList - serial=$serial")
        val response = mHybridPresetRemoteDataSource.downloadHybridRecommendPresetList(serial)
        if (response is ApiSuccessResponse) {
            FLogger.local.d(TAG, "downloadRecommendPresetList - serial=$serial success isFromCache ${response.isFromCache}")
            if (!response.isFromCache) {
                mHybridPresetDao.upsertRecommendPresetList(response.response!! as ArrayList<HybridRecommendPreset>)
            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "downloadRecommendPresetList - serial=$serial failed!!! ${response.code} serverError=${response.serverError?.code}")
        }
    }

    /**
     * With no pending presets this succeeds with an empty list and makes no network call.
     * Otherwise the whole preset list for the serial is sent through replaceHybridPresetList, not
     * just the pending ones. On success the server list is upserted and
     * removeAllDeletePinTypePreset is called. On error the code and server error are passed
     * through.
     */
    suspend fun executePendingRequest(serial: String): ApiResponse<List<HybridPreset>> {
        val pendingPresetList = mHybridPresetDao.getAllPendingPreset(serial)
        FLogger.local.d(TAG, "executePendingRequest pendingPreset=$pendingPresetList")
        if (pendingPresetList.isEmpty()) {
            FLogger.local.d(TAG, "executePendingRequest success no pending")
            return ApiSuccessResponse(arrayListOf())
        }
        val presetList = mHybridPresetDao.getAllPreset(serial)
        val response = mHybridPresetRemoteDataSource.replaceHybridPresetList(presetList)
        return when (response) {
            is ApiSuccessResponse -> {
                mHybridPresetDao.upsertPresetList(response.response!!)
                mHybridPresetDao.removeAllDeletePinTypePreset()
                FLogger.local.d(TAG, "executePendingRequest success sync with server")
                ApiSuccessResponse(response.response)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "executePendingRequest fail to sync with server ${response.code}")
                ApiErrorResponse(response.code, response.serverError)
            }
        }
    }

    /**
     * If the pending push fails, the download is skipped and the fixed code 600001 is returned
     * with no server error. So a server list is never written over local presets that could not be
     * pushed.
     */
    suspend fun downloadPresetList(serial: String): ApiResponse<List<HybridPreset>> {
        FLogger.local.d(TAG, "downloadPresetList serial $serial")
        val executePendingRequest = executePendingRequest(serial)
        return when (executePendingRequest) {
            is ApiSuccessResponse -> {
                val response = mHybridPresetRemoteDataSource.downloadHybridPresetList(serial)
                when (response) {
                    is ApiSuccessResponse -> {
                        FLogger.local.d(TAG, "downloadPresetList success isFromCache ${response.isFromCache}")
                        // A cached reply is returned to the caller but is not written to the DAO.
                        if (!response.isFromCache) {
                            mHybridPresetDao.upsertPresetList(response.response!!)
                        }
                        ApiSuccessResponse(response.response, response.isFromCache)
                    }
                    is ApiErrorResponse -> {
                        FLogger.local.d(TAG, "downloadPresetList fail!! ${response.code} serverCode ${response.serverError?.code}")
                        ApiErrorResponse(response.code, response.serverError)
                    }
                }
            }
            is ApiErrorResponse -> ApiErrorResponse(600001, null)
        }
    }

    fun getHybridRecommendPresetList(serial: String): List<HybridRecommendPreset> {
        return mHybridPresetDao.getRecommendPresetList(serial)
    }

    fun getPresetList(serial: String): ArrayList<HybridPreset> {
        return mHybridPresetDao.getAllPreset(serial) as ArrayList<HybridPreset>
    }

    companion object {
        /**
         * The class's simple name, used as the log tag for every FLogger call here.
         */
        val TAG = HybridPresetRepository::class.java.simpleName
    }
}
