/*
 * Builds RegularGuideListScreenViewModel instances for injection from five providers: context,
 * courses repository, inspiration repository, data store and a SavedStateHandle. get() queries all
 * five providers and hands the results to newInstance, which calls the view model's constructor,
 * so each call makes a new view model. create() bundles the providers into a factory, and
 * newInstance serves code that already holds the five values.
 */
package com.welleto.presentation.ui.regularGuideListScreen;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.CoursesRepository;
import com.welleto.data.repository.InspirationRepository;

import dagger.internal.Provider;

public final class RegularGuideListScreenViewModel_Factory implements Provider<RegularGuideListScreenViewModel> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CoursesRepository> coursesRepositoryProvider;

  private final javax.inject.Provider<InspirationRepository> inspirationRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Supplies the view model's SavedStateHandle. It is fetched fresh on each get(), together with
   * the other four dependencies.
   */
  private final javax.inject.Provider<SavedStateHandle> stateProvider;

  public RegularGuideListScreenViewModel_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoursesRepository> coursesRepositoryProvider,
      javax.inject.Provider<InspirationRepository> inspirationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<SavedStateHandle> stateProvider) {
    this.contextProvider = contextProvider;
    this.coursesRepositoryProvider = coursesRepositoryProvider;
    this.inspirationRepositoryProvider = inspirationRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public RegularGuideListScreenViewModel get() {
    // Providers are queried left to right in constructor order: context, courses repository,
    // inspiration repository, store, state. Because two of these parameters are repositories of
    // different types, a swapped order would not compile. Keep the order in step with the
    // constructor when changing it.
    return newInstance(contextProvider.get(), coursesRepositoryProvider.get(), inspirationRepositoryProvider.get(), dataStoreManagerProvider.get(), stateProvider.get());
  }

  public static RegularGuideListScreenViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoursesRepository> coursesRepositoryProvider,
      javax.inject.Provider<InspirationRepository> inspirationRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<SavedStateHandle> stateProvider) {
    return new RegularGuideListScreenViewModel_Factory(contextProvider, coursesRepositoryProvider, inspirationRepositoryProvider, dataStoreManagerProvider, stateProvider);
  }

  /**
   * Takes arguments in the constructor's order. Because create() and this method mirror that
   * signature, changing the constructor means editing all three in lockstep.
   */
  public static RegularGuideListScreenViewModel newInstance(Context context,
      CoursesRepository coursesRepository, InspirationRepository inspirationRepository,
      DataStoreManager dataStoreManager, SavedStateHandle state) {
    return new RegularGuideListScreenViewModel(context, coursesRepository, inspirationRepository, dataStoreManager, state);
  }
}
