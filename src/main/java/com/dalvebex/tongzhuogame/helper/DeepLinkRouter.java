/*
 * Routes in-app link strings and web URLs to screens. handleDeepLink sends strings starting with
 * "http" to a full-screen web activity. Otherwise it tries a fixed sequence of UriConstants regex
 * patterns with find(), stopping at the first hit, and then falls back to an exact-string switch.
 * handleUrl differs only in opening web links in the non-full-screen web activity. Many targets
 * first load data through the injected repositories with RxJava and start the activity in the
 * subscriber, so the screen opens later, or not at all if the data is filtered out or the request
 * fails. The optional liveApi, set through setLiveApi, changes how room-door and game-room links
 * are served.
 */
package com.dalvebex.tongzhuogame.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.group.GroupMembersInfo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.video.MovieListData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.achievements.AchievementsActivity;
import com.dalvebex.tongzhuogame.ui.admin_account.AdminAccountActivity;
import com.dalvebex.tongzhuogame.ui.balance_detail.BalanceDetailActivity;
import com.dalvebex.tongzhuogame.ui.bloody_battle.BloodyBattleActivity;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.DiscussionGroupDetailActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFullScreenActivity;
import com.dalvebex.tongzhuogame.ui.family.FamilyListActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedVoiceRecordActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;
import com.dalvebex.tongzhuogame.ui.feed_notice.FeedNoticeActivity;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.GameChallengeSingleActivity;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.GameChallengeActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_rank.GameRankActivity;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivity;
import com.dalvebex.tongzhuogame.ui.group_list.GroupListActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.home.GameTabEvent;
import com.dalvebex.tongzhuogame.ui.home.HomeTabState;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.home.event.CurrentTabEvent;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.intimacy.IntimacyActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.match_game.MatchActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.play_claw_doll.PlayClawDollActivity;
import com.dalvebex.tongzhuogame.ui.play_game.dynamic.DynamicActParams;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.user_invite.UserInviteActivity;
import com.dalvebex.tongzhuogame.ui.video.MovieListActivity;
import com.dalvebex.tongzhuogame.ui.video.MoviePlayActivity;
import com.dalvebex.tongzhuogame.ui.withdrawal.WithdrawalActivity;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import im.ChatMessageRepo;

import game.tongzhuo.im.provider.group.EaseUser;
import game.tongzhuo.im.provider.group.GroupCardInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Apart from liveApi, every field is final and set once by the injected constructor, so repeated
 * handleDeepLink calls share no per-call state.
 */
public class DeepLinkRouter {

    private final GameInfoRepo gameInfoRepo;
    private final ThirdPartyGameRepo thirdPartyGameRepo;
    private final EventBus eventBus;
    private final GroupRepo groupRepo;
    /**
     * Used for IM group lookup, member-join messages, group notices, saved group cards and group
     * push settings.
     */
    private final ChatMessageRepo imClient;
    private final UserRepo userRepo;

    /**
     * Not injected; it stays null until setLiveApi is called. When null, room-door links skip
     * openLiveRoom, and game-room links fall back to AppLike.getScreenLiveApi().
     */
    private ScreenLiveApi liveApi;

    /**
     * The constructor takes six dependencies and not liveApi, so callers that want the richer room
     * flow must call setLiveApi after injection.
     */
    @Inject
    public DeepLinkRouter(GameInfoRepo gameInfoRepo, ThirdPartyGameRepo thirdPartyGameRepo,
                          EventBus eventBus, GroupRepo groupRepo, ChatMessageRepo imClient, UserRepo userRepo) {
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
        this.eventBus = eventBus;
        this.groupRepo = groupRepo;
        this.imClient = imClient;
        this.userRepo = userRepo;
    }

    public void openFeedList(Context context, String feedId) {
        context.startActivity(FeedListActivity.getInstanse(context, feedId));
    }

    /**
     * Passes 0L as the group id and the parsed post id, the reverse of openDiscussionGroup. Both
     * GAME-style post patterns (discussion_group_post and post) land here.
     */
    private void openDiscussionPost(Context context, String postId) {
        // Long.parseLong throws NumberFormatException for ids like "abc" or ""; the only callers
        // sit inside handleDeepLink's try, which swallows it.
        context.startActivity(DiscussionGroupDetailActivity.getInstanse(context, 0L, Long.parseLong(postId)));
    }

