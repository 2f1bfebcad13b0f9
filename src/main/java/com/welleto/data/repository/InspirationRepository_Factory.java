/*
 * Hands out InspirationRepository instances to Dagger, each built by newInstance around the
 * InspirationService that the stored provider yields at call time.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.InspirationService;

import dagger.internal.Provider;

public final class InspirationRepository_Factory implements Provider<InspirationRepository> {
  private final javax.inject.Provider<InspirationService> inspirationServiceProvider;

  public InspirationRepository_Factory(
      javax.inject.Provider<InspirationService> inspirationServiceProvider) {
    this.inspirationServiceProvider = inspirationServiceProvider;
  }

  @Override
  public InspirationRepository get() {
    // The service lookup happens here, not in the constructor, so building this factory does not
    // yet create any service or network objects.
    return newInstance(inspirationServiceProvider.get());
  }

  public static InspirationRepository_Factory create(
      javax.inject.Provider<InspirationService> inspirationServiceProvider) {
    return new InspirationRepository_Factory(inspirationServiceProvider);
  }

  /**
   * Builds a repository from a given service without touching any provider, and is the single
   * construction path that get() also uses.
   */
  public static InspirationRepository newInstance(InspirationService inspirationService) {
    return new InspirationRepository(inspirationService);
  }
}
