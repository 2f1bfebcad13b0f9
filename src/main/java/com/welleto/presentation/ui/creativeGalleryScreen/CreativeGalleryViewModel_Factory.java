/*
 * Dagger provider for CreativeGalleryViewModel. It holds a provider of UserProjectRepository, and
 * each get resolves the repository and builds a new view model with it, so no view model is cached
 * here.
 */
package com.welleto.presentation.ui.creativeGalleryScreen;

import com.welleto.data.repository.UserProjectRepository;

import dagger.internal.Provider;

public final class CreativeGalleryViewModel_Factory implements Provider<CreativeGalleryViewModel> {
    private final javax.inject.Provider<UserProjectRepository> userProjectRepositoryProvider;

    public CreativeGalleryViewModel_Factory(javax.inject.Provider<UserProjectRepository> provider) {
        this.userProjectRepositoryProvider = provider;
    }

    public static CreativeGalleryViewModel_Factory create(javax.inject.Provider<UserProjectRepository> provider) {
        return new CreativeGalleryViewModel_Factory(provider);
    }

    /**
     * Static builder that takes an already-resolved repository, for code that has one at hand.
     */
    public static CreativeGalleryViewModel newInstance(UserProjectRepository userProjectRepository) {
        return new CreativeGalleryViewModel(userProjectRepository);
    }

    @Override // javax.inject.Provider
    public CreativeGalleryViewModel get() {
        // The repository is fetched on every call, so its lifetime follows its own binding while
        // the view model is always new.
        return newInstance(this.userProjectRepositoryProvider.get());
    }
}
