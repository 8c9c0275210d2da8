/*
 * Builds a HelpPresenter from four providers and calls bindView on it through
 * HelpPresenterMembersInjector before returning it, so each get constructs a new bound presenter.
 * newHelpPresenter builds one from ready values without that bindView step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenterFactory implements Factory<HelpPresenter> {
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider;
    private Provider<HelpContract.View2> viewProvider;

    /**
     * The constructor takes analytics first and view last, while provideInstance and the presenter
     * take the view first. provide passes the fields by name, so the two orders stay matched.
     */
    public HelpPresenterFactory(Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider,
            Provider<HelpContract.View2> viewProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sendFeedbackUseCaseProvider = sendFeedbackUseCaseProvider;
        this.viewProvider = viewProvider;
    }

    public static HelpPresenter provideInstance(Provider<HelpContract.View2> viewProvider2, Provider<DeviceRepository> deviceRepositoryProvider2, Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider2, Provider<AnalyticsHelper> analyticsHelperProvider2) {
        // Providers are read in presenter-constructor order: view, device repository, feedback use
        // case, analytics helper.
        HelpPresenter presenter = new HelpPresenter(viewProvider2.get(), deviceRepositoryProvider2.get(), sendFeedbackUseCaseProvider2.get(), analyticsHelperProvider2.get());
        // Binding happens only after construction completes.
        HelpPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    public HelpPresenter provide() {
        return provideInstance(this.viewProvider, this.deviceRepositoryProvider, this.sendFeedbackUseCaseProvider, this.analyticsHelperProvider);
    }

    @Override
    public HelpPresenter get() {
        return provide();
    }

    public static HelpPresenter newHelpPresenter(HelpContract.View2 view, DeviceRepository deviceRepository, SendFeedbackUseCase sendFeedbackUseCase, AnalyticsHelper analyticsHelper) {
        return new HelpPresenter(view, deviceRepository, sendFeedbackUseCase, analyticsHelper);
    }
}
