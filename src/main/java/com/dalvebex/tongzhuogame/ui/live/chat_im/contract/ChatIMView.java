/*
 * Lists the callbacks a chat page implements for its presenter and message panels. They cover
 * loading and paging results, message and panel changes, block and follow state, and long presses
 * on each message kind. They also cover game, gift, group, notice, red-envelope and live-invite
 * events, emoticon results, tracking hooks and navigation. It extends Mosby's MvpView, so a
 * presenter attached to it calls these methods. Apart from getIdNames and resendImage, every
 * method returns void and only notifies the view.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im.contract;

import android.view.View;
import com.dalvebex.model.game.MiniCardGameInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.group.GroupMembersInfo;
import com.dalvebex.model.group.types.GroupData;
import com.dalvebex.model.latest_notice.LatestNoticeInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeSnatchIMInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.vip.VipInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.LongPressInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.EmoticonMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LiveInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.PhotoMessage;
import java.io.File;
import java.util.List;
import java.util.Map;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The private chat inside a room as its presenter and its panels see it.
 */
public interface ChatIMView extends MvpView {

    void onSensitiveHint();

    void refreshMessages();

    void onPopBack();

    void showSearchCopyMenu(String text);

    void onNoMoreData();

    void onBlockedByMe();

    void onMessageChanged();

    void handleBack();

    void updateMessages();

    void onRoomBusy();

    void finish();

    void onOpenDynamic();

    void showResTips(int resID);

    void onOpenRoomBusy();

    void onNewMessages(List<ChatMessage> messageList);

    void onStoragePermissionDenied();

    void showEmoticonMaxTips();

    /**
     * One of only two methods here that hand data back to the caller. The map is keyed by a Long
     * user id with a String name, the same shape that onIdNamesLoaded delivers.
     */
    Map<Long, String> getIdNames();

    void onLoadFailed();

    void stopPlaying();

    void forwardMessage(String id);

    void onEmoticonAddFailed();

    void onBack();

    void onEmoticonAddSuccess(String result);

    void onEmoticonExists(String emoticonUrl);

    void onEmoticonDuplicate();

    void dismissPanels();

    void onBlockedByOther();

    /**
     * Returns a boolean to the caller, unlike the void notifications around it, so implementers
     * must always answer rather than just react.
     */
    boolean resendImage();

    void onClearInput();

    void onFollowChanged(boolean isFollowMe);

    void onDraftRestore(String draft);

    void onToNameChanged(String newToName);

    void trackQuit(int value);

    void onUserInfoLoaded(UserInfoModel userInfoModel);

    void onFollowBlocked(long userId);

    void onInviteBlocked(long userId);

    void onRoomCardClick(long roomId);

    void onWebGameCardClick(String url, String title);

    /**
     * Carries the loaded list together with a flag. The same callback can therefore report a batch
     * either way, and implementers must branch on isNewMessage.
     */
    void onHistoryLoaded(List<ChatMessage> chatMessages, boolean isNewMessage);

    void onGiftReceived(GiftInfo giftInfo);

    void onPhotoLongClick(View v, PhotoMessage message);

    void onMessageLongClick(View view, LongPressInfo result, int position);

    void onStoragePermissionResult(boolean reachedMax);

    void onSendFileWithText(String text, File videoFile);

    void onImageLongClick(View view, ImageMessage message);

    void onEmoticonLongClick(View v, EmoticonMessage message);

    /**
     * Takes the same three parameters as onGameReady. The two calls differ only in which method is
     * invoked, not in their data.
     */
    void onGameStart(String type, boolean is_follow_start, boolean agree_free_start);

    void onFileSent(File f);

    /**
     * Reports two separate flags at once, while onBlockedChanged passes a single boxed Boolean.
     */
    void onBlockStateChanged(boolean isBlocked0, boolean isBlocking0);

    /**
     * The parameter is boxed, so implementers must allow for null as well as true and false.
     */
    void onBlockedChanged(Boolean blocked);

    void onGroupLoaded(GroupData group);

    void onIdNamesLoaded(Map<Long, String> idNames);

    /**
     * The second parameter is a boxed Integer and may be null. Its name, tpyeIndex, is spelled as
     * it stands, so an implementing override keeps that spelling only if it chooses to.
     */
    void trackNormalMessage(int messageType, Integer tpyeIndex);

    void trackTextMessage(int messageType, String value);

    /**
     * Both the uid and the return-free call use boxed Long, so a null uid can reach implementers.
     */
    void trackGiftMessage(Long uid, int giftId, String giftName, String from);

    void onGroupSynced(GroupInfo groupInfo);

    void onMiniCardGame(MiniCardGameInfo miniCardGameInfo);

    void onGroupMembers(GroupMembersInfo groupMembersInfo);

    void onLatestNotice(LatestNoticeInfo latestNoticeInfo);

    void onRedEnvelopeSnatch(RedEnvelopeSnatchIMInfo redEnvelopeSnatchIMInfo);

    void onLiveInviteRetry(LiveInviteMessage msg);

    void onVipInfo(VipInfo vipInfo);

    void onGameReady(String type, boolean is_follow_start, boolean agree_free_start);

    void onLiveInviteDelete(LiveInviteMessage msg);

    void onSearchResult(String message);

    void onNotifyText(String text);

    void onInvalidInput(String text);

    void onPanelShown();

    void onPanelHidden();
}
