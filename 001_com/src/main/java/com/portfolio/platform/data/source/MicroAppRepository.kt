package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.AppConfig
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao
import com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource

import java.text.Normalizer

/**
 * Keeps micro apps, variants and declaration files in the DAO, keyed by serial number; downloads
 * write through to it and the getters read only from it.
 */
class MicroAppRepository(
        private val mMicroAppDao: MicroAppDao,
        private val mMicroAppRemoteDataSource: MicroAppRemoteDataSource,
        private val mPortfolioApp: PortfolioApp
) {

    /**
     * Empties all four tables for every serial number, not just one device.
     */
    fun cleanUp() {
        mMicroAppDao.clearAllDeclarationFileTable()
        mMicroAppDao.clearAllMicroAppGalleryTable()
        mMicroAppDao.clearAllMicroAppSettingTable()
        mMicroAppDao.clearAllMicroAppVariantTable()
    }

    suspend fun downloadAllMicroApp(serialNumber: String): ApiResponse<List<MicroApp>> {
        FLogger.local.d(TAG, "downloadAllMicroApp - serial=$serialNumber")
        return when (val apiResponse = mMicroAppRemoteDataSource.getAllMicroApp(serialNumber)) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "downloadAllMicroApp - serial=$serialNumber success isFromCache ${apiResponse.isFromCache}")
                val microApps = apiResponse.response!!
                // A success response must carry a body or the line above throws. Cached responses
                // are not written back, and an empty list writes nothing, so rows from an earlier
                // download stay.
                if (!apiResponse.isFromCache && microApps.isNotEmpty()) {
                    // Micro apps whose id appears in the app config are not stored
                    mMicroAppDao.upsertListMicroApp(microApps.filterNot {
                        AppConfig.getListMicroAppNotSupported().contains(it.id)
                    })
                }
                // The caller gets the full list, placeholder ids included, even though those were
                // not stored.
                ApiSuccessResponse(microApps)
            }

            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "downloadAllMicroApp - serial=$serialNumber failed!!! ${apiResponse.code} serverError=${apiResponse.serverError?.code}")
                ApiErrorResponse(apiResponse.code, apiResponse.serverError, apiResponse.throwable)
            }
        }
    }

    suspend fun downloadMicroAppVariant(serialNumber: String, majorNumber: String, minorNumber: String): ApiResponse<List<MicroAppVariant>> {
        FLogger.local.d(TAG, "downloadMicroAppVariant - serial=$serialNumber major $majorNumber minor $minorNumber")
        return when (val apiResponse = mMicroAppRemoteDataSource.getAllMicroAppVariant(serialNumber, majorNumber, minorNumber)) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "downloadMicroAppVariant - serial=$serialNumber success isFromCache ${apiResponse.isFromCache}")
                val microAppVariants = apiResponse.response!!
                // Unlike micro apps, variants are written even when the list is empty; only a
                // cached response skips the write.
                if (!apiResponse.isFromCache) {
                    // Declaration files live in their own table, so they are flattened out first:
                    // two variants with 3 and 1 files give 4 rows.
                    val declarationFiles = microAppVariants.flatMap { it.declarationFileList }
                    mMicroAppDao.upsertMicroAppVariantList(microAppVariants)
                    mMicroAppDao.upsertDeclarationFileList(declarationFiles)
                }
                ApiSuccessResponse(microAppVariants)
            }

            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "downloadMicroAppVariant - serial=$serialNumber failed!!! ${apiResponse.code} serverError=${apiResponse.serverError?.code}")
                ApiErrorResponse(apiResponse.code, apiResponse.serverError, apiResponse.throwable)
            }
        }
    }

    fun getAllMicroApp(serialNumber: String): List<MicroApp> {
        return mMicroAppDao.getListMicroApp(serialNumber)
    }

    fun getMicroAppByIds(ids: List<String>, serialNumber: String): List<MicroApp> {
        return mMicroAppDao.getMicroAppByIds(ids, serialNumber)
    }

    /**
     * Matches on id, serial and gitHash only and returns null when no row matches. Declaration
     * files are read separately by the variant's name and appended to its list.
     */
    fun getMicroAppVariant(serialNumber: String, microAppId: String, gitHash: Int): MicroAppVariant? {
        val microAppVariant = mMicroAppDao.getMicroAppVariant(microAppId, serialNumber, gitHash)
        microAppVariant?.let {
            val declarations = mMicroAppDao.getDeclarationFiles(microAppId, serialNumber, it.name)
            it.declarationFileList.addAll(declarations)
        }
        return microAppVariant
    }

    fun getMicroAppVariant(serialNumber: String, microAppId: String, variantName: String, gitHash: Int): MicroAppVariant? {
        val microAppVariant = mMicroAppDao.getMicroAppVariant(microAppId, serialNumber, gitHash, variantName)
        microAppVariant?.let {
            val declarations = mMicroAppDao.getDeclarationFiles(microAppId, serialNumber, it.name)
            it.declarationFileList.addAll(declarations)
        }
        return microAppVariant
    }

    fun queryMicroAppByName(query: String, serialNumber: String): List<MicroApp> {
        val candidateList: MutableList<MicroApp> = arrayListOf()
        val allApps = mMicroAppDao.getListMicroApp(serialNumber)
        for (app in allApps) {
            val nameLocal = Normalizer.normalize(LanguageHelper.getLocalizedString(mPortfolioApp, app.nameKey, app.name), Normalizer.Form.NFC)
            val queryNameNFCLocal = Normalizer.normalize(query, Normalizer.Form.NFC)
            val nameContainsResult = nameLocal.contains(queryNameNFCLocal, true)
            if (nameContainsResult) {
                candidateList.add(app)
            }
        }
        return candidateList
    }

    companion object {
        val TAG = MicroAppRepository::class.java.simpleName
    }
}
