/*
 * Builds SplashViewModel objects from three providers: DataStoreManager, AuthRepository and
 * NotificationRepository. The constructor only stores them. Each get() reads one value from every
 * provider in that order and passes them to newInstance, which calls the SplashViewModel
 * constructor. create is a static shortcut for the factory constructor, and newInstance can be
 * called directly when all three dependencies are already at hand.
 */
package com.welleto.presentation.ui.splashScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.AuthRepository;
import com.welleto.data.repository.NotificationRepository;

import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Provider<SplashViewModel> {
  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

  public SplashViewModel_Factory(javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Arguments are evaluated left to right, so the data store provider is read first, the auth
    // repository second and the notification repository last.
    return newInstance(dataStoreManagerProvider.get(), authRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(javax.inject.Provider<DataStoreManager> dataStoreManagerProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new SplashViewModel_Factory(dataStoreManagerProvider, authRepositoryProvider, notificationRepositoryProvider);
  }

  public static SplashViewModel newInstance(DataStoreManager dataStoreManager,
      AuthRepository authRepository, NotificationRepository notificationRepository) {
    return new SplashViewModel(dataStoreManager, authRepository, notificationRepository);
  }
}
