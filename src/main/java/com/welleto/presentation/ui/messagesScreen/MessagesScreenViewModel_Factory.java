/*
 * Builds MessagesScreenViewModel instances for the dependency graph. The constructor only stores
 * two providers. Each get() takes one UserQuestionRepository and one DataStoreManager from them
 * and hands both to newInstance, which calls the view model constructor. create is a static
 * shortcut that wraps the same two providers in a new factory.
 */
package com.welleto.presentation.ui.messagesScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.UserQuestionRepository;

import dagger.internal.Provider;

public final class MessagesScreenViewModel_Factory implements Provider<MessagesScreenViewModel> {
  private final javax.inject.Provider<UserQuestionRepository> userQuestionRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public MessagesScreenViewModel_Factory(
      javax.inject.Provider<UserQuestionRepository> userQuestionRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.userQuestionRepositoryProvider = userQuestionRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  /**
   * Asks both providers again on every call, so each call returns a new view model; the argument
   * order must match newInstance.
   */
  @Override
  public MessagesScreenViewModel get() {
    return newInstance(userQuestionRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static MessagesScreenViewModel_Factory create(
      javax.inject.Provider<UserQuestionRepository> userQuestionRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new MessagesScreenViewModel_Factory(userQuestionRepositoryProvider, dataStoreManagerProvider);
  }

  public static MessagesScreenViewModel newInstance(
      UserQuestionRepository userQuestionRepository, DataStoreManager dataStoreManager) {
    return new MessagesScreenViewModel(userQuestionRepository, dataStoreManager);
  }
}
