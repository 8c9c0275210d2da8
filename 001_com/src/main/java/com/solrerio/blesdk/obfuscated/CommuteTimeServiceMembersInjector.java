/*
 * Dagger members injector that fills a CommuteTimeService's durationUtils field with a
 * TravelTimeUseCase taken from the stored provider on each injectMembers call.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.microapp.CommuteTimeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommuteTimeServiceMembersInjector implements MembersInjector<CommuteTimeService> {
    private Provider<TravelTimeUseCase> commuteSettingsProvider;

    public CommuteTimeServiceMembersInjector(Provider<TravelTimeUseCase> commuteSettingsProvider) {
        this.commuteSettingsProvider = commuteSettingsProvider;
    }

    @Override
    public void injectMembers(CommuteTimeService commuteTimeService) {
        injectFields(commuteTimeService);
    }

    public void injectFields(CommuteTimeService commuteTimeService) {
        injectCommuteSettings(commuteTimeService, commuteSettingsProvider.get());
    }

    /**
     * Static, so other code can set the field without an injector instance. The target field is
     * durationUtils, not commuteSettings, so search for that name.
     */
    public static void injectCommuteSettings(CommuteTimeService commuteTimeService, TravelTimeUseCase commuteSettings) {
        commuteTimeService.durationUtils = commuteSettings;
    }
}
