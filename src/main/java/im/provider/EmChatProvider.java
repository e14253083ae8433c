/*
 * Implements the app's chat repository on top of the Hyphenate chat SDK (EMClient). It builds
 * outgoing text, image, voice and command messages, stores local-only notices and cards, loads and
 * sorts conversations, and turns SDK listeners and broadcasts into RxJava observables. Most custom
 * messages carry a "tz_type" string naming their kind and a "tz_data" payload; the package-private
 * handle* methods read these back from incoming messages to rewrite earlier messages or post
 * EventBus events. Sends pass through sendMessage and runSafely, which check the network, log in
 * again once on SDK error 201 and report the SDK's result code. Per-conversation state is kept as
 * Gson-encoded ConversationExt JSON in each conversation's ext field, and initIm must log in
 * before most SDK calls here can succeed.
 */
package im.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.dalvebex.common.utils.ActivityStackUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.file.FileDeleter;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.NoNetworkEvent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.net.TokenErrorEvent;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.call.CallInfo;
import com.dalvebex.model.call.CallNotice;
import com.dalvebex.model.call.CallTimeInfo;
import com.dalvebex.model.challenge.WinLoseRecord;
import com.dalvebex.model.collaboration.CollaborationInviteInfo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.discussion_group.RewardInfo;
import com.dalvebex.model.doll.GiveDollInfo;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed_notice.FeedNoticeInfo;
import com.dalvebex.model.feed_notice.FeedNoticeRepo;
import com.dalvebex.model.feed_notice.RefreshFeedNoticeEvent;
import com.dalvebex.model.flashimage.FlashImageInfo;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInvitationInfo;
import com.dalvebex.model.game.IMCollaborationInfo;
import com.dalvebex.model.game.IMDoudizhuInfo;
import com.dalvebex.model.game.IMFightInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.group.GroupMembersInfo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.latest_notice.LatestNoticeInfo;
import com.dalvebex.model.minicard.MiniCardInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeIMInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeSnatchIMInfo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.player.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.helper.SystemAccountHelper;
import com.dalvebex.tongzhuogame.helper.TextTruncator;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.feed.event.FeedNewEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RematchEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupUpdatingEvent;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeConversation;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ws.messages.Text;

import im.ChatMessageRepo;
import im.core.chat.client.ImIncomingManager;

import game.tongzhuo.im.provider.group.EaseUser;
import game.tongzhuo.im.provider.group.GroupCardInfo;
import game.tongzhuo.im.provider.group.GroupInviteInfo;
import game.tongzhuo.im.types.EMCtrlArgs;
import game.tongzhuo.im.types.NoticeBody;
import game.tongzhuo.im.types.RobotItem;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

import rx.schedulers.Schedulers;

/**
 * One instance per injector scope. It passes itself to the ImIncomingManager it creates. The
 * package-private handle*, notify* and save* methods stay reachable from code in the same package,
 * while the ChatMessageRepo methods form the public surface.
 */
@Singleton
public class EmChatProvider implements ChatMessageRepo {

    /**
     * Localized fallback text used as the visible body of custom TXT messages whose real content
     * is in tz_data, and of the placeholder messages saved by saveFakeMessage. It is read once in
     * the constructor.
     */
    private final String unrecognizedHint;
    /**
     * Package-private rather than private, like eventBus and gson below, so code in this package
     * that is handed this instance can read them.
     */
    final Context context;
    private final Resources resources;
    private final NetUtils netUtils;
    final EventBus eventBus;
    final Gson gson;
    private final UserRepo userRepo;
    private final CommonApi commonApi;
    private final SelfInfoApi selfInfoApi;
    private final GroupRepo groupRepo;
    private final GameInfoRepo gameInfoRepo;
    private final FriendRepo friendRepo;
    private final FollowRepo followRepo;
    private final FeedNoticeRepo feedNoticeRepo;
    private final ImIncomingManager incomingManager;
    /**
     * Guards the read-increment-write of the FEED_NOTICE_COUNT preference in handleFeedNotice and
     * handleFeedNoticeFake. Without it, two threads that both read 3 would both write 4, and one
     * notice would be lost from the count.
     */
    private final Object feedNoticeCountLock = new Object();

    /**
     * Callback shape for runSafely and initAndRun. Unlike Runnable it may throw checked exceptions
     * such as HyphenateException, which runSafely inspects for error code 201.
     */
    interface ThrowingAction {
        void call() throws Exception;
    }

    /**
     * Injected through javax.inject. It stores the collaborators, reads the fallback hint once,
     * and builds the ImIncomingManager with this instance, the bus and the context. Nothing is
     * registered with the SDK here; the manager is started only after a successful login in
     * initIm.
     */
    @Inject
    public EmChatProvider(Resources resources, NetUtils netUtils, EventBus eventBus, Gson gson,
                          Context context, CommonApi commonApi, SelfInfoApi selfInfoApi, UserRepo userRepo,
                          GameInfoRepo gameInfoRepo, FriendRepo friendRepo, FollowRepo followRepo,
                          GroupRepo groupRepo, FeedNoticeRepo feedNoticeRepo) {
        this.resources = resources;
        this.netUtils = netUtils;
        this.eventBus = eventBus;
        this.gson = gson;
        this.context = context;
        this.groupRepo = groupRepo;
        unrecognizedHint = resources.getString(R.string.im_unrecognized_message_hint);
        this.commonApi = commonApi;
        this.selfInfoApi = selfInfoApi;
        this.userRepo = userRepo;
        this.gameInfoRepo = gameInfoRepo;
        this.friendRepo = friendRepo;
        this.followRepo = followRepo;
        this.feedNoticeRepo = feedNoticeRepo;
        // Created eagerly but started only in initIm's login success callback, after groups and
        // conversations have been loaded into memory.
        incomingManager = new ImIncomingManager(this, eventBus, context);
    }

    /**
     * Maps a channel key to the greeting text that sendChannelGreetNotice sends. "ab" and "oab"
     * share one string, and "live" uses the crowd text. Any key not listed gives the empty string,
     * which makes the caller send nothing. The key must not be null, because a switch on a String
     * calls hashCode on it.
     */
    private String getChannelText(String channel) {
        switch (channel) {
            case "game":
                return resources.getString(R.string.im_from_channel_game);
            case "meet":
                return resources.getString(R.string.im_from_channel_meet);
            case "movie":
                return resources.getString(R.string.im_from_channel_movie);
            case "nearby":
                return resources.getString(R.string.im_from_channel_nearby);
            case "rank":
                return resources.getString(R.string.im_from_channel_rank);
            case "search":
                return resources.getString(R.string.im_from_channel_search);
            case "search_pretty":
                return resources.getString(R.string.im_from_channel_search_pretty);
            case "live":
                return resources.getString(R.string.im_from_channel_crowd);
            case "ab":
            case "oab":
                return resources.getString(R.string.im_from_channel_address);
            case "feed":
                return resources.getString(R.string.im_from_channel_feed);
            case "feed_near":
                return resources.getString(R.string.im_from_channel_nearby_feed);
            case "group":
                return resources.getString(R.string.im_from_channel_group);
            case "bubble":
                return resources.getString(R.string.im_from_channel_bubble);
            default:
                return "";
        }
    }

    /**
     * Same idea for the follow greeting sent by sendChannelGreet, but it knows more keys.
     * "room_red" shares the crowd text, "feed_mention" the feed text and "group_red" the group
     * text, and "h5_share" has its own string. Unknown keys give "", which stops the send.
     */
    private String getFollowChannelText(String channel) {
        switch (channel) {
            case "game":
                return resources.getString(R.string.im_from_follow_channel_game);
            case "meet":
                return resources.getString(R.string.im_from_follow_channel_meet);
            case "movie":
                return resources.getString(R.string.im_from_follow_channel_movie);
            case "nearby":
                return resources.getString(R.string.im_from_follow_channel_nearby);
            case "rank":
                return resources.getString(R.string.im_from_follow_channel_rank);
            case "search":
                return resources.getString(R.string.im_from_follow_channel_search);
            case "search_pretty":
                return resources.getString(R.string.im_from_follow_channel_search_pretty);
            case "room_red":
            case "live":
                return resources.getString(R.string.im_from_follow_channel_crowd);
            case "ab":
            case "oab":
                return resources.getString(R.string.im_from_follow_channel_address);
            case "feed":
            case "feed_mention":
                return resources.getString(R.string.im_from_follow_channel_feed);
            case "feed_near":
                return resources.getString(R.string.im_from_follow_channel_nearby_feed);
            case "group_red":
            case "group":
                return resources.getString(R.string.im_from_follow_channel_group);
            case "bubble":
                return resources.getString(R.string.im_from_follow_channel_bubble);
            case "h5_share":
                return resources.getString(R.string.im_from_follow_channel_h5);
            default:
                return "";
        }
    }

