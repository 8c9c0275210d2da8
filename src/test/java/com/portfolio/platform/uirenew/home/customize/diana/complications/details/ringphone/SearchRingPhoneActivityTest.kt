/*
 * Tests the ringtone picker under Robolectric, with a content provider from
 * SearchRingPhonePresenterTest.MediaStoreWithRingtones registered under the media authority. Each
 * test opens the activity with a JSON string that names Chimes (id 2) as the current choice. It
 * waits until two rows are bound, clicks the first row's ringphone view and then the screen's
 * image view, and reads the Ringtone parcelable from the result intent. The first test also checks
 * the row order, the result code and that the activity finishes. The second clicks the same row
 * twice in a row and requires that the first row is still what comes back.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.R
import com.portfolio.platform.data.model.Ringtone
import com.solrerio.blesdk.obfuscated.ImageRecyclerTextBinding
import com.solrerio.blesdk.obfuscated.SearchRingPhonePresenterTest
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ring-phone ringtone: the tapped ringtone of the phone's list is the one the screen hands back on closing. */
@RunWith(RobolectricTestRunner::class)
class SearchRingPhoneActivityTest {

    @Test
    fun theTappedRingtoneIsReturned() {
        // The provider is registered before the activity is built, so the list the screen loads
        // reads these ringtones.
        Robolectric.setupContentProvider(SearchRingPhonePresenterTest.MediaStoreWithRingtones::class.java, "media")
        // The extra goes in as JSON text with ringtoneName and ringtoneId, but the result comes
        // back under the same key as a Parcelable Ringtone.
        val activity = Robolectric.buildActivity(SearchRingPhoneActivity::class.java,
            Intent().putExtra("KEY_SELECTED_RINGPHONE", "{\"ringtoneName\":\"Chimes\",\"ringtoneId\":\"2\"}")).setup().get()
        val screen = DataBindingUtil.getBinding<ImageRecyclerTextBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        fun row(i: Int) = screen.recyclerView.findViewHolderForAdapterPosition(i)?.itemView
        // The test waits on position 1 rather than 0, so at least two rows are bound before the
        // first one is read.
        waitFor { row(1) != null }
        // Bells is expected at position 0, and the result below pairs it with id 1.
        assertEquals("Bells", row(0)!!.findViewById<TextView>(R.id.name_view_2).text.toString())

        // The click goes to the row's ringphone_view child, not to the row's itemView.
        row(0)!!.findViewById<android.view.View>(R.id.ringphone_view).performClick()
        // Clicking the image view is the step after which the test expects the result to be set
        // and the activity to be finishing.
        screen.imageView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Both name and id must match: Bells with id 1, not the preselected Chimes with id 2.
        assertEquals(Ringtone("Bells", "1"),
            shadowOf(activity).resultIntent.getParcelableExtra<Ringtone>("KEY_SELECTED_RINGPHONE"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondTapBeforeTheListIsRedrawnKeepsTheTappedRingtone() {
        Robolectric.setupContentProvider(SearchRingPhonePresenterTest.MediaStoreWithRingtones::class.java, "media")
        val activity = Robolectric.buildActivity(SearchRingPhoneActivity::class.java,
            Intent().putExtra("KEY_SELECTED_RINGPHONE", "{\"ringtoneName\":\"Chimes\",\"ringtoneId\":\"2\"}")).setup().get()
        val screen = DataBindingUtil.getBinding<ImageRecyclerTextBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        // This is the same two-row wait as in the first test.
        waitFor { screen.recyclerView.findViewHolderForAdapterPosition(1) != null }

        // a double tap: the first tap redraws the whole list, the second comes before its layout
        val ringphone = screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ringphone_view)
        ringphone.performClick()
        // The second click reaches the view object captured before the redraw, and the choice must
        // still be Bells afterwards.
        ringphone.performClick()
        screen.imageView.performClick()

        // This test checks only the returned ringtone, not the result code or finishing.
        assertEquals(Ringtone("Bells", "1"),
            shadowOf(activity).resultIntent.getParcelableExtra<Ringtone>("KEY_SELECTED_RINGPHONE"))
    }
}
