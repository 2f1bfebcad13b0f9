/*
 * Builds OTPVerificationViewModel instances for dependency injection. Each get() call pulls one
 * AuthRepository and one DataStoreManager from the two stored providers and passes them to
 * newInstance, which calls the view model's constructor. The static create() wraps a pair of
 * providers into a factory. Code that already holds both dependencies can call newInstance
 * directly.
 */
package com.welleto.presentation.ui.otpVerification;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;

import dagger.internal.Provider;

public final class OTPVerificationViewModel_Factory implements Provider<OTPVerificationViewModel> {
  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public OTPVerificationViewModel_Factory(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public OTPVerificationViewModel get() {
    // Both providers are asked again on every call, so each get() returns a new view model.
    // Whether the repository and store are shared between calls depends on how those providers are
    // scoped.
    return newInstance(authRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static OTPVerificationViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new OTPVerificationViewModel_Factory(authRepositoryProvider, dataStoreManagerProvider);
  }

  public static OTPVerificationViewModel newInstance(AuthRepository authRepository,
      DataStoreManager dataStoreManager) {
    return new OTPVerificationViewModel(authRepository, dataStoreManager);
  }
}
