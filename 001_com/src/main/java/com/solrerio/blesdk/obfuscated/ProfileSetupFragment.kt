/*
 * Builds the profile form in code and keeps it in step with its presenter. Each field edit, gender
 * click and terms tick goes to the presenter at once. The presenter answers through the show* and
 * set* calls, which fill fields, flag errors and enable or disable submit. The picked birthday
 * comes back from the dialog through the activity-scoped DateViewModel. The presenter is started
 * in onResume and stopped in onPause, and the three text fields are kept across recreation through
 * onSaveInstanceState and restoreState.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.enums.Gender
import com.portfolio.platform.uirenew.onboarding.heightweight.OnboardingHeightWeightActivity
import java.util.Calendar

/**
 * The complete-profile screen of ProfileSetupActivity: names, email, gender, birthday and the
 * terms, then the account is made (or the profile updated). ProfileSetupPresenter drives it. No
 * layout of the app names this screen, so its views are built here.
 */
class ProfileSetupFragment : BaseFragment(), ProfileSetupContract.ProfileSetupView {
    private lateinit var mPresenter: ProfileSetupContract.ProfileSetupPresenterBase
    /** The birthday picker's presenter, set by the component's ProfileSetupFragment injectors. */
    lateinit var viewModelFactory: DatePickerPresenter
    private lateinit var firstNameText: EditText
    private lateinit var lastNameText: EditText
    private lateinit var emailText: EditText
    private lateinit var genderGroup: RadioGroup
    private lateinit var birthdayButton: Button
    private lateinit var birthdayErrorText: TextView
    private lateinit var termsCheck: CheckBox
    private lateinit var termsText: TextView
    private lateinit var submitButton: Button
    private var birthdayPicked = false

    override fun getTAG(): String = TAG

