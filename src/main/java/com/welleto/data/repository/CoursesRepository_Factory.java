/*
 * Produces CoursesRepository objects for Dagger. get() fetches a CoursesService from the held
 * provider and builds a new repository around it.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.CoursesService;

import dagger.internal.Provider;

public final class CoursesRepository_Factory implements Provider<CoursesRepository> {
  private final javax.inject.Provider<CoursesService> coursesServiceProvider;

  public CoursesRepository_Factory(javax.inject.Provider<CoursesService> coursesServiceProvider) {
    this.coursesServiceProvider = coursesServiceProvider;
  }

  @Override
  public CoursesRepository get() {
    // Every call constructs a fresh repository through newInstance, so callers that need one
    // shared instance must cache it or rely on a scoped provider.
    return newInstance(coursesServiceProvider.get());
  }

  public static CoursesRepository_Factory create(
      javax.inject.Provider<CoursesService> coursesServiceProvider) {
    return new CoursesRepository_Factory(coursesServiceProvider);
  }

  /**
   * Plain constructor call with no checks; a null service is passed straight through to the
   * repository.
   */
  public static CoursesRepository newInstance(CoursesService coursesService) {
    return new CoursesRepository(coursesService);
  }
}
