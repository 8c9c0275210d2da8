/*
 * Registers a content provider under the "media" authority that serves two ringtone rows for
 * internal URIs. It then starts SearchRingPhonePresenter with a saved setting that names Chimes.
 * The test idles the main looper until the view receives the list and checks that the saved
 * ringtone became the selection. It then picks Bells, saves it and checks the new selection.
 */
package com.solrerio.blesdk.obfuscated

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import com.portfolio.platform.data.model.Ringtone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ring-phone ringtone: the presenter lists the phone's ringtones, keeps the one the saved
 * setting names, and a picked one becomes the selection.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRingPhonePresenterTest {

    /** The phone's media store with two internal ringtones (RingtoneManager reads _id and title). */
    class MediaStoreWithRingtones : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_id", "title", "uri", "title_key"))
            if (uri.toString().startsWith("content://media/internal")) {
                cursor.addRow(arrayOf<Any>(1, "Bells", "content://media/internal/audio/media", "bells"))
                cursor.addRow(arrayOf<Any>(2, "Chimes", "content://media/internal/audio/media", "chimes"))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private class RecordingView : SearchRingPhoneContract.View {
        var ringtones: List<Ringtone>? = null
        override fun showRingtones(data: List<Ringtone>) { ringtones = data }
        override fun setPresenter(presenter: SearchRingPhoneContract.Presenter) {}
        override fun isActive() = true
    }

    @Test
    fun ringtonesAreListedAndThePickIsSelected() {
        Robolectric.setupContentProvider(MediaStoreWithRingtones::class.java, "media")
        val view = RecordingView()
        val presenter = SearchRingPhonePresenter(view)
        // The JSON carries the name and id of the ringtone to preselect; here both match the
        // second row.
        presenter.loadSetting("{\"ringtoneName\":\"Chimes\",\"ringtoneId\":\"2\"}")
        presenter.start()
        // Up to 500 rounds of idling the main looper and sleeping 10 ms give the load about five
        // seconds to reach the view. If it never arrives, the assertions fail on null.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.ringtones != null) break
            Thread.sleep(10)
        }
        assertEquals(listOf("Bells", "Chimes"), view.ringtones!!.map { it.ringtoneName })
        assertEquals("Chimes", presenter.getSelectedRingtone().ringtoneName)

        // The pick becomes the selection only after saveSelection runs. The expected id "1" is the
        // first row's _id, written as a string.
        presenter.selectRingtone(view.ringtones!![0])
        presenter.saveSelection()
        assertEquals(Ringtone("Bells", "1"), presenter.getSelectedRingtone())
    }
}
