/*
 * Builds UpdateViewModel objects for Dagger from an ApplicationRepository provider and a
 * DataStoreManager provider. create() wires both into a new factory. get() resolves them and
 * forwards them to newInstance, which calls the constructor.
 */
package com.welleto.presentation.common.viewmodels;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.ApplicationRepository;

import dagger.internal.Provider;

public final class UpdateViewModel_Factory implements Provider<UpdateViewModel> {
  private final javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public UpdateViewModel_Factory(javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public UpdateViewModel get() {
    // Resolution happens per call, so each get() asks both providers again and returns a distinct
    // view model.
    return newInstance(applicationRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static UpdateViewModel_Factory create(
      javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new UpdateViewModel_Factory(applicationRepositoryProvider, dataStoreManagerProvider);
  }

  /**
   * Lets code that already has both dependencies build the view model with no providers involved.
   */
  public static UpdateViewModel newInstance(ApplicationRepository applicationRepository,
      DataStoreManager dataStoreManager) {
    return new UpdateViewModel(applicationRepository, dataStoreManager);
  }
}
