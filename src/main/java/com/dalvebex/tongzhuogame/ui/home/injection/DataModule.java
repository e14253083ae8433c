/*
 * Each @Provides method takes one concrete presenter and returns it typed as the interface a
 * screen asks for, so a request for the interface is answered with that presenter. Every method is
 * marked @PerActivity, so a component that installs this module must carry that scope.
 * FeedListView has two bindings, told apart by @Named("following"): without the qualifier it
 * resolves to FeedListPresenter, and with it to FollowingFeedsPresenter. A new contract needs a
 * method here, and a matching accessor on DiscoverComponent if code reads it from the component.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.all_games.AllGamesPresenter;
import com.dalvebex.tongzhuogame.ui.all_games.BattlePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.SoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.AllGamesAdapter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GamesPresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGameAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;
import com.dalvebex.tongzhuogame.ui.home.FeedPresenter;
import com.dalvebex.tongzhuogame.ui.home.GameTabPresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.HomeGamePresenter;
import com.dalvebex.tongzhuogame.ui.home.HomePresenter;
import com.dalvebex.tongzhuogame.ui.home.HomePresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.MarketPresenter;
import com.dalvebex.tongzhuogame.ui.home.MatchPresenter;
import com.dalvebex.tongzhuogame.ui.home.RoomListPresenter;
import com.dalvebex.tongzhuogame.ui.home.ScreenLivePresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.StopPresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeContract;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeFragmentPresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameHomeView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeActionView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeMainView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketEntryView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RefreshView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListHostView;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Binds each home contract to the presenter that serves it.
 */
@Module
public class DataModule {

    /**
     * The challenge rules are served by ChallengePresenter itself;
     * ChallengeRulesModule_TurntableChallengeFactory calls this method.
     */
    @Provides
    @PerActivity
    ChallengeContract.ChallengeRules turntableChallenge(ChallengePresenter presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    HomeMainView provideHomeMainView(HomePresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    RefreshView provideRefreshView(FeedPresenter presenter) {
        return presenter;
    }

    /**
     * MarketView is backed by MarketPresenter, which is a different presenter from the one behind
     * MarketEntryView below.
     */
    @Provides
    @PerActivity
    MarketView provideMarketView(MarketPresenter presenter) {
        return presenter;
    }

    /**
     * MarketEntryView comes from ScreenLivePresenterImpl, not from MarketPresenter.
     */
    @Provides
    @PerActivity
    MarketEntryView provideMarketEntryView(ScreenLivePresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ChallengeFragmentPresenter provideChallengeFragmentPresenter(StopPresenter presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    @Named("following")
    FeedListView provideFollowingFeedsView(FollowingFeedsPresenter presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    FeedListView provideFeedListView(FeedListPresenter presenter) {
        return presenter;
    }

    /**
     * GameHomeView maps to HomePresenter, while HomeMainView above maps to HomePresenterImpl;
     * these are two distinct types.
     */
    @Provides
    @PerActivity
    GameHomeView provideGameHomeView(HomePresenter presenter) {
        return presenter;
    }

    /**
     * HomeActionView is served by the game tab presenter, GameTabPresenterImpl.
     */
    @Provides
    @PerActivity
    HomeActionView provideHomeActionView(GameTabPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Called by AllGamesAdapterModule_ProvideAdapterFactory, which rejects a null return.
     */
    @Provides
    @PerActivity
    AllGamesAdapter provideAllGamesAdapter(AllGamesPresenter presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SoloGameAdapter provideSoloGameAdapter(SoloGamePresenter presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    HomeGameContract provideHomeGamesView(HomeGamePresenter presenter) {
        return presenter;
    }

    /**
     * The GamesPresenter type is bound to BattlePresenter, not to SoloGamePresenter, which backs
     * SoloGameAdapter above.
     */
    @Provides
    @PerActivity
    GamesPresenter provideGamesPresenter(BattlePresenter presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MatchView provideMatchView(MatchPresenter presenter) {
        return presenter;
    }

    /**
     * RoomListHostView is answered by RoomListPresenter.
     */
    @Provides
    @PerActivity
    RoomListHostView provideRoomListHostView(RoomListPresenter presenter) {
        return presenter;
    }
}
