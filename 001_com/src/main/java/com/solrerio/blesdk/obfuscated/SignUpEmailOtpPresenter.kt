/*
 * Drives the email one-time-code step of sign-up. It holds the sign-up auth set through
 * setEmailAuth and assembles the code from the separate inputs passed to onEmailsLoaded. It
 * verifies or resends that code through two injected use cases, switching the view's loading
 * indicator and input state around each call. resendCode and verifyEmail need the use cases
 * injected and an auth with an email set. verifyEmail also needs onEmailsLoaded to have run first,
 * because non-null assertions throw otherwise.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.SignUpEmailAuth
import javax.inject.Inject

class SignUpEmailOtpPresenter(mView: EmailOtpContract.EmailOtpView) : EmailOtpContract.Presenter() {
    private val view = mView
    /**
     * Publicly readable, but assigned only through setEmailAuth.
     */
    var signUpEmailAuth: SignUpEmailAuth? = null
        private set
    /**
     * Both use cases are field-injected and must be populated before resendCode or verifyEmail, or
     * the lateinit read throws.
     */
    @Inject
    lateinit var mVerifyEmailOtp: VerifyEmailOtp

    @Inject
    lateinit var mRequestEmailOtp: RequestEmailOtpUseCase
    /**
     * Null until the first onEmailsLoaded call.
     */
    private var otpCode: String? = null

    private fun concatOtpCodes(codes: Array<String>) {
        // Reset on each call so codes from earlier calls do not pile up; each part is trimmed
        // before it is appended.
        otpCode = ""
        codes.forEach { code ->
            otpCode += code.trim()
        }
    }

    fun attach() {
        view.setPresenter(this)
    }

    fun setEmailAuth(emailAuth: SignUpEmailAuth) {
        signUpEmailAuth = emailAuth
    }

    override fun signUp() {
        view.showRegister()
    }

    override fun resendCode() {
        // Input is disabled while the request runs and is re-enabled on both success and error.
        view.setPasswordEnabled(false)
        view.startLoading()
        val email = signUpEmailAuth?.email
        // Throws if no auth was set or its email is null.
        mRequestEmailOtp.executeUseCase(RequestEmailOtpUseCase.RequestEmailOtpRequestValues(email!!), object :
            UseCase.UseCaseCallback<RequestEmailOtpUseCase.RequestEmailOtpResponseValues,
                    RequestEmailOtpUseCase.RequestEmailOtpErrorValues> {
            override fun onError(errorValue: RequestEmailOtpUseCase.RequestEmailOtpErrorValues) {
                view.stopLoading()
                FLogger.INSTANCE.local.d(
                    SignUpPresenter.TAG,
                    "resendOtpCode errorCode=${errorValue.errorCode} message=${errorValue.errorMessage}"
                )
                view.setPasswordEnabled(true)
                view.showErrorCode(errorValue.errorCode, errorValue.errorMessage)
            }

            override fun onSuccess(responseValue: RequestEmailOtpUseCase.RequestEmailOtpResponseValues) {
                view.stopLoading()
                view.setPasswordEnabled(true)
                view.showEmailAvailable()
            }
        })

    }

    override fun verifyEmail() {
        view.setPasswordEnabled(false)
        view.startLoading()
        // Both the auth and its email must be non-null here, and the code must have been assembled
        // before this call.
        val email = signUpEmailAuth!!.email!!
        mVerifyEmailOtp.executeUseCase(
            VerifyEmailOtp.VerifyEmailOtpRequest(email, otpCode!!),
            object : UseCase.UseCaseCallback<VerifyEmailOtp.VerifyEmailOtpSuccess, VerifyEmailOtp.VerifyEmailOtpError> {
                override fun onError(errorValue: VerifyEmailOtp.VerifyEmailOtpError) {
                    view.stopLoading()
                    FLogger.INSTANCE.local.d(
                        SignUpPresenter.TAG,
                        "verifyOtpCode errorCode=${errorValue.errorCode} message=${errorValue.errorMessage}"
                    )
                    // Input comes back only for error code 401; any other error leaves it
                    // disabled.
                    view.setPasswordEnabled(errorValue.errorCode == 401)
                    view.showErrorCode(errorValue.errorCode, errorValue.errorMessage)
                }

                override fun onSuccess(responseValue: VerifyEmailOtp.VerifyEmailOtpSuccess) {
                    view.stopLoading()
                    // Success does not re-enable input; it only stops loading and shows the
                    // message for the email.
                    view.showMessage(signUpEmailAuth!!.email, 10, 20)
                }

            })
    }

    override fun checkEmail() {
        view.showSignUpResult(signUpEmailAuth!!)
    }

    override fun onEmailsLoaded(codes: Array<String>) {
        concatOtpCodes(codes)
        // Example: parts ["1", " 2", "3 ", "4"] join to "1234", which has length 4 and enables the
        // action. Parts ["1", "2", ""] give "12", which disables it.
        val stateEnabled = otpCode != null && !otpCode!!.isBlank() && otpCode!!.length == 4
        view.setEmailEnabled(stateEnabled)
    }

    override fun start() {
        // Does nothing when no auth has been set yet.
        signUpEmailAuth?.let {
            view.showEmailError(it.email)
        }
    }

    override fun stop() {

    }
}
