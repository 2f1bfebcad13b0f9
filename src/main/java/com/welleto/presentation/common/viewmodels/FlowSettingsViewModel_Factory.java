/*
 * Builds FlowSettingsViewModel objects for Dagger from three providers: an Android Context, an
 * ApplicationRepository and a DataStoreManager. create() wires the providers into a new factory.
 * get() resolves each provider once per call and hands the results to newInstance, which invokes
 * the constructor in the same argument order.
 */
package com.welleto.presentation.common.viewmodels;

import android.content.Context;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.ApplicationRepository;

import dagger.internal.Provider;

public final class FlowSettingsViewModel_Factory implements Provider<FlowSettingsViewModel> {
  /**
   * The Context arrives through a provider like the other dependencies, so it is resolved only
   * when get() runs.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public FlowSettingsViewModel_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public FlowSettingsViewModel get() {
    // Each call yields a separate view model instance, while the providers decide whether their
    // own dependencies are shared.
    return newInstance(contextProvider.get(), applicationRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static FlowSettingsViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new FlowSettingsViewModel_Factory(contextProvider, applicationRepositoryProvider, dataStoreManagerProvider);
  }

  public static FlowSettingsViewModel newInstance(Context context,
      ApplicationRepository applicationRepository, DataStoreManager dataStoreManager) {
    return new FlowSettingsViewModel(context, applicationRepository, dataStoreManager);
  }
}
