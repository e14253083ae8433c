/*
 * Lets the dependency graph build StatisticRepo: get() resolves StatisticApi from the provider and
 * passes it to the injected constructor, and nothing is cached between calls.
 */
package com.dalvebex.model.statistic;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new StatisticRepo on every get(), reading each provider at that moment.
 */
public final class StatisticRepo_Factory implements Factory<StatisticRepo> {
  private final Provider<StatisticApi> statisticApiProvider;

  public StatisticRepo_Factory(Provider<StatisticApi> statisticApiProvider) {
    this.statisticApiProvider = statisticApiProvider;
  }

  @Override
  public StatisticRepo get() {
    return new StatisticRepo(statisticApiProvider.get());
  }

  public static Factory<StatisticRepo> create(Provider<StatisticApi> statisticApiProvider) {
    return new StatisticRepo_Factory(statisticApiProvider);
  }

  /**
   * Builds a repo from an already resolved StatisticApi, with no provider in between.
   */
  public static StatisticRepo newStatisticRepo(StatisticApi statisticApi) {
    return new StatisticRepo(statisticApi);
  }
}
