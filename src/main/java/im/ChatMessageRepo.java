/*
 * Declares the app's chat operations as one interface: messages of many kinds are sent, stored
 * locally or observed, and conversations, groups, push settings, the blacklist and voice calls are
 * read or changed. Void methods give the caller neither a result nor an error, while the
 * rx.Observable methods report through their stream. In this document ImIncomingManager subscribes
 * to observeIncomingMessages and observeIncomingCall, and ImNotificationManager calls
 * fetchNoPushGroups when it is built and again after each NoPushGroupEvent.
 */
package im;

import android.util.Pair;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMPushConfigs;
import com.dalvebex.model.call.CallInfo;
import com.dalvebex.model.call.CallTimeInfo;
import com.dalvebex.model.collaboration.CollaborationInviteInfo;
import com.dalvebex.model.doll.GiveDollInfo;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed_notice.FeedNoticeInfo;
import com.dalvebex.model.game.GameInvitationInfo;
import com.dalvebex.model.game.IMCollaborationInfo;
import com.dalvebex.model.game.IMDoudizhuInfo;
import com.dalvebex.model.game.IMFightInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.latest_notice.LatestNoticeInfo;
import com.dalvebex.model.minicard.MiniCardInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeIMInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeSnatchIMInfo;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeConversation;

import game.tongzhuo.im.provider.group.EaseUser;
import game.tongzhuo.im.provider.group.GroupCardInfo;
import game.tongzhuo.im.provider.group.GroupInviteInfo;
import game.tongzhuo.im.types.EMCtrlArgs;
import game.tongzhuo.im.types.RobotItem;

import im.provider.ImLoginCallback;

import java.util.List;
import java.util.Map;

/**
 * The app's chat provider: chat and command messages, conversations, groups, push settings and
 * voice calls over the IM SDK. im.provider.EmChatProvider implements it; the app injects it from
 * its application component. The rx.Observable results of the send methods emit 0 once the message
 * is sent, or the SDK's error code if it was not, then complete; they fail without a network.
 */
public interface ChatMessageRepo {

    void addMiniCardIfAbsent(String uid);

    void addGroupNotice(String groupId, String content);

    void addFollowNotice(String conversationId, String userName, String channel);

    void sendLatestNotice(String conversationId, LatestNoticeInfo latestNoticeInfo);

    rx.Observable<Integer> sendFight(String conversationId, IMFightInfo imFightInfo, String selfName, long selfUid, boolean group);

    rx.Observable<Integer> sendReward(String conversationId, int amount, String senderUsername);

    rx.Observable<Integer> sendRewardTarget(String conversationId, long target);

    rx.Observable<Integer> sendCallTime(String conversationId, CallTimeInfo callTimeInfo, String content);

    rx.Observable<Integer> sendGiveDoll(String conversationId, GiveDollInfo giveDollInfo, String senderUsername);

    rx.Observable<Integer> sendMiniCard(String conversationId, MiniCardInfo miniCardInfo, String userName);

    rx.Observable<Integer> sendGift(String conversationId, GiftInfo giftInfo, String userName, boolean isGroupChat);

    /**
     * Unlike sendGift, this returns nothing and takes no sender name or group flag, so the caller
     * learns neither success nor the SDK error code.
     */
    void sendGiftCombo(String conversationId, GiftInfo giftInfo);

    rx.Observable<Integer> sendCallLimit(String conversationId);

    rx.Observable<List<EMMessage>> loadRecentMessages(String conversationIdentity);

    rx.Observable<List<EMMessage>> loadMessagesPaged(String conversationIdentity, int pageSize);

    /**
     * Returns its list directly rather than through an Observable, so it runs on the caller's
     * thread and holds it for as long as the load takes; it takes the EMConversation itself where
     * the other loaders take a conversation id.
     */
    List<EMMessage> loadMoreMessages(EMConversation conversation, String foremostMessageId, int pageSize);

    rx.Observable<Integer> sendTruthText(String conversationId, String text, String userName, boolean isGroupChat);

    void saveReceivedText(String conversationId, String message);

    void addIncomingNotice(String conversationId, String notice);

    rx.Observable<Integer> sendImageNotice(String conversationId, String path, String userName, boolean isGroupChat);

    void saveImageMessage(String conversationId, String path, String userName, boolean isGroupChat);

    rx.Observable<Integer> sendFlashImage(String conversationId, String path, String userName, boolean isGroupChat);

    rx.Observable<Integer> sendVoice(String conversationId, String voiceFilePath, int duration, String userName, boolean isGroupChat);

    rx.Observable<Integer> sendCustomEmoticon(String conversationId, EmoticonInfo emoticonInfo, String userName, boolean isGroupChat);

    rx.Observable<Integer> sendEmoticon(String conversationId, EmoticonInfo emoticonInfo, String userName, boolean isGroupChat);

    rx.Observable<Integer> sendDareText(String conversationId, String text, String userName, boolean isGroupChat);

