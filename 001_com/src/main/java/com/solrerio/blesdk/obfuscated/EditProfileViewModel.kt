/*
 * Holds the edited names, height, weight, gender and picked image in private fields, seeded once
 * from GetUserUseCase. After every edit it recomputes whether saving is allowed by comparing these
 * fields with the loaded user. saveProfile writes the edits onto that user, encodes a picked image
 * off the main thread, and sends the user through UpdateUserUseCase. Every change reaches the
 * screen as a fresh UiState posted on one LiveData, so each state carries only what that step
 * sets.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.enums.Gender
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the edit-profile screen (EditProfileFragment): the signed-in user's names,
 * height, weight, gender and picked picture, saved to the profile in one update.
 */
class EditProfileViewModel(
    private val updateUser: UpdateUserUseCase,
    private val getUser: GetUserUseCase
) : ViewModel() {

    /**
     * What the screen shows; a null field leaves that part of the screen as it is. finishEvent is
     * set once the profile is saved.
     */
    data class UiState(
        val user: MFUser? = null,
        val saveEnabled: Boolean? = null,
        val imageUri: Uri? = null,
        val isLoading: Boolean = false,
        val finishEvent: kotlin.Unit? = null,
        val error: Pair<Int, String>? = null,
        val showOptionsDialog: Boolean = false
    )

    private val uiState = MutableLiveData<UiState>()
    private var user: MFUser? = null
    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * Height and weight stay 0 until the user loads.
     */
    private var heightInCentimeters = 0
    private var weightInGrams = 0
    private var gender: String? = null
    private var imageUri: Uri? = null
    /**
     * Set by a failed update and never cleared here, so save stays enabled after any failure.
     */
    private var saveFailed = false

    fun getUiState(): LiveData<UiState> = uiState

    /**
     * Loads the user once; the edits kept here survive the screen coming back.
     */
    fun start() {
        if (user != null) return
        getUser.executeUseCase(null, object : UseCase.UseCaseCallback<GetUserUseCase.GetUserResponseValue, UseCase.ErrorValues> {
            override fun onSuccess(response: GetUserUseCase.GetUserResponseValue) {
                // A success with no user leaves everything unset, so the next start tries again.
                val loaded = response.user ?: return
                user = loaded
                firstName = loaded.firstName
                lastName = loaded.lastName
                heightInCentimeters = loaded.heightInCentimeters
                weightInGrams = loaded.weightInGrams
                gender = loaded.gender
                // Save starts disabled, since the edit fields now equal the loaded user.
                uiState.value = UiState(user = loaded, saveEnabled = false)
            }

            override fun onError(errorValue: UseCase.ErrorValues) {
                FLogger.local.e(TAG, "start - no user")
            }
        })
    }

    fun setFirstName(name: String) {
        firstName = name
        changed()
    }

    fun setLastName(name: String) {
        lastName = name
        changed()
    }

    fun setHeight(centimeters: Int) {
        heightInCentimeters = centimeters
        changed()
    }

    fun setWeight(grams: Int) {
        weightInGrams = grams
        changed()
    }

    fun setGender(value: Gender) {
        gender = value.value
        changed()
    }

    fun onImageResult(intent: Intent?) {
        val uri = intent?.data ?: return
        imageUri = uri
        uiState.value = UiState(imageUri = uri, saveEnabled = hasChanges())
    }

    fun hasChanges(): Boolean {
        // With no loaded user there is nothing to compare, so save stays off. Example: typing a
        // first name back to its loaded value turns save off again, unless an image was picked or
        // a save failed.
        val current = user ?: return false
        return firstName != current.firstName || lastName != current.lastName ||
            heightInCentimeters != current.heightInCentimeters || weightInGrams != current.weightInGrams ||
            gender != current.gender || imageUri != null || saveFailed
    }

    private fun changed() {
        // LiveData's value setter must run on the main thread, so the setters that reach this must
        // too.
        uiState.value = UiState(saveEnabled = hasChanges())
    }

    fun saveProfile() {
        val current = user ?: return
        // The edits are written onto the held user itself, so afterwards hasChanges sees those
        // fields as unchanged; only a picked image or a failure keeps save enabled.
        current.firstName = firstName
        current.lastName = lastName
        current.heightInCentimeters = heightInCentimeters
        current.weightInGrams = weightInGrams
        current.gender = gender
        uiState.value = UiState(isLoading = true)
        // Without a picked image the update runs at once; return update(current) just returns its
        // Unit.
        val picked = imageUri ?: return update(current)
        // the picked photo goes on the profile as the base64 of the screen's 200 x 200 round crop
        CoroutineScope(Dispatchers.Main).launch {
            try {
                current.profilePicture = withContext(Dispatchers.IO) {
                    val bytes = ByteArrayOutputStream()
                    ProfilePictureBitmapLoader(picked).load().compress(Bitmap.CompressFormat.PNG, 100, bytes)
                    Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
                }
            } catch (e: Exception) {
                // If the image cannot be read or encoded, the failure is only logged and the
                // update still runs, so the user keeps whatever profilePicture it had.
                FLogger.local.e(TAG, "saveProfile - photo not read e=$e")
            }
            update(current)
        }
    }

    private fun update(current: MFUser) {
        updateUser.executeUseCase(UpdateUserUseCase.RequestValues(current), object : UseCase.UseCaseCallback<UpdateUserUseCase.Success2, UpdateUserUseCase.Failure> {
            override fun onSuccess(response: UpdateUserUseCase.Success2) {
                uiState.value = UiState(isLoading = false, finishEvent = kotlin.Unit)
            }

            override fun onError(errorValue: UpdateUserUseCase.Failure) {
                saveFailed = true
                // The error pair carries the failure's code and message for the screen to show.
                uiState.value = UiState(isLoading = false, saveEnabled = true, error = Pair(errorValue.errorCode, errorValue.message))
            }
        })
    }

    companion object {
        private const val TAG = "EditProfileViewModel"
    }
}
