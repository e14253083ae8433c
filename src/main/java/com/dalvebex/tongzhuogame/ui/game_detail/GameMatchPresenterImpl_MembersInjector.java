/*
 * Sets the one field-injected dependency of a GameMatchPresenterImpl, its statisticRepo, from a
 * provider, either through injectMembers or through the static injectStatisticRepo.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.statistic.StatisticRepo;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GameMatchPresenterImpl_MembersInjector implements MembersInjector<GameMatchPresenterImpl> {
  private final Provider<StatisticRepo> statisticRepoProvider;

  public GameMatchPresenterImpl_MembersInjector(Provider<StatisticRepo> statisticRepoProvider) {
    this.statisticRepoProvider = statisticRepoProvider;
  }

  public static MembersInjector<GameMatchPresenterImpl> create(Provider<StatisticRepo> statisticRepoProvider) {
    return new GameMatchPresenterImpl_MembersInjector(statisticRepoProvider);
  }

  @Override
  public void injectMembers(GameMatchPresenterImpl instance) {
    // A null presenter fails here, while the static setter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection.
    instance.statisticRepo = statisticRepoProvider.get();
  }

  public static void injectStatisticRepo(GameMatchPresenterImpl instance, Provider<StatisticRepo> statisticRepoProvider) {
    instance.statisticRepo = statisticRepoProvider.get();
  }
}
