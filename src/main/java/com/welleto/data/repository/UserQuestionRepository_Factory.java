/*
 * Hands out UserQuestionRepository instances to Dagger. get() resolves the UserQuestionService
 * through the held provider and passes it to the repository constructor.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.UserQuestionService;

import dagger.internal.Provider;

public final class UserQuestionRepository_Factory implements Provider<UserQuestionRepository> {
  private final javax.inject.Provider<UserQuestionService> userQuestionServiceProvider;

  public UserQuestionRepository_Factory(
      javax.inject.Provider<UserQuestionService> userQuestionServiceProvider) {
    this.userQuestionServiceProvider = userQuestionServiceProvider;
  }

  @Override
  public UserQuestionRepository get() {
    // The lookup is deferred until this call, and a new repository is built each time. Any sharing
    // of the service is decided by the provider, not here.
    return newInstance(userQuestionServiceProvider.get());
  }

  public static UserQuestionRepository_Factory create(
      javax.inject.Provider<UserQuestionService> userQuestionServiceProvider) {
    return new UserQuestionRepository_Factory(userQuestionServiceProvider);
  }

  /**
   * Static construction path taking a ready service; it performs no null check.
   */
  public static UserQuestionRepository newInstance(UserQuestionService userQuestionService) {
    return new UserQuestionRepository(userQuestionService);
  }
}
