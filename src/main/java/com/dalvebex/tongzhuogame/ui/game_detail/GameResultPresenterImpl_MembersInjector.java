/*
 * Sets the five field-injected dependencies of GameResultPresenterImpl: the fights and game APIs,
 * the follow and statistic repositories, and a Gson instance. injectMembers fills all five in one
 * pass, and GameResultPresenterImpl_Factory applies an injector of this type right after it
 * constructs a presenter. The static inject methods each set a single field, for callers that hold
 * only that one provider.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GameResultPresenterImpl_MembersInjector implements MembersInjector<GameResultPresenterImpl> {
  private final Provider<FightsApi> fightsApiProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<Gson> gsonProvider;

  public GameResultPresenterImpl_MembersInjector(Provider<FightsApi> fightsApiProvider, Provider<GameApi> gameApiProvider, Provider<FollowRepo> followRepoProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<Gson> gsonProvider) {
    this.fightsApiProvider = fightsApiProvider;
    this.gameApiProvider = gameApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GameResultPresenterImpl> create(Provider<FightsApi> fightsApiProvider, Provider<GameApi> gameApiProvider, Provider<FollowRepo> followRepoProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<Gson> gsonProvider) {
    return new GameResultPresenterImpl_MembersInjector(fightsApiProvider, gameApiProvider, followRepoProvider, statisticRepoProvider, gsonProvider);
  }

  @Override
  public void injectMembers(GameResultPresenterImpl instance) {
    // Rejects a null target before any provider is called, so no dependency is created for a call
    // that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so the presenter receives whatever instance that
    // provider gives at that moment.
    instance.fightsApi = fightsApiProvider.get();
    instance.gameApi = gameApiProvider.get();
    instance.followRepo = followRepoProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * These static setters write the presenter's fields from another class, which is why those
   * fields must stay visible within the package and cannot be private.
   */
  public static void injectFightsApi(GameResultPresenterImpl instance, Provider<FightsApi> fightsApiProvider) {
    instance.fightsApi = fightsApiProvider.get();
  }

  public static void injectGameApi(GameResultPresenterImpl instance, Provider<GameApi> gameApiProvider) {
    instance.gameApi = gameApiProvider.get();
  }

  public static void injectFollowRepo(GameResultPresenterImpl instance, Provider<FollowRepo> followRepoProvider) {
    instance.followRepo = followRepoProvider.get();
  }

  public static void injectStatisticRepo(GameResultPresenterImpl instance, Provider<StatisticRepo> statisticRepoProvider) {
    instance.statisticRepo = statisticRepoProvider.get();
  }

  public static void injectGson(GameResultPresenterImpl instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
