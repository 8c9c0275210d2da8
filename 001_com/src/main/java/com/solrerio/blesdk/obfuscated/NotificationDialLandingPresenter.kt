/*
 * Loads a SparseArray of feature-model lists through the Android LoaderManager and passes each
 * non-null result to the view. start() calls initLoader with id 3. The LoaderManager then calls
 * onCreateLoader to get the injected NotificationsLoader, and later calls onLoadFinished with its
 * data. stop() destroys the loader with that same id. attachToView must be called so that the view
 * holds this presenter.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.util.SparseArray
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.loader.NotificationsLoader

class NotificationDialLandingPresenter(
    mView: NotificationDialLandingContract.View,
    mNotificationLoader: NotificationsLoader,
    mLoaderManager: LoaderManager
) : NotificationDialLandingContract.Presenter(), LoaderManager.LoaderCallbacks<SparseArray<List<BaseFeatureModel>>> {
    private val view: NotificationDialLandingContract.View = mView
    private val notificationsLoader: NotificationsLoader = mNotificationLoader
    private val loaderManager: LoaderManager = mLoaderManager

    companion object {
        private val TAG = NotificationDialLandingPresenter::class.java.simpleName
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        // The id 3 must match the one in stop(). If a loader with this id already exists,
        // initLoader reuses it and does not call onCreateLoader again.
        this.loaderManager.initLoader(3, null, this)
    }

    override fun stop() {
        this.loaderManager.destroyLoader(3)
        FLogger.local.d(TAG, "stop")
    }

    fun attachToView() {
        this.view.setPresenter(this)
    }

    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<SparseArray<List<BaseFeatureModel>>> {
        FLogger.local.d(TAG, "onCreateLoader id=$i")
        // The id and bundle are ignored, so any id gets this one injected loader instance.
        return this.notificationsLoader
    }

    override fun onLoadFinished(
        loader: Loader<SparseArray<List<BaseFeatureModel>>>,
        data: SparseArray<List<BaseFeatureModel>>?
    ) {
        if (data != null) {
            this.view.showFeatures(data)
        } else {
            FLogger.local.d(TAG, "onLoadFinished, data=null")
        }
    }

    override fun onLoaderReset(loader: Loader<SparseArray<List<BaseFeatureModel>>>) {}
}
