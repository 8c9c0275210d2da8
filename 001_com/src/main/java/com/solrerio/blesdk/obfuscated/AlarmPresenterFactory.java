/*
 * Builds AlarmPresenter objects through the Factory interface. The constructor only stores eight
 * providers, and get goes through createInstance into createWithProviders. That method calls get
 * once on each provider, constructs the presenter, and then runs
 * AlarmPresenterMembersInjector.inject so onInjected runs before the presenter is returned.
 * newInstance builds the same presenter from ready values and skips that step. The presenter's
 * arguments are, in order: view, string, alarm list, single alarm, SetAlarms, AlarmHelper,
 * DeleteAlarm and UserRepository.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.alarm.Alarm;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class AlarmPresenterFactory implements Factory {

    private Provider<AlarmHelper> dataProvider;

    private Provider<DeleteAlarm> settingsProvider;

    private Provider<Alarm> alarmProvider;

    private Provider<ArrayList<Alarm>> alarmsProvider;

    private Provider<SetAlarms> helperProvider;

    private Provider<String> titleProvider;

    private Provider<AlarmContract.AlarmView> viewProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * This parameter order differs from the presenter's argument order, so a new dependency must
     * be placed by position in both. Nothing is fetched here, and each build calls get on every
     * provider again.
     */
    public AlarmPresenterFactory(Provider<AlarmHelper> dataProvider, Provider<DeleteAlarm> settingsProvider,
            Provider<Alarm> alarmProvider, Provider<ArrayList<Alarm>> alarmsProvider,
            Provider<SetAlarms> helperProvider, Provider<String> titleProvider,
            Provider<AlarmContract.AlarmView> viewProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.alarmProvider = alarmProvider;
        this.alarmsProvider = alarmsProvider;
        this.helperProvider = helperProvider;
        this.titleProvider = titleProvider;
        this.viewProvider = viewProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Unlike createWithProviders, this never calls onInjected on the presenter it returns.
     */
    public static AlarmPresenter newInstance(AlarmContract.AlarmView alarmView, String str, ArrayList<Alarm> arrayList, Alarm alarm, SetAlarms setAlarms, AlarmHelper alarmHelper, DeleteAlarm deleteAlarm, UserRepository userRepository) {
        return new AlarmPresenter(alarmView, str, arrayList, alarm, setAlarms, alarmHelper, deleteAlarm, userRepository);
    }

    public static AlarmPresenter createWithProviders(Provider<AlarmContract.AlarmView> provider, Provider<String> provider2, Provider<ArrayList<Alarm>> provider3, Provider<Alarm> provider4, Provider<SetAlarms> provider5, Provider<AlarmHelper> provider6, Provider<DeleteAlarm> provider7, Provider<UserRepository> provider8) {
        AlarmPresenter alarmPresenter = new AlarmPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
        // Runs onInjected right after construction, so any setup it does is finished before the
        // caller gets the presenter.
        AlarmPresenterMembersInjector.inject(alarmPresenter);
        return alarmPresenter;
    }

    public AlarmPresenter createInstance() {
        // Reorders the stored providers into constructor order. For example, helperProvider
        // supplies SetAlarms, dataProvider supplies AlarmHelper and settingsProvider supplies
        // DeleteAlarm, so match them by type, not by field name.
        return createWithProviders(this.viewProvider, this.titleProvider, this.alarmsProvider, this.alarmProvider, this.helperProvider, this.dataProvider, this.settingsProvider, this.mUserRepositoryProvider);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
