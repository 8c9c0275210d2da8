/*
 * Drives the profile edit screen under Robolectric against a local server started through
 * CloudApiClient, for a user that signedInWithProfile has signed in with a profile. The test waits
 * for the binding's emailInput field to show the stored last name, then types a new one. It
 * attaches a picked photo by answering the activity's started intent with a result, and taps
 * submit. The outcome is read back twice, from the server through apiServiceV2 and from the local
 * user repository, so a change saved in only one of them fails the test.
 */
package com.portfolio.platform.uirenew.home.profile.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.RulerPickerBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Edit profile: the screen shows the signed-in user's names; an edited last name and a photo
 * picked from the gallery enable Save, which puts them on the cloud and in the local user, and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun anEditedLastNameIsSaved() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<RulerPickerBinding>(
            activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView())!!
        // The profile arrives asynchronously, so the field is polled until it shows the stored
        // last name; text typed earlier could be overwritten when that load lands.
        waitFor { screen.emailInput.text.toString() == "Lee" }
        assertEquals("Lee", screen.emailInput.text.toString())

        screen.emailInput.setText("Kim")
        // the avatar tapped opens the gallery (with the camera and storage permissions), which hands back a photo
        val app = PortfolioApp.instance
        // The permissions are granted on the application's shadow, so tapping the avatar goes on
        // to pick an image rather than stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Without a registered match for this GET_CONTENT image intent, Robolectric's package
        // manager would resolve nothing for it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.gallery"; name = "Pick" } })
        val photo = Uri.parse("content://media/external/images/media/46")
        // A 300 by 300 RGB image is encoded to PNG bytes in memory with the JVM's ImageIO, giving
        // the content resolver a real image to decode.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png))
        screen.photoImage.performClick()
        // The intent that the avatar tap started is answered with RESULT_OK and the photo's Uri,
        // as if a gallery had returned it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertTrue(screen.submitButton.isEnabled)
        screen.submitButton.performClick()
        runFor(60) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // A fresh request to the server shows whether the edit was uploaded, independent of the
        // local copy checked next.
        assertEquals("Kim", CloudApiClient.apiServiceV2(users).getUser().execute().body()!!.toMFUser(MFUser()).lastName)
        assertEquals("Kim", users.getCurrentUser()!!.lastName)
        // the photo, as the base64 of an image
        val picture = CloudApiClient.apiServiceV2(users).getUser().execute().body()!!.toMFUser(MFUser()).profilePicture!!
        // Base64.getDecoder throws on text that is not valid base64, and the picture text itself
        // is the failure message.
        assertTrue(picture, Base64.getDecoder().decode(picture).isNotEmpty())
    }
}
