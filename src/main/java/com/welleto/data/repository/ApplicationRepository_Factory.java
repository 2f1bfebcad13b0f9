/*
 * Supplies ApplicationRepository instances to Dagger by taking an ApplicationService from the
 * injected provider and passing it to the repository constructor.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.ApplicationService;

import dagger.internal.Provider;

public final class ApplicationRepository_Factory implements Provider<ApplicationRepository> {
  private final javax.inject.Provider<ApplicationService> applicationServiceProvider;

  public ApplicationRepository_Factory(
      javax.inject.Provider<ApplicationService> applicationServiceProvider) {
    this.applicationServiceProvider = applicationServiceProvider;
  }

  @Override
  public ApplicationRepository get() {
    // The service is requested again on each call, and newInstance always constructs a new object,
    // so two get() calls give two repositories. Whether they share one service depends on the
    // provider passed in.
    return newInstance(applicationServiceProvider.get());
  }

  public static ApplicationRepository_Factory create(
      javax.inject.Provider<ApplicationService> applicationServiceProvider) {
    return new ApplicationRepository_Factory(applicationServiceProvider);
  }

  /**
   * Takes an already resolved service, so a caller that holds one needs no provider; get() also
   * goes through here.
   */
  public static ApplicationRepository newInstance(ApplicationService applicationService) {
    return new ApplicationRepository(applicationService);
  }
}
