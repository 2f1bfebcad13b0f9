/*
 * Builds ProfileScreenViewModel instances for injection from three providers: a DataStoreManager,
 * an AuthRepository and an Android Context. get() fetches one value from each provider and hands
 * them to newInstance, which calls the view model's constructor. create() packages the three
 * providers into a factory, and newInstance lets callers that already hold the dependencies skip
 * the providers.
 */
package com.welleto.presentation.ui.profileScreen;

import android.content.Context;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;

import dagger.internal.Provider;

public final class ProfileScreenViewModel_Factory implements Provider<ProfileScreenViewModel> {
  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public ProfileScreenViewModel_Factory(javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileScreenViewModel get() {
    // The arguments are passed in the same order as the constructor's parameters: store,
    // repository, context. Reordering the constructor's parameters requires matching changes here,
    // in create() and in newInstance.
    return newInstance(dataStoreManagerProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  public static ProfileScreenViewModel_Factory create(
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new ProfileScreenViewModel_Factory(dataStoreManagerProvider, authRepositoryProvider, contextProvider);
  }

  public static ProfileScreenViewModel newInstance(DataStoreManager dataStoreManager,
      AuthRepository authRepository, Context context) {
    return new ProfileScreenViewModel(dataStoreManager, authRepository, context);
  }
}
