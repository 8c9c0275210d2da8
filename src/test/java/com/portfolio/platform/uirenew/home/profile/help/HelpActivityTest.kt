/*
 * Opens HelpActivity for a signed-in user, clicks the help fragment's widgetSecond, and captures
 * the activity that the click starts. The test checks that the started activity is
 * ContactZendeskActivity and that the manifest resolves it. It also checks the request subject
 * carried in the intent's feedback configuration, and that the Zendesk identity's email is the
 * current user's email.
 */
package com.portfolio.platform.uirenew.home.profile.help

import android.content.Intent
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.HelpFragment
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Help and feedback: Contact us runs SendFeedbackUseCase for the signed-in user, who becomes
 * the Zendesk stand-in's identity, and opens its contact screen with the request's subject.
 */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun contactUsOpensTheSupportRequestForTheUser() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val help = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content) as HelpFragment

        // The fragment keeps its binding in a holder read with get(), which is non-null once
        // setup() has created the view.
        help.binding.get()!!.widgetSecond.performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in opened
        // the first time it is non-null; a second call would return the next intent or null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }

        assertEquals(ContactZendeskActivity::class.java.name, opened!!.component!!.className)
        // the manifest declares it, so a phone opens it
        assertEquals(ContactZendeskActivity::class.java.name, activity.packageManager.resolveActivity(opened!!, 0)!!.activityInfo.name)
        // The feedback configuration travels as a Serializable extra under the library's own key.
        val request = opened!!.getSerializableExtra(ContactZendeskActivity.EXTRA_CONTACT_CONFIGURATION) as ZendeskFeedbackConfiguration
        assertEquals("Contact Us - From app [Vendor] - [Android]", request.requestSubject)
        // The identity set on ZendeskConfig is an AnonymousIdentity carrying the signed-in user's
        // email.
        assertEquals(users.getCurrentUser()!!.email, (ZendeskConfig.INSTANCE.identity as AnonymousIdentity).email)
    }
}