    /**
     * The uid is parsed before any request, so a bad id fails synchronously inside the caller's
     * try. The conversation is opened with the fetched user's uid, username and avatar rather than
     * the raw string. Errors go to IgnoreErrorProcessor, so on failure nothing opens.
     */
    private void openImConversation(Context context, String uid) {
        userRepo.otherUserInfo(Long.parseLong(uid), false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(otherUser -> context.startActivity(IMConversationMessagesActivity.getInstanse(
                        context, String.valueOf(otherUser.uid()), otherUser.username(), otherUser.avatar_url(),
                        false)), RxUtils.IgnoreErrorProcessor);
    }

    private void openVoiceRecord(Context context, String cover) {
        context.startActivity(FeedVoiceRecordActivity.newIntent(context, cover));
    }

    private void openWithdrawal(Context context, String yuan) {
        // Integer.parseInt turns a captured "50" into 50 and passes it with the "withdrawal"
        // source; non-numeric captures throw and are swallowed by the caller.
        context.startActivity(WithdrawalActivity.newIntent(context, "withdrawal", Integer.parseInt(yuan)));
    }

    /**
     * Refreshes the group from the server and opens or joins its chat through openGroupChat.
     * Server errors with code 22601 show group_join_inexistence_toast; any other error goes to
     * NetErrorProcessor.
     */
    private void openGroupById(Context context, String id) {
        groupRepo.refreshGroupInfo(Long.parseLong(id))
                .map(Collections::singletonList)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(groupInfo -> {
                    if (groupInfo != null && groupInfo.size() > 0) {
                        openGroupChat(context, groupInfo.get(0));
                    }
                }, throwable -> {
                    int errorCode = RetrofitUtils.getErrorCode(throwable);
                    if (errorCode == 22601) {
                        ToastUtils.show(R.string.group_join_inexistence_toast);
                    } else {
                        RxUtils.NetErrorProcessor.call(throwable);
                    }
                });
    }

    /**
     * Can be called at any time; the next room-door or game-room link uses the new value.
     */
    public void setLiveApi(ScreenLiveApi liveApi) {
        this.liveApi = liveApi;
    }

    /**
     * The order of checks matters: the first pattern whose find() succeeds wins and returns, so a
     * more specific pattern placed after a looser one would never be reached. Only when no pattern
     * matches does the exact-string switch run, and unknown strings fall to its empty default.
     */
    public void handleDeepLink(Context context, String uri) {
        // Null and empty strings do nothing.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // HTTP_PREFIX is just "http", so both http and https links take this branch before any
        // pattern is tried.
        if (uri.startsWith(UriConstants.HTTP_PREFIX)) {
            context.startActivity(DynamicActFullScreenActivity.newDecorationIntent(context, uri));
            return;
        }
        try {
        Matcher gameMatcher = Pattern.compile(UriConstants.GAME_PATTERN).matcher(uri);
        if (gameMatcher.find()) {
            if (TextUtils.equals("Doudizhu", gameMatcher.group(1))) {
                openDouDiZhu(context, true);
            } else if (TextUtils.equals("Doll", gameMatcher.group(1))) {
                openDoll(context, true);
            } else if (TextUtils.equals("Knockout", gameMatcher.group(1))) {
                // Restricted users, as judged by LoginChecker on the current self info, get no
                // screen and no message; the two Knockout names differ only in the hasCoinLimit
                // flag.
                if (!LoginChecker.isRestricted(AppLike.selfInfo())) {
                    openBloodyBattle(context, false);
                }
            } else if (TextUtils.equals("KnockoutBindCoin", gameMatcher.group(1))) {
                if (!LoginChecker.isRestricted(AppLike.selfInfo())) {
                    openBloodyBattle(context, true);
                }
            } else if (TextUtils.equals("Challenge", gameMatcher.group(1))) {
                openChallenge(context);
            } else if (TextUtils.equals("ChallengeSingle", gameMatcher.group(1))) {
                openChallengeSingle(context);
            } else {
                // Any other game name is treated as a game id and looked up, then opened through
                // openGame. An unknown id yields null or an error, and nothing opens.
                fetchGameInfo(gameMatcher.group(1), gameInfo -> openGame(context, GameData.createFrom(gameInfo)));
            }
            return;
        }

        Matcher gameRankMatcher = Pattern.compile(UriConstants.GAME_RANK_PATTERN).matcher(uri);
        // Doudizhu and Doll use their own loaders with the play flag false; other ids open
        // GameRankActivity after the lookup.
        if (gameRankMatcher.find()) {
            if (TextUtils.equals("Doudizhu", gameRankMatcher.group(1))) {
                openDouDiZhu(context, false);
            } else if (TextUtils.equals("Doll", gameRankMatcher.group(1))) {
                openDoll(context, false);
            } else {
                fetchGameInfo(gameRankMatcher.group(1), gameInfo -> openGameRank(context, GameData.createFrom(gameInfo)));
            }
            return;
        }

        Matcher userMatcher = Pattern.compile(UriConstants.USER_PATTERN).matcher(uri);
        if (userMatcher.find()) {
            context.startActivity(ProfileActivity.newInstance(context, Long.parseLong(userMatcher.group(1)), "rank",
                    "rank"));
            return;
        }
        Matcher roomMatcher = Pattern.compile(UriConstants.ROOM_PATTERN).matcher(uri);
        if (roomMatcher.find()) {
            // A user who is currently a liver, or who holds a voice-chat or party-game seat, gets
            // a warning instead of a new room.
            if (AppLike.isLiver()) {
                ToastUtils.showWarning(R.string.quit_current_room_first);
            } else if (VoiceChatFragment.getVoiceSeat() != null || PartyGameFragment.getCurrentSeat() != null) {
                ToastUtils.showWarning(R.string.live_voice_room_tips);
            } else {
                // CLEAR_TOP removes any activities above an existing viewer in the task, and
                // "charm_score" is passed as the entry source.
                context.startActivity(
                        LiveViewerActivity.newInstance(context, Long.parseLong(roomMatcher.group(1)), "charm_score").setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            return;
        }
        Matcher roomDoorMatcher = Pattern.compile(UriConstants.ROOM_DOOR_PATTERN).matcher(uri);
        // Same guards as the plain room link. The second capture is the door string, which is
        // passed on as the viewer's source.
        if (roomDoorMatcher.find()) {
            if (AppLike.isLiver()) {
                ToastUtils.showWarning(R.string.quit_current_room_first);
            } else if (VoiceChatFragment.getVoiceSeat() != null || PartyGameFragment.getCurrentSeat() != null) {
                ToastUtils.showWarning(R.string.live_voice_room_tips);
            } else {
                // With liveApi set, the room's status and owner are checked first in openLiveRoom;
                // without it the viewer is started directly with no checks.
                if (liveApi != null) {
                    openLiveRoom(context, Long.parseLong(roomDoorMatcher.group(1)), roomDoorMatcher.group(2));
                } else {
                    context.startActivity(LiveViewerActivity.newInstance(context, Long.parseLong(roomDoorMatcher.group(1)),
                            roomDoorMatcher.group(2)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
            return;
        }
        Matcher groupIntroMatcher = Pattern.compile(UriConstants.GROUP_INTRODUCTION_PATTERN).matcher(uri);
        if (groupIntroMatcher.find()) {
            // Group and family introduction links both open GroupIntroductionActivity with the
            // "share" source, so they differ only in the URI prefix.
            context.startActivity(
                    GroupIntroductionActivity.getInstanse(context, Long.parseLong(groupIntroMatcher.group(1)), "share"));
            return;
        }
        Matcher familyIntroMatcher = Pattern.compile(UriConstants.FAMILY_INTRODUCTION_PATTERN).matcher(uri);
        if (familyIntroMatcher.find()) {
            context.startActivity(
                    GroupIntroductionActivity.getInstanse(context, Long.parseLong(familyIntroMatcher.group(1)), "share"));
            return;
        }
        Matcher groupMatcher = Pattern.compile(UriConstants.GROUP_PATTERN).matcher(uri);
        // Unlike the introduction links, this opens the chat itself and may join the user to the
        // group.
        if (groupMatcher.find()) {
            openGroupById(context, groupMatcher.group(1));
            return;
        }
        Matcher groupListMatcher = Pattern.compile(UriConstants.GROUP_LIST).matcher(uri);
        // GROUP_LIST is a plain string used with find(), so any URI containing it matches. It
        // always lists the current user's groups, whatever else the URI holds.
        if (groupListMatcher.find()) {
            context.startActivity(GroupListActivity.getInstanse(context, AppLike.selfUid()));
            return;
        }
        Matcher gameStartMatcher = Pattern.compile(UriConstants.GAME_START_PATTERN).matcher(uri);
        if (gameStartMatcher.find()) {
            // Launching needs an Activity. For other contexts the link is consumed silently,
            // because the return still runs.
            if (context instanceof Activity) {
                fetchGameInfo(gameStartMatcher.group(1),
                        gameInfo -> GameLauncher.with(((Activity) context)).setGameInfo(gameInfo, getGameMode(gameInfo), 0).start());
            }
            return;
        }
        Matcher gameStartRoomMatcher = Pattern.compile(UriConstants.GAME_START_WITH_ROOM_PATTERN).matcher(uri);
        if (gameStartRoomMatcher.find()) {
            if (context instanceof Activity) {
                // group(2) is the room id, merged into the game info through mapRunGameInfo; the
                // mode is still derived from the unmapped gameInfo.
                fetchGameInfo(gameStartRoomMatcher.group(1), gameInfo ->
                        GameLauncher.with(((Activity) context))
                                .setGameInfo(gameInfo.mapRunGameInfo(gameStartRoomMatcher.group(2)), getGameMode(gameInfo), 0)
                                .start());
            }
            return;
        }
        Matcher userImMatcher = Pattern.compile(UriConstants.USER_IM_PATTERN).matcher(uri);
        if (userImMatcher.find()) {
            openImConversation(context, userImMatcher.group(1));
            return;
        }
        Matcher voiceFeedMatcher = Pattern.compile(UriConstants.VOICE_FEED_PUBLISH_PATTERN).matcher(uri);
        if (voiceFeedMatcher.find()) {
            openVoiceRecord(context, voiceFeedMatcher.group(1));
            return;
        }
        Matcher feedMatcher = Pattern.compile(UriConstants.FEEDS_PATTERN).matcher(uri);
        if (feedMatcher.find()) {
            openFeedList(context, feedMatcher.group(1));
            return;
        }
        Matcher discussionPostMatcher = Pattern.compile(UriConstants.DISCUSSION_GROUP_POST_PATTERN).matcher(uri);
        if (discussionPostMatcher.find()) {
            openDiscussionPost(context, discussionPostMatcher.group(1));
            return;
        }
        Matcher postMatcher = Pattern.compile(UriConstants.POST_PATTERN).matcher(uri);
        // Both post URI forms open the same post screen through openDiscussionPost.
        if (postMatcher.find()) {
            openDiscussionPost(context, postMatcher.group(1));
            return;
        }
        Matcher discussionGroupMatcher = Pattern.compile(UriConstants.DISCUSSION_GROUP_PATTERN).matcher(uri);
        if (discussionGroupMatcher.find()) {
            openDiscussionGroup(context, discussionGroupMatcher.group(1));
            return;
        }

        Matcher withdrawalMatcher = Pattern.compile(UriConstants.WITHDRAWAL_PATTERN).matcher(uri);
        if (withdrawalMatcher.find()) {
            openWithdrawal(context, withdrawalMatcher.group(1));
            return;
        }
        Matcher feedNoticeMatcher = Pattern.compile(UriConstants.FEED_NOTICE).matcher(uri);
        if (feedNoticeMatcher.find()) {
            context.startActivity(FeedNoticeActivity.getInstanse(context, false));
            return;
        }
        Matcher tagFeedMatcher = Pattern.compile(UriConstants.TAG_FEED_PATTERN).matcher(uri);
        // The tag id is parsed to a long and uses the long overload of
        // FeedListActivity.getInstanse, while feeds links pass the raw string.
        if (tagFeedMatcher.find()) {
            openFeedListById(context, Long.parseLong(tagFeedMatcher.group(1)));
            return;
        }
        Matcher movieMatcher = Pattern.compile(UriConstants.MOVIE_PATTERN).matcher(uri);
        if (movieMatcher.find()) {
            openMovie(context, Long.parseLong(movieMatcher.group(1)));
            return;
        }
        Matcher userInviteMatcher = Pattern.compile(UriConstants.USER_INVITE_PATTERN).matcher(uri);
        // A link that invites the current user does not return here. It continues through the
        // remaining patterns and, failing those, hits the switch default, so nothing opens.
        if (userInviteMatcher.find()
                && !AppLike.isMyself(Long.parseLong(userInviteMatcher.group(1)))) {
            openUserInvite(context, Long.parseLong(userInviteMatcher.group(1)));
            return;
        }
        Matcher gameRoomMatcher = Pattern.compile(UriConstants.GAME_ROOM_PATTERN).matcher(uri);
        if (gameRoomMatcher.find()) {
            // The injected liveApi is preferred, with the application-wide API as the fallback.
            ScreenLiveApi api = liveApi != null ? liveApi : AppLike.getScreenLiveApi();
            // zip emits only once both the game info (requested with the "homepage" source) and
            // the undercover room info arrive. If either request fails, the error is ignored and
            // no screen opens.
            rx.Observable.zip(gameInfoRepo.getGameInfoById("homepage", gameRoomMatcher.group(1)),
                    api.undercoverRoomInfo(Long.parseLong(gameRoomMatcher.group(2))), Pair::create)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(gameInfoPartyGameRoomInfoPair -> {
                        // Any current live room is left before the party game activity starts, so
                        // the user is not in two rooms at once.
                        LiveRoomManager2.getInstance().leaveRoom();
                        context.startActivity(
                                PartyGameActivity.getInstanse(context, "game_list",
                                        gameInfoPartyGameRoomInfoPair.second.room_info(),
                                        gameInfoPartyGameRoomInfoPair.first, gameInfoPartyGameRoomInfoPair.second.game_start()));
                    }, RxUtils.IgnoreErrorProcessor);
            return;
        }
        Matcher userRelationMatcher = Pattern.compile(UriConstants.USER_RELATION_INVITE_PATTERN).matcher(uri);
        if (userRelationMatcher.find()) {
            context.startActivity(IntimacyActivity.getInstance(context, userRelationMatcher.group(1)));
            return;
        }
        } catch (NumberFormatException e) {
            return;
        }

        // These cases compare the whole string, so trailing parameters or a slash make them miss
        // and fall to default.
        switch (uri) {
            case UriConstants.LIVE_LIST:
                // The tab events are posted before the activity starts, so an already-running home
                // screen can switch tabs, and the new intent carries the same index 0.
                eventBus.post(new CurrentTabEvent(0));
                eventBus.post(new HomeTabState(0));
                Intent liveListIntent = HomeActivity.newInstance(context, 0);
                liveListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(liveListIntent);
                break;
            case UriConstants.VIP:
                // The page view is tracked before the web page opens, while POINTS tracks after
                // starting its page.
                AppLike.getTrackManager().track("vip_page_view", TrackParams.of(10));
                context.startActivity(DynamicActActivity.newDecorationIntent(context, WebUrls.vipPageUrl()));
                break;
            case UriConstants.COINS:
                AppLike.getTrackManager().track("recharge_page_view", TrackParams.of(6));
                context.startActivity(TopUpActivity.newIntent(context));
                break;
            case UriConstants.POINTS:
                context.startActivity(DynamicActActivity.newDecorationIntent(context, WebUrls.pointsUrl()));
                AppLike.getTrackManager().track("point_page");
                break;
            case UriConstants.POINTS_DETAIL:
                // Passes null as the source and 0 as the amount, unlike the withdrawal pattern,
                // which passes "withdrawal" and the parsed amount.
                context.startActivity(WithdrawalActivity.newIntent(context, null, 0));
                break;
            case UriConstants.COINS_DETAIL:
                context.startActivity(new Intent(context, BalanceDetailActivity.class));
                break;
            case UriConstants.MOVIES:
                context.startActivity(MovieListActivity.newIntent(context));
                break;
            case UriConstants.SUPER_FEED_PUBLISH:
                context.startActivity(FeedPublishActivity.getIntent(context));
                break;
            case UriConstants.GAME_ACTIVITY:
                context.startActivity(DynamicActActivity.newDynamicGameIntent(context, WebUrls.gameActivityUrl()));
                break;
            case UriConstants.VOICE_FEED_PUBLISH:
                // The bare publish link calls the boolean overload of newIntent with true, rather
                // than a cover string.
                context.startActivity(FeedVoiceRecordActivity.newIntent(context, true));
                break;
            case UriConstants.HOME_STREET:
                // Follows the same steps as LIVE_LIST with index 2, but posts no HomeTabState.
                eventBus.post(new CurrentTabEvent(2));
                Intent i2 = HomeActivity.newInstance(context, 2);
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i2);
                break;
            case UriConstants.NEARBY_FEED:
                eventBus.post(new CurrentTabEvent(3));
                Intent i = HomeActivity.newInstance(context, 3);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                break;
            case UriConstants.START_MATCH:
                Intent intent = MatchActivity.newIntent(context);
                // setFlags replaces any flags the intent already had with
                // FLAG_ACTIVITY_NO_ANIMATION alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
                // falls through to also switch the home tab
            case UriConstants.MATCH_USER:
                // MATCH_USER only posts the tab event and starts no activity; START_MATCH reaches
                // this line after launching MatchActivity.
                eventBus.post(new CurrentTabEvent(0));
                break;
            case UriConstants.DISCUSSION_GROUPS:
                // Only events are posted, so this link has a visible effect only if a home screen
                // is listening.
                eventBus.post(new CurrentTabEvent(0));
                eventBus.post(new HomeTabState(1));
                break;
            case UriConstants.BATTLE_GAME:
                // The battle and single game links both open home tab 1 and differ only in the
                // GameTabEvent index, 0 or 1.
                eventBus.post(new CurrentTabEvent(1));
                eventBus.post(new GameTabEvent(0));
                Intent battleGameIntent = HomeActivity.newInstance(context, 1);
                battleGameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(battleGameIntent);
                break;
            case UriConstants.SINGLE_GAME:
                eventBus.post(new CurrentTabEvent(1));
                eventBus.post(new GameTabEvent(1));
                Intent singleGameIntent = HomeActivity.newInstance(context, 1);
                singleGameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(singleGameIntent);
                break;
            case UriConstants.STREET_STORE:
                openDressStore(context);
                break;
            case UriConstants.ACHIEVEMENT:
                // Opens the current user's achievements with the "my" source and false for the
                // last flag.
                context.startActivity(AchievementsActivity.getInstanse(context, AppLike.selfUid(),
                        "my", false));
                break;
            case UriConstants.HELP:
                // CLEAR_TOP is added so that an existing AdminAccountActivity in the task is
                // reused, clearing the activities above it.
                context.startActivity(new Intent(context, AdminAccountActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case UriConstants.FAMILY_LIST:
                context.startActivity(new Intent(context, FamilyListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Same as handleDeepLink except that web links open in DynamicActActivity instead of the
     * full-screen variant. All other strings are passed through unchanged.
     */
    public void handleUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(UriConstants.HTTP_PREFIX)) {
            context.startActivity(DynamicActActivity.newDecorationIntent(context, url));
            return;
        }
        handleDeepLink(context, url);
    }

    /**
     * The click is tracked before the request, so it is recorded even if the store never opens.
     * The web URL is built from the meet info's game_url, with the user id, nickname, token and
     * store=1 appended by DynamicUrlBuilder.
     */
    private void openDressStore(Context context) {
        AppLike.getTrackManager().track("dress_msg_click");
        gameInfoRepo.getMeetInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(meetInfo -> meetInfo != null)
                .subscribe(meetInfo ->
                        context.startActivity(DynamicActActivity.newIntent(context,
                                new DynamicActParams.DynamicUrlBuilder(meetInfo.game_url())
                                        .put("userId", AppLike.selfUid())
                                        .put("nickname", AppLike.selfName())
                                        .put("token", AppLike.token())
                                        .put("store", 1)
                                        .build()
                                        .getUrl())
                        ), RxUtils.IgnoreErrorProcessor);
    }

    /**
     * The invite screen is skipped without any message when the user is a liver or holds a
     * voice-chat seat; the party-game seat is not checked here.
     */
    private void openUserInvite(Context context, long uid) {
        if (!(AppLike.isLiver() || VoiceChatFragment.getVoiceSeat() != null)) {
            context.startActivity(UserInviteActivity.getInstance(context, uid));
        }
    }

    private void openDiscussionGroup(Context context, String groupId) {
        context.startActivity(DiscussionGroupDetailActivity.getInstanse(context, Long.parseLong(groupId), 0L));
    }

    /**
     * The error is replaced by OtherGameData.fake() and only values passing isValid reach the
     * subscriber. So whether a failed request opens anything depends on fake()'s isValid result;
     * the same pattern is used for the challenge, doll and Doudizhu loaders.
     */
    private void openBloodyBattle(Context context, boolean hasCoinLimit) {
        thirdPartyGameRepo.getKnockoutInfo(true)
                .compose(RxUtils.rxSchedulerHelper())
                .onErrorReturn(throwable -> OtherGameData.fake())
                .filter(OtherGameData::isValid)
                .subscribe(knockoutInfo -> context.startActivity(
                        BloodyBattleActivity.getInstanse(context, hasCoinLimit)), RxUtils.IgnoreErrorProcessor);
    }

    private void openMovie(Context context, long id) {
        // No request is made; the play screen gets a MovieListData built from the id alone by
        // MovieListData.fake.
        context.startActivity(MoviePlayActivity.newIntent(context, MovieListData.fake(id)));
    }

    /**
     * isMulti is checked first, so a multi game whose type is "single" still yields "multi". A
     * non-multi game of type "single" yields "single", and everything else, including a null type,
     * yields "double_match".
     */
    private String getGameMode(GameInfo gameInfo) {
        if (gameInfo.isMulti()) {
            return "multi";
        } else if (TextUtils.equals("single", gameInfo.type())) {
            return "single";
        } else {
            return "double_match";
        }
    }

    /**
     * Called only when liveApi is non-null, which the room-door branch checks. Both requests must
     * succeed before any screen opens.
     */
    private void openLiveRoom(Context context, long roomId, String door) {
        Float lat = null;
        Float lon = null;
        // The location is optional; without one, null lat and lon are passed to
        // getRoomSummaryList.
        if (AppLike.selfInfo().latest_location() != null) {
            lat = AppLike.selfInfo().latest_location().lat();
            lon = AppLike.selfInfo().latest_location().lon();
        }
        // The summary list is copied into an ArrayList so that LiveViewerActivity.getInstanse
        // receives that concrete type.
        rx.Observable.zip(liveApi.getRoomSummaryList(lat, lon), liveApi.getRoomInfo(String.valueOf(roomId)),
                (roomSummaryList, roomInfo) -> new Pair<>(new ArrayList<>(roomSummaryList), roomInfo))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(pair -> {
                    // A room status of 2 shows live_end_toast instead of entering the room.
                    if (pair.second.status() == 2) {
                        ToastUtils.showWarning(R.string.live_end_toast);
                    } else if (AppLike.isMyself(pair.second.uid())) {
                        LiveRoomManager2.getInstance().leaveRoom();
                        AppLike.setLiver(true, pair.second.id());
                        // The intent is built on the application context but started from the
                        // caller's context.
                        Intent intent = new Intent(context.getApplicationContext(), ScreenLiveActivity.class);
                        intent.putExtra("roomInfo", pair.second);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(LiveViewerActivity.getInstanse(context, pair.second, roomId, door,
                                pair.first)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                }, throwable -> {
                    // Any failure of either request also shows live_end_toast, so a network error
                    // looks the same to the user as an ended room.
                    RxUtils.IgnoreErrorProcessor.call(throwable);
                    ToastUtils.showWarning(R.string.live_end_toast);
                });
    }

    private void openChallenge(Context context) {
        // When both AuthCheckUtils.isTeenagerMode() and TimeWindowChecker.isAllowedToday() return
        // true, the user gets a warning, an interception event is tracked, and no request is made.
        if (AuthCheckUtils.isTeenagerMode() && TimeWindowChecker.isAllowedToday()) {
            ToastUtils.showWarning(R.string.teenager_fobbiden_game);
            AppLike.getTrackManager().track("teenager_mode_intercept", TrackParams.of("game"));
            return;
        }
        thirdPartyGameRepo.getChallengeInfo(true)
                .compose(RxUtils.rxSchedulerHelper())
                .onErrorReturn(throwable -> OtherGameData.fake())
                .filter(OtherGameData::isValid)
                .subscribe(challengeInfo -> context.startActivity(GameChallengeActivity.getInstance(context)),
                        RxUtils.IgnoreErrorProcessor);
    }

    private void openDoll(Context context, boolean play) {
        // Unlike the other third-party loaders, this one requests with false.
        thirdPartyGameRepo.getDollInfo(false)
                .compose(RxUtils.rxSchedulerHelper())
                .onErrorReturn(throwable -> OtherGameData.fake())
                .filter(OtherGameData::isValid)
                .subscribe(gameInfo -> {
                    // Playing goes through openGameByMode, then openGame, which routes Doll data
                    // to PlayClawDollActivity. The rank view starts PlayClawDollActivity directly
                    // with rank-flavoured GameData.
                    if (play) {
                        openGameByMode(context, true, GameData.createFromDoll(gameInfo));
                    } else {
                        context.startActivity(PlayClawDollActivity.newIntent(context, GameData.createFromDollToRank(gameInfo)));
                    }
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Chooses between openGame and openGameRank; it is shared by the Doll and Doudizhu loaders.
     */
    private void openGameByMode(Context context, boolean play, GameData gameInfo) {
        if (play) {
            openGame(context, gameInfo);
        } else {
            openGameRank(context, gameInfo);
        }
    }

    private void openGame(Context context, GameData gameInfo) {
        // Only data whose id is "Doll" and whose type is "doll" goes to the claw-doll screen; all
        // other games open the detail screen with mapped info.
        if ("Doll".equals(gameInfo.id()) && "doll".equals(gameInfo.type())) {
            context.startActivity(PlayClawDollActivity.newIntent(context, gameInfo));
        } else {
            context.startActivity(GameDetailActivity.newIntent(context, gameInfo.mapInfo()));
        }
    }

    /**
     * Looks up a game with the "im_gameroom" source. The callback runs only for a non-null result,
     * and errors are ignored, so an unknown id produces no screen and no message.
     */
    private void fetchGameInfo(String id, GameInfoCallback callback) {
        gameInfoRepo.getGameInfoById("im_gameroom", id)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(gameInfo -> gameInfo != null)
                .subscribe(callback::call, RxUtils.IgnoreErrorProcessor);
    }

    private void openGroupChat(Context context, GroupInfo groupInfo) {
        // fetchGroup is called with false as its second argument. A null result means the user is
        // not yet in the IM group.
        imClient.fetchGroup(groupInfo.im_group_id(), false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(group -> {
                    // The user is not a member yet, so joinGroup adds them and then opens the
                    // chat.
                    if (group == null) {
                        joinGroup(context, groupInfo);
                    } else {
                        context.startActivity(IMConversationMessagesActivity.getInstanse(context, groupInfo.im_group_id(),
                                groupInfo.name(), groupInfo.icon_url(), true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }, RxUtils.NetErrorProcessor);
    }

    private void openFeedListById(Context context, long id) {
        context.startActivity(FeedListActivity.getInstanse(context, id));
    }

    private void openChallengeSingle(Context context) {
        // Same teenager-mode gate as openChallenge, before the single-player challenge request.
        if (AuthCheckUtils.isTeenagerMode() && TimeWindowChecker.isAllowedToday()) {
            ToastUtils.showWarning(R.string.teenager_fobbiden_game);
            AppLike.getTrackManager().track("teenager_mode_intercept", TrackParams.of("game"));
            return;
        }
        thirdPartyGameRepo.getChallengeInfoSingle(true)
                .compose(RxUtils.rxSchedulerHelper())
                .onErrorReturn(throwable -> OtherGameData.fake())
                .filter(OtherGameData::isValid)
                .subscribe(challengeInfo -> context.startActivity(GameChallengeSingleActivity.getInstance(context)),
                        RxUtils.IgnoreErrorProcessor);
    }

    private void openDouDiZhu(Context context, boolean toGame) {
        // toGame true plays the game, and false shows its ranking, through openGameByMode.
        thirdPartyGameRepo.getDouDiZhuInfo(true)
                .compose(RxUtils.rxSchedulerHelper())
                .onErrorReturn(throwable -> OtherGameData.fake())
                .filter(OtherGameData::isValid)
                .subscribe(doudizhuInfo -> openGameByMode(context, toGame, GameData.createFromDouDiZhu(doudizhuInfo)), RxUtils.IgnoreErrorProcessor);
    }

    private void openGameRank(Context context, GameData gameInfo) {
        // Opens the ranking by the game's name, type and id; no extra lookup is made.
        context.startActivity(GameRankActivity.getInstanse(context, gameInfo.name(), gameInfo.type(), gameInfo.id()));
    }

    /**
     * Adds the current user to the group with the "share" source, seeds the IM side, and then
     * opens the group chat with CLEAR_TOP. The subscriber starts the chat for any emitted result,
     * whether or not isSuccess is true.
     */
    private void joinGroup(final Context context, final GroupInfo groupInfo) {
        groupRepo.addGroupMembers(groupInfo.group_id(), "share", AppLike.selfUid())
                .doOnNext(jsonData -> {
                    // All IM seeding, the event post, the push sync and the join tracking happen
                    // only when the server reports success.
                    if (jsonData.isSuccess()) {
                        List<EaseUser> easeUsers = new ArrayList<>();
                        easeUsers.add(EaseUser.create(AppLike.selfUid(), AppLike.selfName(), AppLike.selfAvatar()));
                        GroupMembersInfo groupMembersInfo = groupRepo.getGroupMembers(groupInfo.group_id())
                                .toBlocking().first();
                        List<Long> datas = new ArrayList<>();
                        // At most the first four member uids are kept; for example, a 10-member
                        // group yields four uids and a 2-member group yields two.
                        for (int i = 0; i < groupMembersInfo.uids().size() && i < 4; i++) {
                            datas.add(groupMembersInfo.uids().get(i).uid());
                        }
                        // batchUserInfo takes a primitive long array, so the boxed list is copied
                        // into one.
                        long[] uids = new long[datas.size()];
                        for (int i = 0; i < uids.length; i++) {
                            uids[i] = datas.get(i);
                        }
                        List<UserInfoModel> cardList = userRepo.batchUserInfo(uids)
                                .toBlocking().first();

                        imClient.sendNewMembers(groupInfo.im_group_id(), "share", easeUsers, groupInfo);

                        // The join notice uses the full member count from the server, not the
                        // capped count of four.
                        String userJoinMsg = context.getResources().getString(R.string.chat_group_self_join_notice,
                                groupMembersInfo.uids().size());

                        imClient.addGroupNotice(groupInfo.im_group_id(), userJoinMsg);
                        List<EaseUser> easeUsers2 = new ArrayList<>();
                        for (UserInfoModel userInfoModel : cardList) {
                            easeUsers2.add(EaseUser.create(userInfoModel.uid(), userInfoModel.username(), userInfoModel.avatar_url()));
                        }
                        // The group card is saved from the batch-fetched profiles of up to four
                        // members, while sendNewMembers above announced only the current user.
                        imClient.saveGroupCard(groupInfo.im_group_id(), GroupCardInfo.create("share", easeUsers2, groupInfo));
                        eventBus.post(GameType.ofDefault());
                        syncGroupSettings(groupInfo);
                        AppLike.getTrackManager().track("join_group", TrackParams.joinGroupParams(groupInfo.id(), 0L, 3));
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result ->

                        context.startActivity(IMConversationMessagesActivity.getInstanse(context, groupInfo.im_group_id(),
                                groupInfo.name(), groupInfo.icon_url(), true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)), throwable -> {
                    // Codes 22601, 22608 and 22607 each map to their own toast string; all other
                    // errors go to NetErrorProcessor.
                    int errorCode = RetrofitUtils.getErrorCode(throwable);
                    if (errorCode == 22601) {
                        ToastUtils.show(R.string.group_join_inexistence_toast);
                    } else if (errorCode == 22608) {
                        ToastUtils.show(R.string.chat_group_create_limit);
                    } else if (errorCode == 22607) {
                        ToastUtils.show(R.string.chat_group_remove_limit);
                    } else {
                        RxUtils.NetErrorProcessor.call(throwable);
                    }
                });

    }

    /**
     * Called after a successful join. It passes the single IM group id to updatePushForGroup with
     * false and posts NoPushGroupEvent once that succeeds; failures are ignored.
     */
    private void syncGroupSettings(GroupInfo groupInfo) {
        // Sync group setting
        List<String> groupIds = new ArrayList<>(1);
        groupIds.add(groupInfo.im_group_id());
        imClient.updatePushForGroup(groupIds, false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(groups -> eventBus.post(new NoPushGroupEvent()), RxUtils.IgnoreErrorProcessor);
    }

    /**
     * A single-method callback that fetchGameInfo invokes with a non-null GameInfo; callers pass
     * lambdas.
     */
    interface GameInfoCallback {
        void call(GameInfo gameInfo);
    }

    public interface UriConstants {
        String HOME = "dalvebex://home";
        /**
         * Anchored at both ends, so only a single segment after games/ matches; "games/x/rank" and
         * longer paths are left to the later patterns.
         */
        String GAME_PATTERN = "^dalvebex://games/(\\w*)$";
        String GAME_RANK_PATTERN = "^dalvebex://games/(\\w*)/rank$";
        String GAME_START_PATTERN = "^dalvebex://games/(\\w*)/start$";
        String GAME_START_WITH_ROOM_PATTERN = "^dalvebex://games/(\\w*)/start/(\\w*)";
        /**
         * It has no leading ^, so the prefix may appear anywhere in the string; the $ keeps
         * "users/42/im" from matching.
         */
        String USER_PATTERN = "dalvebex://users/(\\w*)$";
        String USER_IM_PATTERN = "dalvebex://users/(\\w*)/im$";
        String ROOM_PATTERN = "dalvebex://rooms/(\\w*)$";
        String ROOM_DOOR_PATTERN = "dalvebex://rooms/(\\w*)/which_door/(\\w*)$";
        String GROUP_PATTERN = "dalvebex://groups/(\\w*)$";
        String GROUP_INTRODUCTION_PATTERN = "^dalvebex://group_introduction/(\\w*)$";
        /**
         * As a find() pattern with no anchors, it matches any URI that contains this text.
         */
        String GROUP_LIST = "dalvebex://group_list";
        String COINS = "dalvebex://coins";
        String COINS_DETAIL = "dalvebex://coins_detail";
        String MATCH_USER = "dalvebex://match_user";
        String START_MATCH = "dalvebex://start_match";
        String DISCUSSION_GROUPS = "dalvebex://discussion_groups";
        String LIVE_LIST = "dalvebex://live_list";
        String NEARBY_FEED = "dalvebex://nearby_feed";
        String GAME_ACTIVITY = "dalvebex://game_activity";
        String VOICE_FEED_PUBLISH = "dalvebex://voice_feed_publish";
        String VOICE_FEED_PUBLISH_PATTERN = "dalvebex://voice_feed_publish/(\\w*)$";
        String SUPER_FEED_PUBLISH = "dalvebex://super_feed_publish";
        String BATTLE_GAME = "dalvebex://battle_game";
        String SINGLE_GAME = "dalvebex://single_game";
        String FEEDS_PATTERN = "dalvebex://feeds/(\\w*)$";
        String DISCUSSION_GROUP_POST_PATTERN = "dalvebex://discussion_group_post/(\\w*)$";
        String POST_PATTERN = "dalvebex://post/(\\w*)$";
        String DISCUSSION_GROUP_PATTERN = "dalvebex://discussion_group/(\\w*)$";
        /**
         * It has no trailing $, so text after the amount segment, such as "/x", is allowed and
         * ignored.
         */
        String WITHDRAWAL_PATTERN = "dalvebex://withdrawal/(\\w*)";
        String FEED_NOTICE = "dalvebex://feed_notice";
        String TAG_FEED_PATTERN = "dalvebex://tag_feed/(\\w*)$";
        String VIP = "dalvebex://vip";
        String MOVIE_PATTERN = "dalvebex://movie/(\\w*)$";
        String MOVIES = "dalvebex://movies";
        String USER_INVITE_PATTERN = "dalvebex://user_invite/(\\w*)$";
        String STREET_STORE = "dalvebex://street_store";
        /**
         * It is checked after the game start patterns, and none of the earlier game patterns
         * accept a "/rooms/" path, so such links reach this pattern.
         */
        String GAME_ROOM_PATTERN = "dalvebex://games/(\\w*)/rooms/(\\w*)$";
        String ACHIEVEMENT = "dalvebex://achievement";
        String HELP = "dalvebex://help";
        String HOME_STREET = "dalvebex://home_street";
        String FAMILY_INTRODUCTION_PATTERN = "^dalvebex://family_introduction/(\\w*)$";
        String POINTS = "dalvebex://points";
        String POINTS_DETAIL = "dalvebex://points_detail";
        String FAMILY_LIST = "dalvebex://family_list";
        /**
         * It is matched with startsWith, so "https" links are covered too.
         */
        String HTTP_PREFIX = "http";
        String USER_RELATION_INVITE_PATTERN = "dalvebex://user_relation_invite/(\\w*)$";
    }
}
