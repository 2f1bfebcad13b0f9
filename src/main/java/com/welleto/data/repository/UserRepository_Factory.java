/*
 * Produces UserRepository objects for Dagger by resolving a UserService from the stored provider
 * and passing it to the repository constructor on each get() call.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.UserService;

import dagger.internal.Provider;

public final class UserRepository_Factory implements Provider<UserRepository> {
  private final javax.inject.Provider<UserService> userServiceProvider;

  public UserRepository_Factory(javax.inject.Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserRepository get() {
    // newInstance always uses new, so repeated calls never return the same repository object.
    return newInstance(userServiceProvider.get());
  }

  public static UserRepository_Factory create(
      javax.inject.Provider<UserService> userServiceProvider) {
    return new UserRepository_Factory(userServiceProvider);
  }

  public static UserRepository newInstance(UserService userService) {
    return new UserRepository(userService);
  }
}
