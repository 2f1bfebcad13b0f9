/*
 * Builds LoginViewModel instances for the dependency graph. The constructor stores an
 * AuthRepository provider and a DataStoreManager provider. Each get() pulls one value from each
 * and passes them to newInstance, which calls the LoginViewModel constructor. create wraps the
 * same providers in a new factory.
 */
package com.welleto.presentation.ui.loginScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;

import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Provider<LoginViewModel> {
  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public LoginViewModel_Factory(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  /**
   * Reads both providers afresh on every call, so each call yields a distinct view model; the
   * argument order must match newInstance.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(authRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static LoginViewModel_Factory create(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, dataStoreManagerProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository,
      DataStoreManager dataStoreManager) {
    return new LoginViewModel(authRepository, dataStoreManager);
  }
}
