/*
 * Drives the favourite-contacts picker end to end under Robolectric. A fake contacts provider
 * supplies one contact, and the test waits for the list to show it, ticks it and taps Done. It
 * then reads the Diana contact groups back through ProviderManager. The contact id and number
 * checked at the end come straight from the provider's single row, so the two must change
 * together.
 */
package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.solrerio.blesdk.obfuscated.CheckboxRowBinding
import com.solrerio.blesdk.obfuscated.ProviderManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Favourite contacts: the picker lists the phone's contacts, a tap picks one, and Done
 * stores it in its own Diana contact group for notifications and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationContactsActivityTest {

    /** The phone's contacts: one person with a number (the picker reads the phone rows of Data). */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection and sort order, so every query the screen makes
         * on any contacts table gets this same one-row cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_id", "contact_id", "display_name", "data1", "has_phone_number", "starred", "photo_thumb_uri", "sort_key"))
            // contact_id 42 and data1 5550123 are the values the final assertions expect in the
            // saved group.
            cursor.addRow(arrayOf<Any?>(1, 42, "Ann", "5550123", 1, 0, null, "Ann"))
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes change nothing: insert yields null, and delete or update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Alternates draining the main looper with 10 ms sleeps for at most 500 rounds, about five
     * seconds, so work posted from other threads gets run. On timeout it returns quietly, and the
     * next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun pickedContactIsSavedAsFavourite() {
        val app = PortfolioApp.instance
        shadowOf(app).grantPermissions(
            "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG",
            "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS"
        )
        // com.android.contacts is the Android contacts provider's authority, so the screen's
        // contact queries are answered by PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts::class.java, "com.android.contacts")

        val activity = Robolectric.buildActivity(NotificationContactsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_contacts)
        idleUntil { list.childCount > 0 }
        // The row must have been inflated through data binding, or getBinding returns null and !!
        // throws.
        val row = DataBindingUtil.getBinding<CheckboxRowBinding>(list.getChildAt(0))!!
        assertEquals("Ann", row.footerText.text.toString())

        row.checkBoxLayout.performClick()
        val done = activity.findViewById<android.view.View>(R.id.btn_done)
        // One ticked contact is expected to enable Done.
        assertTrue(done.isEnabled)
        done.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val groups = ProviderManager.getInstance().getContactProvider().getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.value)
        // Exactly one Diana group is expected, holding the picked contact.
        assertEquals(1, groups.size)
        assertEquals(42, groups[0].contacts[0].contactId)
        assertEquals("5550123", groups[0].contacts[0].phoneNumbers[0].number)
    }
}
