/*
 * Runs the delete-account screen and relays its user actions to a DeleteAccountContract.Presenter,
 * which reports back through the View2 callbacks. The delete button opens a confirmation dialog,
 * and its result comes back through onDialogFragmentResult, which hands the current user to the
 * presenter. Tapping the description asks the presenter for a support contact, the presenter
 * returns a Zendesk configuration, and this fragment opens the contact screen for a result.
 * setPresenter must run before onViewCreated, onResume or any dialog result, because mPresenter is
 * lateinit and is started on resume and stopped on pause.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.common.base.Preconditions
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.uirenew.welcome.WelcomeActivity
import com.zendesk.sdk.feedback.WrappedZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import java.io.Serializable

class DeleteAccountFragment : BaseFragment(), View.OnClickListener, DeleteAccountContract.View2,
    AlertDialogFragment.DialogListener {

    /**
     * The binding is held through AutoClearedValue tied to this fragment, so get() can return
     * null, and onViewCreated checks for that before wiring listeners.
     */
    lateinit var mBinding: AutoClearedValue<FragmentDeleteAccountBinding>
    lateinit var mPresenter: DeleteAccountContract.Presenter

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Called after a successful deletion: the ProviderManager reset always runs, but the welcome
     * screen is opened only while the host activity is still alive, so a late callback on a
     * detached or finishing fragment navigates nowhere.
     */
    override fun showDeleteConfirmation() {
        ProviderManager.instance.reset()
        val activity: FragmentActivity? = this@DeleteAccountFragment.activity
        if (activity != null && activity.isDestroyed.not() && activity.isFinishing.not()) {
            FLogger.INSTANCE.local.d(TAG, "deleteUser - successfully")
            WelcomeActivity.start(activity)
            activity.finish()
        }
    }

    override fun startZendeskFeedback(configuration: ZendeskFeedbackConfiguration) {
        val context: Context? = this.context
        // If the fragment is not attached, the request is logged and dropped, and no contact
        // screen opens.
        if (context == null) {
            FLogger.INSTANCE.local.e("ContactZendeskActivity", "Context is null, cannot start the context.")
            return
        }
        val contactIntent = Intent(context, ContactZendeskActivity::class.java)
        // The configuration travels through the Intent extra in a Serializable wrapper.
        contactIntent.putExtra(
            "extra_contact_configuration",
            WrappedZendeskFeedbackConfiguration(configuration) as Serializable
        )
        // 1000: request code of the feedback screen, handled in onActivityResult
        startActivityForResult(contactIntent, 1000)
    }

    override fun setPresenter(presenter: DeleteAccountContract.Presenter) {
        mPresenter = Preconditions.checkNotNull(presenter)
    }

    fun finish() {
        this.activity?.finish()
    }

    /**
     * Only a RESULT_OK reply to request 1000 logs the feedback-sent event, and a cancelled reply
     * is ignored; any other request code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.logSendFeedbackSuccessfullyEvent()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.ftv_back) {
            finish()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The view is inflated with no parent and without attaching, so the fragment manager adds
        // the returned root; dataBindingComponent comes from the base fragment.
        val inflate: FragmentDeleteAccountBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_delete_account,
            null,
            false,
            dataBindingComponent
        )
        mBinding = AutoClearedValue(this, inflate)
        return inflate.root
    }

    override fun onDialogFragmentResult(tag: String, i: Int, intent: Intent?) {
        FLogger.INSTANCE.local.d(TAG, "Inside .onDialogFragmentResult with TAG=$tag")
        // An empty tag is ignored outright and is not forwarded to the activity.
        if (tag.isNotEmpty()) {
            // For the delete confirmation, only the matching button deletes the current user, and
            // other buttons do nothing; any other tag is passed to the host activity, which is
            // cast to BaseActivity.
            when (tag) {
                "CONFIRM_DELETE_ACCOUNT" -> {
                    // id of the clicked dialog button
                    if (i == 2131362942) {
                        val currentUser: MFUser =
                            ProviderManager.getInstance().getUserProvider().currentUser
                        mPresenter.deleteUser(currentUser)
                    }
                }
                else -> (this.activity as BaseActivity).onDialogFragmentResult(tag, i, intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping on pause and starting on resume keeps the presenter active only while the
        // screen is in the foreground.
        mPresenter.stop()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = mBinding.get()
        if (binding != null) {
            binding.ivBack.setOnClickListener { finish() }
            binding.btnDeleteAccount.setOnClickListener {
                AlertDialogHelper.instance.showConfirmDeleteAccountDialog(this@DeleteAccountFragment.childFragmentManager)
            }
            // The localized text has the literal token contact_our_support_team removed and is
            // rendered as HTML, and the whole text view acts as the contact link.
            val description = LanguageHelper.getString(
                PortfolioApp.instance,
                2131821226
            ).toString().replace("contact_our_support_team", "")
            binding.tvDescription.text = Html.fromHtml(description)
            binding.tvDescription.setOnClickListener {
                this@DeleteAccountFragment.mPresenter.logSendOpenFeedbackEvent()
                this@DeleteAccountFragment.mPresenter.startContact("Delete Account - Contact Us - From app [Acme] - [Android]")
            }
        }
    }

    override fun showError(errorCode: Int, message: String) {
        // When the fragment is not active, the error is dropped without showing a dialog.
        if (!isActive()) {
            return
        }
        AlertDialogHelper.instance.showResponseErrorDialog(
            errorCode,
            message,
            this@DeleteAccountFragment.childFragmentManager
        )
    }

    companion object {
        private val TAG = DeleteAccountFragment::class.java.simpleName

        fun newInstance(): DeleteAccountFragment {
            return DeleteAccountFragment()
        }
    }
}
