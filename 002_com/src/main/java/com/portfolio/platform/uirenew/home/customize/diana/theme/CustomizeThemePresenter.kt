/*
 * Keeps a theme picker view in step with the watch faces stored for the active device and with a
 * shared customize view model. setViewModel must run before onStart or any selection, because the
 * view model property is lateinit. onStart loads the watch-face LiveData once, observes it on the
 * main thread, builds wrappers on a background dispatcher and passes them to the view. It also
 * maps the view model's selected theme to a list position. Picking a watch face writes its id into
 * the current preset and hands the preset back to the view model, and onStop removes both
 * observers.
 */
package com.portfolio.platform.uirenew.home.customize.diana.theme

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.CustomizeThemeBasePresenter
import com.solrerio.blesdk.obfuscated.CustomizeThemeView
import com.solrerio.blesdk.obfuscated.WatchFaceHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.WatchFace
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomizeThemePresenter(
    private val mView: CustomizeThemeView,
    private val watchFaceRepository: WatchFaceRepository
) : CustomizeThemeBasePresenter() {
    private lateinit var mDianaCustomizeViewModel: DianaCustomizeViewModel
    /**
     * Last list received from the LiveData, compared by equality to skip repeated emissions and by
     * identity to drop stale background results.
     */
    private var watchFaceWrappers: List<WatchFace> = ArrayList()
    /**
     * Created only in the first onStart and reused afterwards, so a later start only registers the
     * observer again.
     */
    private var watchFacesLiveData: LiveData<List<WatchFace>>? = null

    companion object {
        private const val TAG = "CustomizeThemePresenter"
    }

    /**
     * Update current preset
     */
    fun updateCurrentPreset(preset: DianaPreset) {
        FLogger.local.d(TAG, "updateCurrentPreset=$preset")
        mDianaCustomizeViewModel.updatePreset(preset)
    }

    override fun onWatchFaceSelected(watchFaceWrapper: WatchFaceWrapper) {
        val preset = mDianaCustomizeViewModel.currentPreset.value
        // With no current preset in the view model, the selection is ignored.
        preset?.let {
            it.watchFaceId = watchFaceWrapper.id
            updateCurrentPreset(it)
        }
    }

    override fun setViewModel(viewModel: DianaCustomizeViewModel) {
        this.mDianaCustomizeViewModel = viewModel
    }

    override fun onStart() {
        FLogger.local.d(TAG, "onStart")
        scope.launch(Dispatchers.IO) {
            if (watchFacesLiveData == null) {
                watchFacesLiveData = watchFaceRepository.getWatchFacesLiveDataWithSerial(
                    PortfolioApp.instance.getActiveDeviceSerial()
                )
            }
            // LiveData.observe must be called on the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) {
                watchFacesLiveData?.observe(mView as CustomizeThemeFragment) {
                    if (it != watchFaceWrappers) {
                        watchFaceWrappers = it
                        scope.launch(Dispatchers.Default) {
                            val complications = mDianaCustomizeViewModel.currentPreset.value?.complications
                            val allConfig = WatchFaceHelper.buildWatchFaceWrappers(it, complications)
                            withContext(Dispatchers.Main) {
                                // If list B arrives while wrappers for list A are still being
                                // built, watchFaceWrappers is already B, so A's result is
                                // discarded and cannot overwrite B's.
                                if (watchFaceWrappers === it) {
                                    mView.setWatchFaces(allConfig)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Registered right away on the calling thread, independent of the coroutine above.
        mDianaCustomizeViewModel.selectedCustomizeTheme.observe(mView as CustomizeThemeFragment) {
            FLogger.local.d(TAG, "onLiveDataChanged SelectedCustomizeTheme value=$it")
            it?.let {
                val watchFaceWrapper: WatchFaceWrapper? = mDianaCustomizeViewModel.getWatchFaceWrapper(it)
                // indexOf gives -1 when the looked-up wrapper is not in the view model's list.
                mView.setSelectedPosition(mDianaCustomizeViewModel.watchFaceWrappers.indexOf(watchFaceWrapper))
            }
        }
    }

    override fun onStop() {
        // removeObservers drops every observer tied to the fragment on each LiveData, not only the
        // ones added in onStart.
        mDianaCustomizeViewModel.selectedCustomizeTheme.removeObservers(mView as CustomizeThemeFragment)
        watchFacesLiveData?.removeObservers(mView as LifecycleOwner)
    }

    fun initView() {
        mView.setPresenter(this)
    }

}
