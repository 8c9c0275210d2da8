/*
 * Drives a profile form used both for signing up with email or social credentials and for editing
 * an existing user. Field setters store input, run per-field validation and then call
 * refreshSubmitState, which updates the view through an ordered chain of checks. onNextClick
 * either updates the loaded user through the repository or sends the prepared auth object to a
 * sign-up use case. Every success path then re-injects the presenter, loads recommended goals and
 * ends in trackSignUpAndFinish. Callers must set the auth objects and isEditMode before start, and
 * must set names and birthday before onNextClick.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import android.text.Html
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Gender
import com.portfolio.platform.util.URLHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.Years
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The view and repository come in through the constructor, while the sign-up use cases, analytics
 * helper and user helper are field-injected and only used after an inject call.
 */
class ProfileSetupPresenter(
    mView: ProfileSetupContract.ProfileSetupView,
    private val getRecommendedGoalUseCase: GetRecommendedGoalUseCase,
    private val mUserRepository: UserRepository
) :
    ProfileSetupContract.ProfileSetupPresenterBase() {
    private val view: ProfileSetupContract.ProfileSetupView = mView

    @Inject
    lateinit var sessionHelper: GetUserUseCase

    @Inject
    lateinit var mAnalyticsHelper: AnalyticsHelper
    /**
     * Set by setNameValid rather than by any terms control, and refreshSubmitState refuses to
     * advance while it is false.
     */
    private var termsAccepted = false
    /**
     * Set by setEmailValid, and copied into the user or auth object on submit without gating the
     * form.
     */
    private var diagnosticEnabled = false
    /**
     * Starts at the current time, so the age check fails until setBirthDate replaces it.
     */
    private var birthdayCalendar = Calendar.getInstance()

    @Inject
    lateinit var mSignUpEmailUseCase: SignUpEmailUseCase

    @Inject
    lateinit var mSignUpSocialUseCase: SignUpSocialUseCase

    override fun getCalendar(): Calendar = birthdayCalendar

    /**
     * In edit mode the user is fetched only while currentUser is null, so a second start does not
     * show the profile again. Outside edit mode, each auth object that is set gets its own sign-up
     * view.
     */
    override fun start() {
        view.showTerms(Html.fromHtml(getTermsOfUseString()))
        view.hideLoading()
        if (!isEditMode) {
            socialAuth?.let {
                FLogger.local.d(TAG, "start - mSocialAuth=$it")
                view.showSocialSignUp(it)
            }
            mEmailAuth?.let {
                FLogger.local.d(TAG, "start - mEmailAuth=$it")
                view.showEmailSignUp(it)
            }
        } else { // Edit Mode
            if (currentUser == null) {
                // The repository read runs on ioDispatcher, and the view is updated back in the
                // presenter scope.
                coroutineScope.launch {
                    currentUser = withContext(ioDispatcher) {
                        mUserRepository.currentUser
                    }
                    currentUser?.let {
                        view.showProfile(it)
                    }
                }
            }
        }
    }

    override fun stop() {}

    /**
     * bind view
     */
    fun bindView() {
        view.setPresenter(this)
    }

    /**
     * Builds the terms text by replacing the placeholder tokens "term_of_use_url" and
     * "privacy_policy" in a localized string with the two static page URLs.
     */
    private fun getTermsOfUseString(): String {
        val tos = URLHelper.getStaticPageUrl(URLHelper.StaticPage.TERMS, null)
        val privacy = URLHelper.getStaticPageUrl(URLHelper.StaticPage.PRIVACY, null)
        val string = LanguageHelper.getString(PortfolioApp.instance, 2131821112).toString()
        return string.replace("term_of_use_url", tos)
            .replace("privacy_policy", privacy)
    }

    /**
     * Suggests a default birth date of today minus 32 years. MONTH has 1 added because Calendar
     * months start at 0, so a Calendar.MONTH of 2 is stored as 3.
     */
    override fun onSignUpClick() {
        val bundle = Bundle()
        val calendar = Calendar.getInstance()
        bundle.apply {
            putInt("DAY", calendar.get(Calendar.DAY_OF_MONTH))
            putInt("MONTH", calendar.get(Calendar.MONTH) + 1)
            putInt("YEAR", calendar.get(Calendar.YEAR) - 32)
        }
        view.restoreState(bundle)
    }

    /**
     * Restores the chosen birthday to the view in the same DAY, MONTH (1-based) and YEAR keys that
     * onSignUpClick uses.
     */
    override fun onBackClick() {
        val bundle = Bundle()
        bundle.putInt("DAY", birthdayCalendar.get(Calendar.DAY_OF_MONTH))
        bundle.putInt("MONTH", birthdayCalendar.get(Calendar.MONTH) + 1)
        bundle.putInt("YEAR", birthdayCalendar.get(Calendar.YEAR))
        view.restoreState(bundle)
    }

    private var socialAuth: SignUpSocialAuth? = null
    private var mEmailAuth: SignUpEmailAuth? = null
    /**
     * Minimum age in whole years that isAgeValid requires.
     */
    private val minimumAge = 16
    /**
     * Chooses between updating currentUser and creating an account in onNextClick, and between
     * loading the user and showing the sign-up view in start.
     */
    var isEditMode = false

    fun getSignUpEmailAuth(): SignUpEmailAuth? {
        return mEmailAuth
    }

    fun getSignUpSocialAuth(): SignUpSocialAuth? {
        return socialAuth
    }

    fun setSignUpEmailAuth(auth: SignUpEmailAuth) {
        mEmailAuth = auth
    }

    fun setSignUpSocialAuth(auth: SignUpSocialAuth) {
        socialAuth = auth
    }

    /**
     * Keeps two forms of the date: the formatted string is sent on submit, and the calendar feeds
     * isAgeValid. An under-age date shows a localized error, and a valid one clears the error with
     * an empty message.
     */
    override fun setBirthDate(date: Date, calendar: Calendar) {
        FLogger.local.d(TAG, "onBirthDayChanged")
        birthday = DateHelper.formatDate(date)
        birthdayCalendar = calendar
        val displayDate = DateHelper.formatLocaleMediumDate(date)
        view.showAvatar(displayDate)
        if (!isAgeValid) {
            view.showError(
                false,
                LanguageHelper.getString(PortfolioApp.instance, 2131821100)
            )
        } else {
            view.showError(true, "")
        }
        refreshSubmitState()
    }

    /**
     * Stores the enum as a string; if this is never called, onNextClick falls back to
     * Gender.OTHER.
     */
    override fun setGender(gender: Gender) {
        mGender = gender.toString()
        view.showGender(gender)
    }

    override fun setNameValid(valid: Boolean) {
        termsAccepted = valid
        refreshSubmitState()
    }

    override fun setEmailValid(valid: Boolean) {
        diagnosticEnabled = valid
        refreshSubmitState()
    }

    /**
     * refreshSubmitState runs validateEmail again, so the view gets the same validation state
     * twice.
     */
    override fun setEmail(email: String) {
        mEmail = email
        validateEmail()
        refreshSubmitState()
    }

    override fun setLastName(lastName: String) {
        mLastName = lastName
        validateLastName()
        refreshSubmitState()
    }

    override fun setFirstName(firstName: String) {
        mFirstName = firstName
        validateFirstName()
        refreshSubmitState()
    }

    /**
     * Skips everything if no current user is stored. The analytics id and active user id are set
     * before refreshUserComponent.
     */
    fun downloadRecommendedGoals(service: String): Job {
        return coroutineScope.launch {
            // Returning from launch here skips the analytics, user id and goal steps entirely.
            val currentUser = withContext(ioDispatcher) { mUserRepository.currentUser } ?: return@launch
            val age = MFUser.getAge(currentUser.birthday)
            mAnalyticsHelper.userId = currentUser.userId
            PortfolioApp.instance.currentUserId = currentUser.userId
            PortfolioApp.instance.refreshUserComponent()
            // A null gender is passed to fromString as an empty string. Both callbacks end in
            // trackSignUpAndFinish, so a failed goal request still finishes the flow.
            getRecommendedGoalUseCase.executeUseCase(
                GetRecommendedGoalUseCase.RecommendedGoalRequestValues(age, currentUser.heightInCentimeters, currentUser.weightInGrams, Gender.Companion.fromString(currentUser.gender ?: "")),
                object : UseCase.UseCaseCallback<GetRecommendedGoalUseCase.RecommendedGoalResponseValues, GetRecommendedGoalUseCase.RecommendedGoalErrorValues> {
                    override fun onSuccess(responseValue: GetRecommendedGoalUseCase.RecommendedGoalResponseValues) {
                        trackSignUpAndFinish(service)
                    }

                    override fun onError(errorValue: GetRecommendedGoalUseCase.RecommendedGoalErrorValues) {
                        trackSignUpAndFinish(service)
                    }
                })
        }
    }

    /**
     * Pushes a user_signup trace whose "source" property is the sign-up service name, then stops
     * loading and moves to the gender picker.
     */
    fun trackSignUpAndFinish(service: String) {
        val sourceName = "Source".toLowerCase()
        AnalyticsHelper.newNamedTrace("user_signup")
            .putProperty(sourceName, service).push()

        view.stopLoading()
        view.showGenderPicker()
    }

    override fun onNextClick() {
        if (isEditMode) {
            // Does nothing if the user has not loaded yet. The !! operators throw if setFirstName
            // or setLastName was never called.
            currentUser?.run {
                email = mEmail
                firstName = mFirstName!!
                lastName = mLastName!!
                birthday = this@ProfileSetupPresenter.birthday
                diagnosticEnabled = this@ProfileSetupPresenter.diagnosticEnabled
                gender = mGender ?: Gender.OTHER.toString()
                updateAccount(this)
            }
        } else {
            FLogger.local.d(TAG, "create account socialAuth=$socialAuth emailAuth=$mEmailAuth")
            // Social
            view.startLoading()
            // If both auth objects are set, both sign-up requests are sent. The birthday !!
            // requires an earlier setBirthDate call.
            socialAuth?.let {
                it.apply {
                    email = mEmail
                    gender = mGender ?: Gender.OTHER.toString()
                    birthday = this@ProfileSetupPresenter.birthday!!
                    clientId = ClientUtils.getClientId("")
                    firstName = mFirstName!!
                    lastName = mLastName!!
                    diagnosticEnabled = this@ProfileSetupPresenter.diagnosticEnabled
                    mSignUpSocialUseCase.executeUseCase(SignUpSocialUseCase.RequestValues(it),
                        object : UseCase.UseCaseCallback<SignUpSocialUseCase.SuccessValue, SignUpSocialUseCase.ErrorValue> {
                            override fun onSuccess(responseValue: SignUpSocialUseCase.SuccessValue) {
                                // Fills the injected fields, including mAnalyticsHelper, before
                                // downloadRecommendedGoals reads them.
                                PortfolioApp.instance.applicationComponent.inject(this@ProfileSetupPresenter)
                                // The service name reported to analytics comes from the social
                                // auth object, or is empty when it has none.
                                downloadRecommendedGoals(it.service ?: "")
                            }

                            override fun onError(errorValue: SignUpSocialUseCase.ErrorValue) {
                                view.stopLoading()
                                view.showErrorMessage(errorValue.errorCode, errorValue.errorMessage)
                            }
                        })
                }
            }

            // Email
            mEmailAuth?.let {
                // Unlike the social branch, the email is not copied here, so the auth object keeps
                // the email it was created with.
                it.apply {
                    gender = mGender ?: Gender.OTHER.toString()
                    birthday = this@ProfileSetupPresenter.birthday!!
                    clientId = ClientUtils.getClientId("")
                    firstName = mFirstName!!
                    lastName = mLastName!!
                    diagnosticEnabled = this@ProfileSetupPresenter.diagnosticEnabled
                    mSignUpEmailUseCase.executeUseCase(SignUpEmailUseCase.RequestValues(it),
                        object : UseCase.UseCaseCallback<SignUpEmailUseCase.SuccessValue, SignUpEmailUseCase.ErrorValue> {
                            override fun onSuccess(responseValue: SignUpEmailUseCase.SuccessValue) {
                                PortfolioApp.instance.applicationComponent.inject(this@ProfileSetupPresenter)
                                downloadRecommendedGoals("Email".toLowerCase())
                            }

                            override fun onError(errorValue: SignUpEmailUseCase.ErrorValue) {
                                view.stopLoading()
                                view.showErrorMessage(errorValue.errorCode, errorValue.errorMessage)
                            }
                        })
                }
            }
        }
    }

    private var birthday: String? = null
    private var mGender: String? = null
    private var currentUser: MFUser? = null
    private var mFirstName: String? = null
    private var mLastName: String? = null
    private var mEmail = ""
    /**
     * Compares whole years from the calendar to today. A birthday one day short of 16 years ago
     * gives 15, which is below minimumAge, so the check is false.
     */
    private val isAgeValid: Boolean
        get() {
            var isValid = false
            birthdayCalendar?.let {
                val dateTime = LocalDate.fromCalendarFields(it)
                val ageDifference = Years.yearsBetween(dateTime, LocalDate.now()).years
                isValid = ageDifference >= minimumAge
            }
            return isValid
        }

    /**
     * Update user profile
     *
     * @param user MFUser
     */
    private fun updateAccount(user: MFUser) {
        FLogger.local.d(TAG, "updateAccount - userId = ${user.userId}")
        coroutineScope.launch {
            view.showBirthdayPicker()
            view.startLoading()
            val userResponse = withContext(ioDispatcher) {
                mUserRepository.updateUser(
                    user, true
                )
            }
            val networkResponse = userResponse
            if (networkResponse is ApiSuccessResponse) {
                FLogger.local.d(TAG, "updateAccount successfully")
                PortfolioApp.instance.applicationComponent.inject(this@ProfileSetupPresenter)
                downloadRecommendedGoals(user.authType ?: "")
            } else if (networkResponse is ApiErrorResponse) {
                FLogger.local.d(TAG, "updateAccount failed")
                view.showErrorMessage(
                    networkResponse.code, networkResponse.serverError?.message ?: ""
                )
                view.stopLoading()
                view.showNextStep()
            }
        }
    }

    /**
     * Reports one of three states: empty shows invalid with no message, badly formed shows invalid
     * with a localized message, and anything else shows valid.
     */
    private fun validateEmail(): Boolean {
        if (mEmail.isEmpty()) {
            view.showValidation(false, false, "")
            return false
        }
        if (!EmailValidator.isEmailValid(mEmail)) {
            val message = LanguageHelper.getString(PortfolioApp.instance, 2131821144)
            view.showValidation(false, true, message)
            return false
        }
        view.showValidation(true, false, "")
        return true
    }

    /**
     * Uses the first name's presence to toggle the next button.
     */
    private fun validateFirstName(): Boolean {
        return if (mFirstName.isNullOrBlank()) {
            view.setNextEnabled(false)
            false
        } else {
            view.setNextEnabled(true)
            true
        }
    }

    /**
     * Uses the last name's presence to toggle the skip button.
     */
    private fun validateLastName(): Boolean {
        return if (mLastName.isNullOrBlank()) {
            view.setSkipEnabled(false)
            false
        } else {
            view.setSkipEnabled(true)
            true
        }
    }

    /**
     * Enable or Disable submit button
     */
    private fun refreshSubmitState() {
        val validateEmail = validateEmail()
        if (!validateEmail) {
            view.showBirthdayPicker()
            return
        }
        val validateFirstName = validateFirstName()
        if (!validateFirstName) {
            view.showBirthdayPicker()
            return
        }
        val validateLastName = validateLastName()
        if (!validateLastName) {
            view.showBirthdayPicker()
            return
        }
        if (!isAgeValid) {
            view.showBirthdayPicker()
            return
        }
        if (!termsAccepted) {
            view.showBirthdayPicker()
            return
        }
        view.showNextStep()
    }

    companion object {
        private val TAG = ProfileSetupPresenter::class.java.simpleName
    }
}
