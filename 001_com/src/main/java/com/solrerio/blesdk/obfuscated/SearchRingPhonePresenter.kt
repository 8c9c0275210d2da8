/*
 * Tracks a single selected Ringtone and gives a view the list of available ringtones. The
 * selection can come from JSON through loadSetting or from setRingtone. Otherwise start defaults
 * it to the first entry after fetching the list once on the IO dispatcher. selectRingtone plays a
 * preview, and saveSelection stops playback, both through the shared RingtonePlayer instance.
 */
package com.solrerio.blesdk.obfuscated

import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger
import com.portfolio.platform.data.model.Ringtone
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchRingPhonePresenter(val view: SearchRingPhoneContract.View) : SearchRingPhoneContract.Presenter() {
    private val ringtoneList = mutableListOf<Ringtone>()
    private var ringtone: Ringtone? = null
    private val gson = Gson()
    fun attach() = view.setPresenter(this)
    /**
     * Throws if no ringtone has been selected, restored or defaulted by start yet.
     */
    override fun getSelectedRingtone(): Ringtone = ringtone!!
    override fun selectRingtone(ringtone: Ringtone) {
        RingtonePlayer.getInstance().playRingtone(ringtone)
        this.ringtone = ringtone
    }

    override fun saveSelection() {
        RingtonePlayer.getInstance().stopRingtone()
    }

    fun setRingtone(ringtone: Ringtone) {
        this.ringtone = ringtone
    }

    companion object {
    }

    fun loadSetting(settings: String) {
        try {
            // A parse failure is only logged, and any earlier selection stays as it was.
            this.ringtone = gson.fromJson(settings, Ringtone::class.java)
        } catch (e: Exception) {
            val local: ILocalFLogger = FLogger.INSTANCE.local
            local.d("SearchRingPhonePresenter", "exception when parse ringtone setting $e")
        }
    }

    override fun start() {
        coroutineScope.launch {
            // The list is fetched only once; later calls to start show the cached entries again.
            if (ringtoneList.isEmpty()) {
                val ringtones: List<Ringtone> = withContext(ioDispatcher) {
                    AppHelper.getRingtones()
                }
                ringtoneList.clear()
                ringtoneList.addAll(ringtones)
                if (ringtone == null) {
                    // Defaults to the first entry when nothing was restored; an empty fetched list
                    // makes this index fail.
                    ringtone = ringtoneList[0]
                }
            }
            view.showRingtones(ringtoneList)
        }
    }

    override fun stop() {
    }
}
