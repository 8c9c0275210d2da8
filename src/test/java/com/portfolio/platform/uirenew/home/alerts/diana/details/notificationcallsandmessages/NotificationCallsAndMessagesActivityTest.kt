package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages

import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.model.notification.DianaNotificationObj
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.LinearListBaseBinding
import com.solrerio.blesdk.obfuscated.NotificationSettingsFragment
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.ThreeLabelBinding
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import com.solrerio.wearables.fsl.contact.Contact
import com.solrerio.wearables.fsl.contact.ContactGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Calls and messages: on the screen, the "allow calls from" choice tapped in its dialog is
 * stored, marked in the dialog and shown as the screen's calls setting; closing the screen sends the
 * active watch calls from the favourite contacts (one filter a favourite, with its name) and messages
 * from everyone (one filter, no sender).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCallsAndMessagesActivityTest {

    private val app = PortfolioApp.instance

    /** The screen opened for the active watch, with "allow calls from" set to favourites in its dialog. */
    private fun callsFromFavourites(): Pair<NotificationCallsAndMessagesActivity, LinearListBaseBinding> {
        shadowOf(app).grantPermissions(
            "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG",
            "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS"
        )
        val contacts = ProviderManager.getInstance().getContactProvider()
        val favourites = ContactGroup().apply { deviceFamily = MFDeviceFamily.DEVICE_FAMILY_DIANA.value }
        contacts.saveContactGroup(favourites)
        contacts.saveContact(Contact().apply { contactId = 42; firstName = "Ann"; setUseCall(true); setUseSms(true); contactGroup = favourites })
        // as NotificationCallsAndMessagesActivity.start makes it
        val activity = Robolectric.buildActivity(NotificationCallsAndMessagesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        val screen = DataBindingUtil.getBinding<LinearListBaseBinding>(fragment.requireView())!!
        // everyone (the first choice) until the user picks another
        val everyone = LanguageHelper.getString(app, 2131820553)
        waitFor { screen.labelSecond.text.toString() == everyone }
        assertEquals(everyone, screen.labelSecond.text.toString())

        screen.sectionFirst.performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag(NotificationSettingsFragment.COMPANION.getTAG())?.view != null }
        val dialog = DataBindingUtil.getBinding<ThreeLabelBinding>(
            fragment.childFragmentManager.findFragmentByTag(NotificationSettingsFragment.COMPANION.getTAG())!!.requireView())!!
        dialog.valueTwo.performClick()
        waitFor { dialog.iconTwo.visibility == View.VISIBLE }

        assertEquals(View.INVISIBLE, dialog.iconOne.visibility)
        assertEquals(View.VISIBLE, dialog.iconTwo.visibility)
        assertEquals(LanguageHelper.getString(app, 2131820554), screen.labelSecond.text.toString())
        return activity to screen
    }

    @Test
    fun callsFromFavouritesAndMessagesFromEveryoneReachTheWatch() {
        val watch = activeWatch("D0W0004141", "AA:BB:CC:41:41:41")
        val (activity, screen) = callsFromFavourites()
        screen.iconImage.performClick()
        runFor(30) { activity.isFinishing }
        val filters = filters(watch.file(FileHandleMapper.INSTANCE.getFileHandle(watch.mac, FileType.NOTIFICATION_FILTER)))
        assertTrue(DianaNotificationObj.AApplicationName.PHONE_INCOMING_CALL.bundleCrc to "Ann" in filters)
        assertTrue(DianaNotificationObj.AApplicationName.MESSAGES.bundleCrc to "" in filters)
    }

    /**
     * Filters that the watch refuses: the screen shows the calls setting it had again, stops loading and
     * takes touches again, so that the user can leave it or try once more.
     */
    @Test
    fun filtersTheWatchRefusesGiveTheScreenBack() {
        activeWatch("D0W0004142", "AA:BB:CC:41:41:42").refusesFiles = true
        val (activity, screen) = callsFromFavourites()
        screen.iconImage.performClick()
        val everyone = LanguageHelper.getString(app, 2131820553)
        runFor(30) { screen.labelSecond.text.toString() == everyone }
        assertEquals(everyone, screen.labelSecond.text.toString())
        assertFalse(activity.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /** The watch's notification filter file read back: each filter's app CRC (entry 1) and sender (entry 3). */
    private fun filters(file: ByteArray): List<Pair<Long, String>> {
        val buffer = ByteBuffer.wrap(file, 12, file.size - 16).order(ByteOrder.LITTLE_ENDIAN)
        val filters = ArrayList<Pair<Long, String>>()
        while (buffer.hasRemaining()) {
            val end = buffer.short + buffer.position()
            var crc = 0L
            var sender = ""
            while (buffer.position() < end) {
                val id = buffer.get().toInt()
                val value = ByteArray(buffer.get().toInt() and 0xFF).also { buffer.get(it) }
                if (id == 1) crc = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL
                if (id == 3) sender = String(value).trimEnd('\u0000')
            }
            filters.add(crc to sender)
        }
        return filters
    }
}
