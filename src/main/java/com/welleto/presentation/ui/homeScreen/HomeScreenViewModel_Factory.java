/*
 * Builds HomeScreenViewModel instances from four providers: an Android Context, AuthRepository,
 * CoursesRepository and DataStoreManager. The constructor or create() stores the providers. Each
 * get() asks every provider for a value and forwards the four results to newInstance, which passes
 * them unchanged to the view model constructor.
 */
package com.welleto.presentation.ui.homeScreen;

import android.content.Context;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;
import com.welleto.data.repository.CoursesRepository;

import dagger.internal.Provider;

public final class HomeScreenViewModel_Factory implements Provider<HomeScreenViewModel> {
  /**
   * The Context is injected like any other dependency; the binding that supplies this provider
   * decides which Context it is.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<CoursesRepository> coursesRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public HomeScreenViewModel_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<CoursesRepository> coursesRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.coursesRepositoryProvider = coursesRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // A new HomeScreenViewModel is built on every call, and the four provider lookups run in
    // argument order, left to right, before construction begins.
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), coursesRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static HomeScreenViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<CoursesRepository> coursesRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new HomeScreenViewModel_Factory(contextProvider, authRepositoryProvider, coursesRepositoryProvider, dataStoreManagerProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the view model without going
   * through providers.
   */
  public static HomeScreenViewModel newInstance(Context context, AuthRepository authRepository,
      CoursesRepository coursesRepository, DataStoreManager dataStoreManager) {
    return new HomeScreenViewModel(context, authRepository, coursesRepository, dataStoreManager);
  }
}
