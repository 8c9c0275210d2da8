/*
 * Builds a new SignUpEmailOtpPresenter on each get(). The view goes to the constructor, then the
 * two OTP use cases are written into fields, and last attach() runs through
 * SignUpEmailOtpPresenterMembersInjector.postInject. newSignUpEmailOtpPresenter only runs the
 * constructor and leaves both fields and the attach step to its caller.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpEmailOtpPresenterFactory implements Factory {

    private Provider<EmailOtpContract.EmailOtpView> view;

    /**
     * Supplies the RequestEmailOtpUseCase that ends up in the presenter's mRequestEmailOtp.
     */
    private Provider<RequestEmailOtpUseCase> authRepository;

    /**
     * Supplies the VerifyEmailOtp that ends up in the presenter's mVerifyEmailOtp.
     */
    private Provider<VerifyEmailOtp> profileRepository;

    public SignUpEmailOtpPresenterFactory(
            Provider<EmailOtpContract.EmailOtpView> view,
            Provider<RequestEmailOtpUseCase> authRepository,
            Provider<VerifyEmailOtp> profileRepository) {
        this.view = view;
        this.authRepository = authRepository;
        this.profileRepository = profileRepository;
    }

    public static SignUpEmailOtpPresenter newSignUpEmailOtpPresenter(
            EmailOtpContract.EmailOtpView view) {
        return new SignUpEmailOtpPresenter(view);
    }

    public static SignUpEmailOtpPresenter provideInstance(
            Provider<EmailOtpContract.EmailOtpView> provider,
            Provider<RequestEmailOtpUseCase> provider1,
            Provider<VerifyEmailOtp> provider2) {
        // The view provider is read first. If any later get() throws, this presenter is dropped
        // without being attached.
        SignUpEmailOtpPresenter signUpEmailOtpPresenter = new SignUpEmailOtpPresenter(
                provider.get());
        SignUpEmailOtpPresenterMembersInjector.injectAuthRepository(signUpEmailOtpPresenter, provider1.get());
        SignUpEmailOtpPresenterMembersInjector.injectProfileRepository(signUpEmailOtpPresenter, provider2.get());
        // attach() runs only after both use-case fields are assigned, so any use of them during
        // attach finds them set.
        SignUpEmailOtpPresenterMembersInjector.postInject(signUpEmailOtpPresenter);
        return signUpEmailOtpPresenter;
    }

    public SignUpEmailOtpPresenter provideSignUpEmailOtpPresenter() {
        return provideInstance(
                view,
                authRepository,
                profileRepository);
    }

    @Override
    public Object get() {
        return provideSignUpEmailOtpPresenter();
    }
}