    override fun setPresenter(presenter: ProfileSetupContract.ProfileSetupPresenterBase) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        firstNameText = addField(root, R.string.profile_setup_first_name) { mPresenter.setFirstName(it) }
        lastNameText = addField(root, R.string.profile_setup_last_name) { mPresenter.setLastName(it) }
        emailText = addField(root, R.string.profile_setup_email) { mPresenter.setEmail(it) }
        genderGroup = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
        // There is one radio button per Gender value, tagged with that value so showGender can
        // find it. The generated id lets the RadioGroup keep only one button checked.
        for (gender in Gender.values()) {
            genderGroup.addView(RadioButton(context).apply {
                id = View.generateViewId()
                tag = gender
                text = gender.name
                // A click listener is used rather than a check-change listener, so only the user's
                // own tap reaches the presenter; showGender checking a button sends nothing.
                setOnClickListener { mPresenter.setGender(gender) }
            })
        }
        root.addView(genderGroup)
        birthdayButton = Button(context).apply {
            setText(R.string.profile_setup_birthday)
            setOnClickListener { pickBirthday() }
        }
        root.addView(birthdayButton)
        birthdayErrorText = TextView(context)
        root.addView(birthdayErrorText)
        termsCheck = CheckBox(context).apply {
            // The box's state goes to setNameValid through a check-change listener, so a change
            // made in code is sent as well.
            setOnCheckedChangeListener { _, checked -> mPresenter.setNameValid(checked) }
        }
        root.addView(termsCheck)
        termsText = TextView(context).apply { movementMethod = LinkMovementMethod.getInstance() }
        root.addView(termsText)
        submitButton = Button(context).apply {
            setText(R.string.profile_setup_submit)
            // Submit starts disabled; showNextStep enables it and showBirthdayPicker disables it
            // again.
            isEnabled = false
            setOnClickListener { mPresenter.onNextClick() }
        }
        root.addView(submitButton)
        return root
    }

    /** The birthday dialog hands the picked date back through the activity's DateViewModel. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so observing ends with this view, and a date the model
        // already holds is delivered as soon as observing starts. The presenter gets the date both
        // as a Date and as a Calendar set to the same instant.
        ViewModelProviders.of(requireActivity()).get(DateViewModel::class.java).dateLiveData.observe(viewLifecycleOwner) { date ->
            mPresenter.setBirthDate(date, Calendar.getInstance().apply { time = date })
        }
    }

    private fun addField(root: LinearLayout, hint: Int, changed: (String) -> kotlin.Unit): EditText {
        val field = EditText(root.context).apply { setHint(hint) }
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every change sends the trimmed text, so "  Ann " reaches the presenter as "Ann".
                // A null Editable sends an empty string.
                changed(s?.toString()?.trim() ?: "")
            }
        })
        root.addView(field)
        return field
    }

    /** The presenter answers with restoreState: the date the picker opens on. */
    private fun pickBirthday() {
        // Until showAvatar has shown a birthday, the click goes to onSignUpClick; after that it
        // goes to onBackClick.
        if (birthdayPicked) mPresenter.onBackClick() else mPresenter.onSignUpClick()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onPause() {
        mPresenter.stop()
        super.onPause()
    }

    override fun showEmailSignUp(auth: SignUpEmailAuth) {
        // Only non-null values overwrite the field. The email field is then locked, and
        // showSocialSignUp never unlocks it.
        auth.email?.let { emailText.setText(it) }
        emailText.isEnabled = false
    }

    override fun showSocialSignUp(auth: SignUpSocialAuth) {
        auth.firstName?.let { firstNameText.setText(it) }
        auth.lastName?.let { lastNameText.setText(it) }
        auth.email?.let { emailText.setText(it) }
    }

    override fun showProfile(user: MFUser) {
        user.firstName?.let { firstNameText.setText(it) }
        user.lastName?.let { lastNameText.setText(it) }
        user.email?.let { emailText.setText(it) }
        // The stored gender matches a Gender either by its value or by its constant name. With no
        // match, the group is left as it is.
        Gender.values().firstOrNull { it.value == user.gender || it.name == user.gender }?.let { showGender(it) }
    }

    override fun showGender(gender: Gender) {
        // findViewWithTag compares tags with equals, so the button tagged with this constant is
        // checked and the RadioGroup unchecks the rest. A gender with no button is ignored.
        genderGroup.findViewWithTag<RadioButton>(gender)?.isChecked = true
    }

    /**
     * The birthday as the presenter words it.
     */
    override fun showAvatar(displayDate: String) {
        // Marks that a birthday is shown, which changes what the birthday button sends next.
        birthdayPicked = true
        birthdayButton.text = displayDate
    }

    override fun showError(isValid: Boolean, message: String) {
        // The message shows under the birthday button only while isValid is false.
        birthdayErrorText.text = if (isValid) "" else message
    }

    override fun showTerms(terms: Spanned) {
        termsText.text = terms
    }

    override fun showValidation(isValid: Boolean, showMessage: Boolean, message: String) {
        // The email's inline error shows only when the value is invalid and the presenter asks for
        // a message; otherwise it is cleared.
        emailText.error = if (!isValid && showMessage) message else null
    }

    override fun setNextEnabled(valid: Boolean) {
        // The flag is shown only as the first-name field's activated state; submit is not touched
        // here.
        firstNameText.isActivated = valid
    }

    override fun setSkipEnabled(valid: Boolean) {
        // This flag is likewise shown only as the last-name field's activated state.
        lastNameText.isActivated = valid
    }

    /**
     * Every field is valid: the account can be made.
     */
    override fun showNextStep() {
        submitButton.isEnabled = true
    }

    /**
     * A field is missing or invalid.
     */
    override fun showBirthdayPicker() {
        submitButton.isEnabled = false
    }

    /**
     * The account is made: onboarding goes on with height and weight.
     */
    override fun showGenderPicker() {
        // Nothing happens once the fragment has left its activity. Otherwise the height and weight
        // screen opens and this activity finishes, so Back does not return here.
        val activity = activity ?: return
        OnboardingHeightWeightActivity.start(activity)
        activity.finish()
    }

    override fun showErrorMessage(code: Int, message: String) {
        // The dialog is shown on the child fragment manager, and only while isActive() is true.
        if (isActive()) {
            AlertDialogHelper.instance.showResponseErrorDialog(code, message, childFragmentManager)
        }
    }

    override fun startLoading() {
        showProgressDialog()
    }

    override fun stopLoading() {
        hideProgressDialog()
    }

    /**
     * stopLoading and hideLoading both hide the same progress dialog.
     */
    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Saved names are put back; a DAY, MONTH and YEAR from the presenter open the birthday dialog
     * on that date.
     */
    override fun restoreState(saveInstance: Bundle) {
        saveInstance.getString(KEY_FIRST_NAME)?.let { firstNameText.setText(it) }
        saveInstance.getString(KEY_LAST_NAME)?.let { lastNameText.setText(it) }
        saveInstance.getString(KEY_EMAIL)?.let { emailText.setText(it) }
        // Only a bundle holding YEAR opens the dialog. The whole bundle becomes the dialog's
        // arguments, so DAY, MONTH and YEAR travel with it.
        if (saveInstance.containsKey("YEAR")) {
            val picker = BirthdayFragment.companion.newInstance()
            picker.arguments = saveInstance
            DatePickerPresenter(picker).attachView()
            picker.show(childFragmentManager, BirthdayFragment.companion.tag)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has run. onCreateView sets all three fields
        // together, so checking one covers them all.
        if (::firstNameText.isInitialized) {
            outState.putString(KEY_FIRST_NAME, firstNameText.text.toString())
            outState.putString(KEY_LAST_NAME, lastNameText.text.toString())
            outState.putString(KEY_EMAIL, emailText.text.toString())
        }
    }

    companion object {
        const val TAG = "ProfileSetupFragment"
        private const val KEY_FIRST_NAME = "FIRST_NAME"
        private const val KEY_LAST_NAME = "LAST_NAME"
        private const val KEY_EMAIL = "EMAIL"

        fun newInstance() = ProfileSetupFragment()
    }
}
