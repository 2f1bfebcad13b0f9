/*
 * Creates AuthRepository objects for Dagger. Each get() pulls an AuthService from the stored
 * provider and hands it to the repository constructor.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.AuthService;

import dagger.internal.Provider;

public final class AuthRepository_Factory implements Provider<AuthRepository> {
  private final javax.inject.Provider<AuthService> authServiceProvider;

  public AuthRepository_Factory(javax.inject.Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // newInstance always uses new, so the result is never shared between calls; only the service
    // may be shared, depending on its provider.
    return newInstance(authServiceProvider.get());
  }

  public static AuthRepository_Factory create(
      javax.inject.Provider<AuthService> authServiceProvider) {
    return new AuthRepository_Factory(authServiceProvider);
  }

  public static AuthRepository newInstance(AuthService authService) {
    return new AuthRepository(authService);
  }
}