    /**
     * Reports whether the conversation already holds a mini card by scanning its loaded messages
     * for tz_type "mini_card". A missing conversation or an empty list counts as no card. Only the
     * messages currently held by the conversation object are checked, not the whole database.
     */
    private boolean hasMiniCardMessage(final String conversationId) {
        EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (emConversation == null) {
            return false;
        }
        List<EMMessage> messages = emConversation.getAllMessages();
        if (messages != null && messages.size() > 0) {
            for (EMMessage message : messages) {
                String bizType = message.getStringAttribute("tz_type", "");
                if ("mini_card".equals(bizType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds and stores one local mini card for user uid, at most once per conversation. It zips
     * the refreshed user profile with the user's frequent two-player games and caps the card at
     * three games. uid must parse as a long. Errors are ignored, so a failed fetch simply leaves
     * no card.
     */
    @Override
    public void addMiniCardIfAbsent(String uid) {
        if (hasMiniCardMessage(uid)) {
            return;
        }
        rx.Observable.zip(userRepo.refreshUserInfo(Long.parseLong(uid)),
                selfInfoApi.getDoubleFrequentPlayGames(Long.parseLong(uid))
                        .map(list -> {
                            List<GameInfo> gameList = new ArrayList<>();
                            List<GameInfo> games = gameInfoRepo.getDoubleGameInfo("im_gameroom", true).toBlocking().first();
                            for (String gameId : list) {
                                for (GameInfo game : games) {
                                    // Each id is looked up linearly in the "im_gameroom" list, and
                                    // break stops at the first match. An id with no match, or one
                                    // that matches only a multi game, adds nothing.
                                    if (!game.isMulti() && TextUtils.equals(gameId, game.id())) {
                                        gameList.add(game);
                                        break;
                                    }
                                }
                            }
                            return gameList;
                        }), (model, list) ->
                        MiniCardInfo.create(model, list.size() > 3 ? list.subList(0, 3) : list))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(miniCardInfo -> {
                    // Saved on the main thread. The string event and the default GameType event
                    // then ask the conversation lists to reload.
                    saveMiniCard(uid, miniCardInfo);
                    eventBus.post("REFRESH_CONVERSATION");
                    eventBus.post(GameType.ofDefault());
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Checks again because the fetch in addMiniCardIfAbsent is asynchronous, and another call may
     * have saved a card while it ran.
     */
    private void saveMiniCard(String uid, MiniCardInfo miniCardInfo) {
        if (hasMiniCardMessage(uid)) {
            return;
        }

        // Stored as a TXT message received from uid, so the SDK files it under uid's conversation.
        // It is only saved locally and is not sent.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(uid);
        message.setAttribute("tz_type", "mini_card");
        message.setAttribute("tz_data", gson.toJson(miniCardInfo, MiniCardInfo.class));
        // The ext reset goes through getConversation2. If the SDK returns no conversation yet, or
        // the device is offline, the reset is skipped and only the save below happens.
        resetConversationExt(uid);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Stores a local, unread notice in group groupId, written as coming from the current user.
     */
    @Override
    public void addGroupNotice(String groupId, String content) {
        addSelfNotice(groupId, content, true, true);
    }

    /**
     * Runs after a friendship starts. It stores an unread notice in that user's conversation, then
     * tries to add the mini card, which is skipped if one already exists.
     */
    final void notifyFriendAdded(String uid) {
        addIncomingNotice(uid, resources.getString(R.string.new_friend_request_success));
        addMiniCardIfAbsent(uid);
    }

    /**
     * Acts only while the app is in the background; in the foreground it returns at once. The
     * profile is refreshed first, so BadgeClearer.show gets the current uid, name and avatar along
     * with the content. Network errors go to NetErrorProcessor.
     */
    final void notifyNewMessage(String uid, String content) {
        if (ActivityStackUtils.getInstance(context).isAppForeground()) {
            return;
        }
        userRepo.refreshUserInfo(Long.parseLong(uid))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(model -> {
                    BadgeClearer.show(context, content, model.uid(), model.username(), model.avatar_url());
                }, RxUtils.NetErrorProcessor);
    }

    /**
     * Sends the follow greeting command for the channel (nothing for an empty or unknown channel).
     * After 100 ms it sends a real text message built from the "following you" string and the
     * current user's name. The ext reset at the end runs at once, before the delayed send.
     */
    @Override
    public void addFollowNotice(String conversationId, String userName, String channel) {
        sendChannelGreet(conversationId, channel);
        rx.Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            // refreshAfterDelay subscribes to the send observable. That
                            // subscription is what actually sends the text, because sendMessage
                            // does nothing until subscribed.
                            refreshAfterDelay(sendTextNotice(conversationId,
                                    resources.getString(R.string.im_notice_following_you, AppLike.selfName()),
                                    AppLike.selfName(), false));
                        }
                        , RxUtils.IgnoreErrorProcessor);
        resetConversationExt(conversationId);
    }

    /**
     * Stored locally as a TXT message received from conversationId, with tz_type "latest_notice"
     * and the LatestNoticeInfo JSON as a string. Nothing goes over the network. The ext is reset
     * and the lists are told to reload.
     */
    @Override
    public void sendLatestNotice(String conversationId, LatestNoticeInfo latestNoticeInfo) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(conversationId);
        message.setAttribute("tz_type", "latest_notice");
        message.setAttribute("tz_data", gson.toJson(latestNoticeInfo, LatestNoticeInfo.class));
        EMClient.getInstance().chatManager().saveMessage(message);
        resetConversationExt(conversationId);
        eventBus.post("REFRESH_CONVERSATION");
        eventBus.post(GameType.ofDefault());
    }

    /**
     * Builds a fight invitation as a TXT message whose body is the fallback hint and whose tz_data
     * is the IMFightInfo JSON. The push title names the sender and the game, or uses the
     * random-game text when is_random is set. Nothing is sent until the returned observable is
     * subscribed.
     */
    @Override
    public rx.Observable<Integer> sendFight(String conversationId, IMFightInfo imFightInfo, String selfName, long selfUid, boolean group) {

        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        message.setAttribute("tz_type", "fight");

        // Gson output is parsed into a JSONObject so that sent messages carry tz_data as a JSON
        // object. The locally saved cards, by contrast, store tz_data as a Gson string. If parsing
        // fails, the stack trace is printed and jsonObject stays null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(imFightInfo, IMFightInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        String notification = resources.getString(
                R.string.fight_single_message_notification_formatter,
                selfName,
                imFightInfo.is_random() ? context.getString(R.string.im_random_game) : imFightInfo.game_name());
        markAsGroupChat(group, message);
        return sendMessage(message, notification);
    }

    /**
     * Unlike most custom messages, the body here is the readable reward text with the amount in
     * it. tz_data holds RewardInfo built from the same amount, and the push title names the
     * sender.
     */
    @Override
    public rx.Observable<Integer> sendReward(String conversationId, int amount, String senderUsername) {
        EMMessage msg = EMMessage.createTxtSendMessage(context.getResources().getString(R.string.reward_content, amount), conversationId);
        msg.setAttribute("tz_type", "reward");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(RewardInfo.create(amount), RewardInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        String notification = resources.getString(R.string.reward_message_notification_formatter, senderUsername);
        return sendMessage(msg, notification);
    }

    /**
     * Reuses RewardInfo to carry the target value under tz_type "reward_target". The null
     * notification means setPushTitle adds no push title.
     */
    @Override
    public rx.Observable<Integer> sendRewardTarget(String conversationId, long target) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "reward_target");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(RewardInfo.create(target), RewardInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        return sendMessage(msg, null);
    }

    /**
     * tz_type is "call", and the call_time string from the payload doubles as the push title.
     */
    @Override
    public rx.Observable<Integer> sendCallTime(String conversationId, CallTimeInfo callTimeInfo, String content) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "call");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(callTimeInfo, CallTimeInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        return sendMessage(msg, callTimeInfo.call_time());
    }

    /**
     * Doll gift message. The push title names the sender and the doll_name from the payload.
     */
    @Override
    public rx.Observable<Integer> sendGiveDoll(String conversationId, GiveDollInfo giveDollInfo, String senderUsername) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "give_doll");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(giveDollInfo, GiveDollInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        String notification = resources.getString(R.string.give_doll_single_message_notification_formatter, senderUsername, giveDollInfo.doll_name());
        return sendMessage(msg, notification);
    }

    /**
     * Sends the card with tz_data as a Gson string, the same form that saveMiniCard stores
     * locally. The push title is the literal word "notification".
     */
    @Override
    public rx.Observable<Integer> sendMiniCard(String conversationId, MiniCardInfo miniCardInfo, String userName) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "mini_card");
        msg.setAttribute("tz_data", gson.toJson(miniCardInfo, MiniCardInfo.class));
        return sendMessage(msg, "notification");
    }

    /**
     * Gift message. It becomes a group message only when isGroupChat is true, and the push title
     * names the sender.
     */
    @Override
    public rx.Observable<Integer> sendGift(String conversationId, GiftInfo giftInfo, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "gift");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(giftInfo, GiftInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        String notification = resources.getString(R.string.gift_single_message_notification_formatter, userName);
        markAsGroupChat(isGroupChat, msg);
        return sendMessage(msg, notification);
    }

    /**
     * Gift combos go out as a CMD message with action "gift_combo" and the GiftInfo JSON. There is
     * no observable: the send happens right away through runSafely, and failures are only logged.
     */
    @Override
    public void sendGiftCombo(String conversationId, GiftInfo giftInfo) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("gift_combo"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(giftInfo, GiftInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("gift_combo", throwable));
    }

    /**
     * The body and the push title are both the call-limit tip containing the current user's name.
     * tz_data holds only sender_info, built from the current user's uid, name and avatar. If
     * building that JSON fails, the message is sent without tz_data.
     */
    @Override
    public rx.Observable<Integer> sendCallLimit(String conversationId) {
        String notification = resources.getString(R.string.call_limit_tips, AppLike.selfName());
        EMMessage msg = EMMessage.createTxtSendMessage(notification, conversationId);
        msg.setAttribute("tz_type", "call_limit");
        try {
            JSONObject senderInfo = new JSONObject(gson.toJson(EaseUser.create(AppLike.selfUid(), AppLike.selfName(),
                    AppLike.selfAvatar()), EaseUser.class));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sender_info", senderInfo);
            msg.setAttribute("tz_data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendMessage(msg, notification);
    }

    /**
     * Marks the conversation read, then emits at most the last 20 messages and completes. A
     * missing conversation completes without emitting anything. The work runs on whichever thread
     * subscribes, since no scheduler is set.
     */
    @Override
    public rx.Observable<List<EMMessage>> loadRecentMessages(String conversationIdentity) {
        return rx.Observable.create(subscriber -> {
            final EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationIdentity);
            if (conversation == null) {
                subscriber.onCompleted();
                return;
            }
            markConversationRead(conversationIdentity);
            List<EMMessage> messages = conversation.getAllMessages();
            // Example: with 12 messages in memory, up to 20 are read from the database using an
            // empty start id.
            if (messages.size() < 20) {
                messages = loadMoreMessages(conversation, "", 20);
            } else {
                // Example: with 35 messages in memory, subList(15, 35) keeps the newest 20.
                messages = messages.subList(messages.size() - 20, messages.size());
            }
            subscriber.onNext(messages);
            subscriber.onCompleted();
        }, rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Like loadRecentMessages, but it does not trim: 20 or more messages in memory are emitted
     * whole. With fewer than 20, pageSize messages are read from the database, and -1 means 20.
     * Example: 8 in memory with pageSize 50 reads 50 from the database, while 30 in memory emits
     * all 30.
     */
    @Override
    public rx.Observable<List<EMMessage>> loadMessagesPaged(String conversationIdentity, int pageSize) {
        return rx.Observable.create(subscriber ->
                {
                    final EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationIdentity);
                    if (conversation == null) {
                        subscriber.onCompleted();
                        return;
                    }
                    markConversationRead(conversationIdentity);
                    List<EMMessage> messages = conversation.getAllMessages();
                    if (messages.size() < 20) {
                        if (pageSize == -1) {
                            messages = loadMoreMessages(conversation, "", 20);
                        } else {
                            messages = loadMoreMessages(conversation, "", pageSize);
                        }
                    }
                    subscriber.onNext(messages);
                    subscriber.onCompleted();
                }
                , rx.Emitter.BackpressureMode.BUFFER);
    }


    @DebugLog
    @Override
    public List<EMMessage> loadMoreMessages(EMConversation conversation, String foremostMessageId, int pageSize) {
        return conversation.loadMoreMsgFromDB(foremostMessageId, pageSize);
    }

    /**
     * Sets the conversation's ext to the normal state. An empty ext gets a fresh normal
     * ConversationExt, and an existing one is parsed and passed through ConversationExt.toNormal.
     * It is called when the current user sends, and when cards or feeds are stored, so it rewrites
     * the state that getAll reads to sort conversations. Parse errors are printed and leave the
     * ext as it was.
     */
    private void resetConversationExt(String conversationId) {
        getConversation2(conversationId)
                .subscribe(emConversation -> {
                    if (emConversation == null) {
                        return;
                    }
                    try {
                        String extField = emConversation.getExtField();
                        if (TextUtils.isEmpty(extField)) {
                            emConversation.setExtField(gson.toJson(ConversationExt.normal()));
                        } else {
                            // Parsing happens inside the try, so malformed ext JSON ends up in the
                            // catch below and not in the Rx error handler.
                            ConversationExt oldExt = gson.fromJson(extField, ConversationExt.class);
                            emConversation.setExtField(gson.toJson(ConversationExt.toNormal(oldExt)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Only ever sets GroupChat. A false flag leaves the message's chat type as the SDK created it.
     */
    private void markAsGroupChat(boolean isGroupChat, EMMessage msg) {
        if (isGroupChat) {
            msg.setChatType(EMMessage.ChatType.GroupChat);
        }
    }

    /**
     * Checks the friendship and deletes it only if it exists; the delete blocks inside map on the
     * scheduler chosen by rxSchedulerHelper. It then posts a FollowEvent built from whether a
     * friendship existed. Errors are ignored.
     */
    private void removeFriendship(long uid) {
        friendRepo.checkFriendship(uid)
                .map(friend -> {
                    if (friend) {
                        friendRepo.deleteFriend(uid).toBlocking().first();
                    }
                    return friend;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(friend -> {
                    eventBus.post(new FollowEvent(friend, false, true, uid));
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Drops both the following and the friendship, each only if present, and blocks for each step
     * inside map. It then posts a FollowEvent from the two flags. Example: following but not
     * friends gives Pair(true, false), and the event is built as FollowEvent(false, true, false,
     * uid).
     */
    private void removeRelationship(long uid) {
        followRepo.checkFollowing(uid)
                .map(following -> {
                    if (following) {
                        followRepo.deleteFollowing(uid).toBlocking().first();
                    }
                    boolean friend = friendRepo.checkFriendship(uid).toBlocking().first();
                    if (friend) {
                        friendRepo.deleteFriend(uid).toBlocking().first();
                    }
                    return Pair.create(following, friend);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(it -> {
                    eventBus.post(new FollowEvent(it.second, it.first, it.second, uid));
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Merges the send's result with a 500 ms timer and posts the two refresh events for every
     * item. So the lists reload once when the timer fires and again when the send reports its
     * code. The timer's value is converted to int only so both streams have the same type. Errors
     * are ignored.
     */
    private void refreshAfterDelay(rx.Observable<Integer> emSendObservable) {
        rx.Observable.merge(emSendObservable, rx.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .map(aLong -> aLong.intValue()))
                .subscribeOn(Schedulers.computation())
                .subscribe(integer -> {
                    eventBus.post("REFRESH_CONVERSATION");
                    eventBus.post(GameType.ofDefault());
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Stores a local notice (tz_type "notice", tz_data the NoticeBody JSON string) with the given
     * unread flag, then posts the refresh events. For a group the message is from the current user
     * to the group id. Otherwise it is from conversationId, which makes that id the conversation
     * it belongs to.
     */
    private void addSelfNotice(String conversationId, String message, boolean unread, boolean isGroupChat) {
        NoticeBody noticeBody = NoticeBody.create(message);
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        markAsGroupChat(isGroupChat, msg);
        if (isGroupChat) {
            msg.setFrom(String.valueOf(AppLike.selfUid()));
            msg.setTo(conversationId);
        } else {
            msg.setFrom(conversationId);
        }
        msg.setAttribute("tz_type", "notice");
        msg.setAttribute("tz_data", gson.toJson(noticeBody, NoticeBody.class));
        msg.setUnread(unread);
        EMClient.getInstance().chatManager().saveMessage(msg);
        eventBus.post("REFRESH_CONVERSATION");
        eventBus.post(GameType.ofDefault());
    }

    /**
     * Single-chat notice stamped with an explicit message time instead of the creation time. An
     * empty or null message stores nothing.
     */
    private void addNoticeAt(String conversationId, String message, long timestamp) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        NoticeBody noticeBody = NoticeBody.create(message);
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setMsgTime(timestamp);
        msg.setFrom(conversationId);
        msg.setAttribute("tz_type", "notice");
        msg.setAttribute("tz_data", gson.toJson(noticeBody, NoticeBody.class));
        EMClient.getInstance().chatManager().saveMessage(msg);
        eventBus.post("REFRESH_CONVERSATION");
        eventBus.post(GameType.ofDefault());
    }

    /**
     * Group notice stored as sent by from rather than by the current user, so it shows that member
     * as the origin.
     */
    void saveNoticeFrom(String conversationId, String message, String from) {
        NoticeBody noticeBody = NoticeBody.create(message);
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        markAsGroupChat(true, msg);
        msg.setFrom(from);
        msg.setTo(conversationId);
        msg.setAttribute("tz_type", "notice");
        msg.setAttribute("tz_data", gson.toJson(noticeBody, NoticeBody.class));
        EMClient.getInstance().chatManager().saveMessage(msg);
        eventBus.post("REFRESH_CONVERSATION");
        eventBus.post(GameType.ofDefault());
    }

    /**
     * Wraps the text in a Text payload under tz_type "txt_truth". The push title shows the sender
     * name and the text. For the fixed conversation id 7750016114, visitor info is also attached
     * under "weichat".
     */
    @Override
    public rx.Observable<Integer> sendTruthText(final String conversationId, String text, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "txt_truth");
        String notification = resources.getString(R.string.text_message_notification_formatter, userName, text);
        if (TextUtils.equals("7750016114", conversationId)) {
            attachVisitorInfo(msg);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(Text.create(text)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        markAsGroupChat(isGroupChat, msg);

        return sendMessage(msg, notification);
    }

    /**
     * Turns an incoming group-membership message into local notices and cards, branching on
     * GroupCardInfo.action(): "invite", "search", "share", "apply" or "family_list", and any other
     * value. A payload without an action or a user list is ignored. The method blocks on user
     * lookups and on a server call for the group, so it holds up whichever thread calls it. The
     * sender id must parse as a long.
     */
    void observeGroupJoin(EMMessage message) {
        String json = message.getStringAttribute("tz_data", "{}");
        GroupCardInfo groupCardInfo = gson.fromJson(
                json, new TypeToken<GroupCardInfo>() {
                }.getType());
        if (groupCardInfo.action() == null || groupCardInfo.users() == null) {
            return;
        }
        String content;
        // For an invite, the current user is looked for among the invited users. If found, push is
        // turned back on for this group (noPush false), the user is dropped from the list so the
        // notice names only the others, and isIn is set.
        if (TextUtils.equals(groupCardInfo.action(), "invite")) {
            // drop self from the invited users
            boolean isIn = false;
            List<EaseUser> userInfos = groupCardInfo.users();
            for (EaseUser userInfo : userInfos) {
                if (userInfo.uid() == AppLike.selfUid()) {
                    List<String> ids = new ArrayList<>(1);
                    ids.add(message.conversationId());
                    // Posted before the update starts; NoPushGroupEvent and a GameType refresh
                    // follow once updatePushForGroup emits.
                    eventBus.post(NoPushGroupUpdatingEvent.create());
                    // The break right after the removal ends the loop before the iterator is used
                    // again. Going on would throw ConcurrentModificationException.
                    userInfos.remove(userInfo);
                    updatePushForGroup(ids, false)
                            .subscribe(result -> {
                                eventBus.post(new NoPushGroupEvent());
                                eventBus.post(GameType.ofDefault());
                            }, RxUtils.IgnoreErrorProcessor);
                    isIn = true;
                    break;
                }
            }

            // The inviter's remark if the current user set one, otherwise their name, fetched by
            // blocking.
            String username = userRepo.usernameOrRemark(Long.parseLong(message.getFrom())).toBlocking().first();
            StringBuilder sb;
            // At most 40 names are listed. Example: 45 invitees give the first 40 joined by "、 "
            // followed by " ...". buildUserNames may also replace list entries with copies
            // carrying the remark as name.
            if (groupCardInfo.users().size() <= 40) {
                sb = buildUserNames(groupCardInfo.users());
            } else {
                sb = buildUserNames(groupCardInfo.users().subList(0, 40));
                sb.append(" ...");
            }
            // Picks one of three texts: the current user was invited together with others, the
            // current user was invited alone (the list is now empty), or the sender invited other
            // people.
            if (isIn) {
                if (userInfos.size() > 0) {
                    content = context.getString(R.string.im_group_be_invited_notice, username, sb);
                } else {
                    content = context.getString(R.string.im_group_be_invited_one_notice, username);
                }
            } else {
                content = context.getString(R.string.im_group_invite_others_notice, username, sb);
            }

            saveGroupInvite(message.getTo(), GroupInviteInfo.create(content, groupCardInfo.users(),
                    EaseUser.create(Long.parseLong(message.getFrom()), username, null)), true);
            // Only when the current user was invited is a group card saved and a join_group event
            // tracked. If the list is empty, up to four real members are fetched from the server
            // first, so the card has faces to show.
            if (isIn) {
                if (groupCardInfo.users() == null || groupCardInfo.users().size() == 0) {
                    groupCardInfo = fillGroupMembers(groupCardInfo);
                }
                saveGroupCard(message.conversationId(), groupCardInfo);
                AppLike.getTrackManager().track("join_group",
                        TrackParams.joinGroupParams(groupCardInfo.group().group_id(), Long.parseLong(message.getFrom()), 1));
            }
        } else if (TextUtils.equals(groupCardInfo.action(), "search")) {
            // For a search join, the sender's remark is used if set; otherwise the first user's
            // name from the payload. Family groups get the family text.
            String username = userRepo.userRemark(Long.parseLong(message.getFrom())).toBlocking().first();
            if (TextUtils.isEmpty(username)) {
                username = groupCardInfo.users().get(0).username();
            }
            int textId;
            if (groupCardInfo.group().isFamily()) {
                textId = R.string.im_family_joined_from_search_notice;
            } else {
                textId = R.string.im_group_joined_from_search_notice;
            }
            content = context.getString(textId, username);
            saveGroupInvite(message.getTo(), GroupInviteInfo.create(
                    content,
                    groupCardInfo.users(),
                    EaseUser.create(Long.parseLong(message.getFrom()), username, null)), true);
        } else if (TextUtils.equals(groupCardInfo.action(), "share")) {
            // Same flow as the search branch, but with the share texts.
            String username = userRepo.userRemark(Long.parseLong(message.getFrom())).toBlocking().first();
            if (TextUtils.isEmpty(username)) {
                username = groupCardInfo.users().get(0).username();
            }
            int textId;
            if (groupCardInfo.group().isFamily()) {
                textId = R.string.im_family_joined_from_share_notice;
            } else {
                textId = R.string.im_group_joined_from_share_notice;
            }
            content = context.getString(textId, username);

            saveGroupInvite(message.getTo(), GroupInviteInfo.create(
                    content,
                    groupCardInfo.users(),
                    EaseUser.create(Long.parseLong(message.getFrom()), username, null)), true);
        } else if (TextUtils.equals(groupCardInfo.action(), "apply")
                || TextUtils.equals(groupCardInfo.action(), "family_list")) {
            // If the first listed user is the current user, a card is stored instead of a notice:
            // a family card for family groups, otherwise a group card with up to four real
            // members. If not, a join notice names that first user.
            if (AppLike.isMyself(groupCardInfo.users().get(0).uid())) {
                groupCardInfo = fillGroupMembers(groupCardInfo);
                if (groupCardInfo.group() != null && groupCardInfo.group().isFamily()) {
                    sendFamilyCard(groupCardInfo.group());
                } else {
                    saveGroupCard(message.conversationId(), groupCardInfo);
                }
            } else {
                int textId;
                if (groupCardInfo.group().isFamily()) {
                    textId = R.string.im_family_joined_from_share_notice;
                } else {
                    textId = R.string.im_group_joined_from_share_notice;
                }
                content = context.getString(textId, groupCardInfo.users().get(0).username());
                saveGroupInvite(message.getTo(), GroupInviteInfo.create(
                        content,
                        groupCardInfo.users(),
                        EaseUser.create(groupCardInfo.users().get(0).uid(), groupCardInfo.users().get(0).username(), null)), true);
            }
        } else {
            // Any other action that carries users becomes a plain group notice listing up to 40
            // names, with the family or group wording.
            if (groupCardInfo.users() != null && groupCardInfo.users().size() > 0) {
                StringBuilder sb;
                if (groupCardInfo.users().size() <= 40) {
                    sb = buildUserNames(groupCardInfo.users());
                } else {
                    sb = buildUserNames(groupCardInfo.users().subList(0, 40));
                    sb.append(" ...");
                }
                int textId;
                if (groupCardInfo.group().isFamily()) {
                    textId = R.string.im_family_joined_group_notice;
                } else {
                    textId = R.string.im_group_joined_group_notice;
                }
                content = context.getString(textId, sb);
                addGroupNotice(message.getTo(), content);
            }
        }
        // Refreshes the group and its members from the server. A HyphenateException is swallowed,
        // so a failed refresh leaves the local group as it was.
        try {
            EMClient.getInstance().groupManager().getGroupFromServer(message.conversationId(), true);
        } catch (HyphenateException e) {
        }
        eventBus.post(GameType.ofDefault());
    }

    /**
     * Replaces the payload's users with the first four group members from the server, keeping the
     * action and group unchanged. Both fetches block. Example: a group of ten yields its first
     * four uids, then their profiles from one batch call. The group must not be null.
     */
    @NonNull
    private GroupCardInfo fillGroupMembers(GroupCardInfo groupCardInfo) {
        GroupMembersInfo info = groupRepo.getGroupMembers(groupCardInfo.group().group_id()).toBlocking().first();
        List<Long> uids = new ArrayList<>();
        int count = 0;
        for (GroupMembersInfo.GroupMemberUid groupMemberUid : info.uids()) {
            if (count >= 4) {
                break;
            }
            uids.add(groupMemberUid.uid());
            count++;
        }
        long[] uidArray = new long[uids.size()];
        for (int i = 0; i < uids.size(); i++) {
            uidArray[i] = uids.get(i);
        }
        List<UserInfoModel> userInfoModels = userRepo.batchUserInfo(uidArray).toBlocking().first();
        List<EaseUser> easeUserList = new ArrayList<>();
        for (UserInfoModel user : userInfoModels) {
            EaseUser e = EaseUser.create(user.uid(), user.username(), user.avatar_url());
            easeUserList.add(e);
        }
        groupCardInfo = GroupCardInfo.create(groupCardInfo.action(), easeUserList, groupCardInfo.group());
        return groupCardInfo;
    }

    /**
     * Joins the users' display names with the separator "、 ", preferring the remark the current
     * user set. Example: A with remark "Al" and B without one give "Al、 B、 "; deleting the last
     * two characters leaves "Al、 B". If any remark was used, the caller's list is rewritten in
     * place with remark-named copies, so it must be mutable. There is one blocking remark lookup
     * per user.
     */
    private StringBuilder buildUserNames(List<EaseUser> simpleUserInfos) {
        StringBuilder sb = new StringBuilder();
        List<EaseUser> packSimpleUserInfos = new ArrayList<>();
        boolean hasRemark = false;
        for (EaseUser simpleUserInfo : simpleUserInfos) {
            String remark = userRepo.userRemark(simpleUserInfo.uid()).toBlocking().first();
            if (!TextUtils.isEmpty(remark)) {
                sb.append(remark);
                hasRemark = true;
                EaseUser packInfo = (simpleUserInfo.withName(remark));
                packSimpleUserInfos.add(packInfo);
            } else {
                sb.append(simpleUserInfo.username());
                packSimpleUserInfos.add(simpleUserInfo);
            }
            sb.append("、 ");
        }

        // The separator is two characters long. The guard skips the trim when no user was
        // appended, or when the only name was empty.
        if (sb.length() > 2) {
            sb.delete(sb.length() - 2, sb.length());
        }
        if (hasRemark) {
            simpleUserInfos.clear();
            simpleUserInfos.addAll(packSimpleUserInfos);
        }
        return sb;
    }

    /**
     * Stores plain text as received from conversationId, with no tz_type. It is saved locally
     * only.
     */
    @Override
    public void saveReceivedText(String conversationId, String message) {
        EMMessage receivedMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        receivedMessage.setFrom(conversationId);
        receivedMessage.addBody(new EMTextMessageBody(message));
        EMClient.getInstance().chatManager().saveMessage(receivedMessage);
    }

    /**
     * Unread single-chat notice filed under conversationId as if sent by that user.
     */
    @Override
    public void addIncomingNotice(String conversationId, String notice) {
        addSelfNotice(conversationId, notice, true, false);
    }

    /**
     * Sends the file at path as a normal image message; false asks the SDK not to send the
     * original full-size image. String.format fills the sender name into the push title.
     */
    @Override
    public rx.Observable<Integer> sendImageNotice(final String conversationId, String path, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createImageSendMessage(path, false, conversationId);
        String notification = String.format(resources.getString(R.string.image_single_message_notification_formatter), userName);
        if (TextUtils.equals("7750016114", conversationId)) {
            attachVisitorInfo(msg);
        }
        markAsGroupChat(isGroupChat, msg);

        return sendMessage(msg, notification);
    }

    /**
     * Builds the same image message as sendImageNotice, including visitor info for the fixed id,
     * but only saves it locally as a sent message.
     */
    @Override
    public void saveImageMessage(final String conversationId, String path, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createImageSendMessage(path, false, conversationId);
        if (TextUtils.equals("7750016114", conversationId)) {
            attachVisitorInfo(msg);
        }
        markAsGroupChat(isGroupChat, msg);
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * A flash image is not an SDK image message. It is a TXT message with tz_type "snap_image"
     * whose tz_data carries the path inside FlashImageInfo.
     */
    @Override
    public rx.Observable<Integer> sendFlashImage(final String conversationId, String path, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "snap_image");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(FlashImageInfo.create(path), FlashImageInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        String notification = String.format(resources.getString(R.string.flash_image_single_message_notification_formatter), userName);
        if (TextUtils.equals("7750016114", conversationId)) {
            attachVisitorInfo(msg);
        }
        markAsGroupChat(isGroupChat, msg);
        return sendMessage(msg, notification);
    }

    /**
     * Standard SDK voice message built from the file and its duration. The push title names the
     * sender.
     */
    @Override
    public rx.Observable<Integer> sendVoice(final String conversationId, String voiceFilePath, int duration, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createVoiceSendMessage(voiceFilePath, duration, conversationId);
        String notification = String.format(resources.getString(R.string.voice_single_message_notification_formatter), userName);
        markAsGroupChat(isGroupChat, msg);
        return sendMessage(msg, notification);
    }

    /**
     * Identical to sendEmoticon except that tz_type is "emoticon_custom", which is what tells
     * receivers the two kinds apart.
     */
    @Override
    public rx.Observable<Integer> sendCustomEmoticon(String conversationId, EmoticonInfo emoticonInfo, String userName, boolean isGroupChat) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        emMessage.setAttribute("tz_type", "emoticon_custom");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(emoticonInfo, EmoticonInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        emMessage.setAttribute("tz_data", jsonObject);

        String notification = resources.getString(R.string.emoticon_single_message_notification_formatter, userName);
        markAsGroupChat(isGroupChat, emMessage);
        return sendMessage(emMessage, notification);
    }

    @Override
    public rx.Observable<Integer> sendEmoticon(String conversationId, EmoticonInfo emoticonInfo, String userName, boolean isGroupChat) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        emMessage.setAttribute("tz_type", "emoticon");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(emoticonInfo, EmoticonInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        emMessage.setAttribute("tz_data", jsonObject);

        String notification = resources.getString(R.string.emoticon_single_message_notification_formatter, userName);
        markAsGroupChat(isGroupChat, emMessage);
        return sendMessage(emMessage, notification);
    }

    /**
     * Same construction as sendTruthText, with tz_type "txt_dare".
     */
    @Override
    public rx.Observable<Integer> sendDareText(final String conversationId, String text, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setAttribute("tz_type", "txt_dare");
        String notification = resources.getString(R.string.text_message_notification_formatter, userName, text);
        if (TextUtils.equals("7750016114", conversationId)) {
            attachVisitorInfo(msg);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(Text.create(text)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        msg.setAttribute("tz_data", jsonObject);
        markAsGroupChat(isGroupChat, msg);
        return sendMessage(msg, notification);
    }

    /**
     * A plain text message whose body is the text itself, with no tz_type. For the fixed id
     * 7750016114 it also gets visitor info.
     */
    @Override
    public rx.Observable<Integer> sendTextNotice(final String conversationId, String text, String userName, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(text, conversationId);

        String notification = resources.getString(R.string.text_message_notification_formatter, userName, text);
        if (TextUtils.equals("7750016114", conversationId)) {
            attachVisitorInfo(msg);
        }

        markAsGroupChat(isGroupChat, msg);

        return sendMessage(msg, notification);
    }

    /**
     * Same fight message as sendFight, but only saved locally as sent by the current user. There
     * is no push title and no network traffic.
     */
    @Override
    public void saveFightMessage(final String conversationId, IMFightInfo imFightInfo) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        message.setAttribute("tz_type", "fight");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(imFightInfo, IMFightInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);

        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * share() lets all subscribers use one IncomingMessageListener. It is registered when the
     * first subscriber arrives and removed when the last one leaves; a later subscription
     * registers a new listener.
     */
    @Override
    public rx.Observable<EMMessage> observeIncomingMessages() {
        return rx.Observable.create((rx.Observable.OnSubscribe<EMMessage>) subscriber -> {
            EMMessageListener listener = new IncomingMessageListener(this, subscriber);
            EMClient.getInstance().chatManager().addMessageListener(listener);
            subscriber.add(Subscriptions.create(() -> EMClient.getInstance().chatManager().removeMessageListener(listener)));
        }).share();
    }

    /**
     * Passes no target conversation to ConversationMessageListener.
     */
    @Override
    public rx.Observable<EMMessage> observeAllMessages() {
        return observeMessages((String) null);
    }


    /**
     * Same registration and removal pattern as observeIncomingMessages, using
     * FilteredMessageListener with an optional target and the ignoreSystem flag.
     */
    private rx.Observable<EMMessage> observeMessagesFiltered(final String targetConversation, boolean ignoreSystem) {
        return rx.Observable.create((rx.Observable.OnSubscribe<EMMessage>) emitter -> {
            EMMessageListener listener = new FilteredMessageListener(this, emitter, targetConversation, ignoreSystem);
            EMClient.getInstance().chatManager().addMessageListener(listener);
            emitter.add(Subscriptions.create(() -> EMClient.getInstance().chatManager().removeMessageListener(listener)));
        }).share();
    }

    /**
     * Rejects a null or empty id before any listener is registered, then observes through
     * ConversationMessageListener.
     */
    @Override
    public rx.Observable<EMMessage> observeMessagesFrom(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId couldn't be empty!");
        }
        return observeMessages(conversationId);
    }

    /**
     * Rejects a null or empty id, then uses the filtered listener for this conversation with
     * ignoreSystem false.
     */
    @Override
    public rx.Observable<EMMessage> observeConversation(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId couldn't be empty!");
        }
        return observeMessagesFiltered(conversationId, false);
    }


    /**
     * Shared listener stream. The ConversationMessageListener gets the target, which may be null,
     * and decides what to pass on.
     */
    private rx.Observable<EMMessage> observeMessages(final String targetConversation) {
        return rx.Observable.create((rx.Observable.OnSubscribe<EMMessage>) emitter -> {
            EMMessageListener listener = new ConversationMessageListener(this, emitter, targetConversation);
            EMClient.getInstance().chatManager().addMessageListener(listener);
            emitter.add(Subscriptions.create(() -> EMClient.getInstance().chatManager().removeMessageListener(listener)));
        }).share();
    }

    /**
     * The filtered listener with no target conversation, for all conversations.
     */
    @Override
    public rx.Observable<EMMessage> observeGlobalMessages(boolean ignoreSystem) {
        return observeMessagesFiltered(null, ignoreSystem);
    }

    /**
     * Splits all conversations, minus the fixed id that getConversationMap removes, into two
     * insertion-ordered maps, normal and special. It writes ext fields as it goes. Groups and
     * system accounts are always normal. The mapper blocks on friend and follow lookups, so it
     * holds up the subscribing thread.
     */
    @Override
    public rx.Observable<Pair<Map<String, EMConversation>, Map<String, EMConversation>>> getAll() {
        return getConversationMap()
                .map(oldMap -> {
                    Map<String, EMConversation> defaultList = new LinkedHashMap<>();
                    Map<String, EMConversation> datingList = new LinkedHashMap<>();

                    for (String key : oldMap.keySet()) {
                        EMConversation conversation = oldMap.get(key);
                        if (conversation.isGroup()) {
                            defaultList.put(key, conversation);
                            continue;
                        }
                        // Tz official
                        if (SystemAccountHelper.isSystemAccount(key)) {
                            defaultList.put(key, conversation);
                            continue;
                        }

                        String extField = conversation.getExtField();
                        if (TextUtils.isEmpty(extField)) {
                            // With no ext yet, a conversation that needs follow-up and has a last
                            // message is tagged stranger and listed as special, unless that last
                            // message is expired, in which case it is deleted. One that needs
                            // follow-up but has no last message goes in neither map. All others
                            // are tagged normal.
                            if (needsFollowUp(conversation)) {
                                if (conversation.getLastMessage() != null) {
                                    if (BirthdayUtils.isExpired(conversation.getLastMessage().getMsgTime())) {
                                        deleteConversation2(conversation.conversationId());
                                        continue;
                                    }
                                    conversation.setExtField(gson.toJson(ConversationExt.stranger()));
                                    datingList.put(key, conversation);
                                }
                            } else {
                                conversation.setExtField(gson.toJson(ConversationExt.normal()));
                                defaultList.put(key, conversation);
                            }
                        } else {
                            // An existing stranger stays special unless its last message is
                            // expired, which deletes it. Unchecked is decided again the same way
                            // as an empty ext. Any other state stays normal without being
                            // rewritten.
                            ConversationExt ext = gson.fromJson(extField, ConversationExt.class);
                            if (ConversationExt.isStranger(ext)) {
                                if (conversation.getLastMessage() != null
                                        && BirthdayUtils.isExpired(conversation.getLastMessage().getMsgTime())) {
                                    deleteConversation2(conversation.conversationId());
                                    continue;
                                }
                                datingList.put(key, conversation);
                            } else if (ConversationExt.isUnchecked(ext)) {
                                if (needsFollowUp(conversation)) {
                                    if (conversation.getLastMessage() != null
                                            && BirthdayUtils.isExpired(conversation.getLastMessage().getMsgTime())) {
                                        deleteConversation2(conversation.conversationId());
                                        continue;
                                    }
                                    conversation.setExtField(gson.toJson(ConversationExt.toStranger(ext)));
                                    datingList.put(key, conversation);
                                } else {
                                    conversation.setExtField(gson.toJson(ConversationExt.toNormal(ext)));
                                    defaultList.put(key, conversation);
                                }
                            } else {
                                defaultList.put(key, conversation);
                            }
                        }
                    }

                    return Pair.create(defaultList, datingList);
                });
    }

    /**
     * True only for a non-system user whom the current user neither follows nor has as a friend,
     * and to whom none of the loaded messages were sent by the current user. The conversation id
     * must parse as a long uid. It blocks on two lookups. Example: three messages all from them
     * gives true; one reply from the current user gives false.
     */
    @Override
    public boolean needsFollowUp(EMConversation conversation) {

        long uid = Long.parseLong(conversation.conversationId());
        // Tz official
        if (SystemAccountHelper.isSystemAccount(uid)) {
            return false;
        }

        boolean friend = friendRepo.checkFriendship(uid).toBlocking().first();
        boolean noFriendOrFollow = !followRepo.checkFollowing(uid).toBlocking().first() && !friend;
        if (!noFriendOrFollow) {
            return false;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (AppLike.isMyself(Long.parseLong(message.getFrom()))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Emits false for friends. Otherwise it emits true when no conversation exists, and false as
     * soon as any loaded message from the other user is not a notice; messages without a tz_type
     * count as "text". Example: a conversation holding only local notices filed under that user
     * gives true.
     */
    @Override
    public rx.Observable<Boolean> isUnrepliedStranger(String conversationId) {
        return getConversation2(conversationId).map(conversation -> {
            long uid = Long.parseLong(conversationId);
            boolean friend = friendRepo.checkFriendship(uid).toBlocking().first();
            if (friend) {
                return false;
            }
            if (conversation == null) {
                return true;
            }
            for (EMMessage message : conversation.getAllMessages()) {
                String type = message.getStringAttribute("tz_type", "text");
                if (TextUtils.equals(conversationId, message.getFrom()) && !TextUtils.equals(type, "notice")) {
                    return false;
                }
            }
            return true;
        });
    }


    /**
     * Emits the SDK's map of all conversations after removing the fixed id 7750016114, so that
     * conversation does not reach the lists built from this map. Because the read goes through
     * runSafely, an offline device gets onError instead of the map.
     */
    @Override
    public rx.Observable<Map<String, EMConversation>> getConversationMap() {
        return rx.Observable.create(subscriber -> runSafely(() -> {
            Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
            if (map != null && map.size() > 0) {
                if (map.containsKey("7750016114")) {
                    map.remove("7750016114");
                }
            }

            subscriber.onNext(map);
            subscriber.onCompleted();
        }, subscriber::onError), rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Emits the conversation, or null when the SDK has none, then completes. It is created without
     * a scheduler, so subscribing runs it on the current thread. Through runSafely, an offline
     * device gets an error instead.
     */
    @Override
    public rx.Observable<EMConversation> getConversation2(String conversationId) {
        return rx.Observable.create(emitter -> {
            runSafely(() -> {
                emitter.onNext(EMClient.getInstance().chatManager().getConversation(conversationId));
                emitter.onCompleted();
            }, emitter::onError);
        }, rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * 3 when there is no conversation, 0 when the ext is empty, and otherwise the type stored in
     * ConversationExt.
     */
    @Override
    public rx.Observable<Integer> getConversationType(String conversationId) {
        return getConversation2(conversationId).map(conversation -> {
            if (conversation == null) {
                return 3;
            }
            String extField = conversation.getExtField();
            if (TextUtils.isEmpty(extField)) {
                return 0;
            }
            return gson.fromJson(extField, ConversationExt.class).type();
        });
    }

    /**
     * First half of getAll's pair: groups, system accounts and normal conversations.
     */
    @Override
    public rx.Observable<Map<String, EMConversation>> getNormalConversations() {
        return getAll().map(pair -> pair.first);
    }

    /**
     * Second half of getAll's pair: the stranger conversations. Building it runs the same
     * classification and ext rewriting.
     */
    @Override
    public rx.Observable<Map<String, EMConversation>> getSpecialConversations() {
        return getAll().map(pair -> pair.second);
    }

    @Override
    public EMMessage getMessage2(String messageId) {
        return EMClient.getInstance().chatManager().getMessage(messageId);
    }

    @Override
    public boolean updateMessage2(EMMessage message) {
        return EMClient.getInstance().chatManager().updateMessage(message);
    }

    /**
     * Deletes the conversation together with its stored messages (the true flag), then removes the
     * chat file directory kept for the current user and this conversation, if it exists.
     */
    @Override
    public void deleteConversation2(String conversationId) {
        EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
        File dir = new File(FileUtils.getChatDir(context, AppLike.selfUid(), conversationId));
        if (dir.exists()) {
            FileDeleter.delete(dir);
        }
    }

    /**
     * The conversation must exist, since the removal is called directly on the looked-up object.
     */
    @Override
    public void removeMessage2(String conversationId, String messgaeId) {
        EMClient.getInstance().chatManager().getConversation(conversationId).removeMessage(messgaeId);
    }

    /**
     * The conversation must exist. Unlike clearConversationMessages, this leaves no placeholder
     * message.
     */
    @Override
    public void clearConversation(String userId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        conversation.clear();
    }

    /**
     * Any failure, including a missing conversation, is logged rather than thrown.
     */
    @Override
    public void markConversationRead(final String userId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        try {
            conversation.markAllMessagesAsRead();
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable, "error!!!!!!!!!!");
        }
    }

    /**
     * Looks each conversation up again by id and marks only those that are found and have unread
     * messages.
     */
    @Override
    public void markConversationsRead(List<EMConversation> conversations) {
        for (EMConversation c : conversations) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(c.conversationId());
            if (conversation != null && conversation.getUnreadMsgCount() > 0) {
                conversation.markAllMessagesAsRead();
            }
        }
    }

    @Override
    public void markChallengeRead(List<ChallengeConversation> emConversationWrappers) {
        for (ChallengeConversation emConversationWrapper : emConversationWrappers) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emConversationWrapper.conversationId());
            if (conversation != null && conversation.getUnreadMsgCount() > 0) {
                conversation.markAllMessagesAsRead();
            }
        }
    }

    @Override
    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * Returns 0 when the conversation does not exist.
     */
    @Override
    public int getUnreadMsgCount(String conversationId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            return conversation.getUnreadMsgCount();
        }
        return 0;
    }

    /**
     * Deferred, so the lookup and update run at subscription time. It emits the SDK's update
     * result. The message must exist.
     */
    @Override
    public rx.Observable<Boolean> markMessageListened(String messageId) {
        return rx.Observable.defer(new Func0<rx.Observable<Boolean>>() {
            @Override
            public rx.Observable<Boolean> call() {
                boolean result;
                EMMessage msg = EMClient.getInstance().chatManager().getMessage(messageId);
                msg.setListened(true);
                result = EMClient.getInstance().chatManager().updateMessage(msg);
                return rx.Observable.just(result);
            }
        });
    }

    /**
     * Sends the "friendship_start" command, then adds the local notice and mini card. runSafely
     * does not throw, so the local part runs even if the send failed.
     */
    @Override
    public void sendFriendshipStart(String userId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(userId);
        cmdMsg.addBody(new EMCmdMessageBody("friendship_start"));
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendFriendshipStart", throwable));
        notifyFriendAdded(userId);
    }

    @Override
    public void sendFriendshipEnd(String conversationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("friendship_end"));
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendFriendshipEnd", throwable));
    }

    /**
     * Command "relationship_end" with an end_reason in tz_data. handleFeedNoticeRemoved reads that
     * key on the receiving side.
     */
    @Override
    public void sendRelationshipEnd(String conversationId, String reason) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("relationship_end"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("end_reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendRelationshipEnd", throwable));
    }

    /**
     * Command "send_heart" with no payload. Failures are only logged.
     */
    @Override
    public void sendHeart(String conversationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("send_heart"));
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("feed_notice", throwable));
    }

    /**
     * Command "feed_notice" carrying the FeedNoticeInfo JSON, which handleFeedNotice parses on
     * arrival.
     */
    @Override
    public void sendFeedNotice(String conversationId, FeedNoticeInfo feedNoticeInfo) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("feed_notice"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(feedNoticeInfo, FeedNoticeInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("feed_notice", throwable));
    }

    /**
     * Stores an incoming feed notice through the repo, bumps the FEED_NOTICE_COUNT preference,
     * keeps the raw JSON as FEED_NOTICE_NEW and posts a RefreshFeedNoticeEvent with both. Example:
     * a stored count of 3 becomes 4, and the event carries 4. A missing tz_data or bad JSON is
     * caught and logged.
     */
    void handleFeedNotice(final EMMessage message) {
        try {
            final String json = message.getStringAttribute("tz_data");
            final FeedNoticeInfo feedNoticeInfo = gson.fromJson(json, FeedNoticeInfo.class);
            feedNoticeRepo.createFeedNotice(feedNoticeInfo)
                    .map(resp -> {
                        synchronized (feedNoticeCountLock) {  // notices arriving together are counted on several IO threads
                            int feed_notice_count = PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0) + 1;
                            PreferenceUtils.put("FEED_NOTICE_COUNT", (feed_notice_count));
                            PreferenceUtils.put("FEED_NOTICE_NEW", json);
                            return new Pair<>(json, feed_notice_count);
                        }
                    }).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(pair -> {
                        RefreshFeedNoticeEvent event = new RefreshFeedNoticeEvent();
                        event.setFeedNoticeInfo(pair.first);
                        event.setCount(pair.second);
                        eventBus.post(event);
                    }, RxUtils.NetErrorProcessor);
        } catch (Exception e) {
            timber.log.Timber.e(e, "feed_notice");
        }
    }

    /**
     * Builds a group-apply notice locally from the "content" field alone, without the repo, and
     * counts it under the same lock. The event's count is the new total, oldCount + 1.
     */
    void handleFeedNoticeFake(EMMessage message) {
        try {
            String json = message.getStringAttribute("tz_data");
            String content = new JSONObject(json).optString("content");
            FeedNoticeInfo feedNoticeInfo = FeedNoticeInfo.fakeGroupApply(content);
            int oldCount;
            synchronized (feedNoticeCountLock) {
                oldCount = PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0);
                PreferenceUtils.put("FEED_NOTICE_COUNT", (oldCount + 1));
                PreferenceUtils.put("FEED_NOTICE_NEW", gson.toJson(feedNoticeInfo));
            }
            RefreshFeedNoticeEvent event = new RefreshFeedNoticeEvent();
            event.setFeedNoticeInfo(gson.toJson(feedNoticeInfo));
            event.setCount(oldCount + 1);
            eventBus.post(event);
        } catch (Exception e) {
            timber.log.Timber.e(e, "feed_notice");
        }
    }

    /**
     * Reacts to the end_reason that sendRelationshipEnd sends. "block" posts RelationshipEndEvent
     * and drops both follow and friendship, "remove_follower" drops both, and "cancel_following"
     * drops only the friendship. Other reasons do nothing. The sender id must be a numeric uid.
     */
    void handleFeedNoticeRemoved(EMMessage message) {
        String json = message.getStringAttribute("tz_data", "{}");
        Map<String, String> json2map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        String reason = json2map.get("end_reason");
        switch (reason) {
            case "block":
                eventBus.post(new FollowEvent.RelationshipEndEvent(Long.parseLong(message.getFrom())));
                removeRelationship(Long.parseLong(message.getFrom()));
                break;
            case "remove_follower":
                removeRelationship(Long.parseLong(message.getFrom()));
                break;
            case "cancel_following":
                removeFriendship(Long.parseLong(message.getFrom()));
                break;
        }
    }

    /**
     * Keeps the raw tz_data as the FEED_NEW preference and posts FeedNewEvent with it. Errors are
     * swallowed.
     */
    void handleFeedNew(EMMessage message) {
        try {
            String json = message.getStringAttribute("tz_data");
            PreferenceUtils.put("FEED_NEW", json);
            eventBus.post(new FeedNewEvent(json));
        } catch (Exception e) {
        }
    }

    /**
     * Command "game_result" with the fight info. handleFightResult applies it to the original
     * fight message.
     */
    @Override
    public void sendFightResult(String conversationId, IMFightInfo imFightInfo, boolean groupChat) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        markAsGroupChat(groupChat, cmdMsg);
        cmdMsg.addBody(new EMCmdMessageBody("game_result"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(imFightInfo, IMFightInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> {
            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        }, throwable -> timber.log.Timber.e("sendFightResult", throwable));
    }

    /**
     * Command "game_accept" with the fight info. It is sent as a group message when groupChat is
     * true.
     */
    @Override
    public void sendFightAccept(String conversationId, IMFightInfo imFightInfo, boolean groupChat) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        markAsGroupChat(groupChat, cmdMsg);
        cmdMsg.addBody(new EMCmdMessageBody("game_accept"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(imFightInfo, IMFightInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> {
            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        }, throwable -> timber.log.Timber.e("sendFightAccept", throwable));
    }

    /**
     * Adds an unread warning notice, tracks "im_antispam_expose", then marks the ext as warned; an
     * empty ext gets a new warned ext.
     */
    @Override
    public void warnShumei(String conversationId) {
        addIncomingNotice(conversationId, context.getString(R.string.im_shumei_waring));
        AppLike.getTrackManager().track("im_antispam_expose");
        getConversation2(conversationId).subscribe(emConversation -> {
            if (emConversation == null) {
                return;
            }
            String extField = emConversation.getExtField();
            if (TextUtils.isEmpty(extField)) {
                emConversation.setExtField(gson.toJson(ConversationExt.newWarned()));
            } else {
                ConversationExt oldExt = gson.fromJson(extField, ConversationExt.class);
                emConversation.setExtField(gson.toJson(ConversationExt.markWarned(oldExt)));
            }
        });
    }

    /**
     * Command "game_cancel" carrying only fight_msg_id, the id of the fight message it refers to.
     */
    @Override
    public void sendFightCancel(String conversationId, String id, boolean groupChat) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        markAsGroupChat(groupChat, cmdMsg);
        cmdMsg.addBody(new EMCmdMessageBody("game_cancel"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fight_msg_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> {
            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        }, throwable -> timber.log.Timber.e("sendFightCancel", throwable));
    }

    /**
     * Looks up the original fight message by fight_msg_id. Only if it is a TXT message with
     * tz_type "fight" does it rewrite tz_data with IMFightInfo.updatePlayed of the incoming info
     * and save it. A missing or different message is left alone.
     */
    final void handleFightPlayed(EMMessage message) {
        String json = message.getStringAttribute("tz_data", "{}");
        IMFightInfo imFightInfo = gson.fromJson(json, IMFightInfo.class);
        EMMessage oldMessage = getMessage2(imFightInfo.fight_msg_id());
        if (oldMessage != null && oldMessage.getType() == EMMessage.Type.TXT && oldMessage.getStringAttribute("tz_type", "text").equals("fight")) {
            // update the older message
            imFightInfo = IMFightInfo.updatePlayed(imFightInfo);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(gson.toJson(imFightInfo, IMFightInfo.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            oldMessage.setAttribute("tz_data", jsonObject);
            updateMessage2(oldMessage);
        }
    }

    /**
     * The first result wins: the original's tz_data is replaced by the incoming info only while
     * its stored result_type is empty. Example: a second result that arrives after "win" was
     * stored is ignored. A missing original returns quietly.
     */
    final void handleFightResult(EMMessage message) {
        try {
            String json = message.getStringAttribute("tz_data", "{}");
            IMFightInfo imFightInfo = gson.fromJson(json, IMFightInfo.class);
            EMMessage oldMessage = getMessage2(imFightInfo.fight_msg_id());
            if (oldMessage == null) {
                return;
            }
            String oldJson = oldMessage.getStringAttribute("tz_data", "{}");
            IMFightInfo oldImFightInfo = gson.fromJson(oldJson, IMFightInfo.class);
            if (TextUtils.isEmpty(oldImFightInfo.result_type())) {
                oldMessage.setAttribute("tz_data", new JSONObject(gson.toJson(imFightInfo, IMFightInfo.class)));
                updateMessage2(oldMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is the item name, and the choice goes in "msgtype" as {"choice":{"menuid":id}}. The
     * empty notification means no push title.
     */
    @Override
    public rx.Observable<Integer> sendRobotItem(String to, RobotItem robotItem) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(robotItem.name(), to);

        emMessage.setAttribute("msgtype", buildRobotChoice(robotItem));

        if (TextUtils.equals("7750016114", to)) {
            attachVisitorInfo(emMessage);
        }
        String notification = "";
        rx.Observable<Integer> observable = sendMessage(emMessage, notification);
        return observable;
    }

    /**
     * Recalls by id. Errors, including a missing message, are printed.
     */
    @Override
    public void recallMessage2(String messageId) {
        EMMessage msg = EMClient.getInstance().chatManager().getMessage(messageId);
        try {
            EMClient.getInstance().chatManager().recallMessage(msg);
            timber.log.Timber.d("recallMessage：" + msg.getMsgId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads game_id and status from a rematch command; sendRematch puts the player size in status.
     * It posts RematchEvent with the sender's uid.
     */
    final void handleGameStatus(EMMessage message) {
        try {
            JSONObject jsonObject = message.getJSONObjectAttribute("tz_data");
            String gameId = jsonObject.optString("game_id");
            int status = jsonObject.optInt("status");

            eventBus.post(new RematchEvent(Long.parseLong(message.getFrom()), gameId, status));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    private JSONObject buildRobotChoice(RobotItem robotItem) {
        JSONObject ext_json = new JSONObject();
        JSONObject choice = new JSONObject();
        try {
            choice.put("menuid", robotItem.id());
            ext_json.put("choice", choice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ext_json;
    }

    /**
     * Updates the original group game message named by group_fight_msg_id. A non-empty
     * game_room_id moves it to playing; otherwise the joiner is merged in through updateJoin,
     * which also gets the current uid. The new JSON replaces tz_data and is saved.
     */
    final void handleDoudizhuJoin(EMMessage message) {
        try {
            String json = message.getStringAttribute("tz_data");
            IMDoudizhuInfo imFightInfo = gson.fromJson(json, IMDoudizhuInfo.class);
            EMMessage oldMessage = getMessage2(imFightInfo.group_fight_msg_id());
            if (oldMessage == null) {
                return;
            }

            String oldJson = oldMessage.getStringAttribute("tz_data", "{}");
            IMDoudizhuInfo oldImFightInfo = gson.fromJson(oldJson, IMDoudizhuInfo.class);

            IMDoudizhuInfo newInfo;
            if (!TextUtils.isEmpty(imFightInfo.game_room_id())) {
                //update to play
                newInfo = IMDoudizhuInfo.updatePlaying(oldImFightInfo, imFightInfo);
            } else {
                //update join
                newInfo = IMDoudizhuInfo.updateJoin(oldImFightInfo, imFightInfo, AppLike.selfUid());
            }

            JSONObject attrObject = null;
            try {
                attrObject = new JSONObject(gson.toJson(newInfo, IMDoudizhuInfo.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            oldMessage.setAttribute("tz_data", attrObject);
            updateMessage2(oldMessage);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as the join handler, but the payload is merged through updateLeave with the
     * current uid.
     */
    final void handleDoudizhuLeave(EMMessage message) {
        try {
            String json = message.getStringAttribute("tz_data");
            IMDoudizhuInfo imFightInfo = gson.fromJson(json, IMDoudizhuInfo.class);
            EMMessage oldMessage = getMessage2(imFightInfo.group_fight_msg_id());
            if (oldMessage == null) {
                return;
            }

            String oldJson = oldMessage.getStringAttribute("tz_data", "{}");
            IMDoudizhuInfo oldImFightInfo = gson.fromJson(oldJson, IMDoudizhuInfo.class);

            IMDoudizhuInfo newInfo = IMDoudizhuInfo.updateLeave(oldImFightInfo, imFightInfo, AppLike.selfUid());

            JSONObject attrObject = null;
            try {
                attrObject = new JSONObject(gson.toJson(newInfo, IMDoudizhuInfo.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            oldMessage.setAttribute("tz_data", attrObject);
            updateMessage2(oldMessage);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the original game message from the group conversation named by message.getTo().
     */
    final void handleDoudizhuCancel(EMMessage message) {
        try {
            String json = message.getStringAttribute("tz_data");
            IMDoudizhuInfo imFightInfo = gson.fromJson(json, IMDoudizhuInfo.class);
            removeMessage2(message.getTo(), imFightInfo.group_fight_msg_id());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command "collaboration_invitation" with the invite JSON. Failures are only logged.
     */
    @Override
    public void sendCollaborationInvite(String conversationId, CollaborationInviteInfo collaborationInviteInfo) {

        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_invitation"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(collaborationInviteInfo, CollaborationInviteInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendCollaborationInvitation", throwable));
    }

    /**
     * Command "game_invitation" with the invitation JSON, sent at once through runSafely.
     */
    @Override
    public void sendGameInvitation(String conversationId, GameInvitationInfo gameInvitationInfo) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("game_invitation"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(gameInvitationInfo, GameInvitationInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("sendCollaborationInvitation", throwable));
    }

    /**
     * Reject, accept and cancel all send only collaboration_id, differing in the command action.
     */
    @Override
    public void sendCollaborationReject(final String conversationId, long collaborationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_invitation_reject"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("collaboration_id", collaborationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendCollaborationInvitationReject", throwable));
    }

    @Override
    public void sendCollaborationAccept(final String conversationId, long collaborationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_invitation_accept"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("collaboration_id", collaborationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendCollaborationInvitationAccept", throwable));
    }

    @Override
    public void sendCollaborationCancel(final String conversationId, long collaborationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_invitation_cancel"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("collaboration_id", collaborationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendCollaborationInvitationCancel", throwable));
    }

    /**
     * Command "collaboration_cancel" with collaboration_msg_id. That is the same key
     * handleCollaborationAccepted looks up.
     */
    @Override
    public void sendCollaborationCancelNotice(final String conversationId, String msgId, boolean groupChat) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        markAsGroupChat(groupChat, cmdMsg);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_cancel"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collaboration_msg_id", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendCollaborationCancel", throwable));
    }

    /**
     * Command "collaboration_accept" with the full collaboration info.
     */
    @Override
    public void sendCollaborationInfoAccept(String conversationId, IMCollaborationInfo info, boolean groupChat) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        markAsGroupChat(groupChat, cmdMsg);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_accept"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(info, IMCollaborationInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("sendCollaborationInfoAccept", throwable));
    }

    /**
     * Marks the original collaboration message named by collaboration_msg_id as expired through
     * IMCollaborationInfo.updateExpired. A missing key throws JSONException, which is printed.
     */
    final void handleCollaborationAccepted(EMMessage message) {
        try {
            JSONObject jsonObject = message.getJSONObjectAttribute("tz_data");
            EMMessage originMessage = getMessage2(jsonObject.getString("collaboration_msg_id"));
            if (originMessage == null) {
                return;
            }

            String json = originMessage.getStringAttribute("tz_data", "{}");
            IMCollaborationInfo imCollaborationInfo = gson.fromJson(json, IMCollaborationInfo.class);

            JSONObject attrObject = null;
            try {
                attrObject = new JSONObject(
                        gson.toJson(IMCollaborationInfo.updateExpired(imCollaborationInfo), IMCollaborationInfo.class)
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            originMessage.setAttribute("tz_data", attrObject);
            updateMessage2(originMessage);

        } catch (HyphenateException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command "collaboration_invitation_check" with no payload.
     */
    @Override
    public void sendCollaborationCheck(String conversationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("collaboration_invitation_check"));
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            }
        }, throwable -> timber.log.Timber.e("sendCollaborationInvitationCheck", throwable));
    }

    /**
     * In a one-to-one chat, the original fight message named by fight_msg_id is marked expired. In
     * any other chat type it is removed from the conversation named by message.getTo().
     */
    @Override
    public void handleCollaborationInfo(EMMessage message) {
        try {
            JSONObject jsonObject = message.getJSONObjectAttribute("tz_data");
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                EMMessage originMessage = getMessage2(jsonObject.getString("fight_msg_id"));
                if (originMessage == null) {
                    return;
                }

                String json = originMessage.getStringAttribute("tz_data", "{}");
                IMFightInfo imFightInfo = gson.fromJson(json, IMFightInfo.class);

                JSONObject attrObject = null;
                try {
                    attrObject = new JSONObject(
                            gson.toJson(IMFightInfo.updateExpired(imFightInfo), IMFightInfo.class)
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                originMessage.setAttribute("tz_data", attrObject);
                updateMessage2(originMessage);
            } else {
                removeMessage2(message.getTo(), jsonObject.getString("fight_msg_id"));
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message string fills the first slot of GroupCardInfo.create, the slot that
     * observeGroupJoin reads as action(), so receivers branch on it. The command is sent from the
     * current user as a group message.
     */
    @Override
    public void sendNewMembers(String conversationID, String message, List<EaseUser> members, GroupInfo info) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationID);
        cmdMsg.setFrom(String.valueOf(AppLike.selfUid()));
        cmdMsg.addBody(new EMCmdMessageBody("group_new_members"));
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(GroupCardInfo.create(message, members, info)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("notifyGroupNewMembers", throwable));
    }

    /**
     * The group name takes the action slot and the group is null, with the kicked users as the
     * list.
     */
    @Override
    public void sendRemovedMembers(String groupId, String groupName, final List<EaseUser> beKicked) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(groupId);
        cmdMsg.setFrom(String.valueOf(AppLike.selfUid()));
        cmdMsg.addBody(new EMCmdMessageBody("group_remove_members"));
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(GroupCardInfo.create(groupName, beKicked, null)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("notifyGroupRemovedMembers", throwable));
    }

    /**
     * Overwrites userName with the formatted meet-chat greeting, then sends it with the channel
     * "meet_chat".
     */
    @Override
    public void sendMeetChatGreet(String conversationId, String userName) {
        userName = resources.getString(R.string.im_from_channel_meet_chat, userName);
        String channel = "meet_chat";
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("greet_channel"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("channel_text", userName);
            jsonObject.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("from_channel", throwable));
    }

    /**
     * Sends nothing for channels that getChannelText does not know. Unlike sendChannelGreet, it
     * also sends the channel key.
     */
    @Override
    public void sendChannelGreetNotice(String conversationId, String channel) {
        String message = getChannelText(channel);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("greet_channel"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel_text", message);
            jsonObject.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);

        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> {
            timber.log.Timber.e("from_channel", throwable);
        });
    }

    /**
     * Collaboration invite message. Its push title uses the fight formatter, with the random-game
     * text when is_random is set.
     */
    @Override
    public rx.Observable<Integer> sendCollaboration(String conversationId, IMCollaborationInfo info, String userName, final long uid, boolean isGroupChat) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        emMessage.setAttribute("tz_type", "collaboration");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(info, IMCollaborationInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        emMessage.setAttribute("tz_data", jsonObject);

        String notification = String.format(resources.getString(R.string.fight_single_message_notification_formatter),
                userName, info.is_random() ? context.getString(R.string.im_random_game) : info.game_name());
        markAsGroupChat(isGroupChat, emMessage);
        return sendMessage(emMessage, notification);
    }

    /**
     * Doudizhu invites are always group messages. The push title names the sender and the game.
     */
    @Override
    public rx.Observable<Integer> sendDoudizhu(String conversationId, IMDoudizhuInfo info, String userName) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        emMessage.setAttribute("tz_type", "doudizhu");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(info, IMDoudizhuInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        emMessage.setAttribute("tz_data", jsonObject);

        String notification = resources.getString(R.string.fight_single_message_notification_formatter,
                userName, info.game_name());
        markAsGroupChat(true, emMessage);
        return sendMessage(emMessage, notification);
    }

    /**
     * Command "TransferToKf" whose "weichat" attribute holds ctrlArgs under "ctrlArgs".
     */
    @Override
    public void transferToKf(String conversationId, EMCtrlArgs ctrlArgs) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setTo(conversationId);
        message.addBody(new EMCmdMessageBody("TransferToKf"));

        JSONObject object = new JSONObject();
        try {
            object.put("ctrlArgs", ctrlArgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("weichat", object);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(message), throwable -> timber.log.Timber.e("transferKf", throwable));
    }

    /**
     * Adds the uid to the SDK contact black list through runSafely. Failures are only logged.
     */
    @Override
    public void addBlackUser(String uid) {
        runSafely(() -> EMClient.getInstance().contactManager().addUserToBlackList(uid, true),
                throwable -> timber.log.Timber.e("addUserToBlackList false!"));
    }

    @Override
    public void removeUserFromBlackList2(String uid) {
        runSafely(() -> EMClient.getInstance().contactManager().removeUserFromBlackList(uid),
                throwable -> timber.log.Timber.e("removeUserFromBlackList false!"));
    }

    /**
     * Fetches page 0 with a page size of 200, so only the first page is returned. Errors give an
     * empty list.
     */
    @Override
    public List<String> fetchGroupBlackList(String groupId) {
        try {
            return EMClient.getInstance().groupManager().fetchGroupBlackList(groupId, 0, 200);
        } catch (HyphenateException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Reads the groups with push turned off from the push manager.
     */
    @Override
    public rx.Observable<List<String>> fetchNoPushGroups() {
        return rx.Observable.create(emitter -> {
            runSafely(() -> {
                List<String> ids = EMClient.getInstance().pushManager().getNoPushGroups();
                emitter.onNext(ids);
            }, emitter::onError);
        }, rx.Emitter.BackpressureMode.DROP);
    }

    @Override
    public rx.Observable<EMPushConfigs> fetchPushConfigs() {
        return rx.Observable.create(emitter -> {
            runSafely(() -> emitter.onNext(EMClient.getInstance().pushManager().getPushConfigsFromServer()),
                    emitter::onError);
        }, rx.Emitter.BackpressureMode.DROP);
    }

    /**
     * Reads the locally cached group when getGroup is called, not when the observable is
     * subscribed.
     */
    @Override
    public rx.Observable<EMGroup> getGroup(String groupId) {
        return rx.Observable.just(EMClient.getInstance().groupManager().getGroup(groupId));
    }

    /**
     * On a server error the stack trace is printed and null is emitted instead of an error.
     */
    @Override
    public rx.Observable<EMGroup> fetchGroup(String groupId, boolean fetchMembers) {
        return rx.Observable.create(emitter -> {
            EMGroup group = null;
            try {
                group = EMClient.getInstance().groupManager().getGroupFromServer(groupId,
                        fetchMembers);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            emitter.onNext(group);
        }, rx.Emitter.BackpressureMode.DROP);
    }

    /**
     * Lazy through fromCallable. With fromServer it fetches the joined list, then makes one more
     * server request per group to get its members; otherwise it returns the SDK's cached groups.
     */
    @Override
    public rx.Observable<List<EMGroup>> fetchJoinedGroups(boolean fromServer) {
        return rx.Observable.fromCallable((Callable<List<EMGroup>>) () -> {
            if (fromServer) {
                List<EMGroup> joinedGroups = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                List<EMGroup> groups = new ArrayList<>(joinedGroups.size());
                for (EMGroup group : joinedGroups) {
                    groups.add(EMClient.getInstance().groupManager().getGroupFromServer(group.getGroupId(), true));
                }
                return groups;
            }
            return EMClient.getInstance().groupManager().getAllGroups();
        });
    }

    /**
     * Loads all conversations first, then pages members 20 at a time with the server cursor. It
     * stops at an empty cursor or at a page shorter than 20. Example: 45 members take pages of 20,
     * 20 and 5.
     */
    @Override
    public rx.Observable<List<String>> fetchGroupMembers2(String groupId) {
        return rx.Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> members = new ArrayList<>();
                EMClient.getInstance().chatManager().loadAllConversations();
                EMCursorResult<String> result = null;
                do {
                    result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, result != null ? result.getCursor() : "", 20);
                    members.addAll(result.getData());
                } while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 20);
                return members;
            }
        });
    }

    /**
     * noPush true asks the SDK to stop push for the listed groups. Errors are logged and not
     * passed on, and true is emitted either way.
     */
    @Override
    public rx.Observable<Boolean> updatePushForGroup(final List<String> groupIds, final boolean noPush) {
        return rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                runSafely(() -> EMClient.getInstance().pushManager().updatePushServiceForGroup(groupIds, noPush),
                        throwable -> timber.log.Timber.e(throwable, "update push service error"));
                return true;
            }
        });
    }

    /**
     * Pages count messages from the database starting at fromMsgId. A missing conversation ends up
     * in onError through runSafely.
     */
    @Override
    public rx.Observable<List<EMMessage>> loadMessagesFrom(final String conversationId, final String fromMsgId, final int count) {
        return rx.Observable.create(emitter -> {
            runSafely(() -> {
                emitter.onNext(EMClient.getInstance().chatManager().getConversation(conversationId).loadMoreMsgFromDB(fromMsgId, (count)));
                emitter.onCompleted();
            }, emitter::onError);
        }, rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Picks tz_type and the push title from the first matching share kind, checked in this order:
     * live, group, family, web game, web activity or feed web, post, movie, party room, party
     * game. tz_data is the whole ShareInnerInfo.
     */
    @Override
    public rx.Observable<Integer> sendShareInfo(String targetId, ShareInnerInfo shareInnerInfo, boolean isGroupChat) {
        if (shareInnerInfo.isPicture()) {
            // a picture (a rank or room screenshot) goes as the picture itself, which every receiver shows
            return sendImageNotice(targetId, shareInnerInfo.innerPath(), AppLike.selfName(), isGroupChat);
        }
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);

        String messageType = null;
        String notification = null;

        if (shareInnerInfo.isLive()) {
            messageType = "group_share_room";
            notification = resources.getString(R.string.share_live_chat_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isGroup()) {
            messageType = "group_share";
            notification = resources.getString(R.string.share_group_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isFamily()) {
            messageType = "family_share";
            notification = resources.getString(R.string.share_family_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isWeb()) {
            messageType = "web_game_share";
            notification = resources.getString(R.string.share_web_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isWebActivity() || shareInnerInfo.isFeedWeb()) {
            messageType = "web_activity_share";
            notification = resources.getString(R.string.share_web_activity_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isPost()) {
            messageType = "post_share";
            notification = resources.getString(R.string.share_post_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isMovie()) {
            messageType = "share_movie";
            notification = resources.getString(R.string.share_movie_chat_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isParty()) {
            messageType = "share_party_room";
            notification = resources.getString(R.string.share_party_chat_notification_formatter, AppLike.selfName());
        } else if (shareInnerInfo.isPartyGame()) {
            messageType = "share_party_game";
            notification = resources.getString(R.string.share_party_game_chat_notification_formatter, AppLike.selfName());
        }

        message.setAttribute("tz_type", messageType);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(shareInnerInfo, ShareInnerInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);

        markAsGroupChat(isGroupChat, message);
        return sendMessage(message, notification);
    }

    /**
     * Red envelopes are always group messages. The push title names the current user.
     */
    @Override
    public rx.Observable<Integer> sendRedEnvelope(String targetId, RedEnvelopeIMInfo redEnvelopeIMInfo) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);
        message.setAttribute("tz_type", "red_envelope");
        String notification = resources.getString(R.string.red_envelop_notification_formatter, AppLike.selfName());

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(redEnvelopeIMInfo, RedEnvelopeIMInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        markAsGroupChat(true, message);
        return sendMessage(message, notification);
    }

    /**
     * CP letter with the ShareInnerInfo payload and a fixed push title.
     */
    @Override
    public rx.Observable<Integer> sendCpLetter(String targetId, ShareInnerInfo shareInnerInfo) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);
        message.setAttribute("tz_type", "cp_letter");
        String notification = resources.getString(R.string.cp_letter_im_content);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(shareInnerInfo, ShareInnerInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        return sendMessage(message, notification);
    }

    @Override
    public rx.Observable<Integer> sendRelationshipLetter(String targetId, ShareInnerInfo shareInnerInfo) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);
        message.setAttribute("tz_type", "relationship_letter");
        String notification = resources.getString(R.string.relationship_letter_im_content);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(shareInnerInfo, ShareInnerInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        return sendMessage(message, notification);
    }

    /**
     * The push title is the share info's title.
     */
    @Override
    public rx.Observable<Integer> sendRelationshipAccept(String targetId, ShareInnerInfo shareInnerInfo) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);
        message.setAttribute("tz_type", "relationship_accept");
        String notification = shareInnerInfo.title();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(shareInnerInfo, ShareInnerInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        return sendMessage(message, notification);
    }

    /**
     * type becomes tz_type. "cp_accept" selects the accept push title, and any other value the
     * refuse one.
     */
    @Override
    public rx.Observable<Integer> sendCpLetterReply(String targetId, ShareInnerInfo shareInnerInfo, String type) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);
        message.setAttribute("tz_type", type);
        String notification;
        if (TextUtils.equals("cp_accept", type)) {
            notification = resources.getString(R.string.cp_letter_accept);
        } else {
            notification = resources.getString(R.string.cp_letter_refuse);
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(shareInnerInfo, ShareInnerInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        return sendMessage(message, notification);
    }

    /**
     * Always a group message. The empty notification means no push title.
     */
    @Override
    public rx.Observable<Integer> sendRedEnvelopeSnatch(String targetId, RedEnvelopeSnatchIMInfo redEnvelopeSnatchIMInfo) {
        EMMessage message = EMMessage.createTxtSendMessage(unrecognizedHint, targetId);
        message.setAttribute("tz_type", "red_envelope_snatch");
        String notification = "";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(redEnvelopeSnatchIMInfo, RedEnvelopeSnatchIMInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        markAsGroupChat(true, message);
        return sendMessage(message, notification);
    }

    /**
     * Updates the win-lose record in the ext. With no ext, a new ext is created with a fresh
     * record, a null notice and type 0; otherwise the old notice and type are kept around the
     * updated record.
     */
    @Override
    public void updateWinLoseRecord(String conversationId, String type) {
        getConversation2(conversationId).subscribe(emConversation -> {
            if (emConversation == null) {
                return;
            }
            String extField = emConversation.getExtField();
            if (TextUtils.isEmpty(extField)) {
                emConversation.setExtField(gson.toJson(ConversationExt.create(
                        WinLoseRecord.updateType(WinLoseRecord.create(), type), null, 0)));
            } else {
                ConversationExt oldExt = gson.fromJson(extField, ConversationExt.class);
                WinLoseRecord record = WinLoseRecord.updateType(oldExt.winLoseRecord(), type);
                emConversation.setExtField(gson.toJson(ConversationExt.create(record, oldExt.notice(), oldExt.type())));
            }
        }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Refreshes the group and skips groups with no owner uid. A sender uid of 0 is treated as the
     * owner. It then stores a group_invite notice naming the operator by remark or name. The
     * operator lookup blocks inside map.
     */
    final void handleGroupIconChanged(EMMessage message) {
        groupRepo.refreshGroupInfo(new String[]{message.conversationId()})
                .filter(groupInfo -> groupInfo.owner_uid() != null)
                .map(groupInfo -> {
                    long operatorUid = Long.parseLong(message.getFrom());
                    if (operatorUid == 0) {
                        operatorUid = groupInfo.owner_uid();
                    }
                    UserInfoModel modle = userRepo.otherUserInfo(operatorUid, false).toBlocking().first();
                    return new Pair<GroupInfo, UserInfoModel>(groupInfo, modle);
                })
                .subscribe(pairs -> {
                    int resId;
                    if (pairs.first.isFamily()) {
                        resId = R.string.im_family_change_icon_notice;
                    } else {
                        resId = R.string.im_group_change_icon_notice;
                    }
                    String username = UserRepo.usernameOrRemark(pairs.second);
                    String content = context.getString(resId, username);
                    saveGroupInvite(message.conversationId(),
                            GroupInviteInfo.create(content, null, EaseUser.create(pairs.second.uid(), username, null)), true);

                    eventBus.post(GameType.ofDefault());
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Updates the local group name from new_group_name, which sendGroupNameUpdated puts in, then
     * stores a notice with the operator and the new name. The operator uid 0 rule is the same as
     * for the icon change.
     */
    final void handleGroupNameChanged(EMMessage message) {
        try {
            String json = message.getJSONObjectAttribute("tz_data").optString("new_group_name");

            groupRepo.refreshLocalGroupName(message.conversationId(), json)
                    .filter(groupInfo -> groupInfo.owner_uid() != null)
                    .map(groupInfo -> {
                        long operatorUid = Long.parseLong(message.getFrom());
                        if (operatorUid == 0) {
                            operatorUid = groupInfo.owner_uid();
                        }
                        UserInfoModel modle = userRepo.otherUserInfo(operatorUid, false).toBlocking().first();
                        return new Pair<GroupInfo, UserInfoModel>(groupInfo, modle);
                    })
                    .map(pair -> new Pair<>(pair.first, new Pair<>(UserRepo.usernameOrRemark(pair.second), pair.second.uid())))
                    .subscribe(pair -> {
                        int resId;
                        if (pair.first.isFamily()) {
                            resId = R.string.im_family_change_name_notice;
                        } else {
                            resId = R.string.im_group_change_name_notice;
                        }
                        String content = context.getString(resId, pair.second.first, json);

                        saveGroupInvite(message.conversationId(),
                                GroupInviteInfo.create(content, null, EaseUser.create(pair.second.second, pair.second.first, null)), true);
                        eventBus.post(GameType.ofDefault());
                    }, RxUtils.IgnoreErrorProcessor);

        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the local conversation and its files for im_group_id, then asks any open screen for
     * it to close. HyphenateException is swallowed.
     */
    void handleGroupDissolved(EMMessage message) {
        try {
            String groupId = message.getJSONObjectAttribute("tz_data").optString("im_group_id");
            deleteConversation2(groupId);

            eventBus.post(new CloseIMConversationEvent(groupId));

            eventBus.post(GameType.ofDefault());
        } catch (HyphenateException e) {
        }
    }

    /**
     * Command "group_remove" sent to the group from the current user.
     */
    @Override
    public void notifyGroupRemoved(String groupId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(groupId);
        cmdMsg.setFrom(String.valueOf(AppLike.selfUid()));
        cmdMsg.addBody(new EMCmdMessageBody("group_remove"));
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("notifyGroupRemovedMembers", throwable));
    }

    @Override
    public void notifyGroupRankUpdate(String groupId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(groupId);
        cmdMsg.setFrom(String.valueOf(AppLike.selfUid()));
        cmdMsg.addBody(new EMCmdMessageBody("group_rank_update"));
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("notifyGroupRemovedMembers", throwable));
    }


    /**
     * The sender name is truncated with a limit of 8 for the push title. The notice text goes in
     * tz_data under "notice".
     */
    @Override
    public rx.Observable<Integer> sendGroupNotice(String conversationID, String notice, String senderName) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationID);
        msg.setAttribute("tz_type", "group_notice");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("notice", notice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setAttribute("tz_data", jsonObject);
        String notification = resources.getString(R.string.im_group_notice_notification, TextTruncator.truncate(senderName, 8));
        msg.setChatType(EMMessage.ChatType.GroupChat);
        return sendMessage(msg, notification);
    }

    /**
     * Sends the command, then saves the same text as a local group notice, so the sender sees it
     * too.
     */
    @Override
    public void sendGroupVerifyOpen(final GroupInfo groupInfo) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(groupInfo.im_group_id());
        cmdMsg.setFrom(String.valueOf(AppLike.selfUid()));
        cmdMsg.addBody(new EMCmdMessageBody("group_verify_open"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_verify_notice", resources.getString(R.string.im_group_verify_open_notice, AppLike.selfName()));
            jsonObject.put("group_info", gson.toJson(groupInfo, GroupInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("sendGroupVerifyOpen", throwable));
        addGroupNotice(groupInfo.im_group_id(), resources.getString(R.string.im_group_verify_open_notice, AppLike.selfName()));
    }

    /**
     * Carries new_group_name, which handleGroupNameChanged reads, and the group info as a Gson
     * string.
     */
    @Override
    public void sendGroupNameUpdated(GroupInfo groupInfo) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(groupInfo.im_group_id());
        cmdMsg.addBody(new EMCmdMessageBody("group_name_updated"));
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("new_group_name", groupInfo.name());

            jsonObject.put("group_info", gson.toJson(groupInfo, GroupInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);

        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("sendGroupNameUpdated", throwable));
    }

    @Override
    public void sendGroupIconUpdated(GroupInfo groupInfo) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(groupInfo.im_group_id());
        cmdMsg.addBody(new EMCmdMessageBody("group_icon_updated"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_info", gson.toJson(groupInfo, GroupInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> timber.log.Timber.e("sendGroupIconUpdated", throwable));
    }

    /**
     * Sends the screenshot command, then stores the same text as an unread local notice.
     */
    @Override
    public void sendScreenShot(String conversationId) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("snap_image_screen_capture"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("screen_capture_notice", resources.getString(R.string.flash_image_screen_shot, AppLike.selfName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("sendScreenShot", throwable));
        addIncomingNotice(conversationId, resources.getString(R.string.flash_image_screen_shot, AppLike.selfName()));
    }

    @Override
    public rx.Observable<Integer> sendRingChange(String conversationId, String content) {
        EMMessage msg = EMMessage.createTxtSendMessage(content, conversationId);
        msg.setAttribute("tz_type", "cp_change_ring");
        return sendMessage(msg, resources.getString(R.string.text_message_notification_formatter, AppLike.selfName(), content));
    }

    /**
     * status carries playerSize. handleGameStatus reads it back into RematchEvent.
     */
    @Override
    public void sendRematch(String conversationId, String gameId, int playerSize) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("rematch"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id", gameId);
            jsonObject.put("status", playerSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("sendFightCancel", throwable));
    }

    /**
     * Re-sends a stored message by id with the push title "notification". The message must exist.
     */
    @Override
    public rx.Observable<Integer> sendNotificationMessage(String msgId) {
        return sendMessage(EMClient.getInstance().chatManager().getMessage(msgId), "notification");
    }

    /**
     * Pauses or resumes the outgoing voice stream of the current call. Errors are logged.
     */
    @Override
    public void setMute(boolean mute) {
        timber.log.Timber.d("provider: ---- " + this.toString() + ",  client : " + EMClient.getInstance().callManager().toString());
        if (mute) {
            try {
                EMClient.getInstance().callManager().pauseVoiceTransfer();
            } catch (HyphenateException e) {
                timber.log.Timber.e(e, "mute error!!!");
            }
        } else {
            try {
                EMClient.getInstance().callManager().resumeVoiceTransfer();
            } catch (HyphenateException e) {
                timber.log.Timber.e(e, "mute error!!!");
            }
        }
    }

    @Override
    public void answerCall2() {
        timber.log.Timber.d("answerCall provider: ---- " + this.toString() + ",  client : " + EMClient.getInstance().callManager().toString());
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().callManager().answerCall();
            }
        }, throwable -> timber.log.Timber.e("answerCall", throwable));

    }

    @Override
    public void rejectCall2() {
        timber.log.Timber.e("rejectCall");
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().callManager().rejectCall();
            }
        }, throwable -> timber.log.Timber.e("rejectCall", throwable));
    }

    @Override
    public void endCall2() {
        timber.log.Timber.e("endCall");
        runSafely(new ThrowingAction() {
            @Override
            public void call() throws Exception {
                EMClient.getInstance().callManager().endCall();
            }
        }, throwable -> timber.log.Timber.e("endCall", throwable));
    }

    /**
     * callId is passed as the call's extra string. sendCallInfo puts a CallInfo JSON there.
     */
    @Override
    public void makeVoiceCall2(final String username, final String callId) {
        runSafely(() -> {
            timber.log.Timber.d("makeVoiceCall provider: ---- " + this.toString() + ",  client : " + EMClient.getInstance().callManager().toString());
            EMClient.getInstance().callManager().makeVoiceCall(username, callId);
        }, throwable -> timber.log.Timber.e("makeVoiceCall", throwable));
    }

    @Override
    public void sendCallInfo(String username, CallInfo callInfo) {
        makeVoiceCall2(username, gson.toJson(callInfo, CallInfo.class));
    }

    /**
     * Command "call_game_voice_enable" with the boolean game_voice_enable.
     */
    @Override
    public void sendGameVoiceEnable(String userId, boolean enable) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(userId);
        cmdMsg.addBody(new EMCmdMessageBody("call_game_voice_enable"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("game_voice_enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);
        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("sendGameVoiceEnable", throwable));
    }

    /**
     * One listener per subscription that emits each state with its error. It is removed when the
     * subscription is cancelled, and items are buffered.
     */
    @Override
    public rx.Observable<Pair<EMCallStateChangeListener.CallState, EMCallStateChangeListener.CallError>> observeCallState() {
        return rx.Observable.create(subscriber -> {
            EMCallStateChangeListener listener = (callState, error) -> subscriber.onNext(Pair.create(callState, error));
            EMClient.getInstance().callManager().addCallStateChangeListener(listener);
            subscriber.setCancellation(() -> {
                EMClient.getInstance().callManager().removeCallStateChangeListener(listener);
            });
        }, rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * The ConnectionStateListener is registered on subscribe and removed on cancel. Items that
     * cannot be delivered are dropped.
     */
    @Override
    public rx.Observable<Integer> observeConnection() {
        return rx.Observable.create(subscriber -> {
            EMConnectionListener listener = new ConnectionStateListener(this, subscriber);
            EMClient.getInstance().addConnectionListener(listener);
            subscriber.setCancellation(() -> {
                EMClient.getInstance().removeConnectionListener(listener);
            });
        }, rx.Emitter.BackpressureMode.DROP);
    }

    /**
     * Registers an IncomingCallReceiver for the call manager's incoming-call broadcast action, and
     * unregisters it when the subscription is cancelled.
     */
    @Override
    public rx.Observable<Pair<String, String>> observeIncomingCall() {
        return rx.Observable.create(subscriber -> {
            IntentFilter intentFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            BroadcastReceiver broadcastReceiver = new IncomingCallReceiver(this, subscriber);
            context.registerReceiver(broadcastReceiver, intentFilter);
            subscriber.setCancellation(() -> {
                context.unregisterReceiver(broadcastReceiver);
            });
        }, rx.Emitter.BackpressureMode.DROP);
    }

    /**
     * Logs the current user into the chat server with their uid and chat password. A missing
     * password registers the account first and refreshes the stored self info, so the next initIm
     * sees the new password. The callback gets exactly one result per attempt that does not
     * recurse.
     */
    @Override
    public void initIm(ImLoginCallback callback, boolean isRetry) {
        Self self = AppLike.selfInfo();
        if (TextUtils.isEmpty(self.im_password())) {
            // The new chat password comes with the user: the stored user is refreshed before the retry.
            commonApi.registerIM()
                    .flatMap(result -> !result.isSuccess() ? rx.Observable.just(result)
                            : userRepo.refreshSelf(self.uid())
                            .doOnNext(AppLike.getInstance()::updateBasicInfo).map(fresh -> result))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            initIm(callback, false);
                        } else {
                            callback.onFailure("register IM fail");
                        }
                    }, throwable -> {
                        callback.onFailure("register IM fail");
                        RxUtils.IgnoreErrorProcessor.call(throwable);
                    });
            return;
        }
        EMClient.getInstance().login(String.valueOf(self.uid()), self.im_password(), new EMCallBack() {
            @Override
            public void onError(int code, String error) {
                timber.log.Timber.e("\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u5931\u8d25\uff01" + code + ", " + error);
                // Code 200 logs out and logs in again. Code 204 registers again, as when the
                // password is missing. Other codes fail the callback with the code and the
                // message.
                if (code == 200) {
                    EMClient.getInstance().logout(true);
                    initIm(callback, false);
                } else if (code == 204) {
                    commonApi.registerIM()
                            .flatMap(result -> !result.isSuccess() ? rx.Observable.just(result)
                                    : userRepo.refreshSelf(self.uid())
                                    .doOnNext(AppLike.getInstance()::updateBasicInfo).map(fresh -> result))
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                if (result.isSuccess()) {
                                    initIm(callback, false);
                                } else {
                                    callback.onFailure("register IM fail");
                                }
                            }, throwable -> {
                                callback.onFailure("register IM fail");
                                RxUtils.IgnoreErrorProcessor.call(throwable);
                            });
                } else {
                    timber.log.Timber.e("initIm, unknow IM error code\uff1a" + code);
                    callback.onFailure("im error: " + code + " , " + error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                timber.log.Timber.d("\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668....progress = " + progress + ", status = " + status);
            }

            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into memory before the incoming manager
                // starts and the callback runs, so later getConversation lookups see stored data.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                incomingManager.start();
                callback.onSuccess();
            }
        });
    }

    /**
     * Puts a notice text into the conversation's ext and adds placeholder messages. If the
     * conversation does not exist, a fake message is saved first to create it and it is read
     * again; if it is still missing, nothing more happens. A non-empty message adds one more fake
     * message at the current time.
     */
    @Override
    public void addNoticeMessage(final String conversationId, final String message, final boolean unread) {
        getConversation2(conversationId).subscribe(emConversation -> {
            if (emConversation == null) {
                saveFakeMessage(conversationId, System.currentTimeMillis(), false);
                emConversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                if (emConversation == null) {
                    return;
                }
            }
            String extField = emConversation.getExtField();
            if (TextUtils.isEmpty(extField)) {
                emConversation.setExtField(gson.toJson(ConversationExt.ofNotice(message)));
            } else {
                ConversationExt oldExt = gson.fromJson(extField, ConversationExt.class);
                emConversation.setExtField(gson.toJson(ConversationExt.withNotice(oldExt, message)));
            }

            if (!TextUtils.isEmpty(message)) {
                saveFakeMessage(conversationId, System.currentTimeMillis(), emConversation.isGroup());
            }

            eventBus.post(GameType.ofDefault());
        }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Stored as a plain sent text from the current user. Nothing goes over the network.
     */
    @Override
    public void addSelfNotice2(String conversationId, String message, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(message, conversationId);
        markAsGroupChat(isGroupChat, msg);
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Group notice with the caller's unread flag.
     */
    @Override
    public void addSelfMessage(String conversationId, String message, boolean unread) {
        addSelfNotice(conversationId, message, unread, true);
    }

    /**
     * Single-chat notice filed under from.
     */
    @Override
    public void addNoticeFromOther(String from, String message, boolean unread) {
        addSelfNotice(from, message, unread, false);
    }

    /**
     * Placeholder message: the fallback hint as body, tz_type "fake" and an explicit time. It is
     * saved locally as sent by the current user.
     */
    @Override
    public void saveFakeMessage(String conversationId, long timestamp, boolean isGroupChat) {
        EMMessage msg = EMMessage.createTxtSendMessage(unrecognizedHint, conversationId);
        msg.setMsgTime(timestamp);
        msg.setAttribute("tz_type", "fake");
        markAsGroupChat(isGroupChat, msg);
        // save
        EMClient.getInstance().chatManager().saveMessage(msg);
    }

    /**
     * Clears the stored messages, then saves a fake message at the old last message time, so the
     * conversation keeps its place in time without the content. Example: a last message at time t
     * leaves one fake message stamped t.
     */
    @Override
    public rx.Observable<Boolean> clearConversationMessages(String conversationId) {
        return rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                EMMessage message = emConversation != null ? emConversation.getLastMessage() : null;
                long timestamp;
                if (message != null) {
                    timestamp = message.getMsgTime();
                } else {
                    timestamp = 0;
                }
                // clear old
                if (emConversation != null) {
                    emConversation.clearAllMessages();
                }

                // timestamp is non-zero only when a last message existed, which means
                // emConversation is not null here.
                if (timestamp != 0) {
                    saveFakeMessage(conversationId, timestamp, emConversation.isGroup());
                }

                return true;
            }
        });
    }

    /**
     * A null feed stores nothing. Otherwise the feed is saved as received from conversationId with
     * tz_type "voice_feed", after the ext reset.
     */
    @Override
    public void saveVoiceFeed(String conversationId, FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(conversationId);
        message.setAttribute("tz_type", "voice_feed");
        message.setAttribute("tz_data", gson.toJson(feedInfo, FeedInfo.class));
        resetConversationExt(conversationId);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Local group_invite message from the current user to the group, with the caller's unread
     * flag. The lists are then told to reload.
     */
    @Override
    public void saveGroupInvite(String conversationId, GroupInviteInfo groupInvite, boolean unread) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        markAsGroupChat(true, message);

        message.setFrom(String.valueOf(AppLike.selfUid()));
        message.setTo(conversationId);

        message.setAttribute("tz_type", "group_invite");
        message.setAttribute("tz_data", gson.toJson(groupInvite, GroupInviteInfo.class));
        message.setUnread(unread);
        EMClient.getInstance().chatManager().saveMessage(message);
        eventBus.post("REFRESH_CONVERSATION");
        eventBus.post(GameType.ofDefault());
    }

    /**
     * Local group_card message from the current user to the group. The ext is reset before saving.
     */
    @Override
    public void saveGroupCard(String conversationId, GroupCardInfo groupCardInfo) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(String.valueOf(AppLike.selfUid()));
        message.setTo(conversationId);

        markAsGroupChat(true, message);
        message.setAttribute("tz_type", "group_card");
        message.setAttribute("tz_data", gson.toJson(groupCardInfo, GroupCardInfo.class));
        resetConversationExt(conversationId);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Saves a local family_card with the GroupInfo JSON in the family's group conversation.
     * Nothing is sent.
     */
    @Override
    public void sendFamilyCard(GroupInfo info) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(String.valueOf(AppLike.selfUid()));
        message.setTo(info.im_group_id());
        markAsGroupChat(true, message);
        message.setAttribute("tz_type", "family_card");
        message.setAttribute("tz_data", gson.toJson(info, GroupInfo.class));
        resetConversationExt(info.im_group_id());
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * The body and the push title are both the transfer text naming the current user and the new
     * holder. tz_data is the target user's JSON.
     */
    @Override
    public rx.Observable<Integer> sendFamilyTransfer(String conversationId, EaseUser easeUser) {
        String spoolText = resources.getString(R.string.family_transfer_txt, AppLike.selfName(), easeUser.username());
        EMMessage message = EMMessage.createTxtSendMessage(spoolText, conversationId);
        message.setAttribute("tz_type", "family_transfer");
        message.setFrom(String.valueOf(AppLike.selfUid()));

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(easeUser, EaseUser.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        markAsGroupChat(true, message);
        return sendMessage(message, spoolText);
    }

    /**
     * The same as the transfer message, with the position added to tz_data under family_title.
     */
    @Override
    public rx.Observable<Integer> sendFamilyPosition(String conversationId, EaseUser easeUser, String position) {
        String spoolText = resources.getString(R.string.family_position_txt, AppLike.selfName(), easeUser.username(), position);
        EMMessage message = EMMessage.createTxtSendMessage(spoolText, conversationId);
        message.setAttribute("tz_type", "family_position");

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(easeUser, EaseUser.class));
            jsonObject.put("family_title", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        markAsGroupChat(true, message);
        return sendMessage(message, spoolText);
    }

    /**
     * Command "call_disconnect" sent to the peer through runSafely.
     */
    @Override
    public void sendCallDisconnect(String to) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(to);
        cmdMsg.addBody(new EMCmdMessageBody("call_disconnect"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(new CallNotice() {
                @Override
                public String call_notice() {
                    return resources.getString(R.string.im_call_cancel, AppLike.selfName());
                }
            }, CallNotice.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);

        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg),
                throwable -> timber.log.Timber.e("call_disconnect", throwable));
    }

    /**
     * Runs an SDK action behind a network check with one re-login. With no network it posts
     * NoNetworkEvent and calls onError with a plain RuntimeException without running the action,
     * so onError must not be null. HyphenateException 201 triggers initAndRun. If that retry
     * fails, TokenErrorEvent (online) or NoNetworkEvent (offline) is posted and onError gets the
     * first exception. Other exceptions go straight to onError.
     */
    private void runSafely(ThrowingAction action, rx.functions.Action1<Throwable> onError) {
        if (!netUtils.isNetworkOn()) {
            eventBus.post(new NoNetworkEvent());
            onError.call(new RuntimeException());
            return;
        }
        try {
            action.call();
        } catch (Exception e) {
            // 201: not logged in, log in again and retry once
            if (e instanceof HyphenateException && ((HyphenateException) e).getErrorCode() == 201) {
                timber.log.Timber.e("safelyEMClientAction error : " + e);
                initAndRun(action, (e3) -> {
                    timber.log.Timber.e("retry Login post action error : " + e3);
                    if (netUtils.isNetworkOn()) {
                        timber.log.Timber.e("post token error");
                        eventBus.post(new TokenErrorEvent(20101));
                    } else {
                        eventBus.post(new NoNetworkEvent());
                    }
                    if (onError != null) {
                        onError.call(e);
                    }
                });
            } else if (onError != null) {
                onError.call(e);
            }
        }
    }

    /**
     * Logs in through initIm, then runs the action once. A login failure or an exception from the
     * action goes to onError.
     */
    private void initAndRun(ThrowingAction action, rx.functions.Action1<Exception> onError) {
        initIm(new ImLoginCallback() {
            @Override
            public void onSuccess() {
                try {
                    action.call();
                } catch (Exception e) {
                    onError.call(e);
                }
            }

            @Override
            public void onFailure(String err) {
                onError.call(new Exception(err));
            }
        }, true);
    }

    /**
     * Cold observable: nothing is sent until it is subscribed. On subscribe, the status callback
     * and the push title are set before the SDK send, so no status is missed; the ext is then
     * reset to normal. It emits 0 on success or the SDK error code, then completes; only runSafely
     * produces onError.
     */
    private rx.Observable<Integer> sendMessage(final EMMessage msg, final String notification) {
        return rx.Observable.create((rx.Observable.OnSubscribe<Integer>) subscriber -> {
            runSafely(() -> {
                sendWithRetry(msg, notification, subscriber);
                EMClient.getInstance().chatManager().sendMessage(msg);
                resetConversationExt(msg.conversationId());
            }, subscriber::onError);
        });
    }

    /**
     * Wires the message's SDK status callback to the subscriber and sets the push title.
     * Unsubscribing clears the callback, so later status changes no longer reach a gone
     * subscriber.
     */
    private void sendWithRetry(final EMMessage msg, final String notification, final Subscriber<? super Integer> subscriber) {
        msg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                subscriber.onNext(0);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int code, String error) {
                subscriber.onNext(code);
                subscriber.onCompleted();
                // After the code has been emitted, error 201 triggers a re-login and a re-send of
                // the same message object. If the login fails, TokenErrorEvent or NoNetworkEvent
                // is posted, depending on the network.
                if (code == 201) {
                    initAndRun(() -> {
                        sendWithRetry(msg, notification, subscriber);
                        msg.setMessageStatusCallback(null);
                        EMClient.getInstance().chatManager().sendMessage(msg);
                    }, (e) -> {
                        timber.log.Timber.e("retry Login post action error : " + String.valueOf(e));
                        if (netUtils.isNetworkOn()) {
                            timber.log.Timber.e("post token error");
                            eventBus.post(new TokenErrorEvent(20101));
                        } else {
                            eventBus.post(new NoNetworkEvent());
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

        setPushTitle(msg, notification);

        subscriber.add(Subscriptions.create(() -> msg.setMessageStatusCallback(null)));
    }

    /**
     * Adds em_apns_ext {"em_push_title": title}. A null or empty title leaves the message without
     * it.
     */
    private void setPushTitle(EMMessage msg, String title) {
        try {
            if (!TextUtils.isEmpty(title)) {
                msg.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", title));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a visitor object to the message's "weichat" JSON, keeping whatever was already there.
     * It holds the nickname and a newline-separated description with uid, id, gender, device model
     * and brand, Android release and a fixed app version string.
     */
    private void attachVisitorInfo(EMMessage msg) {
        JSONObject jsonObject = getWeichatExt(msg);
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("userNickname", AppLike.selfName());
            String configs = "uid:" + AppLike.selfUid() + "\n" + "tzId:" + AppLike.selfInfo().id() + "\n" + "gender:" + AppLike.selfInfo().gender()
                    + "\n" + "model:" + Build.MODEL + "\n" + "brand:" + Build.BRAND
                    + "\n" + "os_version:Android " + Build.VERSION.RELEASE + "\n" + "tz_version:6.10.0";
            userInfo.put("description", configs);

            jsonObject.put("visitor", userInfo);
            msg.setAttribute("weichat", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an existing "weichat" string attribute, or starts a new empty object when there is
     * none.
     */
    private JSONObject getWeichatExt(EMMessage msg) {
        JSONObject jsonObject = null;
        try {
            String weichat = msg.getStringAttribute("weichat", null);
            if (TextUtils.isEmpty(weichat)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(weichat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Entry for incoming code: stores a notice at the given time, skipping empty text.
     */
    void saveNoticeFromIncoming(String conversationId, String message, long timestamp) {
        addNoticeAt(conversationId, message, timestamp);
    }

    /**
     * An empty channel, or one without follow text, sends nothing. Only channel_text is included,
     * not the channel key.
     */
    private void sendChannelGreet(String conversationId, String channel) {
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        String message = getFollowChannelText(channel);
        if (TextUtils.isEmpty(message)) {
            return;

        }
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(conversationId);
        cmdMsg.addBody(new EMCmdMessageBody("greet_channel"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel_text", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmdMsg.setAttribute("tz_data", jsonObject);

        runSafely(() -> EMClient.getInstance().chatManager().sendMessage(cmdMsg), throwable -> {
            timber.log.Timber.e("from_channel", throwable);
        });
    }
}
