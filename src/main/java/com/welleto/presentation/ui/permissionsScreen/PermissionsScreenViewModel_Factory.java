/*
 * Builds PermissionsScreenViewModel instances for injection from a single DataStoreManager
 * provider. get() asks that provider for a store and passes it to newInstance, which calls the
 * constructor, so each get() yields a new view model. create() wraps a provider into a factory,
 * and newInstance serves callers that already hold the store.
 */
package com.welleto.presentation.ui.permissionsScreen;

import com.welleto.data.pref.DataStoreManager;

import dagger.internal.Provider;

public final class PermissionsScreenViewModel_Factory implements Provider<PermissionsScreenViewModel> {
  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public PermissionsScreenViewModel_Factory(javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public PermissionsScreenViewModel get() {
    return newInstance(dataStoreManagerProvider.get());
  }

  public static PermissionsScreenViewModel_Factory create(
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new PermissionsScreenViewModel_Factory(dataStoreManagerProvider);
  }

  public static PermissionsScreenViewModel newInstance(DataStoreManager dataStoreManager) {
    return new PermissionsScreenViewModel(dataStoreManager);
  }
}
