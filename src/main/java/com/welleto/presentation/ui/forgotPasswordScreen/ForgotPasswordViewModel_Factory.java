/*
 * Creates ForgotPasswordViewModel objects by pulling an AuthRepository and a DataStoreManager from
 * the two stored providers and passing them, in that order, to the view model's constructor.
 */
package com.welleto.presentation.ui.forgotPasswordScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;

import dagger.internal.Provider;

public final class ForgotPasswordViewModel_Factory implements Provider<ForgotPasswordViewModel> {
  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public ForgotPasswordViewModel_Factory(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Both providers are queried on every call, so each get() yields a new view model; the
    // argument order has to follow newInstance's parameter order.
    return newInstance(authRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ForgotPasswordViewModel_Factory(authRepositoryProvider, dataStoreManagerProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold both
   * dependencies.
   */
  public static ForgotPasswordViewModel newInstance(AuthRepository authRepository,
      DataStoreManager dataStoreManager) {
    return new ForgotPasswordViewModel(authRepository, dataStoreManager);
  }
}
