/*
 * Builds HomePresenter instances for Dagger. It holds one Provider for each constructor dependency
 * plus a MembersInjector. Each get() pulls a value from every provider, calls the constructor in
 * its parameter order, then runs member injection on the new presenter and returns it. The static
 * create method builds the factory from the same arguments.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.achievement.AchievementRepo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.SelfInfoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    /**
     * Runs after construction in get(), so anything it sets is only available once the constructor
     * has finished.
     */
    private final MembersInjector<HomePresenter> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<NetUtils> netUtilsProvider;
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<AchievementRepo> achievementRepoProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private final Provider<StatisticRepo> statisticRepoProvider;
    private final Provider<Context> contextProvider;

    public HomePresenterFactory(
            MembersInjector<HomePresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<AchievementRepo> achievementRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<StatisticRepo> statisticRepoProvider,
            Provider<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.commonApiProvider = commonApiProvider;
        this.netUtilsProvider = netUtilsProvider;
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.achievementRepoProvider = achievementRepoProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
        this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
        this.statisticRepoProvider = statisticRepoProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public HomePresenter get() {
        // Each get() builds a new HomePresenter from fresh provider.get() calls. The arguments
        // must follow the constructor's order: the providers are listed with context last,
        // matching HomePresenter's signature rather than the field order.
        return MembersInjectors.injectMembers(membersInjector, new HomePresenter(eventBusProvider.get(), commonApiProvider.get(), netUtilsProvider.get(), selfInfoApiProvider.get(), achievementRepoProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(), statisticRepoProvider.get(), contextProvider.get()));
    }

    /**
     * Static entry point that builds a factory from the same arguments, in the same order, as the
     * constructor.
     */
    public static Factory<HomePresenter> create(
            MembersInjector<HomePresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<AchievementRepo> achievementRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<StatisticRepo> statisticRepoProvider,
            Provider<Context> contextProvider) {
        return new HomePresenterFactory(
                membersInjector,
                eventBusProvider,
                commonApiProvider,
                netUtilsProvider,
                selfInfoApiProvider,
                achievementRepoProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider,
                statisticRepoProvider,
                contextProvider);
    }
}
