/*
 * Lets the user pick which installed apps belong to one hand group. start() fetches the app list
 * once through GetHybridAppsUseCase. It marks apps whose URI is in the preselected list, caches
 * the result in appWrappers and shows it. setAppEnabled then toggles entries in that cache, and
 * onSave sends the view the URIs that are selected for this hand group. Until the fetch succeeds,
 * appWrappers is empty, so setAppEnabled does nothing and onSave yields an empty list.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper

class NotificationHybridAppPresenter(
    mView: AppNotificationContract.View,
    private val handGroup: Int,
    mListAppsSelected: ArrayList<String>,
    mUseCaseHandler: UseCaseHandler,
    mGetHybridApp: GetHybridAppsUseCase
) : AppNotificationContract.Presenter() {

    private val view: AppNotificationContract.View = mView
    /**
     * URI strings chosen before this screen opened; they are compared against each app's
     * uri.toString().
     */
    private val selectedUris: ArrayList<String> = mListAppsSelected
    private val useCaseHandler: UseCaseHandler = mUseCaseHandler
    private val hybridAppUseCase: GetHybridAppsUseCase = mGetHybridApp
    /**
     * Cache filled only by a successful fetch. Later starts reuse it and do not query again.
     */
    private val appWrappers: MutableList<AppWrapper> = ArrayList()

    companion object {
        internal val TAG = NotificationHybridAppPresenter::class.java.simpleName
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        // A failed fetch leaves the cache empty, so the next start() tries again.
        if (this.appWrappers.isEmpty()) {
            this.view.showProgress()
            this.hybridAppUseCase.executeUseCase(
                null,
                object : UseCase.UseCaseCallback<GetHybridAppsUseCase.ResponseValue, UseCase.UseCaseError> {
                    override fun onSuccess(successResponse: GetHybridAppsUseCase.ResponseValue) {
                        FLogger.local.d(TAG, "mGetApps onSuccess")
                        val arrayList = ArrayList(successResponse.getApps())
                        for (appWrapper in arrayList) {
                            // Wrappers without a URI are added unchanged, keeping whatever state
                            // the use case gave them.
                            if (appWrapper.uri != null) {
                                // Example with handGroup 2: a preselected app "a" becomes selected
                                // and moves to group 2. Unlisted app "b" already in group 2 is
                                // deselected. Unlisted app "c" in group 1 is left as it was.
                                if (selectedUris.contains(
                                        appWrapper.uri.toString()
                                    )
                                ) {
                                    appWrapper.installedApp?.isSelected = true
                                    appWrapper.currentHandGroup = handGroup
                                } else if (appWrapper.currentHandGroup == handGroup) {
                                    appWrapper.installedApp?.isSelected = false
                                }
                            }
                        }
                        this@NotificationHybridAppPresenter.appWrappers.addAll(arrayList)
                        view.showApps(this@NotificationHybridAppPresenter.appWrappers, handGroup)
                        view.hideProgress()
                    }

                    override fun onError(errorResponse: UseCase.UseCaseError) {
                        FLogger.local.d(TAG, "mGetApps onError")
                        view.hideProgress()
                    }
                })
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    fun attachToView() {
        view.setPresenter(this)
    }

    fun getAppWrappers(): List<AppWrapper> {
        return this.appWrappers
    }

    override fun setAppEnabled(appWrapper: AppWrapper, z: Boolean) {
        FLogger.local.d(TAG, "setAppState: appWrapper=$appWrapper, selected=$z")
        // Entries are matched by URI. A wrapper not in the cache is ignored.
        val firstOrNull =
            this.appWrappers.firstOrNull { (it.uri == appWrapper.uri) }
        if (firstOrNull != null) {
            firstOrNull.installedApp?.isSelected = z
            // Selecting an app claims it for this hand group. Deselecting it leaves its
            // currentHandGroup unchanged.
            if (firstOrNull.installedApp?.isSelected!! && firstOrNull.currentHandGroup != this.handGroup) {
                firstOrNull.currentHandGroup = this.handGroup
            }
        }
    }

    /**
     * Keeps only apps that are both selected and in this hand group. A selected app still assigned
     * to group 1 is left out when handGroup is 2.
     */
    override fun onSave() {
        val arrayList =
            ArrayList(this.appWrappers.asSequence()
                .filter({
                    it.installedApp?.isSelected!! && it.currentHandGroup == this.handGroup
                })
                .map({ it.uri.toString() })
                .toList()
            )
        view.showSelectedApps(arrayList)
    }

    override fun getHandGroup(): Int {
        return handGroup
    }
}
