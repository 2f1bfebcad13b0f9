/*
 * Builds InspirationScreenViewModel instances for the dependency graph from three providers: a
 * Context, an InspirationRepository and a DataStoreManager. The constructor only stores the
 * providers. Each get() takes one value from each provider and passes them to newInstance, which
 * calls the view model constructor in that same order.
 */
package com.welleto.presentation.ui.inspirationScreen;

import android.content.Context;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.InspirationRepository;

import dagger.internal.Provider;

public final class InspirationScreenViewModel_Factory implements Provider<InspirationScreenViewModel> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<InspirationRepository> inspirationRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public InspirationScreenViewModel_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<InspirationRepository> inspirationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.inspirationRepositoryProvider = inspirationRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  /**
   * Queries all three providers on every call, so repeated calls produce separate view model
   * instances.
   */
  @Override
  public InspirationScreenViewModel get() {
    return newInstance(contextProvider.get(), inspirationRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  /**
   * Static shortcut to the constructor; it keeps no cache, so each call returns a new factory.
   */
  public static InspirationScreenViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<InspirationRepository> inspirationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new InspirationScreenViewModel_Factory(contextProvider, inspirationRepositoryProvider, dataStoreManagerProvider);
  }

  public static InspirationScreenViewModel newInstance(Context context,
      InspirationRepository inspirationRepository, DataStoreManager dataStoreManager) {
    return new InspirationScreenViewModel(context, inspirationRepository, dataStoreManager);
  }
}
