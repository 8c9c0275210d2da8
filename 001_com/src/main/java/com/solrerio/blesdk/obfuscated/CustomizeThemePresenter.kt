/*
 * Feeds a watch-face list screen from the repository and a shared customize view model, and writes
 * selections back as presets. loadWatchFaces must run before start or stop, because both read the
 * lateinit view model. start fetches the device's watch-face LiveData on a background dispatcher
 * and observes it on the main thread. Each changed list is rebuilt into wrappers on IO using the
 * current preset's complications, then shown. Selection changes are observed separately and mapped
 * to a list index.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.WatchFace
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper
import com.portfolio.platform.data.source.WatchFaceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomizeThemePresenter(
    private val view: WatchFaceListContract.View2,
    private val watchFaceRepository: WatchFaceRepository
) : WatchFaceListContract.Presenter() {

    companion object {
        private const val TAG = "CustomizeThemePresenter"
    }

    /**
     * Set only by loadWatchFaces; any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var mDianaCustomizeViewModel: DianaCustomizeViewModel
    private var watchFacesLiveData: LiveData<List<WatchFace>>? = null
    private var watchFaces: List<WatchFace> = ArrayList()
    private var rebuildJob: Job? = null

    fun bindView() {
        view.setPresenter(this)
    }

    private fun updateCurrentPreset(preset: DianaPreset) {
        FLogger.local.d(TAG, "updateCurrentPreset=$preset")
        mDianaCustomizeViewModel.savePreset(preset)
    }

    override fun loadWatchFaces(viewModel: DianaCustomizeViewModel) {
        this.mDianaCustomizeViewModel = viewModel
    }

    override fun start() {
        FLogger.local.d(TAG, "onStart")
        coroutineScope.launch(Dispatchers.Default) {
            // Reused across start calls, so the repository is queried once per presenter.
            if (watchFacesLiveData == null) {
                watchFacesLiveData =
                    watchFaceRepository.getWatchFacesLiveDataWithSerial(PortfolioApp.instance.activeDeviceSerial)
            }
            withContext(Dispatchers.Main) {
                watchFacesLiveData?.observe(view as CustomizeThemeFragment, Observer<List<WatchFace>> {
                    // Equality check skips re-emissions of an equal list, so no rebuild is
                    // launched.
                    if (watchFaces != it) {
                        watchFaces = it
                        // Rebuild the wrappers off the main thread, then hand them to the view
                        rebuildJob?.cancel()
                        rebuildJob = coroutineScope.launch(Dispatchers.IO) {
                            val currentPreset = mDianaCustomizeViewModel.currentPresetLiveData.value
                            val wrappers = WatchFaceExtension.toListOfWatchFaceWrappers(
                                it,
                                currentPreset?.complications
                            )
                            withContext(Dispatchers.Main) {
                                view.showWatchFaces(wrappers)
                            }
                        }
                    }
                })
            }
        }

        // Registered synchronously, so it can be in place before the coroutine above attaches its
        // observer.
        mDianaCustomizeViewModel.selectedWatchFaceId.observe(view as CustomizeThemeFragment, Observer {
            FLogger.local.d(TAG, "onLiveDataChanged SelectedCustomizeTheme value=$it")
            it?.let { id ->
                val selectedWatchFaceWrapper = mDianaCustomizeViewModel.getWatchFaceWrapperById(id)
                // indexOf yields -1 when no wrapper in the view model's list matches the id.
                view.showSelectedIndex(mDianaCustomizeViewModel.watchFaceWrappers.indexOf(selectedWatchFaceWrapper))
            }
        })
    }

    override fun stop() {
        // The view is cast here, which lets the next line pass it without another cast.
        mDianaCustomizeViewModel.selectedWatchFaceId.removeObservers(view as CustomizeThemeFragment)
        watchFacesLiveData?.removeObservers(view)
    }

    override fun deleteWatchFace(watchFaceWrapper: WatchFaceWrapper) {
        // Does nothing when no current preset is loaded; otherwise the preset is changed in place
        // and then saved.
        mDianaCustomizeViewModel.currentPresetLiveData.value?.let { currentPreset ->
            currentPreset.watchFaceId = watchFaceWrapper.id
            updateCurrentPreset(currentPreset)
        }
    }

}
