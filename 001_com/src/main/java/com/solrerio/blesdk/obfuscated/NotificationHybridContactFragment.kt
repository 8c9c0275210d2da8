/*
 * Shows an alphabet-indexed contact list that can be searched, on behalf of a
 * NotificationHybridContactContract presenter. onCreateView builds the binding and wires search,
 * clear and done. The presenter is started in onResume and stopped in onPause. The presenter calls
 * showContacts to build the adapter, showCursor to feed it rows and showSelectedContacts to return
 * the result to the calling activity. Tapping a contact opens a reassignment confirmation dialog,
 * and only an OK answer passes that contact to presenter.selectContact. presenter is lateinit, so
 * it must be set before onCreateView or onResume use it.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FilterQueryProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper

class NotificationHybridContactFragment : BaseFragment(),
    NotificationHybridContactContract.View2,
    AlertDialogFragment.DialogListener {

    private lateinit var presenter: NotificationHybridContactContract.Presenter
    /**
     * Tied to this fragment through AutoClearedValue. get() can return null, so callers use safe
     * calls.
     */
    private lateinit var binding: AutoClearedValue<AlphabetListBinding>
    /**
     * Stays null until the presenter calls showContacts, so most uses go through safe calls.
     */
    private var adapter: ContactPickAdapter? = null

    companion object {
        val TAG: String = NotificationHybridContactFragment::class.java.simpleName

        fun newInstance(): NotificationHybridContactFragment {
            return NotificationHybridContactFragment()
        }
    }

    override fun showCursor(cursor: Cursor?) {
        val contactPickAdapter = this.adapter
        // If no adapter exists yet, the cursor is not kept anywhere.
        contactPickAdapter?.swapCursor(cursor)
    }

    override fun showContacts(
        listContactWrapper: MutableList<ContactWrapper>,
        filterQueryProvider: FilterQueryProvider, handGroup: Int
    ) {
        // The adapter starts without a cursor; rows arrive later through showCursor.
        this.adapter = ContactPickAdapter(null, listContactWrapper, handGroup)
        this.adapter?.setItemClickListener(object : ContactPickAdapter.OnItemClickListener {
            override fun onItemClicked(contactWrapper: ContactWrapper) {
                // The dialog gets the contact's current group and this screen's group. Its answer
                // returns through onDialogFragmentResult under the tag "CONFIRM_REASSIGN_CONTACT".
                AlertDialogHelper.instance.showConfirmReassignContactDialog(
                    childFragmentManager, contactWrapper,
                    contactWrapper.currentHandGroup, presenter.getHandGroup()
                )
            }
        })
        this.adapter!!.setFilterQueryProvider(filterQueryProvider)
        // If this runs before onCreateView, the list is not there yet, and the adapter is attached
        // later by onCreateView.
        binding.get()?.contactList?.setAdapter(adapter)
    }

    override fun showSelectedContacts(contactWrappersSelected: java.util.ArrayList<ContactWrapper>) {
        val intent = Intent()
        // The selected wrappers go back as the "CONTACT_DATA" extra with RESULT_OK, and the
        // activity then closes.
        intent.putExtra("CONTACT_DATA", contactWrappersSelected)
        activity?.setResult(android.app.Activity.RESULT_OK, intent)
        activity?.finish()
    }

    fun attachPresenter(presenter: NotificationHybridContactContract.Presenter) {
        setPresenter(presenter)
    }

    override fun setPresenter(presenter: NotificationHybridContactContract.Presenter) {
        this.presenter = presenter
    }

    override fun showLoading() {}

    override fun hideLoading() {
        // Redraws the list so that selection changes made by the presenter become visible.
        this.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        this.presenter.start()
    }

    override fun onPause() {
        // The presenter stops before the fragment's own pause handling runs.
        this.presenter.stop()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        val binding =
            DataBindingUtil.inflate<AlphabetListBinding>(
                inflater,
                R.layout.fragment_notification_hybrid_contact,
                viewGroup,
                false,
                getDataBindingComponent()
            )
        // The done icon and the back button both end the screen through presenter.onDoneClicked.
        binding.iconImage.setOnClickListener { presenter.onDoneClicked() }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(charSequence: Editable?) {

            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int, before: Int, count: Int
            ) {
                val arrowImage: View = binding.arrowImage
                var arrowVisibility = View.VISIBLE
                // count is the number of characters just inserted. Typing shows the clear arrow (0 is
                // VISIBLE), and a pure deletion hides it (4 is INVISIBLE) even if text remains.
                if (count <= 0) {
                    arrowVisibility = View.INVISIBLE
                }
                arrowImage.visibility = arrowVisibility
                // The filter runs on every text change, and the list then jumps to its first row
                // so the top match is visible.
                adapter?.applyFilter(charSequence.toString())
                (binding.contactList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    0
                )
            }
        })
        // Clearing the text fires onTextChanged with count 0. That hides the arrow and resets the
        // filter to an empty string.
        binding.arrowImage.setOnClickListener { binding.searchEdit.setText("") }
        binding.contactList.setIndexBarVisibility(true)
        binding.contactList.setIndexBarHighLateTextVisibility(true)
        binding.contactList.setIndexbarHighLateTextColor(R.color.white)
        binding.contactList.setIndexBarTransparentValue(0.0f)
        binding.contactList.setIndexTextSize(9)
        binding.contactList.setIndexBarTextColor(R.color.steel)
        val def: Typeface
        // Resources.getFont needs API 26; older devices fall back to the default bold typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            def = resources.getFont(R.font.soleil_bold)
        } else {
            def = Typeface.DEFAULT_BOLD
        }
        binding.contactList.setTypeface(def)
        binding.contactList.setLayoutManager(LinearLayoutManager(binding.contactList.context))
        // The adapter may still be null here; showContacts attaches it once it exists.
        binding.contactList.setAdapter(this.adapter)
        // The binding is stored only after all listeners are wired; the listeners use the local
        // binding.
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityBackPressed(): Boolean {
        presenter.onDoneClicked()
        // Returning true consumes the back press, so the presenter decides when the screen closes.
        return true
    }

    override fun onDialogFragmentResult(tag: String, which: Int, data: Intent?) {
        when (tag) {
            "CONFIRM_REASSIGN_CONTACT" -> if (which != R.id.tv_ok) {
                this.adapter!!.notifyDataSetChanged()
            } else {
                // If the extras or the contact are missing, the result is dropped without a
                // message.
                val extras = data?.extras
                if (extras != null) {
                    val contactWrapper =
                        extras.getSerializable("CONFIRM_REASSIGN_CONTACT_CONTACT_WRAPPER") as ContactWrapper?
                    if (contactWrapper != null) {
                        this.presenter.selectContact(contactWrapper)
                    }
                }
            }
        }
    }
}
