/*
 * Defines the profile-setup presenter and view pair. The view forwards clicks, birth date, gender,
 * names, email and validity flags to the presenter. The presenter can drive the view's next and
 * skip enabling, validation and error messages, sign-up screens, pickers, loading indicators,
 * state restoring and the move to the next step.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Bundle;
import android.text.Spanned;

import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.SignUpSocialAuth;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.enums.Gender;

import java.util.Calendar;
import java.util.Date;

public final class ProfileSetupContract {

    public static abstract class ProfileSetupPresenterBase extends CoroutineService {

        // View -> presenter
        public abstract void onBackClick();

        public abstract void onNextClick();

        public abstract void onSignUpClick();

        public abstract void setBirthDate(Date birthDate, Calendar calendar);

        public abstract void setGender(Gender gender);

        public abstract void setFirstName(String firstName);

        public abstract void setLastName(String lastName);

        public abstract void setEmail(String email);

        /**
         * The view reports validity as a separate flag, apart from the email text passed to
         * setEmail.
         */
        public abstract void setEmailValid(boolean emailValid);

        public abstract void setNameValid(boolean nameValid);

        public abstract Calendar getCalendar();
    }

    public interface ProfileSetupView extends BaseView<ProfileSetupPresenterBase> {

        void hideLoading();

        void setSkipEnabled(boolean enabled);

        void setNextEnabled(boolean enabled);

        /**
         * The two boolean parameters are passed alongside the message in one call.
         */
        void showValidation(boolean isName, boolean isEmail, String message);

        /**
         * This carries a numeric code with the message, unlike showError, which takes a visibility
         * flag instead.
         */
        void showErrorMessage(int code, String message);

        void showEmailSignUp(SignUpEmailAuth auth);

        void showSocialSignUp(SignUpSocialAuth auth);

        void showProfile(MFUser user);

        void showGenderPicker();

        void showBirthdayPicker();

        void showAvatar(String avatarUrl);

        void showGender(Gender gender);

        void showTerms(Spanned terms);

        void startLoading();

        void stopLoading();

        void restoreState(Bundle saveInstance);

        void showNextStep();

        void showError(boolean toShow, String message);
    }
}
