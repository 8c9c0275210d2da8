/*
 * Runs a verification screen where a code is typed one character per box across four inputs, with
 * the view reporting to a presenter and the presenter calling back into it. Typing moves focus
 * forward, deleting on an empty box moves it back, and each settled character sends all four
 * values to the presenter. A global layout listener infers whether the soft keyboard is shown and
 * runs scale and translate animations that shift the header and labels. Views are read through
 * binding on every use, so most callbacks do nothing when it returns null. The keyboardHidden flag
 * is shared by the layout listener, onPause and showRegister.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import android.graphics.Rect
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity

class EmailOtpFragment : BaseFragment(),
    TextWatcher,
    View.OnClickListener,
    View.OnKeyListener,
    EmailOtpContract.EmailOtpView,
    AlertDialogFragment.DialogListener {
    /**
     * Set through setPresenter; it must be set before onResume, onPause or any click, or the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EmailOtpContract.Presenter
    /**
     * Measured height of helperText, taken in the layout listener's closed branch and used as the
     * upward shift of rootLayout once scaleDownEmail ends.
     */
    var titleHeight: Float = 0.toFloat()
    /**
     * Measured height of iconLogo, taken alongside titleHeight and used as the upward shift of the
     * labels and formLayoutTwo.
     */
    var emailHeight: Float = 0.toFloat()
    /**
     * Starts true, so the layout listener's closed branch runs first and measures both heights
     * before the opened branch can use them; the opened branch sets it true and the closed branch
     * sets it false, so each branch animates once per transition.
     */
    private var keyboardHidden = true

    /**
     * Shrinks from full size to zero about the view's centre (pivot 0.5 of its own width and
     * height); onCreate sets its duration and fillAfter.
     */
    val scaleDownTitle = ScaleAnimation(
        1.0f,
        0.0f,
        1.0f,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )

    val scaleUpTitle =
        ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

    /**
     * Its listener, attached in onCreate, chains the title shrink at its start and the upward
     * slide at its end.
     */
    private val scaleDownEmail =
        ScaleAnimation(
            1.0f,
            0.0f,
            1.0f,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

    val scaleUpEmail =
        ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

    /**
     * Built lazily on the first closed-keyboard layout pass, with its listener attached once by
     * attachTranslateListener.
     */
    private var translateAnimation: TranslateAnimation? = null
    private lateinit var mBinding: AutoClearedValue<CreateAccountLayoutBinding>

    val binding: CreateAccountLayoutBinding?
        get() {
            return mBinding.get()
        }

    /**
     * fillAfter keeps each animation's final transform, so a shrunken view stays at zero size
     * until a scale-up runs.
     */
    public override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        scaleDownTitle.duration = 500
        scaleDownTitle.fillAfter = true
        scaleUpTitle.duration = 500
        scaleUpTitle.fillAfter = true
        scaleDownEmail.duration = 500
        scaleDownEmail.fillAfter = true
        scaleUpEmail.duration = 500
        scaleUpEmail.fillAfter = true
        // At 250 ms the title shrink ends halfway through the 500 ms email shrink; when the email
        // shrink ends, helperText is removed and the views slide up. For example, with a
        // helperText of 48 px and an iconLogo of 96 px, rootLayout moves to -48 and the four
        // labels and form to -96 over 125 ms.
        scaleDownEmail.setAnimationListener(object : Animation.AnimationListener {
            public override fun onAnimationStart(animation: android.view.animation.Animation?) {
                binding?.apply {
                    helperText.visibility = View.VISIBLE
                    iconLogo.visibility = View.VISIBLE
                    scaleDownTitle.setDuration(250)
                    helperText.startAnimation(scaleDownTitle)
                }
            }

            public override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                binding?.apply {
                    helperText.visibility = View.GONE
                    rootLayout.animate().translationY(-titleHeight).setDuration(125)
                    labelTwo.animate().translationY(-emailHeight).setDuration(125)
                    labelOne.animate().translationY(-emailHeight).setDuration(125)
                    formLayoutTwo.animate().translationY(-emailHeight).setDuration(125)
                    labelThree.animate().translationY(-emailHeight).setDuration(125)
                    labelFour.animate().translationY(-emailHeight).setDuration(125)
                }
            }

            public override fun onAnimationRepeat(animation: android.view.animation.Animation?) {
            }
        })
    }

    public override fun onCreateView(inflater:
                                     android.view.LayoutInflater, container: android.view.ViewGroup?,
                                     savedInstanceState: android.os.Bundle?): android.view.View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The listener is registered before mBinding is assigned, which works because it reads
        // fragment.binding only when a layout pass happens.
        val dataBinding = DataBindingUtil.inflate<CreateAccountLayoutBinding>(inflater, R.layout.fragment_email_verification, container, false, dataBindingComponent)
        dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(dataBinding.root, this))
        mBinding = AutoClearedValue(this, dataBinding)
        return binding!!.root
    }

    /**
     * The four inputs form a focus chain in this order: first name, email, password, last name;
     * each is both the text watcher and the key listener target.
     */
    public override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            avatarImage.setOnClickListener(this@EmailOtpFragment)
            labelFive.setOnClickListener(this@EmailOtpFragment)
            nextButton.setOnClickListener(this@EmailOtpFragment)
            inputFirstName.addTextChangedListener(this@EmailOtpFragment)
            inputEmail.addTextChangedListener(this@EmailOtpFragment)
            inputPassword.addTextChangedListener(this@EmailOtpFragment)
            inputLastName.addTextChangedListener(this@EmailOtpFragment)
            inputFirstName.setOnKeyListener(this@EmailOtpFragment)
            inputEmail.setOnKeyListener(this@EmailOtpFragment)
            inputPassword.setOnKeyListener(this@EmailOtpFragment)
            inputLastName.setOnKeyListener(this@EmailOtpFragment)
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The soft input mode is changed only while keyboardHidden is false; presenter.stop here pairs
     * with presenter.start in onResume.
     */
    public override fun onPause() {
        super.onPause()
        if (!keyboardHidden) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        presenter.stop()
    }

    public override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * Maps a clicked view id to a presenter action; any other id is ignored.
     */
    override fun onClick(view: android.view.View?) {
        view?.let {
            when (it.id) {
                R.id.icon_image_2 -> presenter.resendCode()
                R.id.submit_button -> presenter.verifyEmail()
                R.id.label_five -> presenter.signUp()
            }
        }
    }

    /**
     * Sends the four box values in chain order, even when some are empty; it does nothing when
     * isActive is false.
     */
    private fun verifyEmailInputs() {
        if (!isActive) {
            return
        }
        binding?.apply {
            presenter.onEmailsLoaded(
                arrayOf(
                    inputFirstName.text.toString(),
                    inputEmail.text.toString(),
                    inputPassword.text.toString(),
                    inputLastName.text.toString())
            )
        }
    }

    /**
     * Dispatches on the currently focused view rather than on the editable argument, so each box
     * is expected to hold one character. Length 0 disables nextButton. Length 1 moves the caret to
     * the end, advances focus only if the next box is empty, then reports. Length 2 means a second
     * character went into a full box. For example, with "4" present and "7" typed, the text is
     * "47": if the next box is empty it keeps "4" and the next box gets "7"; otherwise it becomes
     * "7". Lengths of three or more are ignored.
     */
    override fun afterTextChanged(editable: android.text.Editable?) {
        val focus = activity?.currentFocus
        binding?.apply {
            when (focus?.id) {
                R.id.input_first_name -> {
                    val input = focus as EditText
                    val inputWatcher = input.text
                    when (inputWatcher.length) {
                        0 -> nextButton.isEnabled = false
                        1 -> {
                            input.setSelection(1)
                            if (inputEmail.text.isEmpty()) {
                                inputEmail.requestFocus()
                            }
                            verifyEmailInputs()
                        }
                        2 -> {
                            val char1 = inputWatcher[0]
                            val char2 = inputWatcher[1]
                            if (inputEmail.text.isEmpty()) {
                                inputFirstName.setTextKeepState(char1.toString())
                                // Focus must move before setText on the next box, because the
                                // watcher callback that setText triggers looks at currentFocus, so
                                // it then runs the length-1 branch for the email box and reports
                                // the inputs.
                                inputFirstName.clearFocus()
                                inputEmail.requestFocus()
                                inputEmail.setText(char2.toString())
                            } else {
                                inputFirstName.setTextKeepState(char2.toString())
                            }
                            input.setSelection(1)
                        }
                        else -> {
                        }
                    }
                }
                R.id.input_email -> {
                    val input = focus as EditText
                    val inputWatcher = input.text
                    when (inputWatcher.length) {
                        0 -> nextButton.isEnabled = false
                        1 -> {
                            input.setSelection(1)
                            if (inputPassword.text.isEmpty()) {
                                inputPassword.requestFocus()
                            }
                            verifyEmailInputs()
                        }
                        2 -> {
                            val char1 = inputWatcher[0]
                            val char2 = inputWatcher[1]
                            if (inputPassword.text.isEmpty()) {
                                input.setTextKeepState(char1.toString())
                                input.clearFocus()
                                inputPassword.requestFocus()
                                inputPassword.setText(char2.toString())
                            } else {
                                input.setTextKeepState(char2.toString())
                            }
                            input.setSelection(1)
                        }
                        else -> {
                        }
                    }
                }
                R.id.input_password -> {
                    val input = focus as EditText
                    val inputWatcher = input.text
                    when (inputWatcher.length) {
                        0 -> nextButton.isEnabled = false
                        1 -> {
                            input.setSelection(1)
                            if (inputLastName.text.isEmpty()) {
                                inputLastName.requestFocus()
                            }
                            verifyEmailInputs()
                        }
                        2 -> {
                            val char1 = inputWatcher[0]
                            val char2 = inputWatcher[1]
                            if (inputLastName.text.isEmpty()) {
                                input.setText(char1.toString())
                                input.clearFocus()
                                inputLastName.requestFocus()
                                inputLastName.setText(char2.toString())
                            } else {
                                input.setText(char2.toString())
                            }
                            input.setSelection(1)
                        }
                        else -> {
                        }
                    }
                }
                // As the last box, it has no forward move and no length-2 handling, so a second
                // character stays in the box.
                R.id.input_last_name -> {
                    val input = focus as EditText
                    val inputWatcher = input.text
                    when (inputWatcher.length) {
                        0 -> nextButton.isEnabled = false
                        1 -> {
                            input.setSelection(1)
                            verifyEmailInputs()
                        }
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A delete key press on an empty box moves focus to the previous box; the first box has no
     * case. Returning false lets the EditText still handle the key.
     */
    override fun onKey(view: android.view.View, keyCode: Int, event: android.view.KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            binding?.apply {
                when (view.id) {
                    R.id.input_email -> {
                        if (inputEmail.text.isEmpty()) {
                            inputFirstName.requestFocus()
                        }
                    }
                    R.id.input_password -> {
                        if (inputPassword.text.isEmpty()) {
                            inputEmail.requestFocus()
                        }
                    }
                    R.id.input_last_name -> {
                        if (inputLastName.text.isEmpty()) {
                            inputPassword.requestFocus()
                        }
                    }
                }
            }
        }
        return false
    }

    override fun setEmailEnabled(enabled: Boolean) {
        if (!isActive) {
            return
        }
        binding?.apply {
            nextButton?.isEnabled = enabled
        }
    }

    /**
     * INVISIBLE rather than GONE keeps labelFour's space in the layout, so hiding it does not
     * shift the other views.
     */
    override fun setPasswordEnabled(enabled: Boolean) {
        if (!isActive) {
            return
        }
        binding?.apply {
            labelFour?.apply {
                if (enabled) {
                    visibility = View.VISIBLE
                } else if (visibility != View.INVISIBLE) {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun startLoading() {
        if (!isActive) {
            return
        }
        showProgressDialog()
    }

    override fun stopLoading() {
        if (!isActive) {
            return
        }
        hideProgressDialog()
    }

    /**
     * Shows a string looked up by its numeric resource id through LanguageHelper and swaps in the
     * animated loading-to-check drawable.
     */
    override fun showEmailAvailable() {
        if (!isActive) {
            return
        }
        binding?.apply {
            helperText?.text = LanguageHelper.getString(PortfolioApp.instance, 2131821143)
            iconLogo?.setImageDrawable(PortfolioApp.instance.getDrawable(R.drawable.animated_loading_to_check))
        }
    }

    /**
     * When keyboardHidden is true, the keyboard is hidden using avatarImage, and the !! throws if
     * binding is null; otherwise the activity finishes.
     */
    override fun showRegister() {
        if (!isActive) {
            return
        }
        activity?.apply {
            if (keyboardHidden) {
                KeyboardHelper.hideKeyboard(binding?.avatarImage!!, this)
            } else {
                activity?.finish()
            }
        }
    }

    override fun showEmailError(email: String) {
        if (!isActive) {
            return
        }
        binding?.apply {
            labelOne.text = email
        }
    }

    /**
     * After the dialog is shown, the whole layout is set to GONE.
     */
    override fun showMessage(email: String, count: Int, descriptionId: Int) {
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showEmailOtpVerificationDialog(childFragmentManager, count, descriptionId, email)
        binding?.root?.visibility = View.GONE
    }

    override fun showErrorCode(code: Int, descriptionId: String) {
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showNetworkResponseErrorDialog(childFragmentManager, code, descriptionId)
    }

    /**
     * Unlike the other view callbacks, it has no isActive check and only needs an attached
     * activity.
     */
    override fun showSignUpResult(signUpResult: SignUpEmailAuth) {
        activity?.apply {
            ProfileSetupActivity.startWithEmailAuth(this, signUpResult)
        }
    }

    override fun setPresenter(presenter: EmailOtpContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Only the cancel action on the EMAIL_OTP_VERIFICATION tag is handled: the presenter re-checks
     * the email and then the activity finishes.
     */
    override fun onDialogFragmentResult(tag: String, actionId: Int, data: android.content.Intent?) {
        when (tag) {
            "EMAIL_OTP_VERIFICATION" -> {
                when (actionId) {
                    R.id.tv_cancel -> {
                        presenter.checkEmail()
                        activity?.finish()
                    }
                }
            }
        }
    }

    companion object RegisterEmailFragmentFactory {
        fun newInstance() = EmailOtpFragment()
    }

    /**
     * Keypad height is the view height minus the bottom of the visible window frame, and more than
     * 15% counts as open. For example, with a height of 2000 and a bottom of 1200, the gap is 800,
     * which exceeds 300, so the keyboard is open; with a bottom of 1950, the gap is 50, so it is
     * closed. The unqualified keyboardHidden writes go to the outer instance, which onCreateView
     * also passes as fragment.
     */
    private inner class KeyboardLayoutListener(val view: View, val fragment: EmailOtpFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        public override fun onGlobalLayout() {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.height
            val keypadHeight = screenHeight - rect.bottom
            if (keypadHeight > screenHeight * 0.15) {
                // keyboard is opened
                fragment.binding?.apply {
                    if (!fragment.keyboardHidden) {
                        iconLogo.startAnimation(fragment.scaleDownEmail)
                        keyboardHidden = true
                    }
                }
            } else {
                // keyboard is closed
                fragment.binding?.apply {
                    // this avoids to call translate animation more than once
                    if (fragment.keyboardHidden) {
                        // Heights are measured again on every closed transition, but the animation
                        // below is built only once, so it keeps the helperText.x and titleHeight
                        // of that first pass.
                        fragment.titleHeight = helperText.height.toFloat()
                        fragment.emailHeight = iconLogo.height.toFloat()

                        if (fragment.translateAnimation == null) {
                            // From and to X are equal, so there is no horizontal movement. Y goes
                            // from 0 to titleHeight, both taken as absolute pixel offsets.
                            fragment.translateAnimation = TranslateAnimation(
                                Animation.ABSOLUTE,
                                helperText.x,
                                Animation.ABSOLUTE,
                                helperText.x,
                                Animation.ABSOLUTE,
                                0.0f,
                                Animation.ABSOLUTE,
                                fragment.titleHeight
                            )
                            fragment.attachTranslateListener()
                        }
                        // Slides rootLayout from 0 down by titleHeight; its listener then resets
                        // the translations and scales the title and logo back up.
                        rootLayout.startAnimation(fragment.translateAnimation)
                        keyboardHidden = false
                    }
                }
            }
        }

    }

    /**
     * When the translate animation starts, it hides the title and logo and brings every view
     * shifted by scaleDownEmail's end back to translationY 0 over 500 ms. When it ends, it reveals
     * the title and logo and scales them up from zero. It also sets scaleDownTitle back to the 500
     * ms that onCreate's listener changed to 250.
     */
    private fun attachTranslateListener() {
        translateAnimation?.apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding?.apply {
                        helperText.visibility = View.VISIBLE
                        iconLogo.visibility = View.VISIBLE
                        iconLogo.startAnimation(scaleUpEmail)
                        scaleDownTitle.setDuration(500)
                        helperText.startAnimation(scaleUpTitle)
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                    binding?.apply {
                        helperText.visibility = View.INVISIBLE
                        iconLogo.visibility = View.INVISIBLE
                        rootLayout.animate().translationY(0.0f).setDuration(500)
                        labelTwo.animate().translationY(0.0f).setDuration(500)
                        labelOne.animate().translationY(0.0f).setDuration(500)
                        formLayoutTwo.animate().translationY(0.0f).setDuration(500)
                        labelThree.animate().translationY(0.0f).setDuration(500)
                        labelFour.animate().translationY(0.0f).setDuration(500)
                    }
                }
            })
        }
    }
}