    rx.Observable<Integer> sendTextNotice(String conversationId, String text, String userName, boolean isGroupChat);

    void saveFightMessage(String conversationId, IMFightInfo imFightInfo);

    /**
     * ImIncomingManager posts each emitted message as an ImIncomingEvent and then
     * GameType.ofDefault(), with no observeOn, so on whatever thread this emits. An error ends
     * that stream, and ImIncomingManager.start() subscribes again only after stop() has cleared
     * its subscription.
     */
    rx.Observable<EMMessage> observeIncomingMessages();

    /**
     * Fed by ConversationMessageListener with a null target, so chat and command messages of every
     * conversation pass.
     */
    rx.Observable<EMMessage> observeAllMessages();

    /**
     * ConversationMessageListener compares the target with each message's conversationId using
     * equals, and command messages pass through the same filter as chat messages.
     */
    rx.Observable<EMMessage> observeMessagesFrom(String conversationId);

    rx.Observable<EMMessage> observeConversation(String conversationId);

    rx.Observable<EMMessage> observeGlobalMessages(boolean ignoreSystem);

    rx.Observable<Pair<Map<String, EMConversation>, Map<String, EMConversation>>> getAll();

    boolean needsFollowUp(EMConversation conversation);

    rx.Observable<Boolean> isUnrepliedStranger(String conversationId);

    rx.Observable<Map<String, EMConversation>> getConversationMap();

    rx.Observable<EMConversation> getConversation2(String conversationId);

    rx.Observable<Integer> getConversationType(String conversationId);

    rx.Observable<Map<String, EMConversation>> getNormalConversations();

    rx.Observable<Map<String, EMConversation>> getSpecialConversations();

    EMMessage getMessage2(String messageId);

    boolean updateMessage2(EMMessage message);

    void deleteConversation2(String conversationId);

    void removeMessage2(String conversationId, String messgaeId);

    void clearConversation(String userId);

    void markConversationRead(String userId);

    void markConversationsRead(List<EMConversation> conversations);

    void markChallengeRead(List<ChallengeConversation> emConversationWrappers);

    int getUnreadMessageCount();

    int getUnreadMsgCount(String conversationId);

    rx.Observable<Boolean> markMessageListened(String messageId);

    void sendFriendshipStart(String userId);

    void sendFriendshipEnd(String conversationId);

    void sendRelationshipEnd(String conversationId, String reason);

    void sendHeart(String conversationId);

    void sendFeedNotice(String conversationId, FeedNoticeInfo feedNoticeInfo);

    void sendFightResult(String conversationId, IMFightInfo imFightInfo, boolean groupChat);

    void sendFightAccept(String conversationId, IMFightInfo imFightInfo, boolean groupChat);

    void warnShumei(String conversationId);

    void sendFightCancel(String conversationId, String id, boolean groupChat);

    /**
     * RobotItem has a private constructor and no factory, so the item passed here is one that Gson
     * built from received JSON.
     */
    rx.Observable<Integer> sendRobotItem(String to, RobotItem robotItem);

    void recallMessage2(String messageId);

    void sendCollaborationInvite(String conversationId, CollaborationInviteInfo collaborationInviteInfo);

    void sendGameInvitation(String conversationId, GameInvitationInfo gameInvitationInfo);

    void sendCollaborationReject(String conversationId, long collaborationId);

    void sendCollaborationAccept(String conversationId, long collaborationId);

    void sendCollaborationCancel(String conversationId, long collaborationId);

    void sendCollaborationCancelNotice(String conversationId, String msgId, boolean groupChat);

    void sendCollaborationInfoAccept(String conversationId, IMCollaborationInfo info, boolean groupChat);

    void sendCollaborationCheck(String conversationId);

    void handleCollaborationInfo(EMMessage message);

    void sendNewMembers(String conversationID, String message, List<EaseUser> members, GroupInfo info);

    void sendRemovedMembers(String groupId, String groupName, List<EaseUser> beKicked);

    void sendMeetChatGreet(String conversationId, String userName);

    void sendChannelGreetNotice(String conversationId, String channel);

    rx.Observable<Integer> sendCollaboration(String conversationId, IMCollaborationInfo info, String userName, long uid, boolean isGroupChat);

    rx.Observable<Integer> sendDoudizhu(String conversationId, IMDoudizhuInfo info, String userName);

    /**
     * EMCtrlArgs is built only by Gson and becomes JSON through toString(), which yields an object
     * holding "id". With a null id, org.json drops the key and the text is {}, and a JSONException
     * surfaces as IllegalStateException.
     */
    void transferToKf(String conversationId, EMCtrlArgs ctrlArgs);

    void addBlackUser(String uid);

    void removeUserFromBlackList2(String uid);

    List<String> fetchGroupBlackList(String groupId);

    /**
     * ImNotificationManager copies each emitted list into a new HashSet and assigns it to a
     * volatile field, so readers see either the old set or the new one. If the stream fails, the
     * previous set stays in use, and it starts out empty.
     */
    rx.Observable<List<String>> fetchNoPushGroups();

