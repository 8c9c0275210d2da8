/*
 * Builds a DeleteAccountPresenter from five providers, then calls bindView on it through
 * DeleteAccountPresenterMembersInjector before handing it out. get, provide and provideInstance
 * form one path, and each call constructs a new presenter. newDeleteAccountPresenter builds one
 * from ready values and skips the bindView step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountPresenterFactory implements Factory<DeleteAccountPresenter> {
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<DeleteLogoutUserUseCase> deleteLogoutUserUseCaseProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider;
    private Provider<DeleteAccountContract.View2> viewProvider;

    /**
     * Arguments arrive in the order the presenter constructor takes them: view, device repository,
     * analytics helper, feedback use case, then the delete/logout use case.
     */
    public DeleteAccountPresenterFactory(Provider<DeleteAccountContract.View2> viewProvider2, Provider<DeviceRepository> deviceRepositoryProvider2, Provider<AnalyticsHelper> analyticsHelperProvider2, Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider2, Provider<DeleteLogoutUserUseCase> deleteLogoutUserUseCaseProvider2) {
        this.viewProvider = viewProvider2;
        this.deviceRepositoryProvider = deviceRepositoryProvider2;
        this.analyticsHelperProvider = analyticsHelperProvider2;
        this.sendFeedbackUseCaseProvider = sendFeedbackUseCaseProvider2;
        this.deleteLogoutUserUseCaseProvider = deleteLogoutUserUseCaseProvider2;
    }

    public static DeleteAccountPresenter provideInstance(Provider<DeleteAccountContract.View2> viewProvider2, Provider<DeviceRepository> deviceRepositoryProvider2, Provider<AnalyticsHelper> analyticsHelperProvider2, Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider2, Provider<DeleteLogoutUserUseCase> deleteLogoutUserUseCaseProvider2) {
        // Each provider is read once per call, in constructor order.
        DeleteAccountPresenter presenter = new DeleteAccountPresenter(viewProvider2.get(), deviceRepositoryProvider2.get(), analyticsHelperProvider2.get(), sendFeedbackUseCaseProvider2.get(), deleteLogoutUserUseCaseProvider2.get());
        // bindView runs only after construction finishes, so callers of get and provide receive a
        // presenter that is already bound.
        DeleteAccountPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    public DeleteAccountPresenter provide() {
        return provideInstance(this.viewProvider, this.deviceRepositoryProvider, this.analyticsHelperProvider, this.sendFeedbackUseCaseProvider, this.deleteLogoutUserUseCaseProvider);
    }

    @Override
    public DeleteAccountPresenter get() {
        return provide();
    }

    /**
     * Unlike provideInstance, this does not call bindView on the new presenter.
     */
    public static DeleteAccountPresenter newDeleteAccountPresenter(DeleteAccountContract.View2 view, DeviceRepository deviceRepository, AnalyticsHelper analyticsHelper, SendFeedbackUseCase sendFeedbackUseCase, DeleteLogoutUserUseCase deleteLogoutUserUseCase) {
        return new DeleteAccountPresenter(view, deviceRepository, analyticsHelper, sendFeedbackUseCase, deleteLogoutUserUseCase);
    }
}
