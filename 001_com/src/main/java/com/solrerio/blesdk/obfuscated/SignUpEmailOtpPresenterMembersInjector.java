/*
 * Writes the two OTP use cases into an existing SignUpEmailOtpPresenter and then calls attach().
 * SignUpEmailOtpPresenterFactory reuses the static setters and postInject when it builds a
 * presenter itself. The instance injectMembers pulls fresh values from its own two providers.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpEmailOtpPresenterMembersInjector implements MembersInjector {

    private Provider<RequestEmailOtpUseCase> authRepository;

    private Provider<VerifyEmailOtp> profileRepository;

    public SignUpEmailOtpPresenterMembersInjector(Provider<RequestEmailOtpUseCase> authRepository,
            Provider<VerifyEmailOtp> profileRepository) {
        this.authRepository = authRepository;
        this.profileRepository = profileRepository;
    }

    public static void injectAuthRepository(SignUpEmailOtpPresenter signUpEmailOtpPresenter,
            RequestEmailOtpUseCase authRepository) {
        // A direct field write, so mRequestEmailOtp has to stay visible from this package.
        signUpEmailOtpPresenter.mRequestEmailOtp = authRepository;
    }

    public static void injectProfileRepository(SignUpEmailOtpPresenter signUpEmailOtpPresenter,
            VerifyEmailOtp profileRepository) {
        // Like injectAuthRepository, this needs mVerifyEmailOtp to be non-private.
        signUpEmailOtpPresenter.mVerifyEmailOtp = profileRepository;
    }

    public static void postInject(SignUpEmailOtpPresenter signUpEmailOtpPresenter) {
        signUpEmailOtpPresenter.attach();
    }

    /**
     * Calls attach() on every call. Using this on a presenter built by SignUpEmailOtpPresenterFactory
     * attaches it twice.
     */
    public void injectMembers(SignUpEmailOtpPresenter signUpEmailOtpPresenter) {
        injectAuthRepository(signUpEmailOtpPresenter, authRepository.get());
        injectProfileRepository(signUpEmailOtpPresenter, profileRepository.get());
        postInject(signUpEmailOtpPresenter);
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast is unchecked, so any other type throws ClassCastException.
        injectMembers((SignUpEmailOtpPresenter) instance);
    }
}
