/*
 * Builds ToolbarViewModel objects for Dagger from a UserRepository provider and a DataStoreManager
 * provider. create() stores them in a new factory. Each get() resolves both and passes them to
 * newInstance, which runs the constructor.
 */
package com.welleto.presentation.common.viewmodels;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.UserRepository;

import dagger.internal.Provider;

public final class ToolbarViewModel_Factory implements Provider<ToolbarViewModel> {
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public ToolbarViewModel_Factory(javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ToolbarViewModel get() {
    // Both dependencies are fetched at call time, and a new view model comes back on every call.
    return newInstance(userRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static ToolbarViewModel_Factory create(javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ToolbarViewModel_Factory(userRepositoryProvider, dataStoreManagerProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static ToolbarViewModel newInstance(UserRepository userRepository,
      DataStoreManager dataStoreManager) {
    return new ToolbarViewModel(userRepository, dataStoreManager);
  }
}
