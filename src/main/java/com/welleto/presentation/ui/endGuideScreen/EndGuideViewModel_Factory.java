/*
 * Builds an EndGuideViewModel on request by taking one DataStoreManager from the stored provider
 * and passing it to the view model's constructor through newInstance.
 */
package com.welleto.presentation.ui.endGuideScreen;

import com.welleto.data.pref.DataStoreManager;

import dagger.internal.Provider;

public final class EndGuideViewModel_Factory implements Provider<EndGuideViewModel> {
  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public EndGuideViewModel_Factory(javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public EndGuideViewModel get() {
    // Each call asks the provider again and returns a new view model, so no instance is cached
    // here.
    return newInstance(dataStoreManagerProvider.get());
  }

  public static EndGuideViewModel_Factory create(
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new EndGuideViewModel_Factory(dataStoreManagerProvider);
  }

  public static EndGuideViewModel newInstance(DataStoreManager dataStoreManager) {
    return new EndGuideViewModel(dataStoreManager);
  }
}
