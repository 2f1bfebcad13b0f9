/*
 * Builds InboxScreenViewModel instances for the dependency graph. The constructor only stores two
 * providers. Each get() takes one UserQuestionRepository and one DataStoreManager from them and
 * hands both to newInstance, which calls the view model constructor. create is a static shortcut
 * that wraps the same two providers in a new factory.
 */
package com.welleto.presentation.ui.inboxScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.UserQuestionRepository;

import dagger.internal.Provider;

public final class InboxScreenViewModel_Factory implements Provider<InboxScreenViewModel> {
  private final javax.inject.Provider<UserQuestionRepository> userQuestionRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public InboxScreenViewModel_Factory(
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
  public InboxScreenViewModel get() {
    return newInstance(userQuestionRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static InboxScreenViewModel_Factory create(
      javax.inject.Provider<UserQuestionRepository> userQuestionRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new InboxScreenViewModel_Factory(userQuestionRepositoryProvider, dataStoreManagerProvider);
  }

  public static InboxScreenViewModel newInstance(
      UserQuestionRepository userQuestionRepository, DataStoreManager dataStoreManager) {
    return new InboxScreenViewModel(userQuestionRepository, dataStoreManager);
  }
}
