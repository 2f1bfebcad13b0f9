/*
 * Produces GalleryScreenViewModel instances. Providers for UserProjectRepository,
 * CommentsRepository and DataStoreManager are captured once at construction. Each get() then
 * fetches one object from each and hands them to newInstance, which calls the view model
 * constructor with the same three arguments in that order.
 */
package com.welleto.presentation.ui.galleryScreen;

import com.welleto.data.pref.DataStoreManager;
import com.welleto.data.repository.CommentsRepository;
import com.welleto.data.repository.UserProjectRepository;

import dagger.internal.Provider;

public final class GalleryScreenViewModel_Factory implements Provider<GalleryScreenViewModel> {
  /**
   * The provider fields are final and set only in the constructor, so a factory's wiring cannot
   * change after it is built.
   */
  private final javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider;

  private final javax.inject.Provider<CommentsRepository> commentsRepositoryProvider;

  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public GalleryScreenViewModel_Factory(
      javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider,
      javax.inject.Provider<CommentsRepository> commentsRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.userProjectRepositoryProvider = userProjectRepositoryProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public GalleryScreenViewModel get() {
    // Arguments are resolved left to right: user projects, then comments, then the data store.
    // Their types differ, so a swapped argument would not compile, but new parameters must keep
    // the order newInstance expects.
    return newInstance(userProjectRepositoryProvider.get(), commentsRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static GalleryScreenViewModel_Factory create(
      javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider,
      javax.inject.Provider<CommentsRepository> commentsRepositoryProvider,
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new GalleryScreenViewModel_Factory(userProjectRepositoryProvider, commentsRepositoryProvider, dataStoreManagerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, without consulting any provider.
   */
  public static GalleryScreenViewModel newInstance(UserProjectRepository userProjectRepository,
      CommentsRepository commentsRepository, DataStoreManager dataStoreManager) {
    return new GalleryScreenViewModel(userProjectRepository, commentsRepository, dataStoreManager);
  }
}
