/*
 * Sets MainActivity's dataStoreManager field from a provider; this is the member injection the
 * activity component performs.
 */
package com.welleto.app.host;

import com.welleto.data.pref.DataStoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * A provider is held rather than a value, so each injectMembers call gets its value from the
   * provider at that moment.
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public MainActivity_MembersInjector(Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new MainActivity_MembersInjector(dataStoreManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the provider for a fresh value and writes it into this activity instance.
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }

  /**
   * Static, so the field can be written without an injector instance. The value is stored exactly
   * as given, with no null check.
   */
  public static void injectDataStoreManager(MainActivity instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }
}
