package com.solrerio.blesdk.obfuscated

import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Ringtone

/**
 * Plays one of the phone's ringtones (a preview while the user picks one); a new one stops the
 * one playing.
 */
class RingtonePlayer private constructor() {

    private var playing: android.media.Ringtone? = null

    fun playRingtone(ringtone: Ringtone) {
        stopRingtone()
        val id = ringtone.ringtoneId ?: return
        val uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, id)
        playing = RingtoneManager.getRingtone(PortfolioApp.instance, uri)?.apply { play() }
    }

    fun stopRingtone() {
        playing?.stop()
        playing = null
    }

    companion object {
        private val instance = RingtonePlayer()

        @JvmStatic
        fun getInstance(): RingtonePlayer = instance
    }
}
