/*
 * Wraps a localization file, named by its path and an optional checksum, and passes it across
 * processes as a Parcelable. Both constructors run initialize, which reads the whole file into
 * data; on failure it logs the error instead of throwing, so data stays null. Parceling writes
 * only the class name, path and checksum. CREATOR reads the name back, checks that it is
 * LocalizationData or a subclass, and calls that class's Parcel constructor by reflection, so the
 * receiving side reads the bytes from disk again. The companion also compares two instances by
 * path and checksum.
 */
package com.evlaria.frameworks.buttonservice.model

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.file.LocalizationFile
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import java.io.FileInputStream
import java.lang.reflect.InvocationTargetException

class LocalizationData(val filePath: String, var checkSum: String = "") : Parcelable {
    var data: ByteArray? = null

    init {
        initialize()
    }

    constructor(parcel: Parcel) : this(
        (parcel.readString()?: ""),
        parcel.readString()?: ""
    ) {
        initialize()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun initialize() {
        try {
            FileInputStream(filePath).use { fis -> data = fis.readBytes() }
        } catch (e: Exception) {
            FLogger.local.e(
                "LocalizationData",
                e.toString()
            )
        }
    }

    fun isDataValid(): Boolean {
        return this.data != null
    }

    fun toLocalizationFile(): LocalizationFile {
        // Throws if the file failed to load; check isDataValid first.
        return LocalizationFile(this.data!!)
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The class name must come first, because CREATOR reads it before the Parcel constructor
        // reads the path and checksum.
        parcel.writeString(javaClass.name)
        parcel.writeString(filePath)
        parcel.writeString(checkSum)
    }


    companion object {

        // Instantiates the LocalizationData class whose name was written first into the parcel
        @JvmField
        var CREATOR: Parcelable.Creator<LocalizationData> = object : Parcelable.Creator<LocalizationData> {

            override fun createFromParcel(parcel: Parcel): LocalizationData? {
                val className = parcel.readString()
                try {
                    val clazz = Class.forName(className, false, LocalizationData::class.java.classLoader)
                    if (!LocalizationData::class.java.isAssignableFrom(clazz)) {
                        return null
                    }
                    val constructor = clazz.getDeclaredConstructor(Parcel::class.java)
                    constructor.isAccessible = true
                    return constructor.newInstance(parcel) as LocalizationData
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun newArray(size: Int): Array<LocalizationData?> {
                return arrayOfNulls(size)
            }
        }

        private fun bytesToString(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair:
                // byte 0x0A gives "10a", then "0a".
                sb.append(Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1))
            }
            return sb.toString().lowercase()
        }

        fun getLocalizationDataCheckSum(localizationData: LocalizationData): String {
            // An empty checkSum falls back to the hex text of the LocalizationFile's data, which
            // throws if the bytes never loaded.
            return if (localizationData.checkSum == "") {
                bytesToString(localizationData.toLocalizationFile().data)
            } else {
                localizationData.checkSum
            }
        }

        fun isTheSameFile(data: LocalizationData?, newLocalizationData: LocalizationData): Boolean {
            if (data == null) {
                return false
            }
            val localizationDataCheckSum = getLocalizationDataCheckSum(newLocalizationData)
            // Only newLocalizationData gets the checksum fallback, while data's stored checkSum is
            // compared as is. An empty stored checksum matches only a computed value that is also
            // empty.
            if (data.filePath != newLocalizationData.filePath || data.checkSum != localizationDataCheckSum) {
                return false
            }
            return true
        }
    }
}
