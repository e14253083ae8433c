/*
 * Declares two kinds of members: one inject overload for each screen class the component fills,
 * and one accessor for each contract that DataModule binds. Because it extends
 * UserInviteComponent, everything that interface declares is available here as well. An inject
 * method fills the @Inject fields of its declared parameter type, so a new dialog that injects
 * itself through this component needs its own overload, as the two dress dialogs have. The
 * accessors return the objects the DataModule methods return, and the qualifier on
 * followingFeedsView picks the named binding.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.all_games.AllGamesTabFragment;
import com.dalvebex.tongzhuogame.ui.all_games.BattleGameFragment;
import com.dalvebex.tongzhuogame.ui.all_games.SoloGameFragment;
import com.dalvebex.tongzhuogame.ui.all_games.contract.AllGamesAdapter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GamesPresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGameAdapter;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.NearbyFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;
import com.dalvebex.tongzhuogame.ui.home.DiscoverFragment;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabForNewFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeFightGamesActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeFightGamesFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeGameFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveFollowFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveTabFragment;
import com.dalvebex.tongzhuogame.ui.home.UserInviteTipsDialog;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeContainerFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.StrangerFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeContract;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeFragmentPresenter;
import com.dalvebex.tongzhuogame.ui.home.dialog.AchievementRuleDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.BubbleDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressGuidWindowDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressScoreTipsDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendMessageDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendVoiceDialog;
import com.dalvebex.tongzhuogame.ui.home.gift.StreetGiftDialog;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameHomeView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeActionView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeMainView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketEntryView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RefreshView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListHostView;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog;
import com.dalvebex.tongzhuogame.ui.send_danmu.SendDanmuDialog;
import com.dalvebex.tongzhuogame.ui.user_invite.injection.UserInviteComponent;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog;

import javax.inject.Named;

/**
 * What the home screens inject from: HomeActivity's component, reached by its fragments and
 * dialogs through getComponent(DiscoverComponent.class).
 */
public interface DiscoverComponent extends UserInviteComponent {

    /**
     * The activity is injected through the same kind of overload as its fragments and dialogs.
     */
    void inject(HomeActivity holder);

    void inject(HomeFragment holder);

    void inject(ChallengeContainerFragment holder);

    void inject(ChallengeFragment holder);

    void inject(SendDanmuDialog holder);

    void inject(AchievementRuleDialog holder);

    void inject(DiscoverFragment holder);

    void inject(LiveFragment holder);

    void inject(StrangerFragment holder);

    void inject(GameTabFragment holder);

    void inject(LiveTabFragment holder);

    void inject(FollowingFeedsFragment holder);

    void inject(NearbyFeedsFragment holder);

    void inject(FeedTabFragment holder);

    void inject(AuthDialogFragment holder);

    void inject(HomeGameFragment holder);

    /**
     * BubbleDialog receives commonApi through this overload.
     */
    void inject(BubbleDialog holder);

    void inject(FirstCoinDialog holder);

    void inject(GameTabForNewFragment holder);

    void inject(AllGamesTabFragment holder);

    void inject(BattleGameFragment holder);

    void inject(SoloGameFragment holder);

    /**
     * SendMessageDialog's four fields, commonApi, eventBus, userRepo and chatMessageRepo, must all
     * be resolvable from this graph for the overload to be valid.
     */
    void inject(SendMessageDialog holder);

    /**
     * SendVoiceDialog gets the EventBus it registers on in initView.
     */
    void inject(SendVoiceDialog holder);

    /**
     * StreetGiftDialog gets selfInfoApi, userRepo and chatMessageRepo from here.
     */
    void inject(StreetGiftDialog holder);

    void inject(VoiceUserInfoCarFragment holder);

    void inject(UserInviteTipsDialog holder);

    void inject(LiveFollowFragment holder);

    void inject(PlayDialog holder);

    void inject(RoomPasswordDialog holder);

    void inject(PartyDanmuDialog holder);

    void inject(PartyDanmuTabFragment holder);

    void inject(HomeFightGamesActivity holder);

    void inject(HomeFightGamesFragment holder);

    void inject(FightCountDownDialog holder);

    /**
     * Both dress dialogs take only a DeepLinkRouter, through this overload and the next.
     */
    void inject(DressGuidWindowDialog holder);

    void inject(DressScoreTipsDialog holder);

    /**
     * The accessors from here down hand out DataModule bindings to code that holds the component;
     * for example, gameHomeView() gives the HomePresenter.
     */
    GameHomeView gameHomeView();

    /**
     * Returns the BattlePresenter bound to GamesPresenter.
     */
    GamesPresenter gamesPresenter();

    HomeActionView homeActionView();

    MatchView matchView();

    MarketView marketView();

    /**
     * Unqualified, so it resolves to FeedListPresenter.
     */
    FeedListView feedListView();

    /**
     * Returns the StopPresenter that DataModule binds to this contract.
     */
    ChallengeFragmentPresenter challengeFragmentPresenter();

    HomeMainView homeMainView();

    AllGamesAdapter allGamesAdapter();

    /**
     * Returns ScreenLivePresenterImpl, not MarketPresenter.
     */
    MarketEntryView marketEntryView();

    /**
     * Returns the ChallengePresenter given out by DataModule.turntableChallenge.
     */
    ChallengeContract.ChallengeRules challengeRules();

    HomeGameContract homeGamesView();

    RoomListHostView roomListHostView();

    @Named("following")
    FeedListView followingFeedsView();

    RefreshView refreshView();

    /**
     * Returns the SoloGamePresenter bound to SoloGameAdapter.
     */
    SoloGameAdapter soloGameAdapter();

}
