/*
 * Tells EventBus, for each listed subscriber class, which of its methods to call for which event
 * type, on which thread, at what priority, and whether sticky events are replayed. The static
 * block fills one class-keyed map through register before getSubscriberInfo can be called, and
 * getSubscriberInfo answers EventBus's lookup for the class being registered and for each
 * superclass it walks up to. Each entry names a method declared in that exact class with one
 * parameter of the listed event type, and EventBus resolves it by reflection when an instance is
 * registered. A renamed or retyped handler must therefore be changed here too. Entries without a
 * thread mode run on the posting thread at priority 0 and are not sticky.
 */
package com.dalvebex.tongzhuogame;

import com.dalvebex.common.utils.net.NoNetworkEvent;
import com.dalvebex.common.utils.net.TokenErrorEvent;
import com.dalvebex.model.feed_notice.RefreshFeedNoticeEvent;
import com.dalvebex.model.game_live.LivePartyThemeInfo;
import com.dalvebex.model.user_info.types.MarriageInfo;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.helper.ScreenShotEvent;
import com.dalvebex.tongzhuogame.helper.location.LocationErrorEvent;
import com.dalvebex.tongzhuogame.helper.location.LocationChangedEvent;
import com.dalvebex.tongzhuogame.helper.location.UploadLocationEvent;
import com.dalvebex.tongzhuogame.push.NewFriendsEvent;
import com.dalvebex.tongzhuogame.ui.all_games.BattleGameFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneExitEvent;
import com.dalvebex.tongzhuogame.ui.bloody_battle.BloodyBattleFragment;
import com.dalvebex.tongzhuogame.ui.bloody_battle.BloodyBattleNoticeFragment;
import com.dalvebex.tongzhuogame.ui.bloody_battle.OnBattleFragment;
import com.dalvebex.tongzhuogame.ui.bloody_battle.event.KnockoutSyncEvent;
import com.dalvebex.tongzhuogame.ui.bloody_battle.event.TransitionsEvent;
import com.dalvebex.tongzhuogame.ui.call_incoming.CallIncomingFragment;
import com.dalvebex.tongzhuogame.ui.call_incoming.event.CallIncomingEvent;
import com.dalvebex.tongzhuogame.ui.discussion_group.hot.DiscussionGroupFragment;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.DiscussionGroupDetailFragment;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.event.DiscussionEvent;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicGameFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicRefreshEvent;
import com.dalvebex.tongzhuogame.ui.dynamic.event.DecorationUpdateEvent;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment;
import com.dalvebex.tongzhuogame.ui.edit_profile.RenameCardDialog;
import com.dalvebex.tongzhuogame.ui.edit_profile.entity.SelfUpdateParamEvent;
import com.dalvebex.tongzhuogame.ui.feed.FeedFrameListFragment;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishFragment;
import com.dalvebex.tongzhuogame.ui.feed.VoiceCardListFragment;
import com.dalvebex.tongzhuogame.ui.feed.event.ChooseTagEvent;
import com.dalvebex.tongzhuogame.ui.feed.event.FeedNewEvent;
import com.dalvebex.tongzhuogame.ui.feed.event.TagClickEvent;
import com.dalvebex.tongzhuogame.ui.feed.mention.AtEvent;
import com.dalvebex.tongzhuogame.ui.feed.mention.SelectFriendFragment;
import com.dalvebex.tongzhuogame.ui.feed.NearPublishEvent;
import com.dalvebex.tongzhuogame.ui.feed_list.CircleOfFriendsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.NearbyFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.StarUserListFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.SuperFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.TagFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.event.FeedChangedEvent;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.GameChallengeSingleShowGameFragment;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.live.LiveGameChallengeSingleActivity;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.GameChallengeFragment;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.live.LiveGameChallengeActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailControllerFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFriendFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.event.NeedFinishEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RecommendGameEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RematchEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveBaseGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailControllerFragment;
import com.dalvebex.tongzhuogame.ui.greet_conversation.GreetConversationFragment;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroctionMembersFragment;
import com.dalvebex.tongzhuogame.ui.group_list.GroupListFragment;
import com.dalvebex.tongzhuogame.ui.group_list.event.RefreshGroupListEvent;
import com.dalvebex.tongzhuogame.ui.group_manager.GroupManagerActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.FamilyMemberActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.FamilySettingFragment;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupMembersFragment;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupSettingActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupSettingFragment;
import com.dalvebex.tongzhuogame.ui.group_setting.SendToMembersFragment;
import com.dalvebex.tongzhuogame.ui.group_setting.event.GroupMemberSelectEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabForNewFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeGameFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveTabFragment;
import com.dalvebex.tongzhuogame.ui.home.FeedNoticeUpdateEvent;
import com.dalvebex.tongzhuogame.ui.home.TabChangeTipsEvent;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeContainerFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.StrangerFragment;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendVoiceDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.FilterEvent;
import com.dalvebex.tongzhuogame.ui.home.CurrentTabChangedEvent;
import com.dalvebex.tongzhuogame.ui.home.GameTabEvent;
import com.dalvebex.tongzhuogame.ui.home.event.ChallengeState;
import com.dalvebex.tongzhuogame.ui.home.event.CountHolder;
import com.dalvebex.tongzhuogame.ui.home.event.CurrentTabEvent;
import com.dalvebex.tongzhuogame.ui.home.event.EmptyHolder;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.home.event.LabelHolder;
import com.dalvebex.tongzhuogame.ui.home.event.MotionEventHolder;
import com.dalvebex.tongzhuogame.ui.home.event.MutableCounter;
import com.dalvebex.tongzhuogame.ui.home.event.SuperFeedEvent;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.event.TabClickEvent;
import com.dalvebex.tongzhuogame.ui.home.event.ToggleHolder;
import com.dalvebex.tongzhuogame.ui.home.GameSelectEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.LocationOpsHolder;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.ImConversationMessagesHolder;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.BackpackGiftEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ConversationMessageEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ImageRecallEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.IMSettingActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.event.UpdateUserSettingEvent;
import com.dalvebex.tongzhuogame.ui.intimacy.RelationshipUpdateEvent;
import com.dalvebex.tongzhuogame.ui.live.LiveHolderFragment;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMConversationFragment;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMSettingFragment;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.BasicViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.RecommendRoomEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.VoiceChatEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.DanmuStyleFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.NewChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.KeywordHit;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveCreateFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveStartFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveVoiceFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveWolfFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SnatchRedEnvelopeEvent;
import com.dalvebex.tongzhuogame.ui.live.viewholder.GuessWordViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LivePublisherHeadViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LiveViewerOpponentHeadViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.VoiceWeatViewHolder;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.match_game.MatchFirstFragment;
import com.dalvebex.tongzhuogame.ui.match_game.event.MatchTimesEvent;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoFragment;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyFragment;
import com.dalvebex.tongzhuogame.ui.notify.InnerAppNotifyEvent;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.party_game.dialog.GameChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.PlayDouDiZhuActivity;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.result.DouDiZhuReadyState;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameCancelEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.start.GameStartEvent;
import com.dalvebex.tongzhuogame.ui.profile.MyProfileFragment;
import com.dalvebex.tongzhuogame.ui.profile.OtherProfileFragment;
import com.dalvebex.tongzhuogame.ui.profile.ProfileFragment;
import com.dalvebex.tongzhuogame.ui.profile.RelationUpdateEvent;
import com.dalvebex.tongzhuogame.ui.profile.event.FriendStatus;
import com.dalvebex.tongzhuogame.ui.profile_setting.event.RemarkUpdateEvent;
import com.dalvebex.tongzhuogame.ui.relationship.FriendFragment;
import com.dalvebex.tongzhuogame.ui.relationship.FollowerFragment;
import com.dalvebex.tongzhuogame.ui.relationship.FollowerListFragment;
import com.dalvebex.tongzhuogame.ui.relationship.FollowerDetailFragment;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ui.setting.SettingFragment;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareInnerFriendFragment;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareInnerGroupFragment;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareDoneEvent;
import com.dalvebex.tongzhuogame.ui.splash.SplashActivity;
import com.dalvebex.tongzhuogame.ui.start_battle.StartBattleFragment;
import com.dalvebex.tongzhuogame.ui.start_battle.ReviveCardEvent;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeEvent;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;
import com.dalvebex.tongzhuogame.ui.video.MoviePlayFragment;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewMultiImageFragment;
import com.dalvebex.tongzhuogame.ui.withdrawal.WithdrawalFragment;
import com.dalvebex.tongzhuogame.ui.withdrawal.event.WithdrawalPointsEvent;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterItemView;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMenuView;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMessageEvent;
import com.dalvebex.tongzhuogame.ws.WebSocketService;
import com.dalvebex.tongzhuogame.ws.events.CheckDanmuServerEvent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;

