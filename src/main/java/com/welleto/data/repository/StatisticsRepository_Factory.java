/*
 * Supplies StatisticsRepository instances to Dagger by resolving a StatisticsService from the held
 * provider and passing it to the repository constructor.
 */
package com.welleto.data.repository;

import com.welleto.data.network.services.StatisticsService;

import dagger.internal.Provider;

public final class StatisticsRepository_Factory implements Provider<StatisticsRepository> {
  private final javax.inject.Provider<StatisticsService> statisticsServiceProvider;

  public StatisticsRepository_Factory(
      javax.inject.Provider<StatisticsService> statisticsServiceProvider) {
    this.statisticsServiceProvider = statisticsServiceProvider;
  }

  @Override
  public StatisticsRepository get() {
    // The provider is read on each call, so the service is only created once a repository is
    // actually requested, not when the factory is built.
    return newInstance(statisticsServiceProvider.get());
  }

  public static StatisticsRepository_Factory create(
      javax.inject.Provider<StatisticsService> statisticsServiceProvider) {
    return new StatisticsRepository_Factory(statisticsServiceProvider);
  }

  /**
   * Constructs the repository directly from a ready service; get() routes through this same
   * method.
   */
  public static StatisticsRepository newInstance(StatisticsService statisticsService) {
    return new StatisticsRepository(statisticsService);
  }
}
