/*
 * Creates NotificationRepository objects for Dagger. get() asks the notification service provider
 * for its current value and passes it to the repository constructor.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.NotificationService;

import dagger.internal.Provider;

public final class NotificationRepository_Factory implements Provider<NotificationRepository> {
  private final javax.inject.Provider<NotificationService> notificationServiceProvider;

  public NotificationRepository_Factory(
      javax.inject.Provider<NotificationService> notificationServiceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public NotificationRepository get() {
    // Each call repeats the provider lookup and the construction, so two calls yield two distinct
    // repositories that may or may not share one service.
    return newInstance(notificationServiceProvider.get());
  }

  public static NotificationRepository_Factory create(
      javax.inject.Provider<NotificationService> notificationServiceProvider) {
    return new NotificationRepository_Factory(notificationServiceProvider);
  }

  /**
   * Wraps the supplied service in a new repository and adds no validation, so a null service is
   * passed on unchanged.
   */
  public static NotificationRepository newInstance(
      NotificationService notificationService) {
    return new NotificationRepository(notificationService);
  }
}