import im.core.chat.client.ImNotificationManager;
import im.core.chat.client.ImIncomingManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of subscriber classes and their event handler methods, looked up by subscriber class. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber class, not by any superclass or interface, so a lookup for a
     * subclass without its own entry finds nothing here. Only the static block below writes to it,
     * through register, and after class initialisation it is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // LivePartyThemeInfo is not in an event package, yet any posted instance of it reaches
        // onThemeSelected on the main thread while a ScreenLiveCreateFragment is registered.
        // Nothing checks who posted it.
        register(new SimpleSubscriberInfo(ScreenLiveCreateFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onThemeSelected", LivePartyThemeInfo.class, ThreadMode.MAIN),
        }));

        // Two-argument entries like this take ThreadMode.POSTING, priority 0 and no stickiness.
        // onFinishEvent therefore runs on whatever thread posts the FinishEvent, before that post
        // call returns.
        register(new SimpleSubscriberInfo(PlayDouDiZhuActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFinishEvent", FinishEvent.class),
        }));

        // Array order sets nothing between different event types: a FilterEvent reaches only
        // onFilterEvent and a MatchTimesEvent only onMatchTimesEvent. Both run on the posting
        // thread.
        register(new SimpleSubscriberInfo(MatchFirstFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFilterEvent", FilterEvent.class),
                new SubscriberMethodInfo("onMatchTimesEvent", MatchTimesEvent.class),
        }));

        // FollowEvent is also handled by FollowerDetailFragment, FollowerFragment,
        // FollowerListFragment, FollowingFeedsFragment and OtherProfileFragment. One post reaches
        // every one of them that is currently registered. All are at priority 0, so EventBus calls
        // them in the order in which the instances were registered, with OtherProfileFragment's
        // onRelationEvent on the posting thread and the rest on main.
        register(new SimpleSubscriberInfo(StarUserListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshFollowing", FollowEvent.class, ThreadMode.MAIN),
        }));

        // Location success and failure are separate event types. SettingFragment handles both,
        // LocationOpsHolder only LocationChangedEvent, and HomeFragment only LocationErrorEvent
        // together with UploadLocationEvent. A failure post therefore never reaches
        // LocationOpsHolder.
        register(new SimpleSubscriberInfo(SettingFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLocationChanged", LocationChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLocationError", LocationErrorEvent.class, ThreadMode.MAIN),
        }));

        // TagClickEvent has no other receiver in this index. While no VoiceCardListFragment is
        // registered, EventBus finds no subscription for it and the post has no effect here.
        register(new SimpleSubscriberInfo(VoiceCardListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTagClickEvent", TagClickEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers run on the posting thread. SendMessageEvent is also handled by
        // ScreenLiveActivity, ScreenLiveWolfFragment, WebSocketService and PartyGameActivity, all
        // at priority 0. A single post runs each registered one of them in turn on the caller's
        // thread before post returns.
        register(new SimpleSubscriberInfo(LiveViewerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSendMsg", SendMessageEvent.class),
                new SubscriberMethodInfo("onFinishEvent", FinishEvent.class),
        }));

        // The names are resolved against PlayGameFragment itself. shareDone and onTopUpSuc must be
        // declared there with exactly one parameter of the listed type, or EventBus throws when a
        // PlayGameFragment is registered. Both run on the posting thread.
        register(new SimpleSubscriberInfo(PlayGameFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("shareDone", ShareDoneEvent.class),
                new SubscriberMethodInfo("onTopUpSuc", TopUpSucEvent.class),
        }));

        // DiscussionEvent also goes to HomeFragment's onDiscussionEvent, which runs on the posting
        // thread. Posted from a background thread, HomeFragment's handler runs inside post while
        // this MAIN one is queued to the main looper and runs later.
        register(new SimpleSubscriberInfo(DiscussionGroupDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDiscussionGroupEvent", DiscussionEvent.class, ThreadMode.MAIN),
        }));

        // The token-error handler is MAIN while the other three run on the posting thread.
        // TokenErrorEvent is also a BaseTZActivity handler. A LiveMessageType post reaches the
        // priority-2 handlers of LiveHolderFragment and the live game activities before this
        // priority-0 screenLiveEvent.
        register(new SimpleSubscriberInfo(ScreenLiveActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReceiveTokenErrorEvent", TokenErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class),
                new SubscriberMethodInfo("snatchRedenvelop", SnatchRedEnvelopeEvent.class),
                new SubscriberMethodInfo("onSendMsg", SendMessageEvent.class),
        }));

        // Priority 1 on POSTING makes this run synchronously on the posting thread before any
        // priority-0 GameResultEvent handler is invoked or queued. That includes the MAIN handlers
        // in GameChallengeFragment, IMConversationMessagesFragment, HomeGameFragment,
        // ScreenLiveStartFragment, BaseTZActivity and StartBattleFragment. Only a POSTING handler
        // may call cancelEventDelivery, so a handler in this position is one that could stop
        // delivery to the rest. Ties with the other priority-1 entries are broken by registration
        // order.
        register(new SimpleSubscriberInfo(LiveGameDetailControllerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.POSTING, 1, false),
                new SubscriberMethodInfo("onDouDiZhuResult", DouDiZhuReadyState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNeedFinished", NeedFinishEvent.class, ThreadMode.MAIN),
        }));

        // SpeakEvent has seven receivers in this index. Six take it on the main thread: this
        // holder, the two other head view holders, PartyGameFragment, LiveViewerFragment and
        // VoiceChatFragment. ScreenLiveWolfFragment alone takes it on the posting thread.
        register(new SimpleSubscriberInfo(VoiceWeatViewHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class, ThreadMode.MAIN),
        }));

        // UpdateGroupEvent reaches seven classes, each through a MAIN onUpdateGroupEvent at
        // priority 0: this fragment, IMConversationMessagesFragment, ChatIMConversationFragment,
        // GroupMembersFragment, GroupSettingFragment, GroupIntroctionMembersFragment and
        // SendToMembersFragment.
        register(new SimpleSubscriberInfo(FamilySettingFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
        }));

        // BatterMessageEvent goes to five classes, each through a MAIN method named
        // onMessageEvent: BatterMenuView, BatterItemView, NewChatGiftDialog, ChatGiftDialog and
        // GameChatGiftDialog. A view only receives it while its instance is registered with the
        // bus.
        register(new SimpleSubscriberInfo(BatterMenuView.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", BatterMessageEvent.class, ThreadMode.MAIN),
        }));

        // All three handlers use the default POSTING mode, including onUsersSpeakEvent, which most
        // other SpeakEvent receivers take on main. Code in these methods runs on the thread that
        // posted, inline with the post.
        register(new SimpleSubscriberInfo(ScreenLiveWolfFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class),
                new SubscriberMethodInfo("onSendMsg", SendMessageEvent.class),
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class),
        }));

        // Same method name and event type as in FollowerFragment and FollowerListFragment. Each
        // class is found through its own entry, so the shared name does not tie them together.
        register(new SimpleSubscriberInfo(FollowerDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteFollower", FollowEvent.class, ThreadMode.MAIN),
        }));

        // CountHolder also reaches SelectCPFriendFragment, SelectFriendFragment and
        // ShareInnerFriendFragment through methods named onRefreshData. RefreshGroupListEvent goes
        // here, to ShareInnerGroupFragment and to GroupListFragment, all MAIN.
        register(new SimpleSubscriberInfo(FriendFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshData", CountHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshGroupListEvent", RefreshGroupListEvent.class, ThreadMode.MAIN),
        }));

        // SuperFeedEvent is shared with NearbyFeedsFragment. Both are MAIN at priority 0.
        register(new SimpleSubscriberInfo(SuperFeedsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSuperFeedEvent", SuperFeedEvent.class, ThreadMode.MAIN),
        }));

        // ShareDoneEvent is MAIN here but POSTING in PlayGameFragment's shareDone. Posted from a
        // background thread, PlayGameFragment's handler runs inside post while this onShareDone
        // waits for the main looper.
        register(new SimpleSubscriberInfo(ShareInnerGroupFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshGroupListEvent", RefreshGroupListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShareDone", ShareDoneEvent.class, ThreadMode.MAIN),
        }));

        // FeedChangedEvent is shared with ProfileFragment, and both handlers are named onFeedEvent
        // and run on main.
        register(new SimpleSubscriberInfo(CircleOfFriendsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFeedEvent", FeedChangedEvent.class, ThreadMode.MAIN),
        }));

        // Posted on the main thread, each MAIN GameResultEvent receiver is invoked directly in
        // list order inside post. Posted elsewhere, each is queued separately to the main looper
        // and runs after post returns.
        register(new SimpleSubscriberInfo(GameChallengeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.MAIN),
        }));

        // Thread modes are mixed. onRelationUpdateEvent, onRelationEvent and onNewFriend run on
        // the posting thread, and the remark and friend-status handlers run on main. FriendStatus
        // has no other receiver. RemarkUpdateEvent also goes to IMSettingActivity and
        // ChallengeFragment.
        register(new SimpleSubscriberInfo(OtherProfileFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRelationUpdateEvent", RelationUpdateEvent.class),
                new SubscriberMethodInfo("onRelationEvent", FollowEvent.class),
                new SubscriberMethodInfo("onNewFriend", NewFriendsEvent.class),
                new SubscriberMethodInfo("onUpdateRemarkEvent", RemarkUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("friendStatusUpdate", FriendStatus.class, ThreadMode.MAIN),
        }));

        // Shares CountHolder with FriendFragment and the other friend-selection fragments. One
        // post refreshes every such fragment currently registered, not just one of them.
        register(new SimpleSubscriberInfo(SelectCPFriendFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshData", CountHolder.class, ThreadMode.MAIN),
        }));

        // Same RefreshGroupListEvent receiver name as FriendFragment and ShareInnerGroupFragment,
        // all MAIN.
        register(new SimpleSubscriberInfo(GroupListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshGroupListEvent", RefreshGroupListEvent.class, ThreadMode.MAIN),
        }));

        // Thirteen handlers, all MAIN except onStartGame. onFriednStart takes String, so every
        // String posted to the bus reaches it. The same holds for the String handlers in
        // BasicViewerFragment, ChatIMConversationFragment, HomeFragment, PartyGameFragment and
        // ScreenLiveVoiceFragment. FollowEvent.RelationshipEndEvent is a separate key from
        // FollowEvent, so a plain FollowEvent does not reach onRelationshiEnd.
        register(new SimpleSubscriberInfo(IMConversationMessagesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGameCancel", GameCancelEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStartGame", GameStartEvent.class),
                new SubscriberMethodInfo("onFriednStart", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveImInComing", ImIncomingManager.ImIncomingEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEndCallEvent", ConversationMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRelationshiEnd", FollowEvent.RelationshipEndEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNoPushGroupEvent", NoPushGroupEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCloseIMConversationEvent", CloseIMConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDouDiZhuResult", DouDiZhuReadyState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBackpackGiftEvent", BackpackGiftEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onImageRecall", ImageRecallEvent.class, ThreadMode.MAIN),
        }));

        // Priority 1 puts this ahead of BaseTZActivity's priority-0 onNotifyEvent for the same
        // InnerAppNotifyEvent. Both are MAIN, so when the event is posted off the main thread they
        // are queued to it in that order.
        register(new SimpleSubscriberInfo(BigTopNotifyFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNotifyEvent", InnerAppNotifyEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // DynamicRefreshEvent goes here and to the refreshGold methods of HomeGameFragment and
        // DynamicActFragment, all MAIN. One post refreshes all three if registered.
        register(new SimpleSubscriberInfo(DanmuStyleFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshEvent", DynamicRefreshEvent.class, ThreadMode.MAIN),
        }));

        // snatchRedenvelop runs on the posting thread and the rest on main. receiveFollowingState
        // takes String, so it is invoked for every String posted, whatever the string holds.
        // PartyGameFragment declares the same handler, and both run.
        register(new SimpleSubscriberInfo(BasicViewerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("snatchRedenvelop", SnatchRedEnvelopeEvent.class),
                new SubscriberMethodInfo("onScoketConnectSuccessEvent", WebSocketConnectSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("receiveFollowingState", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBackpackGiftEvent", BackpackGiftEvent.class, ThreadMode.MAIN),
        }));

        // SystemMsgEvent reaches seven classes here, all MAIN: LiveTabFragment,
        // ChallengeContainerFragment, MyInfoFragment, GameTabForNewFragment, GameTabFragment,
        // HomeGameFragment and FeedTabFragment.
        register(new SimpleSubscriberInfo(LiveTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
        }));

        // MotionEventHolder has no other receiver in this index. As a MAIN handler it runs before
        // post returns when the post comes from the main thread, and is queued otherwise.
        register(new SimpleSubscriberInfo(SendVoiceDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVoiceInputEvent", MotionEventHolder.class, ThreadMode.MAIN),
        }));

        // UpdateUserSettingEvent also goes to ChatIMSettingFragment and ChallengeFragment, all
        // MAIN.
        register(new SimpleSubscriberInfo(ImConversationMessagesHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateUserSettingEvent", UpdateUserSettingEvent.class, ThreadMode.MAIN),
        }));

        // Uses six of IMConversationMessagesFragment's handler names, but this class key lists
        // only these six. A handler inherited from a superclass is found only when EventBus looks
        // that superclass up separately.
        register(new SimpleSubscriberInfo(ChatIMConversationFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFriednStart", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRelationshiEnd", FollowEvent.RelationshipEndEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNoPushGroupEvent", NoPushGroupEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCloseIMConversationEvent", CloseIMConversationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onImageRecall", ImageRecallEvent.class, ThreadMode.MAIN),
        }));

        // The only sticky handler in this index. When a HomeActivity is registered, EventBus at
        // once delivers the last ToggleHolder sent with postSticky, if there is one, on the main
        // thread. That sticky copy stays until it is removed or replaced, so a second HomeActivity
        // registered later receives it again.
        register(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNewUserFirstEnterEvent", ToggleHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // LoginSuccessEvent has ten MAIN receivers in this index, among them this fragment,
        // HomeFragment, ChallengeFragment, GameTabFragment and several feed fragments. All
        // registered ones see a single login post.
        register(new SimpleSubscriberInfo(BattleGameFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // RemarkUpdateEvent goes here, to OtherProfileFragment and to ChallengeFragment, each
        // MAIN.
        register(new SimpleSubscriberInfo(IMSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateRemarkEvent", RemarkUpdateEvent.class, ThreadMode.MAIN),
        }));

        // One of the five onMessageEvent receivers of BatterMessageEvent, on main.
        register(new SimpleSubscriberInfo(NewChatGiftDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", BatterMessageEvent.class, ThreadMode.MAIN),
        }));

        // Same MAIN onUpdateGroupEvent as the group setting and introduction fragments.
        register(new SimpleSubscriberInfo(GroupMembersFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
        }));

        // TopUpSucEvent has nine entries across eight classes. Only FeedPublishFragment's
        // onTopUpSucEvent is MAIN, and every other one, this one included, runs on the posting
        // thread.
        register(new SimpleSubscriberInfo(LiveSendRedEnvelopesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTopUpSuc", TopUpSucEvent.class),
        }));

        // Priority 2 is the highest in this index and appears only on LiveMessageType handlers:
        // this fragment, LiveGameChallengeSingleActivity, LiveGameChallengeActivity and
        // LiveGameDetailActivity. Being POSTING, they run inside post before the priority-0
        // screenLiveEvent handlers of the screen-live classes. A cancelEventDelivery call in any
        // of them would stop those lower ones.
        register(new SimpleSubscriberInfo(LiveHolderFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class, ThreadMode.POSTING, 2, false),
        }));

        // Four MAIN handlers. CurrentTabChangedEvent is shared with DynamicActFragment and
        // TagFeedsFragment. TabClickEvent is shared with FollowingFeedsFragment, FeedTabFragment
        // and HomeFragment.
        register(new SimpleSubscriberInfo(NearbyFeedsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTabClick", TabClickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrentTabEvent", CurrentTabChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSuperFeedEvent", SuperFeedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // WithdrawalPointsEvent also reaches DynamicActFragment's onWithDrawalSuc. Both run on the
        // posting thread.
        register(new SimpleSubscriberInfo(WithdrawalFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshPoints", WithdrawalPointsEvent.class),
        }));

        // One of the ten MAIN LoginSuccessEvent receivers.
        register(new SimpleSubscriberInfo(StrangerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Same MAIN onSystemMsgEvent as the tab fragments.
        register(new SimpleSubscriberInfo(ChallengeContainerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
        }));

        // GameType is handled under two names: onRefreshConversations here and in
        // ChallengeFragment, and onRefreshUnreadCount in HomeFragment and VoiceChatFragment. Only
        // VoiceChatFragment's runs on the posting thread.
        register(new SimpleSubscriberInfo(GreetConversationFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshConversations", GameType.class, ThreadMode.MAIN),
        }));

        // DecorationUpdateEvent is shared with MyProfileFragment. TeenagerModeEvent has no other
        // receiver in this index.
        register(new SimpleSubscriberInfo(MyInfoFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTeenagerModeEvent", TeenagerModeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDecorationUpdate", DecorationUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Same FollowEvent handler as FollowerDetailFragment and FollowerListFragment.
        register(new SimpleSubscriberInfo(FollowerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteFollower", FollowEvent.class, ThreadMode.MAIN),
        }));

        // One of the seven UpdateGroupEvent receivers.
        register(new SimpleSubscriberInfo(GroupSettingFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
        }));

        // GameTabEvent has no other receiver here. SystemMsgEvent is shared with the other tab
        // fragments.
        register(new SimpleSubscriberInfo(GameTabForNewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGameTabEvent", GameTabEvent.class, ThreadMode.MAIN),
        }));

        // TopUpSucEvent appears twice for this class, as onTopEvent on the posting thread and
        // onTopUpSucEvent on main, so one post invokes both on the same instance. Posted from the
        // main thread, both run inside post, onTopEvent first as listed. From another thread,
        // onTopEvent runs inside post and onTopUpSucEvent is queued.
        register(new SimpleSubscriberInfo(FeedPublishFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTopEvent", TopUpSucEvent.class),
                new SubscriberMethodInfo("onNearPublishEvent", NearPublishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAtEvent", AtEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTopUpSucEvent", TopUpSucEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onChooseTagEvent", ChooseTagEvent.class, ThreadMode.MAIN),
        }));

        // Same priority-2 POSTING screenLiveEvent as LiveHolderFragment.
        register(new SimpleSubscriberInfo(LiveGameChallengeSingleActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class, ThreadMode.POSTING, 2, false),
        }));

        // A class outside the app package is indexed here too. NoPushGroupEvent reaches it on the
        // posting thread, while IMConversationMessagesFragment and ChatIMConversationFragment take
        // the same event on main.
        register(new SimpleSubscriberInfo(ImNotificationManager.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNoPushGroupEvent", NoPushGroupEvent.class),
        }));

        // One of the five onMessageEvent receivers of BatterMessageEvent.
        register(new SimpleSubscriberInfo(GameChatGiftDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", BatterMessageEvent.class, ThreadMode.MAIN),
        }));

        // Eight handlers. onTopUpSuc, onVoiceChatEvent and onGameSelectEvent run on the posting
        // thread and the rest on main. VoiceChatEvent is shared with PartyGameFragment and
        // VoiceChatFragment, also on the posting thread. GameResultEvent arrives here at priority
        // 0.
        register(new SimpleSubscriberInfo(HomeGameFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScoketConnectSuccessEvent", WebSocketConnectSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTopUpSuc", TopUpSucEvent.class),
                new SubscriberMethodInfo("onVoiceChatEvent", VoiceChatEvent.class),
                new SubscriberMethodInfo("refreshGold", DynamicRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGameSelectEvent", GameSelectEvent.class),
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTabChangeTips", TabChangeTipsEvent.class, ThreadMode.MAIN),
        }));

        // NewFriendsEvent goes to this fragment, OtherProfileFragment, BaseGameResultFragment,
        // LiveBaseGameResultFragment and BloodyBattleFragment, all on the posting thread through
        // methods named onNewFriend.
        register(new SimpleSubscriberInfo(BloodyBattleNoticeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNewFriend", NewFriendsEvent.class),
        }));

        // Another priority-2 POSTING screenLiveEvent receiver.
        register(new SimpleSubscriberInfo(LiveGameChallengeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class, ThreadMode.POSTING, 2, false),
        }));

        // SpeakEvent on main, as in LivePublisherHeadViewHolder.
        register(new SimpleSubscriberInfo(LiveViewerOpponentHeadViewHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class, ThreadMode.MAIN),
        }));

        // CloseIMConversationEvent reaches this activity, FamilyMemberActivity,
        // GroupSettingActivity and the two IM conversation fragments, all MAIN.
        register(new SimpleSubscriberInfo(GroupManagerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCloseIMConversationEvent", CloseIMConversationEvent.class, ThreadMode.MAIN),
        }));

        // Same MAIN CloseIMConversationEvent handler as GroupManagerActivity.
        register(new SimpleSubscriberInfo(FamilyMemberActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCloseIMConversationEvent", CloseIMConversationEvent.class, ThreadMode.MAIN),
        }));

        // Uses the onTopEvent name, like FeedPublishFragment and FeedFrameListFragment, on the
        // posting thread. A dialog only receives it while its instance is registered.
        register(new SimpleSubscriberInfo(RenameCardDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTopEvent", TopUpSucEvent.class),
        }));

        // onSendMsg and onStopEvent run on the posting thread and onCheckDanmuServer on main. A
        // SendMessageEvent post reaches this service and each registered live or party activity
        // that declares onSendMsg.
        register(new SimpleSubscriberInfo(WebSocketService.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSendMsg", SendMessageEvent.class),
                new SubscriberMethodInfo("onCheckDanmuServer", CheckDanmuServerEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStopEvent", StopWsServiceEvent.class),
        }));

        // Same pair of posting-thread handlers as LiveViewerActivity.
        register(new SimpleSubscriberInfo(PartyGameActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSendMsg", SendMessageEvent.class),
                new SubscriberMethodInfo("onFinishEvent", FinishEvent.class),
        }));

        // Seven handlers. receiveFollowingState takes String, so any posted String reaches it.
        // onVoiceChatEvent and snatchRedenvelop run on the posting thread and the rest on main.
        register(new SimpleSubscriberInfo(PartyGameFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("receiveFollowingState", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScoketConnectSuccessEvent", WebSocketConnectSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLiveViewerEvent", LiveViewerEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecommendRoomEvent", RecommendRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVoiceChatEvent", VoiceChatEvent.class),
                new SubscriberMethodInfo("snatchRedenvelop", SnatchRedEnvelopeEvent.class),
        }));

        // LiveViewerEvent is shared with PartyGameFragment and VoiceChatFragment, all MAIN.
        register(new SimpleSubscriberInfo(LiveViewerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLiveViewerEvent", LiveViewerEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class, ThreadMode.MAIN),
        }));

        // Besides the priority-2 LiveMessageType handler, it takes FinishEvent on the posting
        // thread like the other game activities.
        register(new SimpleSubscriberInfo(LiveGameDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class, ThreadMode.POSTING, 2, false),
                new SubscriberMethodInfo("onFinishEvent", FinishEvent.class),
        }));

        // FeedNoticeUpdateEvent is shared with TagFeedsFragment, and FollowEvent arrives here as
        // onRefreshFollowing, all MAIN.
        register(new SimpleSubscriberInfo(FollowingFeedsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFeedNoticeUpdate", FeedNoticeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTabClick", TabClickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshFollowing", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // GroupMemberSelectEvent has no other receiver in this index.
        register(new SimpleSubscriberInfo(GiftDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGroupMemberSelect", GroupMemberSelectEvent.class, ThreadMode.MAIN),
        }));

        // FeedNewEvent also reaches HomeFragment's updateFeedNewCount. TabClickEvent is shared
        // with the feed and home fragments.
        register(new SimpleSubscriberInfo(FeedTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTabClick", TabClickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshFeedNew", FeedNewEvent.class, ThreadMode.MAIN),
        }));

        // This screenLiveEvent is priority 0 on the posting thread. It runs after the priority-2
        // handlers have returned, and only if none of them cancelled delivery.
        register(new SimpleSubscriberInfo(ScreenLiveStartFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class),
        }));

        // One of the five onMessageEvent receivers of BatterMessageEvent.
        register(new SimpleSubscriberInfo(ChatGiftDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", BatterMessageEvent.class, ThreadMode.MAIN),
        }));

        // RecommendGameEvent also goes to SingleGameResultFragment and RematchEvent to
        // LiveBaseGameResultFragment. onRematch is MAIN in both.
        register(new SimpleSubscriberInfo(BaseGameResultFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRecommendGameEvent", RecommendGameEvent.class),
                new SubscriberMethodInfo("onNewFriend", NewFriendsEvent.class),
                new SubscriberMethodInfo("onRematch", RematchEvent.class, ThreadMode.MAIN),
        }));

        // RelationshipUpdateEvent has no other receiver here and runs on the posting thread.
        register(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFeedEvent", FeedChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRelationshipUpdate", RelationshipUpdateEvent.class),
        }));

        // ConversationMessageEvent is also taken by IMConversationMessagesFragment under the same
        // name onEndCallEvent, both MAIN.
        register(new SimpleSubscriberInfo(CallIncomingFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCallIncomingEvent", CallIncomingEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEndCallEvent", ConversationMessageEvent.class, ThreadMode.MAIN),
        }));

        // Another posting-thread TopUpSucEvent receiver named onTopEvent.
        register(new SimpleSubscriberInfo(FeedFrameListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTopEvent", TopUpSucEvent.class),
        }));

        // One of the ten MAIN LoginSuccessEvent receivers.
        register(new SimpleSubscriberInfo(DiscussionGroupFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Same posting-thread RecommendGameEvent handler as BaseGameResultFragment.
        register(new SimpleSubscriberInfo(SingleGameResultFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRecommendGameEvent", RecommendGameEvent.class),
        }));

        // One of the four onRefreshData CountHolder receivers.
        register(new SimpleSubscriberInfo(SelectFriendFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshData", CountHolder.class, ThreadMode.MAIN),
        }));

        // Same NewFriendsEvent and RematchEvent handlers as BaseGameResultFragment, without the
        // recommend handler.
        register(new SimpleSubscriberInfo(LiveBaseGameResultFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNewFriend", NewFriendsEvent.class),
                new SubscriberMethodInfo("onRematch", RematchEvent.class, ThreadMode.MAIN),
        }));

        // RecommendRoomEvent is shared with PartyGameFragment and VoiceChatFragment, all MAIN.
        register(new SimpleSubscriberInfo(LivePublisherHeadViewHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecommendRoomEvent", RecommendRoomEvent.class, ThreadMode.MAIN),
        }));

        // onTopUpSuc runs on the posting thread and onLoginSuccessEvent on main.
        register(new SimpleSubscriberInfo(DynamicGameFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTopUpSuc", TopUpSucEvent.class),
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // TransitionsEvent and ReviveCardEvent have no other receiver here. The revive and
        // new-friend handlers run on the posting thread.
        register(new SimpleSubscriberInfo(BloodyBattleFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTransitionsEvent", TransitionsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNewFriend", NewFriendsEvent.class),
                new SubscriberMethodInfo("onReviveCard", ReviveCardEvent.class),
        }));

        // EventBus walks up from a registered subscriber's class and asks this index about each
        // superclass in turn. A registered subclass of BaseTZActivity therefore also receives
        // these five handlers. Because lookup is by declared method, they must be declared in
        // BaseTZActivity itself. A subclass method with the same name and event type is used in
        // place of the one here. Any posted SplashActivity.Builder instance reaches
        // onNewBrowserAction on the posting thread.
        register(new SimpleSubscriberInfo(BaseTZActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNoNetworkEvent", NoNetworkEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveTokenErrorEvent", TokenErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNotifyEvent", InnerAppNotifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNewBrowserAction", SplashActivity.Builder.class),
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.MAIN),
        }));

        // Another MAIN GameResultEvent receiver at priority 0.
        register(new SimpleSubscriberInfo(StartBattleFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.MAIN),
        }));

        // Takes LocationChangedEvent only, so location errors do not reach this holder.
        register(new SimpleSubscriberInfo(LocationOpsHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLocationChanged", LocationChangedEvent.class, ThreadMode.MAIN),
        }));

        // ImageRecallEvent goes here and to both IM conversation fragments, all MAIN.
        register(new SimpleSubscriberInfo(ViewMultiImageFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onImageRecall", ImageRecallEvent.class, ThreadMode.MAIN),
        }));

        // KnockoutSyncEvent has no other receiver in this index.
        register(new SimpleSubscriberInfo(OnBattleFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onKnockoutSyncEvent", KnockoutSyncEvent.class, ThreadMode.MAIN),
        }));

        // Same MAIN UpdateUserSettingEvent handler as ImConversationMessagesHolder.
        register(new SimpleSubscriberInfo(ChatIMSettingFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateUserSettingEvent", UpdateUserSettingEvent.class, ThreadMode.MAIN),
        }));

        // One of the five onMessageEvent receivers of BatterMessageEvent.
        register(new SimpleSubscriberInfo(BatterItemView.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", BatterMessageEvent.class, ThreadMode.MAIN),
        }));

        // onTopUpSuc and onWithDrawalSuc run on the posting thread. The tab and gold refresh
        // handlers run on main.
        register(new SimpleSubscriberInfo(DynamicActFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCurrentTabEvent", CurrentTabChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTopUpSuc", TopUpSucEvent.class),
                new SubscriberMethodInfo("onWithDrawalSuc", WithdrawalPointsEvent.class),
                new SubscriberMethodInfo("refreshGold", DynamicRefreshEvent.class, ThreadMode.MAIN),
        }));

        // One of the four onRefreshData CountHolder receivers.
        register(new SimpleSubscriberInfo(ShareInnerFriendFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshData", CountHolder.class, ThreadMode.MAIN),
        }));

        // Sixteen handlers. onRefreshUnreadCount and onCollaborationEvent both take String, so
        // posting any string, for example from a background thread, queues two main-thread calls
        // on each registered HomeFragment. onRefreshUnreadCount is also overloaded for GameType,
        // and the event type in each entry picks the right overload. onRefreshUnreadEvent and
        // onDiscussionEvent run on the posting thread.
        register(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCurrentTab", CurrentTabEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOpenMyLocationEvent", EmptyHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUploadLocationEvent", UploadLocationEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLocationErrorEvent", LocationErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshUnreadCount", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateFeedNoticeCount", RefreshFeedNoticeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateFeedNewCount", FeedNewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshUnreadCount", GameType.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCollaborationEvent", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshUnreadEvent", LabelHolder.class),
                new SubscriberMethodInfo("onDiscussionEvent", DiscussionEvent.class),
                new SubscriberMethodInfo("onListenerTabChanged", MutableCounter.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTabClick", TabClickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExitEvent", BindPhoneExitEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScreenShot", ScreenShotEvent.class, ThreadMode.MAIN),
        }));

        // RefreshFeedNoticeEvent is handled here as onFeedNoticeUpdate and in HomeFragment as
        // updateFeedNoticeCount. FollowingFeedsFragment and TagFeedsFragment use
        // onFeedNoticeUpdate for a different type, FeedNoticeUpdateEvent. ChallengeState has no
        // other receiver.
        register(new SimpleSubscriberInfo(ChallengeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFeedNoticeUpdate", RefreshFeedNoticeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("listenGreetEvent", ChallengeState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateRemarkEvent", RemarkUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserSettingEvent", UpdateUserSettingEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshConversations", GameType.class, ThreadMode.MAIN),
        }));

        // One of the five MAIN CloseIMConversationEvent receivers.
        register(new SimpleSubscriberInfo(GroupSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCloseIMConversationEvent", CloseIMConversationEvent.class, ThreadMode.MAIN),
        }));

        // The tab, login and feed-notice handlers are all MAIN.
        register(new SimpleSubscriberInfo(TagFeedsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCurrentTabEvent", CurrentTabChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFeedNoticeUpdate", FeedNoticeUpdateEvent.class, ThreadMode.MAIN),
        }));

        // MarriageInfo is a plain data type used as an event, so any posted instance reaches
        // onEditMarriageResult on main.
        register(new SimpleSubscriberInfo(EditProfileFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEditMarriageResult", MarriageInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSubscribeSelfUpdateParam", SelfUpdateParamEvent.class, ThreadMode.MAIN),
        }));

        // Same MAIN DecorationUpdateEvent handler as MyInfoFragment.
        register(new SimpleSubscriberInfo(MyProfileFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDecorationUpdate", DecorationUpdateEvent.class, ThreadMode.MAIN),
        }));

        // One of the three priority-1 POSTING GameResultEvent receivers, with the two game detail
        // controller fragments.
        register(new SimpleSubscriberInfo(GameChallengeSingleShowGameFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.POSTING, 1, false),
        }));

        // KeywordHit has no other receiver in this index.
        register(new SimpleSubscriberInfo(GuessWordViewHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVoiceRecognizeEvent", KeywordHit.class, ThreadMode.MAIN),
        }));

        // WebSocketConnectSuccessEvent also goes to BasicViewerFragment, HomeGameFragment and
        // PartyGameFragment, all MAIN under the name onScoketConnectSuccessEvent.
        register(new SimpleSubscriberInfo(MoviePlayFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onScoketConnectSuccessEvent", WebSocketConnectSuccessEvent.class, ThreadMode.MAIN),
        }));

        // onRefreshUnreadCount here takes GameType on the posting thread, unlike HomeFragment's
        // MAIN version. onVoiceChatEvent also runs on the posting thread.
        register(new SimpleSubscriberInfo(VoiceChatFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVoiceChatEvent", VoiceChatEvent.class),
                new SubscriberMethodInfo("onLiveViewerEvent", LiveViewerEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecommendRoomEvent", RecommendRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUsersSpeakEvent", SpeakEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshUnreadCount", GameType.class),
        }));

        // FinishEvent on the posting thread, as in the other game activities.
        register(new SimpleSubscriberInfo(GameDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFinishEvent", FinishEvent.class),
        }));

        // Same FollowEvent handler as FollowerFragment.
        register(new SimpleSubscriberInfo(FollowerListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteFollower", FollowEvent.class, ThreadMode.MAIN),
        }));

        // Shares the GameResultEvent, DouDiZhuReadyState and NeedFinishEvent handlers with
        // LiveGameDetailControllerFragment. The cancel and start handlers are shared with
        // IMConversationMessagesFragment, and onStartGame runs on the posting thread in both.
        register(new SimpleSubscriberInfo(GameDetailControllerFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameCancel", GameCancelEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStartGame", GameStartEvent.class),
                new SubscriberMethodInfo("onGameResult", GameResultEvent.class, ThreadMode.POSTING, 1, false),
                new SubscriberMethodInfo("onDouDiZhuResult", DouDiZhuReadyState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNeedFinished", NeedFinishEvent.class, ThreadMode.MAIN),
        }));

        // The only FinishEvent receiver on the main thread. The other game and live activities
        // take it on the posting thread.
        register(new SimpleSubscriberInfo(PlayGameActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFinishEvent", FinishEvent.class, ThreadMode.MAIN),
        }));

        // MutableCounter is shared with HomeFragment's onListenerTabChanged, both MAIN.
        register(new SimpleSubscriberInfo(GameTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onListenerOtherClick", MutableCounter.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSystemMsgEvent", SystemMsgEvent.class, ThreadMode.MAIN),
        }));

        // onShowToGameTipEvent takes String on the posting thread, so it runs inline for every
        // posted String, alongside the other String handlers.
        register(new SimpleSubscriberInfo(ScreenLiveVoiceFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("screenLiveEvent", LiveMessageType.class),
                new SubscriberMethodInfo("onShowToGameTipEvent", String.class),
        }));

        // One of the seven UpdateGroupEvent receivers.
        register(new SimpleSubscriberInfo(GroupIntroctionMembersFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
        }));

        // The last entry. Static initialisation is complete before any instance of this index can
        // be used.
        register(new SimpleSubscriberInfo(SendToMembersFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateGroupEvent", UpdateGroupEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * The key comes from the info object itself, so key and entry always agree. A second call for
     * a class already present would replace the earlier entry, because HashMap.put overwrites.
     */
    private static void register(SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup, so a subclass or anonymous subclass of a listed class has no entry
        // of its own.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null here means the class is not indexed, not that it has no handlers. EventBus
            // falls back to reflection for it.
            return null;
        }
    }
}