    rx.Observable<EMPushConfigs> fetchPushConfigs();

    rx.Observable<EMGroup> getGroup(String groupId);

    rx.Observable<EMGroup> fetchGroup(String groupId, boolean fetchMembers);

    rx.Observable<List<EMGroup>> fetchJoinedGroups(boolean fromServer);

    rx.Observable<List<String>> fetchGroupMembers2(String groupId);

    /**
     * ImNotificationManager reloads its muted groups only when it is built and on
     * NoPushGroupEvent, so after this succeeds, isNoPushGroup keeps answering with the old value
     * until such an event is posted.
     */
    rx.Observable<Boolean> updatePushForGroup(List<String> groupIds, boolean noPush);

    rx.Observable<List<EMMessage>> loadMessagesFrom(String conversationId, String fromMsgId, int count);

    rx.Observable<Integer> sendShareInfo(String targetId, ShareInnerInfo shareInnerInfo, boolean isGroupChat);

    rx.Observable<Integer> sendRedEnvelope(String targetId, RedEnvelopeIMInfo redEnvelopeIMInfo);

    rx.Observable<Integer> sendCpLetter(String targetId, ShareInnerInfo shareInnerInfo);

    rx.Observable<Integer> sendRelationshipLetter(String targetId, ShareInnerInfo shareInnerInfo);

    rx.Observable<Integer> sendRelationshipAccept(String targetId, ShareInnerInfo shareInnerInfo);

    rx.Observable<Integer> sendCpLetterReply(String targetId, ShareInnerInfo shareInnerInfo, String type);

    rx.Observable<Integer> sendRedEnvelopeSnatch(String targetId, RedEnvelopeSnatchIMInfo redEnvelopeSnatchIMInfo);

    void updateWinLoseRecord(String conversationId, String type);

    void notifyGroupRemoved(String groupId);

    void notifyGroupRankUpdate(String groupId);

    rx.Observable<Integer> sendGroupNotice(String conversationID, String notice, String senderName);

    void sendGroupVerifyOpen(GroupInfo groupInfo);

    void sendGroupNameUpdated(GroupInfo groupInfo);

    void sendGroupIconUpdated(GroupInfo groupInfo);

    void sendScreenShot(String conversationId);

    rx.Observable<Integer> sendRingChange(String conversationId, String content);

    void sendRematch(String conversationId, String gameId, int playerSize);

    rx.Observable<Integer> sendNotificationMessage(String msgId);

    void setMute(boolean mute);

    void answerCall2();

    void rejectCall2();

    void endCall2();

    void makeVoiceCall2(String username, String callId);

    void sendCallInfo(String username, CallInfo callInfo);

    void sendGameVoiceEnable(String userId, boolean enable);

    rx.Observable<Pair<EMCallStateChangeListener.CallState, EMCallStateChangeListener.CallError>> observeCallState();

    /**
     * ConnectionStateListener emits EMError.EM_NO_ERROR on each connect and the SDK error code on
     * each disconnect. It never completes or fails the stream, so subscribers keep receiving until
     * they unsubscribe.
     */
    rx.Observable<Integer> observeConnection();

    /**
     * ImIncomingManager reads only first, moves to the main thread and passes it as the "mUid"
     * extra of CallIncomingActivity; second goes unused there. It adds FLAG_ACTIVITY_NEW_TASK
     * because it starts the activity from the application context.
     */
    rx.Observable<Pair<String, String>> observeIncomingCall();

    void initIm(ImLoginCallback callback, boolean isRetry);

    void addNoticeMessage(String conversationId, String message, boolean unread);

    void addSelfNotice2(String conversationId, String message, boolean isGroupChat);

    void addSelfMessage(String conversationId, String message, boolean unread);

    void addNoticeFromOther(String from, String message, boolean unread);

    void saveFakeMessage(String conversationId, long timestamp, boolean isGroupChat);

    rx.Observable<Boolean> clearConversationMessages(String conversationId);

    void saveVoiceFeed(String conversationId, FeedInfo feedInfo);

    /**
     * GroupInviteInfo has no accessors, so its content, its users and its acting user leave it
     * only through Gson serialization.
     */
    void saveGroupInvite(String conversationId, GroupInviteInfo groupInvite, boolean unread);

    /**
     * GroupCardInfo.create stores the users list it is given and users() returns that same object.
     * A change made through either reference after this call therefore shows in the other.
     */
    void saveGroupCard(String conversationId, GroupCardInfo groupCardInfo);

    void sendFamilyCard(GroupInfo info);

    /**
     * A copy made with EaseUser.withName keeps uid and avatar_url, takes a new username and leaves
     * the original EaseUser unchanged.
     */
    rx.Observable<Integer> sendFamilyTransfer(String conversationId, EaseUser easeUser);

    rx.Observable<Integer> sendFamilyPosition(String conversationId, EaseUser easeUser, String position);

    void sendCallDisconnect(String to);
}
