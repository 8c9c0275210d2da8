/*
 * Seeds the app-filter provider with one filter for a chat app on the Diana device family. It then
 * runs SaveAppFiltersUseCase through UseCaseHandler with a picked mail app and the unpicked chat
 * app, which carries the stored row id. Once the callback has answered, the stored filters for
 * that family must be exactly the mail app's.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Looper
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.portfolio.platform.data.model.InstalledApp
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.data.source.local.NotificationsLocalDataSource
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper
import com.solrerio.wearables.fsl.appfilter.AppFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App notifications: saving the smartwatch's app list, as NotificationAppsPresenter runs it
 * through the UseCaseHandler, stores a filter for each picked app and drops the filter of an app
 * that was unpicked.
 */
@RunWith(RobolectricTestRunner::class)
class SaveAppFiltersUseCaseTest {

    /**
     * Wraps an InstalledApp built with the identifier as its first two arguments; dbRowId stays
     * null for an app that has no stored filter.
     */
    private fun wrapper(identifier: String, selected: Boolean, dbRowId: Int? = null) = AppWrapper().apply {
        installedApp = InstalledApp(identifier, identifier, selected).also { it.dbRowId = dbRowId }
    }

    @Test
    fun pickedAppsGetAFilterAndUnpickedOnesLoseIt() {
        val diana = MFDeviceFamily.DEVICE_FAMILY_DIANA.value
        val filters = ProviderManager.getInstance().getAppFilterProvider()
        filters.saveAppFilter(AppFilter().apply { type = "com.example.chat"; deviceFamily = diana })
        // The stored row id is read back so the unpicked wrapper points at the very filter that
        // must be dropped.
        val chatRow = filters.getAllAppFilters(diana)[0].dbRowId

        var answer: Any? = null
        UseCaseHandler(DefaultUseCaseScheduler()).execute(SaveAppFiltersUseCase(NotificationsRepository(NotificationsLocalDataSource())),
            SaveAppFiltersUseCase.RequestValues(listOf(wrapper("com.example.mail", true), wrapper("com.example.chat", false, chatRow))),
            object : UseCase.UseCaseCallback<Any, Any> {
                override fun onSuccess(response: Any) { answer = response }
                override fun onError(error: Any) { answer = error }
            })
        // Idles the main looper, where the callback may be posted, for up to 500 rounds of about
        // 10 ms each, roughly five seconds. If no answer comes, answer stays null and the next
        // assert fails.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer != null) break
            Thread.sleep(10)
        }

        assertTrue(answer is SaveAppFiltersUseCase.ResponseValue)
        assertEquals(listOf("com.example.mail"), filters.getAllAppFilters(diana).map { it.type })
    }
}
