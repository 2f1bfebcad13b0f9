/*
 * Supplies CommentsRepository instances to Dagger, wrapping whatever CommentsService the injected
 * provider returns when get() runs.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.CommentsService;

import dagger.internal.Provider;

public final class CommentsRepository_Factory implements Provider<CommentsRepository> {
  private final javax.inject.Provider<CommentsService> commentsServiceProvider;

  public CommentsRepository_Factory(
      javax.inject.Provider<CommentsService> commentsServiceProvider) {
    this.commentsServiceProvider = commentsServiceProvider;
  }

  @Override
  public CommentsRepository get() {
    // The provider is consulted on every call rather than once in the constructor, so the service
    // is resolved lazily, at the moment a repository is needed.
    return newInstance(commentsServiceProvider.get());
  }

  public static CommentsRepository_Factory create(
      javax.inject.Provider<CommentsService> commentsServiceProvider) {
    return new CommentsRepository_Factory(commentsServiceProvider);
  }

  /**
   * Static entry that builds the repository directly from a service already in hand; get()
   * delegates here after resolving its provider.
   */
  public static CommentsRepository newInstance(CommentsService commentsService) {
    return new CommentsRepository(commentsService);
  }
}
