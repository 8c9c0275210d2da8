/*
 * Loads the current user into memory, fills in a zero height or weight with an estimate from
 * gender and age, and pushes the values to the view. The view's unit and value changes edit that
 * same in-memory user. On submit, a recommended-goal request is made, and the user is saved
 * through the repository on the IO dispatcher. `start` must finish loading the user before setters
 * or `submit` have any effect.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.enums.Gender
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingHeightWeightPresenter constructor(
    private val mView: HeightWeightContract.HeightWeightView,
    private val mUserRepository: UserRepository,
    private val mGetRecommendedGoalUseCase: GetRecommendedGoalUseCase
) : HeightWeightContract.HeightWeightPresenterBase() {

    /**
     * Null until `start` loads it; every setter and `submit` silently does nothing while it is
     * null, and edits mutate this object in place.
     */
    private var currentUser: MFUser? = null

    companion object {
        val TAG: String = OnboardingHeightWeightPresenter::class.java.simpleName
    }

    fun bindPresenter() {
        mView.setPresenter(this)
    }

    /**
     * The flag is only ever lowered, never raised: a user already at false stays false, and one at
     * true takes `isDefaultValuesUsed`. The user is then persisted with the second argument set to
     * true.
     */
    fun onSetUpHeightWeightComplete(user: MFUser, isDefaultValuesUsed: Boolean) {
        FLogger.INSTANCE.local.d(OnboardingHeightWeightPresenter.Companion.TAG, "onSetUpHeightWeightComplete")
        coroutineScope.launch {
            if (user.useDefaultBiometric) {
                user.useDefaultBiometric = isDefaultValuesUsed
            }
            withContext(ioDispatcher) {
                mUserRepository.updateUser(user, true)
            }
        }
    }

    /**
     * The summary is shown before any saving happens. Both callbacks save the user the same way,
     * so the goal response is ignored and an error does not block the save.
     */
    override fun submit(useDefaultValues: Boolean) {
        FLogger.INSTANCE.local.d(OnboardingHeightWeightPresenter.Companion.TAG, "completeOnboarding currentUser=$currentUser")
        this.mView.showSummary()
        var user = this.currentUser
        user?.let {
            // Age is worked out from the birthday and passed along with height in centimetres and
            // weight in grams.
            var currentAge = MFUser.getAge(it.birthday)
            FLogger.INSTANCE.local.d(
                OnboardingHeightWeightPresenter.Companion.TAG,
                "completeOnboarding update heightUnit=" + it.heightUnit +
                        ", weightUnit=" + it.weightUnit + "," +
                        " height=" + it.heightInCentimeters +
                        ", weight=" + it.weightInGrams
            )
            mGetRecommendedGoalUseCase.executeUseCase(GetRecommendedGoalUseCase.RecommendedGoalRequestValues(
                currentAge, it.heightInCentimeters, it.weightInGrams, Gender.Companion.fromString(it.gender ?: "")),
                object : UseCase.UseCaseCallback<GetRecommendedGoalUseCase.RecommendedGoalResponseValues,
                        GetRecommendedGoalUseCase.RecommendedGoalErrorValues> {
                    override fun onSuccess(responseValue: GetRecommendedGoalUseCase.RecommendedGoalResponseValues) {
                        onSetUpHeightWeightComplete(it, useDefaultValues)
                    }

                    override fun onError(errorValue: GetRecommendedGoalUseCase.RecommendedGoalErrorValues) {
                        onSetUpHeightWeightComplete(it, useDefaultValues)
                    }

                })
        }

    }

    override fun setHeightUnit(unit: com.portfolio.platform.enums.Unit) {
        FLogger.INSTANCE.local.d(
            OnboardingHeightWeightPresenter.Companion.TAG, "onUnitHeightChanged unit=" + unit
        )
        // Only the display unit changes; the stored height stays in centimetres and is shown again
        // in the new unit.
        this.currentUser?.let {
            it.heightUnit = unit
            mView.showHeight(it.heightInCentimeters, it.heightUnit)
        }
    }

    override fun setWeightUnit(unit: com.portfolio.platform.enums.Unit) {
        FLogger.INSTANCE.local.d(
            OnboardingHeightWeightPresenter.Companion.TAG, "onUnitWeightChanged unit=" + unit
        )
        this.currentUser?.let {
            it.weightUnit = unit
            mView.showWeight(it.weightInGrams, it.weightUnit)
        }
    }

    /**
     * Takes centimetres; unlike the unit setters, it does not refresh the view.
     */
    override fun setHeight(i: Int) {
        FLogger.INSTANCE.local.d(
            OnboardingHeightWeightPresenter.Companion.TAG,
            "onHeightChanged heightInCentimeters=" + i
        )
        this.currentUser?.let {
            it.heightInCentimeters = i
        }
    }

    /**
     * Takes grams; it does not refresh the view.
     */
    override fun setWeight(i: Int) {
        FLogger.INSTANCE.local.d(
            OnboardingHeightWeightPresenter.Companion.TAG,
            "onWeightChanged weightInGram=" + i
        )
        this.currentUser?.let {
            it.weightInGrams = i
        }
    }

    override fun start() {
        this.coroutineScope.launch {
            // The repository is read only on the first start, so restarting keeps unsaved edits to
            // the user.
            if (currentUser == null) {
                currentUser =
                    withContext(this@OnboardingHeightWeightPresenter.ioDispatcher) {
                        this@OnboardingHeightWeightPresenter.mUserRepository.getCurrentUser()
                    }
            }
            FLogger.INSTANCE.local.d(
                OnboardingHeightWeightPresenter.Companion.TAG,
                "start with currentUser=" + this@OnboardingHeightWeightPresenter.currentUser
            )
            this@OnboardingHeightWeightPresenter.currentUser?.let {
                // Fill in missing height or weight with estimates from gender and age
                if (it.heightInCentimeters == 0 || it.weightInGrams == 0) {
                    // The pair's first value is used as centimetres and its second as kilograms.
                    val pair = HealthEstimator.estimateHeightAndWeight(
                        Gender.Companion.fromString(it.gender ?: ""),
                        MFUser.getAge(it.birthday)
                    )
                    if (it.heightInCentimeters == 0) {
                        it.heightInCentimeters = pair.first.toInt()
                    }
                    if (it.weightInGrams == 0) {
                        // The value is truncated before scaling, so an estimate of 70.6 becomes 70
                        // and is stored as 70000 grams.
                        it.weightInGrams = pair.second.toInt() * 1000
                    }
                }
                // If the value is still zero after estimating, that field is not sent to the view.
                if (it.heightInCentimeters > 0) {
                    this@OnboardingHeightWeightPresenter.mView.showHeight(it.heightInCentimeters, it.heightUnit)
                }
                if (it.weightInGrams > 0) {
                    this@OnboardingHeightWeightPresenter.mView.showWeight(it.weightInGrams, it.weightUnit)
                }
            }
            // Runs even when no user was found, so the loading state always ends.
            this@OnboardingHeightWeightPresenter.mView.hideLoading()
        }
    }

    override fun stop() {
    }

}
