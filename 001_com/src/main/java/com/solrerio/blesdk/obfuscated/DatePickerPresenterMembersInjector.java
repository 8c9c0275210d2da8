package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class DatePickerPresenterMembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object datePickerPresenter) {
    inject((DatePickerPresenter) datePickerPresenter);
  }

  /**
   * Inject fields.
   *
   * @param instance the instance
   */
  public void inject(DatePickerPresenter instance) {
    injectFields(instance);
  }

  /**
   * Inject fields.
   *
   * @param instance the instance
   */
  public static void injectFields(DatePickerPresenter instance) {
    // Injection here consists only of registering the presenter with its view through attachView.
    instance.attachView();
  }
}
