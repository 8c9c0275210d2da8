package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating DatePickerPresenter objects.
 */
public final class DatePickerPresenterFactory implements Factory {

  private Provider<SleepSettingsContract.SleepSettingsView> viewProvider;

  public DatePickerPresenterFactory(Provider<SleepSettingsContract.SleepSettingsView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  /**
   * Creates a new DatePickerPresenter object.
   *
   * @return the date picker presenter
   */
  public DatePickerPresenter createPresenter() {
    return provideInstance(viewProvider);
  }

  /**
   * Provide instance.
   *
   * @param viewProvider the view provider
   * @return the date picker presenter
   */
  public static DatePickerPresenter provideInstance(
      Provider<SleepSettingsContract.SleepSettingsView> viewProvider) {
    // injectFields registers the presenter with the view, so it must run after construction.
    DatePickerPresenter presenter = new DatePickerPresenter(viewProvider.get());
    DatePickerPresenterMembersInjector.injectFields(presenter);
    return presenter;
  }

  /**
   * New instance.
   *
   * @param view the view
   * @return the date picker presenter
   */
  public static DatePickerPresenter newInstance(SleepSettingsContract.SleepSettingsView view) {
    // Unlike provideInstance, this skips injectFields, so the view is never given this presenter.
    return new DatePickerPresenter(view);
  }

  /** {@inheritDoc} */
  @Override
  public Object get() {
    return createPresenter();
  }
}
