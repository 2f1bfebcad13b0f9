/*
 * Builds AAQViewModel objects for Dagger. The factory holds one provider per constructor
 * dependency. On each get(), it pulls a UserProjectRepository and a DataStoreManager from those
 * providers and passes both to newInstance, which calls the constructor. create() is the static
 * entry point that wires the providers into a new factory.
 */
package com.welleto.presentation.common.viewmodels;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.UserProjectRepository;

import dagger.internal.Provider;

public final class AAQViewModel_Factory implements Provider<AAQViewModel> {
  private final javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public AAQViewModel_Factory(javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.userProjectRepositoryProvider = userProjectRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public AAQViewModel get() {
    // Every call constructs a fresh view model, and the providers are queried here rather than
    // when the factory is built.
    return newInstance(userProjectRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static AAQViewModel_Factory create(
      javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AAQViewModel_Factory(userProjectRepositoryProvider, dataStoreManagerProvider);
  }

  public static AAQViewModel newInstance(UserProjectRepository userProjectRepository,
      DataStoreManager dataStoreManager) {
    return new AAQViewModel(userProjectRepository, dataStoreManager);
  }
}
