/*
 * Builds UserProjectRepository objects for Dagger. Each get() obtains a UserProjectService from
 * the stored provider and wraps it in a new repository.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.UserProjectService;

import dagger.internal.Provider;

public final class UserProjectRepository_Factory implements Provider<UserProjectRepository> {
  private final javax.inject.Provider<UserProjectService> userProjectServiceProvider;

  public UserProjectRepository_Factory(
      javax.inject.Provider<UserProjectService> userProjectServiceProvider) {
    this.userProjectServiceProvider = userProjectServiceProvider;
  }

  @Override
  public UserProjectRepository get() {
    // Nothing is cached in this class, so every call both asks the provider again and constructs a
    // new repository.
    return newInstance(userProjectServiceProvider.get());
  }

  public static UserProjectRepository_Factory create(
      javax.inject.Provider<UserProjectService> userProjectServiceProvider) {
    return new UserProjectRepository_Factory(userProjectServiceProvider);
  }

  /**
   * Lets a caller that already holds a service build a repository without any provider; the
   * service is passed on unchecked.
   */
  public static UserProjectRepository newInstance(UserProjectService userProjectService) {
    return new UserProjectRepository(userProjectService);
  }
}
