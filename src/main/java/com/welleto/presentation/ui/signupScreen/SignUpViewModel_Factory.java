/*
 * Builds SignUpViewModel objects for the dependency graph. The constructor only stores the two
 * providers. Each get() reads one value from each provider and passes both to newInstance, which
 * calls the SignUpViewModel constructor; create is a static shortcut for the factory constructor.
 */
package com.welleto.presentation.ui.signupScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;

import dagger.internal.Provider;

public final class SignUpViewModel_Factory implements Provider<SignUpViewModel> {
  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public SignUpViewModel_Factory(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Arguments are evaluated left to right, so the repository provider is read before the data
    // store provider, matching newInstance's parameter order.
    return newInstance(authRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static SignUpViewModel_Factory create(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new SignUpViewModel_Factory(authRepositoryProvider, dataStoreManagerProvider);
  }

  public static SignUpViewModel newInstance(AuthRepository authRepository,
      DataStoreManager dataStoreManager) {
    return new SignUpViewModel(authRepository, dataStoreManager);
  }
}
