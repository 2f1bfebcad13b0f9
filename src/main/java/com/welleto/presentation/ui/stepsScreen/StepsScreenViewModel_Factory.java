/*
 * Builds StepsScreenViewModel objects from a single DataStoreManager provider. The constructor
 * stores the provider, get() reads one value from it per call and hands it to newInstance, and
 * create is a static shortcut for the factory constructor.
 */
package com.welleto.presentation.ui.stepsScreen;

import com.welleto.data.pref.DataStoreManager;

import dagger.internal.Provider;

public final class StepsScreenViewModel_Factory implements Provider<StepsScreenViewModel> {
  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public StepsScreenViewModel_Factory(javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public StepsScreenViewModel get() {
    // Every call creates a new view model; this factory caches nothing.
    return newInstance(dataStoreManagerProvider.get());
  }

  public static StepsScreenViewModel_Factory create(
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new StepsScreenViewModel_Factory(dataStoreManagerProvider);
  }

  public static StepsScreenViewModel newInstance(DataStoreManager dataStoreManager) {
    return new StepsScreenViewModel(dataStoreManager);
  }
}
