/*
 * Builds GuideInfoViewModel objects for Dagger from five providers: the courses, user project and
 * statistics repositories, a DataStoreManager and a SavedStateHandle. The factory stores the
 * providers given to create(). Each get() resolves all five in constructor order and passes them
 * to newInstance, which calls the constructor directly. Nothing is cached between calls.
 */
package com.welleto.presentation.common.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.CoursesRepository;
import com.welleto.data.repository.StatisticsRepository;
import com.welleto.data.repository.UserProjectRepository;

import dagger.internal.Provider;

public final class GuideInfoViewModel_Factory implements Provider<GuideInfoViewModel> {
  private final javax.inject.Provider<CoursesRepository> coursesRepositoryProvider;

  private final javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider;

  private final javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Held as a provider like the rest, so the handle is obtained only when a view model is built,
   * not when the factory is created.
   */
  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers; none of them is resolved here.
   */
  public GuideInfoViewModel_Factory(javax.inject.Provider<CoursesRepository> coursesRepositoryProvider,
      javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider,
      javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    this.coursesRepositoryProvider = coursesRepositoryProvider;
    this.userProjectRepositoryProvider = userProjectRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GuideInfoViewModel get() {
    // The argument order must follow the constructor: courses, user project, statistics, data
    // store, then saved state. Each call builds a new view model.
    return newInstance(coursesRepositoryProvider.get(), userProjectRepositoryProvider.get(), statisticsRepositoryProvider.get(), dataStoreManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static GuideInfoViewModel_Factory create(
      javax.inject.Provider<CoursesRepository> coursesRepositoryProvider,
      javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider,
      javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GuideInfoViewModel_Factory(coursesRepositoryProvider, userProjectRepositoryProvider, statisticsRepositoryProvider, dataStoreManagerProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds all five dependencies can build the view model without any
   * providers.
   */
  public static GuideInfoViewModel newInstance(CoursesRepository coursesRepository,
      UserProjectRepository userProjectRepository, StatisticsRepository statisticsRepository,
      DataStoreManager dataStoreManager, SavedStateHandle savedStateHandle) {
    return new GuideInfoViewModel(coursesRepository, userProjectRepository, statisticsRepository, dataStoreManager, savedStateHandle);
  }
}
