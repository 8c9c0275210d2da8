/*
 * Fills the fields of an UpdateFirmwareActivity from six providers when the injection framework
 * calls injectMembers. injectActivity takes one value from each provider. It hands four of them to
 * the shared DeviceRepositoryMembersInjector setters and sets the presenter field directly as the
 * last step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.ota.UpdateFirmwareActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateFirmwareActivityMembersInjector implements MembersInjector {
  private Provider<UpdateFirmwarePresenter> presenterProvider;
  private Provider<UserRepository> mUserRepositoryProvider;
  private Provider<SharedPreferencesManager> settingsProvider;
  private Provider<DeviceRepository> deviceRepositoryProvider;
  private Provider<MigrationManager> repositoryProvider;
  private Provider<AppSettings> analyticsProvider;

  public UpdateFirmwareActivityMembersInjector(Provider<UpdateFirmwarePresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider, Provider<SharedPreferencesManager> settingsProvider,
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> repositoryProvider,
      Provider<AppSettings> analyticsProvider) {
    // The providers are only stored here; none is asked for a value until an activity is injected.
    this.presenterProvider = presenterProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(Object updateFirmwareActivity) {
    // The cast throws ClassCastException if any other object is passed in.
    injectActivity((UpdateFirmwareActivity) updateFirmwareActivity);
  }

  /**
   * Sets the presenter.
   *
   * @param instance the instance
   * @param presenter the presenter
   */
  public static void setPresenter(UpdateFirmwareActivity instance, UpdateFirmwarePresenter presenter) {
    // Writes the field directly and is public and static, so it can also be called on its own to
    // set a presenter.
    instance.presenter = presenter;
  }

  /**
   * Inject activity.
   *
   * @param instance the instance
   */
  public void injectActivity(UpdateFirmwareActivity instance) {
    DeviceRepositoryMembersInjector.injectUserRepository(
        instance, mUserRepositoryProvider.get());
    DeviceRepositoryMembersInjector.injectSharedPreferencesManager(
        instance, settingsProvider.get());
    DeviceRepositoryMembersInjector.injectDeviceRepository(
        instance, deviceRepositoryProvider.get());
    // Field and setter names differ: the MigrationManager from repositoryProvider goes to
    // injectSettings, and the AppSettings from analyticsProvider goes to injectSessionManager.
    DeviceRepositoryMembersInjector.injectSettings(instance, repositoryProvider.get());
    DeviceRepositoryMembersInjector.injectSessionManager(instance, analyticsProvider.get());
    // The presenter comes last, after the repositories and settings are in place on the activity.
    setPresenter(instance, this.presenterProvider.get());
  }

}
