/*
 * Builds and starts image downloads for a device or for calibration. A single CloudImageHelper,
 * created lazily and filled with the app and executors by dependency injection, hands out
 * ItemImage builders. The caller chains setters on an ItemImage and then calls download() or
 * downloadForCalibration(). Each of these checks on an IO coroutine whether the asset is already
 * stored, and returns early if it is. Otherwise it switches to the main thread, shows the
 * placeholder and queues a CloudImageRunnable on the network executor.
 */
package com.portfolio.platform.cloudimage

import android.widget.ImageView
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudImageHelper {
    /**
     * Set by inject() in init, so every instance has these before any ItemImage can use them.
     */
    lateinit var mApp: PortfolioApp
    lateinit var mAppExecutors: AppExecutors

    init {
        // Injection runs inside the constructor, so the lateinit fields are filled as soon as
        // Holder.INSTANCE is built.
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    companion object {
        val TAG = CloudImageHelper::class.java.simpleName
        @JvmStatic
        val instance: CloudImageHelper by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: CloudImageHelper = CloudImageHelper()
    }

    /**
     * A new ItemImage has no file yet; download() and downloadForCalibration() fall back to
     * filesDir, so a folder given through setFile is kept.
     */
    fun with(): ItemImage {
        return ItemImage()
    }

    interface OnImageCallbackListener {
        fun onImageCallback(serial: String, filePath: String)
    }

    interface OnForceDownloadCallbackListener {
        fun onDownloadCallback(success: Boolean)
    }

    /**
     * Image will be download to {@link PortfolioApp#getFilesDir()} by default.
     * Save image on specific external path when call {@link #setFile(File)}
     */
    inner class ItemImage {
        /**
         * Stays null until setFile or the first download call; the download call then stores
         * filesDir here, so later calls reuse that folder.
         */
        private var mFile: File? = null
        private var mListener: OnImageCallbackListener? = null
        /**
         * A weak reference, so a pending download does not keep the view alive; get() may return
         * null once the view is collected.
         */
        private var mWeakReferenceImageView: WeakReference<ImageView>? = null
        /**
         * Only read when setPlaceHolder was called, because that is the only place the view
         * reference is set.
         */
        private var mResourceId: Int? = -1
        /**
         * setSerialNumber and setSerialPrefix must be called before either download method, since
         * both values are read with !!.
         */
        private var mSerialNumber: String? = null
        private var mSerialPrefix: String? = null
        private var mDeviceType = Constants.DeviceType.NONE
        private var mCalibrationType = Constants.CalibrationType.NONE

        fun setFile(file: File?): ItemImage {
            mFile = file
            return this
        }

        fun getFile(): File? {
            return mFile
        }

        fun setImageCallback(listener: OnImageCallbackListener?): ItemImage {
            mListener = listener
            return this
        }

        fun setPlaceHolder(imageView: ImageView, resourceId: Int): ItemImage {
            mWeakReferenceImageView = WeakReference(imageView)
            mResourceId = resourceId
            return this
        }

        fun setSerialNumber(serialNumber: String): ItemImage {
            mSerialNumber = serialNumber
            return this
        }

        fun setSerialPrefix(serialPrefix: String): ItemImage {
            mSerialPrefix = serialPrefix
            return this
        }

        fun setType(deviceType: Constants.DeviceType): ItemImage {
            mDeviceType = deviceType
            return this
        }

        /**
         * Overload on the parameter type: setType(DeviceType) feeds download(), and this one feeds
         * downloadForCalibration().
         */
        fun setType(calibrationType: Constants.CalibrationType): ItemImage {
            mCalibrationType = calibrationType
            return this
        }

        fun download() {
            CoroutineScope(Dispatchers.IO).launch {
                // The fallback is written back into mFile, so the same folder is then passed to
                // both the existence check and the runnable.
                if (mFile == null) {
                    mFile = mApp.filesDir
                }
                // The existence check is given the device resolution and the DEVICE feature, so a
                // stored asset for another resolution or feature does not count as a match.
                if (AssetUtil.checkAssetExist(mFile!!, mSerialNumber!!, mSerialPrefix!!,
                        ResolutionHelper.INSTANCE.resolutionFromDevice.resolution, Constants.Feature.DEVICE.feature, mDeviceType.type,
                        mListener)
                ) {
                    FLogger.local.d(TAG, "file is exist, mSerialNumber=$mSerialNumber")
                    return@launch
                }
                // Views may only be changed on the main thread, so the placeholder is set here and
                // not on the IO coroutine.
                withContext(Dispatchers.Main) {
                    FLogger.local.d(TAG, "withContext, mSerialNumber=$mSerialNumber")
                    if (mWeakReferenceImageView != null) {
                        FLogger.local.d(TAG, "download setDefaultImage first, resourceId=$mResourceId")
                        // Skipped without error when the view has already been collected.
                        mWeakReferenceImageView?.get()?.setImageResource(mResourceId!!)
                    }
                    val runnable = CloudImageRunnable(mFile!!, mSerialNumber!!,
                        mSerialPrefix!!,
                        ResolutionHelper.INSTANCE.resolutionFromDevice.resolution,
                        Constants.DownloadAssetType.DEVICE,
                        mDeviceType.type, mListener)
                    // The download runs on the network executor, so the main-thread block ends
                    // right after queueing it; mListener goes to the runnable.
                    mAppExecutors.networkIO().execute(runnable)
                }
            }
        }

        /**
         * Follows the same steps as download(), but uses the CALIBRATION feature, the CALIBRATION
         * asset type and mCalibrationType.type, and logs nothing when the asset exists.
         */
        fun downloadForCalibration() {
            CoroutineScope(Dispatchers.IO).launch {
                if (mFile == null) {
                    mFile = mApp.filesDir
                }
                if (AssetUtil.checkAssetExist(mFile!!, mSerialNumber!!, mSerialPrefix!!,
                        ResolutionHelper.INSTANCE.resolutionFromDevice.resolution, Constants.Feature.CALIBRATION.feature,
                        mCalibrationType.type, mListener)
                ) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    if (mWeakReferenceImageView != null) {
                        FLogger.local.d(TAG, "download setDefaultImage first, resourceId=$mResourceId")
                        mWeakReferenceImageView?.get()?.setImageResource(mResourceId!!)
                    }
                    val runnable = CloudImageRunnable(mFile!!, mSerialNumber!!,
                        mSerialPrefix!!,
                        ResolutionHelper.INSTANCE.resolutionFromDevice.resolution,
                        Constants.DownloadAssetType.CALIBRATION,
                        mCalibrationType.type, mListener)
                    mAppExecutors.networkIO().execute(runnable)
                }
            }
        }
    }
}
