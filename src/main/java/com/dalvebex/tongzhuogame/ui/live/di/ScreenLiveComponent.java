/*
 * Dagger component that wires the live, voice and party room screens for one activity-scoped
 * lifetime. It takes application-wide objects only through ApplicationComponent, so anything
 * needed from there must be exposed by a provision method on that component; PartyModule and
 * GameLiveModule add their own bindings. Screens get what they need in two ways. The ten
 * no-argument methods hand out presenters, and the inject overloads fill a screen's @Inject
 * fields. LiveEndFragment, for example, calls inject(this) and then liveEndPresenter().
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import android.content.Context;
import android.content.res.Resources;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.all_games.contract.BattleGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGameFragment;
import com.dalvebex.tongzhuogame.ui.game.live.LiveGameFragment;
import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGameFragment;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndFragment;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PointRankFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.LiveViewerPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlinePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.RoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.CreatePkDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.EditDescriptionDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveRewardDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveViewerHeadMoreDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PkDetailDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.SendGiftConfirmDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.UndercoverVoteDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.WebPkDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.NewChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongStatusDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveCreateFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveStartFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveVoiceFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveWolfFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.InviteToPlayGameDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LivePublisherHeadMoreDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveRedEnvelopSnatchListDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.OpenRedenvelopFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.WaitToPlayDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.ExclusivePartyThemeListFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeAcitivty;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeListFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenter;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;
import org.greenrobot.eventbus.EventBus;

import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.common.di.PerActivity;

import dagger.Component;

/**
 * The component of the live, voice and party rooms (viewer and host): their presenters and
 * injections.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {PartyModule.class, GameLiveModule.class})
public interface ScreenLiveComponent {
    // Provision methods: each returns whatever the graph binds for that type, built by an @Inject
    // constructor or by a module. Unless that binding carries the @PerActivity scope, each call
    // can return a new object, so a screen should call once and keep the result.
    LiveViewerPresenter liveViewerPresenter();
    BattleGamePresenter battleGamePresenter();
    SoloGamePresenter soloGamePresenter();
    ContributionPresenter contributionPresenter();
    RoomPresenter roomPresenter();
    OnlinePresenter onlinePresenter();
    PartyRoomPresenter partyRoomPresenter();
    PartyThemePresenter partyThemePresenter();
    VoiceChatPresenter voiceChatPresenter();
    // Returns the concrete LiveEndPresenter class from the live_end package; LiveEndFragment
    // stores it in a field typed by the mvp LiveEndPresenter interface that this class implements.
    LiveEndPresenter liveEndPresenter();

    // Members-injection methods: Dagger picks the overload by the argument's compile-time type and
    // sets only the @Inject fields and methods known for that type and its supertypes. A screen
    // must call inject with its own type, not a base type, or its own fields stay null. Every
    // screen listed here must be able to get all its injected types from this graph, or the
    // component fails to build.
    void inject(ScreenLiveActivity target);
    void inject(LiveEndActivity target);
    void inject(ScreenLiveStartFragment target);
    void inject(ScreenLiveCreateFragment target);
    // Each game fragment type below has its own overload, and the one chosen is the static type of
    // the argument at the call site. So inject(this) written in a parent class resolves to that
    // parent's overload, if one exists, and sets none of the subclass's fields.
    void inject(LiveGameFragment target);
    void inject(LiveEndFragment target);
    void inject(InviteToPlayGameDialog target);
    void inject(SelectPictureDialog target);
    void inject(WaitToPlayDialog target);
    void inject(LiveRedEnvelopSnatchListDialog target);
    void inject(ChatGiftTabFragment target);
    void inject(VoiceChatFragment target);
    void inject(VoiceUserInfoCarFragment target);
    void inject(ContributionFragment target);
    void inject(OnlineFragment target);
    void inject(PlayDialog target);
    void inject(FirstCoinDialog target);
    void inject(EditDescriptionDialog target);
    void inject(CreatePkDialog target);
    void inject(PkDetailDialog target);
    void inject(LiveRewardDialog target);
    void inject(LiveViewerHeadMoreDialog target);
    void inject(LivePublisherHeadMoreDialog target);
    void inject(WebPkDialog target);
    void inject(LivePartyThemeListFragment target);
    void inject(LivePartyThemeAcitivty target);
    void inject(PartyDanmuDialog target);
    void inject(PartySongStatusDialog target);
    void inject(UndercoverVoteDialog target);
    void inject(ScreenLiveWolfFragment target);
    void inject(ExclusivePartyThemeListFragment target);
    void inject(PartyDanmuTabFragment target);
    void inject(PointRankFragment target);
    void inject(NewChatGiftDialog target);
    void inject(RoomPasswordDialog target);
    void inject(AuthDialogFragment target);
    // LiveViewerActivity and ScreenLiveActivity are both injected from this one component type, so
    // viewer and host screens share these bindings. A binding changed in PartyModule or
    // GameLiveModule affects both.
    void inject(LiveViewerActivity target);
    void inject(LiveViewerFragment target);
    void inject(LiveBattleGameFragment target);
    void inject(LiveSoloGameFragment target);
    void inject(ChatGiftDialog target);
    void inject(SendGiftConfirmDialog target);
    void inject(ScreenLiveVoiceFragment target);
    void inject(UserInfoCarFragment target);
    void inject(LiveSendRedEnvelopesFragment target);
    // Adding a screen to these rooms means adding an overload here; without one, calling inject
    // for it will not compile, or will quietly pick a supertype's overload if one matches.
    void inject(OpenRedenvelopFragment target);
}
